/*
 * Drives the deposit screen's network calls: it loads the paged deposit history, fetches the
 * user's profile and submits a refund. Each is a POST carrying the stored login token. Replies go
 * to DepositRecordsCallback, UserInfoCallback and RefundCallback, which read this presenter's view
 * and context. The records callback also advances currentPage after a non-empty page. Every call
 * first checks connectivity and reports an error to the view instead of sending.
 */
package com.galladex.eman.models.deposit;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class DepositPresenter extends BasePresenter implements DepositContract.Presenter {
    /**
     * Package-private so the callbacks in this package can reach the context and view.
     */
    final Context context;
    final DepositContract.DepositView view;

    /**
     * 默认第一页
     */
    int currentPage = 1;


    public DepositPresenter(Context context, DepositContract.DepositView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadDepositRecords(boolean loadMore, boolean showContentFail) {
        // When offline, showContentFail picks the full-page error state over the short net_error
        // message.
        if (!NetworkHelper.isNetworkConnect(context)) {
            if (showContentFail) {
                view.contentFail();
            } else {
                view.showFail(context.getResources().getString(R.string.net_error));
            }
            return;
        }
        // isLoad, from BasePresenter, can stop the request here, in which case nothing is sent.
        if (!isLoad(context, view)) {
            return;
        }
        // A false loadMore means pull-to-refresh, which restarts at page 1. True continues from the
        // stored page.
        if (!loadMore) {//重新刷新
            currentPage = 1;
        }
        // currentPage is sent before the callback advances it. For example, a refresh posts page
        // 1, and a non-empty reply moves the counter to 2 for the next load-more.
        HttpEngine.post()
                .url(ApiUrls.depositUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .addParam("currentPage", currentPage + "")
                .tag(DepositActivity.class)
                .execute(new DepositRecordsCallback(this, loadMore));


    }

    @Override
    public void getUserInfo() {
        if (!NetworkHelper.isNetworkConnect(context)) {
            // 此处使用友盟保存的全局 Context 取资源
            view.showFail(com.umeng.socialize.utils.ContextUtil.getContext().getResources().getString(R.string.net_error));
            return;
        }
        // A missing or empty token ends the call with no message to the view. The null test comes
        // first, so equals is never reached with a null token from this check.
        if (LeTravelApplication.getSharePreferenceUtils(context).getToken() == null) {
            return;
        } else if (LeTravelApplication.getSharePreferenceUtils(com.umeng.socialize.utils.ContextUtil.getContext()).getToken().equals("")) {
            return;
        }
        HttpEngine
                .post()
                .url(ApiUrls.appSubsInfoUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .execute(new UserInfoCallback(this));
    }

    @Override
    public void submitRefund() {
        if (!NetworkHelper.isNetworkConnect(context)) {
            view.showFail(context.getResources().getString(R.string.net_error));
            return;
        }
        // As in getUserInfo, no refund is sent without a token, and the caller gets no feedback.
        if (LeTravelApplication.getSharePreferenceUtils(context).getToken() == null) {
            return;
        } else if (LeTravelApplication.getSharePreferenceUtils(com.umeng.socialize.utils.ContextUtil.getContext()).getToken().equals("")) {
            return;
        }
        // RefundCallback maps the reply: code 274 leads to showUnfinishedOrders, and success leads
        // to onRefundSuccess.
        HttpEngine
                .post()
                .url(ApiUrls.depositRefundUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .execute(new RefundCallback(this));
    }
}
