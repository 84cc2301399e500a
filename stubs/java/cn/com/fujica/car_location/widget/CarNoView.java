// Stand-in for Fujica's private CarNoView (not published): a province-prefix spinner plus a field
// for the rest of the licence plate; getText() gives the whole plate, or "" while nothing is typed.
package cn.com.fujica.car_location.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class CarNoView extends LinearLayout {
    private static final String[] PROVINCES = {"粤", "京", "津", "沪", "渝", "冀", "晋", "蒙", "辽", "吉",
            "黑", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "桂", "琼", "川", "贵", "云", "藏", "陕",
            "甘", "青", "宁", "新"};

    private Spinner province;
    private EditText number;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CarNoView(Context context) {
        super(context);
        init(context);
    }

    public CarNoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarNoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        province = new Spinner(context);
        province.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, PROVINCES));
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(province, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        number = new EditText(context);
        number.setSingleLine(true);
        number.setHint("车牌号");
        number.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)});
        addView(number, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getText() {
        String rest = number.getText().toString().trim();
        return rest.isEmpty() ? "" : province.getSelectedItem() + rest;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
