// Stand-in for Android-PickerView 3.x's OptionsPickerView (not served): a bottom Dialog showing the
// custom layout given to the Builder, whose WheelViews @id/options1..3 show up to three linked lists
// (without one, the library's own bar 取消 / title / 确定 over three wheels);
// returnData() / a click on a view tagged "submit" report the selected indexes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView<T> implements View.OnClickListener {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Dialog dialog;
    private final OnOptionsSelectListener selectListener;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private View clickView;

    private OptionsPickerView(Builder b) {
        selectListener = b.listener;
        Context context = b.context;
        View root = b.layoutRes == 0 ? defaultLayout(context, b.title) : LayoutInflater.from(context).inflate(b.layoutRes, null);
        if (b.customListener != null) {
            b.customListener.customLayout(root);
        }
        for (int i = 0; i < 3; i++) {
            int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
            if (wheels[i] == null) wheels[i] = (WheelView) root.findViewById(id);
            if (Build.VERSION.SDK_INT >= 29) {
                wheels[i].setTextColor(b.textColorCenter);
                wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
        }
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillLinked();
            }
        });
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillLinked();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View defaultLayout(Context c, String title) {
        LinearLayout root = new LinearLayout(c), bar = new LinearLayout(c), row = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        String[] texts = {"取消", title, "确定"};
        for (int i = 0; i < 3; i++) {
            TextView t = i == 1 ? new TextView(c) : new Button(c);
            t.setText(texts[i]);
            t.setGravity(Gravity.CENTER);
            if (i != 1) {
                t.setTag(i == 2 ? "submit" : "cancel");
                t.setOnClickListener(this);
            }
            bar.addView(t, new LinearLayout.LayoutParams(i == 1 ? 0 : -2, -2, i == 1 ? 1 : 0));
            wheels[i] = new WheelView(c);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(bar);
        root.addView(row);
        return root;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        wheels[0].setItems(items1);
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fillLinked();
    }

    private void fillLinked() {
        int i1 = wheels[0].getCurrentItem();
        if (items2 != null) {
            wheels[1].setItems(i1 < items2.size() ? items2.get(i1) : null);
        }
        if (items3 != null) {
            List<List<T>> sub = i1 < items3.size() ? items3.get(i1) : null;
            int i2 = wheels[1].getCurrentItem();
            wheels[2].setItems(sub != null && i2 < sub.size() ? sub.get(i2) : null);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), clickView);
        }
    }

    @Override
    public void onClick(View v) {
        clickView = v;
        if ("submit".equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private String title = "";
        private CustomListener customListener;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            contentTextSize = sizeSp;
            return this;
        }

        /** The layout must hold WheelViews with ids options1, options2 and options3. */
        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
