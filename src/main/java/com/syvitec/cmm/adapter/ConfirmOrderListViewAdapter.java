/*
 * Lists confirm-order entries, one row per shop. getView fills a recycled row with the shop name,
 * one inflated child view per goods item showing its image, name, unit price and quantity, and a
 * subtotal. Quantities come from the caller's goodsNumberMap, keyed by goods id. Remarks typed
 * into each row's EditText are collected into remarkMap, keyed by the user id of that shop's first
 * goods item, and the caller reads them through getRemark. The row count and all row contents are
 * read from confirmOrdersBean on every call, so the bean must stay in place while the adapter is
 * shown.
 */
package com.syvitec.cmm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.ConfirmOrdersBean;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderListViewAdapter extends BaseAdapter {

    private Context context;
    private ConfirmOrdersBean confirmOrdersBean;
    //商品数量，key：商品id，value：商品数量
    private Map<Integer, Integer> goodsNumberMap;
    //店家id 对应的 备注
    private Map<Integer, String> remarkMap;

    /**
     * goodsNumberMap is kept by reference and is a raw Map, but getView reads it as Integer keys
     * to Integer values. Every goods id in the bean therefore needs an entry, because the value is
     * unboxed to int.
     */
    public ConfirmOrderListViewAdapter(Context context, ConfirmOrdersBean confirmOrdersBean, Map goodsNumberMap) {
        this.context = context;
        this.confirmOrdersBean = confirmOrdersBean;
        this.goodsNumberMap = goodsNumberMap;
        remarkMap = new HashMap<>();
    }

    /**
     * Returns the live map rather than a copy, so it also reflects remarks typed after the call.
     */
    public Map<Integer, String> getRemark() {
        return remarkMap;
    }

    @Override
    public int getCount() {
        // One row per order_info entry, and each entry carries one merchant name.
        return confirmOrdersBean.getData().getOrder_info().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_create_order, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row drops the watcher of the row it showed before, so a remark is only
        // stored under this row's shop.
        viewHolder.etCreateOrderItemRemark.removeTextChangedListener(viewHolder.remarkWatcher);
        viewHolder.etCreateOrderItemRemark.addTextChangedListener(viewHolder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is the user id of the first goods item at the captured position, so the
                // latest trimmed text for a shop overwrites any earlier text.
                remarkMap.put(confirmOrdersBean.getData().getOrder_info().get(position).getGoodslist().get(0).getUser_id(), s.toString().trim());
            }
        });
        //商品店家
        viewHolder.tvCreateOrderItemLicense.setText(confirmOrdersBean.getData().getOrder_info().get(position).getMerchant_name());
        // A recycled row still holds the goods views of the shop it showed before, so they are
        // cleared before the new ones are added.
        viewHolder.llCreateOrderItemContent.removeAllViews();

        // Accumulates unit price times quantity over all goods in this row.
        BigDecimal subTotalDc = new BigDecimal(0.0);
        //商品列表，每一个商品
        List<ConfirmOrdersBean.DataBean.OrderInfoBean.GoodslistBean> goodsList = confirmOrdersBean.getData().getOrder_info().get(position).getGoodslist();
        for (int i = 0; i < goodsList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_create_order_child, parent, false);
            ImageView ivItemCreateOrderChildImage = view.findViewById(R.id.iv_item_create_order_child_image);
            TextView tvItemCreateOrderChildName = view.findViewById(R.id.tv_item_create_order_child_name);
            TextView tvItemCreateOrderChildUnitPrice = view.findViewById(R.id.tv_item_create_order_child_unit_price);
            TextView tvItemCreateOrderChildNumber = view.findViewById(R.id.tv_item_create_order_child_number);

            Glide.with(context).load(goodsList.get(i).getPicture()).into(ivItemCreateOrderChildImage);

            tvItemCreateOrderChildName.setText(goodsList.get(i).getGoods_name());

            double unitPrice = goodsList.get(i).getPrice();
            tvItemCreateOrderChildUnitPrice.setText(String.valueOf(goodsList.get(i).getPrice()));

            // Goods ids arrive as strings and are parsed to match the Integer keys of
            // goodsNumberMap; a non-numeric id throws NumberFormatException.
            int goods_id = Integer.parseInt(goodsList.get(i).getId());
            int goodsNumber = goodsNumberMap.get(goods_id);
            tvItemCreateOrderChildNumber.setText(String.format("数量：%d", goodsNumber));

            viewHolder.llCreateOrderItemContent.addView(view);
            // Example: a unit price of 12.5 with quantity 3 adds 37.5. BigDecimal.valueOf uses the
            // double's shortest string form, so 0.1 stays 0.1 rather than its full binary
            // expansion.
            subTotalDc = subTotalDc.add(BigDecimal.valueOf(unitPrice).multiply(new BigDecimal(goodsNumber)));
        }
        // Rounds half up to two places, then converts back to double for display. For example,
        // 37.555 is shown as 小计：37.56, and a whole total such as 40 is shown as 40.0.
        viewHolder.tvCreateOrderItemSubTotal.setText("小计：" + subTotalDc.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

        return convertView;
    }

    /**
     * Holds the row's four bound views plus the remark watcher currently attached, so the next
     * getView can detach that watcher.
     */
    static class ViewHolder {
        @BindView(R.id.tv_create_order_item_license)
        TextView tvCreateOrderItemLicense;
        @BindView(R.id.ll_create_order_item_content)
        LinearLayout llCreateOrderItemContent;
        @BindView(R.id.tv_create_order_item_sub_total)
        TextView tvCreateOrderItemSubTotal;
        @BindView(R.id.et_create_order_item_remark)
        EditText etCreateOrderItemRemark;
        TextWatcher remarkWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
