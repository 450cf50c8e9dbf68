package com.galladex.eman.models.notify;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.notify.beans.NotifyBean;

import java.util.List;

public interface NotifyContract {
	
	public interface NotifyView extends BaseContract{

		/**
		 * With append true the beans go after the current rows; with false they replace them.
		 */
		void showNotifies(boolean append,List<NotifyBean> beans);
	}
	
	interface NotifyLoader{
		/**
		 * firstLoad picks the error style: the full error page when true, a message when false.
		 */
		void loadNotifies(boolean isLoadMore,boolean firstLoad);
	}
}
