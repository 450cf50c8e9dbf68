/*
 * Bottom sheet offering three nickname-status choices. Its views are built in onCreate, so they
 * exist only once the dialog is first shown. Each tap calls the matching NickStatusListener method
 * and then cancels the dialog. setListener must be called before any choice is tapped, since
 * onClick calls the listener directly.
 */
package com.galladex.eman.models.personalcenter.dialog;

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

public class NickStatusDialog extends Dialog implements View.OnClickListener {

	private NickStatusListener listener;
	private TextView maleView;
	private TextView femaleView;
	private TextView secrecyView;
	private final Context context;

	public NickStatusDialog(Context context) {
		super(context, R.style.selectorDialog);

		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_prefixes, null);
		setContentView(view);
		maleView = (TextView) view.findViewById(R.id.item_popupwindows_male);
		femaleView = (TextView) view
				.findViewById(R.id.item_popupwindows_female);
		secrecyView = (TextView) view
				.findViewById(R.id.item_popupwindows_secrecy);

		maleView.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		secrecyView.setOnClickListener(this);

		Window dialogWindow = getWindow();
		// Anchors the window to the bottom of the screen and gives it the mystyle animation.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.mystyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Stretches the window to the full screen width in pixels, for example 1080 on a display
		// 1080 pixels wide.
		lp.width = context.getResources().getDisplayMetrics().widthPixels;
		dialogWindow.setAttributes(lp);
	}

	public void setListener(NickStatusListener listener) {
		this.listener = listener;
	}

	public interface NickStatusListener {

		void onFemaleSelected();

		void onSecrecySelected();

		void onMaleSelected();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_popupwindows_male:
			listener.onMaleSelected();
			break;
		case R.id.item_popupwindows_female:
			listener.onFemaleSelected();
			break;
		case R.id.item_popupwindows_secrecy:
			listener.onSecrecySelected();
			break;

		default:
			break;
		}
		// Closes the dialog after the listener call, whichever choice was tapped.
		cancel();
	}

}
