/*
 * Lists the signed-in user's own carports, offers an add-carport entry, and opens a detail screen
 * for a tapped item. The root view is inflated once and reused, but each onCreateView rebuilds the
 * adapters and listeners and then loads data. InitRecentlyparkData does nothing without a stored
 * token. Otherwise it fetches the carports through TransformUtils.defaultResultSchedulers, so
 * onNext receives a ListEntity directly, and gives any non-null list to the adapter. Both refresh
 * widgets call the loader, and onDestroy empties the list and the adapter.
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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.AddCarportActivity;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.adapter.MyParkCarportAdapter;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 用户的车位列表
 */

public class MyparkFragment extends Fragment implements View.OnClickListener {
    View mRootView;
    /**
     * Latest list given to the adapter; it is cleared and passed to the adapter again in
     * onDestroy.
     */
    List<CarportDetail> listDetail = new ArrayList<>();
    LRecyclerViewAdapter  mlRecyclerViewAdapter;
    private MyParkCarportAdapter CarportAdapter;
    private RelativeLayout emptyPage,rlAddCarport;
    private SwipeRefreshLayout refreshLayout;
    private LRecyclerView mycarportRecyclerview;
    /**
     * Passed to refreshComplete. It is never changed, since load-more is off.
     */
    private int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view is detached from its old parent first, because a view
        // that has a parent cannot be added to a new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.park_mypark_fragment, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        initViews(mRootView);
        InitRecentlyparkData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取我的车位
     */
    private void InitRecentlyparkData() {
        // With no token the user is not signed in, so no request is made and the list keeps what
        // it showed.
        if (TextUtils.isEmpty(SPUtil.getValue(getContext(), Params.TOKENKEY, ""))) {
            return;
        } else {
            ServiceManager
                    .getInstance()
                    .getCarportService()
                    .getMyCarport(MyApplication.getInstance().getUserDetail().getUserId(), null, null)
                    .compose(TransformUtils.defaultResultSchedulers())
                    .subscribe(new MySubscriber<ListEntity<CarportDetail>>(getContext()) {
                        @Override
                        public void onNext(ListEntity<CarportDetail> entity) {
                            // A null list leaves the adapter's data in place. An empty list
                            // replaces it and lets the empty view appear.
                            if (entity.getLists() != null) {
                                listDetail = entity.getLists();
                                CarportAdapter.setData(listDetail);
                            }
                            // The swipe spinner is stopped here, once a response has arrived.
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    });
        }
    }

    private void initViews(View v) {
        emptyPage=(RelativeLayout)v.findViewById(R.id.ep_emptypage);
        // Found inside emptyPage, so swipe refresh is available in the empty state.
        refreshLayout=(SwipeRefreshLayout)emptyPage.findViewById(R.id.sr_refresh);
        rlAddCarport =(RelativeLayout)v.findViewById(R.id.rl_addcarport);
        rlAddCarport.setOnClickListener(this);
        mycarportRecyclerview = (LRecyclerView) v.findViewById(R.id.rv_mycarport);
        mycarportRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        CarportAdapter = new MyParkCarportAdapter(getActivity(), R.layout.carport_recycleritem_mypark);
        mlRecyclerViewAdapter =new MyLRecyclerAdapter(CarportAdapter);
        mycarportRecyclerview.setAdapter(mlRecyclerViewAdapter);
        // 空视图设置
        mycarportRecyclerview.setEmptyView(emptyPage);
        mycarportRecyclerview.setNestedScrollingEnabled(false);

        // Load-more is off, so one request returns the whole list.
        mycarportRecyclerview.setLoadMoreEnabled(false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fetch is asynchronous. refreshComplete and notifyDataSetChanged therefore
                // run at once, before the new data arrives, and the adapter gets the data later in
                // onNext.
                InitRecentlyparkData();
                mycarportRecyclerview.refreshComplete(page);
                mlRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        mycarportRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list header is closed right away, not when the response lands.
                InitRecentlyparkData();
                mycarportRecyclerview.refreshComplete(page);
            }
        });
       mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void onItemClick(View view, int position) {
               Intent intent = new Intent(getActivity(), CarportDetailActivity.class);
               // Reads the adapter's own data by position, so the item matches the row shown. The
               // cast picks the Serializable overload of putExtra.
               intent.putExtra("data", (Serializable) CarportAdapter.getData().get(position));
               startActivity(intent);
           }
       });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stop the spinner when leaving, so it is not still spinning when the user returns.
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addcarport:
                // Without a token the user is sent to login instead of the add-carport screen.
                if (TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(), "token", ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AddCarportActivity.class));
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list and passes it to the adapter, so the adapter holds no items after the
        // fragment is destroyed.
        listDetail.clear();
        CarportAdapter.setData(listDetail);
    }
}
