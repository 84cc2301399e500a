/*
 * Drives the app's home screen: a function-entry grid, an ad banner, a place search box, a time
 * picker, a panel for the current order, a list of nearby carports, and weather and traffic-limit
 * info for the user's city. initView binds the views, builds the grid and list, and starts a
 * location request. The first successful fix in onLocationChanged sets off the city check, the
 * weather lookup, the district lookup (which leads to the limit-number request) and the
 * nearby-carport load. lazyLoad and swipe-to-refresh reload the ads, the grid's activity entry and
 * the current order. The shared `token` field is re-read in onResume and decides which grid
 * entries need a login. The `autoPlace`, `strTime`, `startDate` and `endDate` fields carry the
 * search choices into FindCarportActivity.
 */
package com.lordalio.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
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

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.BaseActivity;
import com.lordalio.app.activity.CarYearlyInspectionActivity;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.CenterActivity;
import com.lordalio.app.activity.DiscountActivity;
import com.lordalio.app.activity.FindCarportActivity;
import com.lordalio.app.activity.InviteFriendsActivity;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.activity.MerchantsAndJoinUsActivity;
import com.lordalio.app.activity.MyCarportsActivity;
import com.lordalio.app.activity.ParkRentToActivity;
import com.lordalio.app.activity.QRcodeActivity;
import com.lordalio.app.activity.RentCarportTimeActivity;
import com.lordalio.app.activity.WebViewActivity;
import com.lordalio.app.adapter.AutoCompeleteAdapter;
import com.lordalio.app.adapter.FunctionAdapter;
import com.lordalio.app.adapter.HomepageCarportAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.citypicker.CityPickerActivity;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.customwidgets.HomeOrderItemLayout;
import com.lordalio.app.customwidgets.PromptTitle;
import com.lordalio.app.dialog.StartEndTimePicker;
import com.lordalio.app.entity.AutoCompletePlaceEntity;
import com.lordalio.app.entity.CarportAuthRecord;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.Coupon;
import com.lordalio.app.entity.FunctionBean;
import com.lordalio.app.entity.IndexAd;
import com.lordalio.app.entity.LimitResult;
import com.lordalio.app.entity.LimitRule;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.AMapLocationClientUtil;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ILoginListener;
import com.lordalio.app.utils.IOrderDataUpdate;
import com.lordalio.app.utils.ListenerManager;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页页面
 */
public class NewHomePageFragment extends LazyLoadFragment implements AMapLocationListener,
        Inputtips.InputtipsListener, TextWatcher, PoiSearch.OnPoiSearchListener, ILoginListener, IOrderDataUpdate, WeatherSearch.OnWeatherSearchListener, DistrictSearch.OnDistrictSearchListener {

    @BindView(R.id.llHomepagetitle)
    LinearLayout llHomepagetitle;
    /**
     * The fragment registers itself as this box's TextWatcher, so every edit starts an input-tips
     * query whose results fill the dropdown.
     */
    @BindView(R.id.et_inputsiteseek)
    AutoCompleteTextView etInputsiteseek;
    /**
     * Tag passed to LogUtil when location results are logged.
     */
    private String TAG = "HomePageFragment";
    @BindView(R.id.cb_homepage_banner)
    CustomBanner cbHomepageBanner;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_infoseek)
    TextView btnInfoseek;

    /**
     * Only ever cleared here, in destroyLocation; the client is built from a local option object
     * in initLocation.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Created in initLocation, restarted by swipe-to-refresh, stopped after the first successful
     * fix, and destroyed and nulled in onDestroy.
     */
    private AMapLocationClient mlocationClient = null;
    /**
     * Replaced by the carport list from each successful nearby-carport response and handed to
     * homepageCarportAdapter.
     */
    List<CarportDetail> listDetail = new ArrayList<>();
    private AutoCompeleteAdapter compeleteAdapter;
    /**
     * Rebuilt as a new list on every successful input-tips response and pushed into
     * compeleteAdapter.
     */
    private List<AutoCompletePlaceEntity> placeEntityList = new ArrayList<>();
    @BindView(R.id.tv_appointtime)
    TextView tvAppointtime;
    @BindView(R.id.layout_near)
    ViewGroup layoutNear;
    @BindView(R.id.rlPrompt)
    PromptTitle rlPrompt;
    @BindView(R.id.tv_homepage_gpsplace)
    TextView tvHomepageGpsplace;
    @BindView(R.id.tv_weather_info)
    TextView tvWeatherInfo;
    @BindView(R.id.rv_homepage_recycler)
    LRecyclerView rvHomepageRecycler;
    LRecyclerViewAdapter mlRecyclerViewAdapter;
    private HomepageCarportAdapter homepageCarportAdapter;
    /**
     * Page size for the nearby-carport request; the offset is always 0 and load-more is off, so
     * the list shows at most this first page.
     */
    private int limit = 10;
    @BindView(R.id.home_order_item_layout)
    HomeOrderItemLayout homeOrderItemLayout;
    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout srRefresh;
    /**
     * Formatted text of the chosen time range, forwarded with startDate and endDate to
     * FindCarportActivity; null until the picker has been used.
     */
    private String strTime;

    /**
     * Banner data parsed from the "ad" config; it keeps its previous value when a later request
     * fails.
     */
    private List<IndexAd> ads = new ArrayList<>();
    private Date startDate, endDate;
    /**
     * Request code that onActivityResult matches to tell a city-picker result apart from a QR-scan
     * result.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0x0;
    /**
     * Null until the first location with error code 0 arrives. Nearby-carport loading, the city
     * picker and the weather and district lookups all read it.
     */
    private AMapLocation myLocation;
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;
    private LocalWeatherLive weatherlive;

    /**
     * Re-read from SPUtil in every onResume; an empty value means not logged in, and the
     * function-grid click handler uses it to send non-public entries to LoginActivity.
     */
    String token;
    @BindView(R.id.rl_function_list)
    RecyclerView rl_function_list;
    private FunctionAdapter functionAdapter;
    /**
     * functionStr, functionImg and isPublic are parallel arrays: index i of each, plus
     * intentList.get(i), makes one grid entry, so all four must keep the same length and order.
     */
    private String[] functionStr = new String[]{"招商&加盟", "邀请有礼", "活动中心", "上门验车", "汽车保险", "加油卡"};
    private int[] functionImg = new int[]{R.mipmap.home_findpark_icon, R.mipmap.home_invite_icon, R.mipmap.home_actioncenter_icon, R.mipmap.ic_yan, R.mipmap.ic_bao, R.mipmap.ic_jiayou};
    /**
     * A true entry opens without login; here only index 1 (邀请有礼) and index 2 (活动中心) are public.
     */
    private boolean[] isPublic = new boolean[]{false, true, true, false, false, false};
    /**
     * Place picked from the dropdown, or resolved from the first tip in seekByname. onTextChanged
     * clears it on every edit, and it is reset to null after each FindCarportActivity launch.
     */
    private AutoCompletePlaceEntity autoPlace;
    private List<Intent> intentList = new ArrayList<>();
    /**
     * Backing list of the function grid; checkActivityShow inserts or removes the "租金49付" entry at
     * index 1 while the app runs.
     */
    private List<FunctionBean> functionList = new ArrayList<>();

    @Override
    protected void initView() {
        // Binding has to come first, because every later step in this method touches bound views.
        ButterKnife.bind(this, getContentView());
        initFunctionData();
        initFunctionView();
        srRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.buttonandtitle));
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Restarting location fires onLocationChanged again, which reloads weather, the limit
            // number and nearby carports; lazyLoad reloads the rest. The spinner is cleared at
            // once, without waiting for any request to finish.
            @Override
            public void onRefresh() {
                mlocationClient.startLocation();
                lazyLoad();
                srRefresh.setRefreshing(false);
            }
        });
        initLocation();
        // Shows the last stored city, or "定位中" on first run, until checkLocation writes the
        // detected city.
        tvHomepageGpsplace.setText(SPUtil.getValue(getContext(), Params.GPSLOCATION, "定位中"));
        initListener();
        // Stays hidden until a nearby-carport response reports a non-zero total size.
        layoutNear.setVisibility(View.GONE);
        initRecyclerview();
    }

    /**
     * 初始化首页功能入口
     */
    private void initFunctionData() {
        // The order of these intents must match functionStr, because initFunctionData pairs them
        // by index.
        intentList.add(new Intent(getActivity(), MerchantsAndJoinUsActivity.class));
        intentList.add(new Intent(getActivity(), InviteFriendsActivity.class));
        intentList.add(new Intent(getActivity(), CenterActivity.class));
        intentList.add(new Intent(getActivity(), CarYearlyInspectionActivity.class));

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra(Params.WEBKEY, Params.WEB_CAR_INSURANCE);
        intent.putExtra(Params.ACCOUNT, "");
        intentList.add(intent);

        intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra(Params.WEBKEY, Params.WEB_FUEL_CARD);
        intent.putExtra(Params.ACCOUNT, "");
        intentList.add(intent);

        // intentList.get(i) depends on exactly six intents having been added above, one per
        // functionStr entry.
        for (int i = 0; i < functionStr.length; i++) {
            functionList.add(new FunctionBean(functionImg[i], functionStr[i], intentList.get(i), isPublic[i]));
        }
    }


    /**
     * 首页功能
     */
    private void initFunctionView() {
        // Four columns, so the six default entries lay out as a row of 4 and a row of 2; with
        // "租金49付" inserted the second row holds 3.
        rl_function_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        functionAdapter = new FunctionAdapter(getContext(), functionList);
        functionAdapter.setListener(new FunctionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Non-public entries are redirected to login while token is empty. Example: with
                // no token, index 0 (招商&加盟, isPublic false) opens LoginActivity, while index 1
                // (邀请有礼, true) opens its own intent.
                if (!functionList.get(position).isPublic() && TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(functionList.get(position).getIntent());
                }
            }
        });
        rl_function_list.setAdapter(functionAdapter);
        rl_function_list.setItemAnimator(new DefaultItemAnimator());
        functionAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        etInputsiteseek.addTextChangedListener(this);
        // Hidden until initOrder finds one order with status 0 to 4.
        homeOrderItemLayout.setVisibility(View.GONE);
        homeOrderItemLayout.setOnActionListener(new HomeOrderItemLayout.OnActionListener() {
            @Override
            public void onOrderClick() {
                homeOrderItemLayout.clickOrder(NewHomePageFragment.this);
            }
        });
        // With these registrations, login changes and order updates reach onLoginUpdate and
        // onOrderDataUpdate, both of which re-run initOrder; onDestroy removes both.
        ListenerManager.getInstance().registerLoginListener(this);
        ListenerManager.getInstance().registerOrderListener(this);
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Options come from AMapLocationClientUtil; whatever they set, onLocationChanged stops the
        // client itself after the first successful fix.
        AMapLocationClientOption option = AMapLocationClientUtil.createOnceOption();
        mlocationClient = AMapLocationClientUtil.createLocationClient(MyApplication.getInstance(), option, this);
        mlocationClient.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a login finished in another screen takes effect when the user
        // returns here.
        token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        if (TextUtils.isEmpty(token)) {
            // The login prompt and the coupon prompt share rlPrompt; each branch resets its
            // content, visibility and click target.
            rlPrompt.setVisibility(View.VISIBLE);
            rlPrompt.setContent("您尚未完成手机验证，请先进行手机验证", "登录");
            rlPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
        } else {
            rlPrompt.setVisibility(View.GONE);
            // Runs only when a token exists; getCouponInfo may show rlPrompt again with coupon
            // text after it was hidden just above.
            getCouponInfo();//获取优惠券信息
        }
    }

    @Override
    protected void lazyLoad() {
        getAds();
        checkActivityShow();
        initOrder();
        // Before the first fix there are no coordinates; in that case onLocationChanged loads the
        // nearby carports once the fix arrives.
        if (myLocation != null) {
            addRecentlyCarportData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and removes the two listeners that initListener registered.
        destroyLocation();
        ListenerManager.getInstance().unRegisterLoginListener(this);
        ListenerManager.getInstance().unRegisterOrderListener(this);
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // The null check, together with nulling the field, keeps a second call from touching a
        // destroyed client.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    private void getAds() {
        ServiceManager.getInstance().getCommonService().showAd("ad")
                .compose(TransformUtils.<Map<String, String>>defaultResultSchedulers())
                .subscribe(new MySubscriber<Map<String, String>>(getContext()) {
                    @Override
                    public void onNext(Map<String, String> map) {
                        // The response map's "configValue" entry holds a JSON array that fastjson
                        // parses into IndexAd objects.
                        String adJson = map.get("configValue");
                        ads = JSON.parseArray(adJson, IndexAd.class);
                        initBanner();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The banner is still built on error, so an empty or null ads list falls
                        // back to the default background.
                        initBanner();
                    }
                });
    }

    /**
     * 检测租金49付活动是否显示
     */
    private void checkActivityShow() {
        // Logged-out users never see the rent entry: if index 1 holds "租金49付" it is removed and
        // the adapter is told about position 1, and the server is not asked.
        if (TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(), "token", ""))) {
            FunctionBean fuctionBean = functionList.get(1);
            if (TextUtils.equals(fuctionBean.getTitle(), "租金49付")) {
                functionList.remove(fuctionBean);
                functionAdapter.notifyItemRemoved(1);
            }
            return;
        }
        ServiceManager.getInstance().getUserService().check(Params.ACTIVITY_REPRESENT)
                .compose(TransformUtils.<String>defaultResultSchedulers())
                .subscribe(new MySubscriber<String>(getContext()) {
                    @Override
                    public void onNext(String s) {
                        // Server answer "0" removes the entry and "1" adds it; any other answer
                        // leaves the grid unchanged.
                        if (TextUtils.equals("0", s)) {
                            FunctionBean functionbean = functionList.get(1);
                            // The title check keeps a repeated lazyLoad from removing some other
                            // entry at index 1.
                            if (TextUtils.equals(functionbean.getTitle(), "租金49付")) {
                                functionList.remove(functionbean);
                                functionAdapter.notifyItemRemoved(1);
                            }

                        } else if (TextUtils.equals("1", s)) {
                            FunctionBean functionBean = functionList.get(1);
                            // This check stops duplicate inserts across refreshes. Example:
                            // [招商&加盟, 邀请有礼, 活动中心, …] becomes [招商&加盟, 租金49付, 邀请有礼, …], and the
                            // adapter is notified at position 1.
                            if (!TextUtils.equals(functionBean.getTitle(), "租金49付")) {
                                // The new entry is not public, so the grid click handler sends
                                // users without a token to login.
                                FunctionBean fuctionBean = new FunctionBean(R.drawable.zujinsijiufu, "租金49付", new Intent(getActivity(),
                                        RentCarportTimeActivity.class), false);
                                functionList.add(1, fuctionBean);
                                functionAdapter.notifyItemInserted(1);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    private void initBanner() {
        // With no ads, no pages are set and only the default drawable is shown.
        if (ads == null || ads.size() == 0) {
            cbHomepageBanner.setBackgroundResource(R.drawable.index_ad_default);
            return;
        }
        cbHomepageBanner.setPages(new CustomBanner.ViewCreator<IndexAd>() {
            @Override
            public View createView(Context context, int position) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                return view;
            }

            @Override
            public void updateUI(Context context, View view, int position, IndexAd data) {
                // Glide shows the default drawable both while the image loads and when it fails.
                Glide.with(context).load(data.getImg())
                        .placeholder(R.drawable.index_ad_default)
                        .error(R.drawable.index_ad_default).into(((ImageView) view));
            }
        }, ads).startTurning(5000);
        cbHomepageBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object data) {
                // position indexes the same ads list passed to setPages; ads with an empty URL
                // ignore the tap.
                if (!TextUtils.isEmpty(ads.get(position).getUrl())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(Params.WEBKEY, ads.get(position).getUrl());
                    intent.putExtra("title", ads.get(position).getName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化附近车位列表
     */
    private void initRecyclerview() {
        rvHomepageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        homepageCarportAdapter = new HomepageCarportAdapter(getActivity(), R.layout.carport_recycleritem_homepage);
        homepageCarportAdapter.setShowStatusLabel(false);
        // MyLRecyclerAdapter wraps the carport adapter, and item clicks are registered on this
        // wrapper.
        mlRecyclerViewAdapter = new MyLRecyclerAdapter(homepageCarportAdapter);
        rvHomepageRecycler.addItemDecoration(new LinearItemDecration(getActivity(), R.drawable.item_driver_line));
        rvHomepageRecycler.setAdapter(mlRecyclerViewAdapter);
        rvHomepageRecycler.setHasFixedSize(true);
        // Nested scrolling and load-more are both off, so the list only ever shows the first page
        // fetched with `limit`.
        rvHomepageRecycler.setNestedScrollingEnabled(false);
        rvHomepageRecycler.setLoadMoreEnabled(false);
        mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CarportDetailActivity.class);
                // The clicked carport is passed whole as a Serializable extra, so
                // CarportDetailActivity gets it without another lookup.
                intent.putExtra("data", (Serializable) homepageCarportAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 显示进行中的订单
     */
    private void initOrder() {
        // Without a token there is no user id to query with, so the panel is hidden and no request
        // is sent.
        if (TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(), "token", ""))) {
            homeOrderItemLayout.setVisibility(View.GONE);
            return;
        }
        ServiceManager.getInstance().getCarportService().getOrders(MyApplication.getInstance().getUserDetail().getUserId(), 0, 1, "0,1,2,3,4")
                .compose(TransformUtils.<ListEntity<TbOrder>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<TbOrder>>(getContext()) {
                    @Override
                    public void onNext(ListEntity<TbOrder> entity) {
                        // The panel is filled only when the response holds exactly one order; any
                        // other count hides it.
                        if (entity != null && entity.getLists().size() == 1) {
                            TbOrder tbOrder = entity.getLists().get(0);
                            String status = tbOrder.getOrderStatus();
                            int orderStatus = -1;
                            // Maps the status strings "0" to "4" onto ints; any other string
                            // leaves -1.
                            switch (status) {
                                case "0":
                                    orderStatus = 0;
                                    break;
                                case "1":
                                    orderStatus = 1;
                                    break;
                                case "2":
                                    orderStatus = 2;
                                    break;
                                case "3":
                                    orderStatus = 3;
                                    break;
                                case "4":
                                    orderStatus = 4;
                                    break;
                                default:
                                    break;
                            }
                            // For a single order whose status is outside 0 to 4, neither branch
                            // runs and the panel keeps its current visibility.
                            if (orderStatus == 0 || orderStatus == 1 || orderStatus == 2
                                    || orderStatus == 3 || orderStatus == 4) {
                                homeOrderItemLayout.setData(tbOrder);
                                homeOrderItemLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            homeOrderItemLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 添加定位附近车位
     */
    private void addRecentlyCarportData() {
        // Longitude goes before latitude, with offset 0 and page size `limit`. This call
        // subscribes to the raw Result wrapper instead of defaultResultSchedulers, so the code
        // checks the result code itself below.
        ServiceManager.getInstance().getUserService().nearbypark(myLocation.getLongitude(), myLocation.getLatitude(), 0, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<CarportDetail>>>(getActivity()) {
                    @Override
                    public void onNext(Result<ListEntity<CarportDetail>> result) {
                        // Visibility is decided from the total size before the code check; the
                        // null check on layoutNear guards against a response arriving when the
                        // view is not bound.
                        if (layoutNear != null && result.getData() != null) {
                            if (result.getData().getTotelSize() == 0) {
                                layoutNear.setVisibility(View.GONE);
                            } else {
                                layoutNear.setVisibility(View.VISIBLE);
                            }
                        }
                        // Only Params.SUCCESSDATACODE replaces the list; any other code keeps the
                        // current items and shows a toast.
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            if (listDetail != null) {
                                // The previous list object is emptied before listDetail is pointed
                                // at the response list and handed to the adapter.
                                listDetail.clear();
                            }
                            listDetail = result.getData().getLists();
                            homepageCarportAdapter.setData(listDetail);
                            // Ends LRecyclerView's refresh state after the new data is set.
                            rvHomepageRecycler.refreshComplete(1);
                        } else {
                            ToastUtil.showShort(getActivity(), "获取附近车位信息失败");
                        }
                    }
                });
    }

    /**
     * Has three paths. Text without a dropdown choice is resolved through an input-tips query, and
     * its first tip becomes the place. Empty text opens the search at once with the current
     * autoPlace. Text with a dropdown choice opens it with that choice.
     */
    private void seekByname() {
        if (!TextUtils.isEmpty(etInputsiteseek.getText()) && autoPlace == null) {
            String newText = etInputsiteseek.getText().toString().trim();
            if (!TextUtils.isEmpty(newText)) {
                try {
                    // Tips are limited to the stored GPSLOCATION city, the same scope the dropdown
                    // uses.
                    InputtipsQuery inputquery = new InputtipsQuery(newText, SPUtil.getValue(getContext(), Params.GPSLOCATION, ""));
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(getActivity(), inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> tipList, int i) {
                            // This listener ignores the result code and looks only at the list
                            // size; an empty list shows "未找到该地点".
                            if (tipList.size() > 0) {
                                final Tip tip = tipList.get(0);
                                AutoCompletePlaceEntity placeEntity = new AutoCompletePlaceEntity();
                                placeEntity.setName(tip.getName());
                                placeEntity.setAddress(tip.getDistrict() + tip.getAddress());
                                placeEntity.setTip(tip);
                                autoPlace = placeEntity;
                                FindCarportActivity.startActivity(NewHomePageFragment.this, strTime, startDate, endDate, autoPlace);
                                // Cleared right after launch so the next search does not reuse
                                // this resolved place.
                                autoPlace = null;
                            } else {
                                ToastUtil.showShort(getContext(), "未找到该地点");
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.isEmpty(etInputsiteseek.getText())) {
            FindCarportActivity.startActivity(this, strTime, startDate, endDate, autoPlace);
            autoPlace = null;
        } else {
            FindCarportActivity.startActivity(this, strTime, startDate, endDate, autoPlace);
            autoPlace = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit drops a previously chosen place, so a choice never outlives the text it came
        // from.
        autoPlace = null;
        String newText = s.toString().trim();
        // Blank or whitespace-only text sends no query and leaves the dropdown contents as they
        // were.
        if (!TextUtils.isEmpty(newText)) {
            try {
                InputtipsQuery inputquery = new InputtipsQuery(newText, SPUtil.getValue(getContext(), Params.GPSLOCATION, ""));
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(getActivity(), inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only result code 1000 builds the suggestions; any other code is shown as a toast.
        if (1000 == rCode) {
            placeEntityList = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                final Tip tip = tipList.get(i);
                AutoCompletePlaceEntity placeEntity = new AutoCompletePlaceEntity();
                placeEntity.setName(tip.getName());
                placeEntity.setAddress(tip.getDistrict() + tip.getAddress());
                placeEntity.setTip(tip);
                placeEntityList.add(placeEntity);
            }
            // The adapter, dropdown offsets and click listener are set up once, on the first
            // successful response; later responses only swap the place list.
            if (compeleteAdapter == null) {
                compeleteAdapter = new AutoCompeleteAdapter(placeEntityList, getActivity());
                // A horizontal offset equal to minus the box's left position shifts the dropdown
                // left to the parent's left edge.
                etInputsiteseek.setDropDownHorizontalOffset(-etInputsiteseek.getLeft());
                etInputsiteseek.setDropDownVerticalOffset(16);
                etInputsiteseek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AutoCompletePlaceEntity selectedItem = (AutoCompletePlaceEntity) compeleteAdapter.getItem(position);
                        etInputsiteseek.setText(selectedItem.getName());
                        // Must run after setText: setText fires onTextChanged, which clears
                        // autoPlace, so assigning first would lose the choice.
                        autoPlace = selectedItem;
                        etInputsiteseek.setSelection(etInputsiteseek.getText().length());
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).closeIme();
                        }
                    }
                });
                etInputsiteseek.setAdapter(compeleteAdapter);
            }
            compeleteAdapter.setPlaceList(placeEntityList);
        } else {
            // Tips failures pass the numeric result code straight to the toast.
            ToastUtil.showShort(getActivity(), rCode);
        }
    }

    @Override
    public void onLoginUpdate(String type) {
        // A login change can create or remove the current order, so the order panel is re-queried.
        initOrder();
    }

    @Override
    public void onOrderDataUpdate(String status) {
        initOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // City-picker result: the picked city becomes GPSLOCATION, which also sets the city scope
        // of later input-tips queries.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                tvHomepageGpsplace.setText(city);
                SPUtil.put(getContext(), Params.GPSLOCATION, city);
            }
        } else if (resultCode == Params.QRSUCCESSCODE && requestCode == Params.GETQRCODE) {
            if (data == null) {
                ToastUtil.showShort(getContext(), "车位信息获取失败，请重新扫描");
            } else {
                // The carport code is cut from the scanned string using the "s/" and "?" markers;
                // an empty result is treated as a failed scan.
                String carportCode = OtherUtil.getInsideString(data.getStringExtra(Params.QRSUCCESSKEY), "s/", "?");
                if (TextUtils.isEmpty(carportCode)) {
                    ToastUtil.showShort(getContext(), "车位信息获取失败，请重新扫描");
                } else {
                    getCarportId(carportCode);
                }
            }
        }
    }

    private void getCarportId(String carportCode) {
        // The progress HUD is shown before the request, and both onNext and onError dismiss it.
        getkProgressHUD().show();
        ServiceManager.getInstance().getCarportService().getCarportId(carportCode)
                .compose(TransformUtils.<String>defaultResultSchedulers())
                .subscribe(new MySubscriber<String>(getContext()) {
                    @Override
                    public void onNext(String carportId) {
                        // An empty id from the server counts as a failed scan, the same as a bad
                        // QR string.
                        if (!TextUtils.isEmpty(carportId)) {
                            Intent detail = new Intent(getContext(), CarportDetailActivity.class);
                            detail.putExtra("carportId", carportId);
                            startActivity(detail);
                        } else {
                            ToastUtil.showShort(getContext(), "车位信息获取失败，请重新扫描");
                        }
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation myAmapLocation) {
        if (null != myAmapLocation) {
            StringBuilder sb = new StringBuilder();
            // Only error code 0 counts as a fix; otherwise myLocation keeps its old value and no
            // follow-up lookups run.
            if (myAmapLocation.getErrorCode() == 0) {
                // Must be stored first, because checkLocation, searchliveweather, getAreaCode and
                // addRecentlyCarportData all read myLocation.
                this.myLocation = myAmapLocation;
                checkLocation();
                searchliveweather();
                getAreaCode();
                addRecentlyCarportData();
                // Stopped after the first successful fix; swipe-to-refresh restarts it.
                mlocationClient.stopLocation();
                // The coordinates are also published on MyApplication for other screens to read.
                MyApplication.getInstance().setLatitude(myLocation.getLatitude());
                MyApplication.getInstance().setLongitude(myLocation.getLongitude());
                sb.append("省            : " + myAmapLocation.getProvince() + "\n");
                sb.append("市            : " + myAmapLocation.getCity() + "\n");
                LogUtil.d(TAG, "定位result为==>：" + sb.toString());
            } else {
                // Failure details are collected into sb.
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + myAmapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + myAmapLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + myAmapLocation.getLocationDetail() + "\n");
            }
        } else {
            LogUtil.d(TAG, "定位失败了");
        }
    }

    /**
     * 查询车位主认证状态
     */
    private void carportOwnerAuth(final int rentSign) {
        getkProgressHUD().show();
        ServiceManager.getInstance().getUserService().carportOwnerAuthStatus(rentSign)
                .compose(TransformUtils.<CarportAuthRecord>defaultResultSchedulers())
                .subscribe(new MySubscriber<CarportAuthRecord>(getActivity()) {
                    @Override
                    public void onNext(CarportAuthRecord carportAuthRecord) {
                        getkProgressHUD().dismiss();
                        if (carportAuthRecord == null || carportAuthRecord.getStatus() == null) {
                            Intent intent = new Intent(getContext(), ParkRentToActivity.class);
                            startActivity(intent);
                        } else {
                            if ("1".equals(carportAuthRecord.getStatus())) {
                                Intent intent = new Intent(getActivity(), MyCarportsActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), ParkRentToActivity.class);
                                intent.putExtra("data", carportAuthRecord);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getkProgressHUD().dismiss();
                        super.onError(e);
                    }
                });
    }

    @Override
    protected int setContentView() {
        // Layout that LazyLoadFragment inflates for this fragment.
        return R.layout.homepage_fragment;
    }

    @OnClick({R.id.iv_qrcode, R.id.btn_infoseek, R.id.et_title_seekcarport, R.id.tv_appointtime, R.id.tv_homepage_gpsplace})
    public void onViewClicked(View view) {
        // Closing the keyboard first means every handled tap hides it, whichever view was tapped.
        closeIme();
        switch (view.getId()) {
            case R.id.iv_qrcode:
                Intent intent = new Intent(getActivity(), QRcodeActivity.class);
                // GETQRCODE is matched, together with QRSUCCESSCODE, in onActivityResult.
                startActivityForResult(intent, Params.GETQRCODE);
                break;
            case R.id.btn_infoseek:
                seekByname();
                break;
            case R.id.et_title_seekcarport:
                startActivity(new Intent(getActivity(), FindCarportActivity.class));
                break;
            case R.id.tv_appointtime:
                StartEndTimePicker s = new StartEndTimePicker(getActivity(), new StartEndTimePicker.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String startTimeStr, Date startDate, String endTimeStr, Date endDate) {
                        // The formatted range and both dates are kept so seekByname can forward
                        // them to FindCarportActivity.
                        tvAppointtime.setText(FormatUtil.format2Time(startDate, endDate));
                        strTime = tvAppointtime.getText().toString();
                        NewHomePageFragment.this.startDate = startDate;
                        NewHomePageFragment.this.endDate = endDate;
                    }
                });
                closeIme(); //关闭键盘
                s.show();
                break;
            case R.id.tv_homepage_gpsplace:
                //进入选择城市界面
                if (myLocation != null) {
                    Intent intent2 = new Intent(getActivity(), CityPickerActivity.class);
                    intent2.putExtra(Params.GPSLOCATION, OtherUtil.getClearName(myLocation.getCity()));
                    startActivityForResult(intent2, REQUEST_CODE_PICK_CITY);
                } else {
                    ToastUtil.showShort(getActivity(), "正在获取定位信息请稍等");
                }
                break;
        }
    }

    /**
     * 定位更改
     */
    private void checkLocation() {
        // LASTCITY is the last city that was detected, and GPSLOCATION is the city in use. On
        // first run both are set to the detected city without asking.
        if (SPUtil.getValue(getActivity(), Params.LASTCITY, "").isEmpty()) {
            SPUtil.put(getContext(), Params.GPSLOCATION, OtherUtil.getClearName(myLocation.getCity()));
            SPUtil.put(getContext(), Params.LASTCITY, OtherUtil.getClearName(myLocation.getCity()));
            tvHomepageGpsplace.setText(SPUtil.getValue(getContext(), Params.GPSLOCATION, "定位中"));
        } else {
            // A prompt appears only when the detected city differs from LASTCITY. Example:
            // LASTCITY 上海 and detected 杭州 trigger the dialog. Confirm sets both keys to 杭州. Cancel
            // sets only LASTCITY to 杭州, so the display stays 上海 and the same city does not prompt
            // again.
            if (!SPUtil.getValue(getActivity(), Params.LASTCITY, "").equals(OtherUtil.getClearName(myLocation.getCity()))) {
                AlertDialog ld =
                        new AlertDialog.Builder(getActivity())
                                .setTitle("温馨提示")
                                .setMessage("检测到您当前位于" + OtherUtil.getClearName(myLocation.getCity()) + "是否切换城市")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SPUtil.put(getContext(), Params.GPSLOCATION, OtherUtil.getClearName(myLocation.getCity()));
                                        SPUtil.put(getContext(), Params.LASTCITY, OtherUtil.getClearName(myLocation.getCity()));
                                        tvHomepageGpsplace.setText(SPUtil.getValue(getContext(), Params.GPSLOCATION, "定位中"));
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SPUtil.put(getContext(), Params.LASTCITY, OtherUtil.getClearName(myLocation.getCity()));
                                        tvHomepageGpsplace.setText(SPUtil.getValue(getContext(), Params.GPSLOCATION, "定位中"));
                                    }
                                })
                                .create();
                ld.show();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    /**
     * 查询实时天气
     */
    private void searchliveweather() {
        // The cleaned city name is queried for live weather; the answer arrives in
        // onWeatherLiveSearched.
        String city = OtherUtil.getClearName(myLocation.getCity());
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(getContext());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Only code 1000 updates the text; any other code is shown as a toast.
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
                String info = weatherlive.getWeather() + weatherlive.getTemperature() + "°C";
                SpannableString strSpan = new SpannableString(info);
                // The span enlarges from the end of the weather text up to, but not including, the
                // last character. Example: weather "晴" and temperature "25" give "晴25°C" (length
                // 5), so the span [1, 4) covers "25°" at double size and leaves "C" normal.
                strSpan.setSpan(new RelativeSizeSpan(2f), weatherlive.getWeather().length(), info.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvWeatherInfo.setText(strSpan);
            }
        } else {
            ToastUtil.showShort(getContext(), rCode);
        }
    }

    /**
     * 查询当前城市限行策略
     */
    private void getLimitNumber(String adcode) {
        ServiceManager.getInstance().getOrderService().LimitNumber(adcode)
                .compose(TransformUtils.<LimitResult>defaultResultSchedulers())
                .subscribe(new MySubscriber<LimitResult>(getContext()) {
                    @Override
                    public void onNext(LimitResult limitResult) {
                        // Only the first local-car rule is used, and only the part of its number
                        // before the first ";".
                        LimitRule limitRule = limitResult.getLocalcar().get(0);
                        String limitNumber = limitRule.getNumber().split(";")[0];
                        // Example: number "1,6;2,7" shows "今限1,6". "不限行" leaves tvLimitNum
                        // unchanged, so it keeps the layout's text or an earlier value.
                        if (!limitNumber.equals("不限行")) {
                            tvLimitNum.setText("今限" + limitNumber);
                        }
                    }
                });
    }

    /**
     * 查询当前城市地区编码
     */
    private void getAreaCode() {
        // Looks up the city's district code. The keyword is the raw city name, unlike the cleaned
        // name used for weather; the answer arrives in onDistrictSearched.
        DistrictSearch districtSearch = new DistrictSearch(getContext());
        districtSearch.setOnDistrictSearchListener(this);// 设置数据返回的监听器
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(myLocation.getCity());//设置关键字
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.searchDistrictAsyn();
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Continues only with a non-null result, error code 1000 and at least one district; the
        // first district's adcode drives getLimitNumber.
        if (districtResult != null && districtResult.getAMapException().getErrorCode() == 1000
                && districtResult.getDistrict().size() > 0) {
            getLimitNumber(districtResult.getDistrict().get(0).getAdcode());
        }
    }

    /**
     * 获取优惠券信息
     */
    private void getCouponInfo() {
        // Fetches the first coupon for the user and drives rlPrompt from it; onResume calls it
        // only when a token exists.
        ServiceManager.getInstance().getAccountService()
                .getCoupons(MyApplication.getInstance().getUserDetail().getUserId(), 0, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<Coupon>>>(getContext()) {
                    @Override
                    public void onNext(Result<ListEntity<Coupon>> result) {
                        Coupon coupon = result.getData().getLists().get(0);
                        // The prompt is kept only for a coupon with enable "0" and a non-null
                        // activation deadline; anything else hides it.
                        if (TextUtils.equals("0", coupon.getEnable()) && coupon.getActivationDeadTime() != null) {
                            int remainTime = DateUtil.getRemainTime(coupon.getActivationDeadTime());
                            // A negative remainTime hides the prompt. Example: remainTime 3 shows
                            // "…还有3天"; remainTime 0 shows the "即将失效" message instead.
                            if (remainTime < 0) {
                                rlPrompt.setVisibility(View.GONE);
                            } else {
                                rlPrompt.setVisibility(View.VISIBLE);
                                rlPrompt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), DiscountActivity.class));
                                    }
                                });
                                if (remainTime >= 1) {
                                    rlPrompt.setContent("您有一张30元停车卡，距离激活截止日期还有" + remainTime + "天", "激活");
                                } else {
                                    rlPrompt.setContent("您有一张30元停车卡，即将失效", "激活");
                                }
                            }
                        } else {
                            rlPrompt.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
