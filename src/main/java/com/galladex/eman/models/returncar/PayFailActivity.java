/*
 * Payment-failure screen with the back arrow hidden. Its repay button just finishes the activity,
 * uncovering the screen beneath it.
 */
package com.galladex.eman.models.returncar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.views.TitleBar;

public class PayFailActivity extends BaseActivity implements View.OnClickListener{

    private TitleBar titleBar;
    private Button repayButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        initViews();
    }
    private void initViews(){
       titleBar=(TitleBar)findViewById(R.id.title_payfail);
       repayButton=(Button)findViewById(R.id.bt_repay);
       repayButton.setOnClickListener(this);
       titleBar.setTitle("支付失败");
       titleBar.hideLeftLayout();   
    }
    @Override
    public void onClick(View v) {
        // Every click reaching this listener comes from the repay button, the only view it is
        // attached to.
        finish();
    }

}
