/*
 * Shows coupons in a RecyclerView, one item_coupon_list row for each entry of the list passed to
 * the constructor. It also reports taps on a row's activation label to an OnActiveListener.
 * onBindViewHolder fills each row from the Coupon at that position. The click handler, set once
 * per holder in CouponViewHolder, reads the same list and calls the listener only for coupons
 * whose enable flag is "0". The list is kept by reference, so the adapter reads whatever the
 * caller later puts in it.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalio.app.R;
import com.lordalio.app.entity.Coupon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    /**
     * The caller's own list object; getItemCount and every bind read it directly, so it must not
     * be null.
     */
    private List<Coupon> mCouponList;
    private Context mContext;
    /**
     * Stays null until setListener is called, and taps on the activation label do nothing until
     * then.
     */
    private OnActiveListener listener;

    public CouponAdapter(Context context, List<Coupon> mCouponList) {
        this.mContext = context;
        this.mCouponList = mCouponList;
    }

    public void setListener(OnActiveListener listener) {
        this.listener = listener;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        Coupon coupon = mCouponList.get(position);
        holder.tv_coupon_name.setText(coupon.getCouponName());
        // Keeps only the text before the first space of each time string, so a "date time" value
        // shows just its date part and a string with no space is used whole; a null start time or
        // deadline throws here.
        String time = "有效期" + coupon.getStartTime().split(" ")[0] + "至" + coupon.getDeadline().split(" ")[0];
        holder.tv_effect_time.setText(time);
        holder.tv_coupon_money.setText(String.valueOf(coupon.getRemainingCouponValue()));
        holder.tv_coupon_use_intro.setText(coupon.getCouponNote());
        // TextUtils.equals accepts null, so a null flag takes the else branch and shows "点击激活"
        // (tap to activate); only "1" clears the label.
        if (TextUtils.equals("1", coupon.getEnable())) {
            holder.tv_coupon_enable.setText("");
        } else {
            holder.tv_coupon_enable.setText("点击激活");
        }
    }

    @Override
    public int getItemCount() {
        return mCouponList.size();
    }

    /**
     * A non-static inner class, so the click handler can reach the adapter's listener and list.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView tv_coupon_name, tv_effect_time, tv_coupon_money, tv_coupon_info, tv_coupon_use_intro, tv_coupon_enable;

        CouponViewHolder(View view) {
            super(view);
            tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
            tv_effect_time = (TextView) view.findViewById(R.id.tv_effect_time);
            tv_coupon_money = (TextView) view.findViewById(R.id.tv_coupon_money);
            tv_coupon_info = (TextView) view.findViewById(R.id.tv_coupon_info);
            tv_coupon_use_intro = (TextView) view.findViewById(R.id.tv_coupon_use_intro);
            tv_coupon_enable = (TextView) view.findViewById(R.id.tv_coupon_enable);
            // Registered once when the holder is created, not on each bind; the row position is
            // read only when the tap happens.
            tv_coupon_enable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener only when one is set and the coupon's enable flag is
                    // exactly "0"; any other value, including null, does nothing.
                    if (listener != null && "0".equals(mCouponList.get(getAdapterPosition() - 1).getEnable())) {
                        listener.onActive(getAdapterPosition() - 1);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list, which performs the activation for the given
     * index.
     */
    public interface OnActiveListener {
        void onActive(int position);
    }
}
