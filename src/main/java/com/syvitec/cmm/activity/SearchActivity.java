/*
 * Runs a product search: the user types a name and presses Enter, and results are fetched page by
 * page into a three-column grid. getDataForNet posts a JSON request built from the text box, the
 * current page and the chosen sort. On the UI thread it then appends the returned items to data,
 * ends the refresh or load-more spinner, and switches between the list and the empty message. The
 * shared pagerNo counter is reset to 1 by a new search or a pull-to-refresh, raised by load-more,
 * and lowered again when that page fails. The sort buttons set search_key and sort_type and then
 * trigger a refresh.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.SearchRecyclerViewAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.SearchGoodsBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.GridSpacingItemDecoration;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.radbtn_price)
    RadioButton radbtn_price;
    @BindView(R.id.recyclerview_search)
    RecyclerView recyclerviewSearch;
    @BindView(R.id.refresh_layout_search)
    SmartRefreshLayout refreshLayoutSearch;
    @BindView(R.id.ll_search_list)
    LinearLayout llSearchList;
    /**
     * Result rows shown by the adapter; each change to this list is followed by
     * notifyDataSetChanged.
     */
    private List<SearchGoodsBean.DataBean.ListBean> data;
    private SearchRecyclerViewAdapter searchRecyclerViewAdapter;
    /**
     * The page last requested, starting at 1; it is shared between the refresh listener and the
     * error handlers.
     */
    private int pagerNo = 1;
    /**
     * search_key is the sort field and sort_type the direction; both are null until a sort button
     * is pressed, and they are sent as they are.
     */
    private String search_key;
    private String sort_type;
    private List<String> list_hot;
    private List<String> list_history;
    /**
     * A value of 0 means the next price tap sorts ascending, and 1 means it sorts descending.
     */
    private int priceSortToggle = 0;
    @BindView(R.id.tv_search_empty)
    TextView tvSearchEmpty;

    @Override
    protected void initData() {
        data = new ArrayList<>();
        setAdapter();
        setRefresh();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the empty message and shows the list again, even before a new
                // search runs.
                tvSearchEmpty.setVisibility(View.GONE);
                llSearchList.setVisibility(View.VISIBLE);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only Enter key events are handled; an editor action that arrives with a null
                // event falls through and does nothing.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        //获取到输入的内容,然后执行网络请求
                        if (etSearch.getText().toString().trim().length() > 0) {
                            // A new search drops the old results and restarts at page 1, so pages
                            // from different queries are not mixed.
                            data.clear();
                            searchRecyclerViewAdapter.notifyDataSetChanged();
                            pagerNo = 1;
                            getDataForNet(pagerNo, search_key, sort_type);
                        } else {
                            CustomToast.showToast(R.drawable.failure, "请输入商品名");
                        }
                        // The keyboard is hidden on every Enter press, whether or not a search
                        // started.
                        InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling still runs.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * The pagerNo parameter shadows the field: the callbacks read the parameter to know which page
     * was asked for, and change the field through SearchActivity.this.
     */
    private void getDataForNet(final int pagerNo, final String search_key, String sort_type) {
        Map<String, Object> map = new HashMap<>();
        // The query is read from the text box at send time, not passed in, so a load-more page
        // uses whatever the box holds at that moment.
        map.put("goods_name", etSearch.getText().toString().trim());
        // Fixed filter values: status 10, an empty category and 10 items per page.
        map.put("status", 10);
        map.put("category_id", "");
        map.put("search_key", search_key);
        map.put("sort_type", sort_type);
        map.put("page_no", pagerNo);
        map.put("page_size", 10);
        // The city saved in preferences, or an empty string if none was saved.
        map.put("city", SPUtils.getParam(SearchActivity.this, "city", ""));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Call call = OkHttpUtil.getInstance().post(Constants.searchUrl, json);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the toast is posted to the UI
                // thread. The spinner ends, and a failed next page is asked for again by the next
                // load-more.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutSearch.finishLoadMore(false);
                        refreshLayoutSearch.finishRefresh(false);
                        if (pagerNo > 1) {
                            SearchActivity.this.pagerNo--;
                        }
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on OkHttp's background thread; only the view updates
                // are posted to the UI thread.
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    SearchGoodsBean searchGoodsBean = gson.fromJson(result, SearchGoodsBean.class);
                    // A response without data or without a list throws here and is handled by the
                    // catch below, like a malformed body.
                    final List<SearchGoodsBean.DataBean.ListBean> list = searchGoodsBean.getData().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Items are appended, so page 2 follows page 1; a refresh or a new
                            // search empties data first.
                            data.addAll(list);
                            refreshLayoutSearch.finishLoadMore(true);
                            refreshLayoutSearch.finishRefresh(true);
                            searchRecyclerViewAdapter.notifyDataSetChanged();
                            // The empty check counts all loaded items, so an empty later page
                            // keeps the earlier results visible.
                            if (data.size() == 0) {
                                llSearchList.setVisibility(View.GONE);
                                tvSearchEmpty.setVisibility(View.VISIBLE);
                            } else {
                                llSearchList.setVisibility(View.VISIBLE);
                                tvSearchEmpty.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayoutSearch.finishLoadMore(false);
                            refreshLayoutSearch.finishRefresh(false);
                            if (pagerNo > 1) {
                                SearchActivity.this.pagerNo--;
                            }
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }

            }
        });
    }


    private void setRefresh() {
        refreshLayoutSearch.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request is sent; the error paths undo the
                // change if this page fails.
                pagerNo++;
                getDataForNet(pagerNo, search_key, sort_type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh clears the results and restarts paging from 1 with the current sort.
                data.clear();
                searchRecyclerViewAdapter.notifyDataSetChanged();
                pagerNo = 1;
                getDataForNet(pagerNo, search_key, sort_type);
            }
        });
    }

    private void setAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerviewSearch.setLayoutManager(gridLayoutManager);
        // Spacing of 10 dp, converted to pixels, for the three columns.
        recyclerviewSearch.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(this, 10.0), true));
        // The adapter receives the data list; the code changes data and then calls
        // notifyDataSetChanged to show the change.
        searchRecyclerViewAdapter = new SearchRecyclerViewAdapter(this, data);
        recyclerviewSearch.setAdapter(searchRecyclerViewAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.iv_search_back})
    public void onViewClicked() {
        removeCurrentActivity();
    }

    @OnClick({R.id.radbtn_comprehensive, R.id.radbtn_price, R.id.radbtn_volume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radbtn_comprehensive:
                // Clearing search_key leaves sort_type as an earlier price tap set it.
                search_key = "";
                // autoRefresh starts the onRefresh listener, which clears the results and reloads
                // page 1 with the new sort.
                refreshLayoutSearch.autoRefresh();
                break;
            case R.id.radbtn_price:
                // The trailing spaces in these sort values are sent unchanged.
                search_key = "price ";
                // The toggle alternates: the first tap sorts ascending with the up arrow, the
                // second descending with the down arrow, and the third ascending again.
                if (priceSortToggle == 0) {
                    radbtn_price.setText("价格∧");
                    sort_type = "asc ";
                    priceSortToggle++;
                } else if (priceSortToggle == 1) {
                    sort_type = "desc ";
                    radbtn_price.setText("价格∨");
                    priceSortToggle--;
                }

                refreshLayoutSearch.autoRefresh();
                break;
            case R.id.radbtn_volume:
                // The volume sort changes only search_key and keeps the last sort_type.
                search_key = "sales_actual ";
                refreshLayoutSearch.autoRefresh();
                break;
        }
    }
}
