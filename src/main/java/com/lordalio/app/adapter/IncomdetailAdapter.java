/*
 * Lists income records with their note, formatted creation time and amount;
 * RecyclerViewCommonAdapter owns the list and calls convert for each row.
 */
package com.lordalio.app.adapter;

import android.content.Context;

import com.lordalio.app.R;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.Income;
import com.lordalio.app.utils.FormatUtil;

import java.util.List;

public class IncomdetailAdapter extends RecyclerViewCommonAdapter<Income> {

    public IncomdetailAdapter(Context context, List<Income> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, Income data, int position) {
        holder.setText(R.id.tv_pay_title, data.getIncomeNote());
        holder.setText(R.id.tv_pay_time, FormatUtil.formatFillTime(data.getCreateTime()));
        // Always adds a plus sign and two decimals, so 12.5 shows as "+12.50"; the decimal
        // separator follows the default locale.
        holder.setText(R.id.tv_pay_money, String.format("+%.2f", data.getIncomeMoney()));
    }
}
