/*
 * Holds a server reply: an int result code, a message, and the data payload kept as a raw string.
 * Fields are 0 or null until the setters run.
 */
package com.galladex.eman.net;

public class ResponseStatus {

	private int resultCode;
	private String resultMsg;
	private String data;

	public ResponseStatus() {
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// A fresh object prints as ResponseStatus{resultCode=0, resultMsg=null, data=null}.
		return "ResponseStatus{resultCode=" + resultCode + ", resultMsg=" + resultMsg + ", data=" + data + "}";
	}
}
