/*
 * Shows one parking space's details and lets its owner or an authorised (shared) user raise or
 * lower its lock, while other users see a rent-in bar and a list of nearby spaces. onCreate binds
 * views, sets up the map and list, reads the space from the launching intent and starts a one-shot
 * low-power location request; the first successful fix stores the position on the application
 * object and loads nearby spaces. onResume and pull-to-refresh fetch the space again by carportId,
 * and each successful fetch replaces the data field and runs updateViews, which rebuilds
 * visibility, status colours, banner, map marker and click listeners from that record. A lock tap
 * first posts a lock record to the server and opens the lock dialog from the reply; the dialog's
 * status callback then posts a second record.
 */
package com.lordalio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.CarportDetailAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.customwidgets.MapContainer;
import com.lordalio.app.dialog.CarportOpenDialog;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车位详情.
 */
public class CarportDetailActivity extends BaseActivity implements AMapLocationListener, LocationSource {
    /**
     * Receives the activity's lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState,
     * onDestroy) below; aMap is taken from it in initGaoDeMap.
     */
    MapView mvAmapView;
    /**
     * Null until initGaoDeMap runs; updateViews uses it, which is why onCreate calls initGaoDeMap
     * before initRecycData.
     */
    private AMap aMap;
    /**
     * Created and started in onCreate and started again in every onResume; once-location mode
     * means each start gives a single result to onLocationChanged.
     */
    private AMapLocationClient mlocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;
    LinearLayout llRentIn;
    LinearLayout carportIncomeLabel;
    /**
     * The record on screen. It is replaced by the intent extra, by each refresh reply and by
     * tapping a nearby item. addLiftLockRecord, the collection handlers, the info-window click and
     * the rent/authorise listeners read this field at click time, while listeners built inside
     * updateViews use that call's parameter of the same name.
     */
    private CarportDetail data;
    LinearLayout llDetailOwnerincome;
    TextView tvRight;
    TextView tvAuthrize;
    TextView tvParkName;
    TextView tvCarportPrice;
    TextView tvRentTime;
    TextView tvDianValue;

    TextView tvPortLoc;
    TextView tvPortCengshu;
    TextView btnGetIndoorMap;
    TextView btnRentIn;
    TextView btnRentInDisable;
    TextView tvStatus;
    TextView tvShareLabel;
    TextView tvDianTitle;

    TextView tvDiscount;
    TextView btnUpLock;
    TextView btnDownLock;

    LinearLayout llNear;
    CheckBox cbCollection;
    CustomBanner mCustomBanner;
    MapContainer mcMapcontain;
    LRecyclerView lrvCarportrecycler;
    ScrollView nsScrollview;
    private KProgressHUD kProgressHUD;

    private CarportDetailAdapter homepageCarportAdapter;
    LRecyclerViewAdapter mlRecyclerViewAdapter;
    /**
     * Nearby spaces from the last successful nearbypark reply; also the list handed to the
     * adapter.
     */
    List<CarportDetail> listDetail = new ArrayList<>();

    /**
     * Cleared by the first successful fix and never set again, so only that fix stops the client
     * and loads nearby spaces; later fixes from onResume restarts do neither.
     */
    private boolean isFirstLoc = true;
    /**
     * Page size for the nearby query, which always asks from offset 0, so at most this many rows
     * are requested.
     */
    private int limit = 10;
    /**
     * First successful fix; used as the navigation start on marker click and null until that fix
     * arrives.
     */
    private AMapLocation startLocation;
    /**
     * Key for refreshData; set from the intent in initRecycData or from a tapped nearby item, and
     * 0 if neither source supplied it.
     */
    private int carportId;

    SwipeRefreshLayout srRefresh;

    private boolean isClollected = true;

    /**
     * 1 marks an authorised (shared) space. Only overwritten when the record's share is non-null,
     * so a record with null share keeps the previous record's value.
     */
    private int share = 0;
    /**
     * Built lazily by getCarportOpenDialog and reused; addLiftLockRecord reads its battery reading
     * when it exists.
     */
    CarportOpenDialog carportOpenDialog;

    /**
     * Result hook for addLiftLockRecord: onAddSuccess gets back the useId that was sent plus the
     * server result, onAddFailed gets the stream error.
     */
    interface AddControlLockRecordCallBack {
        void onAddSuccess(String useId, Result<String> result);

        void onAddFailed(Throwable e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carport_detail);
        ButterKnife.bind(this);
        initViews();
        // The MapView must get onCreate with the saved state before getMap is called in
        // initGaoDeMap.
        mvAmapView.onCreate(savedInstanceState);
        initGaoDeMap();
        initRecyclerView();
        // May call updateViews right away, which needs aMap and the list adapter, so it runs after
        // initGaoDeMap and initRecyclerView.
        initRecycData();
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Interval is 3000 ms, but once-location mode is set below, so a start call yields one fix
        // rather than a stream.
        mLocationOption.setInterval(3000);
        mLocationOption.setNeedAddress(true);
        // Mock locations are rejected.
        mLocationOption.setMockEnable(false);

        // Network location requests give up after 20000 ms.
        mLocationOption.setHttpTimeOut(20000);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(true);
        // One result per startLocation call; onResume calls startLocation again to get a fresh
        // fix.
        mLocationOption.setOnceLocation(true);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();//启动定位
        // Zoom 2 shows a wide view until moveCarerato centres on the space at zoom 12.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(2));
    }

    /**
     * Returns the single shared lock dialog, creating it and its status listener on first use. The
     * listener toasts the outcome, posts a second lock record and dismisses the dialog. useId is
     * set on every call so the record posted by the listener carries the id of the latest tap.
     */
    public CarportOpenDialog getCarportOpenDialog(String useId) {
        if (carportOpenDialog == null) {
            carportOpenDialog = new CarportOpenDialog(this);
            carportOpenDialog.setOnLockStatusChangeListener(new CarportOpenDialog.OnLockStatusChangeListener() {
                @Override
                public void onStatusChange(boolean isUp, String lockMac, int batteryCap, String useId) {
                    if (isUp)
                        ToastUtil.showShort(CarportDetailActivity.this, "升锁成功");
                    else
                        ToastUtil.showShort(CarportDetailActivity.this, "降锁成功");
                    // Result record: 2 after raising, 1 after lowering, source 1, under the
                    // dialog's current useId. Example: a raise tap posts status 4 with source 0
                    // and id T, then a successful raise posts status 2 with source 1 and the same
                    // id T.
                    addLiftLockRecord(isUp ? 2 : 1, 1, carportOpenDialog.getUseId(), new AddControlLockRecordCallBack() {
                        @Override
                        public void onAddSuccess(String useId, Result<String> result) {

                        }

                        @Override
                        public void onAddFailed(Throwable e) {

                        }
                    });
                    // Dismissed at once, without waiting for the record reply, whose callbacks do
                    // nothing.
                    carportOpenDialog.dismiss();
                }
            });
        }
        carportOpenDialog.setUseId(useId);
        return carportOpenDialog;

    }


    public void onclick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each MapView lifecycle call mirrors the activity's own, as the map SDK needs.
        mvAmapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvAmapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its state across recreation; the same bundle is passed back to
        // mvAmapView.onCreate.
        mvAmapView.onSaveInstanceState(outState);
    }

    /**
     * 启动定位
     */
    @Override
    protected void onResume() {
        // Also called directly by the nearby-item click, so switching spaces restarts location and
        // refetches the new carportId.
        super.onResume();
        mvAmapView.onResume();
        mlocationClient.startLocation();//启动定位
        // On first start this follows onCreate, so the space is fetched even when only a carportId
        // extra was given.
        refreshData();
    }

    /**
     * Left empty; positions come from mlocationClient and the map's own my-location layer is
     * turned off in initGaoDeMap.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * 初始化View.
     */
    private void initViews() {
        // refreshData stops the spinner from its onError or onCompleted handler.
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * 收藏.
     */
    private void initCollection() {
        // ferventStatus 1 means collected. On later calls the listener attached by the previous
        // call is still in place when setChecked runs, so it fires; the status checks inside it
        // turn such echoes into a progress dialog that is dismissed at once.
        if (data.getFerventStatus() == 1) {
            cbCollection.setChecked(true);
        } else {
            cbCollection.setChecked(false);
        }
        cbCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new HUD each toggle replaces the field; the collection handlers dismiss
                // whichever HUD the field holds when they finish.
                kProgressHUD = new KProgressHUD(CarportDetailActivity.this);
                kProgressHUD.show();
                if (isChecked) {
                    // The server is called only when the box disagrees with the record: checking
                    // with status 0 collects, unchecking with status 1 cancels; matching states
                    // just close the HUD.
                    if (data.getFerventStatus() == 0) {
                        doCollection(data.getCarportId(), MyApplication.getInstance().getUserDetail().getUserId());
                    } else {
                        kProgressHUD.dismiss();
                    }

                } else {
                    if (data.getFerventStatus() == 1) {
                        doCancelCollection(data.getCarportId(), MyApplication.getInstance().getUserDetail().getUserId());
                    } else {
                        kProgressHUD.dismiss();
                    }

                }
            }
        });
    }

    /**
     * 初始化RecycleView.
     */
    private void initRecyclerView() {
        mcMapcontain.setScrollView(nsScrollview);
        lrvCarportrecycler.setLayoutManager(new LinearLayoutManager(this));
        homepageCarportAdapter = new CarportDetailAdapter(this, R.layout.carport_recycleritem_homepage);
        // The wrapper adds list chrome; the position passed to its click listener indexes
        // homepageCarportAdapter.getData() directly.
        mlRecyclerViewAdapter = new MyLRecyclerAdapter(homepageCarportAdapter);
        lrvCarportrecycler.addItemDecoration(new LinearItemDecration(this, R.drawable.item_driver_line));
        lrvCarportrecycler.setAdapter(mlRecyclerViewAdapter);
        // Load-more, pull-refresh and nested scrolling are off so the fixed nearby list scrolls
        // with the enclosing ScrollView and refresh is left to srRefresh.
        lrvCarportrecycler.setLoadMoreEnabled(false);
        lrvCarportrecycler.setNestedScrollingEnabled(false);
        lrvCarportrecycler.setPullRefreshEnabled(false);
        mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switches the page to the tapped space in place: new record and id, immediate
                // redraw, refetch through onResume, then scroll back to the top.
                data = null;
                data = (CarportDetail) homepageCarportAdapter.getData().get(position);
                carportId = data.getCarportId();
                updateViews(data);
                onResume();
                nsScrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    /**
     * 刷新数据.
     */
    private void refreshData() {
        // Fetches by carportId; with this transformer the subscriber gets the CarportDetail itself
        // rather than a Result wrapper.
        ServiceManager.getInstance().getCarportService().getCarportDetail(carportId)
                .compose(TransformUtils.defaultResultSchedulers()).subscribe(new MySubscriber<CarportDetail>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The spinner is stopped on both error and completion so a pull-to-refresh never
                // stays spinning.
                if (null != srRefresh) {
                    srRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (null != srRefresh) {
                    srRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onNext(CarportDetail carportDetail) {
                // A null reply leaves the current record and views as they are.
                if (carportDetail != null) {
                    data = carportDetail;
                    updateViews(carportDetail);
                }
            }
        });
    }


    /**
     * 初始化附近地位数据.
     */
    private void initRecentlyCarports(AMapLocation location) {
        // Longitude goes before latitude here; offset 0 with limit 10 asks for the first ten
        // nearby spaces.
        ServiceManager.getInstance().getUserService().nearbypark(location.getLongitude(), location.getLatitude(), 0, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<CarportDetail>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<CarportDetail>> result) {
                        // On a success code the adapter's rows are replaced by the reply's list;
                        // on any other code the old rows stay and a toast reports the failure.
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            if (listDetail != null) {
                                listDetail.clear();
                            }
                            listDetail = result.getData().getLists();
                            homepageCarportAdapter.clearDataList();
                            homepageCarportAdapter.setData(listDetail);

                        } else {
                            ToastUtil.showShort(CarportDetailActivity.this, "获取附近车位信息失败");
                        }
                        // Stops the pull-to-refresh spinner if this load was running during a
                        // refresh.
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 收藏.
     *
     * @param carportId
     * @param userId
     */
    private void doCollection(int carportId, int userId) {
        // On a success code the record is refetched, which re-syncs the checkbox through
        // updateViews and initCollection, and RESULT_OK tells the launching screen the collection
        // changed. The HUD closes whatever the code.
        ServiceManager.getInstance().getCarportService().doCollection(carportId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<CarportDetail>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
                        // Puts the box back to the record's state. Example: checking with status 0
                        // then failing calls setChecked(false), whose listener finds status 0 and
                        // only flashes a HUD.
                        cbCollection.setChecked(data.getFerventStatus() == 1);
                    }

                    @Override
                    public void onNext(Result<CarportDetail> result) {
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            LogUtil.d(TAG, "收藏成功");
                            refreshData();
                            // Marks the result so the screen that started this one can tell the
                            // collection changed.
                            CarportDetailActivity.this.setResult(RESULT_OK);
                        }
                        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 取消收藏.
     *
     * @param carportId
     * @param userId
     */
    private void doCancelCollection(int carportId, int userId) {
        // Mirror of doCollection: success refetches and sets RESULT_OK, error restores the box
        // from the record.
        ServiceManager.getInstance().getCarportService().doCancelCollection(carportId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<CarportDetail>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
                        // Restoring the box fires the listener again, which finds the state
                        // matches the record and makes no server call.
                        cbCollection.setChecked(data.getFerventStatus() == 1);
                    }

                    @Override
                    public void onNext(Result<CarportDetail> result) {
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            LogUtil.d(TAG, "取消收藏成功");
                            refreshData();
                            CarportDetailActivity.this.setResult(RESULT_OK);
                        }
                        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 初始化图片列表.
     *
     * @return
     */
    private ArrayList initImages() {
        ArrayList list = new ArrayList();
        list.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg");
        return list;
    }

    /**
     * 初始化图片Banner.
     *
     * @param images
     */
    private void initBanner(ArrayList images) {
        // Rebuilt on every updateViews call: one full-size ImageView per URL, filled by Glide with
        // a placeholder while loading and a fallback image on error, auto-advancing every 5000 ms.
        mCustomBanner.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
                Glide.with(context).load(data).placeholder(R.mipmap.book_graylogo)
                        .error(R.mipmap.carportimage).into((ImageView) view);
            }
        }, images).startTurning(5000);
        // Page taps are accepted but do nothing.
        mCustomBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object url) {

            }
        });
    }

    /**
     * 初始化地图.
     */
    public void initGaoDeMap() {
        // Reuses the map controller if already taken, hides zoom, compass and location button,
        // turns off the my-location layer and starts at zoom 2.
        if (aMap == null) {
            aMap = mvAmapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(2));
    }


    /**
     * 修改地图移动位置.
     *
     * @param aMap
     * @param lat
     * @param lng
     * @param market
     * @param infoWindow
     */
    private void moveCarerato(AMap aMap, double lat, double lng, String market, String infoWindow) {
        // Centres on the space at zoom 12, adds a marker titled with infoWindow and opens its
        // bubble. Called from each updateViews with coordinates, so each refresh or item tap adds
        // a marker.
        LatLng latLng = new LatLng(lat, lng);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        Marker marker = aMap.addMarker(createMarkerOptions(latLng.latitude, latLng.longitude, market, infoWindow));
        marker.showInfoWindow();
        // Tapping the bubble opens navigation to the field record's coordinates, unlike the marker
        // click, which uses startLocation.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(CarportDetailActivity.this.context, NaviActivity.class);
                // Start coordinates are sent only when the app-wide latitude is set and non-zero;
                // otherwise NaviActivity receives just the destination.
                if (MyApplication.getInstance().getLatitude() != null && MyApplication.getInstance().getLatitude() != 0) {
                    intent.putExtra(Params.startLatitude, MyApplication.getInstance().getLatitude());
                    intent.putExtra(Params.startLongtitude, MyApplication.getInstance().getLongitude());
                }
                intent.putExtra(Params.endLatitude, data.getLatitude().doubleValue());
                intent.putExtra(Params.endLongtitude, data.getLongitude().doubleValue());
                CarportDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 创建地图覆盖数据.
     *
     * @param lat
     * @param lng
     * @param market
     * @param infoWindow
     * @return
     */
    private MarkerOptions createMarkerOptions(double lat, double lng,
                                              String market, String infoWindow) {
        MarkerOptions markerOptions = new MarkerOptions();
        // The icon bitmap is decoded from resources on each call.
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mylocation_icon)));
        markerOptions.position(new LatLng(lat, lng));
        // The title is the text showInfoWindow displays in the bubble.
        markerOptions.title(infoWindow);
        return markerOptions;
    }

    /**
     * 定位位置改变.
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            LogUtil.d(TAG, "定位" + aMapLocation.toString());
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if (aMapLocation.getErrorCode() == 0) {
                if (isFirstLoc) {
                    isFirstLoc = false;
                    // Stopping here ends the request once the first fix is in hand.
                    mlocationClient.stopLocation();
                    startLocation = aMapLocation;
                    // Stored app-wide so the info-window navigation can use it as a start point.
                    MyApplication.getInstance().setLatitude(aMapLocation.getLatitude());
                    MyApplication.getInstance().setLongitude(aMapLocation.getLongitude());
                    initRecentlyCarports(aMapLocation);
                }
                sb.append("省            : " + aMapLocation.getProvince() + "\n");
                sb.append("市            : " + aMapLocation.getCity() + "\n");
            } else {
                sb.append("定位失败\n");
                sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
            }
        }
    }

    /**
     * 初始化recycleView中的数据.
     */
    private void initRecycData() {
        // A serializable "data" extra shows the page at once; a "carportId" extra, read as a
        // string and parsed to int, shows nothing until onResume's refresh returns. parseInt
        // throws NumberFormatException for a non-numeric string.
        if (getIntent().hasExtra("data")) {
            data = (CarportDetail) getIntent().getSerializableExtra("data");
            carportId = data.getCarportId();
            updateViews(data);
        } else if (getIntent().hasExtra("carportId")) {
            carportId = Integer.parseInt(getIntent().getStringExtra("carportId"));
        }
    }

    /**
     * 更新界面.
     *
     * @param data
     */
    private void updateViews(final CarportDetail data) {
        // Called from the intent, from every refresh reply and from a nearby tap; all listeners
        // below are set again each time, replacing earlier ones.
        initCollection();
        ArrayList urls = new ArrayList();
        urls.add(data.getCarportPhoto());
        urls.add(data.getPhoto());
        initBanner(urls);
        int isOwer;
        String auditStatus = data.getAuditStatus();
        String rentOutStatus = data.getRentOutStatus();

        // share feeds both the label and the lock permission check further down.
        if (data.getShare() != null) {
            share = data.getShare();
        }

        if (share == 1) {
            tvShareLabel.setText("授权车位");
        } else {
            tvShareLabel.setText("");
        }

        tvDianValue.setText(String.format(Locale.ENGLISH, "最后使用时间%s 电量%s ", data.getEndUseTime(), data.getElectricity()));

        // A logged-out user (no user id) is not the owner. The three branches cover owner, shared
        // (authorised) non-owner, and everyone else, who gets the rent-in bar instead.
        if (data.getUserId().equals(MyApplication.getInstance().getUserDetail().getUserId())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            llDetailOwnerincome.setVisibility(View.VISIBLE);
            carportIncomeLabel.setVisibility(View.VISIBLE);
            llRentIn.setVisibility(View.GONE);
            tvAuthrize.setVisibility(View.VISIBLE);
        } else {
            if (share == 1) {
                tvStatus.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.INVISIBLE);
                llDetailOwnerincome.setVisibility(View.VISIBLE);
                carportIncomeLabel.setVisibility(View.GONE);
                llRentIn.setVisibility(View.GONE);
                tvAuthrize.setVisibility(View.INVISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
                tvRight.setVisibility(View.INVISIBLE);
                llDetailOwnerincome.setVisibility(View.GONE);
                carportIncomeLabel.setVisibility(View.GONE);
                llRentIn.setVisibility(View.VISIBLE);
                btnRentInDisable.setVisibility(View.GONE);
                tvAuthrize.setVisibility(View.INVISIBLE);
            }
        }

        // auditStatus must be non-null since equals is called on it; values are 0 pending, 1
        // approved, 2 rejected, and any other value leaves the status text unchanged.
        if (auditStatus.equals("0")) {
            tvStatus.setText("审核中");
            tvStatus.setBackgroundColor(Color.parseColor("#999999"));
        } else if (auditStatus.equals("2")) {
            tvStatus.setText("审核不通过");
            tvStatus.setBackgroundColor(Color.parseColor("#999999"));
        } else if (auditStatus.equals("1")) {
            // For an approved space, rentOutStatus "0" means free and enables teal lock buttons;
            // any other value, null included, is treated as rented and greys them out.
            if ("0".equals(rentOutStatus)) {
                tvStatus.setText("待出租");
                tvStatus.setBackgroundColor(Color.parseColor("#0098A6"));
                tvRight.setEnabled(true);
                tvRight.setTextColor(Color.parseColor("#0098A6"));
                btnUpLock.setEnabled(true);
                btnDownLock.setEnabled(true);
                btnUpLock.setBackgroundColor(Color.parseColor("#0098A6"));
                btnDownLock.setBackgroundColor(Color.parseColor("#0098A6"));
            } else {
                tvStatus.setText("出租中");
                tvStatus.setBackgroundColor(Color.parseColor("#E0223E"));
                tvRight.setEnabled(true);
                tvRight.setTextColor(Color.parseColor("#0098A6"));
                btnUpLock.setEnabled(false);
                btnDownLock.setEnabled(false);
                btnUpLock.setBackgroundColor(Color.parseColor("#999999"));
                btnDownLock.setBackgroundColor(Color.parseColor("#999999"));

            }
        }

        tvParkName.setText(data.getCarportName() + "停车位");
        tvCarportPrice.setText(data.getCalculateNote());
        if (data.getStartTime() != null && data.getEndTime() != null) {
            String date = FormatUtil.formatFillTime(data.getStartTime())
                    + "至" + FormatUtil.formatFillTime(data.getEndTime());
            tvRentTime.setText(date);
        } else {
            tvRentTime.setText("未设置出租时间");
        }
        tvPortLoc.setText(data.getCarportName());
        tvPortCengshu.setText(FormatUtil.formatLayer(data.getLayer()));
        if (data.getUserId().equals(MyApplication.getInstance().getUserDetail().getUserId())) {
            isOwer = 1;
        } else {
            isOwer = 0;
        }
        // The nearby list is shown only to non-owners.
        if (isOwer != 0) {
            llNear.setVisibility(View.GONE);
        } else {
            llNear.setVisibility(View.VISIBLE);
        }
        Double lat = data.getLatitude();
        Double lng = data.getLongitude();
        // The marker and camera move need both coordinates, so a record without them keeps the
        // previous camera.
        if (lat != null && lng != null) {
            moveCarerato(aMap, lat, lng, data.getCarportName(), data.getCarportName());
        }
        // Navigation starts from the first fix and is refused with a toast until it arrives;
        // returning false lets the map's default marker handling run too.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (startLocation == null) {
                    ToastUtil.showShort(CarportDetailActivity.this.context, "获取当前位置失败，请稍后再试");
                    return false;
                }
                Intent intent = new Intent(CarportDetailActivity.this.context, NaviActivity.class);
                intent.putExtra(Params.startLatitude, startLocation.getLatitude());
                intent.putExtra(Params.startLongtitude, startLocation.getLongitude());
                intent.putExtra(Params.endLatitude, data.getLatitude().doubleValue());
                intent.putExtra(Params.endLongtitude, data.getLongitude().doubleValue());
                CarportDetailActivity.this.startActivity(intent);
                return false;
            }
        });


        // Only the owner sees the rent action; it is styled active for approved or rejected spaces
        // and grey while pending.
        tvRight.setVisibility(isOwer != 0 ? View.VISIBLE : View.INVISIBLE);
        if (isOwer != 0) {
            if (TextUtils.equals("1", auditStatus) || TextUtils.equals("2", auditStatus)) {
                tvRight.setClickable(true);
                tvRight.setTextColor(Color.parseColor("#1499AA"));
            } else {
                tvRight.setClickable(false);
                tvRight.setTextColor(Color.parseColor("#999999"));
            }
        }

        // The listener keeps this record's auditStatus: 1 opens renting, 2 opens editing, anything
        // else shows the not-approved toast.
        tvRight.setOnClickListener(new OnRentActionListener(auditStatus));

        // Authorisation is offered only for approved spaces.
        if (auditStatus.equals("1")) {
            tvAuthrize.setClickable(true);
            tvAuthrize.setTextColor(Color.parseColor("#1499AA"));
        } else {
            tvAuthrize.setClickable(false);
            tvAuthrize.setTextColor(Color.parseColor("#999999"));
        }

        tvAuthrize.setOnClickListener(new OnAuthActionListener(auditStatus));

        // Lock controls are wired only for the owner or a shared user.
        if (isOwer != 0 || share == 1) {

            // Pending or rejected spaces answer both lock buttons with a toast.
            if (data.getAuditStatus().equals("0")
                    || data.getAuditStatus().equals("2")) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShort(CarportDetailActivity.this.context, "车位还没有通过审核，暂时无法使用");
                    }
                };
                btnUpLock.setOnClickListener(listener);
                btnDownLock.setOnClickListener(listener);
                btnUpLock.setBackgroundColor(Color.parseColor("#999999"));
                btnDownLock.setBackgroundColor(Color.parseColor("#999999"));
            }
            if (data.getAuditStatus().equals("1")) {
                // auditStatus 审核状态 0：待审核 1：审核成功 2：审核失败
                if ("0".equals(data.getRentOutStatus())) {
                    // rentOutStatus 出租状态 1已出租 0未出租

                    btnUpLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap gets a fresh useId from the current time in milliseconds;
                            // the server record and the dialog's follow-up record share it.
                            String useId = String.valueOf(System.currentTimeMillis());
                            // Status 4 is the raise request, sent with source 0 before the dialog
                            // opens.
                            addLiftLockRecord(4, 0, useId, new AddControlLockRecordCallBack() {
                                @Override
                                public void onAddSuccess(String useId, Result<String> result) {
                                    // For a shared user the reply's data string "0" means the
                                    // space may be used and anything else means it is rented out;
                                    // for an owner the dialog opens only on a success code. true
                                    // tells the dialog to raise.
                                    if (share == 1) {
                                        if (TextUtils.equals(result.getData(), "0")) {
                                            getCarportOpenDialog(useId).showWithTask(FormatUtil.formatRealMac(data.getLockMac()), true);
                                        } else {
                                            ToastUtil.showShort(CarportDetailActivity.this, "车位出租中，暂停使用");
                                        }
                                    } else {
                                        if (result.getCode() == Params.SUCCESSDATACODE) {
                                            getCarportOpenDialog(useId).showWithTask(FormatUtil.formatRealMac(data.getLockMac()), true);
                                        }
                                    }

                                }

                                @Override
                                public void onAddFailed(Throwable e) {

                                }
                            });

                        }
                    });
                    btnDownLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same flow as raising, with its own time-based useId.
                            String useId = String.valueOf(System.currentTimeMillis());
                            // Status 3 is the lower request, source 0; false tells the dialog to
                            // lower.
                            addLiftLockRecord(3, 0, useId, new AddControlLockRecordCallBack() {
                                @Override
                                public void onAddSuccess(String useId, Result<String> result) {
                                    if (share == 1) {
                                        if (TextUtils.equals(result.getData(), "0")) {
                                            getCarportOpenDialog(useId).showWithTask(FormatUtil.formatRealMac(data.getLockMac()), false);
                                        } else {
                                            ToastUtil.showShort(CarportDetailActivity.this, "车位出租中，暂停使用");
                                        }
                                    } else {
                                        if (result.getCode() == Params.SUCCESSDATACODE) {
                                            getCarportOpenDialog(useId).showWithTask(FormatUtil.formatRealMac(data.getLockMac()), false);
                                        }
                                    }

                                }

                                @Override
                                public void onAddFailed(Throwable e) {

                                }
                            });
                        }
                    });
                    // Free space: both buttons active and teal.
                    btnUpLock.setClickable(true);
                    btnDownLock.setClickable(true);
                    btnUpLock.setBackgroundColor(Color.parseColor("#0098A6"));
                    btnDownLock.setBackgroundColor(Color.parseColor("#0098A6"));
                }

                // Rented space: both buttons stay clickable but only show a toast and are greyed.
                if ("1".equals(data.getRentOutStatus())) {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShort(CarportDetailActivity.this.context, "车位出租中，暂时无法使用");
                        }
                    };
                    btnUpLock.setOnClickListener(listener);
                    btnDownLock.setOnClickListener(listener);
                    btnUpLock.setClickable(true);
                    btnDownLock.setClickable(true);

                    btnUpLock.setBackgroundColor(Color.parseColor("#999999"));
                    btnDownLock.setBackgroundColor(Color.parseColor("#999999"));
                }


            }
        }
    }

    /**
     * Posts one lock record and hands the reply to callBack after closing the HUD. The type
     * argument is 1 when the space is not shared (share null or 0) and 3 otherwise. Battery comes
     * from the dialog's last reading, or null before the dialog exists or has a reading.
     */
    private void addLiftLockRecord(final int ubikeStatus, int source, final String used, final AddControlLockRecordCallBack callBack) {
        getkProgressHUD().show();

        // Stays null until the lock dialog has been created and holds a reading.
        Float electricity = null;
        if (carportOpenDialog != null && carportOpenDialog.getElectricity() != null) {
            electricity = carportOpenDialog.getElectricity();
        }


        ServiceManager.getInstance().getCarportService().liftLockRecord(
                MyApplication.getInstance().getUserDetail().getUserId()
                , data.getCarportId()
                , ubikeStatus
                , data.getLongitude()
                , data.getLatitude()
                , electricity
                , data.getShare() == null || data.getShare().intValue() == 0 ? 1 : 3
                , ""
                , source
                , used)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new MySubscriber<Result<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getkProgressHUD().isShowing()) getkProgressHUD().dismiss();
                        callBack.onAddFailed(e);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        // The HUD is closed before the callback so a dialog opened by the callback
                        // is not covered.
                        if (getkProgressHUD().isShowing()) getkProgressHUD().dismiss();
                        callBack.onAddSuccess(used, result);
                    }
                });
    }


    /**
     * Rent-in needs both a stored non-empty token and a loaded user; otherwise the login screen
     * opens instead of payment.
     */
    @OnClick({R.id.btn_rent_in, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rent_in:
                if (TextUtils.isEmpty(SPUtil.getValue(getApplicationContext(), "token", "")) || MyApplication.getInstance().getUserDetail() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(context, PayInfoActivity.class);
                // The field record is passed, so payment uses the latest fetched version.
                intent.putExtra("data", data);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK from the rent or edit screens up to this screen's caller; the page
        // itself refetches in the onResume that follows the return.
        if (resultCode == RESULT_OK && requestCode == Params.REQUSET_RETURN) {
            setResult(RESULT_OK);
        }
    }

    /**
     * 用于操作出租停车位单击事件.
     */
    private class OnRentActionListener implements View.OnClickListener {
        /**
         * Holds the audit status of the record it was built for; data is read from the field when
         * clicked.
         */
        String stutas;

        OnRentActionListener(String stutas) {
            this.stutas = stutas;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.equals(stutas, "1")) {
                Intent intent = new Intent(CarportDetailActivity.this, RentCarportActivity.class);
                intent.putExtra("data", data);
                startActivityForResult(intent, Params.REQUSET_RETURN);
            } else if (TextUtils.equals(stutas, "2")) {
                Intent intent = new Intent(CarportDetailActivity.this, AddCarportActivity.class);
                intent.putExtra("isModify", true);
                intent.putExtra("data", data);
                startActivityForResult(intent, Params.REQUSET_RETURN);
            } else {
                ToastUtil.showShort(CarportDetailActivity.this.context, "车位还没有通过审核，暂时无法使用");
            }
        }
    }

    /**
     * Opens authorisation for approved spaces, passing the carport id as an int under the "data"
     * key; other statuses get the not-approved toast.
     */
    private class OnAuthActionListener implements View.OnClickListener {
        String stutas;

        OnAuthActionListener(String stutas) {
            this.stutas = stutas;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.equals(stutas, "1")) {
                Intent intent = new Intent(CarportDetailActivity.this, AuthorizeActivity.class);
                intent.putExtra("data", data.getCarportId());
                startActivity(intent);
            } else {
                ToastUtil.showShort(CarportDetailActivity.this.context, "车位还没有通过审核，暂时无法使用");
            }
        }
    }
}
