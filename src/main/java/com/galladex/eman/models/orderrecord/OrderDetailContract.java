/*
 * Connects the order detail view, which receives the loaded bean, with a loader that fetches by
 * order id using firstLoad.
 */
package com.galladex.eman.models.orderrecord;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.orderrecord.beans.OrderDetailBean;

public interface OrderDetailContract {
	
	public interface OrderDetailView extends BaseContract{

		void showOrderDetail(OrderDetailBean bean);
	}
	
	interface OrderDetailLoader{
		void loadDetail(String orderId,boolean firstLoad);
	}
}
