/*
 * Requests one page of the user's order records from the server, sending the stored token and the
 * current page number. It hands the reply to RecordResponseCallback. pageNumber is shared with
 * that callback, which raises it after each page it shows.
 */
package com.galladex.eman.models.orderrecord;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class OrderRecordPresenter extends BasePresenter implements OrderRecordContract.Presenter {
    private Context context;
    OrderRecordContract.OrderRecordView view;
    /**
     * Next page to request, starting at 1; reset here on a non-refresh load and incremented by
     * RecordResponseCallback.
     */
    int pageNumber = 1;

    public OrderRecordPresenter(Context context, OrderRecordContract.OrderRecordView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void load(boolean refresh,boolean useContentFail) {
        if (NetworkHelper.isNetworkConnect(context)) {
            if (isLoad(context, view)) {
                // refresh false restarts at page 1, while refresh true keeps the page already
                // reached, e.g. 3 after pages 1 and 2 were shown.
                if (!refresh) pageNumber = 1;
                HttpEngine.post().url(ApiUrls.subOrderRecordsUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .addParam("currentPage", "" + pageNumber)
                        .tag(OrdersRecordActivity.class)
                        .execute(new RecordResponseCallback(this,refresh,useContentFail));
            }
        } else {
            // Without a network no request is sent, and useContentFail chooses the full-content
            // failure over a net_error message.
            if(useContentFail)
                view.contentFail();
            else
                view.showFail(context.getResources().getString(R.string.net_error));
        }
    }
}
