/*
 * Shows the signed-in user's messages in a paged list, fetched from the user service twenty at a
 * time. initView wires the list, its adapter and two refresh sources. lazyLoad fetches the first
 * page, both refresh gestures restart at offset 0, and load-more continues from the adapter's
 * current item count. Each response replaces the rows when the offset is 0 and appends them
 * otherwise, then stops the refresh indicators whether the request succeeded or failed.
 */
package com.lordalio.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MessageAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.commonadapter.LinearItemDecration;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Message;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 消息
 */
@SuppressWarnings("ALL")
public class NewMessageFragment extends LazyLoadFragment {

    RelativeLayout emptyPage;
    SwipeRefreshLayout srRefresh;
    private LRecyclerView recyclerViewMsg;
    private MessageAdapter messageAdapter;
    /**
     * Holds only the most recently received page, not the rows on screen; the adapter keeps the
     * accumulated list.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Page size for every request; the first page and each refresh ask for rows 0 to 19.
     */
    private int limit = 20;

    @Override
    protected void initView() {

        emptyPage = (RelativeLayout) findViewById(R.id.ep_emptypage);
        srRefresh = (SwipeRefreshLayout) findViewById(R.id.sr_refresh);
        // A swipe on the outer layout reloads from offset 0, the same as the list's own
        // pull-to-refresh.
        srRefresh.setOnRefreshListener(() -> {
            addRecyclerViewData(0, limit);

        });

        recyclerViewMsg = (LRecyclerView) findViewById(R.id.lrv_message);
        // The empty page is shown by the list when the adapter holds no rows, for example when the
        // first response is an empty page.
        recyclerViewMsg.setEmptyView(emptyPage);
        recyclerViewMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMsg.addItemDecoration(new LinearItemDecration(getActivity(), R.drawable.item_driver_line));
        messageAdapter = new MessageAdapter(getActivity(), R.layout.message_recycler_item);
        // The list receives the wrapper, while fetch callbacks write straight into messageAdapter.
        recyclerViewMsg.setAdapter(new MyLRecyclerAdapter(messageAdapter));
        recyclerViewMsg.setLoadMoreEnabled(true);
        recyclerViewMsg.setPullRefreshEnabled(true);
        recyclerViewMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                addRecyclerViewData(0, limit);
            }
        });
        recyclerViewMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is the number of rows already shown: with 40 rows loaded, the next
                // request asks for rows 40 to 59.
                addRecyclerViewData(messageAdapter.getItemCount(), limit);
            }
        });
    }

    @Override
    protected void lazyLoad() {

        addRecyclerViewData(0, limit);
    }


    /**
     * offset counts the rows to skip, and 0 means a full reload. The lambda-free anonymous
     * subscriber reads offset, which works because the parameter is never reassigned.
     */
    private void addRecyclerViewData(int offset, int pageSize) {

        ServiceManager.getInstance().getUserService()
                .messages(MyApplication.getInstance().getUserDetail().getUserId(), offset, pageSize)
                .compose(TransformUtils.<ListEntity<Message>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<Message>>(getActivity()) {
                    @Override
                    public void onNext(ListEntity<Message> listEntity) {
                        messageList = listEntity.getLists();
                        // Clearing only on offset 0 makes a refresh replace the rows instead of
                        // duplicating them, while load-more pages append.
                        if (offset == 0) messageAdapter.clearDataList();
                        messageAdapter.addDataList(messageList);
                        // Paging ends once the server's reported total is reached. For example,
                        // with a total of 45, pages of 20, 20 and 5 give 45 items, so 45 <= 45
                        // switches load-more off.
                        if (listEntity.getTotelSize() <= messageAdapter.getItemCount())
                            recyclerViewMsg.setNoMore(true);
                        // Either refresh source may have started the request, so both indicators
                        // are reset here.
                        if (srRefresh.isRefreshing()) srRefresh.setRefreshing(false);
                        // Ends the list's pending refresh or load-more state so it accepts the
                        // next gesture.
                        recyclerViewMsg.refreshComplete(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failure path performs the same resets as the success path so that no
                        // spinner stays on screen after a network error.
                        if (srRefresh.isRefreshing()) srRefresh.setRefreshing(false);
                        recyclerViewMsg.refreshComplete(1);
                    }
                });
    }

    @Override
    protected int setContentView() {
        return R.layout.message_fragment;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the swipe spinner when the fragment pauses, even if a request is still running;
        // its later response resets the indicators again.
        if (srRefresh.isRefreshing()) srRefresh.setRefreshing(false);
    }
}
