/*
 * Feedback screen where the user types a suggestion of up to 200 characters, can attach pictures
 * through an embedded photo fragment, and leaves a contact phone. Two listener classes keep the
 * submit button enabled while text or pictures are present, sharing this activity's
 * package-private commitButton, contentEditText and selectedPicCount. On a valid submit the
 * presenter uploads the pictures, posts the feedback and then calls back onFeedbackSuccess; its
 * request is tagged with this class so onDestroy can cancel it.
 */
package com.galladex.eman.models.settings;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.CustomEditText;
import com.galladex.eman.views.PhotoFragment;
import com.galladex.eman.views.TitleBar;

/**
 * 投诉建议
 */
public class ComplaintActivity extends BaseActivity implements View.OnClickListener,
        FeedbackContract.FeedbackView {

    /**
     * Package-private, like commitButton and selectedPicCount, because ComplaintNumChangeListener
     * and ComplaintPicListener read and set them directly.
     */
    CustomEditText contentEditText;
    private EditText phoneEditText;

    private PhotoFragment photoFragment;
    private FeedbackPresenterImpl presenter;
    Button commitButton;
    private TitleBar titleBar;
    /**
     * Latest picture count reported by the photo fragment; lets the text listener keep the button
     * enabled when the text is cleared but pictures remain.
     */
    int selectedPicCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        initViews();

    }

    protected void initViews() {

        titleBar = (TitleBar) findViewById(R.id.title_complaint);
        commitButton = (Button) findViewById(R.id.bt_complaint_commit);
        contentEditText = (CustomEditText) findViewById(R.id.custom_edit);
        phoneEditText = (EditText) findViewById(R.id.et_complaint_phone);
        initPhotoFragment();
        presenter = new FeedbackPresenterImpl(this, this);

        titleBar.setTitle("意见反馈");
        titleBar.setLeftClickListener(this);
        commitButton.setOnClickListener(this);
        contentEditText.setHintText("请输入您的建议或反馈！");
        contentEditText.setMaxLength(200);
        contentEditText
                .setTextNumChangeListener(new ComplaintNumChangeListener(this));

    }

    /**
     * Places the photo fragment in the lt_complaint_fragment_content container and routes its
     * picture-count changes to ComplaintPicListener.
     */
    void initPhotoFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        photoFragment = new PhotoFragment();
        transaction.add(R.id.lt_complaint_fragment_content, photoFragment);
        transaction.commit();
        photoFragment.setOnSelectPicListener(new ComplaintPicListener(this));
    }

    protected void onPreSubmit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_complaint_commit:
                // The progress bar is shown only once checkInput passes, and onFeedbackSuccess
                // hides it again. The phone number is trimmed before it is sent.
                if (checkInput()) {
                    showProgressBar(true);
                    presenter.submitFeedback(photoFragment.getPicStringList(),
                            contentEditText.getText(), phoneEditText.getText()
                                    .toString().trim());
                }

                break;
            case R.id.layout_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Rejects content that is empty or only whitespace, e.g. "   ", with a toast; the phone field
     * is not checked.
     */
    boolean checkInput() {
        if (contentEditText.getText().toString().trim().equals("")) {
            showButtomToast("请输入内容");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onFeedbackSuccess() {
        showProgressBar(false);
        showButtomToast("意见提交成功！");
        contentEditText.setText(null);

    }

    @Override
    public void loginOk() {
        showContent();
        super.loginOk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any feedback request still in flight, since FeedbackPresenterImpl tags its post
        // with ComplaintActivity.class.
        HttpEngine.cancelRequest(ComplaintActivity.class);
    }

}
