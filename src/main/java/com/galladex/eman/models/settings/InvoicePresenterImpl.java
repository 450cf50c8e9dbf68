/*
 * Presenter for the invoice screen with two requests: one fetches the total still available to
 * invoice, the other posts a filled-in invoice. Both check connectivity first and send only when
 * isLoad accepts, attaching the stored token. Answers are handled by InvoiceLoadCallback and
 * InvoicePrintCallback, which reach the view through the package-private view field.
 */
package com.galladex.eman.models.settings;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class InvoicePresenterImpl extends BasePresenter implements
        InvoiceContract.InvoicePresenter {

    InvoiceContract.InvoiceView view;
    private Context context;

    /**
     * InvoiceActivity passes itself here, so context is the activity; it is used for connectivity,
     * strings and the token.
     */
    public InvoicePresenterImpl(Context applicationContext, InvoiceContract.InvoiceView view) {
        this.context = applicationContext;
        this.view = view;
    }

    @Override
    public void loadInvoice(boolean isrefresh) {

        // Without a connection the refresh flag picks the failure style: true gives contentFail,
        // false shows the net_error string.
        if (!NetworkHelper.isNetworkConnect(context)) {
            if (isrefresh) {
                view.contentFail();
            } else {
                view.showFail(context.getResources()
                        .getString(R.string.net_error));
            }
        } else {
            if (isLoad(context, view) == true) {
                // Tagged with InvoiceActivity.class so its onDestroy can cancel the request.
                HttpEngine.post().url(ApiUrls.availableOrdersFeeToBillUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .tag(InvoiceActivity.class)
                        .execute(new InvoiceLoadCallback(this, isrefresh));
            }
        }
    }

    @Override
    public void submitInvoice(String totalFee, String title, String invoiceType,
                              String recipients, String telphone, String address,
                              String postcode) {
        if (!NetworkHelper.isNetworkConnect(context)) {
            view.showFail(context.getResources().getString(R.string.net_error));
        } else {
            if (isLoad(context, view)) {
                // Each form value is sent as its own post parameter next to the token; invoiceType
                // goes out as type.
                HttpEngine.post().url(ApiUrls.makeOutBillUrl)
                        .addParam("token",LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .addParam("totalFee", totalFee).addParam("title", title)
                        .addParam("type", invoiceType)
                        .addParam("recipients", recipients)
                        .addParam("telphone", telphone)
                        .addParam("address", address)
                        .addParam("postcode", postcode)
                        .execute(new InvoicePrintCallback(this));
            }
        }
    }
}
