/*
 * Shows the signed-in user's collected carports in a three-column LRecyclerView and opens a
 * carport's detail screen when one is tapped. The first load comes from lazyLoad. Later loads come
 * from the list's pull-to-refresh and from the swipe layout inside the empty page, and both call
 * initData. initData replaces collectionList and the adapter's data with the server list, so a
 * tapped position indexes the same rows the grid shows. The network callbacks use the swipe layout
 * and recycler view bound in initView.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.adapter.CollectionCarportAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.fragment.LazyLoadFragment;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCollectFragment extends LazyLoadFragment  {
    RelativeLayout emptyPage;
    SwipeRefreshLayout srRefresh;
    LRecyclerViewAdapter mlRecyclerViewAdapter;
    List<OrderDetail> listDetail = new ArrayList<>();
    /**
     * Holds the list last handed to the adapter. Each successful load replaces it rather than
     * appending, which keeps click positions aligned with the visible rows.
     */
    List<CarportDetail> collectionList = new ArrayList<>();
    private CollectionCarportAdapter carportAdapter;
    private LRecyclerView collectionCarportRecyclerview;
    private String token;
    private final int getCarportNumber = 30;//获取收藏车位的个数

    @Override
    public void onResume() {
        super.onResume();
        token = SPUtil.getValue(getContext(), Params.TOKENKEY, "");
    }

    @Override
    protected void initView() {
        emptyPage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        // The swipe layout sits inside the empty page, so the user can still pull to reload while
        // no carports are shown.
        srRefresh = (SwipeRefreshLayout) emptyPage.findViewById(R.id.sr_refresh);
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        collectionCarportRecyclerview = (LRecyclerView) findViewById(R.id.lrv_carportrecyclerview);
        collectionCarportRecyclerview.setEmptyView(emptyPage);

        collectionCarportRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        carportAdapter = new CollectionCarportAdapter(getActivity(), R.layout.collectioncarport_item);
        mlRecyclerViewAdapter = new MyLRecyclerAdapter(carportAdapter);
        collectionCarportRecyclerview.setAdapter(mlRecyclerViewAdapter);
        collectionCarportRecyclerview.setNestedScrollingEnabled(false);
        // Load-more stays off because the request carries no offset or page size; only a refresh
        // reloads the list.
        collectionCarportRecyclerview.setLoadMoreEnabled(false);
        collectionCarportRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CarportDetailActivity.class);
                // The position indexes collectionList, which is the same list the adapter received
                // on the last successful load.
                intent.putExtra("data",collectionList.get(position));
                startActivityForResult(intent,Params.REQUSET_RETURN);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Fetches the user's collections on an IO thread and delivers them on the main thread. Every
     * path through onNext and onError stops the swipe spinner and ends the list's refresh state,
     * so neither indicator keeps spinning after a success, a failure code or an error.
     */
    private void initData() {
        ServiceManager.getInstance().getCarportService()
                .getCollections(MyApplication.getInstance().getUserDetail().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<CarportDetail>>>(getActivity()) {
                    @Override
                    public void onNext(Result<ListEntity<CarportDetail>> result) {
                        // On a non-success code the previous rows stay on screen and only a log
                        // entry is written.
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            collectionList = result.getData().getLists();
                            carportAdapter.setData(collectionList);
                        } else {
                            LogUtil.e(TAG, "获取收藏信息失败,请重试一次");
                        }
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        collectionCarportRecyclerview.refreshComplete(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        collectionCarportRecyclerview.refreshComplete(1);
                    }

                });

    }

    @Override
    public void onPause() {
        // Stops the swipe spinner when the fragment leaves the foreground, so it is not still
        // spinning when the fragment returns.
        super.onPause();
        if (srRefresh.isRefreshing()) {
            srRefresh.setRefreshing(false);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.park_collect_fragment;
    }


    private String TAG = "CollectFragment";
}
