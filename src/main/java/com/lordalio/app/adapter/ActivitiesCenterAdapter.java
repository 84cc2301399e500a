/*
 * RecyclerView adapter over a list of ActivityBean items, each row showing the give time as a
 * yyyy/MM/dd date and an image loaded with Glide, using a default drawable as both placeholder and
 * error image.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordalio.app.R;
import com.lordalio.app.entity.ActivityBean;
import com.lordalio.app.utils.DateUtil;

import java.util.List;

public class ActivitiesCenterAdapter extends RecyclerView.Adapter<ActivitiesCenterAdapter.ActivityHolder> {
    private List<ActivityBean> activityList;
    private Context mContext;

    public ActivitiesCenterAdapter(Context context, List<ActivityBean> activityList) {
        this.mContext = context;
        // The list is stored as given, so getItemCount and binding read whatever that list holds
        // at the time.
        this.activityList = activityList;
    }

    @Override
    public ActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activitycenter_item, parent, false);
        ActivityHolder holder = new ActivityHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ActivityHolder holder, final int position) {
        ActivityBean item = activityList.get(position);
        // getGiveTime() must be non-null; its getTime() value is formatted by DateUtil.stampToDate
        // with the pattern shown.
        String timestr = DateUtil.stampToDate(item.getGiveTime().getTime(), "yyyy/MM/dd");
        holder.tv_give_time.setText(timestr);
        Glide.with(mContext).load(item.getImage()).placeholder(R.drawable.index_ad_default)
                .error(R.drawable.index_ad_default).into(holder.iv_activityimage);
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }

    /**
     * Caches the two row views once per inflated row so binding does not repeat findViewById.
     */
    class ActivityHolder extends RecyclerView.ViewHolder {
        ImageView iv_activityimage;
        TextView tv_give_time;

        public ActivityHolder(View itemView) {
            super(itemView);
            tv_give_time = (TextView) itemView.findViewById(R.id.tv_give_time);
            iv_activityimage = (ImageView) itemView.findViewById(R.id.iv_activityimage);
        }
    }
}
