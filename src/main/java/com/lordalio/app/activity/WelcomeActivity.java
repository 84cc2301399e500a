/*
 * Shows a swipeable intro of three full-size images, then opens MainActivity when the user taps
 * tvTo or tries to swipe past the last image. initViewPager uses reflection to read the
 * ViewPager's private edge-glow effects, and the page-change listener checks the right one to
 * detect that overscroll. The ImageViews are built once and held in views, and the adapter adds
 * and removes those same instances as pages come and go.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EdgeEffect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    ViewPager viewPager;
    TextView tvTo;

    /**
     * Holds one ImageView per entry of ids, in the same order; the adapter's page count is the
     * size of this list.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private int[] ids = new int[]{
            R.mipmap.one,
            R.mipmap.two,
            R.mipmap.three
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews(){
        initViewPager();

        for (int i = 0; i < ids.length; i++) {
            //循环创建视图ImageView对象
            ImageView imageView = new ImageView(this);
            //将图片id设置给imageView
            imageView.setImageResource(ids[i]);
            //将图片拉伸填满控件
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //将新创建的imageView放入视图集合中
            views.add(imageView);
        }

        PagerAdapter mPagerAdapter = new PagerAdapter() {
            //返回视图数量
            @Override
            public int getCount() {
                return views.size();
            }

            //根据位置position,删除对应的视图
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            //根据position,和container创建对应的视图
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //添加一个视图
                container.addView(views.get(position));
                return views.get(position);
            }

            // instantiateItem returns the ImageView itself as the page key, which is why a plain
            // identity comparison is enough here.
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(mPagerAdapter);

        //添加监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // rightEdge is the glow ViewPager draws when dragged past its last page. If the
                // glow is still animating when the scroll state changes, the user has pulled
                // beyond the final image. If reflection failed, rightEdge stays null and only the
                // tvTo tap leads on.
                if (null != rightEdge && !rightEdge.isFinished()) {
                    goToMainActivity();
                }
            }
        });
    }

    private EdgeEffect leftEdge;
    private EdgeEffect rightEdge;
    private void initViewPager() {
        try {
            // getDeclaredField throws NoSuchFieldException when the runtime class of viewPager
            // does not itself declare the field. The catch below logs the exception and leaves
            // both edge fields null.
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if(leftEdgeField == null || rightEdgeField == null) return;
            leftEdgeField.setAccessible(true);
            rightEdgeField.setAccessible(true);
            leftEdge = (EdgeEffect) leftEdgeField.get(viewPager);
            rightEdge = (EdgeEffect) rightEdgeField.get(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onViewClicked() {
        goToMainActivity();
    }

    /**
     * finish() removes the welcome screen, so pressing back in MainActivity does not return to it.
     */
    private void goToMainActivity(){
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);

        finish();
    }
}
