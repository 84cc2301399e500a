/*
 * Shows parking spaces (carports) around the map centre, both as clustered markers on an AMap view
 * and as a grouped list in a bottom sheet, and lets the user book one. onCreate reads the time
 * range and an optional chosen place from the intent, then either centres on that place or starts
 * a one-shot location fix. Each finished camera move calls searchFromServer, which feeds the
 * result to both the cluster overlay and the list adapter. Tapping a list child or a marker stores
 * selectCarportDetail and opens the detail dialog. Its OK button sends that carport and the shared
 * startDate, endDate and strTime on to payment, or sends the user to login first.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.AutoCompeleteAdapter;
import com.lordalio.app.adapter.CarportAdapter;
import com.lordalio.app.dialog.CarportDetailDialog;
import com.lordalio.app.dialog.StartEndTimePicker;
import com.lordalio.app.entity.AutoCompletePlaceEntity;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.gaodemap.cluster.CarportMapData;
import com.lordalio.app.gaodemap.cluster.ClusterClickListener;
import com.lordalio.app.gaodemap.cluster.ClusterItem;
import com.lordalio.app.gaodemap.cluster.ClusterOverlay;
import com.lordalio.app.gaodemap.cluster.ClusterRender;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.AMapLocationClientUtil;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

/**
 * 功能描述：含列表的高德地图界面
 */

public class MapActivity extends BaseActivity implements LocationSource,
        AMap.OnCameraChangeListener, AMapLocationListener, TextWatcher, Inputtips.InputtipsListener,
        GeocodeSearch.OnGeocodeSearchListener, ClusterRender, ClusterClickListener {
     /**
      * Fetched once from mapView in initMapView; the camera, location, cluster overlay and scale
      * lookups all go through it.
      */
     private AMap aMap;
     MapView mapView;
     CoordinatorLayout coordinatorLayout;
     ImageView iv_close;
     TextView tvTitle;
     TextView tvName;
     TextView tvPrice;
     /**
      * The sliding view that behavior controls; onWindowFocusChanged sets its height once.
      */
     RelativeLayout design_bottom_sheet;
     /**
      * Bar that fades in as the sheet nears the top of the screen; tapping it collapses the sheet.
      */
     RelativeLayout design_bottom_sheet_bar;
     ExpandableListView expandableListView;
     AutoCompleteTextView atvPlaceSeek;
     TextView tvTimeSeek;
     ImageView ivCarportStatus;
    /**
     * 是否已经设置了底部视图的高度
     */
    private boolean isSetBottomSheetHeight = false;

    /**
     * 底部滑动视图的行为助手
     * 有BottomSheetBehavior
     */
    private BottomSheetBehavior behavior;
    /**
     * Start and end of the parking period, from the intent or the time picker; sent with every
     * carport search and forwarded to PayInfoActivity.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Display text of the chosen period, shown in tvTimeSeek and forwarded with the booking.
     */
    private String strTime;
    /**
     * Place picked from the suggestions or passed in; startLocation prefers it over a GPS fix, and
     * emptying the search box clears it.
     */
    private AutoCompletePlaceEntity autoPlace;
    private GeocodeSearch geocoderSearch;
    /**
     * A new client is created on each startLocation call; destroyLocation releases the current
     * one.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Set by activate and cleared by deactivate; location results are dropped while it is null.
     */
    private OnLocationChangedListener mListener;
    private boolean isMove = false; // 手动移动地图
    /**
     * Zoom level used whenever the map is centred on a point or geocode result.
     */
    private static final int ZOOM_TO = 15;
    /**
     * 高德地图个性化标注内容的浮动控件
     */
    private ClusterOverlay mClusterOverlay;

    private boolean isMoveToCenter;
    /**
     * Half the map's diagonal in pixels; stays 0 until the first window focus change, when the
     * view has been measured.
     */
    private double r;
    private CarportAdapter expListAdapter;
    /**
     * Sent unchanged as the last argument of every carportNew request.
     */
    private String mId = "";
    private StartEndTimePicker dateTimePickerDialog;
    /**
     * Created on the first successful suggestion result; later results only replace its list.
     */
    private AutoCompeleteAdapter compeleteAdapter;

    /**
     * 车位信息的详细展示
     */
    private CarportDetailDialog dialog;
    /**
     * The carport request in flight; unsubscribed before the next one starts so that a stale
     * response cannot overwrite newer data.
     */
    private Subscription subscribe;
    /**
     * Reread on each onResume, so a login made in LoginActivity counts once the user comes back
     * here.
     */
    private String token;
    /**
     * The carport the dialog's OK button books.
     */
    private CarportDetail selectCarportDetail;

    /**
     * Startup order matters: the intent extras are read first, so that startLocation, which
     * initMapView calls once the overlay exists, moves the map to an autoPlace passed in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        initDataFromIntent();
        initMapView(savedInstanceState);
        // initView sets the place text before initListener adds the text watcher, so filling in a
        // passed place does not start a suggestion query.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // An empty token makes the dialog's OK button open the login screen instead of payment.
        token = SPUtil.getValue(MyApplication.getContext(), "token", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Location client and cluster overlay are released after the map view, and each is
        // null-checked because either may not exist yet.
        destroyLocation();
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        // Unregisters the activity as watcher of the search box.
        atvPlaceSeek.removeTextChangedListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Sizes are only known after layout, so both values are computed here, once each, instead
        // of in onCreate.
        super.onWindowFocusChanged(hasFocus);
        // 地图对角线长度的一半，作为搜索半径的像素值
        if (r <= 0) {
            // For a 1080 x 1920 map this gives sqrt(1166400 + 3686400) / 2, about 1101 px, later
            // turned into a search radius in km.
            r = Math.sqrt(mapView.getWidth() * mapView.getWidth() + mapView.getHeight() * mapView.getHeight()) / 2;
        }
        if (!isSetBottomSheetHeight) {
            //CoordinatorLayout.LayoutParams类继承MarginLayoutParams类
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) design_bottom_sheet.getLayoutParams();
            // The sheet is made as tall as the coordinator minus the top bar, e.g. 1800 - 150 =
            // 1650 px.
            params.height = coordinatorLayout.getHeight() - design_bottom_sheet_bar.getHeight();
            design_bottom_sheet.setLayoutParams(params);
            isSetBottomSheetHeight = true;
        }
    }

    /**
     * 功能：初始化地图
     *
     * @param savedInstanceState
     */
    private void initMapView(Bundle savedInstanceState) {
        // The MapView lifecycle has to start before getMap is called and before any map setting is
        // applied.
        mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        UiSettings uiSettings = aMap.getUiSettings();// 设置地图UI显示
        uiSettings.setZoomControlsEnabled(false);// 设置控制缩放按钮的显示状态
        uiSettings.setMyLocationButtonEnabled(false);// 不显示默认的定位按钮

        aMap.setLocationSource(this);// 设置地图定位资源
        // Enabling my-location after setting the source makes the map call activate, which hands
        // over the listener that onLocationChanged feeds.
        aMap.setMyLocationEnabled(true);// 触发定位并显示当前位置

        // Every camera move ends in onCameraChangeFinish, which starts a carport search for the
        // new centre.
        aMap.setOnCameraChangeListener(this);// 设置视角改变监听事件

        //创建GeocodeSearch对象
        geocoderSearch = new GeocodeSearch(this);
        //设置查询结果监听函数
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Built on the application context; the activity supplies the marker drawable and receives
        // marker clicks.
        mClusterOverlay = new ClusterOverlay(this.getApplicationContext(), aMap);
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);

        // Runs last because moveMapToLocation needs aMap and mClusterOverlay to exist.
        startLocation();
    }

    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.cp_ic_locate));
        myLocationStyle.strokeColor(ContextCompat.getColor(this,R.color.white));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(ContextCompat.getColor(this,R.color.white));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void startLocation() {
        // The client is created on every call, also from the locate button, but only started when
        // there is no place to centre on.
        mlocationClient = AMapLocationClientUtil
                .createLocationClient(this.getApplicationContext(), AMapLocationClientUtil.createOnceOption(), this);

        //如果已有手动选择的地点则优先移动到该地点，否则定位当前位置
        if (autoPlace != null && autoPlace.getTip().getPoint() != null) {
            LatLonPoint latLonPoint = autoPlace.getTip().getPoint();
            moveMapToLocation(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        } else {
            //开始定位
            mlocationClient.startLocation();
        }
    }

    private void initDataFromIntent() {
        // Each extra is optional; a missing one leaves its field null, and the key names match
        // those written by the static startActivity.
        if (getIntent().hasExtra("startTime")) {
            startDate = (Date) getIntent().getSerializableExtra("startTime");
        }
        if (getIntent().hasExtra("endTime")) {
            endDate = (Date) getIntent().getSerializableExtra("endTime");
        }
        if (getIntent().hasExtra("strTime")) {
            strTime = getIntent().getStringExtra("strTime");
        }
        if (getIntent().hasExtra("autoPlace")) {
            autoPlace = getIntent().getParcelableExtra("autoPlace");
        }
    }

    private void initView() {
        // The time text stays at its layout default when no text was passed in.
        if (!TextUtils.isEmpty(strTime)) {
            tvTimeSeek.setText(strTime);
        }
        if (autoPlace != null) {
            atvPlaceSeek.setText(autoPlace.getName());
        }
        initListView();
    }

    /**
     * 初始化可折叠的列表
     */
    private void initListView() {
        // Starts with no data; searchFromServer fills it once results arrive.
        expListAdapter = new CarportAdapter(this, null);
        WrapperExpandableListAdapter listAdapter = new WrapperExpandableListAdapter(expListAdapter);
        expandableListView.setAdapter(listAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child object drives the summary card, and the same group and child index
                // into getDatas to give the CarportDetail shown in the dialog.
                Object object = expListAdapter.getChild(groupPosition, childPosition);
                CarportMapData group = (CarportMapData) expListAdapter.getGroup(groupPosition);
                updateTuijian(groupPosition, childPosition, object, group.getLatitude(), group.getLongitude());
                showCarportDetailDialog((CarportDetail) expListAdapter.getDatas().get(groupPosition).getCarports().get(childPosition));
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void showCarportDetailDialog(CarportDetail carport) {
        // The dialog is built on first use and reused afterwards; later calls only swap its data.
        if (dialog == null) {
            initCarportDetailDialog();
        }
        selectCarportDetail = carport;
        dialog.setDatas1(carport);
        // Showing is skipped when already visible, so tapping another carport just refreshes the
        // open dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Highlights the chosen child in the adapter and fills the summary card with its name and
     * price note.
     */
    private void updateTuijian(int groupPosition, int childPosition, Object o, Double latitude, Double longitude) {
        if (o != null) {
            CarportDetail model = (CarportDetail) o;
            ((CarportAdapter) expListAdapter).setSelectGroupIndex(groupPosition);
            ((CarportAdapter) expListAdapter).setSelectChildGroupIndex(childPosition);
            expListAdapter.notifyDataSetChanged();
            // Group 0, child 0 is labelled as the best recommendation, so the label depends on the
            // order the server returns; any other pick is labelled as the user's choice.
            tvTitle.setText(groupPosition == 0 && childPosition == 0? "最优推荐" : "用户选择");
            tvName.setText(model.getName());
            tvPrice.setText(model.getCalculateNote());
            // This is the carport that the dialog's OK button sends on. It is set here by list
            // clicks and again whenever the detail dialog is shown.
            selectCarportDetail = model;
        }
    }

    /**
     * 初始化车位详细信息的弹出框
     */
    private void initCarportDetailDialog() {
        if (dialog == null) {
            dialog = new CarportDetailDialog(context) {
                @Override
                public void onOkClicked() {
                    // Booking needs both a stored token and a loaded user detail; if either is
                    // missing the user is sent to login, and the token is reread on return in
                    // onResume.
                    if (TextUtils.isEmpty(MapActivity.this.token) || MyApplication.getInstance().getUserDetail() == null) {
                        MapActivity.this.startActivity(new Intent(MapActivity.this.context, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(MapActivity.this.context, PayInfoActivity.class);
                        // Sends the current selection together with the period, so PayInfoActivity
                        // gets the same time range the search used.
                        intent.putExtra("data", selectCarportDetail);
                        intent.putExtra("startTime", startDate);
                        intent.putExtra("endTime", endDate);
                        intent.putExtra("strTime", strTime);
                        MapActivity.this.startActivity(intent);
                    }
                }
            };
        }
    }

    private void initListener() {
        // Each edit to the search box ends up in afterTextChanged, which asks for place
        // suggestions.
        atvPlaceSeek.addTextChangedListener(this);

        //初始化底部Behavior
        behavior = BottomSheetBehavior.from(design_bottom_sheet);
        //设置滑动监听
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // The bar appears only once the sheet top is within twice the bar height. With a
                // 100 px bar and the sheet top at 150 px it is shifted by 150 - 200 = -50 px, and
                // its alpha follows slideOffset, which goes from 0 when collapsed to 1 when
                // expanded.
                if (bottomSheet.getTop() < 2 * design_bottom_sheet_bar.getHeight()) {
                    design_bottom_sheet_bar.setVisibility(View.VISIBLE);
                    design_bottom_sheet_bar.setAlpha(slideOffset);
                    design_bottom_sheet_bar.setTranslationY(bottomSheet.getTop() - 2 * design_bottom_sheet_bar.getHeight());
                } else {
                    // Hidden rather than removed, so the bar keeps its height and the threshold
                    // above keeps working.
                    design_bottom_sheet_bar.setVisibility(View.INVISIBLE);
                }
            }
        });

        design_bottom_sheet_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * 把地图中心点向上移动一段距离
     *
     * @param deviation 移动的距离
     */
    private void moveMapToCenter(int deviation) {
        // Moves the map's centre point up by half the deviation. With a 1600 px tall map and a
        // deviation of 400, y = (1600 - 400) / 2 = 600 instead of 800.
        int x = mapView.getWidth() / 2;
        int y = (mapView.getHeight() - deviation) / 2;
        aMap.setPointToCenter(x, y);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once setMyLocationEnabled(true) takes effect.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive before activate or after deactivate are dropped, and so are null
        // results.
        if (mListener != null && amapLocation != null) {
            // Error code 0 means a valid fix; on any other code the map is not moved and the error
            // is only logged.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                aMap.setLocationSource(this);// 设置定位资源

                // Centres on the fix, which leads to the carport search around it.
                moveMapToLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }

    private void moveMapToLocation(Double latitude, Double longitude) {
        // Jumps without animation to ZOOM_TO, then places the overlay's centre marker at the new
        // screen centre.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),
                ZOOM_TO));
        //在屏幕中心添加标记
        mClusterOverlay.addMarkerInScreenCenter();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        isMove = true;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The zoom comes from aMap's current camera rather than the passed position and is sent to
        // the server together with the centre.
        float zoom = aMap.getCameraPosition().zoom; // 获取地图最终缩放的级别
        // Longitude goes first, matching searchFromServer's parameter order.
        searchFromServer(cameraPosition.target.longitude, cameraPosition.target.latitude, zoom);
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mlocationClient = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Blank or whitespace-only text sends no request, while the length check below still runs
        // on the untrimmed text.
        String newText = editable.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            try {
                InputtipsQuery inputQuery = new InputtipsQuery(newText,
                        SPUtil.getValue(MyApplication.getContext(), Params.GPSLOCATION, ""));
                inputQuery.setCityLimit(true);//限制在当前城市
                Inputtips inputTips = new Inputtips(MapActivity.this, inputQuery);
                inputTips.setInputtipsListener(MapActivity.this);
                inputTips.requestInputtipsAsyn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //输入框清空时清除已选择的地点
        if (editable.length() == 0) {
            autoPlace = null;
        }
    }

    /**
     * 功能：自定义返回自动搜索的列表
     *
     * @param tipList 返回的数组
     * @param rCode   返回码
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is the success code of the AMap search services; any other code is shown to the
        // user as a toast.
        if (rCode == 1000) {// 正确返回
            List<AutoCompletePlaceEntity> listString = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                Tip item = tipList.get(i);
                //将结果添加到adapter里面
                AutoCompletePlaceEntity entity = new AutoCompletePlaceEntity();
                entity.setName(item.getName());
                // District and address are joined with no separator for the suggestion's second
                // line.
                entity.setAddress(item.getDistrict() + item.getAddress());
                entity.setTip(item);
                listString.add(entity);
            }
            // The item click listener is attached together with the adapter, so it is registered
            // only once.
            if (compeleteAdapter == null) {
                compeleteAdapter = new AutoCompeleteAdapter(listString, this);
                atvPlaceSeek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        AutoCompletePlaceEntity entity = (AutoCompletePlaceEntity) compeleteAdapter.getItem(i);
                        // Setting the text triggers afterTextChanged again, which sends one more
                        // suggestion request for the chosen name.
                        atvPlaceSeek.setText(entity.getName());
                        //把光标移到输入框的文本的末尾显示，要不然文本只显示手机输入框的一小部分区域
                        atvPlaceSeek.setSelection(atvPlaceSeek.getText().length());//设置光标位置

                        autoPlace = entity;

                        // Some suggestions carry no coordinates; picking one of them sets the
                        // place text but leaves the map where it is.
                        if (entity.getTip().getPoint() != null) {
                            moveMapToLocation(entity.getTip().getPoint().getLatitude(), entity.getTip().getPoint().getLongitude());
                        }
                        closeIme();
                    }
                });
                atvPlaceSeek.setAdapter(compeleteAdapter);
            }
            compeleteAdapter.setPlaceList(listString);
        } else {
            ToastUtil.showShort(MapActivity.this, rCode);
        }
    }

    /**
     * 按输入的地名搜索地理位置
     */
    private void seekByname() {
        // Geocodes the typed text within the stored city; onGeocodeSearched moves the map.
        if (!TextUtils.isEmpty(atvPlaceSeek.getText().toString().trim())) {
            String keyWords = atvPlaceSeek.getText().toString().trim();
            // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
            GeocodeQuery query = new GeocodeQuery(keyWords,
                    SPUtil.getValue(MyApplication.getContext(), Params.GPSLOCATION, ""));

            geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 功能：搜索点后对应的地理位置编码
     *
     * @param result   地理编码结果
     * @param rCode    错误代码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {// 返回成功
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used, and the map animates to it at ZOOM_TO; on failure
                // or with no match nothing changes.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        latLng, ZOOM_TO));
            }
        }
    }

    /**
     * 根据缩放级别，计算指定半径范围内可使用的车位
     */
    public void searchFromServer(Double longitude, Double latitude, float zoom) {
        // Marks the overlay as cancelled before the old request is dropped; a non-null response
        // clears the flag again.
        mClusterOverlay.setCanceled(true);
        if (subscribe != null) {
            subscribe.unsubscribe();
        }

        // Pixel radius times metres per pixel, divided by 1000, gives km rounded to two places.
        // With r = 1101.4 px and 2.5 m/px: 2753.5 m becomes "2.75". Locale.ENGLISH keeps the
        // decimal point that Double.valueOf needs.
        double distance = Double.valueOf(String.format(Locale.ENGLISH, "%.2f", r * aMap.getScalePerPixel() / 1000));

        subscribe = ServiceManager.getInstance().getCarportService()
                .carportNew(MyApplication.getInstance().getUserDetail().getUserId(), zoom, latitude, longitude, distance,
                        FormatUtil.formatFillTime(startDate), FormatUtil.formatFillTime(endDate), mId)

                .compose(TransformUtils.<List<CarportMapData>>defaultResultSchedulers())
                .subscribe(new MySubscriber<List<CarportMapData>>(context) {
                    @Override
                    public void onNext(List<CarportMapData> response) {
                        // A null response changes nothing, while an empty list clears the overlay
                        // and hides the list.
                        if (response != null) {
                            mClusterOverlay.setCanceled(false);
                            mClusterOverlay.setData(response);

                            if (response.size() <= 0) {
                                expandableListView.setVisibility(View.GONE);
                            } else {
                                expandableListView.setVisibility(View.VISIBLE);
                                expListAdapter.setDatas(response);
                                expListAdapter.notifyDataSetChanged();
                                // Collapsing after each new result brings the list back to its
                                // peek state.
                                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to MySubscriber.
                        super.onError(e);
                    }
                });
    }

    /**
     * 车位块或者具体单位车位点击时回调的方法
     *
     * @param marker Marker对象，可以通过调用{@link Marker#getObject()}获取绑定的对象
     * @param item   {@link ClusterItem}
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> item) {
        // Level 1 markers zoom the map to 15, and level 2 markers centre on that point and search
        // at zoom 17.
        CarportMapData carport = (CarportMapData) marker.getObject();
        if (carport.getLevel() == 1) {//如果点击的是一级内容，则把地图缩放到15级
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        } else if (carport.getLevel() == 2) {//如果点击的是二级内容，则移动到该中心点并搜索范围内车位
            updateCarportListView(carport);
        } else if (marker.getObject() instanceof CarportDetail) {
            showCarportDetailDialog((CarportDetail) marker.getObject());
            dialog.setDatas1((CarportDetail) marker.getObject());
            if (!dialog.isShowing()) dialog.show();
        }
    }

    @Override
    public int getDrawAble(int clusterNum) {
        // Every cluster uses the same marker drawable, whatever its size.
        return R.drawable.map_annotation_blue;
    }

    private void updateCarportListView(CarportMapData carport) {
        moveMapToLocation(carport.getLatitude(), carport.getLongitude());
        // Searches at a fixed zoom 17 instead of the current one.
        searchFromServer(carport.getLongitude(), carport.getLatitude(), 17);
    }

    /**
     * Handles the top-bar buttons: name search, time picker, back, locate and the status menu.
     */
    @OnClick({R.id.et_timeseek, R.id.iv_back, R.id.iv_location, R.id.btn_infoseek, R.id.iv_map_carport_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_infoseek:
                seekByname();
                break;
            case R.id.et_timeseek:
                /**
                 * 选择开始结束时间
                 */
                if (dateTimePickerDialog == null) {
                    // The picker is built once; picking a period updates the shared time fields
                    // used by the next search and by booking, but does not start a search.
                    dateTimePickerDialog = new StartEndTimePicker(this, new StartEndTimePicker.OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected(String startTimeStr, Date startTime, String endTimeStr, Date endTime) {
                            String time = FormatUtil.format2Time(startTime, endTime);
                            tvTimeSeek.setText(time);

                            strTime = tvTimeSeek.getText().toString();
                            startDate = startTime;
                            endDate = endTime;
                        }
                    });
                }
                closeIme();
                dateTimePickerDialog.show();
                break;
            case R.id.iv_back:
                MapActivity.this.finish();
                break;
            case R.id.iv_location:
                // With a chosen place this centres on that place rather than on the device.
                startLocation();
                break;
            case R.id.iv_map_carport_status:
                showCarportStatusMenu();
                break;
        }
    }

    private void showCarportStatusMenu() {
        // Inflated with no parent, since the popup window holds the view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_carport_status, null);

        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        // Focusable and outside-touchable, with a background set, so a tap outside closes the
        // popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // Shown below the status icon, shifted 80 px left and 15 px down.
        popupWindow.showAsDropDown(ivCarportStatus, -80, 15);
    }

    /**
     * Packs the period, its display text and an optional place under the keys that
     * initDataFromIntent reads.
     */
    public static void startActivity(Fragment fragment, String time, Date start, Date end,
                                     AutoCompletePlaceEntity place) {
        Intent intent = new Intent(fragment.getActivity(), MapActivity.class);
        intent.putExtra("startTime", start);
        intent.putExtra("endTime", end);
        intent.putExtra("strTime", time);
        intent.putExtra("autoPlace", place);
        fragment.startActivity(intent);
    }
}
