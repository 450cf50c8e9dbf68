package com.galladex.eman.models.deposit.bean;

import com.galladex.eman.models.returncar.beans.WXPayBean;

/** The WeChat pay data of a deposit top-up: the same fields as a trip's. */
public class DepositWxPayBean extends WXPayBean.WxBean.OrderBean {
}
