/*
 * Shows the signed-in user's payment detail records, twenty per page, in an LRecyclerView with a
 * divider, footer hints and an empty page that has its own pull-to-refresh. Each resume reloads
 * the first page if a token is stored, and both pull-to-refresh paths do the same, while load-more
 * requests from the adapter's current item count. Responses are handled on the main thread: a
 * success code replaces or extends datalist. Every reply, failed or not, ends through
 * onRefreshComplete, which stops the spinners and redraws the list.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.adapter.PaydetailAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.ResponsePayDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayDetailActivity extends BaseActivity {

    TextView tvTitle;
    LRecyclerView rvPayRecycler;
    private SwipeRefreshLayout refreshLayout;
    private PaydetailAdapter piadapter;
    private RelativeLayout emPage;
    /**
     * Only a reply whose code equals this value changes the data, and any other code still ends
     * the refresh.
     */
    private int SUCCESS = 2000;
    private List<ResponsePayDetail> datalist = new ArrayList<ResponsePayDetail>();
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private int limit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        tvTitle.setText("支付流水明细");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //检查是否已登录过
        String token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            // 已登录则加载数据
            initData(MyApplication.getInstance().getUserDetail().getUserId(), 0, limit);
        }

    }

    private void initData(int userId, final int offset, final int limit) {
        ServiceManager.getInstance().getAccountService().payDetailLoadmore(userId, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<ResponsePayDetail>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<ResponsePayDetail>> listEntityResult) {
                        if (listEntityResult.getCode() == SUCCESS) {
                            // Offset 0 means a refresh, so the old rows are dropped before the new
                            // page is added.
                            if (offset == 0) {
                                datalist.clear();
                            }
                            datalist.addAll(listEntityResult.getData().getLists());
                            // No-more is recomputed on every success, so it turns off again after
                            // a refresh with fewer rows than the total.
                            rvPayRecycler.setNoMore(datalist.size() == listEntityResult.getData().getTotelSize());
                        }
                        onRefreshComplete(limit);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onRefreshComplete(limit);
                    }
                });
    }

    private void onRefreshComplete(int limit) {
        if (refreshLayout.isRefreshing()) {
            //结束刷新状态
            refreshLayout.setRefreshing(false);
        }
        // With limit 20 and 45 rows loaded, the value passed is 45 / 20 + 1 = 3, since integer
        // division drops the remainder.
        rvPayRecycler.refreshComplete((datalist.size()) / limit + 1);
        // Notifies the wrapped PaydetailAdapter, not the LRecyclerViewAdapter around it.
        piadapter.notifyDataSetChanged();
    }

    private void initViews() {
        //空数据页的下拉刷新
        emPage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        // The empty page's own swipe layout lets the user reload when there are no rows.
        refreshLayout = (SwipeRefreshLayout) emPage.findViewById(R.id.sr_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                initData(MyApplication.getInstance().getUserDetail().getUserId(), 0, limit);
            }
        });

        rvPayRecycler.setLayoutManager(new LinearLayoutManager(this));
        piadapter = new PaydetailAdapter(this, datalist, R.layout.payincomdetail_recycleritem);
        lRecyclerViewAdapter = new MyLRecyclerAdapter(piadapter);
        rvPayRecycler.addItemDecoration(new LinearItemDecration(this, R.drawable.item_driver_line));
        rvPayRecycler.setAdapter(lRecyclerViewAdapter);
        rvPayRecycler.setEmptyView(emPage);
        // Sets the colours and the loading, finished and failed hint texts for the load-more
        // footer.
        rvPayRecycler.setFooterViewColor(R.color.colorAccent, R.color.darkchar, android.R.color.white);
        rvPayRecycler.setFooterViewHint("拼命加载中", "已经全部加载成功", "网络不给力啊，点击再试一次吧");
        //上拉加载更多
        rvPayRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData(MyApplication.getInstance().getUserDetail().getUserId(), piadapter.getItemCount(), limit);
            }
        });
        //下拉刷新
        rvPayRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(MyApplication.getInstance().getUserDetail().getUserId(), 0, limit);
            }
        });
    }
}
