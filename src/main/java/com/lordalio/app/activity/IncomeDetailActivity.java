/*
 * Shows the current user's income records as a paged list loaded from the account service.
 * onResume loads the first page when a token is stored. Swipe-to-refresh on the empty page and
 * pull-refresh on the list reload from offset 0, while load-more requests the page starting at the
 * adapter's item count. initData runs the request on an io thread and handles it on the main
 * thread. It replaces the list at offset 0 or appends otherwise, and marks the list as finished
 * when nothing more remains.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.adapter.IncomdetailAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.entity.Income;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomeDetailActivity extends BaseActivity{


    /**
     * Empty-state layout that the list shows when it has no items; it contains the
     * SwipeRefreshLayout, so the user can still refresh while the list is empty.
     */
    private RelativeLayout emPage;
    private SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_page_title) TextView tvTitle;
    @BindView(R.id.rv_incomedetail) LRecyclerView rvIncomeRecycler;

    private IncomdetailAdapter piadapter;
    private List<Income> incomeList = new ArrayList<>();
    /**
     * Response code treated as success; any other code leaves the data unchanged but still ends
     * the loading state below.
     */
    private int SUCCESS = 2000;
    /**
     * After a first-page response this becomes the list returned by the server, and later pages
     * append into it; incomeList only seeds the adapter in initViews.
     */
    private List<Income> datalist = new ArrayList<>();
    private int limit=20;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        tvTitle.setText("收益流水明细");

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = SPUtil.getValue(MyApplication.getContext(),"token","");
        // Without a stored token no request is made, and the list keeps its empty view.
        if (!TextUtils.isEmpty(token)){
            initData(MyApplication.getInstance().getUserDetail().getUserId(),0,limit);
        }
    }

    private void initData(int userId, final int offset, int limit) {
        ServiceManager.getInstance().getAccountService().profitIncomeLoadmore(userId,offset,limit)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<Income>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<Income>> incomeResult) {
                        if (incomeResult.getCode() == SUCCESS){
                            // Example: with a total of 45 and limit 20, pages of 20, 20 and 5
                            // bring datalist to 45, which matches the total and ends load-more; an
                            // empty later page ends it too.
                            if (offset==0){
                                datalist = incomeResult.getData().getLists();
                                piadapter.setData(datalist);
                            }else {
                                if (incomeResult.getData().getLists().size()>0){
                                    datalist.addAll(incomeResult.getData().getLists());
                                    piadapter.setData(datalist);

                                    if (datalist.size() == incomeResult.getData().getTotelSize()){
                                        rvIncomeRecycler.setNoMore(true);

                                    }
                                }else {
                                    rvIncomeRecycler.setNoMore(true);
                                }

                            }
                        }

                        //数据加载完毕,恢复加载的状态
                        if (refreshLayout.isRefreshing()){
                          refreshLayout.setRefreshing(false);
                        }
                        // These lines run once the response has arrived on the main thread.
                        rvIncomeRecycler.refreshComplete(1);
                        /**
                         * 更新数据.
                         */
                        lRecyclerViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the list's loading state is ended; the swipe indicator
                        // is cleared in onPause when the screen leaves the foreground.
                        super.onError(e);
                        rvIncomeRecycler.refreshComplete(1);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
            if (refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
    }

    private void initViews(){
        // The SwipeRefreshLayout is searched inside the empty page, so ep_emptypage must contain
        // sr_refresh.
        emPage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        refreshLayout = (SwipeRefreshLayout) emPage.findViewById(R.id.sr_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(MyApplication.getInstance().getUserDetail().getUserId(),0,limit);
            }
        });
        rvIncomeRecycler.setLayoutManager(new LinearLayoutManager(this));
        piadapter = new IncomdetailAdapter(this, incomeList, R.layout.payincomdetail_recycleritem);
        lRecyclerViewAdapter = new MyLRecyclerAdapter(piadapter);
        rvIncomeRecycler.addItemDecoration(new LinearItemDecration(this, R.drawable.item_driver_line));
        rvIncomeRecycler.setAdapter(lRecyclerViewAdapter);
        rvIncomeRecycler.setEmptyView(emPage);

        rvIncomeRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(MyApplication.getInstance().getUserDetail().getUserId(),0,limit);
            }
        });
        rvIncomeRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next offset is the adapter's item count: with 20 items shown, the request
                // asks for offset 20 and limit 20.
                initData(MyApplication.getInstance().getUserDetail().getUserId(),piadapter.getItemCount(),limit);
            }
        });

    }
}
