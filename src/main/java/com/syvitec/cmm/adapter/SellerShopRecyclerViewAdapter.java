/*
 * Shows a seller's goods as RecyclerView rows and handles the row actions that go to the server.
 * onBindViewHolder fills each row from the list. Depending on userType it either opens the goods
 * detail screen and shows an edit button, whose dialogs lead to edit, list or delist, and delete,
 * or it shows an add-to-cart button. deleteGoods, addCart and soldOutAndAdd post JSON through
 * OkHttpUtil asynchronously and return to the main thread before touching the UI. Delete and list
 * or delist successes are reported only through the OnAlertGoodsListener given to
 * setOnAlertGoodsListener, so the host must refresh the list itself.
 */
package com.syvitec.cmm.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.BuyerShopActivity;
import com.syvitec.cmm.activity.GoodsDetailActivity;
import com.syvitec.cmm.activity.SellerMainActivity;
import com.syvitec.cmm.activity.SellerReleaseActivity;
import com.syvitec.cmm.bean.SellerShopBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.Constants;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 卖家店铺商品
 */

public class SellerShopRecyclerViewAdapter extends RecyclerView.Adapter<SellerShopRecyclerViewAdapter.ViewHolder> {
    /**
     * Used for inflating views and starting screens, and cast to Activity and SellerMainActivity
     * in the edit paths, so in those paths it must be an activity of that kind or the cast throws.
     */
    private Context context;
    /**
     * Held by reference, not copied: getItemCount reads its current size and every bind and click
     * reads rows from it by position.
     */
    private List<SellerShopBean.DataBean.GoodsListBean.ListBean> list;
    /**
     * The listing status of the goods shown. A value of 10 makes the edit dialog offer delisting
     * and hide delete, and any other value offers listing plus delete. It is also passed on to
     * SellerReleaseActivity.
     */
    private int status;
    /**
     * Values 1 and 2 each set an item click that opens the goods detail screen. Only 2 shows the
     * edit button, and every other value shows the add-to-cart button instead.
     */
    private int userType;

    public SellerShopRecyclerViewAdapter(Context context, List<SellerShopBean.DataBean.GoodsListBean.ListBean> list, int status, int userType) {
        this.context = context;
        this.list = list;
        this.status = status;
        this.userType = userType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the RecyclerView's
        // layout params but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //商品单位
        holder.tvSellerShopUnit.setText(String.format("/%s", list.get(position).getUnit()));
        // This listener starts BuyerShopActivity, but the same view is set to GONE further down in
        // every bind, so while hidden it receives no taps.
        holder.tv_item_child_cart_shop_onClik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuyerShopActivity.class);
                context.startActivity(intent);
            }
        });
        //setOnClickListener方法：传递goods_id参数
        if (userType == 1) {
            // Buyer rows put userType 1 and the goods id directly into the intent extras.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("userType", 1);
                    intent.putExtra("goods_id", list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else if (userType == 2) {
            // Seller rows put the same two int keys into a Bundle, which becomes the same extras,
            // so GoodsDetailActivity reads both cases alike. For any other userType no item click
            // listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goodsIntent = new Intent(context, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("userType", 2);
                    bundle.putInt("goods_id", list.get(position).getId());
                    goodsIntent.putExtras(bundle);
                    context.startActivity(goodsIntent);
                }
            });
        }

        //商品图片
        GlideUtils.loadCircularBeadImage(list.get(position).getPicture(), holder.ivItemSellerShopImage);
        //商品名称
        holder.tvItemSellerShopName.setText(list.get(position).getGoods_name());
        // Hidden on every bind, whatever userType is.
        holder.tv_item_child_cart_shop_onClik.setVisibility(View.GONE);
        //价格
        holder.tvItemSellerShopPrice.setText(String.valueOf(list.get(position).getPrice()));
        // Both branches set the visibility of the edit button and the cart button each time,
        // because a recycled holder may keep the state of a row bound in the other branch.
        if (userType == 2) {
            //展示编辑按钮
            holder.btnItemSellerShopEdit.setVisibility(View.VISIBLE);
            //隐藏添加购物车按钮
            holder.ivItemSellerShopAddCart.setVisibility(View.GONE);
            //编辑按钮设置监听
            holder.btnItemSellerShopEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout is inflated with no parent because DialogUtil.showDialog makes it
                    // the dialog's content, and the four actions below are looked up inside it.
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_seller_shop_edit, null);
                    Dialog dialog = DialogUtil.showDialog(context, dialogView);
                    //修改
                    TextView tv_dialog_seller_shop_edit_alter = dialogView.findViewById(R.id.tv_dialog_seller_shop_edit_alter);
                    //下架或添加
                    TextView tv_dialog_seller_shop_edit_sold_out_add = dialogView.findViewById(R.id.tv_dialog_seller_shop_edit_sold_out_add);
                    //取消
                    TextView tv_dialog_seller_shop_edit_cancel = dialogView.findViewById(R.id.tv_dialog_seller_shop_edit_cancel);
                    //删除
                    TextView tv_dialog_seller_shop_edit_delete = dialogView.findViewById(R.id.tv_dialog_seller_shop_edit_delete);

                    //取消
                    tv_dialog_seller_shop_edit_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    //修改按钮
                    tv_dialog_seller_shop_edit_alter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            //跳转到编辑页面
                            Intent intent = new Intent(context, SellerReleaseActivity.class);
                            intent.putExtra("goods_id", list.get(position).getId());
                            intent.putExtra("status", status);
                            //跳转到发布页面, 并设置请求码
                            ((SellerMainActivity) context).startActivityForResult(intent, 10);
                        }
                    });
                    // With status 10 the action button reads as delist and delete is hidden. With
                    // any other status, for example 20, it reads as list, delete is shown and
                    // delete gets its listener.
                    if (status == 10) {
                        //下架商品
                        //隐藏删除按钮
                        tv_dialog_seller_shop_edit_delete.setVisibility(View.GONE);
                        //setText文本
                        tv_dialog_seller_shop_edit_sold_out_add.setText("下架");
                    } else {
                        //添加商品
                        //显示删除按钮
                        tv_dialog_seller_shop_edit_delete.setVisibility(View.VISIBLE);
                        //setText文本
                        tv_dialog_seller_shop_edit_sold_out_add.setText("上架");
                        //删除商品
                        tv_dialog_seller_shop_edit_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The confirm layout of the list and delist flow is reused for
                                // delete, and only its title text differs.
                                View soldOutView = LayoutInflater.from(context).inflate(R.layout.seller_sold_out_add_dialog, null);
                                Dialog soldOutDialog = DialogUtil.showDialog(context, soldOutView);
                                // These lookups search the shown dialog's content, which is
                                // soldOutView.
                                Button btn_sold_out_cancel = soldOutDialog.findViewById(R.id.btn_sold_out_add_cancel);
                                Button btn_sold_out_confirm = soldOutDialog.findViewById(R.id.btn_sold_out_add_confirm);
                                TextView tv_seller_sold_out_add_title = soldOutDialog.findViewById(R.id.tv_seller_sold_out_add_title);
                                tv_seller_sold_out_add_title.setText("是否删除？");
                                btn_sold_out_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        soldOutDialog.dismiss();
                                        // Sends the delete request for the row position this
                                        // holder was bound with.
                                        deleteGoods(position);
                                    }
                                });
                                btn_sold_out_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        soldOutDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                    // Attached in both status branches. It replaces the first dialog with a
                    // confirm dialog whose title depends on status.
                    tv_dialog_seller_shop_edit_sold_out_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            View soldOutView = LayoutInflater.from(context).inflate(R.layout.seller_sold_out_add_dialog, null);
                            Dialog soldOutDialog = DialogUtil.showDialog(context, soldOutView);
                            Button btn_sold_out_cancel = soldOutDialog.findViewById(R.id.btn_sold_out_add_cancel);
                            Button btn_sold_out_confirm = soldOutDialog.findViewById(R.id.btn_sold_out_add_confirm);
                            TextView tv_seller_sold_out_add_title = soldOutDialog.findViewById(R.id.tv_seller_sold_out_add_title);
                            if (status == 10) {
                                tv_seller_sold_out_add_title.setText("确定下架该商品吗？");
                            } else {
                                tv_seller_sold_out_add_title.setText("确定上架该商品吗？");
                            }
                            btn_sold_out_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    soldOutDialog.dismiss();
                                }
                            });
                            btn_sold_out_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    soldOutDialog.dismiss();
                                    // soldOutAndAdd sends every one of these fields along with the
                                    // new status, so the row's current values are read at the
                                    // moment of confirming.
                                    String goods_name = list.get(position).getGoods_name();
                                    String unit = list.get(position).getUnit();
                                    double price = list.get(position).getPrice();
                                    int min_num = list.get(position).getMin_num();
                                    int goods_stock = list.get(position).getGoods_stock();
                                    int id = list.get(position).getId();
                                    // The local status shadows the field. A field value of 10
                                    // sends 20, and any other value sends 10, so listing and
                                    // delisting flip between those two values.
                                    if (status == 10) {
                                        int status = 20;    //下架
                                        soldOutAndAdd(unit, goods_name, price, min_num, goods_stock, id, status);
                                    } else {
                                        int status = 10;    //上架
                                        soldOutAndAdd(unit, goods_name, price, min_num, goods_stock, id, status);
                                    }
                                }
                            });
                        }
                    });
                }
            });

        } else {
            //隐藏编辑按钮
            holder.btnItemSellerShopEdit.setVisibility(View.GONE);
            //显示添加购物车按钮
            holder.ivItemSellerShopAddCart.setVisibility(View.VISIBLE);
            //添加购物车按钮
            holder.ivItemSellerShopAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row view is passed so the network callback can post its toast through
                    // view.post.
                    addCart(list.get(position).getId(), holder.itemView);
                }
            });
        }
    }

    /**
     * 删除商品
     *
     * @param position
     */
    private void deleteGoods(int position) {
        // Sized for the single key it holds.
        Map<String, Object> param = new HashMap<>(1);
        // 需要删除的商品 id
        param.put("id", list.get(position).getId());
        // The body is Gson's JSON of the map, for example {"id":5}, posted to the delete address.
        OkHttpUtil.getInstance().post(Constants.deleteGoodsUrl, new Gson().toJson(param)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks off the main thread, so the toast is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showNetExceptionToast();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the network thread, not on the main thread.
                String json = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing happens inside the try, so a body that is not valid
                            // StatusBean JSON ends in the server error toast rather than a crash.
                            StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                            // Only code 0 counts as success, and the adapter does not remove the
                            // row itself. The listener's onDelete is the only signal.
                            if (statusBean.getCode() == 0) {
                                if (onAlertGoodsListener != null) {
                                    // 删除成功后回调
                                    onAlertGoodsListener.onDelete();
                                }
                            } else {
                                CustomToast.showServeExceptionToast();
                            }
                        } catch (Exception e) {
                            CustomToast.showServeExceptionToast();
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加购物车
     *
     * @param goods_id
     */
    private void addCart(int goods_id, View view) {
        // The JSON carries user_id, goods_id and type, and type is always "+".
        Map map = new HashMap();
        // The user id comes from UserInfoUtils.getUser for this context.
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        map.put("goods_id", goods_id);
        map.put("type", "+");
        String json = new Gson().toJson(map);
        Call call = OkHttpUtil.getInstance().post(Constants.addCartUrl, json);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // view.post returns to the UI thread through the row view, unlike deleteGoods,
                // which uses a main-looper Handler.
                view.post(new Runnable() {
                    @Override
                    public void run() {

                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Here the body is read and parsed on the network thread. An error in either step
                // goes to the catch and shows the busy toast.
                try {
                    String json = response.body().string();
                    final StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 shows success. Code -1 shows the server's own message. Any
                            // other code shows a generic failure.
                            if (statusBean.getCode() == 0) {
                                //添加成功
                                CustomToast.showToast(R.drawable.success, "添加成功");
                            } else if (statusBean.getCode() == -1) {
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            } else {
                                //添加失败
                                CustomToast.showToast(R.drawable.failure, "添加失败请重试");
                            }
                        }
                    });

                } catch (Exception e) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });
    }

    /**
     * 上下架
     *
     * @param unit
     * @param goods_name
     * @param price
     * @param min_num
     * @param goods_stock
     * @param id
     * @param status
     */
    private void soldOutAndAdd(String unit, String goods_name, double price, int min_num, int goods_stock, int id, int status) {
        // Builds the full goods record with the new status. Gson turns the raw map into a JSON
        // object with these seven keys.
        Map map = new HashMap();
        map.put("goods_name", goods_name);
        map.put("price", price);
        map.put("min_num", min_num);
        map.put("goods_stock", goods_stock);
        map.put("id", id);
        map.put("status", status);
        map.put("unit", unit);
        String json = new Gson().toJson(map);
        // The update address receives both listing and delisting, and only the status value tells
        // them apart.
        OkHttpUtil.getInstance().post(Constants.sellerUpdateGoodsUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Assumes context is an Activity, so runOnUiThread can carry the toast to the main
                // thread.
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read outside the try, so an IOException while reading leaves
                // onResponse rather than reaching the busy toast.
                String json = response.body().string();
                try {
                    StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                    // Only code 0 reaches the listener. Other codes show no message.
                    if (statusBean.getCode() == 0) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        if (onAlertGoodsListener != null) {
                            // Here status is the method parameter, the new status. Sending 20
                            // reports onSoldOut and sending 10 reports onAdd.
                            if (status == 20) {
                                //下架成功
                                onAlertGoodsListener.onSoldOut();
                            } else {
                                //上架成功
                                onAlertGoodsListener.onAdd();
                            }
                        }
                            }
                        });
                    }
                } catch (Exception e) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so after the list changes the host must notify the adapter for the
        // row count to update.
        return list.size();
    }

    /**
     * Stays null until setOnAlertGoodsListener is called, and every callback checks for null
     * before calling it.
     */
    private OnAlertGoodsListener onAlertGoodsListener;

    public void setOnAlertGoodsListener(OnAlertGoodsListener onAlertGoodsListener) {
        this.onAlertGoodsListener = onAlertGoodsListener;
    }

    /**
     * Lets the host react after the server confirms a change, for example by reloading goods. The
     * adapter never edits its list itself.
     */
    public interface OnAlertGoodsListener {
        //添加成功返回
        void onAdd();

        //下架成功返回
        void onSoldOut();

        // 删除成功返回
        void onDelete();
    }

    /**
     * Holds the views of one goods row, which are filled in by ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_seller_shop_image)
        ImageView ivItemSellerShopImage;
        @BindView(R.id.tv_item_seller_shop_name)
        TextView tvItemSellerShopName;
        @BindView(R.id.tv_item_seller_shop_price)
        TextView tvItemSellerShopPrice;
        @BindView(R.id.tv_seller_shop_unit)
        TextView tvSellerShopUnit;
        @BindView(R.id.btn_item_seller_shop_edit)
        Button btnItemSellerShopEdit;
        @BindView(R.id.iv_item_seller_shop_add_cart)
        ImageView ivItemSellerShopAddCart;
        @BindView(R.id.tv_item_child_cart_shop_onClik)
        TextView tv_item_child_cart_shop_onClik;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView by id, and fails if any id is missing from
            // the item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
