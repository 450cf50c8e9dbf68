/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.galladex.eman.net;

public class DownLoadFileRequest {
}
