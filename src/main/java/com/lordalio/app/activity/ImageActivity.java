/*
 * Shows one drawable resource under a page title, taking both from the launching Intent's "title"
 * and "imageRes" extras after ButterKnife binds the views.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordalio.app.R;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_page_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        // Both extras are required together; if either is missing, neither view is changed and the
        // layout defaults stay.
        if (getIntent().hasExtra("title") && getIntent().hasExtra("imageRes")) {
            tvTitle.setText(getIntent().getStringExtra("title"));
            ivDetail.setImageResource(getIntent().getIntExtra("imageRes", 0));
        }
    }
}
