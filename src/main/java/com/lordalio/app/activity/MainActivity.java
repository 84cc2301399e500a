/*
 * Hosts a four-page ViewPager with a hand-made bottom tab bar, plus a popup menu that opens with a
 * circular reveal around a center icon. Tab taps and swipes both arrive at one page-change
 * listener, which repaints the tab icons and labels. The menu's show and hide paths each build a
 * sequential AnimatorSet from the reveal and one animator per menu child. The visibility of
 * menuLayout is the open or closed state that the back-key handler reads. onCreate must bind views
 * before initViews touches them, a background request stores the user's account for the balance
 * screen, and a touch hook hides the soft keyboard when a tap lands outside the focused EditText.
 */
package com.lordalio.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.adapter.MainactivityFragmentPagerAdapter;
import com.lordalio.app.entity.Account;
import com.lordalio.app.fragment.NewHomePageFragment;
import com.lordalio.app.fragment.NewMessageFragment;
import com.lordalio.app.fragment.NewMineFragment;
import com.lordalio.app.fragment.NewParkFragment;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.AnimatorUtils;
import com.lordalio.app.utils.CheckVersion;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote 主界面
 **/
public class MainActivity extends BaseActivity {

    // 视图由 MainActivity_ViewBinding 绑定
    ViewPager vpViewpager;
    LinearLayout llHomepageFragment;
    LinearLayout llParkFragment;
    LinearLayout llMessageFragment;
    LinearLayout llMineFragment;
    LinearLayout llTablayout;

    ImageView ivHomepage;
    TextView tvHomepage;
    ImageView ivPark;
    TextView tvPark;
    ImageView ivMessage;
    TextView tvMessage;
    ImageView ivMine;
    TextView tvMine;


    /**
     * Overlay that holds the popup items; its direct children are the views animated one after
     * another, and VISIBLE here means the menu is open, which onKeyUp checks before treating back
     * as exit.
     */
    ViewGroup menuLayout;
    /**
     * Anchor for the menu: its center is the reveal origin, and its position is where each item
     * grows from and shrinks back to; it is a different view from the one with id iv_center that
     * opens the menu.
     */
    ImageView ivCenterSelected;
    TextView tvPopFindcarport;
    TextView tvPopIncome;
    TextView tvPopBalance;
    TextView tvPopActivitycenter;


    /**
     * Page order here fixes the indexes used everywhere else: 0 home, 1 park, 2 message, 3 mine.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the last page reported by onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; because it starts at
     * 0, the first press always falls outside the two-second window.
     */
    private long firstTime = 0;
    /**
     * Stays null until the money request in initData answers, and is passed as-is to the balance
     * screen.
     */
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, which looks the views up in the window,
        // and binding must finish before initViews uses the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViews();
        CheckVersion.update(this);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the presence of the extra counts, not its value: any intent carrying "page"
        // switches to page 2 without a scroll animation.
        if (intent.hasExtra("page")) {
            vpViewpager.setCurrentItem(2, false);
        }
    }

    /**
     * Builds the four pages, marks the home tab selected by hand, and wires up the pager and the
     * overlay's click-to-close.
     */
    private void initViews() {
        NewHomePageFragment newHomePageFragment = new NewHomePageFragment();
        NewParkFragment newParkFragment = new NewParkFragment();
        NewMessageFragment newMessageFragment = new NewMessageFragment();
        NewMineFragment newMineFragment = new NewMineFragment();
        fragmentList.add(newHomePageFragment);
        fragmentList.add(newParkFragment);
        fragmentList.add(newMessageFragment);
        fragmentList.add(newMineFragment);
        //初始化的时候首页选中
        ivHomepage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_home_selected));
        // Done by hand because the pager starts on page 0 without calling onPageSelected, so the
        // listener never paints the initial state.
        tvHomepage.setTextColor(Color.YELLOW);

        // The adapter serves fragmentList in list order, so a page's index equals its position in
        // that list.
        vpViewpager.setAdapter(new MainactivityFragmentPagerAdapter(getSupportFragmentManager(), fragmentList) {

        });
        // Swipes and the tab bar's setCurrentItem calls both arrive here; setCurrentItem to the
        // page already shown does not fire onPageSelected, so tapping the current tab repaints
        // nothing.
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each case paints exactly one tab as selected (selected icon, yellow text) and
                // resets the other three to the normal icon and white text; an index outside 0 to
                // 3 leaves the bar as it was but still updates currentPage.
                switch (i) {
                    case 0:
                        ivHomepage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_home_selected));
                        tvHomepage.setTextColor(Color.YELLOW);
                        ivPark.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_park_normal));
                        tvPark.setTextColor(Color.WHITE);
                        ivMessage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_message_normal));
                        tvMessage.setTextColor(Color.WHITE);
                        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_mine_normal));
                        tvMine.setTextColor(Color.WHITE);
                        break;
                    case 1:
                        ivHomepage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_home_normal));
                        tvHomepage.setTextColor(Color.WHITE);
                        ivPark.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_park_selected));
                        tvPark.setTextColor(Color.YELLOW);
                        ivMessage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_message_normal));
                        tvMessage.setTextColor(Color.WHITE);
                        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_mine_normal));
                        tvMine.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        ivHomepage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_home_normal));
                        tvHomepage.setTextColor(Color.WHITE);
                        ivPark.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_park_normal));
                        tvPark.setTextColor(Color.WHITE);
                        ivMessage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_message_selected));
                        tvMessage.setTextColor(Color.YELLOW);
                        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_mine_normal));
                        tvMine.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        ivHomepage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_home_normal));
                        tvHomepage.setTextColor(Color.WHITE);
                        ivPark.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_park_normal));
                        tvPark.setTextColor(Color.WHITE);
                        ivMessage.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_message_normal));
                        tvMessage.setTextColor(Color.WHITE);
                        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.tabbar_mine_selected));
                        tvMine.setTextColor(Color.YELLOW);
                        break;
                }
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Taps on the overlay outside its items close the menu with the reverse animation; being
        // clickable also keeps those taps from reaching the pages underneath.
        menuLayout.setClickable(true);
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDialog(false);
            }
        });
    }

    /**
     * Requests the current user's money using the id from the application's user detail, with
     * schedulers chosen by TransformUtils before onNext runs.
     */
    private void initData() {
        ServiceManager.getInstance().getAccountService()
                .findMoney(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<Account>(context) {
                    @Override
                    public void onNext(Account account) {
                        // A null body is replaced by an Account with money 0, so after any
                        // response the balance screen receives an account object.
                        if (null != account) {
                            MainActivity.this.account = account;
                        } else {
                            MainActivity.this.account = new Account();
                            MainActivity.this.account.setMoney(new BigDecimal(0));
                        }
                    }
                });
    }

    /**
     * Single click handler for every view that MainActivity_ViewBinding gives a listener, told
     * apart by view id.
     */
    public void onViewClicked(View view) {
        // Read on every click; an empty token, which is also the default when none is stored, is
        // treated as logged out.
        String token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        switch (view.getId()) {
            case R.id.ll_homepage_fragment:
                vpViewpager.setCurrentItem(0, false);
                break;
            case R.id.ll_park_fragment:
                vpViewpager.setCurrentItem(1, false);
                break;
            case R.id.ll_message_fragment:
                vpViewpager.setCurrentItem(2, false);
                break;
            case R.id.ll_mine_fragment:
                vpViewpager.setCurrentItem(3, false);
                break;
            case R.id.iv_center:
                showPopDialog(true);
                break;
            // Find-carport and activity-center open with or without a token; income and balance
            // send a user who has no token to LoginActivity instead.
            case R.id.tv_pop_findcarport:
                Intent intent = new Intent(this, FindCarportActivity.class);
                startActivity(intent);
                // Each menu action hides the overlay at once, skipping the closing animation, so
                // its items keep their shown scale and position; the next showMenu resets them
                // before animating.
                menuLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_pop_income:
                if (TextUtils.isEmpty(token)) {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(this, MyWalletActivity.class);
                    startActivity(intent2);
                }
                menuLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_pop_balance:
                if (TextUtils.isEmpty(token)) {
                    Intent intent3 = new Intent(this, LoginActivity.class);
                    startActivity(intent3);
                } else {
                    Intent intent4 = new Intent(this, BalanceActivity.class);
                    // putExtra with an object compiles only for Serializable or Parcelable types,
                    // so Account is one of them; the extra carries whatever initData last stored,
                    // or null if no response has arrived yet.
                    intent4.putExtra("data", account);
                    startActivity(intent4);
                }
                menuLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_pop_activitycenter:
                Intent intent5 = new Intent(this, CenterActivity.class);
                startActivity(intent5);
                menuLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open menu with animation and consumes the key; the two-press exit
        // applies only while the menu is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuLayout.getVisibility() == View.VISIBLE) {
                showPopDialog(false);
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // Example: a press at t shows the hint and stores t; a second press at t+1500 ms
            // exits, while one at t+2500 ms shows the hint again and restarts the window.
            if (currentTime - firstTime > 2000) {
                ToastUtil.showShort(this, "再按一次退出程序");
                firstTime = currentTime;
                return true;
            } else {
                // Ends the whole process rather than finishing this activity.
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void showPopDialog(boolean flag) {
        // Center of the anchor from its layout bounds, in its parent's coordinates; this point is
        // then used as the reveal center inside menuLayout.
        int x = (ivCenterSelected.getLeft() + ivCenterSelected.getRight()) / 2;
        int y = (ivCenterSelected.getTop() + ivCenterSelected.getBottom()) / 2;
        // The starting radius is the icon's half-width, so the reveal begins as a circle that just
        // covers the icon.
        float startR = (ivCenterSelected.getWidth() * 1f) / 2;
        // Distance from the center to the farthest corner of menuLayout, so the full circle covers
        // the whole overlay; example: a 1080 by 1920 overlay with center (540, 1800) gives
        // hypot(540, 1800), about 1879.
        float finalR = (float) Math.hypot(Math.max(x, menuLayout.getWidth() - x), Math.max(y, menuLayout.getHeight() - y));


        // Hiding passes the radii swapped, so the circle shrinks from finalR back down to the
        // icon.
        if (flag) {
            // 显示菜单
            showMenu(menuLayout, ivCenterSelected, x, y, startR, finalR);
        } else {
            // 隐藏菜单
            hideMenu(menuLayout, ivCenterSelected, x, y, finalR, startR);
        }

    }

    /**
     * 显示菜单
     *
     * @param root           显示菜单的布局
     * @param anchor         动画运行的锚点
     * @param cx             x坐标
     * @param cy             y坐标
     * @param startRadius    开始半径
     * @param endRadillytrus 结束半径
     */
    private void showMenu(final ViewGroup root, final View anchor, int cx, int cy, float startRadius, float endRadillytrus) {
        // Made visible before the reveal starts, since a reveal on an invisible view shows
        // nothing.
        menuLayout.setVisibility(View.VISIBLE);
        // 要显示的动画集合
        List<Animator> animators = new ArrayList<>();
        // 揭露动画
        Animator saniamtor = createCircularReveal(menuLayout, cx, cy, startRadius, endRadillytrus);
        saniamtor.setInterpolator(new AccelerateDecelerateInterpolator());
        saniamtor.setDuration(200);
        animators.add(saniamtor);
        // 菜单项动画 -- 依次显示
        int count = root.getChildCount();
        // Every child of root gets a grow animator in index order; creating each one also snaps
        // that child to scale 0 on the anchor, so items waiting their turn stay hidden during the
        // reveal.
        for (int i = 0; i < count; i++) {
            View item = root.getChildAt(i);
            Animator animator = createShowItemAnimator(anchor, item);
            animators.add(animator);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Played one after another: a 200 ms reveal, then 150 ms per item, so four children take
        // 800 ms in all.
        animatorSet.playSequentially(animators);
        animatorSet.start();

    }

    /**
     * 隐藏菜单
     *
     * @param root           显示菜单的布局
     * @param anchor         动画运行的锚点
     * @param cx             x坐标
     * @param cy             y坐标
     * @param startRadius    开始半径
     * @param endRadillytrus 结束半径
     */
    private void hideMenu(final ViewGroup root, final View anchor, int cx, int cy, float startRadius, float endRadillytrus) {
        // 要播放的动画集合
        final List<Animator> animators = new ArrayList<>();
        // 菜单项动画
        final int count = root.getChildCount();
        // Children are collected last to first, so the menu folds up in the reverse of the order
        // it opened.
        for (int i = count - 1; i >= 0; i--) {
            View item = root.getChildAt(i);
            Animator animator = createHideItemAnimator(anchor, item);
            animators.add(animator);
        }
        //揭露动画
        Animator saniamtor = createCircularReveal(menuLayout, cx, cy, startRadius, endRadillytrus);

        saniamtor.setInterpolator(new AccelerateDecelerateInterpolator());
        saniamtor.setDuration(300);
        // Visibility is dropped only after the shrinking reveal ends; setting it earlier would
        // remove the overlay before the animation could be seen.
        saniamtor.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //动画结束时隐藏view
                menuLayout.setVisibility(View.INVISIBLE);

            }
        });
        animators.add(saniamtor);

        AnimatorSet animatorSet = new AnimatorSet();
        // Items run first at 100 ms each, then the 300 ms reveal; with four children the close
        // takes 700 ms.
        animatorSet.playSequentially(animators);
        animatorSet.start();

    }


    /**
     * Returns an animator that grows item from the anchor's spot to its laid-out place.
     */
    private Animator createShowItemAnimator(View anchor, View item) {
        // getX includes translation, so this offset is right only while the item's translation is
        // 0, which the hide listener restores.
        float dx = anchor.getX() - item.getX();
        float dy = anchor.getY() - item.getY();


        // Applied immediately rather than when the animator starts, so the item already sits
        // collapsed on the anchor while earlier animators in the sequence play.
        item.setScaleX(0F);
        item.setScaleY(0F);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator animator = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.scaleX(0f, 1f),
                AnimatorUtils.scaleY(0f, 1f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f));

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(150);

        return animator;
    }

    //隐藏菜单项
    private Animator createHideItemAnimator(final View anchor, final View item) {
        // Mirrors the show animator: over 100 ms the item shrinks to scale 0 while moving onto the
        // anchor.
        final float dx = anchor.getX() - item.getX();
        final float dy = anchor.getY() - item.getY();

        Animator animator = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.scaleX(1f, 0f),
                AnimatorUtils.scaleY(1f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy));

        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Translation goes back to 0 after hiding while scale stays 0, so the item stays
                // invisible but getX again reports its layout position for the next show.
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        animator.setDuration(100);

        return animator;
    }

    // 创建揭露动画
    private Animator createCircularReveal(final View target, int x, int y, float startRadius, float endRadius) {
        // Returns a reveal that clips target to a circle around (x, y) whose radius runs from
        // startRadius to endRadius; below API 21, ObjectAnimator looks for a setClipRadius(float)
        // method on target by name, so that path changes something only on a view class that has
        // one.
        Animator animator;
        // API >= 21, 使用系统提供的圆形揭露动画
        if (Build.VERSION.SDK_INT >= 21) {
            animator = ViewAnimationUtils.createCircularReveal(target, x, y, startRadius, endRadius);
        } else {
            // API < 21，使用属性动画模拟圆形揭露动画
            animator = ObjectAnimator.ofFloat(target, "ClipRadius", startRadius, endRadius);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        return animator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, and the event is always passed on afterwards, so
        // the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
     * 因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when an EditText holds focus and the touch falls outside its on-screen
        // rectangle; no focus, or focus on any other kind of view, gives false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // Event coordinates here are relative to the window, matching getLocationInWindow;
            // example: an EditText at (100, 400) sized 500 by 120 spans x 100 to 600 and y 400 to
            // 520, so a touch at (300, 450) keeps the keyboard and one at (300, 700) hides it, and
            // a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A view that is not attached to a window has a null token, and then nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with a forced request.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
