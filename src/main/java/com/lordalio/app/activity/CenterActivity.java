/*
 * Shows a paged list of promotions from the promotion service and opens an item's web page when it
 * is tapped. onCreate binds the views, builds the list through initRecyclerView and then loads the
 * first page. Both pull-to-refresh sources (the SwipeRefreshLayout and the list's own refresh)
 * reload from offset 0 and replace the list, while load-more asks for the next page after the
 * items already held and appends it. activityList is shared by the adapter and the network
 * callback, and only that callback changes it before notifying the adapter.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.ActivitiesCenterAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.entity.ActivityBean;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

public class CenterActivity extends BaseActivity {

   TextView tvTitle;
   LRecyclerView rvActivitiescayclerview;
   SwipeRefreshLayout srRefresh;
   RelativeLayout epEmptypage;
   TextView tvErrorContent;
   LRecyclerViewAdapter lRecyclerViewAdapter;

   /**
    * Backing list shared with the adapter; it is filled only in onNext, followed by
    * notifyDataSetChanged.
    */
   private List<ActivityBean> activityList = new ArrayList<>();
   private ActivitiesCenterAdapter activitiesCenterAdapter;
   /**
    * Page size for every request; refreshes and load-more both ask for this many items.
    */
   private int limit=10;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_center);
      ButterKnife.bind(this);
      tvTitle.setText("活动中心");
      initRecyclerView();
      // The first load must run after initRecyclerView, because onNext uses the adapter and the
      // recycler view that it creates.
      addRecyclerViewData(0, limit);
   }

   private void initRecyclerView() {
      // The adapter gets this same list instance, so later clear and addAll calls show up once it
      // is notified.
      activitiesCenterAdapter = new ActivitiesCenterAdapter(this, activityList);
      tvErrorContent.setText("");
      srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            addRecyclerViewData(0, limit);
         }
      });
      rvActivitiescayclerview.setLayoutManager(new LinearLayoutManager(this));
      // The empty page is shown by the recycler view while the adapter has no items.
      rvActivitiescayclerview.setEmptyView(epEmptypage);
      // The LRecyclerView receives this wrapper, and item clicks are registered on the wrapper
      // rather than on the inner adapter.
      lRecyclerViewAdapter = new MyLRecyclerAdapter(activitiesCenterAdapter);
      rvActivitiescayclerview.setAdapter(lRecyclerViewAdapter);
      rvActivitiescayclerview.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh() {
            addRecyclerViewData(0, limit);
         }
      });
      rvActivitiescayclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            // The offset is the number of items already loaded: after a first page of 10, the next
            // request is offset 10, limit 10.
            addRecyclerViewData(activitiesCenterAdapter.getItemCount(), limit);
         }
      });
      lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(View view, int position) {
            // The position indexes activityList directly; TextUtils.isEmpty is true for both null
            // and "", so items without a URL do nothing.
            if (!TextUtils.isEmpty(activityList.get(position).getUrl())){
               Intent intent = new Intent(CenterActivity.this, WebViewActivity.class);
               intent.putExtra(Params.WEBKEY, activityList.get(position).getUrl());
               intent.putExtra("title", activityList.get(position).getTitle());
               startActivity(intent);
            }
         }
      });
   }

   /**
    * offset is final because the callback uses it to decide between replacing the list (0) and
    * appending to it.
    */
   private void addRecyclerViewData(final int offset, int limit) {
      ServiceManager.getInstance().getPromotionService().findPromotionsList(offset, limit)
            .compose(TransformUtils.<ListEntity<ActivityBean>>defaultResultSchedulers())
            .subscribe(new MySubscriber<ListEntity<ActivityBean>>(CenterActivity.this) {
               @Override
               public void onNext(ListEntity<ActivityBean> activityListBean) {
                  if (srRefresh.isRefreshing()) {
                     srRefresh.setRefreshing(false);
                  }
                  // Offset 0 means a refresh, so old items are dropped first and the new page
                  // replaces them instead of being duplicated.
                  if (offset == 0) {
                     activityList.clear();
                  }
                  activityList.addAll(activityListBean.getLists());
                  // Load-more is turned off once the loaded count equals the total the server
                  // reports: with a total of 23, pages of 10, 10 and 3 reach 23 and stop it. Only
                  // exact equality triggers this.
                  if (activityListBean.getTotelSize() == activityList.size()) {
                     rvActivitiescayclerview.setNoMore(true);
                  }
                  activitiesCenterAdapter.notifyDataSetChanged();
                  // Ends the recycler view's refresh or load-more state so it can start the next
                  // request.
                  rvActivitiescayclerview.refreshComplete(1);
               }

               @Override
               public void onError(Throwable e) {
                  // After the base handling, both loading indicators are cleared so the screen is
                  // not left spinning; the list keeps its previous contents.
                  super.onError(e);
                  if (srRefresh.isRefreshing()) {
                     srRefresh.setRefreshing(false);
                  }
                  rvActivitiescayclerview.refreshComplete(1);
               }
            });
   }

}
