/*
 * Bottom-sheet style dialog that shows one carport's photo, name, end time, floor and price note.
 * Callers must pass a carport through setDatas or setDatas1 before the user taps anything. Those
 * setters store the entry in datas and fill the views. Later taps reuse the stored datas: the
 * photo or name opens a detail screen, and the navigation icon opens navigation toward the
 * carport's coordinates. Tapping the root layout closes the dialog. OK closes it and then calls
 * the overridable onOkClicked hook.
 */
package com.lordalio.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.NaviActivity;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.SearchCarport;
import com.lordalio.app.utils.FormatUtil;

public class CarportDetailDialog extends Dialog {

    TextView tvPrice;
    TextView tvLayer;
    TextView tvDeadTime;
    TextView tvAddr;
    ImageView ivPhoto;
    ImageView ivGpsdaohang;
    Button btnOk;
    private Context context;
    private CarportDetail datas;

    /**
     * Only this constructor inflates the layout and wires the click handlers. It uses the
     * full_dialog style.
     */
    public CarportDetailDialog(Context context) {
        super(context, R.style.full_dialog);
        setContentView(R.layout.dialog_carport);
        this.context = context;

        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvLayer = (TextView) findViewById(R.id.tv_layer);
        tvDeadTime = (TextView) findViewById(R.id.tv_dead_time);
        tvAddr = (TextView) findViewById(R.id.tv_addr);
        ivGpsdaohang = (ImageView) findViewById(R.id.iv_gpsdaohang);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog is dismissed first, then the hook runs, so an override sees the dialog
        // already closed.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOkClicked();
            }
        });
        findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked();
            }
        });
        tvAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked();
            }
        });
        ivGpsdaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavi();
            }
        });

    }

    /**
     * Sends the stored carport under the "data" extra. datas must already be set through one of
     * the setters.
     */
    public void onActionClicked() {
        Intent intent = new Intent(context, CarportDetailActivity.class);
        intent.putExtra("data", datas);
        context.startActivity(intent);
    }

    /**
     * Start coordinates are only added when the app has a latitude that is non-null and non-zero.
     * Otherwise only the destination is sent. Destination coordinates come from the stored
     * carport, so datas must be set first.
     */
    public void onNavi() {
        Intent intent = new Intent(context, NaviActivity.class);
        if (MyApplication.getInstance().getLatitude() != null && MyApplication.getInstance().getLatitude() != 0) {
            intent.putExtra(Params.startLatitude, MyApplication.getInstance().getLatitude());
            intent.putExtra(Params.startLongtitude, MyApplication.getInstance().getLongitude());
        }
        intent.putExtra(Params.endLatitude, datas.getLatitude().doubleValue());
        intent.putExtra(Params.endLongtitude, datas.getLongitude().doubleValue());
        context.startActivity(intent);

    }

    /**
     * Neither this constructor nor the next one inflates the layout. The view fields stay null,
     * and updateView returns without touching anything.
     */
    public CarportDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CarportDetailDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Picks entry index from the search result's carport list. An index outside the list throws.
     */
    public void setDatas(SearchCarport datas, int index) {
        this.datas = datas.getCarportDetailList().get(index);
        updateView(datas.getCarportDetailList().get(index));
    }

    public void setDatas1(CarportDetail datas) {
        this.datas = datas;
        updateView(datas);
    }

    private void updateView(CarportDetail datas1) {
        // A null view means the layout was never inflated (see the secondary constructors), so
        // there is nothing to fill.
        if (tvAddr == null) return;
        // If the photo fails to load, Glide shows the grey logo instead.
        Glide.with(context)
                .load(datas1.getCarportPhoto())
                .error(R.mipmap.book_graylogo)
                .into(ivPhoto);
        tvAddr.setText(datas1.getCarportName());
        tvAddr.setTextColor(ContextCompat.getColor(context, R.color.buttonandtitle));
        tvDeadTime.setText(FormatUtil.formatFillTime(datas1.getEndTime()));
        // The floor number becomes a label. 0 gives the ground label, 3 gives "3层", and -2 gives
        // "负2层" using the absolute value.
        tvLayer.setText(datas1.getLayer() >= 0 ? (datas1.getLayer() == 0 ? "地面" : datas1.getLayer() + "层") : new StringBuilder().append("负").append(Math.abs(datas1.getLayer())).append("层").toString());

        tvPrice.setText(datas1.getCalculateNote());
    }


    /**
     * Empty hook called after OK closes the dialog. Subclasses override it to act on confirmation.
     */
    public void onOkClicked() {

    }


}
