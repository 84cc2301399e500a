/*
 * Shows the signed-in user's profile header and sends taps on its entries to other screens.
 * ButterKnife.bind in initView fills the view fields and wires clicks to onViewClicked. On each
 * resume, onResume reads the stored token and either shows a login prompt or fills the header
 * through loadUserInfo from the user detail held by MyApplication. onViewClicked repeats the token
 * check, so without a token any tap opens LoginActivity. The real-name entry first asks the server
 * for the car-owner auth status and picks a screen from the reply.
 */
package com.lordalio.app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.activity.AccreditActivity;
import com.lordalio.app.activity.EditProfileActivity;
import com.lordalio.app.activity.InviteFriendsActivity;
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

public class NewMineFragment extends LazyLoadFragment {

	/*
	视图
	 */
	CircleImageView civMineAccountimage;
	TextView tvName;
	RelativeLayout rlMineWallet;
	RelativeLayout rlMineRecord;
	RelativeLayout rlMineAccredit;
	RelativeLayout rlMineIndividuation;
	RelativeLayout rlMineRealname;
	RelativeLayout rlMineJoin;
	RelativeLayout rlMineService;
	RelativeLayout rlMineSetting;
	/**
	 * The two badge icons below are shown or hidden by the user's type in loadUserInfo.
	 */
	ImageView ivCarportownericon;
	ImageView ivCarownericon;
	ImageView ivSex;
	TextView tvLabl;

/*
属性
 */
    UserDetail mUserdetail;




	@Override
	protected int setContentView() {
		return R.layout.mine_fragment;
	}

	/**
	 * Nothing is loaded lazily here; the header is refreshed in onResume instead.
	 */
	@Override
	protected void lazyLoad() {

	}

	@Override
	protected void initView() {
		// The view fields stay null until this runs. Binding also attaches the click listeners
		// that call onViewClicked.
		ButterKnife.bind(this, getContentView());


	}

	@Override
	public void onResume() {
		super.onResume();
		//判断是否登录 设置title


		String token = SPUtil.getValue(MyApplication.getContext(), "token", "");
		// An empty or missing token means logged out. Badges are hidden with INVISIBLE here, so
		// they keep their layout space.
		if (TextUtils.isEmpty(token)) {
			tvName.setText("立即登录");
			civMineAccountimage.setImageResource(R.drawable.defaultheader);
			ivSex.setVisibility(View.INVISIBLE);
			ivCarportownericon.setVisibility(View.INVISIBLE);
			ivCarownericon.setVisibility(View.INVISIBLE);

		}else {
			// The user detail is read again from MyApplication on every resume, so any change
			// stored there since the last resume is shown.
			mUserdetail = MyApplication.getInstance().getUserDetail();
			loadUserInfo(mUserdetail);
		}

	}


	private void loadUserInfo(UserDetail userDetail) {
		ivSex.setVisibility(View.VISIBLE);
		// Sex code "1" loads one icon and "0" the other. TextUtils.equals is null-safe, so a null
		// sex falls to the last branch.
		if(TextUtils.equals(userDetail.getSex(),"1")){
			Glide.with(this).load(R.mipmap.nan).into(ivSex);
		}else if(TextUtils.equals(userDetail.getSex(),"0")){
			Glide.with(this).load(R.mipmap.nv).into(ivSex);
		}else {
			Glide.with(this).load("").into(ivSex);
		}
		String userName = userDetail.getUserName();
		tvName.setText(userName);

		civMineAccountimage.setVisibility(View.VISIBLE);
		// The placeholder shows while the image loads and the error image shows if loading fails;
		// dontAnimate skips the fade-in.
		Glide.with(this)
				.load(userDetail.getHeadPhoto())
				.placeholder(R.drawable.defaultheader)
				.dontAnimate()
				.error(R.drawable.defaultheader)
				.into(civMineAccountimage);

		//是否车位拥有者与业主
		if (!TextUtils.isEmpty(userDetail.getUserType())){
			// userType 1 shows only the car-owner badge, 2 only the carport-owner badge and 3
			// both; any other number or an empty type hides both with GONE. A branch that shows
			// one badge leaves the other's visibility as it was, e.g. type 1 after a logged-out
			// resume keeps the carport badge INVISIBLE.
			int type = Integer.valueOf(userDetail.getUserType());

			if (type==1){
				ivCarownericon.setVisibility(View.VISIBLE);
			}else if (type==2){
				ivCarportownericon.setVisibility(View.VISIBLE);
			}else if (type==3){
				ivCarownericon.setVisibility(View.VISIBLE);
				ivCarportownericon.setVisibility(View.VISIBLE);
			}else {
				ivCarownericon.setVisibility(View.GONE);
				ivCarportownericon.setVisibility(View.GONE);
			}

		}else {
			ivCarownericon.setVisibility(View.GONE);
			ivCarportownericon.setVisibility(View.GONE);
		}
	}



	/**
	 * The binding class attaches this handler to every clickable header view.
	 * rl_mine_individuation has no case here, so once the user is logged in its tap does nothing.
	 */
	public void onViewClicked(View view) {
		String token = SPUtil.getValue(MyApplication.getContext(), "token", "");

		// The token is read on each click rather than cached, so a token cleared elsewhere sends
		// the user to login.
		if (TextUtils.isEmpty(token)) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		switch (view.getId()) {
			// The name and the avatar open the same screen.
			case R.id.tv_name:
			case R.id.civ_mine_accountimage:
				startActivity(new Intent(getActivity(), EditProfileActivity.class));
				break;
			case R.id.iv_erweima:
				startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
				break;

			case R.id.rl_mine_wallet:
				startActivity(new Intent(getActivity(), MyWalletActivity.class));
				break;
			case R.id.rl_mine_che:
				startActivity(new Intent(getActivity(), MyParkActivity.class));
				break;
			case R.id.rl_mine_record:
				startActivity(new Intent(getActivity(), OrdersActivity.class));
				break;
			case R.id.rl_mine_accredit:
				startActivity(new Intent(getActivity(), AccreditActivity.class));
				break;
			case R.id.rl_mine_realname:

				// The HUD is shown before the request and dismissed in both onNext and onError, so
				// either a reply or a failure clears it.
				getkProgressHUD().show();
				ServiceManager.getInstance().getUserService()
						.carOwnerAuthStatus(MyApplication.getInstance().getUserDetail().getUserId())
						.compose(TransformUtils.defaultResultSchedulers())
						.subscribe(new MySubscriber<CarAuthRecord>(getContext()) {
							@Override
							public void onNext(CarAuthRecord carAuthRecord) {
								// A record with a non-empty status opens RealnameCompleteActivity
								// with the record under "data", which putExtra accepts only as
								// Parcelable or Serializable. A null record or empty status opens
								// RealnameActivity instead.
								if (carAuthRecord != null && !TextUtils.isEmpty(carAuthRecord.getStatus())) {
									Intent intent = new Intent(getActivity(), RealnameCompleteActivity.class);
									intent.putExtra("data", carAuthRecord);
									startActivity(intent);
								} else {
									startActivity(new Intent(getActivity(), RealnameActivity.class));
								}
								if (getkProgressHUD().isShowing()){
									getkProgressHUD().dismiss();
								}
							}

							@Override
							public void onError(Throwable e) {
								// MySubscriber's own error handling runs first, then the HUD is
								// cleared.
								super.onError(e);
								if (getkProgressHUD().isShowing()){
									getkProgressHUD().dismiss();
								}
							}
						});
				break;
			case R.id.rl_mine_join:
				startActivity(new Intent(getActivity(), MerchantsAndJoinUsActivity.class));
				break;
			case R.id.rl_mine_service:
				startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
				break;
			case R.id.rl_mine_setting:
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
			default:
				break;
		}
	}
}
