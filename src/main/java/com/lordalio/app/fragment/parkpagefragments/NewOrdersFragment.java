/*
 * Shows the signed-in user's orders as a paged list of ten per request, with refresh, load-more
 * and a tap that opens one order by id. All loading goes through queryOrders(offset, pageSize).
 * Refreshes, lazyLoad, login updates and order-data updates ask for offset 0, which clears the
 * adapter. Load-more asks from the adapter's current item count and appends. The response's total
 * count decides when the list is marked as having no more pages. A "more orders" row opens the
 * full orders screen, or the login screen when no token is stored.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.activity.OrderActivity;
import com.lordalio.app.activity.OrdersActivity;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.fragment.LazyLoadFragment;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ILoginListener;
import com.lordalio.app.utils.IOrderDataUpdate;
import com.lordalio.app.utils.ListenerManager;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.List;

public class NewOrdersFragment extends LazyLoadFragment implements View.OnClickListener,ILoginListener,IOrderDataUpdate {
    RelativeLayout emptyPage;
    LRecyclerView recyclerview;
    SwipeRefreshLayout srRefresh;
    RelativeLayout rlMoreorders;
    private RecyclerViewCommonAdapter<TbOrder> adapter;
    /**
     * Holds only the page from the latest response; the adapter holds the accumulated rows.
     */
    private List<TbOrder> tbOrders;
    /**
     * Page size used by every request in this fragment.
     */
    private int limit=10;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {

        emptyPage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        srRefresh = (SwipeRefreshLayout) emptyPage.findViewById(R.id.sr_refresh);

        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh from the empty page restarts at offset 0, which makes onNext clear the
                // adapter before adding rows.
                queryOrders(0,limit);
            }
        });
        rlMoreorders = (RelativeLayout) findViewById(R.id.rl_moreorders);
        rlMoreorders.setOnClickListener(this);
        recyclerview = (LRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setEmptyView(emptyPage);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerViewCommonAdapter<TbOrder>(getActivity(), R.layout.orders_recycleritem) {
            @Override
            protected void convert(ViewHolder holder, TbOrder order, int position) {
                holder.setText(R.id.tv_orderstatus, FormatUtil.formatOrderStatus(order.getOrderStatus()) + ">");
                holder.setText(R.id.tv_booktime, FormatUtil.format2Time(
                        order.getBookStartTime(),
                        order.getBookEndTime()));
                holder.setText(R.id.tv_carportaddress, order.getCarportName());
            }
        };
        mLRecyclerViewAdapter = new MyLRecyclerAdapter(adapter);
        recyclerview.setAdapter(mLRecyclerViewAdapter);
        recyclerview.setNestedScrollingEnabled(false);
        // With both gestures on, pages are appended on scroll until onNext calls setNoMore.
        recyclerview.setLoadMoreEnabled(true);
        recyclerview.setPullRefreshEnabled(true);
        recyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryOrders(0,limit);
            }
        });

        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The adapter's item count becomes the next offset; for example, with 10 rows
                // shown the request asks for offset 10 with page size 10. This works because the
                // adapter holds only fetched orders, in request order.
                queryOrders(adapter.getItemCount(),limit);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), OrderActivity.class);
                // The position indexes adapter.getData(), which holds every loaded page in order.
                intent.putExtra("orderId",adapter.getData().get(position).getOrderId());
                startActivity(intent);
            }
        });
        // Both registrations are undone in onDestroy, so updates reach this fragment only while it
        // exists.
        ListenerManager.getInstance().registerLoginListener(this);
        ListenerManager.getInstance().registerOrderListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterLoginListener(this);
        ListenerManager.getInstance().unRegisterOrderListener(this);

    }

    /**
     * With no stored token nothing is requested and only the swipe spinner is stopped. Otherwise
     * the method asks for one page of the user's orders with the status filter string passed as
     * given. offset is captured by the subscriber and unboxed for the comparisons in onNext.
     */
    private void queryOrders(Integer offset, Integer pageSize) {
        String token = SPUtil.getValue(getContext(), Params.TOKENKEY, "");
        if (TextUtils.isEmpty(token)){
            if (srRefresh.isRefreshing()) {
                srRefresh.setRefreshing(false);
            }
            return;
        }
        ServiceManager.getInstance()
                .getCarportService()
                .getOrders(MyApplication.getInstance().getUserDetail().getUserId(),
                        offset, pageSize, "0,1,2,3,4")
                .compose(TransformUtils.<ListEntity<TbOrder>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<TbOrder>>(getContext()) {
                    @Override
                    public void onNext(ListEntity<TbOrder> entity) {
                        tbOrders = entity.getLists();
                        // A first page replaces the list; any later page is appended after the
                        // rows already shown.
                        if (offset == 0) {
                            adapter.clearDataList();
                        }
                        // The end of the list is marked when the reported total equals the number
                        // loaded so far, e.g. a total of 17 with 10 already shown and 7 returned.
                        if (entity.getTotelSize() == offset + tbOrders.size()) {
                            recyclerview.setNoMore(true);
                        }
                        adapter.addDataList(tbOrders);

                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }

                        // Ends the list's refresh or load-more state so that another pull or
                        // scroll can start a new request.
                        recyclerview.refreshComplete(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        // Error path ends the same indicators as onNext, leaving the rows already
                        // loaded in place.
                        recyclerview.refreshComplete(1);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (srRefresh.isRefreshing()) {
            srRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void lazyLoad() {
        this.queryOrders(0,limit);

    }



    @Override
    public void onClick(View v) {
        // Without a stored token the more-orders row opens login instead of the full orders
        // screen.
        if (v.getId() == R.id.rl_moreorders) {
            String token = SPUtil.getValue(getContext(), Params.TOKENKEY, "");
            if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), OrdersActivity.class));
            }
        }
    }

    /**
     * A login change reloads the first page through lazyLoad.
     */
    @Override
    public void onLoginUpdate(String userInfo) {
        lazyLoad();
    }

    /**
     * Any order-data notification also reloads from offset 0, so changed orders show without a
     * manual refresh.
     */
    @Override
    public void onOrderDataUpdate(String orderInfo) {
        lazyLoad();
    }


    @Override
    protected int setContentView() {
        return R.layout.park_recentlyorders_fragment;
    }
}
