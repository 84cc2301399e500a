/*
 * Lists invited friends with avatar, real name and total income, drawn into the caller's item
 * layout; RecyclerViewCommonAdapter owns the data.
 */
package com.lordalio.app.adapter;

import android.content.Context;

import com.lordalio.app.R;
import com.lordalio.app.commonadapter.HeaderHolderImage;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.InvitedFriend;

public class InvitedFriendsAdapter extends RecyclerViewCommonAdapter<InvitedFriend> {

    Context context;

    public InvitedFriendsAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, InvitedFriend data, int position) {
        // The avatar path is wrapped in HeaderHolderImage before it is handed to the holder's
        // image setter.
        holder.setImagePath(R.id.civ_friendheader, new HeaderHolderImage(data.getHeadPhoto()));
        holder.setText(R.id.tv_friendname, data.getUserRealName());
        // Concatenating "" gives the income's default string form, with no fixed number of
        // decimals.
        holder.setText(R.id.tv_income, data.getTotalIncome() + "");
    }
}
