/*
 * Runs the main map screen, where the user finds a rental point and starts an order. BaseActivity
 * delivers a location fix to getLocation; in the open city the map is centred and UseCarPresenter
 * is asked for nearby points, which come back through showOverLays. refreshMarkers then draws one
 * marker per point, and onMarkerClick highlights a marker and fills the bottom panel. When a
 * MapStatusTimer finishes, its stored map status goes to handleMapStatus, which reverse-geocodes
 * the map centre and reloads points for that spot. The overlays, markers and markerOptions lists
 * share indices, and selectedIndex and firstLoad track the highlighted marker across reloads. The
 * screen also holds the drawer menu, the city popup, ad-image caching and the double-press exit.
 */
package com.galladex.eman.models.usecar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.galladex.eman.R;
import com.galladex.eman.adapters.CityListAdapter;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.beans.CityBean;
import com.galladex.eman.models.activity.WebViewActivity;
import com.galladex.eman.models.balance.BalanceActivity;
import com.galladex.eman.models.notify.NotifyActivity;
import com.galladex.eman.models.orderrecord.OrdersRecordActivity;
import com.galladex.eman.models.peccancyrecord.PeccancyRecordActivity;
import com.galladex.eman.models.personalcenter.PersonalCenterActivity;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;
import com.galladex.eman.models.settings.ComplaintActivity;
import com.galladex.eman.models.settings.SettingActivity;
import com.galladex.eman.models.updataservice.ADDownImageService;
import com.galladex.eman.models.updataservice.CheckUserOrderService;
import com.galladex.eman.models.updataservice.UpdateService;
import com.galladex.eman.models.usecar.bean.AdBean;
import com.galladex.eman.models.usecar.bean.OverLayBean;
import com.galladex.eman.mybaidumaputils.MyBaiduMapUtils;
import com.galladex.eman.net.ConnectionChangeReceiver;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.utils.StatusBarUtil;
import com.galladex.eman.views.TitleBar;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for UseCarPresenter, the location listener for BaseActivity, the network
 * listener for the receiver and the click listener for the map markers and most buttons, so most
 * callbacks arrive here.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener,
		BaseActivity.MyLocationLisenter, UseCarContract.UseCarView, ConnectionChangeReceiver.OnNetListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; only
     * REQUEST_SETTING's result changes any state here.
     */
    private static final int REQUEST_ORDERS_RECORD = 1002;
    private static final int REQUEST_SETTING = 1003;

    public static String DOT_ID_EXTRA = "dotId";
	private ImageView noOpenCityImage;

	/**
	 * Points from the last non-empty showOverLays; after refreshMarkers, entry i is drawn by
	 * markers entry i and is the point whose index goes into that marker's bundle.
	 */
	List<OverLayBean> overlays;
	/**
	 * Kept across refreshes and reused by position; when fewer points arrive, entries past
	 * overlays.size() stay in the list but are not added to the map.
	 */
	private List<MarkerOptions> markerOptions;
	/**
	 * Point of the last tapped station marker, read from the marker's bundle; the navigation
	 * button reads it, so it stays null until a station has been tapped.
	 */
	private OverLayBean selectedBean;

	private TextView userNameText;
	private TextView nameText;
	private TextView addressText;
	private TextView distanceText;

	private TextView statusText;

	UseCarPresenter presenter;

	public final static int REQUEST_PERSONAL_CENTER = 1000;
	public final static int REQUEST_ALT = 1001;

	private ImageView locationButton;

	private UiSettings uiSettings;

	/**
	 * Own position in LatLng form, set only in moveToLocation and reused by the locate button to
	 * re-centre the map.
	 */
	private LatLng currentLatLng;

	private View overlayView;

	private MyBaiduMapUtils mapUtils;

	PopupWindow cityPopup;

	private View mainView;

	/**
	 * Cancelled and cleared in onDestroy so a pending finish cannot reach the map after the screen
	 * is gone.
	 */
	MapStatusTimer mapStatusTimer;
	/**
	 * Full path of the cached ad image under the external cache folder; showAd checks whether it
	 * exists and deleteAdImage matches it in the media store.
	 */
	private String adImagePath;
	private File adImageFile;
	private AdBean adBean;

	TitleBar titleBar;
	private ImageView personalPicView;
	private ImageView navButton;
	DrawerLayout drawerLayout;

	private RelativeLayout mapContainer;

	private RelativeLayout balanceLayout;
	private RelativeLayout accidentLayout;
	private RelativeLayout authenticationLayout;
	private RelativeLayout ordersLayout;
	private RelativeLayout notifyLayout;
	private RelativeLayout invoiceLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout serviceLayout;
	private LinearLayout addressLayout;

	private Button startUseCarButton;
	private View leftMenuView;
	private LinearLayout leftMenuLayout;

    /**
     * Receives message 0, which handleBackPress posts two seconds after the first back press.
     */
    Handler handler = new ActivityHandler(this);

	/**
	 * True while no marker has been highlighted since the last showOverLays; onMarkerClick uses it
	 * to choose whether a previous highlight must be undone.
	 */
	boolean firstLoad = true;
	/**
	 * Set once handleMapStatus has run for a moved map; from then on showOverLays no longer starts
	 * the order-check service.
	 */
	boolean mapStatusChanged = false;

	private MapView mapView;
	BaiduMap baiduMap;
	/**
	 * Static, so the first-press state belongs to the class rather than to this screen instance.
	 */
	static boolean backPressed = false;
	/**
	 * Last usable fix; handleMapStatus writes the map centre into it, so after a pan, distances
	 * and the navigation start are measured from the map centre, not from the device.
	 */
	BDLocation location;
	/**
	 * Own-position marker options, added again after each baiduMap.clear() in refreshMarkers and
	 * dataFail so the own marker survives a redraw.
	 */
	private OverlayOptions myLocationOverlay;
	private List<Marker> markers;
	private LinearLayout cityNoOpenLayout;
	/**
	 * Filled by initCities before the grid adapter is built, and shown in that order.
	 */
	List<CityBean> cities = new ArrayList<>();
	/**
	 * Index of the highlighted marker in markers and overlays; it is only valid once firstLoad has
	 * become false.
	 */
	int selectedIndex;

	boolean dataLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// myReceiver comes from BaseActivity; this routes netOk and netNo here, while the receiver
		// itself is registered in onResume and unregistered in onStop.
		myReceiver.setOnNetListener(this);
		initView();
	}

	/**
	 * Binds the views of activity_main and of the separately inflated left_menu layout, builds the
	 * city popup and the map settings, and attaches every listener before initLocation starts the
	 * location and data loads that call back into these views.
	 */
	@SuppressWarnings("deprecation")
	protected void initView() {
		leftMenuView = LayoutInflater.from(this).inflate(R.layout.left_menu, null);
		titleBar = (TitleBar) findViewById(R.id.title_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.dl_main);
		startUseCarButton = (Button) findViewById(R.id.bt_start_usecar);
		addressLayout = (LinearLayout) findViewById(R.id.lt_main_addressmsg);
		addressText = (TextView) findViewById(R.id.tv_main_address);
		nameText = (TextView) findViewById(R.id.tv_main_name);
		distanceText = (TextView) findViewById(R.id.tv_main_distance);
		locationButton = (ImageView) findViewById(R.id.iv_main_location);
		navButton = (ImageView) findViewById(R.id.iv_main_nav);
		mapContainer = (RelativeLayout) findViewById(R.id.baidu_allview);
		balanceLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_balance);
		accidentLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_accident);
		authenticationLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_rn_authentication);
		statusText = (TextView) leftMenuView.findViewById(R.id.tv_left_status);
		ordersLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_oredersrecord);
		notifyLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_notify);
		invoiceLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_invoice);
		settingLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_setting);
		serviceLayout = (RelativeLayout) leftMenuView.findViewById(R.id.rt_menu_service);
		personalPicView = (ImageView) leftMenuView.findViewById(R.id.iv_personal_pic);
		userNameText = (TextView) leftMenuView.findViewById(R.id.tv_user);
		leftMenuLayout = (LinearLayout) findViewById(R.id.left_menu);

		mapView = (MapView) findViewById(R.id.bmapView);
		// This second, unattached copy of activity_main is only used as the parent view handed to
		// cityPopup.showAtLocation.
		mainView = LayoutInflater.from(this).inflate(R.layout.activity_main,
				null);
		View cityView = LayoutInflater.from(this).inflate(
				R.layout.citychange_popuplayout, null);
		GridView gridView = (GridView) cityView.findViewById(R.id.gridview);
		TextView cancelButton = (TextView) cityView.findViewById(R.id.btn_cancle);
		cityNoOpenLayout = (LinearLayout) findViewById(R.id.city_noopen);
		noOpenCityImage = (ImageView) findViewById(R.id.iv_noopen_city);
		Button goComplainButton = (Button) findViewById(R.id.btn_gocomplain);

		// The popup fills the screen; the true passed here for focus is then overridden by
		// setFocusable(false), and outside touches do not dismiss it.
		cityPopup = new PopupWindow(cityView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		cityPopup.setContentView(cityView);
		cityPopup.setFocusable(false);
		cityPopup.setOutsideTouchable(false);

		// Must run before the adapter is created, because CityListAdapter receives the cities list
		// itself.
		initCities();
		gridView.setAdapter(new CityListAdapter(this, cities));
		setCityGridListener(gridView);

		cityPopup.setOnDismissListener(new PopupDismissListener(this));

		// The lists and the presenter are created before initLocation below, which calls presenter
		// methods whose callbacks write into these lists.
		overlays = new ArrayList<>();
		markers = new ArrayList<>();
		presenter = new UseCarPresenter(this, this);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		leftMenuView.setLayoutParams(params);
		leftMenuLayout.addView(leftMenuView);

		mapView.showZoomControls(false);

		baiduMap = mapView.getMap();

		// Hides whatever built-in widget the MapView holds at child index 1, but only when it is
		// an ImageView or ZoomControls, so any other child type is left alone.
		View child = mapView.getChildAt(1);
		if (child != null &&
				(child instanceof ImageView
						|| child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}

		uiSettings = baiduMap.getUiSettings();
		// Rotation and tilt gestures and 3D buildings are turned off, so the map stays a flat,
		// unrotated view for the station markers.
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		baiduMap.setBuildingsEnabled(false);

		titleBar.setTitle("电动侠出行");
		titleBar.setLeftIcon(R.mipmap.ic_personal_center);
		titleBar.setRightIcon(R.mipmap.ic_main_activity);
		titleBar.showRightLayout();
		titleBar.showRightIcon();
		titleBar.showCity();
		titleBar.setCityClickListener(this);

		navButton.setOnClickListener(this);
		titleBar.setLeftClickListener(this);
		titleBar.setRightClickListener(this);
		locationButton.setOnClickListener(this);
		startUseCarButton.setOnClickListener(startClickListener);

		balanceLayout.setOnClickListener(this);
		accidentLayout.setOnClickListener(this);
		authenticationLayout.setOnClickListener(this);
		ordersLayout.setOnClickListener(this);
		notifyLayout.setOnClickListener(this);
		invoiceLayout.setOnClickListener(this);

		personalPicView.setOnClickListener(this);

		settingLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		leftMenuLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		goComplainButton.setOnClickListener(this);

		// Locked closed, so a swipe cannot open the drawer; it opens only through openDrawer in
		// the layout_left click, since programmatic calls still work under this lock mode.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		drawerLayout.setDrawerListener(drawerListener);

		baiduMap.setOnMarkerClickListener(this);

		adImagePath = getExternalCacheDir().getPath() + "/eman/emanAd.jpg";

		// Runs last so that every view and listener exists before the first location or data
		// callback arrives.
		initLocation();

		bindMapStatusListener();
	}

	/**
	 * Field initialisers run when the activity is constructed, before onCreate, so these listeners
	 * already exist when initView attaches them.
	 */
	private DrawerLayout.DrawerListener drawerListener = new DrawerStateListener(this);
	private View.OnClickListener startClickListener = new ConfirmOrderClickListener(this);

	private void setCityGridListener(GridView gridView) {
        gridView.setOnItemClickListener(new CityItemClickListener(this));
    }

	@Override
	public void setstatusBar() {
		setStatusBarColor(0);
	}


    private void setStatusBarColor(int alpha) {
		StatusBarUtil.setColorForDrawerLayout(this,
				(DrawerLayout) findViewById(R.id.dl_main), getResources().getColor(R.color.main), alpha);

	}

    private void bindMapStatusListener() {
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
	}

	private void onMapStatusChange(MapStatus mapStatus) {
		handleMapStatus(mapStatus);
	}

	/**
	 * Does nothing beyond a toast until a first fix exists. Otherwise it overwrites location with
	 * the map centre, asks Geocoder for one address, puts its locality in the title bar, reloads
	 * points only for the open city and toggles the map or placeholder view. An empty result shows
	 * a network error, and an IOException is only printed, leaving the title unchanged.
	 */
	private void handleMapStatus(MapStatus mapStatus) {
		LatLng latLng = mapStatus.target;
		double lat = latLng.latitude;
		double lon = latLng.longitude;
		if (location != null) {
			location.setLatitude(lat);
			location.setLongitude(lon);
			mapStatusChanged = true;
			Geocoder geo = new Geocoder(this);
			try {
				List<Address> list = geo.getFromLocation(lat, lon, 1);
				if (list != null && list.size() > 0) {
					Address address = list.get(0);
					if (address != null && address.getLocality() != null) {
						titleBar.setCity(address.getLocality());

						// Points are requested only for the open city; any other locality just
						// switches to the not-open placeholder through updateCityView.
						if ("天津市".equals(address.getLocality())) {
							presenter.loadNearbyPoints(lat + "", lon + "");
						}
						updateCityView(address.getLocality());
					}
				} else {
					showNetError("");
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			showButtomToast("定位失败!");
		}
	}

	/**
	 * The listener is set before reGetLocation so the fix reaches getLocation; the progress bar
	 * shown here is hidden later by showOverLays or by the not-open branch of handleLocation.
	 */
	private void initLocation() {
		setMyLocationLisenter(this);
		showProgressBar(true);
		reGetLocation();
		presenter.loadUserInfo();
		presenter.loadAds();
		startUpdateService();
	}




	void startUpdateService() {
		Intent intent = new Intent(this, UpdateService
				.class);
		// Asks UpdateService to run in its foreground mode, with EXTRA_BACKGROUND false.
		intent.putExtra(UpdateService.EXTRA_BACKGROUND, false);
		startService(intent);
	}

	public void startCheckOrderService() {
		Intent intent = new Intent(this, CheckUserOrderService
				.class);
		startService(intent);
	}

	/**
	 * A coordinate equal to Double.MIN_VALUE is treated as no fix; then, or when the city is null,
	 * location and the title keep their old values and the progress bar stays up.
	 */
	@Override
	public void getLocation(BDLocation loc) {
		locationButton.setVisibility(View.VISIBLE);
		if (loc.getLatitude() != Double.MIN_VALUE && loc.getLongitude() != Double.MIN_VALUE) {
			location = loc;
			if (loc.getCity() != null) {
				titleBar.setCity(loc.getCity());

				handleLocation(loc);

			}
		}
	}

	/**
	 * Caller guarantees a non-null city. In the open city the map is centred and points are
	 * loaded, and the progress bar waits for showOverLays; elsewhere the placeholder is shown at
	 * once and the order check starts without any points.
	 */
	private void handleLocation(BDLocation loc) {
		if ("天津市".equals(loc.getCity().trim())) {
			moveToLocation(location);
			presenter.loadNearbyPoints(location.getLatitude() + "", location.getLongitude() + "");
		} else {

			showProgressBar(false);
			updateCityView(loc.getCity());
			startCheckOrderService();
		}
	}

	/**
	 * firstLoad is reset because refreshMarkers rebuilds the markers list. An empty or null list
	 * skips refreshMarkers, so the map keeps its previous markers while overlays is emptied. The
	 * order-check service starts here only for loads that happen before the map was ever moved.
	 */
	@Override
	public void showOverLays(List<OverLayBean> list) {
		dataLoaded = true;
		overlays.clear();
		showProgressBar(false);
		showContent();
		firstLoad = true;
		if (list == null || list.size() == 0) {
		} else {
			overlays.addAll(list);
			refreshMarkers();
		}
		if (!mapStatusChanged) {
			startCheckOrderService();
		}
	}

	@Override
	public void showUserInfo(UserInfoBean mUserInfoBean) {
		if (mUserInfoBean != null) {
			int state = mUserInfoBean.getState();
			switch (state) {
				case 1:
					statusText.setText("未认证");
					statusText.setTextColor(getResources().getColor(R.color.small_text));
					break;
				case 2:
					statusText.setText("审核中");
					statusText.setTextColor(getResources().getColor(R.color.rnaing));
					break;
				case 3:
					statusText.setText("已审核");
					statusText.setTextColor(getResources().getColor(R.color.main));
					break;
				case 4:
					statusText.setText("未通过");
					statusText.setTextColor(getResources().getColor(R.color.red));
					break;
				default:
					statusText.setText("");
					break;
			}
		}
	}

	@Override
	public void showAd(AdBean mAdBean) {

		adBean = mAdBean;
		adImageFile = new File(adImagePath);
		LogUtils.e("lv", "showAd");

		if (adBean.getEndTime() == null) {
			if (TextUtils.equals(adBean.getImgUrl(), LeTravelApplication.getSharePreferenceUtils(this).getAdImgUrl())) {
				if (!adImageFile.exists()) {
					downloadAd(false, adBean);
				}
			} else {
				downloadAd(true, adBean);
			}
		} else {
			long newAdTime = Long.parseLong(formatAdTime(adBean.getEndTime()));
			String oldAdTime = LeTravelApplication.getSharePreferenceUtils(this).getAdTime();
			if (!TextUtils.isEmpty(oldAdTime)) {
				long oldTime = Long.parseLong(formatAdTime(oldAdTime));
				if (oldTime == newAdTime) {
					if (!adImageFile.exists()) {
						downloadAd(false, adBean);
					}
				} else {
					downloadAd(true, adBean);
				}
			} else {
				if (adImageFile.exists()) {
					downloadAd(true, adBean);
				} else {
					downloadAd(false, adBean);
				}
			}
		}

	}

	/**
	 * With a null image URL nothing is downloaded, so a call with isDelete true only removes the
	 * old image.
	 */
	private void downloadAd(boolean isDelete, AdBean mAdBean) {
		if (isDelete)
			deleteAdImage();
		if (mAdBean.getImgUrl() != null) {
			ADDownImageService.start(this,
					getExternalCacheDir().getPath() + "/eman/",
					mAdBean.getImgUrl(), mAdBean.getEndTime(),
					mAdBean.getContentUrl());
		}
	}

	/**
	 * Asks the media provider to delete the image row whose _data column equals adImagePath, then
	 * broadcasts a scan request for the cache folder so the media index is told about the change.
	 */
	private void deleteAdImage() {
		Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = getContentResolver();
		resolver.delete(
				imagesUri,
				"_data='" + adImagePath + "'", null);
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(getExternalCacheDir().getPath() + "/eman/"));
		mediaScanIntent.setData(uri);
		sendBroadcast(mediaScanIntent);
		LogUtils.e("lv", "删除原图");
	}

	@Override
	public void showFail(int code, String msg) {
		// For code 283 the saved ad time, detail URL and image URL are blanked and the cached
		// image removed, so the next showAd finds nothing saved to match; every other code goes to
		// the BaseActivity handling.
		if (code == 283) {
			LeTravelApplication.getSharePreferenceUtils(this).saveAdTime("");
			LeTravelApplication.getSharePreferenceUtils(this).saveAdDetailUrl("");
			LeTravelApplication.getSharePreferenceUtils(this).saveAdImgUrl("");
			deleteAdImage();
		} else {
			super.showFail(code, msg);
		}
	}


	/**
	 * Draws the own-position marker at z-index 101, above the station markers at 100, and centres
	 * the map at zoom 16; the options are kept so later redraws can add the marker again.
	 */
	void moveToLocation(BDLocation location) {
		currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		BitmapDescriptor myLocationBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_me_location);
		myLocationOverlay = new MarkerOptions().position(currentLatLng).icon(myLocationBitmap).zIndex(101);
		baiduMap.addOverlay(myLocationOverlay);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 16.0f));
	}

	/**
	 * Lazily creates one overlay view and one map helper, and every marker icon is rendered
	 * through this same shared view.
	 */
	void initOverlayResources() {
		if (overlayView == null)
			overlayView = LayoutInflater.from(this).inflate(R.layout.my_overlay_view, null);
		if (mapUtils == null)
			mapUtils = new MyBaiduMapUtils();
	}

	/**
	 * Clears the map and the markers list, adds the own marker back, then gives each point a
	 * marker whose bundle holds the point and its index. markerOptions is reused by position: with
	 * 3 kept options and 5 points, options 0 to 2 are moved and options 3 and 4 are created; with
	 * 5 options and 3 points only options 0 to 2 are drawn. The bottom panel is hidden because any
	 * earlier highlight is lost in the redraw.
	 */
	public void refreshMarkers() {
		initOverlayResources();
		addressLayout.setVisibility(View.INVISIBLE);
		startUseCarButton.setVisibility(View.INVISIBLE);
		// 先清除图层
		if (overlays == null || overlays.size() < 0) {
			return;
		} else {
			baiduMap.clear();
			markers.clear();
			baiduMap.addOverlay(myLocationOverlay);
			if (markerOptions == null || markerOptions.size() == 0) {
				markerOptions = new ArrayList<>();
			}

			if (markerOptions.size() == 0) {
				// 从零添加marker
				for (int i = 0; i < overlays.size(); i++) {
					LatLng point = new LatLng(overlays.get(i).getLatitude(), overlays.get(i).getLongitude());
					// 构建MarkerOption，用于在地图上添加Marker
					MarkerOptions option = new MarkerOptions().icon(mapUtils.getBitmapDescriptor(this, overlayView, overlays.get(i), false)).zIndex(100).draggable(false);
					option.position(point);
					// 在地图上添加Marker，并显示
					Marker marker = (Marker) baiduMap.addOverlay(option);
					markerOptions.add(option);
					// The distance is set before the point is put into the bundle, so the panel
					// can read it after a tap.
					overlays.get(i).setDistance(formatDistance(point));
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", overlays.get(i));
					bundle.putInt("index", i);
					marker.setExtraInfo(bundle);
					markers.add(marker);
				}
			} else if (overlays.size() > markerOptions.size()) {
				// 原来的update，多的add
				for (int i = 0; i < markerOptions.size(); i++) {
					LatLng point = new LatLng(overlays.get(i).getLatitude(), overlays.get(i).getLongitude());
					markerOptions.get(i).position(point);
					Marker marker = (Marker) baiduMap.addOverlay(markerOptions.get(i));
					marker.setIcon(mapUtils.getBitmapDescriptor(this, overlayView, overlays.get(i), false));
					Bundle bundle = new Bundle();
					overlays.get(i).setDistance(formatDistance(point));
					bundle.putSerializable("info", overlays.get(i));
					bundle.putInt("index", i);
					marker.setExtraInfo(bundle);
					markers.add(marker);
				}
				for (int i = markerOptions.size(); i < overlays.size(); i++) {
					LatLng point = new LatLng(overlays.get(i).getLatitude(), overlays.get(i).getLongitude());
					// 构建MarkerOption，用于在地图上添加Marker
					MarkerOptions option = new MarkerOptions().icon(mapUtils.getBitmapDescriptor(this, overlayView, overlays.get(i), false)).zIndex(100).draggable(false);
					option.position(point);
					// 在地图上添加Marker，并显示
					Marker marker = (Marker) baiduMap.addOverlay(option);
					markerOptions.add(option);
					Bundle bundle = new Bundle();
					overlays.get(i).setDistance(formatDistance(point));
					bundle.putSerializable("info", overlays.get(i));
					bundle.putInt("index", i);
					marker.setExtraInfo(bundle);
					markers.add(marker);
				}
			} else {
			//原来的update，多的remove
				for (int i = 0; i < overlays.size(); i++) {
					LatLng point = new LatLng(overlays.get(i).getLatitude(), overlays.get(i).getLongitude());
					markerOptions.get(i).position(point);
					Marker marker = (Marker) baiduMap.addOverlay(markerOptions.get(i));
					marker.setIcon(mapUtils.getBitmapDescriptor(this, overlayView, overlays.get(i), false));
					Bundle bundle = new Bundle();
					overlays.get(i).setDistance(formatDistance(point));
					bundle.putSerializable("info", overlays.get(i));
					bundle.putInt("index", i);
					marker.setExtraInfo(bundle);
					markers.add(marker);
				}
			}

		}
	}

	/**
	 * Returns an empty string for a null point and needs location to be non-null. Distances above
	 * 1000 m show one decimal in kilometres, so 1234.5 gives "1.2公里"; otherwise whole metres, so
	 * 850.4 gives "850米", and 999.6 rounds to "1000米".
	 */
	private String formatDistance(LatLng point) {
		String distance = "";
		if (point != null) {
			double distance_double = DistanceUtil.getDistance(new LatLng(location.getLatitude(), location.getLongitude()), point);
			DecimalFormat df = new DecimalFormat("0");
			if (distance_double > 1000) {
				distance = new DecimalFormat("0.0").format(distance_double / 1000) + "公里";
			} else {
				distance = df.format(distance_double) + "米";
			}
		}
		return distance;
	}

	/**
	 * firstLoad is reset to true on every showOverLays, so the first click after a reload does not
	 * try to restore a stale selectedIndex. That index could point past the rebuilt markers list.
	 * The own-location marker carries no extra info and is not a station, so its tap is not handled.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getExtraInfo() == null) {
			return false;
		}
		selectedBean = (OverLayBean) marker.getExtraInfo().getSerializable("info");

		if (firstLoad) {
			selectedIndex = marker.getExtraInfo().getInt("index");
			marker.setIcon(mapUtils.getBitmapDescriptor(this, overlayView, selectedBean, true));
			marker.setZIndex(101);
			firstLoad = false;
		} else {
			// Before highlighting the new marker, the old one gets its plain icon back and drops
			// to z-index 100, under the highlighted one at 101.
			OverLayBean lastBean = (OverLayBean) markers.get(selectedIndex).getExtraInfo().getSerializable("info");
			markers.get(selectedIndex).setIcon(mapUtils.getBitmapDescriptor(this, overlayView, lastBean, false));
			markers.get(selectedIndex).setZIndex(100);
			marker.setIcon(mapUtils.getBitmapDescriptor(this, overlayView, selectedBean, true));
			marker.setZIndex(101);
			selectedIndex = marker.getExtraInfo().getInt("index");
		}
		// Reads the car count through selectedIndex, relying on overlays and markers sharing
		// indices. A count such as "3" shows the name, address and distance and enables the start
		// button; null, "0" or an empty string hide the panel and show a disabled button instead.
		if (overlays.get(selectedIndex).getCarcount() != null && !overlays.get(selectedIndex).getCarcount().equals("0") && !overlays.get(selectedIndex).getCarcount().equals("")) {
			addressLayout.setVisibility(View.VISIBLE);
			startUseCarButton.setVisibility(View.VISIBLE);
			nameText.setText(selectedBean.getName());
			addressText.setText(selectedBean.getAddress());
			distanceText.setText(selectedBean.getDistance());
			startUseCarButton.setBackgroundResource(R.drawable.shape_main_have);
			startUseCarButton.setText("立即用车");
			startUseCarButton.setEnabled(true);
			startUseCarButton.setTextColor(getResources().getColor(R.color.white));
		} else {
			addressLayout.setVisibility(View.INVISIBLE);
			startUseCarButton.setVisibility(View.VISIBLE);
			startUseCarButton.setBackgroundResource(R.drawable.shape_main_null);
			startUseCarButton.setText("当前网点没有可用车辆");
			startUseCarButton.setEnabled(false);
			startUseCarButton.setTextColor(getResources().getColor(R.color.main));
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id for the map buttons, the title bar, the city popup and each drawer
		// entry; an id not listed here does nothing.
		switch (v.getId()) {
			case R.id.btn_gocomplain:
				Intent complainIntent = new Intent();
				complainIntent.setClass(this, ComplaintActivity.class);
				startActivity(complainIntent);
				break;
			// currentLatLng is set only by moveToLocation, so it is null until a location in the
			// open city has been handled; until then the map is not moved.
			case R.id.iv_main_location:
				reGetLocation();
				if (currentLatLng != null) {
					baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 16.0f));
				}
				break;
			case R.id.iv_main_nav:
				// Starts navigation from location, which may hold the map centre after a pan, to
				// the last tapped station; both must be set before the button is pressed.
				navigationLocationApp(location.getLatitude(),
						location.getLongitude(), "",
						selectedBean.getLatitude(),
						selectedBean.getLongitude(), selectedBean.getName(), 2);
				break;
			case R.id.iv_personal_pic:
				Intent intent = new Intent();
				intent.setClass(this, PersonalCenterActivity.class);
				startActivityForResult(intent, REQUEST_PERSONAL_CENTER);
				break;
			case R.id.btn_cancle:
				cityPopup.dismiss();
				break;
			case R.id.rt_menu_balance:
				Intent balanceIntent = new Intent();
				balanceIntent.setClass(this, BalanceActivity.class);
				startActivity(balanceIntent);
				break;
			case R.id.rt_rn_authentication:
				Intent rnIntent = new Intent(this, RNAuthenticationActivity.class);
				startActivity(rnIntent);
				break;
			case R.id.rt_menu_oredersrecord:
				Intent ordersRecordIntent = new Intent();
				ordersRecordIntent.setClass(this, OrdersRecordActivity.class);
				startActivityForResult(ordersRecordIntent, REQUEST_ORDERS_RECORD);
				break;
			case R.id.rt_menu_accident:
				Intent alterIntent = new Intent();
				alterIntent.setClass(this, PeccancyRecordActivity.class);
				startActivity(alterIntent);
				break;
			case R.id.rt_menu_notify:
				Intent notifyIntent = new Intent();
				notifyIntent.setClass(this, NotifyActivity.class);
				startActivity(notifyIntent);
				break;
			case R.id.rt_menu_invoice:
				showButtomToast("功能开发中");
				break;
			case R.id.rt_menu_service:
				drawerLayout.closeDrawer(leftMenuLayout);
				showDialog("联系客服", "400-000-0000", new CallServiceClickListener(this));
				break;
			case R.id.rt_menu_setting:
				Intent settingIntent = new Intent();
				settingIntent.setClass(this, SettingActivity.class);
				startActivityForResult(settingIntent, REQUEST_SETTING);
				break;
			case R.id.layout_left:
				drawerLayout.openDrawer(leftMenuLayout);
				refreshUserInfo();
				break;
			case R.id.custom_action_bar_select_city:
				// Toggles the city popup, darkening the status bar with alpha 80 only when it
				// opens.
				if (cityPopup.isShowing()) {
					cityPopup.dismiss();
				} else {
					setStatusBarColor(80);
					cityPopup.showAtLocation(mainView, Gravity.CENTER,0, 0);
				}
				break;

			case R.id.layout_right:
				Intent webIntent = new Intent();
				webIntent.setClass(this, WebViewActivity.class);
				webIntent.putExtra(WebViewActivity.EXTRA_URL, ApiUrls.activityPageUrl);
				webIntent.putExtra(WebViewActivity.EXTRA_TITLE_FLAG, "活动");
				startActivity(webIntent);
				break;
			}
	}

	/**
	 * Dials only when CALL_PHONE is already granted; otherwise nothing happens and no permission
	 * is requested here.
	 */
	final void callPhone(String phoneNum) {
		//用intent启动拨打电话
		Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)  == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
	}

    @Override
    protected void onPause() {
        // The MapView's own pause is forwarded before the activity pauses.
        mapView.onPause();
        super.onPause();

        com.umeng.analytics.MobclickAgent.onResume(this);
    }

	/**
	 * Rebuilds the drawer's name and status labels from the values stored in shared preferences. A
	 * null or empty token shows the login prompt and clears the status. A status that fails to
	 * parse is caught and leaves the old label in place, and state 3 shows a separate red label
	 * while no hand-held ID image is stored.
	 */
	private void refreshUserInfo() {
		if (LeTravelApplication.getSharePreferenceUtils(this).getToken() != null && !LeTravelApplication.getSharePreferenceUtils(this).getToken().equals("")) {
			if (LeTravelApplication.getSharePreferenceUtils(this).getUserNumber() != null) {
				if (LeTravelApplication.getSharePreferenceUtils(this).getUserNumber().equals("")) {
					userNameText.setText("请登录");
				} else {
					userNameText.setText(LeTravelApplication.getSharePreferenceUtils(this).getUserNumber());
				}
			}

			if (LeTravelApplication.getSharePreferenceUtils(this).getUserStatus() != null) {
				try {
					int state = Integer.parseInt(LeTravelApplication.getSharePreferenceUtils(this).getUserStatus());
					switch (state) {
						case 1://未认证
							statusText.setText("未认证");
							statusText.setTextColor(getResources().getColor(R.color.small_text));
							break;
						case 2://审核中
							statusText.setText("审核中");
							statusText.setTextColor(getResources().getColor(R.color.rnaing));
							break;
						case 3://已认证
							if (TextUtils.isEmpty(LeTravelApplication.getSharePreferenceUtils(this).getHandIdCarImg())) {
								statusText.setText("待补齐");
								statusText.setTextColor(getResources().getColor(R.color.red));
							} else {
								statusText.setText("已审核");
								statusText.setTextColor(getResources().getColor(R.color.main));
							}
							break;
						case 4://未通过
							statusText.setText("未通过");
							statusText.setTextColor(getResources().getColor(R.color.red));
							break;
						default:
							statusText.setText("");
							break;
					}
				} catch (Exception e) {

				}

			}
		} else {
			userNameText.setText("请登录");
			statusText.setText("");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPause(this);

		// The receiver and filter come from BaseActivity; this registration is paired with the
		// unregister in onStop.
		registerReceiver(myReceiver, filter);
		mapView.onResume();
		refreshUserInfo();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(myReceiver);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// My-location is turned off before teardown. The MapView is then destroyed and cleared,
		// the timer is cancelled, and pending HTTP requests tagged with this class are dropped.
		baiduMap.setMyLocationEnabled(false);
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}

		if (mapUtils != null) {
			mapUtils = null;
		}

		if (mapStatusTimer != null) {
			mapStatusTimer.cancel();
			mapStatusTimer = null;
		}

		HttpEngine.cancelRequest(MainActivity.class);
	}

	@Override
	public void loginOk() {
		super.loginOk();
		// After a login, the order-check service is started again for the user now logged in.
		startService(new Intent(this, CheckUserOrderService.class));
	}

	/**
	 * Back always returns true, so the system default is never used for it. It closes the drawer if
	 * open, and otherwise asks for a second press within the handler delay before exiting. Other keys
	 * go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerOpen(leftMenuLayout)) {
				drawerLayout.closeDrawers();
			} else {
				handleBackPress();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void timeOutFail() {
		super.timeOutFail();
		// On a timeout, offers a retry dialog; what each button does is set by the listener
		// objects passed in.
		showDialog("", "网络连接失败，请重试", "重试", "", false, new RegetLocationClickListener(this), new NoOpClickListener(this), new DialogCancelListener(this));
	}

	@Override
	public void netOk() {

	}

	@Override
	public void netNo() {

	}

	/**
	 * The first press sets the static flag, shows a toast and posts message 0 with a 2000 ms
	 * delay; a press while the flag is still set finishes the screen and exits the app. This
	 * method only sets the flag and never clears it.
	 */
	private void handleBackPress() {
		if (!backPressed) {
			backPressed = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
			LeTravelApplication.getInstance().exitApp();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a logout result from settings changes anything: the drawer closes and the labels
		// return to the logged-out state.
		if (requestCode == REQUEST_ALT) {

		} else if (requestCode == REQUEST_ORDERS_RECORD) {
		} else if (requestCode == REQUEST_SETTING) {
			if(resultCode == SettingActivity.RESULT_LOGGED_OUT){
				drawerLayout.closeDrawer(leftMenuLayout);
				userNameText.setText("请登录");
				statusText.setText("");
			}

		}

	}

	@Override
	public void dataFail() {
		// The map is cleared after a failed data load, but the own-position marker is drawn again
		// so the user still sees where they are.
		super.dataFail();
		baiduMap.clear();
		baiduMap.addOverlay(myLocationOverlay);
	}

	/**
	 * Builds the two grid entries: the open city with its centre, and a second entry at 0,0 with a
	 * placeholder label.
	 */
	private void initCities() {
		CityBean city = new CityBean();
		city.setLat(39.104691);
		city.setLon(117.195853);
		city.setName("天津市");

		CityBean cityNoOpen = new CityBean();
		cityNoOpen.setLat(0);
		cityNoOpen.setLon(0);
		cityNoOpen.setName("暂缓开通");

		cities.add(city);
		cities.add(cityNoOpen);
	}

	/**
	 * The city must be non-null, since it is trimmed. Only the open city shows the map; any other
	 * value hides the map container and loads the placeholder image with Glide.
	 */
	public void updateCityView(String city) {
		if ("天津市".equals(city.trim())) {
			cityNoOpenLayout.setVisibility(View.GONE);
			mapContainer.setVisibility(View.VISIBLE);
		} else {
			com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.ic_city_noopen)).into(noOpenCityImage);
			cityNoOpenLayout.setVisibility(View.VISIBLE);
			mapContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Converts "yyyy-MM-dd HH:mm:ss" into a digit-only "yyyyMMddHHmmss" string so two end times
	 * can be compared as longs. Example: "2020-01-02 13:04:05" becomes 20200102130405. If parsing
	 * fails, "0" is returned, a time long past.
	 */
	public static String formatAdTime(String date) {
		// Both formatters use the default locale and time zone, so the digits produced match the
		// input fields one for one.
		SimpleDateFormat digitsFormat = new SimpleDateFormat("yyyyMMddHHmmss");

		SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dtime = null;
		try {
			dtime = serverFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "0";
		}

		return digitsFormat.format(dtime);

	}

	/**
	 * A countdown that carries one map status; onTick does nothing, and only when it finishes is
	 * that stored status passed on to onMapStatusChange.
	 */
	class MapStatusTimer extends CountDownTimer {

		MapStatus mapStatus;

		/**
		 * @param millisInFuture    The number of millis in the future from the call
		 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
		 *                          is called.
		 * @param countDownInterval The interval along the way to receive
		 *                          {@link #onTick(long)} callbacks.
		 */
		public MapStatusTimer(MapStatus mapStatus, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.mapStatus = mapStatus;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			cancel();
			// Hands over the status captured at construction, so camera moves after the timer was
			// created are not seen here.
			onMapStatusChange(mapStatus);
		}
	}
}
