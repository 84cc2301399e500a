/*
 * Shows the signed-in user's collected carports in a three-column grid and opens a detail screen
 * for a tapped item. The root view is inflated once and reused when the view is recreated. View
 * creation, a resume with a stored token, and a pull on either refresh widget all call InitData.
 * InitData fetches the list on an IO thread and handles it on the main thread: it replaces
 * collectionList, gives it to the adapter, then stops both refresh indicators. The click handler
 * reads collectionList by position, so it always reflects the last successful fetch.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.adapter.CollectionCarportAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 收藏
 */
public class CollectFragment extends Fragment{
    RelativeLayout emptyPage;
    SwipeRefreshLayout srRefresh;
    List<OrderDetail> listDetail=new ArrayList<>();
    /**
     * Latest collection from the server. It is replaced as a whole on each successful fetch and
     * indexed by the item click handler.
     */
    List<CarportDetail>collectionList=new ArrayList<>();
    private LRecyclerView collectionCarportRecyclerview;
    private CollectionCarportAdapter carportAdapter;
    LRecyclerViewAdapter mlRecyclerViewAdapter;
    private final int getCarportNumber=30;
    private String TAG=CollectFragment.class.getSimpleName();
    /**
     * Cached root view, so the layout is inflated only once per fragment instance.
     */
    View mRootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view may still sit in its old parent. It is detached first,
        // because a view that has a parent cannot be added to the new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.park_collect_fragment, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // InitViews must run before InitData, since the response callback uses carportAdapter,
        // srRefresh and the recycler view that it sets up.
        InitViews(mRootView);
        InitData();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refetch when a token is stored; an empty or missing token skips the request.
        if (!TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(),"token", ""))) {
            InitData();
        }
    }

    private void InitData() {
        ServiceManager.getInstance()
                .getCarportService()
                .getCollections(MyApplication.getInstance().getUserDetail().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<CarportDetail>>>(getActivity())  {
                @Override
                public void onNext(Result<ListEntity<CarportDetail>>result){
                    // Only a success code updates the list. Any other code is just logged, and the
                    // grid keeps what it was showing.
                    if (result.getCode()==Params.SUCCESSDATACODE){
                        collectionList = result.getData().getLists();
                        carportAdapter.setData(collectionList);
                    }else {
                        LogUtil.e(TAG,"获取收藏信息失败,请重试一次");
                    }
                    // Both refresh indicators are reset on every response, success or not, so
                    // neither stays in the loading state.
                    if(srRefresh.isRefreshing()){
                        srRefresh.setRefreshing(false);
                    }
                    collectionCarportRecyclerview.refreshComplete(1);
                }
            });
    }

    private void InitViews(View v) {
        emptyPage=(RelativeLayout)v.findViewById(R.id.ep_emptypage);
        // The swipe layout is found inside emptyPage, so pulling to refresh works while the empty
        // page is shown.
        srRefresh = (SwipeRefreshLayout)emptyPage.findViewById(R.id.sr_refresh);
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                 InitData();
            }
        });
        collectionCarportRecyclerview = (LRecyclerView) v.findViewById(R.id.lrv_carportrecyclerview);
        collectionCarportRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        carportAdapter = new CollectionCarportAdapter(getActivity(), R.layout.collectioncarport_item);
        // The library adapter wraps the item adapter. Clicks are registered on the wrapper, and
        // the positions it reports are used to index collectionList.
        mlRecyclerViewAdapter =new MyLRecyclerAdapter(carportAdapter);
        collectionCarportRecyclerview.setAdapter(mlRecyclerViewAdapter);
        // emptyPage is shown in place of the grid while the adapter has no items.
        collectionCarportRecyclerview.setEmptyView(emptyPage);
        collectionCarportRecyclerview.setNestedScrollingEnabled(false);

        // Load-more is off because the whole collection comes back in one request.
        collectionCarportRecyclerview.setLoadMoreEnabled(false);
        collectionCarportRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                InitData();
            }
        });
        mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(), CarportDetailActivity.class);
                // The tapped item from the latest collectionList goes to the detail screen under
                // the "data" extra.
                intent.putExtra("data", collectionList.get(position));
                startActivity(intent);

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stop the spinner when leaving, so it is not still spinning when the user returns.
        if(srRefresh.isRefreshing()){
            srRefresh.setRefreshing(false);
        }
    }
}
