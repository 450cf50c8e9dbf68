/*
 * Vehicle damage report screen for the current order. Six checkboxes mark damage categories, and
 * there is a description field and a photo picker fragment. Each checkbox sets its own "0"/"1"
 * state string. Three flags (description entered, any box checked, any photo chosen) are kept and
 * combined with OR by updateCommitEnabled to enable the commit button. Committing sends the order
 * and car identifiers, the six states, the trimmed description and the original paths of the
 * selected photos to DamageReportPresenter. A successful report shows a toast, hides the progress
 * bar and closes the screen.
 */
package com.galladex.eman.models.currentorder.carreport;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.views.CustomEditText;
import com.galladex.eman.views.PhotoFragment;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ReportDestoryActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ReportContract.ReportView, PhotoFragment.OnSelectPicListener {

    private TitleBar titleBar;
    /**
     * Not private, so other classes in this package can reach it.
     */
    Button commitButton;
    private PhotoFragment photoFragment;
    private DamageReportPresenter presenter;
    private CheckBox faceCheckBox, tyreCheckBox, interiorCheckBox, glassCheckBox, othersCheckBox, smellCheckBox;
    CustomEditText descEdit;
    private String desc;
    private List<CheckBox> checkBoxes;
    /**
     * Every category starts at "0" and becomes "1" while its checkbox is checked. The strings are
     * sent as they are.
     */
    private String faceState = "0";
    private String tyreState = "0";
    private String interiorState = "0";
    private String glassState = "0";
    private String othersState = "0";
    private String smellState = "0";
    /**
     * Set by ReportInputListener while the description has non-blank text; with the checkboxes and
     * photos it decides whether the button is enabled.
     */
    boolean descEntered = false;
    private TextView textNum;
    /**
     * Set from the photo count in selectPic.
     */
    private boolean photoChecked = false;
    /**
     * Recomputed over all six checkboxes after each change.
     */
    private boolean checkBoxChecked = false;
    private CurrentOrderBean currentOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_destory);
        initView();
    }

    protected void initView() {
        // Without the order extra, currentOrder stays null and commit does nothing.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable(CurrentOrderActivity.KEY_CURRENT_ORDER) != null) {
                currentOrder = (CurrentOrderBean) getIntent().getExtras().getSerializable(CurrentOrderActivity.KEY_CURRENT_ORDER);
            }
        }

        titleBar = (TitleBar) findViewById(R.id.title_destory);
        commitButton = (Button) findViewById(R.id.bt_reportdestory);
        faceCheckBox = (CheckBox) findViewById(R.id.cb_face_destory);
        tyreCheckBox = (CheckBox) findViewById(R.id.cb_tyre_destory);
        interiorCheckBox = (CheckBox) findViewById(R.id.cb_Interior_destory);
        glassCheckBox = (CheckBox) findViewById(R.id.cb_glass_destory);
        othersCheckBox = (CheckBox) findViewById(R.id.cb_others_destory);
        smellCheckBox = (CheckBox) findViewById(R.id.cb_Interior_smell);
        descEdit = (CustomEditText) findViewById(R.id.et_destory_desc);
        textNum = (TextView) findViewById(R.id.text_num);

        addPhotoFragment();
        presenter = new DamageReportPresenter(this, this);

        // checkbox
        checkBoxes = new ArrayList<>();
        // The order here does not matter; the list is used only to test whether any box is
        // checked.
        checkBoxes.add(faceCheckBox);
        checkBoxes.add(tyreCheckBox);
        checkBoxes.add(interiorCheckBox);
        checkBoxes.add(glassCheckBox);
        checkBoxes.add(othersCheckBox);
        checkBoxes.add(smellCheckBox);

        titleBar.setTitle("车辆损坏");
        titleBar.setLeftClickListener(this);
        // The hint goes on the textNum TextView, not on the edit field.
        textNum.setHint("损坏与问题描述");
        commitButton.setOnClickListener(this);
        faceCheckBox.setOnCheckedChangeListener(this);
        tyreCheckBox.setOnCheckedChangeListener(this);
        interiorCheckBox.setOnCheckedChangeListener(this);
        glassCheckBox.setOnCheckedChangeListener(this);
        othersCheckBox.setOnCheckedChangeListener(this);
        smellCheckBox.setOnCheckedChangeListener(this);
        // The listener gets this activity so it can update descEntered.
        descEdit.setTextNumChangeListener(new ReportInputListener(this));
    }

    void addPhotoFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        photoFragment = new PhotoFragment();
        photoFragment.setOnSelectPicListener(this);
        ft.add(R.id.lt_reportdestory_fragment_content, photoFragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                ReportDestoryActivity.this.finish();
                break;
            case R.id.bt_reportdestory:
                // Photos are optional here. An empty list is sent when none are selected, unlike
                // the accident screen, which needs at least one.
                List<String> photoPaths = new ArrayList<>();
                if (photoFragment.factSelected.size() != 0) {
                    for (int i = 0; i < photoFragment.factSelected.size(); i++) {
                        photoPaths.add(photoFragment.factSelected.get(i).getOriginalPath());
                    }
                }
                // 处理提交，
                if (currentOrder != null) {
                    desc = descEdit.getText().toString().trim();
                    // The progress bar is shown only when an order is present. In this class it is
                    // hidden only in onReportSuccess.
                    showProgressBar(true);
                    // Subscriber id, subscriber name and order number are sent blank. The plate id
                    // fills carNumber. The states map in order to facade, tyre, decoration, glass,
                    // other and odor.
                    presenter.submit("", "", currentOrder.getOrderId(), "",currentOrder.getCar().getCarId(),
                            currentOrder.getCar().getVehiclePlateId(), faceState, tyreState,
                            interiorState, glassState, othersState, smellState, desc, photoPaths);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReportSuccess() {
        showButtomToast("提交成功");
        showProgressBar(false);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the clicked box's state string changes; the others keep their values.
        switch (buttonView.getId()) {
            case R.id.cb_face_destory:
                if (isChecked) {
                    faceState = "1";
                } else {
                    faceState = "0";
                }
                break;
            case R.id.cb_tyre_destory:
                if (isChecked) {
                    tyreState = "1";
                } else {
                    tyreState = "0";
                }
                break;
            case R.id.cb_Interior_destory:
                if (isChecked) {
                    interiorState = "1";
                } else {
                    interiorState = "0";
                }
                break;
            case R.id.cb_glass_destory:
                if (isChecked) {
                    glassState = "1";
                } else {
                    glassState = "0";
                }
                break;
            case R.id.cb_others_destory:
                if (isChecked) {
                    othersState = "1";
                } else {
                    othersState = "0";
                }
                break;
            case R.id.cb_Interior_smell:
                if (isChecked) {
                    smellState = "1";
                } else {
                    smellState = "0";
                }
                break;
            default:
                break;
        }
        // Stops at the first checked box with true. If none is checked, the last pass leaves
        // false. For example, with only glass checked, the first three passes set false and the
        // fourth sets true.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                checkBoxChecked = true;
                break;
            } else {
                checkBoxChecked = false;
            }
        }
        // Recomputed on every checkbox change, so unchecking the last box can disable the button
        // unless text or photos remain.
        commitButton.setEnabled(updateCommitEnabled());
    }

    @Override
    public void selectPic(int num) {
        // Only photoChecked has lasting effect. The enabled state set in these branches is
        // replaced by the call below. For example, num 0 with a box still checked leaves the
        // button enabled.
        if (num > 0) {
            photoChecked = true;
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
            photoChecked = false;
        }
        commitButton.setEnabled(updateCommitEnabled());
    }

    /**
     * True if any one input is present. For example, no text, no box and one photo gives true.
     */
    boolean updateCommitEnabled() {
        return descEntered || checkBoxChecked || photoChecked;
    }

    @Override
    public void loginOk() {
        // After the base class handles login, the content view is shown again.
        super.loginOk();
        showContent();
    }
}
