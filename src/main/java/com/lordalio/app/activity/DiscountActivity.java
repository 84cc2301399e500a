/*
 * Shows the signed-in user's coupons in a paged list with pull-to-refresh. When the activity is
 * launched with the "select_coupon" extra, it also lets the caller pick a currently valid coupon
 * or choose none. Every load goes through addRecyclerViewData, which fetches a page by offset and
 * limit on the io scheduler. Back on the main thread it replaces the list at offset 0 or appends
 * the page otherwise; onResume, both refresh listeners and load-more all call it. couponList is
 * used by the adapter, the click handler and the loader, and is only changed on the main thread
 * before notifyDataSetChanged. The adapter's activate action runs carOwnerAuth, which picks a
 * recharge or real-name prompt from the user type and a cached or fetched car-owner auth status.
 */
package com.lordalio.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.adapter.CouponAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.entity.CarAuthRecord;
import com.lordalio.app.entity.Coupon;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券
 */
public class DiscountActivity extends BaseActivity {

    /**
     * Passed to couponAdapter and read by position in the item click handler, so its order must
     * match the rows shown.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private CouponAdapter couponAdapter;

    /**
     * Page size for every request; load-more passes the adapter's item count as the next offset,
     * e.g. after two full pages the third request is offset 40, limit 20.
     */
    private int limit = 20;
    /**
     * These view fields are assigned by DiscountActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are package-private so that class can set them, and they are null before
     * binding.
     */
    TextView tvTitle;
    LinearLayout llUserRule;
    TextView tvNotUseCoupon;
    LRecyclerView lrvDiscountrecycler;
    SwipeRefreshLayout srRefresh;
    RelativeLayout epEmptypage;
    TextView tvErrorContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        // Must come after setContentView so the views exist, and before initRecyclerView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("优惠券");
        initRecyclerView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from offset 0 each time the screen comes to the front, replacing any earlier
        // pages; this is also the first load.
        addRecyclerViewData(0, limit);
    }


    private void initRecyclerView() {
        couponAdapter = new CouponAdapter(this, couponList);
        couponAdapter.setListener(new CouponAdapter.OnActiveListener() {
            @Override
            public void onActive(int position) {
                // The position is ignored: every activate tap runs the same auth check.
                carOwnerAuth();
            }
        });
        tvErrorContent.setText("您还没有优惠券，请多多专注四九邀请好友吧");
        // The SwipeRefreshLayout and the LRecyclerView's own pull-to-refresh both restart from
        // offset 0.
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addRecyclerViewData(0, limit);
            }
        });
        lrvDiscountrecycler.setLayoutManager(new LinearLayoutManager(this));
        lrvDiscountrecycler.setEmptyView(epEmptypage);
        MyLRecyclerAdapter lRecyclerViewAdapter = new MyLRecyclerAdapter(couponAdapter);
        lrvDiscountrecycler.setAdapter(lRecyclerViewAdapter);
        lrvDiscountrecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                addRecyclerViewData(0, limit);
            }
        });
        // The offset is couponAdapter.getItemCount(), so paging relies on the adapter counting
        // exactly the loaded coupons.
        lrvDiscountrecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载数据及设置是否还有数据等
                addRecyclerViewData(couponAdapter.getItemCount(), limit);
            }
        });
        // Rows respond to taps only in picking mode; otherwise no item click listener is set.
        if (getIntent().hasExtra("select_coupon")) {
            lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Coupon coupon = couponList.get(position);

                    long nowTimeStamp = DateUtil.timeStamp();
                    // Selectable only when the enable flag is "1" and the current time lies
                    // between start and deadline, both ends inclusive; a coupon whose deadline
                    // equals the current timestamp still passes.
                    if (TextUtils.equals("1", coupon.getEnable()) && nowTimeStamp >= DateUtil.date2TimeStamp(coupon.getStartTime(), "yyyy-MM-dd HH:mm:ss") &&
                            nowTimeStamp <= DateUtil.date2TimeStamp(coupon.getDeadline(), "yyyy-MM-dd HH:mm:ss")) {
                        // Hands the chosen coupon back to the caller under "coupon_data"; putExtra
                        // with an object needs Coupon to be Parcelable or Serializable.
                        Intent intent = new Intent();
                        intent.putExtra("coupon_data", coupon);
                        setResult(RESULT_OK, intent);
                        DiscountActivity.this.finish();
                    } else {
                        ToastUtil.showShort(DiscountActivity.this, "优惠券不可用");
                    }


                }
            });
        }
    }


    private void addRecyclerViewData(final int offset, int limits) {
        // Runs the request on the io scheduler and delivers results on the main thread, because
        // onNext touches views and couponList.
        ServiceManager.getInstance().getAccountService().getCoupons(MyApplication.getInstance().getUserDetail().getUserId(),
                offset, limits).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<Coupon>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<Coupon>> couponResult) {
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        // Shows the rule link, and in picking mode the no-coupon option, only when
                        // the page just received is non-empty.
                        if (couponResult.getData().getLists().size() > 0) {
                            if (getIntent().hasExtra("select_coupon")) {
                                tvNotUseCoupon.setVisibility(View.VISIBLE);
                            }

                            llUserRule.setVisibility(View.VISIBLE);
                        } else {
                            llUserRule.setVisibility(View.GONE);
                        }
                        // Offset 0 means a refresh, so the old list is dropped before the page is
                        // added; any other offset appends.
                        if (offset == 0) {
                            couponList.clear();
                        }

                        couponList.addAll(couponResult.getData().getLists());
                        // Turns off load-more once the loaded count equals the server's total,
                        // e.g. a total of 45 with pages of 20 stops after the third page brings
                        // the count to 45.
                        if (couponResult.getData().getTotelSize() == couponList.size()) {
                            lrvDiscountrecycler.setNoMore(true);
                        }
                        couponAdapter.notifyDataSetChanged();

                        // Ends the LRecyclerView's refresh or load-more state; it is done on both
                        // success and error so the list is not left waiting.
                        lrvDiscountrecycler.refreshComplete(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, clears both refresh indicators so the
                        // user can pull again.
                        super.onError(e);
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        lrvDiscountrecycler.refreshComplete(1);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the swipe spinner when the screen leaves the foreground.
        if (srRefresh.isRefreshing()) {
            srRefresh.setRefreshing(false);
        }
    }

    /**
     * Click target for the rule link and the no-coupon option; the binding class routes clicks
     * from both views here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_use_rule:
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.coupon_use_label))
                        .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_not_use_coupon:
                // Returns RESULT_OK with no "coupon_data" extra, so the caller gets a success
                // result with no coupon attached.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }
    }


    /**
     * User types 1 and 3, or a cached auth status of "1", skip the network and go straight to the
     * recharge prompt; any other user has the status fetched. Integer.valueOf throws
     * NumberFormatException if the user type is not numeric.
     */
    private void carOwnerAuth() {
        int label = Integer.valueOf(MyApplication.getInstance().getUserDetail().getUserType());
        if (label != 1 && label != 3 && !"1".equals(OtherUtil.getCarOwnerAuthStatus(this, MyApplication.getInstance().getUserDetail().getUserId()))) {

            // The progress overlay is shown for the call and dismissed in both onNext and onError.
            getkProgressHUD().show();
            ServiceManager.getInstance().getUserService().carOwnerAuthStatus(MyApplication.getInstance().getUserDetail().getUserId())
                    .compose(TransformUtils.<CarAuthRecord>defaultResultSchedulers())
                    .subscribe(new MySubscriber<CarAuthRecord>(this) {
                        @Override
                        public void onNext(CarAuthRecord authRecord) {
                            if (getkProgressHUD().isShowing()) {
                                getkProgressHUD().dismiss();
                            }

                            String message;
                            String buttonTitle = "去认证";
                            Intent intent;
                            // A non-empty status is cached for later checks. Status "1" leads to
                            // recharge, any other status to the real-name completion screen with
                            // the record passed as "data", and a missing record or empty status to
                            // the real-name entry screen.
                            if (authRecord != null && !TextUtils.isEmpty(authRecord.getStatus())) {
                                OtherUtil.saveCarOwnerAuthStatus(DiscountActivity.this,
                                        MyApplication.getInstance().getUserDetail().getUserId(),
                                        authRecord.getStatus());
                                if ("1".equals(authRecord.getStatus())) {
                                    message = getString(R.string.active_recharge_tip);
                                    buttonTitle = "去充值";
                                    intent = new Intent(context, RechargeActivity.class);
                                } else {
                                    message = getString(R.string.active_realname_tip);
                                    intent = new Intent(DiscountActivity.this, RealnameCompleteActivity.class);
                                    intent.putExtra("data", authRecord);
                                }

                            } else {
                                message = getString(R.string.active_realname_tip);
                                intent = new Intent(DiscountActivity.this, RealnameActivity.class);
                            }
                            showTipDialog(message, buttonTitle, intent);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getkProgressHUD().isShowing()) {
                                getkProgressHUD().dismiss();
                            }
                        }
                    });

        } else {
            // Same recharge prompt as the fetched status "1" case, reached without a request.
            showTipDialog(getString(R.string.active_recharge_tip), "去充值", new Intent(context, RechargeActivity.class));
        }
    }

    /**
     * The caller builds the target intent, so this dialog only shows the text and opens that
     * screen on the positive button; the negative button just closes it.
     */
    private void showTipDialog(String content, String positiveLabel, final Intent intent) {

        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(intent);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
