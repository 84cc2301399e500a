/*
 * Shows the current user's submitted yearly-inspection records as a list, one row per plate and
 * inspection type. Fields are bound by ButterKnife in onCreate before the list is configured. Data
 * is fetched in onResume and again on either refresh gesture. Each successful response replaces
 * the adapter's data, and both success and error stop the two refresh indicators.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.customwidgets.MyLRecyclerView;
import com.lordalio.app.entity.CarInspection;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:提交记录
 */
public class CarYearlyInspectionListActivity extends BaseActivity {
  /**
   * These fields are package-private so that the generated binding can assign them. They are null
   * until ButterKnife.bind runs, and null again after unbinding.
   */
  TextView tvTitle;
  MyLRecyclerView recyclerViewInspection;
  LinearLayout llEmpty;
  TextView tvContentEmpty;
  SwipeRefreshLayout srFresh;
  /**
   * Replaced wholesale by each successful response rather than appended to, so the list always
   * mirrors the latest server result.
   */
  private List<CarInspection> carInspectionList = new ArrayList<>();
  private RecyclerViewCommonAdapter<CarInspection> adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_yearly_inspection_list);
    // Must run before initRecyclerView, which dereferences the bound views.
    ButterKnife.bind(this);
    tvTitle.setText("提交记录");
    initRecyclerView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here rather than in onCreate means the list reloads every time the activity returns
    // to the foreground, including its first start.
    addRecyclerViewData();
  }

  private void initRecyclerView() {
    // Each row shows the plate and the readable label that getTypeStr derives from the record's
    // type code.
    adapter = new RecyclerViewCommonAdapter<CarInspection>(this, R.layout.item_car_inspection_list) {
      @Override
      protected void convert(ViewHolder holder, CarInspection carInspection, int position) {
        ((TextView) holder.getView(R.id.tv_plate)).setText(carInspection.getPlate());
        ((TextView) holder.getView(R.id.tv_inspection_type)).setText(getTypeStr(carInspection.getType()));
      }
    };
    tvContentEmpty.setText("暂无数据");
    // There are two refresh entry points, this swipe layout and the list's own refresh listener
    // below. Both call addRecyclerViewData.
    srFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        addRecyclerViewData();
      }
    });
    recyclerViewInspection.addItemDecoration(new LinearItemDecration(this, R.drawable.item_driver_line));
    recyclerViewInspection.setLayoutManager(new LinearLayoutManager(this));
    // The common adapter is wrapped before being handed to the list. Later setData calls go to the
    // inner adapter that is kept in the field.
    recyclerViewInspection.setAdapter(new MyLRecyclerAdapter(adapter));
    recyclerViewInspection.setEmptyView(llEmpty);
    // Load-more is disabled because a single request returns the whole record list, so there is no
    // paging.
    recyclerViewInspection.setLoadMoreEnabled(false);
    recyclerViewInspection.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        addRecyclerViewData();
      }
    });
  }

  private void addRecyclerViewData() {
    // Dereferences the current user detail for its id, so a null user detail would throw here.
    ServiceManager.getInstance().getCarService().findYearCheck(MyApplication.getInstance().getUserDetail().getUserId())
        .compose(TransformUtils.<List<CarInspection>>defaultResultSchedulers())
        .subscribe(new MySubscriber<List<CarInspection>>(this) {
          @Override
          public void onNext(List<CarInspection> carInspections) {
            // Keeps the response's list reference itself, not a copy.
            carInspectionList = carInspections;
            adapter.setData(carInspectionList);
            // Only a running swipe indicator is stopped. refreshComplete then ends the list's own
            // refresh state, whichever gesture started the load.
            if (srFresh.isRefreshing()) {
              srFresh.setRefreshing(false);
            }
            recyclerViewInspection.refreshComplete(1);
          }

          @Override
          public void onError(Throwable e) {
            // Calling super keeps the base subscriber's error handling. The displayed data is left
            // unchanged, and both indicators are stopped so that neither keeps spinning.
            super.onError(e);
            if (srFresh.isRefreshing()) {
              srFresh.setRefreshing(false);
            }
            recyclerViewInspection.refreshComplete(1);
          }
        });
  }

  /**
   * TextUtils.equals treats null as unequal to each code, so a null type falls through to "".
   * Codes "4" and any unlisted value also return "". For example, type "3" yields "10年以上(含)".
   */
  private String getTypeStr(String type) {
    if (TextUtils.equals("1", type)) {
      return "6年内";
    } else if (TextUtils.equals("2", type)) {
      return "6-10年";
    } else if (TextUtils.equals("3", type)) {
      return "10年以上(含)";
    } else if (TextUtils.equals("5", type)) {
      return "疑难验车";
    } else if (TextUtils.equals("6", type)) {
      return "逾期验车";
    } else {
      return "";
    }
  }
}
