/*
 * Car rating screen for the current order. It has three radio groups (whether the car is OK, its
 * exterior, its cleanliness), a photo picker fragment and a submit button. Each radio choice is
 * stored as a string code, "1" to "3", in isOkValue, faceValue or clearValue. Submitting collects
 * the original paths of the selected photos and hands them with the codes and the order's ids to
 * CarReportPresenter. Nothing is sent unless at least one photo is selected and the order arrived
 * in the intent extras.
 */
package com.galladex.eman.models.currentorder.carreport;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.views.PhotoFragment;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ReportCarActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CarReportContract.CarReportView {

    private TitleBar titleBar;
    private LinearLayout contentLayout;
    private Button upButton;
    private RadioGroup isOkGroup;
    private RadioGroup isOkFaceGroup;
    private RadioGroup isClearGroup;
    private RadioButton ok;
    private RadioButton nook;
    private RadioButton okface;
    private RadioButton noFace;
    private RadioButton badFace;
    private RadioButton clear;
    private RadioButton somethings;
    private RadioButton stink;
    private PhotoFragment photoFragment;
    /**
     * Null until a button in its group is checked, and sent as null if the user never chooses.
     */
    private String isOkValue;
    private String faceValue;
    private String clearValue;
    private CarReportPresenter presenter;
    private CurrentOrderBean currentOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_car);

        initView();
    }

    protected void initView() {
        // The extras bundle is read here without a null check. currentOrder stays null only when
        // the order extra itself is absent.
        if (getIntent().getExtras().getSerializable(CurrentOrderActivity.KEY_CURRENT_ORDER) != null) {
            currentOrder = (CurrentOrderBean) getIntent().getExtras().getSerializable(CurrentOrderActivity.KEY_CURRENT_ORDER);
        }
        titleBar = (TitleBar) findViewById(R.id.title_car);
        contentLayout = (LinearLayout) findViewById(R.id.lt_reportcar_content);
        upButton = (Button) findViewById(R.id.bt_report_car_up);
        isOkGroup = (RadioGroup) findViewById(R.id.rg_isok);
        isOkFaceGroup = (RadioGroup) findViewById(R.id.rg_isok_face);
        isClearGroup = (RadioGroup) findViewById(R.id.rg_isclear);
        ok = (RadioButton) findViewById(R.id.rb_report_ok);
        nook = (RadioButton) findViewById(R.id.rb_report_nook);
        okface = (RadioButton) findViewById(R.id.rb_report_okface);
        noFace = (RadioButton) findViewById(R.id.rb_report_noface);
        badFace = (RadioButton) findViewById(R.id.rb_report_badface);
        clear = (RadioButton) findViewById(R.id.rb_report_clear);
        somethings = (RadioButton) findViewById(R.id.rb_report_somethings);
        stink = (RadioButton) findViewById(R.id.rb_report_stink);
        presenter = new CarReportPresenter(this, this);

        addPhotoFragment();
        titleBar.setTitle("车辆评价");
        titleBar.setLeftClickListener(this);
        upButton.setOnClickListener(this);
        isOkGroup.setOnCheckedChangeListener(this);
        isOkFaceGroup.setOnCheckedChangeListener(this);
        isClearGroup.setOnCheckedChangeListener(this);
    }

    /**
     * No select listener is set here, so the submit button's enabled state does not follow the
     * photo count.
     */
    void addPhotoFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        photoFragment = new PhotoFragment();
        ft.add(R.id.lt_reportcar_fragment_content, photoFragment);
        ft.commit();
    }

    protected void onDataRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                ReportCarActivity.this.finish();
                break;
            case R.id.bt_report_car_up:
                // Only the photo count is checked; rating codes that were never chosen go through
                // as null.
                if (photoFragment.factSelected.size() != 0) {
                    List<String> photoPaths = new ArrayList<>();
                    for (int i = 0; i < photoFragment.factSelected.size(); i++) {
                        photoPaths.add(photoFragment.factSelected.get(i).getOriginalPath());
                    }
                    // 处理提交，
                    if (currentOrder != null) {
                        // Here the order id comes before the car id, the reverse of
                        // AccidentReportPresenter.submitReport.
                        presenter.submit(currentOrder.getOrderId(), currentOrder.getCar().getCarId(),
                                isOkValue, faceValue, clearValue, photoPaths);
                    }
                }
            default:
                break;

        }
    }

    @Override
    public void tokenOld() {

    }
    @Override
    public void onSubmitSuccess() {
    }

    /**
     * Maps the checked button to a code within its group. For example, the stink button in the
     * cleanliness group gives clearValue "3".
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_isok:
                // A checkedId matching none of the buttons, such as -1 after clearing, leaves the
                // previous value in place.
                if (checkedId == ok.getId()) {
                    isOkValue = "1";
                } else if (checkedId == nook.getId()) {
                    isOkValue = "2";
                }
                break;
            case R.id.rg_isok_face:
                if (checkedId == okface.getId()) {
                    faceValue = "1";
                } else if (checkedId == noFace.getId()) {
                    faceValue = "2";
                } else if (checkedId == badFace.getId()) {
                    faceValue = "3";
                }
                break;
            case R.id.rg_isclear:
                if (checkedId == clear.getId()) {
                    clearValue = "1";
                } else if (checkedId == somethings.getId()) {
                    clearValue = "2";
                } else if (checkedId == stink.getId()) {
                    clearValue = "3";
                }
                break;
        }
    }
}
