/*
 * Shows the user's rental order that is in progress and runs actions on it. initViews builds the
 * screen and side drawer and asks the presenter to load the order. The presenter answers through
 * the CurrentOrderView callbacks, which fill the views and bind the polling service. The door,
 * lock and whistle buttons and the navigation icon each record a pending action and request a
 * fresh location; getLocation then either sends a vehicle command with the coordinates or starts
 * navigation to the return point. The return point is kept both in returnCarPoint and in the
 * order's dot, and the address picker result and the presenter callbacks update it. Live mileage,
 * time and cost arrive as sticky EventBus PollingBean events; polling starts in onResume and stops
 * in onStop and onDestroy.
 */
package com.galladex.eman.models.currentorder;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.balance.BalanceActivity;
import com.galladex.eman.models.confirmorder.ReturnCarAddressActivity;
import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.models.currentorder.beans.PollingBean;
import com.galladex.eman.models.currentorder.carreport.ReportAccidentActivity;
import com.galladex.eman.models.currentorder.carreport.ReportCarActivity;
import com.galladex.eman.models.currentorder.carreport.ReportDestoryActivity;
import com.galladex.eman.models.notify.NotifyActivity;
import com.galladex.eman.models.orderrecord.OrdersRecordActivity;
import com.galladex.eman.models.peccancyrecord.PeccancyRecordActivity;
import com.galladex.eman.models.personalcenter.PersonalCenterActivity;
import com.galladex.eman.models.pollingupdataservice.PollingService;
import com.galladex.eman.models.returncar.ReturnCarActivity;
import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;
import com.galladex.eman.models.settings.SettingActivity;
import com.galladex.eman.models.takecar.dialog.OtherOptionsDialog;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.utils.StatusBarUtil;
import com.galladex.eman.views.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks, BaseActivity's location listener, the click handling
 * for every button and drawer item, and the options dialog's report callbacks. All of these meet
 * in the shared fields below, chiefly currentOrder, returnCarPoint and pendingAction.
 */
public class CurrentOrderActivity extends BaseActivity implements View.OnClickListener, BaseActivity.MyLocationLisenter,
        CurrentOrderContract.CurrentOrderView, OtherOptionsDialog.OnOptionSelectedListener {
    /**
     * Bundle key under which the whole order is passed to each report screen opened from the
     * options dialog.
     */
    public static final String KEY_CURRENT_ORDER = "currentOrder";
    /**
     * Result code that onActivityResult expects from the address picker; only with this code does
     * it read the chosen point.
     */
    public static final int RESULT_RE_ADDRESS = 1001;
    private static final int REQUEST_RESET_ADDRESS = 1000;
    private static final int REQUEST_SETTING = 1005;
    /**
     * Intent extra key that carries the current dotId to the address picker.
     */
    public static String EXTRA_DOT_ID = "dotId";
    /**
     * Static so that ExitHintHandler can clear it. It stays true for two seconds after a first
     * back press, and a second press in that window exits.
     */
    static boolean exitConfirmed = false;
    /**
     * Passed to pollingBinder.startPolling on each resume.
     */
    public static int pollingInterval = 60;
    private RelativeLayout balanceLayout, accidentLayout, notifyLayout, ordersRecordLayout,
            rnAuthLayout, invoiceLayout, settingLayout, serviceLayout;
    private DrawerLayout drawerLayout;
    private ImageView personalPicView, carPicView, defaultAddressIcon, navIcon;
    private PollingConnection pollingConnection;
    private PollingService.PollingBinder pollingBinder;
    private String dotId;
    /**
     * Return point used for navigation and for the shown name and address. Its latlng is one
     * "lat,lng" string that getLocation and showReturnCarPoint split on the comma.
     */
    private ReturnCarPointBean returnCarPoint;
    private View leftMenuView;
    private TitleBar titleBar;
    private OtherOptionsDialog optionsDialog;
    private Button returnCarButton, openDoorButton, closeDoorButton, whistleButton, contactServiceButton;
    private CurrentOrderBean currentOrder;
    private TextView carIdText, carTypeText, mileageText, timeText, costText, dotNameText, addressText,
            userText, statusText;
    private LinearLayout leftMenuContainer;
    private CurrentOrderPresenter presenter;
    // 1 open door, 2 lock door, 3 whistle, 4 navigate to the return point
    private int pendingAction;
    private LinearLayout resetAddressLayout;
    private LinearLayout defaultAddressLayout;
    private boolean addressResetDone = false;

    private Intent pollingIntent = null;
    Handler exitHandler = new ExitHintHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_order);
        // initViews also starts the first order load, so the loading state shows before any view
        // callback arrives.
        initViews();

    }

    /**
     * Binds only when PollingService reports it is not already polling, so a second call while
     * polling leaves pollingBinder as it was. The connection is created only when binding, and
     * the connection and intent are reused, so unbindService in onDestroy gets the bound
     * connection object or none.
     */
    private void bindPollingService() {
        if (pollingIntent == null)
            pollingIntent = new Intent(CurrentOrderActivity.this, PollingService.class);
        if (!PollingService.isPolling) {
            if (pollingConnection == null) {
                pollingConnection = new PollingConnection();
            }
            this.bindService(pollingIntent, pollingConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Finds the screen views, inflates the drawer menu into leftMenuContainer and wires every
     * clickable view to onClick. It then registers this activity as the location listener and
     * loads the order last, so presenter and returnCarPoint already exist when the callbacks use
     * them.
     */
    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_currentorder);
        returnCarButton = (Button) findViewById(R.id.bt_return_car);
        carPicView = (ImageView) findViewById(R.id.iv_current_order_pic);
        carIdText = (TextView) findViewById(R.id.tv_current_order_carid);
        carTypeText = (TextView) findViewById(R.id.tv_current_order_cartype);
        mileageText = (TextView) findViewById(R.id.tv_current_order_mileage);
        timeText = (TextView) findViewById(R.id.tv_current_order_time);
        costText = (TextView) findViewById(R.id.tv_current_order_cost);
        dotNameText = (TextView) findViewById(R.id.tv_current_order_rename);
        addressText = (TextView) findViewById(R.id.tv_current_order_readdress);
        openDoorButton = (Button) findViewById(R.id.bt_current_order_opendoor);
        closeDoorButton = (Button) findViewById(R.id.bt_current_order_closedoor);
        whistleButton = (Button) findViewById(R.id.bt_current_order_whistle);
        contactServiceButton = (Button) findViewById(R.id.bt_current_order_contacservice);
        resetAddressLayout = (LinearLayout) findViewById(R.id.lt_current_order_reset_readdress);
        defaultAddressLayout = (LinearLayout) findViewById(R.id.lt_current_order_default_readdress);
        defaultAddressIcon = (ImageView) findViewById(R.id.iv_current_order_default_address);
        navIcon = (ImageView) findViewById(R.id.iv_current_order_nav);

        // Inflated without a parent, so it is given full-size layout params before it is added to
        // the drawer container.
        leftMenuView = LayoutInflater.from(CurrentOrderActivity.this).inflate(R.layout.left_menu, null);
        drawerLayout = (DrawerLayout) findViewById(R.id.dl_order);
        balanceLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_balance);
        accidentLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_accident);
        rnAuthLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_rn_authentication);
        statusText = (TextView) leftMenuView.findViewById(R.id.tv_left_status);
        ordersRecordLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_oredersrecord);
        notifyLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_notify);
        invoiceLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_invoice);
        settingLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_setting);
        serviceLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_service);
        personalPicView = (ImageView) leftMenuView.findViewById(R.id.iv_personal_pic);
        userText = (TextView) leftMenuView.findViewById(R.id.tv_user);
        leftMenuContainer = (LinearLayout) findViewById(R.id.lt_order_left_menu);
        presenter = new CurrentOrderPresenter(CurrentOrderActivity.this, this);
        returnCarPoint = new ReturnCarPointBean();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        leftMenuView.setLayoutParams(layoutParams);
        leftMenuContainer.addView(leftMenuView);
        titleBar.setRightIcon(R.mipmap.ic_take_car_menu);
        titleBar.setLeftIcon(R.mipmap.ic_personal_center);
        titleBar.showRightLayout();
        titleBar.showRightIcon();
        titleBar.setTitle("当前订单");
        titleBar.setRightClickListener(this);
        titleBar.setLeftClickListener(this);
        returnCarButton.setOnClickListener(this);
        openDoorButton.setOnClickListener(this);
        closeDoorButton.setOnClickListener(this);
        whistleButton.setOnClickListener(this);
        navIcon.setOnClickListener(this);
        contactServiceButton.setOnClickListener(this);
        resetAddressLayout.setOnClickListener(this);
        defaultAddressLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        accidentLayout.setOnClickListener(this);
        rnAuthLayout.setOnClickListener(this);
        ordersRecordLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        personalPicView.setOnClickListener(this);
        leftMenuContainer.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        // Location fixes requested through reGetLocation come back through getLocation.
        super.setMyLocationLisenter(this);
        loadOrder();
    }

    @Override
    public void setstatusBar() {
        setStatusBarColor(0);
    }

    /**
     * Colors the status bar for the drawer layout with the main color; setstatusBar passes 0 as
     * the drawable id.
     */
    private void setStatusBarColor(int drawableid) {
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_order);
        StatusBarUtil.setColorForDrawerLayout(this, mDrawerLayout, getResources().getColor(R.color.main), drawableid);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Refreshes the drawer header only when a non-empty token is stored. It sets the user
        // number, then picks a status label and color for stored status 1 to 4; any other number
        // clears the label, and a status that fails to parse leaves the label unchanged because
        // the exception is swallowed.
        if (LeTravelApplication.getSharePreferenceUtils(CurrentOrderActivity.this).getToken() != null
                && !LeTravelApplication.getSharePreferenceUtils(CurrentOrderActivity.this).getToken().equals("")) {
            if (LeTravelApplication.getSharePreferenceUtils(this).getUserNumber() != null) {
                userText.setText(LeTravelApplication.getSharePreferenceUtils(this).getUserNumber());
            }
            if (LeTravelApplication.getSharePreferenceUtils(this).getUserStatus() != null) {
                try {
                    switch (Integer.parseInt(LeTravelApplication.getSharePreferenceUtils(CurrentOrderActivity.this).getUserStatus())) {
                        case 1:
                            statusText.setText("未认证");
                            statusText.setTextColor(getResources().getColor(R.color.small_text));
                            break;
                        case 2:
                            statusText.setText("审核中");
                            statusText.setTextColor(getResources().getColor(R.color.rnaing));
                            break;
                        case 3:
                            statusText.setText("已审核");
                            statusText.setTextColor(getResources().getColor(R.color.main));
                            break;
                        case 4:
                            statusText.setText("未通过");
                            statusText.setTextColor(getResources().getColor(R.color.red));
                            break;
                        default:
                            statusText.setText("");
                            break;
                    }
                } catch (Exception e) {
                }
            }
        }
        // pollingBinder stays null until the service connects. Polling that onStop paused starts
        // again here.
        if (pollingBinder != null)
            pollingBinder.startPolling(pollingInterval);
        super.onResume();
    }

    private void loadOrder() {
        // The loading view stays until showCurrentOrder receives a non-null order.
        showLoading();
        presenter.loadCurrentOrder();
    }

    @Override
    public void showCurrentOrder(CurrentOrderBean currentOrder) {
        // A null order leaves the loading view and any earlier order as they were, but the polling
        // service is still bound.
        if (currentOrder != null) {
            showContent();
            this.currentOrder = currentOrder;
            fillOrderInfo();
        }
        bindPollingService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_current_order_nav:
                // Navigation needs the current position as its start, so this only records the
                // action; getLocation opens navigation once the fix arrives.
                pendingAction = 4;
                reGetLocation();
                break;
            case R.id.lt_current_order_reset_readdress:
                Intent intent = new Intent(CurrentOrderActivity.this, ReturnCarAddressActivity.class);
                intent.putExtra(EXTRA_DOT_ID, dotId);
                startActivityForResult(intent, REQUEST_RESET_ADDRESS);
                break;
            case R.id.lt_current_order_default_readdress:
                showProgressBar(true);
                // Needs a loaded order with a car. onAddressResetDone hides the progress bar
                // again.
                presenter.resetDefaultAddress(currentOrder.getCar().getCarId(), currentOrder.getOrderId());
                break;
            case R.id.bt_current_order_closedoor:
                // Door, lock and whistle all wait for a location fix, because sendVehicleCommand
                // sends the user's coordinates with the command. pendingAction tells getLocation
                // and onCommandDone which command was chosen.
                pendingAction = 2;
                showProgressBar(true);
                reGetLocation();
                break;
            case R.id.bt_current_order_opendoor:
                pendingAction = 1;
                showProgressBar(true);
                reGetLocation();
                break;
            case R.id.bt_current_order_whistle:
                pendingAction = 3;
                showProgressBar(true);
                reGetLocation();
                break;
            case R.id.bt_current_order_contacservice:
                showDialog("联系客服", "400-000-0000", new DialPhoneListener(CurrentOrderActivity.this));
                break;
            case R.id.bt_return_car:
                // The whole order goes to the return screen as a Serializable extra.
                Intent i = new Intent(CurrentOrderActivity.this, ReturnCarActivity.class);
                Bundle b = new Bundle();
                b.putSerializable(ReturnCarActivity.ORDER_DETAIL_KEY, currentOrder);
                i.putExtras(b);
                startActivity(i);
                break;
            case R.id.iv_personal_pic://个人主页
                intent = new Intent();
                intent.setClass(CurrentOrderActivity.this, PersonalCenterActivity.class);
                startActivityForResult(intent, REQUEST_RESET_ADDRESS);
                break;
            case R.id.rt_menu_balance://余额
                intent = new Intent();
                intent.setClass(CurrentOrderActivity.this, BalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.rt_rn_authentication:
                startActivity(new Intent(CurrentOrderActivity.this, RNAuthenticationActivity.class));
                break;
            case R.id.rt_menu_oredersrecord://历史订单
                intent = new Intent();
                intent.setClass(CurrentOrderActivity.this, OrdersRecordActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawer(leftMenuContainer);
                break;
            case R.id.rt_menu_accident://违章
                intent = new Intent();
                intent.setClass(CurrentOrderActivity.this, PeccancyRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rt_menu_notify://我的消息
                intent = new Intent();
                intent.setClass(CurrentOrderActivity.this, NotifyActivity.class);
                startActivity(intent);
                break;
            case R.id.rt_menu_invoice://发票
                showButtomToast("功能开发中");
                break;
            case R.id.rt_menu_service://联系客服
                drawerLayout.closeDrawer(leftMenuContainer);
                showDialog("联系客服", "400-000-0000",
                        new DialServiceListener(CurrentOrderActivity.this));
                break;
            case R.id.rt_menu_setting://设置
                intent = new Intent();
                intent.setClass(CurrentOrderActivity.this, SettingActivity.class);
                // Started for a result so that a logout in settings also finishes this screen
                // through onActivityResult.
                startActivityForResult(intent, REQUEST_SETTING);
                break;
            case R.id.layout_left:
                // Refreshes the user number before opening the drawer, in case it changed since
                // onResume.
                if (LeTravelApplication.getSharePreferenceUtils(CurrentOrderActivity.this).getToken() != null
                        && !LeTravelApplication.getSharePreferenceUtils(CurrentOrderActivity.this).getToken().equals("")) {
                    if (LeTravelApplication.getSharePreferenceUtils(this).getUserNumber() != null) {
                        userText.setText(LeTravelApplication.getSharePreferenceUtils(this).getUserNumber());
                    }
                }
                drawerLayout.openDrawer(leftMenuContainer);
                break;
            case R.id.layout_right:
                // The dialog is created once and reused; this activity receives its report
                // selections.
                if (optionsDialog != null)
                    optionsDialog.show();
                else {
                    optionsDialog = new OtherOptionsDialog(CurrentOrderActivity.this);
                    optionsDialog.setOnOptionSelectedListener(this);
                    optionsDialog.show();
                }
                break;
        }
    }

    /**
     * Builds an ACTION_CALL intent for the number and starts it only when CALL_PHONE is granted.
     * Without that permission it returns quietly and does not ask for it.
     */
    void dialPhone(String phoneNum) {
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + phoneNum));
        if (ActivityCompat.checkSelfPermission(CurrentOrderActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneIntent);
    }

    /**
     * Copies the car and the return dot into the views and into returnCarPoint. Photo, plate and
     * name are set only when the car and its photo exist. The dot's coordinates are joined into
     * one string; for example, lat 31.2 and lng 121.5 give "31.2,121.5". Mileage, time and cost
     * show a dash until upData delivers a PollingBean.
     */
    void fillOrderInfo() {
        if (currentOrder != null) {
            if (currentOrder.getCar() != null && currentOrder.getCar().getAndroidModelPhoto() != null) {
                Glide.with(CurrentOrderActivity.this)
                        .load(currentOrder.getCar().getAndroidModelPhoto())
                        .into(carPicView);
                carIdText.setText(currentOrder.getCar().getVehiclePlateId());
                carTypeText.setText(currentOrder.getCar().getName());
            }
            if (currentOrder.getDot() != null) {
                dotId = currentOrder.getDot().getDotId();
                dotNameText.setText(currentOrder.getDot().getName());
                addressText.setText(currentOrder.getDot().getAddress());
                returnCarPoint.setName(currentOrder.getDot().getName());
                returnCarPoint.setAddress(currentOrder.getDot().getAddress());
                returnCarPoint.setLatlng(currentOrder.getDot().getLat()+","+currentOrder.getDot().getLng());
            }
            mileageText.setText("-");
            timeText.setText("-");
            costText.setText("-");
        }
    }

    /**
     * Each report option passes the current order under KEY_CURRENT_ORDER to its own report
     * screen.
     */
    @Override
    public void onOpinionSelected() {
        Intent i = new Intent(CurrentOrderActivity.this, ReportCarActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(KEY_CURRENT_ORDER, currentOrder);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public void onDestroyReportSelected() {
        Intent i = new Intent(CurrentOrderActivity.this, ReportDestoryActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(KEY_CURRENT_ORDER, currentOrder);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public void onAccidentReportSelected() {
        Intent i = new Intent(CurrentOrderActivity.this, ReportAccidentActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(KEY_CURRENT_ORDER, currentOrder);
        i.putExtras(b);
        startActivity(i);
    }


    @Override
    public void onCommandDone() {
        showProgressBar(false);
        switch (pendingAction) {
            case 1:
                showButtomToast("车门已打开");
                break;
            case 2:
                showButtomToast("已锁车门");
                break;
            case 3:
                showButtomToast("鸣笛中...");
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddressResetDone() {
        addressResetDone = true;
        defaultAddressIcon.setImageResource(R.mipmap.ic_reset_default_returncar_ok);
        showProgressBar(false);
        dotNameText.setText(returnCarPoint.getName());
        addressText.setText(returnCarPoint.getAddress());
    }

    @Override
    public void showReturnCarPoint(ReturnCarPointBean returnCarPoint) {
        showProgressBar(false);
        defaultAddressIcon.setImageResource(R.mipmap.ic_reset_default_returncar);
        currentOrder.getDot().setDotId(returnCarPoint.getDotid());
        currentOrder.getDot().setAddress(returnCarPoint.getAddress());
        currentOrder.getDot().setName(returnCarPoint.getName());
        String [] data = returnCarPoint.getLatlng().split(",");
        currentOrder.getDot().setLat(Double.parseDouble(data[0]));
        currentOrder.getDot().setLng(Double.parseDouble(data[1]));
        this.returnCarPoint.setName(currentOrder.getDot().getName());
        this.returnCarPoint.setAddress(currentOrder.getDot().getAddress());
        this.returnCarPoint.setLatlng(currentOrder.getDot().getLat()+","+currentOrder.getDot().getLng());
        dotNameText.setText(returnCarPoint.getName());
        addressText.setText(returnCarPoint.getAddress());
    }

    @Override
    public void getLocation(BDLocation bdLocation) {
        if (pendingAction != 0) {
            if (pendingAction == 4) {
                showProgressBar(false);
                if (currentOrder != null && currentOrder.getDot() != null ) {
                    // Navigation runs from the fix to returnCarPoint, whose latlng string is split
                    // back into latitude and longitude.
                    String data[] = returnCarPoint.getLatlng().split(",");
                    navigationLocationApp(bdLocation.getLatitude(),bdLocation.getLongitude(),bdLocation.getBuildingName(),
                            Double.parseDouble(data[0]),Double.parseDouble(data[1]),returnCarPoint.getName(),2);
                }
            } else {
                showProgressBar(true);
                // The command type is pendingAction as a string (opening the door sends "1"),
                // followed by the fix's latitude and longitude as strings.
                presenter.sendVehicleCommand(currentOrder.getOrderId(), pendingAction + "", currentOrder.getCar().getCarId(),
                        bdLocation.getLatitude() + "",
                        bdLocation.getLongitude() + "");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A point from the address picker replaces returnCarPoint and the order's dot and is sent
        // to the presenter; a null point changes nothing.
        if (requestCode == REQUEST_RESET_ADDRESS)
            if (resultCode == RESULT_RE_ADDRESS) {
                returnCarPoint = (ReturnCarPointBean) data.getExtras()
                        .getSerializable(ReturnCarAddressActivity.RE_ADDRESS_EXTRA);
                if (returnCarPoint != null) {
                    showProgressBar(true);
                    currentOrder.getDot().setAddress(returnCarPoint.getAddress());
                    currentOrder.getDot().setDotId(returnCarPoint.getDotid());
                    currentOrder.getDot().setName(returnCarPoint.getName());
                    String [] data_ = returnCarPoint.getLatlng().split(",");
                    currentOrder.getDot().setLat(Double.parseDouble(data_[0]));
                    currentOrder.getDot().setLng(Double.parseDouble(data_[1]));
                    dotId = returnCarPoint.getDotid();
                    presenter.updateAddress(dotId, currentOrder.getOrderId());
                }
            }
        // Closes this screen when settings report a logout.
        if (requestCode == REQUEST_SETTING)
            if (resultCode == SettingActivity.RESULT_LOGGED_OUT) {
                finish();
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        // Polling runs only while the screen is visible: onResume starts it and this stops it.
        if (pollingBinder != null) {
            pollingBinder.stopPolling();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (pollingBinder != null) {
            pollingBinder.stopPolling();
        }
        // Unbinds if the connection object exists, which it does only once bindService ran.
        EventBus.getDefault().unregister(this);
        if (pollingConnection != null)
            unbindService(pollingConnection);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first; otherwise it goes to the double-press exit check.
        // Returning true for back keeps the default back handling from running.
        if (keyCode == event.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(leftMenuContainer)) {
                drawerLayout.closeDrawers();
            } else {
                handleBackPress();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void loginOk() {
        LeTravelApplication.getInstance().finishOtherActivities(MainActivity.class);
        super.loginOk();
    }

    /**
     * The first press sets exitConfirmed and schedules ExitHintHandler to clear it after 2000 ms.
     * A second press within that window finishes this screen and exits the app.
     */
    private void handleBackPress() {
        if (!exitConfirmed) {
            exitConfirmed = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            LeTravelApplication.getInstance().exitApp();
        }
    }

    /**
     * Sticky, so the last PollingBean posted before this activity subscribed is delivered when it
     * subscribes. Mileage gets a unit suffix and cost a currency sign.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void upData(PollingBean polling) {
        if (polling != null) {
            mileageText.setText(polling.getMileage() + "公里");
            timeText.setText(polling.getAlltime());
            costText.setText("￥" + polling.getAllPrice());
        }
    }

    /**
     * Sticky String events are shown as toasts; null or empty strings are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            showButtomToast(msg);
    }

    /**
     * Stores the binder once the service connects, so onResume, onStop and onDestroy can start and
     * stop polling. A disconnect leaves the stored binder in place.
     */
    public class PollingConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pollingBinder = (PollingService.PollingBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
