/*
 * Builds its whole view tree in code: a header bar with two text buttons above a fixed-height
 * ListView, in a window pinned to the bottom of the screen at full width. An inner BaseAdapter
 * reads datas, colours the row at index and hands the rest of each row to the subclass's bindView.
 * Taps, setIndex and setDatas change index or datas and then call notifyDataSetChanged to redraw.
 * The dialog sets no listener on the OK view, so confirming a choice needs a caller's listener
 * that reads getIndex.
 */
package com.lordalio.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom single-choice list: rows are bound by bindView, a tap selects a row (getIndex) and the
 * caller handles the OK text (getTvOk). The views are built in the constructor, so getTvOk works
 * before show().
 */
public abstract class CommonSelectDialog<T> extends Dialog {
    private List<T> datas = new ArrayList<>();
    private int index = 0;
    private TextView tvOk;
    private final SelectAdapter adapter = new SelectAdapter();

    public CommonSelectDialog(Context context) {
        super(context);
        // The framework requires window features to be requested before setContentView, so this
        // must stay ahead of that call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = row(context, "取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and leaves index as it was, so the dialog shows the last
                // tapped row highlighted when opened again.
                dismiss();
            }
        });
        tvOk = row(context, "确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvOk.setTextColor(0xFF1E88E5);
        // Zero width with weight 1 gives each button half of the bar.
        bar.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records and recolours the row; nothing is confirmed until the OK
                // view's own listener runs.
                index = position;
                adapter.notifyDataSetChanged();
            }
        });
        // The list is 240 dp tall whatever the number of items; longer lists scroll.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75 px, plus 0.5 truncates to 14.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Called on every getView after the highlight colour is set, so an implementation that sets
     * the text colour overrides the selection highlight. itemLayout is the same view as
     * holder.textView.
     */
    public abstract void bindView(ViewHolder holder, T obj, int position, View itemLayout);

    public TextView getTvOk() {
        return tvOk;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * A null list becomes an empty one. The given list is kept by reference, so later changes to
     * it reach the adapter but show only after another notify. An index past the new end resets to
     * 0: index 5 with three items becomes 0.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        if (index >= this.datas.size()) {
            index = 0;
        }
        adapter.notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    /**
     * There is no range check here. An index outside 0..size-1 highlights no row, and getIndex
     * returns it as it was set.
     */
    public void setIndex(int index) {
        this.index = index;
        adapter.notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView textView;
    }

    private class SelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new TextView is built only when the ListView has none to reuse,
            // and its ViewHolder travels in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                holder.textView = row(parent.getContext(), "", Gravity.CENTER);
                convertView = holder.textView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The colour is set again on every bind, so a recycled row that was highlighted loses
            // the highlight when it shows another position.
            holder.textView.setTextColor(position == index ? 0xFF1E88E5 : 0xFF333333);
            bindView(holder, datas.get(position), position, convertView);
            return convertView;
        }
    }
}
