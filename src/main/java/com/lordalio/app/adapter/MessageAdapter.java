/*
 * Lists messages with title, body and formatted send time; one constructor starts with a given
 * list and the other without one, matching the base class.
 */
package com.lordalio.app.adapter;

import android.content.Context;

import com.lordalio.app.R;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.Message;
import com.lordalio.app.utils.FormatUtil;

import java.util.List;

public class MessageAdapter extends RecyclerViewCommonAdapter<Message> {
    public MessageAdapter(Context context, List<Message> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    public MessageAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, Message data, int position) {
        holder.setText(R.id.tv_messagetype, data.getContentTitle());
        holder.setText(R.id.tv_messagecontent, data.getContent());
        // The send time goes through FormatUtil.formatFillTime, the same formatter the income list
        // uses, so both screens show times the same way.
        holder.setText(R.id.tv_messagetime, FormatUtil.formatFillTime(data.getGiveTime()));
    }
}
