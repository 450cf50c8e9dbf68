/*
 * Wraps one AliPayBean value, read and written through a plain getter and setter.
 */
package com.galladex.eman.models.returncar.beans;

public class PayBean {

	AliPayBean alipay;

	public AliPayBean getAlipay() {
		return alipay;
	}

	public void setAlipay(AliPayBean alipay) {
		this.alipay = alipay;
	}

}
