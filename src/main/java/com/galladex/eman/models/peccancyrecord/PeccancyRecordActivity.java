/*
 * Hosts the accident-record list. It builds the views and presenter, loads the first page, and
 * shows each returned page in a pull-to-refresh list whose rows can start a payment. A row's pay
 * tap opens a dialog, the chosen method goes through the presenter, and the returned order is
 * handed to PayManager. Alipay results come back through PayResultCallback, and WeChat results are
 * handled by PayResultReceiver on the ACTION_NAME broadcast. A successful payment on either path
 * refreshes the list.
 */
package com.galladex.eman.models.peccancyrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gn.myanimpulltorefreshlistview.views.PullToRefreshListView;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.pay.PayManager;
import com.galladex.eman.models.deposit.bean.DepositWxPayBean;
import com.galladex.eman.models.peccancyrecord.adapter.PeccancyRecordAdapter;
import com.galladex.eman.models.peccancyrecord.beans.PeccancyRecordBean;
import com.galladex.eman.models.peccancyrecord.beans.PeccancyRecordList;
import com.galladex.eman.models.returncar.beans.PayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.SelectorPayDialog;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章事故处理
 *
 */
public class PeccancyRecordActivity extends BaseActivity implements View.OnClickListener, PeccancyContract.ViewContract {

    private TitleBar titleBar;
    PullToRefreshListView pullListView;
    private LinearLayout emptyView;
    private TextView noRecordText;

    PeccancyPresenter presenter;

    private PeccancyRecordAdapter adapter;
    /**
     * Only showRecords changes this list, and always in place, before it notifies the adapter.
     */
    private List<PeccancyRecordBean> recordList = new ArrayList<>();
    private SelectorPayDialog payDialog;//支付选择弹窗
    private PayResultReceiver payReceiver;//支付回调注册
    private ListView listView;
    /**
     * Stays true until a page has been shown. While it is true, the first load and retries report
     * failure through contentFail instead of a message.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peccancy_record);
        initViews();
        loadFirstPage();
        registerPayReceiver();
    }

    private void registerPayReceiver() {
        payReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        // onReceive checks for the same action string again.
        filter.addAction("ACTION_NAME");
        registerReceiver(payReceiver, filter);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // 初始化组件
        titleBar = (TitleBar) findViewById(R.id.title_peccancy_order);
        pullListView = (PullToRefreshListView) findViewById(R.id.peccancy_listview);
        emptyView = (LinearLayout) findViewById(R.id.list_emptyview);
        noRecordText = (TextView) findViewById(R.id.none_record);

        listView = pullListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.line));

        titleBar.setTitle("违章事故处理");
        titleBar.setLeftClickListener(this);

        adapter = new PeccancyRecordAdapter(this, recordList);
        noRecordText.setText("暂无违章记录");
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);

        presenter = new PeccancyPresenter(this, this);

        pullListView.setOnRefreshListener(new RefreshListener(this));

        adapter.setPayListener(new PayItemClickListener(this));
    }

    private void loadFirstPage() {
        showLoading();
        presenter.loadRecords(false, firstLoad);
    }

    @Override
    public void showRecords(PeccancyRecordList recordList, boolean isLoadMore) {
        if (recordList != null) {
            showContent();
            showProgressBar(false);
            firstLoad = false;
            // A refresh replaces the rows and load-more appends to them. Example: with 20 rows
            // from two pages, a pull-down clears them and adds the new first page.
            if (!isLoadMore) {
                this.recordList.clear();
            }
            List<PeccancyRecordBean> recordBeanList = recordList.getAccidentList();
            // An empty page adds no rows but still notifies the adapter and ends the refresh
            // animation, and pageNumber stays where it was.
            if (recordBeanList != null && recordBeanList.size() > 0) {
                this.recordList.addAll(recordBeanList);
            }
            adapter.notifyDataSetChanged();
            pullListView.onRefreshComplete();
        }
    }

    @Override
    public void showWxPayOrder(DepositWxPayBean wxBean) {
        showProgressBar(false);
        if (wxBean != null) {
            //调用微信支付
            PayManager.getInstance().wxPay(wxBean, this);
        }
    }

    @Override
    public void showAliPayOrder(PayBean payBean) {
        showProgressBar(false);
        if (payBean != null) {
            //调用支付宝支付
            PayManager.getInstance().aliPay(payBean.getAlipay().getAliparameter(), this, new PayResultCallback(this));
        }
    }

    @Override
    public void showFail(String msg) {
        // After the inherited failure handling, this also stops the pull-to-refresh animation.
        super.showFail(msg);
        //释放pullToRefresh控件的刷新状态
        pullListView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
        }
    }

    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
        showLoading();
        // Retries with the current firstLoad, so once any page has been shown, a failed retry
        // reports a message instead.
        presenter.loadRecords(false, firstLoad);
    }

    @Override
    public void loginOk() {
        super.loginOk();
        showLoading();
        // After login the list reloads from page one with retry set.
        presenter.loadRecords(false, true);
    }


    /**
     * The dialog is created once and reused. Each call rebinds its listener to the tapped record's
     * id so the payment goes to that record, then calls goneCancel on the dialog.
     */
    void showPayDialog(String accidentId) {
        if (payDialog == null) {
            payDialog = new SelectorPayDialog(this);
            payDialog.setClicklistener(new PayChoiceListener(this, accidentId));
            payDialog.show();
        } else {
            // 每次都绑定当前记录的id
            payDialog.setClicklistener(new PayChoiceListener(this, accidentId));
            payDialog.show();
        }
        payDialog.goneCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests posted with this class as their tag, which all of the presenter's
        // requests use.
        HttpEngine.cancelRequest(PeccancyRecordActivity.class);
        unregisterReceiver(payReceiver);
    }

    /**
     * 执行支付返回接收器
     *
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // err_code defaults to 1 when absent, which matches no branch and shows nothing. 0
            // shows success and refreshes the list, -1 shows failure, and -2 shows cancel.
            if (intent.getAction().equals("ACTION_NAME")) {
                //处理消息
                int code = intent.getIntExtra("err_code", 1);
                if (code == 0) {
                    showButtomToast("支付成功！");
                    pullListView.setRefreshing(true);
                } else if (code == -1) {
                    showButtomToast("支付失败！");
                } else if (code == -2) {
                    showButtomToast("支付取消！");
                }
            }
        }
    }
}
