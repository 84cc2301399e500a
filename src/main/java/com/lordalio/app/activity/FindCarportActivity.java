/*
 * Shows a map for finding parking spaces near a place, lists them in an expandable list grouped by
 * location, and leads the user to booking. The map camera drives the flow: each time a camera move
 * finishes, the spaces around the new centre are fetched from the server, shown in the list and
 * handed to the cluster overlay. When the server reports nothing, communities with no rented
 * spaces within 1500 are fetched instead. The centre can move from a single location fix, the
 * place passed in the intent, a picked autocomplete tip or a geocoded name. On resume a prompt bar
 * checks login and car-owner status, and the detail dialog's confirm sends the chosen space and
 * the time range to payment or to login.
 */
package com.lordalio.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.AutoCompeleteAdapter;
import com.lordalio.app.adapter.FindCarportExpListAdapter;
import com.lordalio.app.customwidgets.MapRipple;
import com.lordalio.app.customwidgets.PromptTitle;
import com.lordalio.app.dialog.CarportDetailDialog;
import com.lordalio.app.dialog.StartEndTimePicker;
import com.lordalio.app.entity.Account;
import com.lordalio.app.entity.AutoCompletePlaceEntity;
import com.lordalio.app.entity.CarAuthRecord;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.Community;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.SearchCarport;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.gaodemap.cluster.ClusterClickListener;
import com.lordalio.app.gaodemap.cluster.ClusterItem;
import com.lordalio.app.gaodemap.cluster.ClusterOverlay;
import com.lordalio.app.gaodemap.cluster.ClusterRender;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.AMapLocationClientUtil;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ScreenUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity itself implements the map, location, input-tip, text, geocode and cluster
 * callbacks, so one instance is both the screen and the listener that the AMap objects call back
 * into.
 */
public class FindCarportActivity extends BaseActivity implements AMapLocationListener, LocationSource, Inputtips.InputtipsListener, TextWatcher,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, ClusterRender, ClusterClickListener {

    private String TAG = "FindCarportActivity";
    MapView mMapView;
    private UserDetail userDetail;
    /**
     * Zoom level for jumping to a location fix or a chosen place; a geocoded name is animated to
     * at zoom 15 instead.
     */
    private static final int ZOOM_TO = 14;
    private AMap aMap;
    private AMapLocation aMapLocation;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient = null;
    /**
     * Set by the map through activate and cleared by deactivate or stopLocation; onLocationChanged
     * only forwards a fix while this is non-null.
     */
    private OnLocationChangedListener mListener = null;
    private boolean isFirstLoc = true;
    ImageView btnBack;
    AutoCompleteTextView atvPlaceseek;
    private AutoCompeleteAdapter compeleteAdapter;
    private List<AutoCompletePlaceEntity> placeEntityList = new ArrayList<>();
    TextView btnInfoseek, tvTitle, tvName, tvPrice;
    PromptTitle ptPrompt;
    RelativeLayout rlToolbar;
    /**
     * Subscription of the latest carport search, kept so that a new search can cancel the one
     * still running and only the newest camera position fills the list.
     */
    private Subscription subscribe;
    private boolean isCarAuth = false;
    private String token;
    private Account account;
    /**
     * The verifyPhone, verifyCarAuth and verifyDeposite values match case labels 1, 2 and 3 in the
     * prompt's click handler, which open login, owner certification and deposit payment
     * respectively.
     */
    private int verifyPhone = 1;
    private int verifyCarAuth = 2;
    private int verifyDeposite = 3;
    /**
     * Which step the prompt bar leads to. It stays 0 until a check sets it, and 0 matches no case,
     * so a click then does nothing.
     */
    private int verifyLevel;
    LinearLayout llResult;
    private GeocodeSearch geocoderSearch;
    /**
     * Becomes true once the auto-shown detail dialog has been dismissed, so later search results
     * stop popping it up again.
     */
    private boolean isShowYuDing = false;
    /**
     * Collects every marker added through drawMarkerOnMap.
     */
    private List<Marker> allMarks = new ArrayList<>();
    /**
     * Subscription of the non-rented community query, cancelled before each new query.
     */
    private Subscription subscribeRentOut;
    private ClusterOverlay mClusterOverlay;
    private FindCarportExpListAdapter expListAdapter;
    TextView etTimeseek;
    LinearLayout inputLinear;
    CardView cardView;
    StartEndTimePicker dateTimePickerDialog;
    /**
     * The chosen place, from the intent or a picked tip. While non-null, search results
     * auto-select and show the first space; emptying the search field clears it.
     */
    AutoCompletePlaceEntity autoPlace;
    /**
     * Together with startDate and endDate, this holds the time range shown in the time field and
     * passed on to PayInfoActivity; it is filled from the intent or from the time picker.
     */
    String strTime;
    Date startDate;
    Date endDate;
    /**
     * The space that the detail dialog's confirm button sends to payment; it is set by
     * updateTuijian and by clicking a single-carport marker.
     */
    CarportDetail selectCarportDetail;
    ExpandableListView expandableListView;
    private CarportDetailDialog dialog;
    ImageView ivCarportStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_carport);
        ButterKnife.bind(this);
        // Must run before initMapView and initView, which read autoPlace and strTime.
        initDataFromIntent();
        // initMapView creates aMap, geocoderSearch and mClusterOverlay, which later callbacks use.
        initMapView(savedInstanceState);
        initView();
        // Nested scrolling on a list view only exists from Lollipop on, so older devices skip the
        // call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            expandableListView.setNestedScrollingEnabled(true);
        }
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        // Read again on every resume, so returning from the login or certification screens
        // refreshes the prompt bar.
        token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        userDetail = MyApplication.getInstance().getUserDetail();
        // An empty token is treated as not logged in. With a token, the owner check runs and hides
        // the prompt only when an auth record comes back.
        if (TextUtils.isEmpty(token)) {
            ptPrompt.setVisibility(View.VISIBLE);
            ptPrompt.setContent("您尚未完成手机验证，请先进行手机验证", "登录");
            verifyLevel = verifyPhone;
        } else {
            getCarAuth();
        }

        // The listener is set again on every resume. It reads verifyLevel at click time, so it
        // follows whichever check ran last.
        ptPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (verifyLevel) {
                    case 1:
                        startActivity(new Intent(FindCarportActivity.this, LoginActivity.class));
                        break;
                    case 2:
                        //先做车主认证
                        startActivity(new Intent(FindCarportActivity.this, RealnameActivity.class));
                        break;
                    case 3:
                        //先交押金
                        startActivity(new Intent(FindCarportActivity.this, DepositeActivity.class));
                        break;
                }
            }
        });
    }


    private void initMapView(Bundle savedInstanceState) {

        mMapView.onCreate(savedInstanceState);
        // The map is fetched once from the view; the null check keeps a later call from replacing
        // it.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        //隐藏放大缩小
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        //设置位置
        aMap.setLocationSource(this);
        // Enabling my-location makes the map call activate with its listener, which
        // onLocationChanged later needs to pass fixes on.
        aMap.setMyLocationEnabled(true);

        // Camera moves trigger every server search, through onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        //聚合
        mClusterOverlay = new ClusterOverlay(getApplicationContext(), aMap);
        // Both cluster rendering and cluster clicks come back to this activity, in getDrawAble and
        // onClick.
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
        // Starts a single location fix, or jumps to the chosen place (which needs the overlay).
        startLocation();
    }

    private void startLocation() {
        // The client is built with a one-shot option, so each startLocation call gives one fix,
        // which arrives in onLocationChanged.
        mlocationClient = AMapLocationClientUtil.createLocationClient(getApplicationContext(),
                AMapLocationClientUtil.createOnceOption(), this);

        // A passed-in place with coordinates takes priority over the device location, and no fix
        // is requested in that case. A tip without a point falls back to a location fix.
        if (autoPlace != null && autoPlace.getTip().getPoint() != null) {
            LatLonPoint latLonPoint = autoPlace.getTip().getPoint();
            moveMapToLocation(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        } else {
            mlocationClient.startLocation();
        }
    }

    /**
     * 镜头移动
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Marks the overlay as cancelled before the request; each result path sets this back to
        // false before handing over new data.
        mClusterOverlay.setCanceled(true);
        LatLng target = cameraPosition.target;
        // Searches around the new camera centre for page 0 with 20 items. The service takes
        // longitude before latitude.
        searchFromServer(target.longitude, target.latitude, 0, 20);
    }

    //获取车主认证
    private void getCarAuth() {

        // Looks up the owner certification record for the current user. A null record means no
        // certification: it shows the prompt and sets verifyLevel to 2. Any record hides the
        // prompt.
        ServiceManager.getInstance().getUserService()
                .carOwnerAuthStatus(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<CarAuthRecord>defaultResultSchedulers())
                .subscribe(new MySubscriber<CarAuthRecord>(MyApplication.getContext()) {
                    @Override
                    public void onNext(CarAuthRecord carAuthRecord) {
                        if (carAuthRecord == null) {
                            isCarAuth = false;
                            ptPrompt.setVisibility(View.VISIBLE);
                            ptPrompt.setContent("您尚未完成车主验证，请先进行车主验证", "认证");
                            verifyLevel = verifyCarAuth;
                        } else {
                            isCarAuth = true;
                            ptPrompt.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //拿押金
    private void getDeposite() {
        ServiceManager.getInstance().getAccountService()
                .findMoney(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<Account>defaultResultSchedulers())
                .subscribe(new MySubscriber<Account>(context) {
                    @Override
                    public void onNext(Account account) {
                        if (account != null) {
                            FindCarportActivity.this.account = account;
                            // A missing deposit, or one of zero or less, counts as unpaid: 0.00
                            // shows the deposit prompt, while 100 hides it. A null account is
                            // handled the same way as unpaid.
                            if (account.getCarDeposit() == null || account.getCarDeposit().floatValue() <= 0) {
                                ptPrompt.setVisibility(View.VISIBLE);
                                ptPrompt.setContent("您尚未完成缴纳押金，请您尽快缴纳押金", "交押金");
                                verifyLevel = verifyDeposite;
                            } else {
                                ptPrompt.setVisibility(View.GONE);
                            }
                        } else {
                            ptPrompt.setVisibility(View.VISIBLE);
                            ptPrompt.setContent("您尚未完成缴纳押金，请您尽快缴纳押金", "交押金");
                            verifyLevel = verifyDeposite;
                        }
                    }
                });
    }

    public void initView() {
        // Prefills the time and place fields with what the intent carried.
        if (!TextUtils.isEmpty(strTime))
            etTimeseek.setText(strTime);

        if (this.autoPlace != null)
            atvPlaceseek.setText(autoPlace.getName());

        ViewGroup.LayoutParams layoutParams = inputLinear.getLayoutParams();
        // The search box size follows the screen width: on a 1080 px wide screen it is 720 by 216
        // px.
        layoutParams.width = ScreenUtil.getScreenWidth(this) * 2 / 3;
        layoutParams.height = ScreenUtil.getScreenWidth(this) / 5;
        inputLinear.setLayoutParams(layoutParams);

        // The adapter starts with no data; searchFromServer fills it later.
        expListAdapter = new FindCarportExpListAdapter(this, null);
        WrapperExpandableListAdapter wrapperExpandableListAdapter = new WrapperExpandableListAdapter(
                expListAdapter);
        // The list view gets the wrapper, while every data call in this class goes straight to
        // expListAdapter.
        expandableListView.setAdapter(wrapperExpandableListAdapter);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // A group is a SearchCarport location and its children are carport details.
                // Clicking a child marks it selected, fills the summary card and opens its detail
                // dialog; returning true marks the click as handled.
                Object child = expListAdapter.getChild(groupPosition, childPosition);
                SearchCarport searchCarport = (SearchCarport) expListAdapter.getGroup(groupPosition);
                Double latitude = searchCarport.getLatitude();
                Double longitude = searchCarport.getLongitude();
                updateTuijian(groupPosition, childPosition, child, latitude, longitude);
                // The dialog receives the same child again, read from the adapter's data list by
                // the same two indexes.
                showCarportDetailDialog(expListAdapter.getDatas().get(groupPosition).getCarportDetailList().get(childPosition));
                return true;
            }
        });
    }

    /**
     * 显示详情对话框
     *
     * @param carportDetail
     */
    private void showCarportDetailDialog(CarportDetail carportDetail) {
        // The dialog is built once and reused, and later calls only swap its data.
        // searchFromServer may have built it first; its confirm behaviour is the same.
        if (dialog == null) {
            dialog = new CarportDetailDialog(context) {
                @Override
                public void onOkClicked() {
                    // Confirming without a token or user detail opens login. Otherwise it sends
                    // selectCarportDetail rather than the dialog's own data, so callers set
                    // selectCarportDetail before showing the dialog.
                    if (TextUtils.isEmpty(token) || MyApplication.getInstance().getUserDetail() == null) {
                        FindCarportActivity.this.startActivity(new Intent(FindCarportActivity.this.context, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(FindCarportActivity.this.context, PayInfoActivity.class);
                        intent.putExtra("data", selectCarportDetail);
                        intent.putExtra("startTime", startDate);
                        intent.putExtra("endTime", endDate);
                        intent.putExtra("strTime", strTime);
                        FindCarportActivity.this.startActivity(intent);
                    }
                }
            };
        }
        dialog.setDatas1(carportDetail);
        // Avoids calling show on a dialog already on screen; its content was still updated on the
        // line above.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void updateTuijian(int groupPosition, int childPosition, Object child, Double latitude, Double longitude) {
        // A null child leaves the selection and the summary card unchanged.
        if (child != null) {
            CarportDetail carportDetail = (CarportDetail) child;
            // Both indexes go to the adapter so it can draw the chosen row, and
            // notifyDataSetChanged redraws the list.
            expListAdapter.setSelectGroupIndex(groupPosition);
            expListAdapter.setSelectChildGroupIndex(childPosition);
            expListAdapter.notifyDataSetChanged();

            String recommondation = "用户选择";
            // Only the first child of the first group is labelled as the best recommendation; any
            // other pick is labelled as the user's choice. For example, (0, 1) is a user choice.
            if (groupPosition == 0 && childPosition == 0) {
                recommondation = "最优推荐";
            }

            tvTitle.setText(recommondation);
            tvName.setText(carportDetail.getName());
            tvPrice.setText(carportDetail.getCalculateNote());
            selectCarportDetail = carportDetail;
        }
    }


    /**
     * 搜索
     *
     * @param longitude
     * @param latitude
     * @param page
     * @param pageSize
     */
    public void searchFromServer(final Double longitude, final Double latitude, Integer page,
                                 Integer pageSize) {
        // Cancelling the old subscription drops a stale response: if the user pans twice quickly,
        // only results for the second position reach the list.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = ServiceManager.getInstance().getUserService()
                .findCarport(longitude, latitude, page, pageSize)
                .compose(TransformUtils.<ListEntity<SearchCarport>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<SearchCarport>>(context) {

                    public MapRipple mapRipple;

                    // The empty onStart and onCompleted overrides mean nothing extra runs when the
                    // request starts or finishes.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to MySubscriber, then the empty onCompleted runs.
                        super.onError(e);
                        onCompleted();
                    }

                    @Override
                    public void onNext(ListEntity<SearchCarport> listEntity) {
                        // The list always shows the latest result, even an empty one.
                        expListAdapter.setDatas(listEntity.getLists());
                        // If at least one location came back, the results go to the cluster
                        // overlay. When a place was chosen, the first space of the first location
                        // is also auto-selected and the dialog opens.
                        if (listEntity.getLists().size() != 0) {
                            List<CarportDetail> carportDetailList = listEntity.getLists().get(0).getCarportDetailList();
                            mClusterOverlay.setCanceled(false);
                            mClusterOverlay.setDataOld(listEntity.getLists());
                            if (null != autoPlace) {
                                //最优推荐
                                updateTuijian(0, 0, carportDetailList.get(0), listEntity.getLists().get(0).getLatitude(),
                                        listEntity.getLists().get(0).getLongitude());

                                //dialog
                                if (FindCarportActivity.this.dialog == null) {
                                    FindCarportActivity.this.dialog = new CarportDetailDialog(FindCarportActivity.this.context) {
                                        @Override
                                        public void onOkClicked() {
                                            if (TextUtils.isEmpty(token) || MyApplication.getInstance().getUserDetail() == null) {
                                                FindCarportActivity.this.startActivity(new Intent(FindCarportActivity.this.context, LoginActivity.class));
                                            } else {
                                                Intent intent = new Intent(FindCarportActivity.this.context, PayInfoActivity.class);
                                                intent.putExtra("data", selectCarportDetail);
                                                intent.putExtra("startTime", startDate);
                                                intent.putExtra("endTime", endDate);
                                                intent.putExtra("strTime", strTime);
                                                FindCarportActivity.this.startActivity(intent);
                                            }
                                        }
                                    };
                                }

                                // The dismiss listener is set on each result. Once the user closes
                                // the dialog, isShowYuDing stays true, and later results only
                                // update the summary card.
                                FindCarportActivity.this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        isShowYuDing = true;
                                    }
                                });
                                if (!isShowYuDing) {
                                    // The dialog is shown with the first location and index 0.
                                    FindCarportActivity.this.dialog.setDatas(listEntity.getLists().get(0), 0);
                                    if (!FindCarportActivity.this.dialog.isShowing()) {
                                        FindCarportActivity.this.dialog.show();
                                    }
                                }
                            }
                        }

                        // A total of zero shows a toast, hands the empty list to the overlay and
                        // then looks for nearby communities with no rented spaces.
                        if (listEntity.getTotelSize() == 0) { //数据为空

                            ToastUtil.showShort(MyApplication.getContext(), "更多车位，敬请期待");

                            mClusterOverlay.setCanceled(false);
                            mClusterOverlay.setDataOld(listEntity.getLists());
                            searchNotRentOutFromServer(longitude, latitude, 1500);

                        }
                        // One notify at the end covers the new data set as well as any
                        // auto-selection made above.
                        expListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Delegates to getNotRentCommunities with the same coordinates.
     */
    private void searchNotRentOutFromServer(double longitude, double latitude, int radiuanm) {
        getNotRentCommunities(longitude, latitude);
    }

    private void initListener() {
        // The activity handles its own text changes; afterTextChanged turns them into input-tip
        // requests.
        atvPlaceseek.addTextChangedListener(FindCarportActivity.this);  //自动补充脚本初始化
    }

    /**
     * Click dispatcher that tells the back button, search button, time field and status icon apart
     * by view id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_infoseek:
                seekByname();
                break;
            case R.id.et_timeseek:
                // The picker is built once. Each selection writes the formatted range into the
                // field and keeps the text and both dates for PayInfoActivity.
                if (dateTimePickerDialog == null) {
                    dateTimePickerDialog = new StartEndTimePicker(this, new StartEndTimePicker.OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected(String strStartDay, Date startTime, String strEndTime, Date endTime) {
                            etTimeseek.setText(FormatUtil.format2Time(startTime, endTime));
                            strTime = etTimeseek.getText().toString();
                            startDate = startTime;
                            endDate = endTime;
                        }
                    });
                }
                closeIme();
                dateTimePickerDialog.show();
                break;
            case R.id.iv_map_carport_status:
                showCarportStatusMenu();
                break;
        }
    }

    /**
     * 根据名称来进行搜索地址
     */
    private void seekByname() {
        // Blank or whitespace-only input does nothing. Otherwise the trimmed text is geocoded
        // within the city stored under Params.GPSLOCATION, and onGeocodeSearched moves the camera.
        if (!TextUtils.isEmpty(atvPlaceseek.getText().toString().trim())) {
            String s = atvPlaceseek.getText().toString().trim();
            GeocodeQuery geocodeQuery = new GeocodeQuery(s, SPUtil.getValue(MyApplication.getContext(),
                    Params.GPSLOCATION, ""));
            geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        mMapView.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        this.destroyLocation();

        // The overlay is only released if it was created.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        // Detaches the text listener added in initListener.
        atvPlaceseek.removeTextChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 方便释放资源
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * 获取地图的中心点
     */
    public LatLng getMapCenterPoint() {
        // The centre is the view's x/y offset plus half its width and height. For example, a view
        // at (0, 200) sized 1080 by 1600 gives (540, 1000), which the projection turns into a
        // coordinate.
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();

        int x = (int) (mMapView.getX() + (right - left) / 2); //获得中心点的屏幕坐标x
        int y = (int) (mMapView.getY() + (bottom - top) / 2); //获得中心点的屏幕坐标y

        Projection projection = aMap.getProjection();
        LatLng centerGeoPoint = projection.fromScreenLocation(new Point(x, y));

        return centerGeoPoint;
    }

    //定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored until the map has activated the location source. Error code 0 means
        // success; any other code is only logged.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                this.aMapLocation = aMapLocation;

                //设置定位成功后回调接口
                mListener.onLocationChanged(aMapLocation);
                aMap.setLocationSource(FindCarportActivity.this);
                // The camera move ends in onCameraChangeFinish, which runs the carport search
                // around the fix.
                moveMapToLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 移动到指定经纬度
     *
     * @param latitude
     * @param longitude
     */
    private void moveMapToLocation(Double latitude, Double longitude) {
        // Jumps without animation at zoom 14, then asks the overlay to add its marker at the
        // screen centre.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), ZOOM_TO));
        mClusterOverlay.addMarkerInScreenCenter();
    }

    /**
     * 在地图中心点添加一个点
     */
    private void addMarkerInScreenCenter(LatLng after) {
        // Converts the camera target to pixels and pins a marker there by pixel position, so it
        // stays at that screen point while the map moves underneath.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        Marker customMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.tubiao03)));

        //设置Marker在屏幕上,不跟随地图移动
        customMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // Nulling the client and option makes a second call a no-op.
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // 停止定位
        mListener = null;
        // Clearing mListener first means onLocationChanged drops any fix that arrives late.
        if (mlocationClient != null)
            mlocationClient.stopLocation();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map calls this once my-location is enabled. The listener it passes receives fixes so
        // that the map can draw the user's position.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    // ---------------以下为自动搜索补充车位scripts------------/

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        // 1000 is AMap's success code. Each response builds a fresh list, and each entry holds the
        // tip's name, district plus address, and the tip itself.
        if (1000 == resultCode) {
            //正确返回
            placeEntityList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Tip tip = list.get(i);
                AutoCompletePlaceEntity placeEntity = new AutoCompletePlaceEntity();
                placeEntity.setName(tip.getName());
                // District and address are joined with no separator.
                placeEntity.setAddress(tip.getDistrict() +
                        tip.getAddress());
                placeEntity.setTip(tip);
                placeEntityList.add(placeEntity);
            }


            // The adapter and item click handler are set up on the first successful response only;
            // later responses just replace the adapter's list.
            if (compeleteAdapter == null) {
                compeleteAdapter = new AutoCompeleteAdapter(placeEntityList, this);
                atvPlaceseek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AutoCompletePlaceEntity item = (AutoCompletePlaceEntity) compeleteAdapter.getItem(position);
                        //点击后设置补齐的文字
                        atvPlaceseek.removeTextChangedListener(FindCarportActivity.this);
                        atvPlaceseek.setText(item.getName());
                        atvPlaceseek.addTextChangedListener(FindCarportActivity.this);
                        autoPlace = item;
                        atvPlaceseek.setSelection(atvPlaceseek.getText().length());
                        // A tip without a point only fills the field and sets autoPlace; the map
                        // stays where it is.
                        if (item.getTip().getPoint() != null) {
                            moveMapToLocation(item.getTip().getPoint().getLatitude(), item.getTip().getPoint().getLongitude());
                        }
                        closeIme();
                    }
                });
                atvPlaceseek.setAdapter(compeleteAdapter);
            }

            compeleteAdapter.setPlaceList(placeEntityList);


        } else {
            //访问错误
            ToastUtil.showShort(this, resultCode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each non-blank change sends a new tip request limited to the stored city; the responses
        // arrive in onGetInputtips.
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            InputtipsQuery inputquery = null;
            try {
                inputquery = new InputtipsQuery(newText,
                        SPUtil.getValue(MyApplication.getContext(), Params.GPSLOCATION, ""));
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(this, inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a completely empty field clears autoPlace. Whitespace-only text keeps autoPlace but
        // sends no query.
        if (s.length() == 0) {
            autoPlace = null;
        }

    }

    /**
     * The extras written here use the same keys that initDataFromIntent reads.
     */
    public static void startActivity(Fragment fragment, String strTime, Date startTime, Date endTime, AutoCompletePlaceEntity autoCompletePlaceEntity) {
        Intent intent = new Intent(fragment.getActivity(), FindCarportActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("strTime", strTime);
        intent.putExtra("autoPlace", autoCompletePlaceEntity);
        fragment.startActivity(intent);
    }

    private void initDataFromIntent() {
        // Each extra is read only if present, so a missing one leaves its field unchanged.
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
            autoPlace = (AutoCompletePlaceEntity) getIntent().getParcelableExtra("autoPlace");
        }
    }

    //地图上的自定义view的截图转bitmap
    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its own preferred size. Layout at that
        // size has to come before the drawing cache is built and returned.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    /**
     * 在地图上画一个标记
     *
     * @param latLng
     * @param title
     */
    private Marker drawMarkerOnMap(LatLng latLng, Bitmap bitmap, String title) {
        // Returns null if there is no map or no position. Anchor (1, 1) puts the icon's
        // bottom-right corner on the position, and each marker is also recorded in allMarks.
        if (aMap == null || latLng == null) return null;
        Marker mMoveMarker;
        mMoveMarker = aMap.addMarker(new MarkerOptions()
                .anchor(1.0f, 1.0f)
                .position(latLng)
                .title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        allMarks.add(mMoveMarker);
        return mMoveMarker;
    }

    /**
     * 获取未出租小区车位
     *
     * @param longitude
     * @param latitude
     */
    private void getNotRentCommunities(double longitude, double latitude) {
        // Cancels any pending community query. A result with Params.SUCCESSDATACODE goes to the
        // overlay as community data; other codes are ignored.
        if (subscribeRentOut != null) subscribeRentOut.unsubscribe();
        // Asks for communities within 1500 of the point, passing longitude before latitude.
        subscribeRentOut = ServiceManager.getInstance().getCarportService()
                .getNotRentOutCommunity(1500, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<Community>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<Community>> listResult) {
                        if (listResult.getCode() == Params.SUCCESSDATACODE) {

                            mClusterOverlay.setCanceled(false);
                            mClusterOverlay.setDataCommunity(listResult.getData().getLists());
                        }

                    }
                });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
//        解析result获取坐标信息
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(),
                        address.getLatLonPoint().getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    private void showCarportStatusMenu() {
        // The menu is inflated anew on each call. The background drawable, together with focusable
        // and outside-touchable, lets a touch outside close it. It drops below the status icon,
        // shifted 80 px left and 15 px down.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_carport_status, null);
        PopupWindow popupWindow =new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(ivCarportStatus,-80,15);
    }

    @Override
    public int getDrawAble(int clusterNum) {
        // Returns 0 for every cluster size.
        return 0;
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // A marker object is either a whole location (SearchCarport), which narrows the list to
        // that location through setDatas1, or a single space (CarportDetail), which becomes the
        // selection and opens its dialog. Any other object only shows the info window.
        if (aMap != null) {
            marker.showInfoWindow();
            Object object = marker.getObject();

            if (object instanceof SearchCarport) {
                SearchCarport searchCarport = (SearchCarport) object;
                expListAdapter.setDatas1(searchCarport);
                expListAdapter.notifyDataSetChanged();

            } else if (object instanceof CarportDetail) {
                selectCarportDetail = (CarportDetail) object;
                showCarportDetailDialog(selectCarportDetail);
            }

        }
    }
}
