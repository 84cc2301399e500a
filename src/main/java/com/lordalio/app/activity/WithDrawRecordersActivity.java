/*
 * Shows the signed-in user's withdrawal records as a list that supports pull-to-refresh and
 * load-more. onCreate binds the views, wires the listeners and loads from offset 0. Both refresh
 * gestures (on the list and on the empty page) reload from 0, and load-more passes the current
 * offset. initData runs the request on the io scheduler and handles the result on the main thread.
 * A response for offset 0 replaces the rows and any other offset appends them. After each
 * non-empty response, offset becomes the adapter's item count. Both success and error stop the
 * refresh indicators.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.adapter.RefundWithDrawRecordersAdapter;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.RefundWithdrawRecords;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawRecordersActivity extends BaseActivity {
    TextView tvTitle;
    LRecyclerView rvCordrecycler;
    RelativeLayout epEmptypage;
    TextView errorContent;
    SwipeRefreshLayout srRefresh;

    List<RefundWithdrawRecords> dataList;
    RefundWithDrawRecordersAdapter recordersAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Number of records already shown, sent as the start position of the next load-more request;
     * after a first full page of 30 it becomes 30, after a second full page 60.
     */
    private int offset = 0;
    private int limit = 30;//每页显示条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_recorders);
        // Must run before initViews, which reads tvTitle, rvCordrecycler and epEmptypage filled in
        // by the binding.
        ButterKnife.bind(this);
        tvTitle.setText("提现记录");
        initViews();
        initData(MyApplication.getInstance().getUserDetail().getUserId(), offset);
    }

    private void initViews() {
        // srRefresh and errorContent are not bound but looked up inside the empty page, so they
        // exist only after initViews; the response callbacks in initData rely on them.
        srRefresh = (SwipeRefreshLayout) epEmptypage.findViewById(R.id.sr_refresh);
        errorContent = (TextView) epEmptypage.findViewById(R.id.tv_codecontent);
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling on the empty page reloads from offset 0, which replaces the list.
                initData(MyApplication.getInstance().getUserDetail().getUserId(), 0);
            }
        });
        rvCordrecycler.setLayoutManager(new LinearLayoutManager(this));
        recordersAdapter = new RefundWithDrawRecordersAdapter(this, R.layout.layout_withradw_record_item);
        lRecyclerViewAdapter = new MyLRecyclerAdapter(recordersAdapter);
        rvCordrecycler.setAdapter(lRecyclerViewAdapter);
        // The list shows epEmptypage while its adapter holds no rows.
        rvCordrecycler.setEmptyView(epEmptypage);
        rvCordrecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(MyApplication.getInstance().getUserDetail().getUserId(), 0);
            }
        });
        rvCordrecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If no non-empty response has arrived yet, offset is still 0, so this request
                // takes the replace branch rather than the append branch.
                initData(MyApplication.getInstance().getUserDetail().getUserId(), offset);
            }
        });

    }

    /**
     * page is a start offset, not a page index; only the value 0 selects replacing the rows.
     */
    private void initData(int userId, final int page) {
        // subscribeOn/observeOn put the network call on the io scheduler and deliver
        // onNext/onError on the main thread, where the views are touched.
        ServiceManager.getInstance().getAccountService().getWithdrawRecords(userId, "0", page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<RefundWithdrawRecords>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<RefundWithdrawRecords>> listEntityResult) {
                        if (listEntityResult.getCode() == Params.SUCCESSDATACODE) {
                            if (page == 0) {
                                if (listEntityResult.getData().getLists().size() > 0) {
                                    dataList = listEntityResult.getData().getLists();
                                    recordersAdapter.setData(dataList);
                                    // Offset follows the row count, e.g. 30 rows shown gives
                                    // offset 30 for the next request.
                                    offset = recordersAdapter.getItemCount();
                                } else {
                                    // An empty first page sets the empty page's message text and
                                    // leaves the adapter's data as it was.
                                    errorContent.setText("您还没有提现记录");
                                }
                            } else {
                                if (listEntityResult.getData().getLists().size() > 0) {
                                    // A non-zero page comes only from an offset set by an earlier
                                    // non-empty response, which also assigned dataList, so
                                    // dataList is set here.
                                    dataList.addAll(listEntityResult.getData().getLists());
                                    recordersAdapter.setData(dataList);
                                    offset = recordersAdapter.getItemCount();
                                } else {
                                    ToastUtil.showShort(WithDrawRecordersActivity.this, "没有更多的提现记录了");
                                }
                            }

                        } else {
                            ToastUtil.showShort(WithDrawRecordersActivity.this, "获取提现记录失败");

                        }
                        // Stops both indicators whether or not the request succeeded, so the
                        // spinner does not keep running after a failed code.
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        // Ends the list's refresh or load-more state; the wrapper adapter is then
                        // told to redraw.
                        rvCordrecycler.refreshComplete(1);
                        lRecyclerViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // offset is not changed on error, so the next load-more asks for the same
                        // position again.
                        super.onError(e);
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        rvCordrecycler.refreshComplete(1);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a running pull-to-refresh spinner when the screen leaves the foreground.
        if (srRefresh.isRefreshing()) {
            srRefresh.setRefreshing(false);
        }
    }
}
