/*
 * Shows the signed-in user's recent orders in a list that supports pull-to-refresh and load-more,
 * and opens an order's detail when a row is tapped. onCreateView builds the view once, wires the
 * listeners in initview and asks queryOrders for the first page. Every refresh and load-more path
 * goes back through queryOrders, whose network callback fills the shared adapter: offset 0
 * replaces the list and any other offset appends to it. The token read in onResume decides whether
 * the more-orders row opens the order list or the login screen.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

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
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.List;

/**
 * 最近的订单列表的fragment
 */

public class OrdersFragment extends Fragment implements View.OnClickListener {


    /**
     * Page size sent with every request, and so the number of rows asked for by each refresh and
     * each load-more.
     */
    private int limit=10;
    LRecyclerView recyclerview;
    private List<TbOrder> tbOrders;
    private View mRootView;
    RelativeLayout rlMoreorders;
    private RecyclerViewCommonAdapter<TbOrder> adapter;
    Unbinder unbinder;
    SwipeRefreshLayout srRefresh;

    RelativeLayout emptyPage;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    String token;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creations. A reused view must first be detached
        // from its old parent, because Android refuses to add a view that still has one.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.park_recentlyorders_fragment, container, false);
        }else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent!=null) {
                parent.removeView(mRootView);
            }
        }
        // Runs on each onCreateView, so listeners and a fresh adapter are rebuilt even when the
        // view is reused, and the first page is reloaded.
        initview(mRootView);
        queryOrders(0,limit);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login made in LoginActivity is seen by onClick when
        // the user comes back.
        token = SPUtil.getValue(MyApplication.getContext(), "token", "");
    }

    private void initview(View rootView) {
        recyclerview = rootView.findViewById(R.id.recyclerview);
        rlMoreorders = rootView.findViewById(R.id.rl_moreorders);
        rlMoreorders.setOnClickListener(this);
        emptyPage=rootView.findViewById(R.id.ep_emptypage);
        // The swipe layout sits inside the empty page, so pulling down still works when the list
        // has no rows.
        srRefresh = (SwipeRefreshLayout) emptyPage.findViewById(R.id.sr_refresh);

        adapter = new RecyclerViewCommonAdapter<TbOrder>(getActivity(), R.layout.orders_recycleritem) {
            @Override
            protected void convert(ViewHolder helper, TbOrder item, int position) {
                helper.setText(R.id.tv_orderstatus,FormatUtil.formatOrderStatus(item.getOrderStatus())+">");
                helper.setText(R.id.tv_booktime,FormatUtil.format2Time(item.getBookStartTime(),item.getBookEndTime()));
                helper.setText(R.id.tv_carportaddress,item.getCarportName());
            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list shows emptyPage in its place while the adapter holds no rows.
        recyclerview.setEmptyView(emptyPage);
        mLRecyclerViewAdapter = new MyLRecyclerAdapter(adapter);
        recyclerview.setAdapter(mLRecyclerViewAdapter);
        recyclerview.setPullRefreshEnabled(true);
        // 空页面中的下拉刷新
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryOrders(0,limit);
                recyclerview.refreshComplete(1);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        // 列表的下拉刷新
        recyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryOrders(0,limit);
                recyclerview.refreshComplete(1);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        recyclerview.setLoadMoreEnabled(true);
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is the number of rows already shown: with 10 rows and a limit of 10,
                // the request asks for rows 10 to 19.
                queryOrders(adapter.getItemCount(),limit);
                recyclerview.refreshComplete(1);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), OrderActivity.class);
                // position indexes the adapter's data list, and the order id is passed to
                // OrderActivity under the key "orderId".
                intent.putExtra("orderId", adapter.getData().get(position).getOrderId());
                startActivity(intent);
            }
        });
    }


    /**
     * 请求最近的订单列表的数据
     *
     * @param offect   开始动作的位置
     * @param pageSize 每次请求的总记录数
     */
    private void queryOrders(final Integer offect, Integer pageSize) {
        // Reads the key Params.TOKENKEY. With no saved value no request is sent, and the list
        // keeps what it had.
        if (TextUtils.isEmpty(SPUtil.getValue(getContext(), Params.TOKENKEY, ""))){//未登录时，不去获取最近的订单列表
            return;
        }
        // Asks for pageSize orders starting at offect for the current user, with the status string
        // passed through unchanged. The result reaches MySubscriber through
        // TransformUtils.defaultResultSchedulers.
        ServiceManager.getInstance().getCarportService().
                getOrders(MyApplication.getInstance().getUserDetail().getUserId(), offect,pageSize,"0,1,2,3,4")
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<TbOrder>>(getContext()) {
                    @Override
                    public void onNext(ListEntity<TbOrder> listEntity) {
                        // The response can arrive when no list view is present, and then there is
                        // nothing to update.
                        if (recyclerview==null){
                            return;
                        }
                        tbOrders = listEntity.getLists();
                        // A zero offset means a refresh, so the old rows are dropped before the
                        // new page is added; other offsets append.
                        if (offect==0) {
                            adapter.clearDataList();
                        }
                        adapter.addDataList(tbOrders);
                        adapter.notifyDataSetChanged();//刷新适配器
                        // Compares the total with all items now shown. A total of 10 with a
                        // first page of 10 sets no-more.
                        if (listEntity.getTotelSize()<=adapter.getItemCount()) {//数据已加载完毕 判断是否还是上拉加载
                            recyclerview.setNoMore(true);
                        }
                        // Stops the spinner that a pull on the empty page started.
                        if (srRefresh.isRefreshing()){
                            srRefresh.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the empty page's spinner so it is not left running.
        if (srRefresh.isRefreshing()) {
            srRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view goes away, empties the last fetched page and hands that list to the
        // adapter.
        if (tbOrders!=null){
            tbOrders.clear();
        }
        if (adapter!=null) {
            adapter.setData(tbOrders);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_moreorders) {//查看最近的订单更多
            // An empty token, as last read in onResume, sends the user to login instead of the
            // full order list.
            if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), OrdersActivity.class);
                startActivity(intent);
            }
        }
    }
}
