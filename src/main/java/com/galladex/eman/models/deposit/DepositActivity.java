/*
 * Shows the user's deposit balance and a paged record list, and drives recharge and refund.
 * DepositPresenter loads the data and calls back into showDepositRecords, showUserInfo,
 * onRefundSuccess, showUnfinishedOrders or showFail. The recharge button first fetches the user's
 * info, and DepositRechargeActivity opens only for a verified user with a hand-held ID photo.
 * depositChanged is set after a refund or a successful recharge, and it makes the back button
 * return result 200 to the caller.
 */
package com.galladex.eman.models.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gn.myanimpulltorefreshlistview.views.PullToRefreshListView;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.deposit.adapter.DepositRecordAdapter;
import com.galladex.eman.models.deposit.bean.DepositRecordBean;
import com.galladex.eman.models.deposit.bean.MyDepositBean;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DepositActivity extends BaseActivity implements View.OnClickListener, DepositContract.DepositView {
    /**
     * Request code for DepositRechargeActivity. onActivityResult reloads only when that screen
     * returns code 2, which it forwards from the recharge result screen.
     */
    public static final int REQUEST_RECHARGE = 1;
    /**
     * Package-visible so that DepositRefreshListener can call it.
     */
    DepositPresenter presenter;
    private PullToRefreshListView refreshList;
    private ListView listView;
    private DepositRecordAdapter adapter;
    private TitleBar titleBar;
    private Button rechargeButton;
    private MyDepositBean deposit;
    private List<DepositRecordBean> recordList;
    private TextView balanceText;
    /**
     * Set once the balance may have changed during this visit; it is read only when leaving by the
     * back button.
     */
    private boolean depositChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        initViews();
        loadData();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.deposit_title);
        balanceText = (TextView) findViewById(R.id.tv_deposit_balance);
        rechargeButton = (Button) findViewById(R.id.btn_deposit_recharge);
        refreshList = (PullToRefreshListView) findViewById(R.id.listview_deposit);
        presenter = new DepositPresenter(this, this);
        titleBar.setTitle("我的押金");
        titleBar.setRightText("退押金");
        titleBar.setmRightTextColor("#ffffff");
        titleBar.setLeftClickListener(this);
        titleBar.setRightClickListener(this);
        rechargeButton.setOnClickListener(this);

        recordList = new ArrayList<>();
        adapter = new DepositRecordAdapter(this, recordList);
        listView = refreshList.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        refreshList.setOnRefreshListener(new DepositRefreshListener(this));
    }

    private void loadData() {
        showProgressBar(true);
        // The second argument is true here, on retry and after a refund. It is false for pull
        // refresh, after login and on return from recharge.
        presenter.loadDepositRecords(false, true);
    }

    @Override
    public void showDepositRecords(boolean loadMore, MyDepositBean dep) {
        showProgressBar(false);
        showContent();
        deposit = dep;
        // Recharge is offered only while the balance is below the required amount. A deposit of 0
        // against strategyMoney 500 enables it; 500 against 500 disables it.
        if (deposit.getDeposit() >= deposit.getStrategyMoney()) {
            rechargeButton.setEnabled(false);
        } else {
            rechargeButton.setEnabled(true);
        }
        balanceText.setText("" + deposit.getDeposit());
        List<DepositRecordBean> list = deposit.getRecordList();
        // A null or empty page neither clears nor appends, so the rows already shown stay in
        // place.
        if (null != list && list.size() > 0) {
            // loadMore true means a next-page load, which appends; false replaces the whole list.
            if (!loadMore) {
                recordList.clear();
                recordList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                recordList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after every successful load so that a pull-down or pull-up spinner does not stay
        // open.
        refreshList.onRefreshComplete();
    }

    @Override
    public void showUserInfo(UserInfoBean user) {
        showProgressBar(false);
        if (user != null) {
            // State 1 asks the user to go and verify their identity, 2 says review is in progress,
            // 3 is verified, and 4 offers to edit personal info after a failed review. Any other
            // state only hides the progress bar.
            switch (user.getState()) {
                case 1:
                    showDialog("",
                            "身份未认证\n您要现在去认证吗？",
                            "去认证", "取消", false,
                            new DepositStartAuthClickListener(this), new DepositDeclineAuthClickListener(this),
                            new DepositBackCancelListener(this));
                    break;
                case 2:
                    showMiddleToast("身份审核中");
                    break;
                case 3:
                    // A verified user without a hand-held ID card image is asked to add it. Only a
                    // user who has one gets the recharge screen, opened under REQUEST_RECHARGE.
                    if (TextUtils.isEmpty(user.getHandHeldIdCard())) {
                        showDialog("",
                                "补齐身份后才可充值押金",
                                "去补齐", "取消", false,
                                new DepositCompleteAuthClickListener(this), new DepositDeclineCompleteClickListener(this),
                                new DepositCancelListener(this));
                    } else {
                        startActivityForResult(new Intent(this, DepositRechargeActivity.class), REQUEST_RECHARGE);
                    }
                    break;
                case 4:
                    showDialog("",
                            "审核未通过\n是否修改个人信息",
                            "是", "否",
                            new DepositReviseAuthClickListener(this), new DepositDialogNoopListener(this),
                            new DepositExitCancelListener(this));
                    break;
            }
        }
    }

    @Override
    public void onRefundSuccess() {
        showButtomToast("提交成功");
        depositChanged = true;
        // A refund changes the balance, so the records are reloaded and the back button will
        // report result 200.
        presenter.loadDepositRecords(false, true);
    }

    @Override
    public void showUnfinishedOrders() {
        showProgressBar(false);
        // Refund is refused while orders are open; the positive button opens the order list
        // through UnfinishedOrderListener.
        showDialog("", "您有未完成订单，暂不能退押金！", "查看订单", "取消",
                new UnfinishedOrderListener(this), new DepositDismissClickListener(this),
                new UnfinishedOrderCancelListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                if (depositChanged) {
                    // Result 200 tells the caller that the balance changed; without a change no
                    // result is set.
                    setResult(200, getIntent());
                }
                finish();
                break;
            case R.id.btn_deposit_recharge:
                presenter.getUserInfo();
                break;
            case R.id.layout_right:
                // deposit is only set after the first load succeeds; until then the tap does
                // nothing.
                if (deposit == null) {
                    break;
                }
                // A refund needs a balance above zero; at exactly 0.0 only a toast is shown.
                if (deposit.getDeposit() > 0.0) {
                    showDpositDialog("",
                            "您确定要退押金么？\n退押金后将无法用车哦！",
                            "(预计15个工作日到账)",
                            "确定", "取消",
                            new DepositRefundClickListener(this),
                            new DepositNoopClickListener(this));
                } else {
                    showButtomToast("押金余额大于0元才可退款哦！");
                }
                break;
        }
    }


    @Override
    public void loginOk() {
        showLoading();
        presenter.loadDepositRecords(false, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests registered under this class are cancelled when the screen is destroyed.
        HttpEngine.cancelRequest(DepositActivity.class);
    }

    @Override
    public void showFail(String errorMsg) {
        showProgressBar(false);
        // The refresh view is reset on failure too, otherwise a failed pull would leave its
        // spinner showing.
        refreshList.onRefreshComplete();
        super.showFail(errorMsg);
    }

    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
        showLoading();
        presenter.loadDepositRecords(false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2 counts. DepositRechargeActivity forwards it from its result screen after a
        // back press on success or after the query button; backing out of recharge sends no such
        // code.
        if (requestCode == REQUEST_RECHARGE && resultCode == 2) {
            depositChanged = true;
            presenter.loadDepositRecords(false, false);
        }
    }
}
