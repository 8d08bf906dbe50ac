/*
 * Lets the user search for points of interest by keyword inside one city and hand a picked place
 * back to the caller. initData restores the saved city label and creates a PoiSearch whose answers
 * arrive in onGetPoiResult. It also wires the search box so that each edit, and each Enter press,
 * starts a city-limited search. onGetPoiResult keeps the returned list in mAllPoi and shows it in
 * the list view, and tapping a row returns that place with result code 1 and closes the screen.
 * Tapping the city label opens CitySelectActivity, and onActivityResult writes the chosen city
 * into the label that later searches read.
 */
package com.syvitec.cmm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.PoiListAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.map.PoiOverlay;
import com.syvitec.cmm.utils.SPUtils;

import java.util.List;

public class MapActivity extends BaseActivity implements OnGetPoiSearchResultListener,
        PoiListAdapter.OnGetChildrenLocationListener {

    /**
     * Its text is the city name passed to both search paths, so changing it changes where later
     * searches look.
     */
    @BindView(R.id.tv_activity_map_city)
    TextView tvActivityMapCity;
    @BindView(R.id.et_activity_map_search)
    EditText etActivityMapSearch;
    @BindView(R.id.lv_activity_map_result)
    ListView lvActivityMapResult;
    @BindView(R.id.ll_activity_map_result)
    LinearLayout llActivityMapResult;
    /**
     * 当前页的编号，从0开始
     */
    private int mLoadIndex = 0;
    /**
     * 存储PoiInfo
     */
    private List<PoiInfo> mAllPoi;
    /**
     * poi检索
     */
    private PoiSearch mPoiSearch;

    /**
     * The search object is created and given this activity as its listener before the text and
     * editor listeners are attached, so no listener can fire a search on a null mPoiSearch.
     */
    @Override
    protected void initData() {
        // The label is overwritten only when a "city" value has been saved; otherwise the layout's
        // own text stays as the search city.
        if (SPUtils.contains(this, "city")) {
            tvActivityMapCity.setText((String) SPUtils.getParam(this, "city", ""));
        }
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        etActivityMapSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that is non-blank after trimming starts a search, so a box holding
                // only spaces leaves the last results on screen; each such edit sends a new
                // request whose answer arrives later in onGetPoiResult.
                if (etActivityMapSearch.getText().toString().trim().length() > 0) {
                    // cityLimit(true) keeps matches inside the city named by the label, and the
                    // trimmed text is sent as the keyword.
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(tvActivityMapCity.getText().toString())
                            .keyword(etActivityMapSearch.getText().toString().trim())
                            .pageNum(mLoadIndex)
                            .cityLimit(true));
                }
            }
        });

        etActivityMapSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (event == null) return false;
                // Only the key-down of Enter is handled, so one press does not start two searches
                // through its key-up.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (etActivityMapSearch.getText().toString().trim().length() > 0) {
                        mPoiSearch.searchInCity((new PoiCitySearchOption())
                                .city(tvActivityMapCity.getText().toString())
                                .keyword(etActivityMapSearch.getText().toString().trim())
                                .pageNum(mLoadIndex)
                                .cityLimit(true));

                        // The keyboard is hidden only after a search has actually been started for
                        // non-blank text.
                        InputMethodManager imm = (InputMethodManager) etActivityMapSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etActivityMapSearch.getWindowToken(), 0);
                        // Every branch of this listener returns false, so the editor's own
                        // handling of the key still runs after the search.
                        return false;
                    }
                    return false;
                }
                return false;
            }
        });
        lvActivityMapResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into mAllPoi; this holds because
                // the adapter on screen was built from that same list in onGetPoiResult.
                String province = mAllPoi.get(position).getProvince();
                String city = mAllPoi.get(position).getCity();
                String region = mAllPoi.get(position).getArea();
                String address = mAllPoi.get(position).getAddress();
                String name = mAllPoi.get(position).getName();
                double latitude = mAllPoi.get(position).getLocation().latitude;
                double longitude = mAllPoi.get(position).getLocation().longitude;
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("region", region);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("name", name);
                // The caller receives result code 1 with province, city, region (taken from the
                // place's area), latitude, longitude and name.
                setResult(1, intent);
                removeCurrentActivity();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    /**
     * 声明poi检索结果监听器，用于接收poi检索结果
     *
     * @param poiResult poiResult
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        //获取POI检索结果
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            // A null result or a not-found error resets the page index to 0 and shows a failure
            // toast; the list keeps whatever results it showed before.
            mLoadIndex = 0;
            CustomToast.showToast(R.drawable.failure, "未找到结果");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Each successful answer replaces mAllPoi and gets a brand-new adapter, so row clicks
            // always index the list that is on screen.
            mAllPoi = poiResult.getAllPoi();
            PoiListAdapter adapter = new PoiListAdapter(this, mAllPoi);
            adapter.setOnGetChildrenLocationListener(this);
            lvActivityMapResult.setAdapter(adapter);
            return;
        }
        // Any error code other than these three cases falls through and shows nothing.
        if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // The message is built by appending each suggested city and a comma, for example two
            // cities A and B give "在A,B,找到结果".
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 声明poi详情检索结果监听器，用于接收poi详情检索结果
     *
     * @param poiDetailResult poiDetailResult
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {


    }

    /**
     * 声明poi室内检索结果监听器，用于接收poi室内检索结果
     *
     * @param poiIndoorResult poiIndoorResult
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * 声明poi详情检索结果监听器，用于接收poi详情检索结果
     *
     * @param poiDetailSearchResult poiDetailSearchResult
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    /**
     * Location callback from PoiListAdapter; this activity takes no action on it.
     */
    @Override
    public void getChildrenLocation(LatLng childrenLocation) {

    }

    /**
     * Opens city selection with select_goal 2 and request code 1, which onActivityResult checks
     * for.
     */
    @OnClick(R.id.tv_activity_map_city)
    public void onViewClicked() {
        Intent intent = new Intent(MapActivity.this, CitySelectActivity.class);
        intent.putExtra("select_goal", 2);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 coming back with result 1 updates the label; a null Intent is ignored,
        // and the current results are not searched again.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                tvActivityMapCity.setText(data.getStringExtra("city"));
            }
        }
    }

    /**
     * 定制PoiOverlay
     */
    protected class MyPoiOverlay extends PoiOverlay {

        MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * The index selects from the overlay's own search result, not from mAllPoi; returning true
         * reports the click as handled after the address toast.
         */
        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            Toast.makeText(MapActivity.this, poi.address, Toast.LENGTH_LONG).show();
            return true;
        }

    }
}
