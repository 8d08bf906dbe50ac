/*
 * Loads a seller's issue orders for one status into a pull-to-refresh RecyclerView, ten per page.
 * initData creates the list, builds the adapter on it, requests page 1 and then attaches a
 * listener that serves both gestures. Each request shows a LoadingDialog, which is dismissed in
 * the failure, parse-error and success runnables. On failure or a parse error the page field is
 * rolled back one step, so the next load-more asks for the same page again. List and view changes
 * run in runnables posted to the RecyclerView.
 */
package com.syvitec.cmm.pager;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.SellerIssueOrderAdapter;
import com.syvitec.cmm.base.BasePager;
import com.syvitec.cmm.bean.SellerIssueOrderBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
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

/**
 * 卖家逆向订单
 * 售后纠纷
 */
public class SellerIssueOrderPager extends BasePager {

	@BindView(R.id.recyclerview_seller_issue_order)
	RecyclerView recyclerviewSellerIssueOrder;
	@BindView(R.id.refresh_seller_issue_order)
	SmartRefreshLayout refreshSellerIssueOrder;
	@BindView(R.id.tv_seller_issue_order_empty)
	TextView tvSellerIssueOrderEmpty;
	/**
	 * Sent as refund_type. It also picks the empty-list message: 1 selects one text and every
	 * other value selects the other.
	 */
	private final int status;
	private int pageNo;
	private int pageSize = 10;
	private List<SellerIssueOrderBean.DataBean.ListBean> data;
	private SellerIssueOrderAdapter sellerIssueOrderAdapter;


	//构造初始化
	public SellerIssueOrderPager(Context context, int status) {
		super(context);
		this.status = status;
	}

	@Override
	public View initView() {

		return View.inflate(context, R.layout.pager_seller_issue_order, null);

	}

	@Override
	public void initData() {
		super.initData();
		//初始化集合
		data = new ArrayList<>();
		pageNo = 1;
		//设置适配器
		setAdapter();
		//初始化网络
		getDataForNet();
		//初始化刷新
		setRefresh();
	}

	//加载刷新
	private void setRefresh() {

		refreshSellerIssueOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Raised before the request and rolled back if it fails. For example, with page 3
				// shown, a load-more asks for 4; if that fails, pageNo returns to 3.
				pageNo++;
				getDataForNet();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				pageNo = 1;
				getDataForNet();
			}
		});
	}

	private void getDataForNet() {

		// A new dialog is made for every call; each outcome dismisses its own instance.
		LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		Map<String, Object> map = new HashMap<>();
		map.put("seller", UserInfoUtils.getUser(context).getUser_id());//用户id
		map.put("refund_type", status);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		String json = new Gson().toJson(map);
		OkHttpUtil instance = OkHttpUtil.getInstance();
		instance
				.post(Constants.sellerIssueOrderListUrl, json)
				.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {

						recyclerviewSellerIssueOrder.post(new Runnable() {
							@Override
							public void run() {
								refreshSellerIssueOrder.finishRefresh(false);
								refreshSellerIssueOrder.finishLoadMore(false);
								// The guard keeps pageNo at least 1, so a failed refresh of page 1
								// stays at page 1.
								if (pageNo > 1) {
									pageNo--;
								}
								CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
								loadingDialog.dismiss();
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						String json = response.body().string();
						// Both indicators end as successful as soon as any response arrives,
						// before parsing; a later parse error only shows a toast.
						recyclerviewSellerIssueOrder.post(new Runnable() {
							@Override
							public void run() {
								refreshSellerIssueOrder.finishLoadMore(true);
								refreshSellerIssueOrder.finishRefresh(true);
							}
						});
						try {
							//解析实体数据
							SellerIssueOrderBean sellerIssueOrderBean = new Gson().fromJson(json, SellerIssueOrderBean.class);
							// If data or list is absent, the copy throws and the catch rolls the
							// page back.
							List<SellerIssueOrderBean.DataBean.ListBean> list = new ArrayList<>(sellerIssueOrderBean.getData().getList());

							// Page 1 replaces the list. Other pages append. Both inside the posted
							// runnable.
							recyclerviewSellerIssueOrder.post(new Runnable() {
								@Override
								public void run() {

									// Reads the field at the time the runnable runs, not the page
									// that was requested.
									if (pageNo == 1) {
										data.clear();
									}
									data.addAll(list);
									//如果有数据，就显示，否呢就不显示
									if (data.size() > 0) {
										// The adapter was built on this same list in setAdapter,
										// so it is told to redraw rather than given a new list.
										sellerIssueOrderAdapter.notifyDataSetChanged();
										tvSellerIssueOrderEmpty.setVisibility(View.GONE);
										recyclerviewSellerIssueOrder.setVisibility(View.VISIBLE);
									} else {
										tvSellerIssueOrderEmpty.setVisibility(View.VISIBLE);
										recyclerviewSellerIssueOrder.setVisibility(View.GONE);
										if (status == 1) {
											tvSellerIssueOrderEmpty.setText("还没有待解决的订单哦");
										} else {
											tvSellerIssueOrderEmpty.setText("还没有已解决的订单哦");
										}

									}
									loadingDialog.dismiss();
								}
							});

						} catch (Exception e) {

							recyclerviewSellerIssueOrder.post(new Runnable() {
								@Override
								public void run() {
									if (pageNo > 1) {
										pageNo--;
									}
									CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
									loadingDialog.dismiss();
								}
							});
						}
					}
				});

	}

	//设置适配器
	private void setAdapter() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerviewSellerIssueOrder.setLayoutManager(linearLayoutManager);

		// data must already exist, which is why initData creates it before calling this.
		sellerIssueOrderAdapter = new SellerIssueOrderAdapter(context, data, status);
		recyclerviewSellerIssueOrder.setAdapter(sellerIssueOrderAdapter);
	}
}
