/*
 * Shows the signed-in user's parking spaces in a pull-to-refresh list, filters them by the text
 * typed, and lets the user raise or lower each space's lock. refresh loads the list on resume
 * while a token is stored, filling datas with the full list and datas2 with a copy that search
 * refills. Each lock button first posts a press record through addLiftLockRecord. Only on a
 * success code does it open the shared CarportOpenDialog, whose status callback posts a second
 * record with the final direction and then closes the dialog. The pressed row is kept in itemData,
 * which addLiftLockRecord reads for the carport id, so it must be set before every call.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.dialog.CarportOpenDialog;
import com.lordalio.app.entity.GroupInfo;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyParkActivity extends BaseActivity {

    @BindView(R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    /**
     * Row adapter built in initAdapter. search, the text watcher and refresh all swap its data
     * list, and it is wrapped in MyLRecyclerAdapter before being given to the LRecyclerView.
     */
    RecyclerViewCommonAdapter<GroupInfo> adapter;
    /**
     * Layout set as the list's empty view. It carries its own SwipeRefreshLayout, so an empty list
     * can still be reloaded.
     */
    private RelativeLayout emptyPage;
    private TextView tvErrorContent;
    private SwipeRefreshLayout srRefresh;
    /**
     * Full list from the last successful load; the text watcher gives it back to the adapter when
     * the search box is emptied.
     */
    private List<GroupInfo> datas;
    /**
     * Filter results. Each search clears and refills this list in place; after a load it starts as
     * a separate copy of datas.
     */
    private List<GroupInfo> datas2;
    /**
     * Row whose lock button was pressed last. addLiftLockRecord reads its carport id, including
     * for the follow-up record sent from the dialog callback.
     */
    private GroupInfo itemData;

    /**
     * Created on first use by getCarportOpenDialog and reused for every row. When it holds an
     * electricity reading, that value is sent with each lock record.
     */
    CarportOpenDialog carportOpenDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_park);
        ButterKnife.bind(this);
        tvTitle.setText("我的车场");
        initAdapter();
        initEditText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when a token is stored, so a signed-out user triggers no request; otherwise
        // the list is fetched again every time the screen resumes.
        if(!TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(),"token",""))){
            refresh();
        }
    }

    private void initEditText() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box shows the full list again; any other edit runs search, so the list
                // filters live as the user types.
                if(editable.length() == 0){
                    adapter.setData(datas);
                }else {
                    search();
                }
            }
        });
    }

    /**
     * Filters by a case-sensitive substring match on area joined to carport number. Example: area
     * "A" and number "12" give "A12", which matches "A1", "12" or "A12" but not "A 12". Because
     * the keyword is trimmed, input of only spaces matches every row.
     */
    private void search() {
        // nothing loaded yet, nothing to filter
        if (datas == null || datas2 == null) {
            return;
        }
        String keyword = et.getText().toString().trim();
        // Refilled in place, keeping the order of datas.
        datas2.clear();
        for (int i = 0; i < datas.size(); i++) {
            GroupInfo info = datas.get(i);
            String str = info.getArea() + info.getCarportNumber();
            if(str.contains(keyword)){
                datas2.add(info);
            }
        }
        adapter.setData(datas2);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the single dialog, building it and its status listener on the first call. Each call
     * overwrites the stored use id, so the follow-up record carries the id of the press that
     * opened the dialog. The listener reads the dialog's current id rather than its own useId
     * argument.
     */
    public CarportOpenDialog getCarportOpenDialog(String useId){
        if (carportOpenDialog == null) {
            carportOpenDialog = new CarportOpenDialog(this);
            carportOpenDialog.setOnLockStatusChangeListener(new CarportOpenDialog.OnLockStatusChangeListener() {
                @Override
                public void onStatusChange(boolean up,String useId,int status,String msg) {
                    if(up){
                        ToastUtil.showShort(MyParkActivity.this,"升锁成功");
                    }else{
                        ToastUtil.showShort(MyParkActivity.this,"降锁成功");
                    }
                    // Maps up to type 2 and down to 1, while the buttons used 3 and 4. Both record
                    // callbacks are empty, so the dialog closes whatever the record request
                    // returns.
                    addLiftLockRecord(up ? 2:1,carportOpenDialog.getUseId(),new AddControlLockRecordCallBack() {
                        @Override
                        public void onAddSuccess(String useId,Result<String> result) {

                        }

                        @Override
                        public void onAddFailed(Throwable e) {

                        }
                    });
                    carportOpenDialog.dismiss();
                }
            });
        }
        carportOpenDialog.setUseId(useId);
        return carportOpenDialog;
    }

    /**
     * Builds the row adapter and wires both refresh paths, the empty page's swipe and the list's
     * pull, to refresh. Load-more is turned off because refresh always fetches the whole list at
     * once.
     */
    private void initAdapter(){
        adapter = new RecyclerViewCommonAdapter<GroupInfo>(this,R.layout.item_my_park) {
            @Override
            protected void convert(ViewHolder holder, final GroupInfo itemData, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                // Title is area + "区" + number + "号". A null or empty area leaves just the number
                // and the two suffixes.
                tv.setText(((TextUtils.isEmpty(itemData.getArea()) ? "" : itemData.getArea()) + "区" + itemData.getCarportNumber()) + "号");
                TextView tvDate = holder.getView(R.id.tv_date);
                if(itemData.getEndUseTime() != null){
                    // Keeps only the text before the first dot, so "10:00:00.0" shows as
                    // "10:00:00".
                    tvDate.setText(itemData.getEndUseTime().split("\\.")[0]);
                }else{
                    tvDate.setText("");
                }
                TextView tvElectricity = holder.getView(R.id.tv_electricity);
                if(itemData.getElectricity() != null){
                    // Electricity is read as a fraction of 1. At or below 0.1 the text is red;
                    // above 0.1 up to 0.3 it uses the second warning colour; above 0.3 it uses the
                    // normal colour. Double.valueOf throws NumberFormatException on text that is
                    // not a number.
                    if(Double.valueOf(itemData.getElectricity()) <= 0.1){
                        tvElectricity.setTextColor(ContextCompat.getColor(MyParkActivity.this,R.color.red_EA3A4F));
                    }else if(Double.valueOf(itemData.getElectricity()) <= 0.3 && Double.valueOf(itemData.getElectricity()) > 0.1){
                        tvElectricity.setTextColor(ContextCompat.getColor(MyParkActivity.this,R.color.red_FFDE3F));
                    }else{
                        tvElectricity.setTextColor(ContextCompat.getColor(MyParkActivity.this,R.color.buttonandtitle));
                    }
                    // Pattern "0%" multiplies by 100 and rounds to a whole percent, so 0.256 shows
                    // as "26%".
                    DecimalFormat decimalFormat  = new DecimalFormat("0%");

                    tvElectricity.setText(decimalFormat.format(Double.valueOf(itemData.getElectricity())));
                }else{
                    tvElectricity.setText("");
                }
                Button btn_uplock = holder.getView(R.id.btn_uplock);
                Button btn_downlock = holder.getView(R.id.btn_downlock);
                btn_uplock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the request, since addLiftLockRecord takes the carport id
                        // from itemData and not from a parameter.
                        MyParkActivity.this.itemData = itemData;
                        // The current time in milliseconds is the use id that links this press
                        // record to the outcome record sent later from the dialog.
                        final String useId = String.valueOf(System.currentTimeMillis());
                        addLiftLockRecord(4, useId, new AddControlLockRecordCallBack() {
                            @Override
                            public void onAddSuccess(String useId, Result<String> result) {
                                // Only a success code opens the dialog and drives the lock,
                                // passing the lock MAC and true for raising. Any other code just
                                // shows the server's message.
                                if(result.getCode() == Params.SUCCESSDATACODE){
                                    CarportOpenDialog carportOpenDialog = getCarportOpenDialog(useId);
                                    carportOpenDialog.showWithTask(itemData.getLockMac(), true);
                                }else{
                                    ToastUtil.showShort(MyParkActivity.this,result.getMsg());
                                }
                            }

                            @Override
                            public void onAddFailed(Throwable e) {

                            }
                        });
                    }
                });
                btn_downlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyParkActivity.this.itemData = itemData;
                        final String useId = String.valueOf(System.currentTimeMillis());
                        addLiftLockRecord(3, useId, new AddControlLockRecordCallBack() {
                            @Override
                            public void onAddSuccess(String useId, Result<String> result) {
                                if(result.getCode() == Params.SUCCESSDATACODE){
                                    CarportOpenDialog carportOpenDialog = getCarportOpenDialog(useId);
                                    // Passes false to lower the lock; otherwise this path mirrors
                                    // the raise button, with press type 3.
                                    carportOpenDialog.showWithTask(itemData.getLockMac(), false);
                                }else{
                                    ToastUtil.showShort(MyParkActivity.this,result.getMsg());
                                }
                            }

                            @Override
                            public void onAddFailed(Throwable e) {

                            }
                        });
                    }
                });
            }
        };

        // The empty page is not one of the bound fields, so it is looked up by hand after
        // ButterKnife.bind has run.
        emptyPage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        tvErrorContent = (TextView) emptyPage.findViewById(R.id.tv_codecontent);
        srRefresh = (SwipeRefreshLayout) emptyPage.findViewById(R.id.sr_refresh);
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerView.addItemDecoration(new LinearItemDecration(this,R.drawable.item_driver_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyLRecyclerAdapter(adapter));
        recyclerView.setEmptyView(emptyPage);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Fetches the user's spaces. On success, datas and the adapter get the same list object, while
     * datas2 gets a separate copy that search may clear. Both refresh indicators are stopped on
     * success and on error, so neither spinner is left running. Search text still in the box is
     * not reapplied after a reload.
     */
    private void refresh(){
        ServiceManager.getInstance().getUserService()
                .findMyPark(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<ListEntity<GroupInfo>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<GroupInfo>>(this) {
                    @Override
                    public void onNext(ListEntity<GroupInfo> carportPacketEntity) {
                        datas = carportPacketEntity.getLists();
                        datas2 = new ArrayList<>();
                        datas2.addAll(carportPacketEntity.getLists());
                        adapter.setData(carportPacketEntity.getLists());
                        recyclerView.refreshComplete(0);
                        srRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recyclerView.refreshComplete(0);
                        srRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 添加升降锁记录
     * type 1 降锁 2 升锁，点击降锁/升锁按钮时分别为 3/4
     */
    private void addLiftLockRecord(int type, final String useId, final AddControlLockRecordCallBack callBack){
        // Shows the progress HUD. Both onNext and onError dismiss it before handing the outcome to
        // the callback, so callers never need to close it.
        getkProgressHUD().show();
        // The battery reading is sent only once the dialog exists and holds one; a press made
        // before any dialog was built sends null.
        Float electricity = null;
        if(carportOpenDialog != null && carportOpenDialog.getElectricity() != null){
            electricity = carportOpenDialog.getElectricity();
        }
        // Each record sends the user id, the carport id of itemData and the current location from
        // MyApplication; the other fixed arguments are the same on every call.
        ServiceManager.getInstance().getCarportService()
                .liftLockRecord(MyApplication.getInstance().getUserDetail().getUserId(), itemData.getCarportId(),
                        type, MyApplication.getInstance().getLongitude(), MyApplication.getInstance().getLatitude(), electricity, 4, "", 1, useId)
                .compose(TransformUtils.<Result<String>>defaultSchedulers())
                .subscribe(new MySubscriber<Result<String>>(this) {
                    @Override
                    public void onNext(Result<String> result) {
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                        callBack.onAddSuccess(useId,result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                        callBack.onAddFailed(e);
                    }
                });
    }
    /**
     * Lets each caller choose what follows a record request. onAddSuccess receives the use id that
     * was sent plus the server result whatever its code; onAddFailed receives errors delivered to
     * onError.
     */
    interface AddControlLockRecordCallBack{
        void onAddSuccess(String useId,Result<String> result);
        void onAddFailed(Throwable e);
    }

    @OnClick({ R.id.tv_ok })
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id){
            case R.id.tv_ok:
                // An empty box is ignored here, since the text watcher already shows the full list
                // in that case.
                if(!TextUtils.isEmpty(et.getText().toString())) {
                    search();
                }
                break;
        }
    }
}
