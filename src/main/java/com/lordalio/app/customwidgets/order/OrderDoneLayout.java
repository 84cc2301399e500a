/*
 * Shows a completed order: plate, place, start and end times, reservation fee, fine, total paid
 * and service fee, with taps for requesting a voucher or sending feedback. ButterKnife binds the
 * annotated fields and the @OnClick handler in initViews, and setData stores the OrderDetail so
 * refreshViews can fill the labels from it. Taps go through OnActionListener, whose default opens
 * RequestVoucherActivity or FeedbackActivity for the current data. The public setters overwrite
 * single labels directly.
 */
package com.lordalio.app.customwidgets.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.FeedbackActivity;
import com.lordalio.app.activity.RequestVoucherActivity;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.utils.FormatUtil;

import java.util.Locale;

public class OrderDoneLayout extends FrameLayout {
    private OrderDetail data;
    private Context mContext;
    /**
     * Each field is filled by ButterKnife.bind in initViews from the view id in its annotation.
     */
    @BindView(R.id.tv_bookcarnumber)
    TextView tvBookcarnumber;
    @BindView(R.id.tv_bookplace)
    TextView tvBookplace;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_parkprice)
    TextView tvParkprice;
    @BindView(R.id.tv_fine)
    TextView tvFine;
    @BindView(R.id.tv_totalpay)
    TextView tvTotalpay;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_feedbackquestion)
    TextView tvFeedbackquestion;

    private OnActionListener onActionListener;

    public OrderDoneLayout(Context context) {
        super(context);
        mContext = context;
        initViews(mContext);
    }

    public OrderDoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(mContext);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_complete_order_detail, this);
        ButterKnife.bind(this, view);

        // Default actions, which OnActionClicklistener replaces. Both read data, so setData must
        // run before a tap.
        onActionListener = new OnActionListener() {
            @Override
            public void onDownLock() {

            }

            @Override
            public void onFeedback() {
                Intent intent = new Intent(mContext, FeedbackActivity.class);
                intent.putExtra(Params.ORDERIDTOFEEDBACK,data.getTbOrder().getOrderId());
                mContext.startActivity(intent);
            }

            @Override
            public void onRequestVoucher() {
                Intent intent = new Intent(mContext, RequestVoucherActivity.class);
                // Passes the whole OrderDetail under the key "data"; putExtra accepts it only as a
                // Serializable or Parcelable.
                intent.putExtra("data",data);
                mContext.startActivity(intent);
            }
        };
    }

    public void OnActionClicklistener(OnActionListener onActionListener){
        this.onActionListener = onActionListener;
    }
    public void setData(OrderDetail data){
        this.data = data;
        refreshViews();
    }
    private void refreshViews(){
        // Returns without changes when the detail, its order or its carport is null, leaving the
        // previous text.
        if (data == null)
            return;
        TbOrder order = data.getTbOrder();
        if (order == null || data.getCarport() == null)
            return;

        tvBookcarnumber.setText(order.getPlate());
        tvBookplace.setText(data.getCarport().getCarportName());
        // Formats with the default locale; for example, a total of 12.5 shows ￥12.50.
        tvTotalpay.setText(String.format("￥%.2f",data.getTbOrder().getTotalPay()));
        String serviceFee = "已缴服务费：";
        // A missing service fee shows as 已缴服务费：0.00. Otherwise Locale.ENGLISH keeps a dot as the
        // decimal separator; for example, 3 becomes 3.00.
        if (order.getServiceFee() == null) {
            serviceFee = serviceFee+"0.00";
        }else {
            serviceFee = serviceFee + String.format(Locale.ENGLISH, "%.2f", order.getServiceFee());
        }
        tvServiceFee.setText(serviceFee);
        tvStarttime.setText(FormatUtil.formatFillTime(data.getTbOrder().getBookStartTime()));
        // The end label uses the order's actual use end time, while the start label uses the
        // booked start time.
        tvEndtime.setText(FormatUtil.formatFillTime(data.getTbOrder().getUseEndTime()));
        /**预约费用*/
        if(data.getTbOrder().getOverBookFee() == null || String.valueOf(data.getTbOrder().getOverBookFee()).equals("null")){
            setParkPrice("");
        }else{
            setParkPrice(String.valueOf(data.getTbOrder().getOverBookFee()));
        }



        /**非法停车罚金*/
        if((data.getTbOrder().getOverDeadlineFee() == null || String.valueOf(data.getTbOrder().getOverDeadlineFee()).equals("null"))){
            setFine("");
        }else{
            setFine(String.valueOf(data.getTbOrder().getOverDeadlineFee()));
        }
    }

    /**
     * Handles only btn_request_voucher and tv_feedbackquestion; with no listener, a tap does
     * nothing.
     */
    @OnClick({R.id.btn_request_voucher, R.id.tv_feedbackquestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_request_voucher:
                if (onActionListener != null){
                    onActionListener.onRequestVoucher();
                }
                break;
            case R.id.tv_feedbackquestion:
                if (onActionListener != null){
                    onActionListener.onFeedback();
                }
                break;
        }
    }

    /**
     * These setters write one label directly, and the next setData call overwrites them.
     */
    public void setBookCarnumber(String str){
        tvBookcarnumber.setText(str);
    }
    public void setBookPlace(String str){
        tvBookplace.setText(str);
    }
    public void setStartTime(String str){
        tvStarttime.setText(str);
    }
    public void setEndTime(String str){
       tvEndtime.setText(str);
    }
    public void setParkPrice(String str){
        tvParkprice.setText(str);
    }
    public void setFine(String str){
        tvFine.setText(str);
    }
    public void setTotalPay(String str){
        tvTotalpay.setText(str);
    }
    public interface OnActionListener{
        void onDownLock();
        void onFeedback();
        void onRequestVoucher();

    }
}
