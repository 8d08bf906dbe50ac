/*
 * Feeds a ListView of province names from CitySelectBean.DataBean entries and colours the row at
 * currentPosition with the main colour. setCurrentPosition stores the new index and calls
 * notifyDataSetChanged, so every row is redrawn with the highlight moved.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.CitySelectBean;

import java.util.List;

public class CitySelectProvinceAdapter extends BaseAdapter {
    private List<CitySelectBean.DataBean> data;
    private Context context;

    /**
     * Starts at 0, so the first province is highlighted before any selection is made.
     */
    private int currentPosition=0;
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public CitySelectProvinceAdapter(Context context, List<CitySelectBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        // Row count is the size of the list given to the constructor; the list must not be null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no recycled row keeps
        // an old highlight; that is why there is no branch resetting the colour for rows that are
        // not current.
        View view = View.inflate(context, R.layout.item_select_category_dialog_lv, null);
        TextView tv_select_dialog_lv_item= view.findViewById(R.id.tv_select_dialog_lv_item);
        tv_select_dialog_lv_item.setText(data.get(position).getName());
        if (currentPosition == position) {
            tv_select_dialog_lv_item.setTextColor(context.getResources().getColor(R.color.mainColor));
        }
        return view;
    }
}
