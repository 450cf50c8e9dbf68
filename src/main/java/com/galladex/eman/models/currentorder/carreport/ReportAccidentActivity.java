/*
 * Screen for reporting an accident on the current order: a description field, a photo picker
 * fragment and a commit button. The order comes from the intent extras. The button is enabled from
 * two sides: AccidentTextChangeListener when the text changes, and selectPic when the photo count
 * changes. Committing collects the original paths of the selected photos and shows a progress bar.
 * It then hands car id, order id, description and paths to AccidentReportPresenter. A successful
 * report shows a toast, hides the progress bar and closes the screen.
 */
package com.galladex.eman.models.currentorder.carreport;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.views.CustomEditText;
import com.galladex.eman.views.PhotoFragment;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ReportAccidentActivity extends BaseActivity implements View.OnClickListener, ReportContract.ReportView, PhotoFragment.OnSelectPicListener {

    private TitleBar titleBar;
    /**
     * Package-private so AccidentTextChangeListener can enable or disable it.
     */
    Button commitButton;
    /**
     * Package-private so the text listener can read how many photos are selected.
     */
    PhotoFragment photoFragment;
    private CurrentOrderBean currentOrder;
    private CustomEditText descEdit;
    private String desc;
    private AccidentReportPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_accident);
        initViews();
    }

    protected void initViews() {
        // Without the extra, currentOrder stays null and pressing commit does nothing.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable(CurrentOrderActivity.KEY_CURRENT_ORDER) != null) {
                currentOrder = (CurrentOrderBean) getIntent().getExtras().getSerializable(CurrentOrderActivity.KEY_CURRENT_ORDER);
            }
        }

        titleBar = (TitleBar) findViewById(R.id.title_accident);
        commitButton = (Button) findViewById(R.id.bt_report_accident_commit);
        descEdit = (CustomEditText) findViewById(R.id.et_accident_desc);

        // The fragment is created before the listeners are wired, so photoFragment is set before
        // any callback can read it.
        addPhotoFragment();
        presenter = new AccidentReportPresenter(this, this);
        descEdit.setHintText("损坏与问题描述");
        descEdit.setMaxLength(200);
        titleBar.setTitle("事故上报");
        titleBar.setLeftClickListener(this);
        commitButton.setOnClickListener(this);
        // The listener receives this activity and reads its fields when the text changes.
        descEdit.setTextNumChangeListener(new AccidentTextChangeListener(this));
    }

    void addPhotoFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        photoFragment = new PhotoFragment();
        photoFragment.setOnSelectPicListener(this);
        ft.add(R.id.lt_frgament_content, photoFragment);
        // The transaction is committed asynchronously, so the fragment is attached after this
        // method returns.
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                ReportAccidentActivity.this.finish();
                break;
            case R.id.bt_report_accident_commit:
                // With no photos selected, the click is ignored.
                if (photoFragment.factSelected.size() != 0) {
                    List<String> photoPaths = new ArrayList<>();
                    for (int i = 0; i < photoFragment.factSelected.size(); i++) {
                        photoPaths.add(photoFragment.factSelected.get(i).getOriginalPath());
                    }
                    // 处理提交，
                    if (currentOrder != null) {
                        // The progress bar is shown only once the order is known. In this class it
                        // is hidden only by onReportSuccess.
                        showProgressBar(true);
                        desc = descEdit.getText().toString().trim();
                        // The argument order is carId then orderId, matching submitReport's
                        // signature. The description is trimmed first.
                        presenter.submitReport(currentOrder.getCar().getCarId(), currentOrder.getOrderId(), desc, photoPaths);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onReportSuccess() {
        showButtomToast("提交成功");
        showProgressBar(false);
        finish();
    }

    /**
     * Acts only when the description is non-blank; otherwise the button keeps its state. For
     * example, with text entered, removing the last photo (num 0) disables it.
     */
    @Override
    public void selectPic(int num) {
        if (!descEdit.getText().toString().trim().equals("")) {
            if (num > 0) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }
    }

    @Override
    public void loginOk() {
        // After the base class handles login, the content view is shown again.
        super.loginOk();
        showContent();
    }
}
