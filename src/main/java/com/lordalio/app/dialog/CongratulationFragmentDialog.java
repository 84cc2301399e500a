/*
 * Builds its content in onCreateView from an argument Bundle that newInstance puts on the
 * receiving fragment: a drawable image above one coloured button. Tapping the button first
 * dismisses the dialog, then reports the tap to the listener from setEnterClickListener, if one is
 * set. The framework keeps the arguments when it recreates the fragment, but the listener lives
 * only in a field and is not restored.
 */
package com.lordalio.app.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Success popup: an image and one button. newInstance configures THIS instance (callers ignore
 * the result); a null text shows "确定".
 */
public class CongratulationFragmentDialog extends DialogFragment {
    private onEnterClickListener enterClickListener;

    /**
     * An instance method: it sets this fragment's arguments and returns this. It must be called
     * before the fragment becomes active, because the framework rejects setArguments after that.
     */
    public CongratulationFragmentDialog newInstance(int imageResId, String text) {
        Bundle args = new Bundle();
        args.putInt("image", imageResId);
        args.putString("text", text);
        setArguments(args);
        return this;
    }

    public void setEnterClickListener(onEnterClickListener enterClickListener) {
        this.enterClickListener = enterClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set, which happens
        // after onCreateView returns. The transparent background leaves only the image and the
        // button visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Without arguments the defaults apply: the ImageView stays empty and the button shows the
        // default label.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(getActivity());
        image.setAdjustViewBounds(true);
        // getInt returns 0 for a missing key, so 0 means no image.
        if (args.getInt("image") != 0) {
            image.setImageResource(args.getInt("image"));
        }
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView btnEnter = new TextView(getActivity());
        String text = args.getString("text");
        // An empty string falls back to the default label, just as null does.
        btnEnter.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnEnter.setTextColor(Color.WHITE);
        btnEnter.setTextSize(16);
        btnEnter.setGravity(Gravity.CENTER);
        btnEnter.setBackgroundColor(0xFFFFA000);
        // Converts 10 dp to pixels, truncated. At density 2.75 that is 27 px, which gives 108 px
        // side padding and a 54 px top margin.
        int pad = (int) (10 * density);
        btnEnter.setPadding(pad * 4, pad, pad * 4, pad);
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal is requested before the callback, so the listener's work runs with
                // the dialog already closing.
                dismiss();
                if (enterClickListener != null) {
                    enterClickListener.onEnterClick(v);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad * 2;
        root.addView(btnEnter, lp);
        return root;
    }

    public interface onEnterClickListener {
        void onEnterClick(View view);
    }
}
