/*
 * Parses the AREAS table into three parallel lists on a HandlerThread that the constructor starts.
 * ShowPickerView then hands the lists to a three-level OptionsPickerView and turns the three
 * chosen indexes back into names for OnSelectedListener. The lists are filled on the background
 * thread and read on the UI thread. ShowPickerView needs isLoaded() to be true, or the picker
 * receives partial or empty lists. The thread is not quit in this class; getAddDataHT gives its
 * owner the handle to stop it.
 */
package com.lordalio.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker on OptionsPickerView. The address data (a small built-in list)
 * is built on the HandlerThread returned by getAddDataHT(); isLoaded() tells when it is ready.
 */
public class SelectProvinceCityDistrictPicker {
    /** One entry per province: "省|市:区,区;市:区,区". */
    private static final String[] AREAS = {
            "广东省|深圳市:罗湖区,福田区,南山区,宝安区,龙岗区,盐田区,龙华区,坪山区,光明区;"
                    + "广州市:越秀区,海珠区,天河区,白云区,番禺区;珠海市:香洲区,斗门区,金湾区",
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,浦东新区",
            "浙江省|杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区",
    };

    private final Activity activity;
    private final HandlerThread addDataHT;
    /**
     * The lists are parallel by index: provinces.get(p), cities.get(p).get(c) and
     * districts.get(p).get(c).get(d) describe one choice. initData appends to all three in the
     * same iteration, which keeps their sizes equal.
     */
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<List<String>>> districts = new ArrayList<>();
    /**
     * Written after the last list append. Under Java's volatile ordering, a thread that reads true
     * also sees the complete lists.
     */
    private volatile boolean loaded = false;
    private OnSelectedListener mListener;

    public SelectProvinceCityDistrictPicker(Activity activity) {
        this.activity = activity;
        addDataHT = new HandlerThread("addData");
        addDataHT.start();
        // The looper exists once start() has run; getLooper blocks until the thread has prepared
        // it.
        new Handler(addDataHT.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    private void initData() {
        for (String area : AREAS) {
            // The pipe is a regex metacharacter, hence the escape. parts[0] is the province and
            // parts[1] its cities, so "北京市|北京市:东城区,…" gives one province with one city of five
            // districts.
            String[] parts = area.split("\\|");
            List<String> cityList = new ArrayList<>();
            List<List<String>> districtList = new ArrayList<>();
            // Cities are split on ';', and each city on ':' into its name and district list. An
            // entry missing '|' or ':' throws ArrayIndexOutOfBoundsException on the background
            // thread, and loaded then stays false.
            for (String city : parts[1].split(";")) {
                String[] cd = city.split(":");
                cityList.add(cd[0]);
                List<String> ds = new ArrayList<>();
                for (String d : cd[1].split(",")) {
                    ds.add(d);
                }
                districtList.add(ds);
            }
            provinces.add(parts[0]);
            cities.add(cityList);
            districts.add(districtList);
        }
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public HandlerThread getAddDataHT() {
        return addDataHT;
    }

    public void setmListener(OnSelectedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Builds a new picker view on every call, so the title, colours and listener are set again
     * each time.
     */
    @SuppressWarnings("unchecked")
    public void ShowPickerView() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mListener != null) {
                    // The picker's three indexes map straight into the parallel lists: 广东省, 广州市,
                    // 天河区 are (0, 1, 2). mListener is read when the choice is made, so a listener
                    // set after the picker is shown still receives it.
                    mListener.onSelected(provinces.get(options1), cities.get(options1).get(options2),
                            districts.get(options1).get(options2).get(options3));
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(provinces, cities, districts);
        pickerView.show();
    }

    public interface OnSelectedListener {
        void onSelected(String province, String city, String district);
    }
}
