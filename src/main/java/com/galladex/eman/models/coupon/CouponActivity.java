/*
 * Shows the user's coupons with pull-down reload and pull-up paging, fed by CouponPresenterImpl
 * through the CouponView callbacks. The mode extra picks the data: "0" (the default) lists all
 * coupons, and "1" lists coupons for an order priced by the orderPrice extra. In mode "1", tapping
 * a coupon returns it to the caller. The coupons list is shared by reference with the adapter and
 * read by the package-level click and refresh listeners, so it is only changed in place and each
 * change is followed by notifyDataSetChanged.
 */
package com.galladex.eman.models.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gn.myanimpulltorefreshlistview.views.PullToRefreshListView;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.coupon.adapter.CouponAdapter;
import com.galladex.eman.models.coupon.beans.CouponBean;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements View.OnClickListener, CouponContract.CouponView {
    private TitleBar titleBar;
    private PullToRefreshListView pullRefreshListView;
    private ListView listView;
    CouponPresenterImpl presenter;
    List<CouponBean> coupons;
    private CouponAdapter couponAdapter;
    private View emptyView;
    private TextView addText;
    private LinearLayout addLayout;
    /**
     * This stays null when the extra is absent, and it is sent as the orderPrice parameter only in
     * mode "1".
     */
    String orderPrice;
    /**
     * Only a non-null extra replaces this default, so mode is never null when the presenter and
     * the item-click listener call equals on it.
     */
    String mode = "0";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_ORDER_PRICE = "orderPrice";
    public static final String EXTRA_COUPON_BEAN = "couponBean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_coupon);
        initViews();
        loadData();
    }

    private void initViews() {
        if (getIntent().getStringExtra(EXTRA_MODE) != null) {
            mode = getIntent().getStringExtra(EXTRA_MODE);
        }
        if (getIntent().getStringExtra(EXTRA_ORDER_PRICE) != null) {
            orderPrice = getIntent().getStringExtra(EXTRA_ORDER_PRICE);
        }
        presenter = new CouponPresenterImpl(this, this);
        titleBar = (TitleBar) findViewById(R.id.title_coupon);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pt_coupon_list);
        listView = pullRefreshListView.getRefreshableView();
        emptyView = findViewById(R.id.lt_coupon_empty);
        addLayout = (LinearLayout) findViewById(R.id.lt_coupon_add);
        addText = (TextView) findViewById(R.id.tv_coupon_add);
        // The adapter holds this same list instance, so onCouponsLoaded fills it in place instead
        // of replacing it.
        coupons = new ArrayList<CouponBean>();
        couponAdapter = new CouponAdapter(this, coupons);
        if (mode != null) {
            if (mode.equals("1")) {
                addLayout.setVisibility(View.GONE);
            } else {
                addLayout.setVisibility(View.GONE);
            }
        }
        titleBar.setTitle("优惠券");
        titleBar.setLeftClickListener(this);
        addText.setOnClickListener(this);
        listView.setAdapter(couponAdapter);
        // The empty view takes the list's place whenever the adapter has no rows.
        pullRefreshListView.setEmptyView(emptyView);
        pullRefreshListView.setOnRefreshListener(new CouponRefreshListener(this));
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    private void loadData() {
        // The first load is silent, so being offline or a failed request ends in contentFail
        // instead of a toast-style failure. isDownRefresh also resets paging to page 1.
        showLoading();
        presenter.requestCoupons(true, true, mode, orderPrice);
    }

    @Override
    protected void onRetryLoadData() {
        // A retry shows only the progress bar and repeats the same silent first-page request.
        showProgressBar(true);
        presenter.requestCoupons(true, true, mode, orderPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_coupon_add:
                showButtomToast("添加");
                break;
            case R.id.layout_left:
                finish();
                break;
        }
    }

    @Override
    public void onCouponsLoaded(boolean isDownRefresh, List<CouponBean> coupons, String mode) {
        showContent();
        showProgressBar(false);
        // This ends the pull animation whether the load came from a gesture or from loadData.
        pullRefreshListView.onRefreshComplete();
        // A down refresh replaces the rows, and a pull-up page is appended. For example, 10 rows
        // plus a page of 10 gives 20.
        if (isDownRefresh) {
            this.coupons.clear();
        }
        this.coupons.addAll(coupons);
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onContentRefreshed() {
        showContent();
        pullRefreshListView.onRefreshComplete();
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void loginOk() {
        super.loginOk();
        showContent();
        // After a login succeeds, the list is reloaded from page 1.
        loadData();
    }

    @Override
    public void timeOutFail() {
        super.timeOutFail();
        // Non-silent network failures land here instead of in onCouponsLoaded, so the pull
        // animation is stopped here as well.
        pullRefreshListView.onRefreshComplete();
    }
}
