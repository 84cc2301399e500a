/*
 * Shows a non-cancelable alert dialog that displays a message and keeps a JPushType in its
 * arguments bundle. The positive button passes the fragment tag and that stored JPushType to a
 * listener, if one is registered, and the negative button dismisses the dialog.
 */
package com.lordalio.app.JPush;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class JPushDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	private OnDialogClickListener dcl;

	public JPushDialogFragment() {
	}

	/**
	 * The type and message go into the arguments Bundle under "data" and "message". The getters
	 * below read them back, so getMessage and getData only work on instances built here.
	 */
	public static JPushDialogFragment newInstance(JPushType jPushType, String msg) {
		JPushDialogFragment fragment = new JPushDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", jPushType);
		bundle.putString("message", msg);
		fragment.setArguments(bundle);
		return fragment;
	}

	private String getMessage() {
		Bundle bundle = getArguments();
		return bundle.getString("message");
	}

	private JPushType getData() {
		Bundle bundle = getArguments();
		return (JPushType) bundle.getSerializable("data");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		return new AlertDialog.Builder(getActivity())
				.setMessage(getMessage())
				.setCancelable(false)
				.setNegativeButton("取消", this)
				.setPositiveButton("确定", this)
				.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button reaches the listener, and only when one has been set. getTag()
		// returns the tag the fragment was added under.
		if (which == Dialog.BUTTON_NEGATIVE) {
			dismiss();
		}
		if (which == Dialog.BUTTON_POSITIVE && dcl != null) {
			dcl.onDialogClick(getTag(), getData());
		}
	}

	public void setOnDialogClickListener(OnDialogClickListener dcl) {
		this.dcl = dcl;
	}

	public interface OnDialogClickListener{
		void onDialogClick(String tag,JPushType jPushType);
	}

}
