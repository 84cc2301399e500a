/*
 * Builds one list that drives both the ListView rows and the result. The located city passed in is
 * placed first, followed by the fixed CITIES in order with that city left out. A tap sends back
 * the entry at the tapped position and closes the screen.
 */
package com.lordalio.app.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker: the located city (extra Params.GPSLOCATION) on top, then a plain list of cities.
 * The chosen name goes back under "picked_city" with RESULT_OK.
 */
public class CityPickerActivity extends BaseActivity {

    /**
     * Callers read the chosen city from the result Intent with this key.
     */
    public static final String KEY_PICKED_CITY = "picked_city";

    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京",
            "苏州", "武汉", "成都", "西安", "长沙", "郑州", "青岛", "厦门", "东莞", "佛山", "珠海", "惠州"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        ((TextView) findViewById(R.id.tv_page_title)).setText("选择城市");
        final List<String> cities = new ArrayList<>();
        String located = getIntent().getStringExtra(Params.GPSLOCATION);
        TextView tvLocated = (TextView) findViewById(R.id.tv_located_city);
        // With no located city, the header shows "定位中" and the list holds just the 20 fixed
        // cities.
        if (!TextUtils.isEmpty(located)) {
            tvLocated.setText("当前定位城市：" + located);
            cities.add(located);
        } else {
            tvLocated.setText("当前定位城市：定位中");
        }
        for (String city : CITIES) {
            // Skips the located city so it is not listed twice; for example, located "广州" gives
            // 广州, 北京, 上海, 深圳, … with 20 entries. A null located never equals a city, so all cities
            // are added.
            if (!city.equals(located)) {
                cities.add(city);
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv_city);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes the same list given to the adapter, so the returned name is the
                // row tapped.
                data.putExtra(KEY_PICKED_CITY, cities.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
