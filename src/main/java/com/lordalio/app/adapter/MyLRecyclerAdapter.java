package com.lordalio.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/** Wraps a row adapter for use in an LRecyclerView. */
public class MyLRecyclerAdapter extends LRecyclerViewAdapter {
    public MyLRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
