/*
 * Shows the cancelled-order page and hands a result code back to the page that started it, so the
 * caller can decide where to go next. The caller passes a cancel flag in the intent. That flag
 * decides whether the title-bar back control and the hardware back key report a result. Every
 * button tap finishes the page right after setting, or not setting, its result.
 */
package com.galladex.eman.models.takecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.views.TitleBar;

/**
 * 取消订单页面
 */
public class CancelOrderActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 返回主页
     */
    public static final int RESULT_GO_HOME = 10000;
    /**
     * 重新下单
     */
    public static final int RESULT_ORDER_AGAIN = 10001;
    /**
     * 左上角点击返回
     */
    public static final int RESULT_LEFT_CANCEL = 10002;
    /** title bar*/
    private TitleBar titleBar;
    /** 返回主页*/
    private Button goHomeButton;
    /** 重新下单*/
    private Button orderAgainButton;
    /**
     * The launching intent is sent back as the result data, so the caller gets its own extras
     * again.
     */
    private Intent intent;
    /** 取消订单标示*/
    private int cancelFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_cancel_order);
        initViews();
        intent = getIntent();
        if(intent != null){
            // Defaults to 0 when the extra is absent. Only 1 makes the back paths set a result.
            cancelFlag = intent.getIntExtra(TakeCarActivity.EXTRA_CANCEL_FLAG, 0);
        }
    }

    protected void initViews() {

        titleBar = (TitleBar) findViewById(R.id.title_cancelorder);
        goHomeButton = (Button)findViewById(R.id.bt_go_home);
        orderAgainButton = (Button)findViewById(R.id.bt_order_again);
        titleBar.setTitle("订单取消");
        titleBar.setLeftClickListener(this);
        goHomeButton.setOnClickListener(this);
        orderAgainButton.setOnClickListener(this);
    }

    protected void onLayoutReady() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.bt_go_home:

                if(intent != null) {
                    setResult(RESULT_GO_HOME, intent);
                }
                break;
            case R.id.bt_order_again:

                setResult(RESULT_ORDER_AGAIN, intent);
                break;
            // With flag 0 no result is set here, so the caller receives RESULT_CANCELED when the
            // page finishes.
            case R.id.layout_left:

                if(intent != null && cancelFlag == 1){
                    setResult(RESULT_LEFT_CANCEL, intent);
                }
                break;
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){

            // Flag 1 turns the back key into the same go-home result as the go-home button.
            if(cancelFlag == 1){
                setResult(RESULT_GO_HOME, intent);
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loginOk() {
        super.loginOk();
    }
}
