/*
 * Lists invited friends, each row showing an avatar, real name and total income;
 * RecyclerViewCommonAdapter holds the data and calls convert once for each row.
 */
package com.lordalio.app.adapter;

import android.content.Context;

import com.lordalio.app.R;
import com.lordalio.app.commonadapter.HeaderHolderImage;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.InvitedFriend;

public class FriendsIncomeDetailAdapter extends RecyclerViewCommonAdapter<InvitedFriend> {

    public FriendsIncomeDetailAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, InvitedFriend data, int position) {
        // The avatar path is wrapped in HeaderHolderImage before it is passed to the holder's
        // image setter.
        holder.setImagePath(R.id.civ_header, new HeaderHolderImage(data.getHeadPhoto()));
        holder.setText(R.id.tv_name, data.getUserRealName());
        // Adding "" turns the income into its default string form, with no rounding or currency
        // format.
        holder.setText(R.id.tv_income, data.getTotalIncome() + "");
    }
}
