/*
 * Shows one animated guide, chosen by the "title" intent extra, and sets the page title to that
 * same text. Without the extra, nothing is loaded and the title keeps its layout text.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordalio.app.R;

public class NewHandGuideDetailActivity extends BaseActivity {

    @BindView(R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.iv_new_hand_guide_detail)
    ImageView ivNewHandGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hand_guide_detail);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("title")) {
            String title = getIntent().getStringExtra("title");
            tvTitle.setText(title);
            int draw = 0;
            // An exact string match picks the GIF, and any other title leaves draw at 0.
            if("成为车主".equals(title)){
                draw = R.drawable.car_owner_auth_guide;
            }else if("支付押金".equals(title)){
                draw = R.drawable.pay_deposit_guide;
            }else if("成为车位主".equals(title)){
                draw = R.drawable.carport_owner_auth_guide;
            }

            // The same resource serves as the placeholder and the error image, and the SOURCE disk
            // strategy caches the original GIF data.
            Glide.with(this)
                    .load(draw)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(draw)
                    .error(draw)
                    .into(ivNewHandGuide);
        }
    }
}
