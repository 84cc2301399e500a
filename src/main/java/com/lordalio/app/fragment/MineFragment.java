/*
 * Shows the account header on the personal page and turns taps on its rows into navigation to
 * other activities. Butter Knife binds the annotated views in onCreateView. On each resume, the
 * stored token decides whether the header shows a login prompt or the user details held by the
 * application. onViewClicked reads the token again and sends logged-out users to LoginActivity for
 * the protected rows. The real-name row first asks the user service for the car-owner
 * authentication status and chooses the next screen from the reply. The subscription for that
 * request is kept so onDestroyView can cancel it.
 */
package com.lordalio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.activity.AccreditActivity;
import com.lordalio.app.activity.EditProfileActivity;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.activity.MerchantsAndJoinUsActivity;
import com.lordalio.app.activity.MyParkActivity;
import com.lordalio.app.activity.MyWalletActivity;
import com.lordalio.app.activity.OrdersActivity;
import com.lordalio.app.activity.RealnameActivity;
import com.lordalio.app.activity.RealnameCompleteActivity;
import com.lordalio.app.activity.ServiceCenterActivity;
import com.lordalio.app.activity.SettingActivity;
import com.lordalio.app.entity.CarAuthRecord;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import de.hdodenhof.circleimageview.CircleImageView;
import rx.Subscription;

public class MineFragment extends Fragment {

    @BindView(R.id.civ_mine_accountimage)
    CircleImageView civMineAccountimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_carportownericon)
    ImageView ivCarportownericon;
    @BindView(R.id.iv_carownericon)
    ImageView ivCarownericon;
    @BindView(R.id.rl_mine_individuation)
    RelativeLayout rlMineIndividuation;
    @BindView(R.id.rl_mine_wallet)
    RelativeLayout rlMineWallet;
    @BindView(R.id.rl_mine_record)
    RelativeLayout rlMineRecord;
    @BindView(R.id.rl_mine_accredit)
    RelativeLayout rlMineAccredit;
    @BindView(R.id.rl_mine_join)
    RelativeLayout rlMineJoin;
    @BindView(R.id.rl_mine_service)
    RelativeLayout rlMineService;
    @BindView(R.id.rl_mine_setting)
    RelativeLayout rlMineSetting;
    @BindView(R.id.tv_labl)
    TextView tvLabl;
    @BindView(R.id.rl_mine_realname)
    RelativeLayout rlMineRealname;
    /**
     * Refreshed from the application object on each resume while a token is present.
     */
    UserDetail mUserdetail;
    /**
     * Holds the pending authentication-status request so onDestroyView can cancel it.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored token means logged out. The check runs on every resume, so coming back
        // from the login screen updates the header.
        String token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        if (TextUtils.isEmpty(token)) {
            tvName.setText("立即登录");
        } else {
            mUserdetail = MyApplication.getInstance().getUserDetail();
            loadUserInfo(mUserdetail);
        }
    }

    private void loadUserInfo(UserDetail userDetail) {
        // Sex code "1" loads R.mipmap.nan and "0" loads R.mipmap.nv into ivSex. Any other value
        // loads an empty string into it instead.
        if (userDetail.getSex().equals("1")) {
            Glide.with(getActivity()).load(R.mipmap.nan).into(ivSex);
        } else if (userDetail.getSex().equals("0")) {
            Glide.with(getActivity()).load(R.mipmap.nv).into(ivSex);
        } else {
            Glide.with(getActivity()).load("").into(ivSex);
        }

        tvName.setText(userDetail.getUserName());
        // defaultheader is shown while the photo loads and stays if loading fails. dontAnimate
        // turns off Glide's transition when the image arrives.
        Glide.with(getActivity())
                .load(userDetail.getHeadPhoto())
                .placeholder(R.drawable.defaultheader)
                .dontAnimate()
                .error(R.drawable.defaultheader)
                .into(civMineAccountimage);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the request's onNext from starting an activity after the view is
        // gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    @OnClick({R.id.rl_mine_setting, R.id.civ_mine_accountimage, R.id.tv_name, R.id.iv_carportownericon,
            R.id.iv_carownericon, R.id.rl_mine_individuation, R.id.rl_mine_wallet, R.id.rl_mine_record
            , R.id.rl_mine_accredit, R.id.rl_mine_join, R.id.rl_mine_service, R.id.rl_mine_realname})
    public void onViewClicked(View view) {
        // The token is read on every click, so the checks below reflect the login state at click
        // time, not at resume.
        String token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        // Settings, authorization management, merchant joining and the service centre open without
        // a login check. Profile, wallet, records and real-name need a non-empty token and
        // otherwise open LoginActivity.
        switch (view.getId()) {
            case R.id.rl_mine_setting://设置
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.civ_mine_accountimage://头像点击
            // Avatar and name share this branch: logged-out users go to login, and logged-in users
            // go to profile editing.
            case R.id.tv_name:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), EditProfileActivity.class));
                }
                break;
            case R.id.rl_mine_wallet:// 钱包
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
                break;
            case R.id.rl_mine_accredit://授权管理
                startActivity(new Intent(getActivity(), AccreditActivity.class));
                break;
            case R.id.rl_mine_join://商家入驻
                startActivity(new Intent(getActivity(), MerchantsAndJoinUsActivity.class));
                break;
            case R.id.rl_mine_record://交易记录
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    final Intent okintent = new Intent(getActivity(), OrdersActivity.class);
                    startActivity(okintent);
                }

                break;
            case R.id.rl_mine_service://客服中心
                Intent serviceintent = new Intent(getActivity(), ServiceCenterActivity.class);
                startActivity(serviceintent);
                break;
            case R.id.rl_mine_realname:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Queries carOwnerAuthStatus with the user id of the application's current
                    // user detail. The stream passes through
                    // TransformUtils.defaultResultSchedulers and is subscribed with a MySubscriber
                    // built from this fragment's context.
                    subscription = ServiceManager.getInstance()
                            .getUserService()
                            .carOwnerAuthStatus(MyApplication.getInstance().getUserDetail().getUserId())
                            .compose(TransformUtils.defaultResultSchedulers())
                            .subscribe(new MySubscriber<CarAuthRecord>(getContext()) {
                                @Override
                                public void onNext(CarAuthRecord carAuthRecord) {
                                    // A null record, or one with an empty status, opens
                                    // RealnameActivity. Any non-empty status opens
                                    // RealnameCompleteActivity with the record passed as the
                                    // "data" extra.
                                    if (carAuthRecord == null || TextUtils.isEmpty(carAuthRecord.getStatus())) {
                                        startActivity(new Intent(getActivity(), RealnameActivity.class));
                                    } else {
                                        Intent mIntent = new Intent(getActivity(), RealnameCompleteActivity.class);
                                        mIntent.putExtra("data", carAuthRecord);
                                        startActivity(mIntent);
                                    }
                                }
                            });
                }
                break;
        }
    }

    public void onViewClicked() {
        if (TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(), "token", ""))) {
            startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyParkActivity.class));
        }
    }
}
