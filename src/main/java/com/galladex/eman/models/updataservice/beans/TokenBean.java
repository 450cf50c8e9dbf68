/*
 * Empty data class with no fields or methods of its own.
 */
package com.galladex.eman.models.updataservice.beans;

public class TokenBean {
}
