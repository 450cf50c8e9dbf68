/*
 * Invoice request screen: it loads the total that can still be invoiced, shows it, and enables the
 * submit button only when that total is at least 100. On submit, the amount, header, recipient,
 * phone, address and postcode fields are checked in a fixed order. Loading goes through
 * InvoicePresenterImpl, which answers through onInvoiceLoaded or the base failure callbacks, and
 * isFirstLoad decides which failure style the presenter uses.
 */
package com.galladex.eman.models.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.settings.beans.InvoiceShowBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.TitleBar;

/**
 * 发票界面
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener,
        InvoiceContract.InvoiceView {

    private TitleBar titleBar;
    private EditText amountEditText, headerEditText, recipientsEditText,
            telephoneEditText, addressEditText, postcodeEditText;
    private TextView invoiceTypeTextView, amountTextView;
    private Button submitButton;
    private InvoicePresenterImpl presenter;
    /**
     * True until the first successful load, then false; passed as the refresh flag so the
     * presenter shows a full-screen failure (contentFail) before any data has appeared and a
     * message (showFail) afterwards.
     */
    private boolean isFirstLoad = true;
    String invoiceType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        initViews();
        loadData();
    }

    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_invoice);
        amountTextView = (TextView) findViewById(R.id.amount_money);
        submitButton = (Button) findViewById(R.id.btn_invice);
        amountEditText = (EditText) findViewById(R.id.invoice_amount);
        headerEditText = (EditText) findViewById(R.id.invoice_header);
        invoiceTypeTextView = (TextView) findViewById(R.id.tv_type_val);
        recipientsEditText = (EditText) findViewById(R.id.invoice_recipients);
        telephoneEditText = (EditText) findViewById(R.id.invoice_telphone);
        addressEditText = (EditText) findViewById(R.id.invoice_address);
        postcodeEditText = (EditText) findViewById(R.id.invoice_postcode);
        presenter = new InvoicePresenterImpl(this, this);

        titleBar.setTitle("发票");
        titleBar.setLeftClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Called once from onCreate, after initViews has created the presenter.
     */
    protected void loadData() {
        showLoading();
        presenter.loadInvoice(isFirstLoad);
    }

    @Override
    public void onInvoiceLoaded(InvoiceShowBean bean) {
        showProgressBar(false);
        showContent();
        isFirstLoad = false;
        if (bean != null) {
            amountTextView.setText(bean.getAmount());
            // The amount string is parsed as an int: "80" disables submitting, while "100" or more
            // enables it.
            if (Integer.parseInt(bean.getAmount()) < 100) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onInvoiceSuccess() {
        // The dialog's button finishes this activity through InvoiceFinishListener.
        showOkDialog("开票成功", "我们会在10个工作日内安排邮寄", new InvoiceFinishListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invice:
                // hasInputError returns true when a check fails, so the toast here appears only when
                // every check passes.
                if (!hasInputError()) {
                    showButtomToast("功能开发中  ");
                }
                break;
            case R.id.layout_left:
                finish();
                break;
        }
    }

    /**
     * Returns true and shows one toast for the first failed check, in this order: amount present,
     * amount at least 100, header, recipient, phone at least 7 characters, address, postcode
     * exactly 6 characters. All lengths are counted after trimming. Example: amount "150", header
     * and recipient filled and phone "123456" fails at the phone check, so address and postcode
     * are not looked at.
     */
    private boolean hasInputError() {
        if (amountEditText.getText().toString().trim().length() > 0) {
            int amount = Integer.parseInt(amountEditText.getText().toString()
                    .trim());
            int headerCount = headerEditText.getText().toString().trim()
                    .length();
            int recipientsCount = recipientsEditText.getText().toString().trim()
                    .length();
            int telCount = telephoneEditText.getText().toString().trim()
                    .length();
            int addressCount = addressEditText.getText().toString().trim()
                    .length();
            int postcodeCount = postcodeEditText.getText().toString().trim()
                    .length();

            if (amount < 100) {
                Toast.makeText(this, "开票最低额度为100元，请重新输入！",
                        Toast.LENGTH_SHORT).show();
                return true;
            } else if (headerCount < 1) {
                Toast.makeText(this, "发票抬头不能为空，请重新输入！",
                        Toast.LENGTH_SHORT).show();
                return true;
            } else if (recipientsCount < 1) {
                Toast.makeText(this, "收件人姓名不能为空，请重新输入！",
                        Toast.LENGTH_SHORT).show();
                return true;
            } else if (telCount < 7) {
                Toast.makeText(this, "请输入有效的电话号位数！", Toast.LENGTH_SHORT)
                        .show();
                return true;
            } else if (addressCount < 1) {
                Toast.makeText(this, "请输入收件地址！", Toast.LENGTH_SHORT).show();
                return true;
            } else if (postcodeCount != 6) {
                Toast.makeText(this, "请输入有效的邮编！", Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        } else {
            Toast.makeText(this, "请输入开票金额！", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void loginOk() {
        // Reloads with the refresh flag forced to true, so a failure after logging in shows the
        // full-screen failure state whatever isFirstLoad holds.
        super.loginOk();
        showLoading();
        presenter.loadInvoice(true);
    }

    @Override
    protected void onRetryLoadData() {
        showProgressBar(true);
        presenter.loadInvoice(isFirstLoad);
        super.onRetryLoadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this class; loadInvoice tags its request this way.
        HttpEngine.cancelRequest(InvoiceActivity.class);
    }
}
