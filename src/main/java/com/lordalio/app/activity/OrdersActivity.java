/*
 * Lists the signed-in user's parking orders, ten per page, in a pull-to-refresh, load-more
 * recycler and opens OrderActivity for a tapped row. Pull-to-refresh on the list, or on the empty
 * page's SwipeRefreshLayout, calls initData with offset 0, which clears the adapter before adding
 * the page. Load-more calls it with the adapter's current item count as offset, so pages append.
 * onCreate must bind the views and run initViews before the first initData, because the response
 * handler uses the adapter, the list and the swipe layout.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.adapter.OrdersAdapter;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseActivity {

    TextView tvTitle;
    LRecyclerView rvOrdersRecyclerview;
    LRecyclerViewAdapter mlRecyclerViewAdapter;
    private OrdersAdapter ordersAdapter;
    private List<TbOrder> listOrder = new ArrayList<>();
    //上拉下拉刷新
    private SwipeRefreshLayout srRefresh;
    //空数据视图
    private RelativeLayout emptypage;
    /**
     * Page size sent with every request. For a total of 25 orders the offsets go 0, 10, 20, and
     * the third page brings the count to 25, which turns on no-more.
     */
    private int limit = 10;
    private boolean hadorder = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);
        tvTitle.setText("全部停车记录");
        initViews();
        initData(0, limit);
    }

    private void initViews() {
        emptypage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        // The swipe layout is looked up inside the empty page, which gives a way to reload while
        // the list has no rows and shows that page instead.
        srRefresh = (SwipeRefreshLayout) emptypage.findViewById(R.id.sr_refresh);
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(0, limit);
            }
        });
        rvOrdersRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ordersAdapter = new OrdersAdapter(this, R.layout.orders_recycleritem);
        mlRecyclerViewAdapter = new MyLRecyclerAdapter(ordersAdapter);
        rvOrdersRecyclerview.setEmptyView(emptypage);
        rvOrdersRecyclerview.setAdapter(mlRecyclerViewAdapter);
        rvOrdersRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载最新的数据(把之前的清空)
                initData(0, limit);
            }
        });
        rvOrdersRecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //分页加载
                initData(ordersAdapter.getItemCount(), limit);
            }
        });
        mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyApplication.getContext(), OrderActivity.class);
                // The position indexes the wrapped adapter's data, and the order id travels under
                // the extra key orderId.
                intent.putExtra("orderId", ordersAdapter.getData().get(position).getOrderId());
                startActivity(intent);
            }
        });


    }

    /**
     * offset is final because the response callback reads it to decide between replacing and
     * appending.
     */
    private void initData(final Integer offset, Integer limit) {
        ServiceManager.getInstance().getCarportService().getOrders(MyApplication.getInstance().getUserDetail()
                .getUserId(), offset, limit, null)
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<TbOrder>>(this) {
                    @Override
                    public void onNext(ListEntity<TbOrder> listEntity) {
                        // listOrder holds only the latest page, not the whole list.
                        listOrder = listEntity.getLists();
                        if (offset == 0) {//刷新（重新获取第一页数据）移除原来的数据
                            ordersAdapter.clearDataList();
                        }
                        ordersAdapter.addDataList(listOrder);
                        // No-more is set once the adapter's count equals the server's total.
                        if (listEntity.getTotelSize() == ordersAdapter.getItemCount()) {
                            rvOrdersRecyclerview.setNoMore(true);
                        }
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        // Both refresh indicators are stopped on success and on error, so a failed
                        // request does not leave a spinner running.
                        rvOrdersRecyclerview.refreshComplete(1);
                        mlRecyclerViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        rvOrdersRecyclerview.refreshComplete(1);
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (srRefresh.isRefreshing()) {
            srRefresh.setRefreshing(false);
        }
    }
}
