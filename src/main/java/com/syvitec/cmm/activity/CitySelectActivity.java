/*
 * Reads the bundled province and city list once in initData, then keeps two lists in step.
 * cityNames backs cityAdapter and is refilled by showCities whenever a province is tapped, while
 * provinceAdapter tracks which province is highlighted. A tap on a city goes to selectCity, which
 * may store the city, returns it and closes the screen. The back icon closes the screen without
 * setting a result.
 */
package com.syvitec.cmm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.CitySelectProvinceAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.CitySelectBean;
import com.syvitec.cmm.utils.SPUtils;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city by hand: provinces on the left, the cities of the highlighted province on the
 * right (the list comes with the app, res/raw/city.json). The int extra "select_goal" says what
 * the city is for: 2 = the POI search city of MapActivity, which only gets it back as the String
 * extra "city" with result code 1; any other goal (1 = home, none = the "location off" dialog)
 * makes it the app's city, stored under SP "city", and hands it back the same way.
 */
public class CitySelectActivity extends BaseActivity {
    private ListView lvSelectCityProvince;
    private ListView lvSelectCityCity;

    /**
     * Value of the "select_goal" extra; 0 when the extra is absent, which takes the storing branch
     * in selectCity.
     */
    private int selectGoal;
    private CitySelectBean citySelectBean;
    private CitySelectProvinceAdapter provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    /**
     * Backing list given to cityAdapter. It is changed in place and never replaced, because the
     * ArrayAdapter keeps this same list instance.
     */
    private List<String> cityNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initData() {
        selectGoal = getIntent().getIntExtra("select_goal", 0);
        lvSelectCityProvince = findViewById(R.id.lv_select_city_province);
        lvSelectCityCity = findViewById(R.id.lv_select_city_city);

        // Gson reads the raw resource as UTF-8 into CitySelectBean; malformed content makes
        // fromJson throw before any list is filled. getData() then feeds both the province adapter
        // and showCities.
        citySelectBean = new Gson().fromJson(new InputStreamReader(
                getResources().openRawResource(R.raw.city), StandardCharsets.UTF_8), CitySelectBean.class);

        provinceAdapter = new CitySelectProvinceAdapter(this, citySelectBean.getData());
        lvSelectCityProvince.setAdapter(provinceAdapter);
        cityAdapter = new ArrayAdapter<>(this, R.layout.item_select_category_dialog_lv, R.id.tv_select_dialog_lv_item, cityNames);
        lvSelectCityCity.setAdapter(cityAdapter);
        // The first province is highlighted at start, so its cities are shown.
        showCities(provinceAdapter.getCurrentPosition());

        lvSelectCityProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the new highlight in the adapter, which is also where initData reads the
                // starting province from.
                provinceAdapter.setCurrentPosition(position);
                showCities(position);
            }
        });
        lvSelectCityCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cityNames directly. This holds because showCities changes that
                // list and notifies the adapter in one step.
                selectCity(cityNames.get(position));
            }
        });
    }

    /**
     * Example: tapping the third province (position 2) clears cityNames, adds the name of every
     * city of data[2] in file order, refreshes the list and scrolls it back to the top. The
     * scroll-back means a list from the previous province is not left mid-scroll.
     */
    private void showCities(int provincePosition) {
        cityNames.clear();
        for (CitySelectBean.DataBean.CityBean cityBean : citySelectBean.getData().get(provincePosition).getCity()) {
            cityNames.add(cityBean.getName());
        }
        cityAdapter.notifyDataSetChanged();
        lvSelectCityCity.setSelection(0);
    }

    private void selectCity(String city) {
        // Goal 2 only hands the city back. Every other goal, including 0, also stores it under SP
        // "city".
        if (selectGoal != 2) {
            SPUtils.putParam(this, "city", city);
        }
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // The result code is 1, not RESULT_OK (-1), so a caller that compares against RESULT_OK
        // would not see the city.
        setResult(1, intent);
        removeCurrentActivity();
    }

    /**
     * Leaves without calling setResult, so the caller gets RESULT_CANCELED and no "city" extra.
     */
    @OnClick(R.id.iv_select_city_back)
    void onViewClicked() {
        removeCurrentActivity();
    }
}
