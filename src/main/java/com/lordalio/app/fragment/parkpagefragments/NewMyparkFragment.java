/*
 * Lists the carports the signed-in user owns and routes the add-carport button through an
 * owner-authorisation check. Loading happens in initRecentlyparkData, which is called from
 * lazyLoad, from both refresh gestures and from login updates. It makes no request while no token
 * is stored. The add button first checks for a stored token and sends the user to login if there
 * is none. Otherwise carportOwnerAuth fetches the auth record, and that record decides whether the
 * user goes to the add-carport screen or the rent-to screen. The login listener is registered in
 * initView and removed in onDestroy.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.lordalio.app.activity.ParkRentToActivity;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.adapter.MyParkCarportAdapter;
import com.lordalio.app.entity.CarportAuthRecord;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.fragment.LazyLoadFragment;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ILoginListener;
import com.lordalio.app.utils.ListenerManager;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewMyparkFragment extends LazyLoadFragment implements View.OnClickListener, ILoginListener {
    private SwipeRefreshLayout srRefresh;
    LRecyclerViewAdapter mlRecyclerViewAdapter;
    /**
     * Last non-empty list passed to the adapter; the click handler reads the adapter's own data
     * instead of this field.
     */
    List<CarportDetail> listDetail = new ArrayList<>();
    private LRecyclerView mycarportRecyclerview;
    private MyParkCarportAdapter carportAdapter;
    private RelativeLayout emptyPage;
    private String token;
    private RelativeLayout rlAddCarport;

    public NewMyparkFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        token = SPUtil.getValue(getContext(), Params.TOKENKEY, "");
    }

    @Override
    protected void initView() {
        emptyPage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        // The swipe layout is inside the empty page, so pulling on the empty view also reloads.
        srRefresh = (SwipeRefreshLayout) emptyPage.findViewById(R.id.sr_refresh);
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initRecentlyparkData();
            }
        });
        rlAddCarport = (RelativeLayout) findViewById(R.id.rl_addcarport);
        rlAddCarport.setOnClickListener(this);
        mycarportRecyclerview = (LRecyclerView) findViewById(R.id.rv_mycarport);
        mycarportRecyclerview.setEmptyView(emptyPage);

        mycarportRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        carportAdapter = new MyParkCarportAdapter(getActivity(), R.layout.carport_recycleritem_mypark);
        mlRecyclerViewAdapter = new MyLRecyclerAdapter(carportAdapter);
        mycarportRecyclerview.setAdapter(mlRecyclerViewAdapter);
        mycarportRecyclerview.setNestedScrollingEnabled(false);
        mycarportRecyclerview.setLoadMoreEnabled(false);
        mycarportRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initRecentlyparkData();
            }
        });
        mlRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CarportDetailActivity.class);
                // The adapter element is cast to Serializable so it can travel as the "data"
                // extra; the position indexes the adapter's current rows.
                intent.putExtra("data", (Serializable) carportAdapter.getData().get(position));
                startActivityForResult(intent, Params.REQUSET_RETURN);
            }
        });
        // Paired with the unregister in onDestroy, so login events reload this list for the
        // fragment's whole lifetime.
        ListenerManager.getInstance().registerLoginListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterLoginListener(this);
    }

    @Override
    protected void lazyLoad() {
        initRecentlyparkData();
    }

    /**
     * Without a stored token no request is sent: the swipe spinner is stopped and the adapter
     * keeps whatever rows it already shows. Otherwise the method asks for the user's carports,
     * passing null for the last two arguments, and applies the shared defaultResultSchedulers
     * transform before subscribing.
     */
    private void initRecentlyparkData() {
        if (TextUtils.isEmpty(SPUtil.getValue(getContext(), Params.TOKENKEY, ""))) {
            if (srRefresh.isRefreshing()) {
                srRefresh.setRefreshing(false);
            }
            return;
        }
        ServiceManager.getInstance().getCarportService()
                .getMyCarport(MyApplication.getInstance().getUserDetail().getUserId(), null, null)
                .compose(TransformUtils.<ListEntity<CarportDetail>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<CarportDetail>>(getContext()) {
                    @Override
                    public void onNext(ListEntity<CarportDetail> entity) {
                        // An empty result clears the adapter instead of leaving stale rows, which
                        // lets the empty page appear.
                        if (entity.getLists().size() > 0) {
                            listDetail = entity.getLists();
                            carportAdapter.setData(listDetail);
                        } else {
                            carportAdapter.clearDataList();
                        }
                        // Both callbacks stop the swipe spinner and end the list refresh, so a
                        // failed request does not leave either indicator running.
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        mycarportRecyclerview.refreshComplete(1);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        mycarportRecyclerview.refreshComplete(1);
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
    protected int setContentView() {
        return R.layout.park_mypark_fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_addcarport) {
            // The token is read under the literal key "token". An empty value opens login instead
            // of starting the owner check.
            String token = SPUtil.getValue(MyApplication.getContext(), "token", "");
            if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                this.carportOwnerAuth(MyApplication.getInstance().getUserDetail().getUserId());
            }
        }
    }

    /**
     * Shows the progress HUD, asks for the user's carport-owner auth record and picks the next
     * screen from it. Both callbacks dismiss the HUD first, so it closes on success and on error.
     */
    private void carportOwnerAuth(int userId) {
        getkProgressHUD().show();
        ServiceManager.getInstance().getUserService()
                .carportOwnerAuthStatus(userId)
                .compose(TransformUtils.<CarportAuthRecord>defaultResultSchedulers())
                .subscribe(new MySubscriber<CarportAuthRecord>(getActivity()) {
                    @Override
                    public void onNext(CarportAuthRecord record) {
                        getkProgressHUD().dismiss();
                        // With no record or no status, the rent-to screen opens with no record
                        // attached.
                        if (record == null || record.getStatus() == null) {
                            Intent intent = new Intent(getContext(), ParkRentToActivity.class);
                            startActivityForResult(intent, Params.REQUSET_RETURN);
                        } else {
                            // Status "1" goes straight to adding a carport; any other status
                            // reopens the rent-to screen with the record passed as the "data"
                            // extra.
                            if ("1".equals(record.getStatus())) {
                                Intent intent = new Intent(getActivity(), AddCarportActivity.class);
                                startActivityForResult(intent, Params.REQUSET_RETURN);
                            } else {
                                Intent intent = new Intent(getContext(), ParkRentToActivity.class);
                                intent.putExtra("data", record);
                                startActivityForResult(intent, Params.REQUSET_RETURN);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getkProgressHUD().dismiss();
                        super.onError(e);
                    }

                });

    }

    /**
     * A login update reruns the load. If the stored token is empty at that point, the load returns
     * without a request.
     */
    @Override
    public void onLoginUpdate(String userInfo) {
        lazyLoad();
    }
}
