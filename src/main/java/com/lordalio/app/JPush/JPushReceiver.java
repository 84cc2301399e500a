/*
 * Handles JPush broadcasts by their action. For a custom message, the extras are parsed in two
 * JSON steps into a JPushType, which is shown as a dialog on the most recently tracked activity.
 * An opened notification starts MainActivity with page 2, and any other action is only logged. A
 * positive click on the dialog starts OrderActivity with the order id when bizType and type are
 * both 1, and otherwise starts MainActivity with page 2.
 */
package com.lordalio.app.JPush;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lordalio.app.MyApplication;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.OrderActivity;

public class JPushReceiver extends BroadcastReceiver {
	
	/**
	 * Set on each onReceive and reused later by the dialog listener to start activities.
	 */
	private Context mContext;
	/**
	 * Keeps the last dialog shown by this receiver instance so that a new message can remove it
	 * before adding the next one.
	 */
	private JPushDialogFragment dialogFragment;
	public static final String DIALOG_TAG = "JPushDialog";
	String TAG="JPushReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceivesss - " + intent.getAction());
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			// registration broadcasts need no handling
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) { 
			System.out.println("收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
			//-------------------------处理自定义消息-----------------------------
			JPushInfoBean jpushBean = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"), JPushInfoBean.class);
			
			// The EXTRA JSON wraps a second JSON string in its jpushInfo field, for example
			// {"jpushInfo":"{...}"}. If no bean was parsed, bundleText stays null.
			String bundleText = jpushBean == null ? null : jpushBean.getJpushInfo();
			JPushType jpushResult = JSON.parseObject(bundleText, JPushType.class);
			// No dialog is shown when the inner JSON yields no JPushType.
			if(jpushResult!=null) {
				showJPushDialog(jpushResult,bundle.getString("cn.jpush.android.MESSAGE"));
			}
			//-------------------------------------------------------------------
	           
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			System.out.println("收到了通知");
			
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			System.out.println("用户点击打开了通知");

			//--------------------跳转------------------------------
			Intent i = new Intent(context, MainActivity.class);
			// NEW_TASK is required because the activity is started from a receiver Context rather
			// than from an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			i.putExtra("page",2);
			context.startActivity(i);
			//------------------------------------------------------
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	
	private void showJPushDialog(JPushType jPushType,String msg){

		// Create and show the dialog on the topmost activity.
		if (MyApplication.getInstance().getActivities().size() == 0) {
			// With no tracked activity there is no fragment manager to attach to, so the message
			// is dropped.
			return;
		}
		// The last list entry is taken as the top activity; for example, a size of 3 picks index
		// 2.
		Activity activity = MyApplication.getInstance().getActivity(MyApplication.getInstance().getActivities().size()-1);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		if (dialogFragment != null){
			// The old dialog is removed in the same transaction that adds the new one.
			ft.remove(dialogFragment);
		}
		dialogFragment = JPushDialogFragment.newInstance(jPushType, msg);
		dialogFragment.setCancelable(false);
		dialogFragment.setOnDialogClickListener(new JPushDialogFragment.OnDialogClickListener() {
			@Override
			public void onDialogClick(String tag, JPushType jPushType) {
				// For example, bizType 1 with type 1 opens OrderActivity with getData() as
				// orderId, while bizType 1 with type 2 goes to MainActivity page 2.
				if(jPushType.getBizType() == 1 && jPushType.getType() == 1) {
					Intent intent = new Intent(mContext,OrderActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("orderId",jPushType.getData());
					mContext.startActivity(intent);
				}
				else{
					Intent intent = new Intent(mContext,MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("page",2);
					mContext.startActivity(intent);
				}
				dialogFragment.dismiss();
			}
		});
		// The transaction adds the dialog under DIALOG_TAG, which is returned as the tag in onDialogClick.
		ft.add(dialogFragment, DIALOG_TAG);
		// Unlike commit, this still goes through after the activity has saved its state, instead
		// of throwing.
		ft.commitAllowingStateLoss();
	}

}
