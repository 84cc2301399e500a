/*
 * Runs the home screen. It gets one location fix from the AMap location client, saves the city,
 * and uses the coordinates to load up to `limit` nearby carports into a recycler list. AMap input
 * tips feed the place-search box, and that search is limited to the saved city. onCreateView binds
 * the views and builds the location client, banner and list. onResume, setUserVisibleHint and the
 * swipe refresh then restart location and reload the list once a location is known. A stored token
 * decides whether the order card, owner-status request, rent entry and invite entry act as logged
 * in.
 */
package com.lordalio.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.chaychan.viewlib.PowerfulEditText;
import com.donkingliang.banner.CustomBanner;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.BaseActivity;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.CenterActivity;
import com.lordalio.app.activity.FindCarportActivity;
import com.lordalio.app.activity.InviteFriendsActivity;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.activity.MyCarportsActivity;
import com.lordalio.app.activity.ParkRentToActivity;
import com.lordalio.app.activity.QRcodeActivity;
import com.lordalio.app.adapter.AutoCompeleteAdapter;
import com.lordalio.app.adapter.HomepageCarportAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.customwidgets.HomeOrderItemLayout;
import com.lordalio.app.customwidgets.PromptTitle;
import com.lordalio.app.dialog.StartEndTimePicker;
import com.lordalio.app.entity.AutoCompletePlaceEntity;
import com.lordalio.app.entity.CarportAuthRecord;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 首页内容
public class HomePageFragment extends Fragment implements AMapLocationListener, Inputtips.InputtipsListener,
        TextWatcher, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_homepage_gpsplace)
    TextView tvHomepageGpsplace;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_homepage_activity)
    LinearLayout llHomepageActivity;
    @BindView(R.id.cb_homepage_banner)
    CustomBanner cbHomepageBanner;
    @BindView(R.id.ll_homepage_seekpark)
    LinearLayout llHomepageSeekpark;
    @BindView(R.id.ll_homepage_parkrent)
    LinearLayout llHomepageParkrent;
    @BindView(R.id.ll_homepage_invite)
    LinearLayout llHomepageInvite;
    @BindView(R.id.tv_appointtime)
    TextView tvAppointtime;
    @BindView(R.id.et_inputsiteseek)
    AutoCompleteTextView etInputsiteseek;
    @BindView(R.id.btn_infoseek)
    TextView btnInfoseek;
    @BindView(R.id.rv_homepage_recycler)
    LRecyclerView rvHomepageRecycler;
    /**
     * Nearby-carport section. It stays hidden until a nearby response reports a non-zero total
     * size, and it is hidden again on every resume and visibility reload.
     */
    @BindView(R.id.ll_homepage_map)
    ViewGroup layoutNear;
    @BindView(R.id.et_title_seekcarport)
    PowerfulEditText etTitleSeekcarport;
    @BindView(R.id.ll_homepagetitle)
    LinearLayout llHomepagetitle;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout srRefresh;
    @BindView(R.id.rl_prompt)
    PromptTitle rlPrompt;
    /**
     * Latest-order card. It is shown only when initOrder receives exactly one order whose status
     * is "0" to "4", and it is hidden when the result is null or not exactly one order.
     */
    @BindView(R.id.home_order_item)
    HomeOrderItemLayout homeOrderItemLayout;

    private String TAG = "HomePageFragment";

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明mlocationClient对象
    private AMapLocationClient mlocationClient = null;


    /**
     * Created on the first successful tips response and then reused. Later responses only swap its
     * place list.
     */
    private AutoCompeleteAdapter compeleteAdapter;

    private HomepageCarportAdapter homepageCarportAdapter;

    LRecyclerViewAdapter mlRecyclerViewAdapter;

    /**
     * The nearby response replaces this list rather than filling it. Each clear() call elsewhere
     * therefore empties whichever server list was assigned last.
     */
    List<CarportDetail> listDetail = new ArrayList<>();

    /**
     * Place picked from the drop-down. Each text change resets it to null, so editing after a pick
     * drops the pick. seekByname also resets it after launching a search.
     */
    private AutoCompletePlaceEntity autoPlace;
    private List<AutoCompletePlaceEntity> placeEntityList = new ArrayList<>();
    /**
     * The formatted time text and both dates are set only by the time picker. They stay null until
     * a time is picked, and seekByname passes them on unchanged.
     */
    private String strTime;
    private Date startDate;
    private Date endDate;
    /**
     * Page size sent with every nearbypark request, which always starts at offset 0.
     */
    private int limit = 10;
    /**
     * Becomes true once views, list and location client exist. setUserVisibleHint checks it
     * because it may be called before onCreateView, when those fields are still null.
     */
    private boolean inited = false;
    /**
     * Null until the first successful fix. Every reload path skips the nearby request while it is
     * null.
     */
    private AMapLocation myLocation;
    /**
     * Cleared after the first successful fix. Later fixes only log, so myLocation keeps the first
     * fix even though startLocation is called again.
     */
    private boolean isFirstLoc = true;
    String token;
    /**
     * Set by carportOwnerAuth. It stays false when the user is not logged in or no response has
     * arrived, and then the rent entry opens ParkRentToActivity.
     */
    private boolean isparkowner = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_fragment, container, false);
        // Views must be bound before any field below is used.
        ButterKnife.bind(this, view);
        inited = true;
        layoutNear.setVisibility(View.GONE);

        // The swipe refresh requests a new fix, empties the list and, with a known location,
        // reloads it. The spinner is stopped at once here, and the response handler stops it
        // again.
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mlocationClient.startLocation();
                listDetail.clear();
                homepageCarportAdapter.clearDataList();
                if (myLocation != null) {
                    initRecentlyparkData(myLocation);
                    if (srRefresh.isRefreshing()) {
                        srRefresh.setRefreshing(false);
                    }
                } else {
                    if (srRefresh.isRefreshing()) {
                        srRefresh.setRefreshing(false);
                    }
                }

                // Ends LRecyclerView's own refresh header right away. The list data arrives later,
                // in initRecentlyparkData.
                rvHomepageRecycler.refreshComplete(1);
                mlRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        etInputsiteseek.addTextChangedListener(this);
        homeOrderItemLayout.setVisibility(View.GONE);

        // Must run in onCreateView because onStart, onResume and setUserVisibleHint all call
        // mlocationClient.startLocation.
        initLocation(getActivity());

        ArrayList<String> images = initImages();  //初始化滚动数据
        initBanner(images);  //初始化滚动控件

        // Must run here: onStart calls setUserVisibleHint(true), and with inited set that uses
        // homepageCarportAdapter.
        initRecyclerview();   //初始化列表
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty token means not logged in. The click handler reads this same field for the rent
        // and invite entries.
        token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        if (TextUtils.isEmpty(token)) {
            // Not logged in: the prompt bar is shown, and tapping it opens the login screen.
            rlPrompt.setVisibility(View.VISIBLE);
            rlPrompt.setContent("您尚未完成手机验证，请先进行手机验证", "登陆");
            rlPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
        } else {
            rlPrompt.setVisibility(View.GONE);
            // Logged in: the server is asked whether this user owns carports, which decides where
            // the rent entry leads.
            carportOwnerAuth(MyApplication.getInstance().getUserDetail().getUserId());
        }
        // Every resume requests a fresh fix. The list reloads here only if an earlier fix already
        // set myLocation; otherwise the first fix loads it.
        mlocationClient.startLocation();

        listDetail.clear();
        layoutNear.setVisibility(View.GONE);
        homepageCarportAdapter.clearDataList();
        if (myLocation != null) {
            initRecentlyparkData(myLocation);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the visible path on every start, so the order card and list refresh even if no
        // pager sets the hint.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: the hint can arrive before views exist, and hidden pages should
        // not load.
        if (isVisibleToUser && inited) {
            initOrder();
            mlocationClient.startLocation();

            layoutNear.setVisibility(View.GONE);
            homepageCarportAdapter.clearDataList();
            if (myLocation != null) {
                initRecentlyparkData(myLocation);
            }
        }
    }

    /**
     * Returns early when no token is stored under Params.TOKENKEY. Otherwise it requests orders
     * for the current user with arguments 0 and 1 and the status filter "0,1,2,3,4", and the
     * handler expects a single result.
     */
    private void initOrder() {
        if (TextUtils.isEmpty(SPUtil.getValue(getContext(), Params.TOKENKEY, ""))) {
            return;
        }
        ServiceManager.getInstance().getCarportService()
                .getOrders(MyApplication.getInstance().getUserDetail().getUserId(), 0, 1, "0,1,2,3,4")
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<TbOrder>>(getContext()) {
            @Override
            public void onNext(ListEntity<TbOrder> orderListEntity) {
                // Example: a list with one order of status "2" fills and shows the card. An empty
                // list, or a list with two orders, hides it.
                if (orderListEntity != null && orderListEntity.getLists().size() == 1) {
                    TbOrder order = orderListEntity.getLists().get(0);
                    switch (order.getOrderStatus()) {
                        case "0":
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                            homeOrderItemLayout.setData(order);
                            homeOrderItemLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } else {
                    homeOrderItemLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    // 初始化滚动图片
    private ArrayList initImages() {
        // Each entry is a drawable resource id turned into a string. updateUI parses it back with
        // Integer.valueOf, so every entry must be a numeric string.
        ArrayList<String> images = new ArrayList<>();
        images.add(R.mipmap.bannner6 + "");
        images.add(R.mipmap.banner7 + "");
        images.add(R.mipmap.banner8 + "");
        images.add(R.mipmap.banner9 + "");
        return images;
    }

    //初始化banner控件
    private void initBanner(ArrayList imgs) {
        // One ImageView is created per page, and Glide loads the resource id into it.
        // startTurning(5000) moves to the next page every 5000 ms.
        cbHomepageBanner.setPages(new CustomBanner.ViewCreator<String>() {

            @Override
            public View createView(Context context, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
                Glide.with(context).load(Integer.valueOf(data)).into((ImageView) view);
            }
        }, imgs)
                .startTurning(5000);

        //设置banner点击事件
        cbHomepageBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            // Page clicks are accepted but do nothing.
            @Override
            public void onPageClick(int position, Object date) {
            }
        });
    }


    /**
     * One ButterKnife handler serves all clickable header views and dispatches on the view id.
     */
    @OnClick({R.id.iv_qrcode, R.id.ll_homepage_activity, R.id.ll_homepage_seekpark
            , R.id.ll_homepage_parkrent, R.id.ll_homepage_invite, R.id.tv_appointtime, R.id.btn_infoseek, R.id.et_title_seekcarport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode:
                startActivity(new Intent(getActivity(), QRcodeActivity.class));
                break;
            case R.id.ll_homepage_activity:
                startActivity(new Intent(getActivity(), CenterActivity.class));
                break;
            case R.id.ll_homepage_seekpark:
                startActivity(new Intent(getActivity(), FindCarportActivity.class));
                break;
            case R.id.ll_homepage_parkrent:
                // Not logged in leads to login. A known owner goes to MyCarportsActivity, and
                // anyone else goes to ParkRentToActivity. The result depends on the last
                // carportOwnerAuth response.
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (isparkowner) {//已开通车位出租
                        startActivity(new Intent(getActivity(), MyCarportsActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), ParkRentToActivity.class));
                    }
                }
                break;
            case R.id.ll_homepage_invite:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                }
                break;
            case R.id.tv_appointtime:
                // The callback stores both the formatted text and the raw dates, because
                // seekByname sends all three to FindCarportActivity.
                StartEndTimePicker dialog = new StartEndTimePicker(getActivity(), new StartEndTimePicker.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String tv, Date startTime, String tv2, Date tvEndTime) {
                        tvAppointtime.setText(FormatUtil.format2Time(startTime, tvEndTime));
                        strTime = tvAppointtime.getText().toString();
                        startDate = startTime;
                        endDate = tvEndTime;
                    }
                });
                dialog.show();
                break;
            case R.id.et_title_seekcarport:  //自动跳转搜索车位页面
                startActivity(new Intent(getActivity(), FindCarportActivity.class));
                break;
            case R.id.btn_infoseek: //查询
                seekByname();
                break;
        }
    }

    /**
     * Chooses among three cases. Typed text with no picked place runs an async tip query and
     * searches with its first tip. Empty text searches with autoPlace null, meaning the current
     * position. Typed text with a picked place searches with that place.
     */
    private void seekByname() {
        if (!TextUtils.isEmpty(etInputsiteseek.getText()) && null == autoPlace) {//输入了停车地址
            String address = etInputsiteseek.getText().toString().trim();
            if (!TextUtils.isEmpty(address)) {
                try {
                    // The query city is the one saved by the first location fix. With
                    // setCityLimit(true), tips outside that city are excluded.
                    InputtipsQuery intpipquery = new InputtipsQuery(address, SPUtil.getValue(getContext(), Params.GPSLOCATION, ""));
                    intpipquery.setCityLimit(true);
                    Inputtips inputtips = new Inputtips(getActivity(), intpipquery);
                    inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int i) {
                            // Example: typing a street name with no pick uses the first returned
                            // tip as the place. An empty result shows a "not found" toast instead.
                            if (list.size() > 0) {
                                Tip tip = list.get(0);
                                AutoCompletePlaceEntity entity = new AutoCompletePlaceEntity();
                                entity.setName(tip.getName());
                                entity.setAddress(tip.getDistrict() + tip.getAddress());
                                entity.setTip(tip);
                                autoPlace = entity;
                                FindCarportActivity.startActivity(HomePageFragment.this, strTime, startDate, endDate, autoPlace);
                                // Cleared after launching so a later search does not reuse this
                                // place.
                                autoPlace = null;

                            } else {
                                ToastUtil.showShort(getContext(), "未找到该地点");

                            }
                        }
                    });
                    // Asynchronous: the search starts only in the listener above, not when this
                    // method returns.
                    inputtips.requestInputtipsAsyn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.isEmpty(etInputsiteseek.getText())) {  //没有输入停车地址，按当前位置
            // Current-position search: autoPlace is null here because text changes and earlier
            // searches reset it.
            FindCarportActivity.startActivity(HomePageFragment.this, strTime, startDate, endDate, autoPlace);
            autoPlace = null;
        } else { //输入了停车地址
            FindCarportActivity.startActivity(HomePageFragment.this, strTime, startDate, endDate, autoPlace);
            autoPlace = null;
        }
    }


    /**
     * Any non-null record counts as owner, whatever its contents. A null record counts as not an
     * owner.
     */
    private void carportOwnerAuth(int userid) {
        ServiceManager.getInstance().getUserService().carportOwnerAuthStatus(userid)
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<CarportAuthRecord>(getActivity()) {


                    @Override
                    public void onNext(CarportAuthRecord carportAuthRecord) {
                        if (carportAuthRecord == null) {
                            isparkowner = false;
                        } else {
                            isparkowner = true;
                        }
                    }
                });
    }

    /**
     * Calls nearbypark with longitude, latitude, offset 0 and limit. The request runs on the io
     * scheduler, and the result is handled on the main thread.
     */
    private void initRecentlyparkData(AMapLocation mMapLocation) {//获取附近车位
        ServiceManager.getInstance().getUserService().nearbypark(mMapLocation.getLongitude(), mMapLocation.getLatitude(), 0, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<CarportDetail>>>(getActivity()) {


                    @Override
                    public void onNext(Result<ListEntity<CarportDetail>> listEntityResult) {

                        if (layoutNear != null && listEntityResult.getData() != null) {
                            // Visibility follows the reported total: 0 hides the section, and any
                            // other value shows it.
                            layoutNear.setVisibility(listEntityResult.getData().getTotelSize() == 0 ? View.GONE : View.VISIBLE);
                        }
                        // On success the field is replaced by the server's list and handed to the
                        // adapter. On any other code a failure toast is shown and the current list
                        // is kept.
                        if (listEntityResult.getCode() == Params.SUCCESSDATACODE) {
                            if (null != listDetail) {
                                listDetail.clear();
                            }
                            listDetail = listEntityResult.getData().getLists();
                            homepageCarportAdapter.setData(listDetail);
                        } else {
                            ToastUtil.showShort(getActivity(), "获取附近车位信息失败");
                        }
                        // The swipe spinner is stopped whether the request succeeded or not.
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Copies at most the first 10 items into a new list. For example, 15 items give the first 10,
     * 3 items give all 3, and an empty list gives an empty list.
     */
    private List<CarportDetail> getTenitems(List<CarportDetail> list) {
        List<CarportDetail> result = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < 10 && i < list.size(); i++) {
                result.add(list.get(i));
            }
            return result;
        } else {
            return result;
        }
    }

    private void initRecyclerview() {
        rvHomepageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        homepageCarportAdapter = new HomepageCarportAdapter(getActivity(), R.layout.carport_recycleritem_homepage);
        homepageCarportAdapter.setShowStatusLabel(false);
        // The carport adapter is wrapped for LRecyclerView. Data lives in homepageCarportAdapter,
        // while clicks and refresh go through the wrapper.
        mlRecyclerViewAdapter = new MyLRecyclerAdapter(homepageCarportAdapter);
        rvHomepageRecycler.addItemDecoration(new LinearItemDecration(getActivity(), R.drawable.item_driver_line));
        rvHomepageRecycler.setAdapter(mlRecyclerViewAdapter);
        rvHomepageRecycler.setHasFixedSize(true);
        rvHomepageRecycler.setNestedScrollingEnabled(false);
        // With load-more off, only the first `limit` nearby carports are ever shown.
        rvHomepageRecycler.setLoadMoreEnabled(false); //设置不能上拉加载更多
        // Pull-to-refresh reloads only when a location is known. Unlike the swipe refresh, it does
        // not request a new fix.
        rvHomepageRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != myLocation) {
                    listDetail.clear();
                    homepageCarportAdapter.clearDataList();
                    initRecentlyparkData(myLocation);

                    rvHomepageRecycler.refreshComplete(1);
                    mlRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });

        // 设置列表项的点击监听器
        mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CarportDetailActivity.class);
                // The clicked item is read from the inner adapter by position and sent as a
                // Serializable extra, so CarportDetail must be serializable.
                intent.putExtra("data", (Serializable) homepageCarportAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Releases the location client when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    /**
     * Builds the client with the default options and registers this fragment as the listener.
     * startLocation can only be called after this has run.
     */
    private void initLocation(Context context) {
        //初始化client
        mlocationClient = new AMapLocationClient(context);
        //初始化定位参数
        if (mLocationOption == null) {
            mLocationOption = getDefaultOption();
        }
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // Both fields are nulled, so calling this again does nothing.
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
        mlocationClient.stopLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Sets a 30000 ms HTTP timeout, a 2000 ms interval, address lookup, wifi scan and cached
        // fixes. Once-location is on, so each startLocation call gives a single fix.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(true);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        // A static setter, so the HTTP protocol applies to every AMap location client in the
        // process, not just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * On a successful fix, only the first one is used. It is stored, its city is shown and saved,
     * the nearby list is loaded, and location is stopped.
     */
    @Override
    public void onLocationChanged(AMapLocation mLocations) {
        if (null != mLocations) {
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (mLocations.getErrorCode() == 0) {
                if (isFirstLoc) { //第一次定位
                    isFirstLoc = false;
                    sb.append("省            : " + mLocations.getProvince() + "\n");
                    sb.append("市            : " + mLocations.getCity() + "\n");

                    myLocation = mLocations;
                    tvHomepageGpsplace.setText(OtherUtil.getClearName(mLocations.getCity()));
                    // Saves the city under Params.GPSLOCATION. Both tip queries later read it as
                    // their search city.
                    SPUtil.put(getContext(), Params.GPSLOCATION, mLocations.getCity());
                    initRecentlyparkData(myLocation);
                    mlocationClient.stopLocation();
                    initRecentlyparkData(mLocations);
                }
                // On later fixes nothing was appended, so the log entry is empty.
                String resultrev = sb.toString();
                LogUtil.d(TAG, "定位result为==>：" + resultrev);
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + mLocations.getErrorCode() + "\n");
                sb.append("错误信息:" + mLocations.getErrorInfo() + "\n");
                sb.append("错误描述:" + mLocations.getLocationDetail() + "\n");

            }
        } else {
            LogUtil.d(TAG, "定位失败了");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    //输入提示
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        autoPlace = null;
        String newText = charSequence.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            try {
                //参数一： 搜索的关键词或关键字
                //参数二： 搜索城市
                InputtipsQuery inputquery = new InputtipsQuery(newText, SPUtil.getValue(getContext(), Params.GPSLOCATION, ""));
                //设置为true,限制仅返回城市区域内的结果
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(getActivity(), inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 输入提示监听回调
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Only rCode 1000 is handled as a result. Each response builds a fresh list, one entry per
        // tip, with the address made of district plus address. Any other code goes to a toast.
        if (1000 == rCode) {
            placeEntityList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Tip tip = list.get(i);
                AutoCompletePlaceEntity entity = new AutoCompletePlaceEntity();
                entity.setName(tip.getName());
                entity.setAddress(tip.getDistrict() + tip.getAddress());
                entity.setTip(tip);
                placeEntityList.add(entity);
            }
            // The adapter, drop-down offsets and item listener are installed only on the first
            // successful response. Later responses only update the list.
            if (null == compeleteAdapter) {
                compeleteAdapter = new AutoCompeleteAdapter(placeEntityList, getActivity());
                // Shifts the drop-down left by the field's left position within its parent, and
                // places it 16 px lower.
                etInputsiteseek.setDropDownHorizontalOffset(-etInputsiteseek.getLeft());
                etInputsiteseek.setDropDownVerticalOffset(16);
                etInputsiteseek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        final AutoCompletePlaceEntity place = (AutoCompletePlaceEntity) compeleteAdapter.getItem(position);
                        // setText fires onTextChanged, which resets autoPlace to null. The pick
                        // must therefore be assigned after this line, or it would be lost at once.
                        etInputsiteseek.setText(place.getName());
                        autoPlace = place;
                        // Puts the cursor at the end of the picked name.
                        etInputsiteseek.setSelection(etInputsiteseek.getText().length());
                        FragmentActivity activity = getActivity();
                        // The keyboard is closed only when the host activity is a BaseActivity.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).closeIme();
                        }

                    }
                });
                etInputsiteseek.setAdapter(compeleteAdapter);
            }
            compeleteAdapter.setPlaceList(placeEntityList);
        } else {
            ToastUtil.showShort(getActivity(), rCode);
        }
    }

    /**
     * Both POI callbacks are empty, and no PoiSearch is started in this class.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

    }


    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


}
