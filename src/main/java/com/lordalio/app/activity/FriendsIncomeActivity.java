/*
 * Shows a fixed list of invited-friend income records handed over by the launching screen.
 * onCreate reads the "datalist" string list extra and parses each JSON string into an
 * InvitedFriend. It then builds the adapter chain in initViews and only afterwards gives the
 * parsed list to the adapter. Pull-to-refresh and load-more are turned off, so the list does not
 * change after creation.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lordalio.app.R;
import com.lordalio.app.adapter.FriendsIncomeDetailAdapter;
import com.lordalio.app.adapter.MyLRecyclerAdapter;
import com.lordalio.app.entity.InvitedFriend;

import java.util.ArrayList;
import java.util.List;

public class FriendsIncomeActivity extends BaseActivity{
    @BindView(R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.lrv_friendsincomerecycler)
    LRecyclerView lrvFriendsincomerecycler;

    FriendsIncomeDetailAdapter incomeDetailAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    ArrayList<String>list = new ArrayList<>();

    List<InvitedFriend>dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_income);
        ButterKnife.bind(this);

        tvTitle.setText("全部收益");
        // Precondition: the launching Intent must carry a "datalist" extra, because size() is
        // called on the result with no null check.
        list = getIntent().getStringArrayListExtra("datalist");
        for (int i=0;i<list.size();i++){
            dataList.add(JSON.parseObject(list.get(i),InvitedFriend.class));
        }
        initViews();

        // initViews must run before this line because it creates incomeDetailAdapter; with an
        // empty list the adapter keeps no data and is not touched.
        if (dataList.size()>0){
            incomeDetailAdapter.setData(dataList);
        }
    }
    
    private void initViews(){
         incomeDetailAdapter = new FriendsIncomeDetailAdapter(this,R.layout.friendsincome_recycleritem);
         lRecyclerViewAdapter = new MyLRecyclerAdapter(incomeDetailAdapter);

         lrvFriendsincomerecycler.setLayoutManager( new LinearLayoutManager(this));
         lrvFriendsincomerecycler.setAdapter(lRecyclerViewAdapter);

        lrvFriendsincomerecycler.setLoadMoreEnabled(false);
        lrvFriendsincomerecycler.setPullRefreshEnabled(false);
    }
}
