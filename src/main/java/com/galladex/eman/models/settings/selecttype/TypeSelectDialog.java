/*
 * Shows a bottom-anchored, full-width dialog that lets the user pick a personal or company option
 * and passes the pick to a TypeSelectListener. The views are built in onCreate, which Dialog runs
 * on the first show, so the text views are null before then. A tap on either option calls the
 * listener and then cancels the dialog.
 */
package com.galladex.eman.models.settings.selecttype;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galladex.eman.R;

public class TypeSelectDialog extends Dialog implements View.OnClickListener{

    private View rootView;
    private Context context;
    private TextView personalView, companyView;
    /**
     * May be set before or after the dialog is shown, since it is read only when an option is
     * tapped.
     */
    private TypeSelectListener listener;


    public TypeSelectDialog(Context context) {
        super(context, R.style.selectorDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_type, null);
        setContentView(rootView);
        personalView = (TextView)rootView.findViewById(R.id.tv_personal);
        companyView = (TextView) rootView.findViewById(R.id.tv_company);
        personalView.setOnClickListener(this);
        companyView.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialog window to the screen's full pixel width, which together with the bottom
        // gravity above pins it along the bottom edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 1;
        window.setAttributes(lp);

    }

    public void setListener(TypeSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.tv_personal:

                // With no listener set, a tap does nothing and the dialog stays open.
                if(listener != null){
                    listener.onPersonalSelected();
                    cancel();
                }
                break;
            case R.id.tv_company:

                if(listener != null){
                    listener.onCompanySelected();
                    cancel();
                }
                break;
        }
    }

    public interface TypeSelectListener{

        public void onPersonalSelected();
        public void onCompanySelected();
    }
}
