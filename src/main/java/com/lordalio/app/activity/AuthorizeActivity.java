/*
 * Shows a paged list of the current user's carport share authorizations, deletes one after a
 * confirmation dialog, and opens AddAuthorizeActivity from the title-bar action. onCreate binds
 * the views and sets up the adapter and list, and onResume plus both refresh gestures reload the
 * first page. Load-more requests the next page, starting at the current item count. A successful
 * delete also reloads the first page. The adapter's accumulated rows and the page size limit are
 * the state these paths share.
 */
package com.lordalio.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.customwidgets.MyLRecyclerView;
import com.lordalio.app.entity.AuthUser;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorizeActivity extends BaseActivity {
    /**
     * The view fields are package-private so AuthorizeActivity_ViewBinding can assign them during
     * ButterKnife.bind.
     */
    TextView tvTitle;
    TextView tvRight;
    MyLRecyclerView recyclerViewAuth;
    LinearLayout llEmpty;
    TextView tvContentEmpty;
    SwipeRefreshLayout srFresh;
    /**
     * Holds only the most recent page from the server. Each response overwrites it, and the
     * adapter keeps the accumulated rows.
     */
    private List<AuthUser> authUserList=new ArrayList<>();
    private RecyclerViewCommonAdapter<AuthUser> adapter;
    /**
     * Page size for every request. addRecyclerViewData's parameter of the same name shadows it.
     */
    private int limit = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        tvTitle.setText("授权");
        tvRight.setText("添加");
        // Shows the add action, whose click is handled in onViewClicked.
        tvRight.setVisibility(View.VISIBLE);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from offset 0 on every resume makes the list reflect authorizations added or
        // removed on other screens.
        addRecyclerViewData(0, limit);
    }

    private void initRecyclerView() {
        adapter = new RecyclerViewCommonAdapter<AuthUser>(this, R.layout.item_authorize_list) {
            @Override
            protected void convert(ViewHolder holder, final AuthUser itemData,final int position) {
                TextView tvNickname=holder.getView(R.id.tv_nickname);
                tvNickname.setText(itemData.getName());
                TextView tvPhone=holder.getView(R.id.tv_phone);
                tvPhone.setText(itemData.getPhone());
                TextView tvcarportName=holder.getView(R.id.tv_carportName);
                tvcarportName.setText(itemData.getCarportName());
                ImageView ivDelete=holder.getView(R.id.iv_delete);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The positive button, labelled cancel, only dismisses. The negative
                        // button, labelled confirm, performs the deletion.
                        new AlertDialog.Builder(AuthorizeActivity.this)
                                .setMessage("确认删除？")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The row is not removed locally. The list changes only
                                        // when the server reports success and the first page is
                                        // reloaded.
                                        deleteAuth(itemData.getCarportShareId());
                                    }
                                })
                                .show();
                    }
                });
            }
        };
        tvContentEmpty.setText("暂无数据");
        // The swipe layout and the list's own pull refresh both restart from offset 0.
        srFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addRecyclerViewData(0, limit);
            }
        });

        recyclerViewAuth.addItemDecoration(new LinearItemDecration(this,R.drawable.item_driver_line));
        recyclerViewAuth.setLayoutManager(new LinearLayoutManager(this));
        // Offsets come from the inner adapter's item count, not the wrapper's.
        recyclerViewAuth.setAdapter(new MyLRecyclerAdapter(adapter));
        recyclerViewAuth.setEmptyView(llEmpty);
        recyclerViewAuth.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                addRecyclerViewData(0,limit);
            }
        });
        recyclerViewAuth.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next offset is the number of rows already shown, for example 40 after two
                // full pages.
                addRecyclerViewData(adapter.getItemCount(), limit);
            }
        });
    }

    /**
     * An offset of 0 replaces the rows and any other offset appends them. Success and error both
     * end the refresh indicators so another load can start.
     */
    private void addRecyclerViewData(final int offset, int limit) {
        ServiceManager.getInstance().getCarportService().getShareList(MyApplication.getInstance().getUserDetail().getUserId(), offset, limit)
                .compose(TransformUtils.<ListEntity<AuthUser>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<AuthUser>>(this) {
                    @Override
                    public void onNext(ListEntity<AuthUser> authUserListEntity) {
                        authUserList = authUserListEntity.getLists();
                        // Clearing happens only after the response arrives, so old rows stay
                        // visible while a reload is in flight.
                        if(offset==0){
                            adapter.clearDataList();
                        }
                        adapter.addDataList(authUserList);
                        // Stops further load-more once the rows shown reach the reported total,
                        // e.g. a total of 25 loaded as pages of 20 and 5.
                        if(adapter.getItemCount() >= authUserListEntity.getTotelSize()){
                            recyclerViewAuth.setNoMore(true);
                        }
                        // Whichever gesture started the load, the swipe spinner is stopped here.
                        if (srFresh.isRefreshing()) {
                            srFresh.setRefreshing(false);
                        }
                        // Tells the list that the current refresh or load-more has finished.
                        recyclerViewAuth.refreshComplete(1);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // After the base subscriber's error handling, the same indicators are
                        // reset so a failed load does not leave the list stuck refreshing.
                        super.onError(throwable);
                        if (srFresh.isRefreshing()) {
                            srFresh.setRefreshing(false);
                        }
                        recyclerViewAuth.refreshComplete(1);
                    }
                });
    }

    private void deleteAuth(int carportShareId) {
        // Unlike the list request, this one sets its schedulers directly and receives a raw
        // Result, whose code it checks itself.
        ServiceManager.getInstance().getCarportService().delShare(MyApplication.getInstance().getUserDetail().getUserId(), carportShareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result>(this) {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            addRecyclerViewData(0, limit);
                        } else {
                            // On a non-success code the server's message is shown and the list is
                            // left unchanged.
                            ToastUtil.showShort(AuthorizeActivity.this, result.getMsg());
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        // Only the add action is handled.
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, AddAuthorizeActivity.class);
                // Forwards the int "data" extra only when this activity received one, so the
                // default 0 is never sent on its own.
                if (getIntent().hasExtra("data")) {
                    intent.putExtra("data", getIntent().getIntExtra("data", 0));
                }
                startActivity(intent);
                break;
        }
    }
}
