/*
 * Runs the real-name verification screen. It loads the user's verification state through
 * RNAuthenticationPresenter and shows one of four layouts for it. It collects a name, an
 * 18-character ID number and three photos (ID card, driving licence, hand-held ID), each taken
 * with the camera or picked in a gallery. photoSlot records which photo a tap is for,
 * onActivityResult stores the chosen path in photoPaths, and refreshUploadButton turns those paths
 * into the ordered uploadPaths list the presenter uploads. New and rejected users upload all three
 * photos, while verified users missing only the hand-held photo send the server's two existing
 * image URLs plus the new one.
 */
package com.galladex.eman.models.rnauthentication;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.utils.PictureUtil;
import com.galladex.eman.views.MyPhotoDialog;
import com.galladex.eman.views.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RNAuthenticationActivity extends BaseActivity implements
        View.OnClickListener, RNAuthenticationContract.RNAuthenticationView {
    private TitleBar titleBar;
    private RelativeLayout idPicLayout, driverPicLayout;
    private ImageView idCardImage, driverImage, handCardImage;
    private Button uploadButton;
    private EditText nameEdit, idCardEdit;
    private int defaultMode = 1;
    private RNAuthenticationPresenter presenter;
    /**
     * PhotoDialogListener opens the gallery picker with this request code.
     */
    static final int REQUEST_PICK_GRID = 1001;
    public final static int REQUEST_CODE_2000 = 2000;
    public final static int REQUEST_CODE_2001 = 2001;

    private MyPhotoDialog photoDialog;
    /**
     * photoDirPath and photoFileName name the last camera target. onActivityResult joins them to
     * find the saved file, so they must keep this capture's values until its result arrives.
     */
    private String photoDirPath;
    private File photoDir;
    private String photoFileName;
    public static final String POSITION = "position";
    /**
     * The result code onActivityResult requires before it accepts a gallery pick; any other result
     * code for REQUEST_PICK_GRID is ignored.
     */
    public static final int RESULT_PICK_PHOTOS = 1003;
    // 三个凭证图片
    private String[] photoPaths = new String[3];
    // 记录当前要拍摄或选择的是哪张图片
    public int photoSlot;// 1：身份证 2：驾驶证 3：手持证件照
    // 上传图片集合
    public static List<String> uploadPaths;
    /**
     * Passed to loadUserInfo as showContentError. It stays true until showUserInfo first runs, so
     * a failed first load shows the content error state and later reloads report through showFail.
     */
    private boolean firstLoad = true;
    /**
     * Set by the text watchers on each edit. The setText calls in showUserInfo also fire those
     * watchers, so prefilled values update these flags.
     */
    private boolean nameValid = false;
    private boolean idCardValid = false;
    /**
     * Only states 1, 3 and 4 are stored here, because state 2 leaves it unchanged. It decides
     * which upload call onClick makes and whether the watchers may enable the button.
     */
    private int userState;
    private UserInfoBean userInfo;
    private TextView infoText;
    private LinearLayout tipLayout;

    /**
     * Request code for camera captures; onActivityResult acts only on RESULT_OK for it.
     */
    public static final int REQUEST_TAKE_PHOTO = 10002;

    PictureUtil pictureUtil;
    public int tempPhotoSlot;
    private String pendingText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rnauthentication);
        // initViews must run before loadData because it creates the presenter that loadData calls.
        initViews();
        loadData();
    }

    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_rn_authentiaction);
        tipLayout = (LinearLayout) findViewById(R.id.ll_title);
        infoText = (TextView) findViewById(R.id.tv_info_title);
        idPicLayout = (RelativeLayout) findViewById(R.id.iv_id_pic);
        driverPicLayout = (RelativeLayout) findViewById(R.id.iv_driver_pic);
        idCardImage = (ImageView) findViewById(R.id.iv_idcard_img);
        driverImage = (ImageView) findViewById(R.id.iv_driver_img);
        handCardImage = (ImageView) findViewById(R.id.iv_handcard_img);
        uploadButton = (Button) findViewById(R.id.bt_up_pic);
        nameEdit = (EditText) findViewById(R.id.et_relname);
        idCardEdit = (EditText) findViewById(R.id.et_cardid);
        // uploadPaths is static, so each new instance replaces the list here. The presenter
        // receives this same list object when uploading.
        uploadPaths = new ArrayList<String>();
        presenter = new RNAuthenticationPresenter(this, this);
        titleBar.setTitle("实名认证");
        titleBar.setLeftClickListener(this);
        idPicLayout.setOnClickListener(this);
        driverPicLayout.setOnClickListener(this);
        handCardImage.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // The watchers are attached before any data loads, so the setText calls in showUserInfo
        // pass through them.
        nameEdit.addTextChangedListener(new NameWatcher());
        idCardEdit.addTextChangedListener(new IdCardWatcher());
    }

    protected void loadData() {
        showLoading();
        presenter.loadUserInfo(firstLoad);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_id_pic:
                // photoSlot is set before the dialog opens because onActivityResult later reads it
                // to decide which photo the result fills.
                photoSlot = 1;
                this.showPhotoDialog();
                break;
            case R.id.iv_driver_pic:
                photoSlot = 2;
                this.showPhotoDialog();
                break;
            case R.id.iv_handcard_img:
                photoSlot = 3;
                this.showPhotoDialog();
                break;
            case R.id.bt_up_pic:
                // Uses the same length rules as refreshUploadButton, applied again at the moment
                // of tapping.
                if (isFormValid()) {
                    showEnableProgressBar(true, "");
                    // States 1 and 4 upload all three local photos. State 3 without a hand-held
                    // photo reuses the server's ID card and licence URLs and uploads only the new
                    // photo, with photo type 1. Other states send nothing here.
                    if (userState == 1 || userState == 4) {
                        presenter.uploadNewPhotos(nameEdit.getText().toString().trim(),
                                idCardEdit.getText().toString().trim(), uploadPaths);
                    } else if (userState == 3 && TextUtils.isEmpty(userInfo.getHandHeldIdCard())) {
                        presenter.uploadOldUserPhotos(nameEdit.getText().toString().trim(),
                                idCardEdit.getText().toString().trim(), userInfo.getIdCardImg(), userInfo.getDrivingLicenseImg(), uploadPaths, 1);
                    }
                } else {
                    Toast.makeText(this, "请输入正确的姓名或身份证号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_left:
                this.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Both fields are trimmed first. Example: a two-character name with an 18-character ID passes,
     * while a one-character name or a 15-character ID fails.
     */
    private boolean isFormValid() {
        return nameEdit.getText().toString().trim().length() > 1
                && idCardEdit.getText().toString().trim().length() == 18;
    }

    private void showPhotoDialog() {
        // Builds the dialog and its PhotoDialogListener once and reuses them for later taps.
        if (photoDialog == null) {
            photoDialog = new MyPhotoDialog(this);
            photoDialog.setClicklistener(new PhotoDialogListener(this));
            photoDialog.show();
        } else {
            photoDialog.show();
        }
    }

    /**
     * Called by PhotoDialogListener when the camera option is chosen.
     */
    void takePhoto() {
        // Uses the external cache when external storage is mounted or not removable, and the
        // internal cache otherwise, both under leTravel/photo/.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            photoDirPath = getExternalCacheDir().getPath() + "/leTravel/photo/";
        } else {
            photoDirPath = getCacheDir().getPath() + "/leTravel/photo/";
        }
        photoDir = new File(photoDirPath);
        // mkdirs also creates any missing parent folders.
        if (!photoDir.exists())
            photoDir.mkdirs();
        // The name is the current time to the second, as a 14-digit yyyyMMddHHmmss string followed
        // by .png.
        photoFileName = formatTimestamp(System.currentTimeMillis()) + ".png";
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(photoDir, photoFileName);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(photoFile);
        } else {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(RNAuthenticationActivity.this,
                    getPackageName() + ".fileProvider", photoFile);
        }
        // The camera app writes the image to this Uri. onActivityResult rebuilds the path from the
        // fields above instead of reading the returned intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
    }

    /**
     * SimpleDateFormat here uses the device's default time zone and locale, and timestamps within
     * the same second give the same string.
     */
    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(timestamp));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: it is accepted only when both codes match, and only the first entry of
        // the photos list is used because each slot holds one image.
        if (resultCode == RESULT_PICK_PHOTOS && requestCode == REQUEST_PICK_GRID) {
            Bundle bundle = data.getExtras();
            List<String> listPhotos = (List<String>) bundle
                    .getSerializable("photos");
            if (photoSlot == 1) {
                photoPaths[0] = listPhotos.get(0);
                idCardImage.setImageResource(R.mipmap.ic_complet_photo);
            } else if (photoSlot == 2) {
                photoPaths[1] = listPhotos.get(0);
                driverImage.setImageResource(R.mipmap.ic_complet_photo);
            } else if (photoSlot == 3) {
                // For a verified user without a hand-held photo, the first two slots are filled
                // with the server's image URLs. This lets refreshUploadButton count three entries
                // after only the hand-held photo is chosen.
                if (userInfo != null && userInfo.getState() == 3
                        && TextUtils.isEmpty(userInfo.getHandHeldIdCard())) {
                    photoPaths[0] = userInfo.getIdCardImg();
                    photoPaths[1] = userInfo.getDrivingLicenseImg();
                }
                photoPaths[2] = listPhotos.get(0);
                handCardImage.setImageResource(R.mipmap.ic_complet_photo);
            }
        }
        // Camera result: a cancelled or failed capture returns before refreshUploadButton, so the
        // button keeps its state.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            switch (resultCode) {
                case RESULT_OK:
                    if (photoSlot == 1) {
                        photoPaths[0] = photoDirPath + photoFileName;
                        idCardImage.setImageResource(R.mipmap.ic_complet_photo);
                    } else if (photoSlot == 2) {
                        photoPaths[1] = photoDirPath + photoFileName;
                        driverImage.setImageResource(R.mipmap.ic_complet_photo);
                    } else if (photoSlot == 3) {
                        if (userInfo != null && userInfo.getState() == 3
                                && TextUtils.isEmpty(userInfo.getHandHeldIdCard())) {
                            photoPaths[0] = userInfo.getIdCardImg();
                            photoPaths[1] = userInfo.getDrivingLicenseImg();
                        }
                        photoPaths[2] = photoDirPath + photoFileName;
                        handCardImage.setImageResource(R.mipmap.ic_complet_photo);
                    }
                    break;
                default:
                    return;
            }
        }
        // Reached after an accepted gallery pick, a successful capture, or any other request code.
        this.refreshUploadButton();
    }

    /**
     * 刷新上传按钮的状态
     */
    void refreshUploadButton() {
        // Rebuilds uploadPaths in slot order. The licence counts only if the ID card is set, and
        // the hand-held photo only if both are, so index i always means slot i. Example: with the
        // ID card and hand-held photo set but no licence, the list has one entry and the button
        // stays disabled.
        uploadPaths.clear();
        if (photoPaths[0] != null && !"".equals(photoPaths[0])) {
            uploadPaths.add(photoPaths[0]);
            if (photoPaths[1] != null && !"".equals(photoPaths[1])) {
                uploadPaths.add(photoPaths[1]);
                if (photoPaths[2] != null && !"".equals(photoPaths[2])) {
                    uploadPaths.add(photoPaths[2]);
                }
            }
        }

        // Enabled only with all three photos plus the isFormValid length rules.
        if (uploadPaths.size() == 3
                && nameEdit.getText().toString().trim().length() > 1
                && idCardEdit.getText().toString().trim().length() == 18) {
            uploadButton.setEnabled(true);
        } else {
            uploadButton.setEnabled(false);
        }
    }

    // ----------RNAuthenticationContract.RNAuthenticationView----------

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // Clears the loading state and shows the content before the data is filled in.
        showProgressBar(false);
        showContent();
        // From now on, retries pass false to loadUserInfo and report errors through showFail.
        this.firstLoad = false;
        if (userInfo != null) {
            this.userInfo = userInfo;
            // Each state sets field editability, the tip text, upload button visibility and a
            // photo layout through updatePhotoViews.
            switch (userInfo.getState()) {
                case 1:// 未认证
                    userState = 1;
                    tipLayout.setVisibility(View.GONE);
                    nameEdit.setEnabled(true);
                    idCardEdit.setEnabled(true);
                    uploadButton.setVisibility(View.VISIBLE);
                    updatePhotoViews(0);
                    break;
                case 2:// 审核中
                    tipLayout.setVisibility(View.VISIBLE);
                    infoText.setText("审核中");
                    infoText.setTextColor(getResources().getColor(R.color.banlance));
                    nameEdit.setEnabled(false);
                    idCardEdit.setEnabled(false);
                    nameEdit.setText(userInfo.getName());
                    idCardEdit.setText(userInfo.getIDCard());
                    uploadButton.setVisibility(View.GONE);
                    updatePhotoViews(1);
                    break;
                case 3:// 已认证
                    userState = 3;
                    // A non-empty hand-held photo URL means verification is complete and
                    // everything is locked. Otherwise only the hand-held photo can still be added,
                    // using layout type 2.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getHandHeldIdCard())) {
                        tipLayout.setVisibility(View.VISIBLE);
                        infoText.setText("身份已认证");
                        nameEdit.setEnabled(false);
                        idCardEdit.setEnabled(false);
                        nameEdit.setText(userInfo.getName());
                        idCardEdit.setText(userInfo.getIDCard());
                        uploadButton.setVisibility(View.GONE);
                        updatePhotoViews(1);
                    } else {
                        tipLayout.setVisibility(View.VISIBLE);
                        infoText.setText("请补齐资料");
                        infoText.setTextColor(getResources().getColor(R.color.text_rnauthentication));
                        nameEdit.setEnabled(false);
                        idCardEdit.setEnabled(false);
                        nameEdit.setText(userInfo.getName());
                        idCardEdit.setText(userInfo.getIDCard());
                        uploadButton.setVisibility(View.VISIBLE);
                        uploadButton.setEnabled(false);
                        updatePhotoViews(2);
                    }
                    break;
                case 4:// 审核未通过
                    userState = 4;
                    tipLayout.setVisibility(View.VISIBLE);
                    infoText.setText("审核未通过，请修改个人信息");
                    infoText.setTextColor(getResources().getColor(R.color.text_rnauthentication));
                    nameEdit.setEnabled(true);
                    idCardEdit.setEnabled(true);
                    // userState is already 4 here, so the watchers fired by these setText calls
                    // set the validity flags and keep the button disabled while fewer than three
                    // photos are chosen.
                    nameEdit.setText(userInfo.getName());
                    idCardEdit.setText(userInfo.getIDCard());
                    uploadButton.setVisibility(View.VISIBLE);
                    uploadButton.setEnabled(false);
                    updatePhotoViews(0);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Type 0 shows the take-photo icon on all three slots and lets each accept taps. Type 1 shows
     * the done icon on all three and locks them. Type 2 marks the ID card and licence done and
     * locked and leaves the hand-held slot open. Any other value changes nothing.
     */
    private void updatePhotoViews(int type) {
        if (type == 0) {
            idCardImage.setImageResource(R.mipmap.ic_takephoto);
            driverImage.setImageResource(R.mipmap.ic_takephoto);
            handCardImage.setImageResource(R.mipmap.ic_takephoto);
            idPicLayout.setEnabled(true);
            driverPicLayout.setEnabled(true);
            handCardImage.setEnabled(true);
        } else if (type == 1) {
            idCardImage.setImageResource(R.mipmap.ic_complet_photo);
            driverImage.setImageResource(R.mipmap.ic_complet_photo);
            handCardImage.setImageResource(R.mipmap.ic_complet_photo);
            idPicLayout.setEnabled(false);
            driverPicLayout.setEnabled(false);
            handCardImage.setEnabled(false);
        } else if (type == 2) {
            idCardImage.setImageResource(R.mipmap.ic_complet_photo);
            driverImage.setImageResource(R.mipmap.ic_complet_photo);
            handCardImage.setImageResource(R.mipmap.ic_takephoto);
            idPicLayout.setEnabled(false);
            driverPicLayout.setEnabled(false);
            handCardImage.setEnabled(true);
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // Hides the submit progress before either branch runs.
        showEnableProgressBar(false, "");
        // Code 281 opens a dialog saying the ID card is verified on another phone, instead of the
        // generic failure message.
        if (code == 281) {
            showRnAuthenDialog("您的身份证已认证其他手机\n如有问题请联系客服", "400-000-0000",
                    new DialogCloseListener(RNAuthenticationActivity.this));
        } else {
            super.showFail(code, msg);
        }
    }

    @Override
    protected void onRetryLoadData() {
        // Reloads with the current firstLoad, so a retry before any successful load still uses the
        // content error state.
        showProgressBar(true);
        presenter.loadUserInfo(firstLoad);
        super.onRetryLoadData();
    }

    @Override
    public void loginOk() {
        super.loginOk();
        this.showLoading();
        // After login the load always uses content-error mode, whatever firstLoad holds.
        presenter.loadUserInfo(true);
    }

    @Override
    public void onSubmitSuccess() {
        showEnableProgressBar(false, "");
        showButtomToast("提交成功，等待审核！");
        // Closes the screen once the server accepts the submission.
        this.finish();
    }

    class IdCardWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Only the trimmed length is checked, so any 18 characters count as valid.
            if (s.toString().trim().length() == 18) {
                idCardValid = true;
            } else {
                idCardValid = false;
            }
            // Rejected (state 4) and unverified (state 1) users need all three photos as well.
            // State 3 never enables upload from here.
            if (userState == 4) {
                if (nameValid && idCardValid && uploadPaths.size() == 3) {
                    uploadButton.setEnabled(true);
                } else {
                    uploadButton.setEnabled(false);
                }
            } else if (userState == 1) {
                if (nameValid && idCardValid && uploadPaths.size() == 3) {
                    uploadButton.setEnabled(true);
                } else {
                    uploadButton.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    class NameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // A trimmed name of two or more characters counts as valid.
            if (s.toString().trim().length() > 1) {
                nameValid = true;
            } else {
                nameValid = false;
            }

            // Same rule as IdCardWatcher: only states 1 and 4 change the button from here.
            if (userState == 4) {
                if (nameValid && idCardValid && uploadPaths.size() == 3) {
                    uploadButton.setEnabled(true);
                } else {
                    uploadButton.setEnabled(false);
                }
            } else if (userState == 1) {
                if (nameValid && idCardValid && uploadPaths.size() == 3) {
                    uploadButton.setEnabled(true);
                } else {
                    uploadButton.setEnabled(false);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this class, which loadUserInfo uses as its tag.
        HttpEngine.cancelRequest(RNAuthenticationActivity.class);
    }

}
