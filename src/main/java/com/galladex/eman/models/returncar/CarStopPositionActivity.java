/*
 * Screen where the user enters a parking space number and floor before returning the car. Pressing
 * confirm shows progress and requests a fresh location. The location callback then sends latitude,
 * longitude, the order's car and dot ids and the trimmed inputs to ReturnCarPresenter, and the
 * success callback opens the payment screen. The order arrives as a serializable extra under
 * ReturnCarActivity.ORDER_DETAIL_KEY.
 */
package com.galladex.eman.models.returncar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.views.TitleBar;

public class CarStopPositionActivity extends BaseActivity implements
        View.OnClickListener, BaseActivity.MyLocationLisenter, ReturnCarContract.ReturnCarView {

    private TitleBar titleBar;
    private Button confirmButton;
    private EditText numberInput, floorInput;
    private ReturnCarPresenter presenter;
    private CurrentOrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_stop_position);
        initViews();
    }

    protected void initViews() {
        // When the extra is absent, order stays null, yet getLocation reads it without a check, so
        // the extra must be supplied; getExtras() itself must also be non-null.
        if (getIntent().getExtras().getSerializable(ReturnCarActivity.ORDER_DETAIL_KEY) != null) {
            order = (CurrentOrderBean) getIntent().getExtras().getSerializable(
                    ReturnCarActivity.ORDER_DETAIL_KEY);
        }
        titleBar = (TitleBar) findViewById(R.id.title_carstop);
        confirmButton = (Button) findViewById(R.id.bt_confirm_returncar);
        numberInput = (EditText) findViewById(R.id.et_stopcar_number);
        floorInput = (EditText) findViewById(R.id.et_stopcar_floor);
        presenter = new ReturnCarPresenter(this, this);
        titleBar.setTitle("请输入车位号");
        titleBar.setLeftClickListener(this);
        confirmButton.setOnClickListener(this);
        // Registers this screen to receive location results through getLocation.
        setMyLocationLisenter(this);
    }

    protected void onLocationUnavailable() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm_returncar:
                // Progress shown here is hidden again only by showReturnSuccess.
                showProgressBar(true);
                reGetLocation();
                break;
            case R.id.layout_left:
                finish();
                break;
        }
    }

    @Override
    public void showReturnSuccess() {
        // Hides the progress that the confirm click started before moving on to payment.
        showProgressBar(false);
        startActivity(new Intent(CarStopPositionActivity.this,
                PayOrderActivity.class));
    }

    @Override
    public void getLocation(BDLocation curLocation) {
        // Coordinates become strings by concatenation with an empty string, e.g. 31.25 becomes
        // "31.25"; the number and floor inputs are trimmed and may be empty.
        presenter.returnCar("" + curLocation.getLatitude(),
                "" + curLocation.getLongitude(), order.getCar().getCarId(),
                order.getDot().getDotId(), numberInput.getText().toString()
                        .trim(), floorInput.getText().toString().trim());

    }
}
