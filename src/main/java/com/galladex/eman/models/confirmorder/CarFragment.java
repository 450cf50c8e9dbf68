/*
 * Shows one car as a pager page. initView reads the CarDetailBean passed under the "info"
 * argument, finds the views and hands the bean to bindCar. bindCar loads the model photo through
 * Glide and fills in the plate, range, seats and cases, the name and the price line.
 */
package com.galladex.eman.models.confirmorder;

import android.widget.ImageView;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseFragment;
import com.galladex.eman.models.confirmorder.beans.CarDetailBean;

public class CarFragment extends BaseFragment {

	private ImageView carIcon;
	private TextView plateNumberText, batteryText, structureText, typeText,
			priceText;

	@Override
	protected int getLayoutId() {
		return R.layout.item_frgament;
	}

	@Override
	protected void initView() {
		// The "info" argument must be set before the view is built; ConfirmOrderActivity puts one
		// car here for each page it creates.
		CarDetailBean car = (CarDetailBean) getArguments().getSerializable(
				"info");
		carIcon = (ImageView) findViewById(R.id.iv_con_car_icon);
		plateNumberText = (TextView) findViewById(R.id.tv_con_car_number);
		batteryText = (TextView) findViewById(R.id.tv_con_car_battery);
		structureText = (TextView) findViewById(R.id.tv_con_car_structure);
		typeText = (TextView) findViewById(R.id.tv_con_car_type);
		priceText = (TextView) findViewById(R.id.tv_con_car_price);
		bindCar(car);
	}

	@Override
	protected void loadData() {
	}

	public void bindCar(CarDetailBean car) {
		// thumbnail(0.1f) lets Glide show a tenth-size version of the photo first while the full
		// image loads.
		com.bumptech.glide.Glide.with(getActivity()).load(car.getAndroidModelPhoto()).thumbnail(0.1f).into(carIcon);
		plateNumberText.setText(car.getVehiclePlateId());
		batteryText.setText(car.getLifeMileage() + "公里");
		structureText.setText(car.getSeatingNum() + "座 " + car.getCasesNum()
				+ "厢");
		typeText.setText(car.getName());
		// With a base price of 0.5 and a km price of 1.2 this reads "¥0.5/分钟+¥1.2/公里", a
		// per-minute charge plus a per-kilometre charge.
		priceText
				.setText("¥" + car.getBasePrice() + "/分钟+¥" + car.getKmPrice() + "/公里");
	}
}
