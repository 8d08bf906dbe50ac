/*
 * Holds a category data bean and two list views for picking categories. initView inflates the
 * layout, and initData attaches item click listeners to both lists. A tap on the second list
 * records its row index in secondPosition, and a tap on the third list creates an Intent.
 */
package com.syvitec.cmm.pager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BasePager;
import com.syvitec.cmm.bean.CategoryBean;

/**
 * 选择分类的pager
 */
public class ReleaseSelectCategoryPager extends BasePager {

	@BindView(R.id.lv_release_select_category_second)
	ListView lvReleaseSelectCategorySecond;
	@BindView(R.id.lv_release_select_category_third)
	ListView lvReleaseSelectCategoryThird;
	private final CategoryBean.DataBean dataBean;
	/**
	 * Starts at 0, so the second list's first row counts as chosen until a tap changes it.
	 */
	private int secondPosition = 0;

	public ReleaseSelectCategoryPager(Context context, CategoryBean.DataBean dataBean) {
		super(context);
		this.dataBean = dataBean;
	}
	@Override
	public View initView() {
		return View.inflate(context, R.layout.pager_release_select_category, null);
	}

	@Override
	public void initData() {
		super.initData();

		//初始化第二列
		lvReleaseSelectCategorySecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Keeps only the tapped row index; nothing else reacts to the tap here.
				secondPosition = position;
			}
		});

		//初始化第三列
		lvReleaseSelectCategoryThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();

			}
		});
	}
}
