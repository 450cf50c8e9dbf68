/*
 * Shows the user's recharge history in a pull-to-refresh list. It binds the list, empty view and
 * adapter, then loads page 1. RechargeRecordPresenter fetches pages and calls back showRecords,
 * which replaces the list on refresh or appends on load more. Pull gestures go through
 * PullRefreshListener, which reaches the package-visible presenter field. Requests are tagged with
 * this class and cancelled in onDestroy.
 */
package com.galladex.eman.models.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gn.myanimpulltorefreshlistview.views.PullToRefreshListView;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.balance.adapter.RechargeRecordAdapter;
import com.galladex.eman.models.balance.beans.BalanceBean;
import com.galladex.eman.models.balance.beans.RechargeRecordBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener, RechargeRecordContract.RechargeRecordView {
    private TitleBar titleBar;
    private PullToRefreshListView refreshListView; //充值列表
    RechargeRecordPresenter presenter;

    private BalanceBean balance;

    /**
     * The same list instance is given to the adapter, so it is changed in place and the adapter is
     * notified rather than replaced.
     */
    private List<RechargeRecordBean> records;
    private RechargeRecordAdapter adapter;
    private LinearLayout emptyView;
    private ListView listView;
    public static final String EXTRA_BALANCE_DETAILS = "banlance_details";
    /**
     * 第一次加载标识
     * <p>
     * 每次加载数据成功后改值为false
     */
    private boolean firstLoad = true;
    private TextView noRecordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banlance_details);
        initViews();
        loadData();
    }

    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_banlance_details);
        refreshListView = (PullToRefreshListView) findViewById(R.id.listview_rechange_history);
        emptyView = (LinearLayout) findViewById(R.id.list_emptyview);
        noRecordText = (TextView) findViewById(R.id.none_record);
        listView = refreshListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.gray));
        listView.setDividerHeight(1);
        // The ListView shows this view whenever the adapter has no rows, such as when the first
        // page returns no records.
        listView.setEmptyView(emptyView);

        presenter = new RechargeRecordPresenter(this, this);

        titleBar.setTitle("余额明细");
        noRecordText.setText("暂无充值记录");
        titleBar.setLeftClickListener(this);

        records = new ArrayList<>();
        adapter = new RechargeRecordAdapter(this, records);
        listView.setAdapter(adapter);

        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
    }


    protected void loadData() {
        showLoading();
        presenter.loadRecords(false, firstLoad);
    }


    /**
     * 显示充值记录
     *
     * @param tag  刷新还是加载更多
     * @param list 数据
     */
    @Override
    public void showRecords(boolean tag, List<RechargeRecordBean> list) {
        showProgressBar(false);
        showContent();
        firstLoad = false;

        if (list != null) {
            // tag true appends, so 10 shown plus 10 loaded gives 20; false clears first, so a
            // refresh returning 5 leaves 5.
            if (tag) {
                records.addAll(list);
            } else {
                records.clear();
                records.addAll(list);
            }

            // Ends the pull indicator of whichever gesture started the load; this is skipped for a
            // null list.
            refreshListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * After a login, reloads page 1 as a first load, so a missing network shows the full-page
     * failure view.
     */
    @Override
    public void loginOk() {
        super.loginOk();
        showLoading();
        presenter.loadRecords(false, true);
    }

    /**
     * Also ends the pull indicator, so a failed pull gesture does not leave the list stuck
     * refreshing.
     */
    @Override
    public void showFail(String msg) {
        super.showFail(msg);
        refreshListView.onRefreshComplete();
    }

    @Override
    protected void onRetryLoadData() {
        showProgressBar(true);
        presenter.loadRecords(false, firstLoad);
        super.onRetryLoadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpEngine.cancelRequest(TransactionDetailsActivity.class);
    }
}
