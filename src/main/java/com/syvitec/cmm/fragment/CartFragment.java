/*
 * Loads the user's cart on an OkHttp background thread, groups it by shop and hands it to the
 * adapter on the main thread, or shows an error or empty panel instead. shopList is read by
 * switchEdit and is only replaced inside a posted Runnable, so both touch it on the main thread.
 * Each load rebuilds the whole list rather than patching it, so goods always come back unchecked.
 */
package com.syvitec.cmm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.CartRecyclerViewAdapter;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.CartListBean;
import com.syvitec.cmm.bean.GoodsBean;
import com.syvitec.cmm.utils.Constants;
import com.syvitec.cmm.utils.ExceptionUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Cart tab of BuyerMainActivity. initData() reloads the cart from the server into one list of
 * GoodsBean per shop for CartRecyclerViewAdapter; it runs when the tab is first shown, each time
 * it is shown again, after a delete, and from BuyerMainActivity after an order. The title's
 * edit toggle switches the footer between settling (结算) and deleting the checked goods.
 */
public class CartFragment extends BaseFragment {
    private RecyclerView recyclerviewCart;
    private TextView tvCartEdit;
    private LinearLayout llException;

    private CartRecyclerViewAdapter adapter;
    /**
     * Replaced wholesale by each load and never edited in place here; it starts empty so the
     * adapter has a list before the first response arrives.
     */
    private List<List<GoodsBean>> shopList = new ArrayList<>();
    /**
     * True while the footer offers delete instead of settle.
     */
    private boolean isEdit = false;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_cart, null);
        recyclerviewCart = view.findViewById(R.id.recyclerview_cart);
        tvCartEdit = view.findViewById(R.id.tv_cart_edit);
        llException = view.findViewById(R.id.ll_exception);

        recyclerviewCart.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The context is the hosting BuyerMainActivity, which the adapter starts the order screen
        // from.
        adapter = new CartRecyclerViewAdapter(context, shopList);
        recyclerviewCart.setAdapter(adapter);
        // A delete is followed by a full reload from the server instead of removing rows locally.
        adapter.setOnDeleteListener(new CartRecyclerViewAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                initData();
            }
        });
        tvCartEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchEdit();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        // Each call sends a new request and earlier ones are not cancelled, so when calls overlap
        // the last posted result is what stays on screen.
        super.initData();
        getDataForNet();
    }

    /**
     * The tab is hidden and shown rather than recreated, so the cart is reloaded whenever it comes
     * back into view (goods may have been added elsewhere meanwhile).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /**
     * 编辑 shows the delete button and hides the quantity controls; 完成 brings back the total and
     * the settle button.
     */
    private void switchEdit() {
        // isEdit flips on every tap and no reload resets it, so the mode survives refreshes.
        isEdit = !isEdit;
        if (isEdit) {
            tvCartEdit.setText("完成");
            // 1 is passed in edit mode and 0 otherwise; what each value shows is up to the
            // adapter.
            adapter.settleAccountVisibility(1);
            // The quantity controls are only toggled when there are shops; with an empty cart just
            // the title text and the footer change.
            if (!shopList.isEmpty()) {
                adapter.setAddSubVisibility(View.GONE);
            }
        } else {
            tvCartEdit.setText("编辑");
            adapter.settleAccountVisibility(0);
            if (!shopList.isEmpty()) {
                adapter.setAddSubVisibility(View.VISIBLE);
            }
        }
    }

    private void getDataForNet() {
        Map<String, Object> map = new HashMap<>();
        // Posts a JSON object whose only key is user_id, taken from the stored user.
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        // enqueue runs both callbacks off the main thread, which is why every view change below is
        // posted to a view.
        OkHttpUtil.getInstance().post(Constants.cartUrl, new Gson().toJson(map)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                llException.post(new Runnable() {
                    @Override
                    public void run() {
                        showException("网络异常请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read outside the try, so only parsing and mapping errors reach the catch below.
                final String json = response.body().string();
                try {
                    CartListBean cartListBean = new Gson().fromJson(json, CartListBean.class);
                    // One list per shop; every bean of a shop carries the shop's name and seller
                    // id, which the shop header reads from the first bean.
                    final List<List<GoodsBean>> newShopList = new ArrayList<>();
                    // Shops keep the server's order and goods keep their order within a shop; a
                    // shop with no goods still adds an empty inner list.
                    for (CartListBean.DataBean shop : cartListBean.getData()) {
                        List<GoodsBean> goodsBeanList = new ArrayList<>();
                        for (CartListBean.DataBean.GoodsListBean goods : shop.getGoodsList()) {
                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.setGoodsId(goods.getGoods_id());
                            goodsBean.setGoodsName(goods.getGoods_name());
                            goodsBean.setImage(goods.getPicture());
                            goodsBean.setPrice(goods.getPrice());
                            goodsBean.setCount(goods.getNum());
                            goodsBean.setUnit(goods.getUnit());
                            goodsBean.setMin_num(goods.getMin_num());
                            goodsBean.setUserId(shop.getUser_id());
                            goodsBean.setLicenseName(shop.getMerchant_name());
                            // Every reload clears the checks, so a selection never survives a
                            // refresh.
                            goodsBean.setCheck(false);
                            goodsBeanList.add(goodsBean);
                        }
                        newShopList.add(goodsBeanList);
                    }
                    // The new list is built off the main thread and swapped in only inside this
                    // Runnable.
                    recyclerviewCart.post(new Runnable() {
                        @Override
                        public void run() {
                            shopList = newShopList;
                            adapter.setData(shopList);
                            // An empty cart uses the same panel as an error, with the cart-empty
                            // message.
                            if (shopList.isEmpty()) {
                                showException("购物车还是空的");
                            } else {
                                ExceptionUtils.hideException(llException, recyclerviewCart);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while parsing or walking the lists, such as a missing data or
                    // goods list, ends here and shows the busy message.
                    llException.post(new Runnable() {
                        @Override
                        public void run() {
                            showException("服务器繁忙请稍后重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the list and shows the panel with message; its button reloads the cart.
     */
    private void showException(String message) {
        // Network failures, parse failures and the empty cart all share this panel and cart image;
        // only the message differs.
        ExceptionUtils.showException(llException, recyclerviewCart, R.drawable.cart_no_shop, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
