/*
 * Shows one row per Baidu map PoiInfo with the place's name and address. Rows are reused through
 * rowView and the ViewHolder kept in each row's tag.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;

import java.util.List;

/**
 * Places found by the POI search, each row with the place name and its address. The caller reads
 * the tapped place from its own list by position.
 */
public class PoiListAdapter extends BaseListAdapter<PoiInfo> {
    private OnGetChildrenLocationListener onGetChildrenLocationListener;

    public PoiListAdapter(Context context, List<PoiInfo> data) {
        super(context, data);
    }

    /**
     * Receives the location of a sub-place (e.g. an entrance) of a listed place.
     */
    public interface OnGetChildrenLocationListener {
        void getChildrenLocation(LatLng childrenLocation);
    }

    public void setOnGetChildrenLocationListener(OnGetChildrenLocationListener onGetChildrenLocationListener) {
        this.onGetChildrenLocationListener = onGetChildrenLocationListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_poi_list, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The row reads data at position directly, so the list must not change size without a
        // notifyDataSetChanged call, or the index may run past its end.
        PoiInfo poiInfo = data.get(position);
        // Name and address are set on every bind, which overwrites the text of whatever place the
        // recycled row showed before.
        viewHolder.tvItemPoiName.setText(poiInfo.getName());
        viewHolder.tvItemPoiAddress.setText(poiInfo.getAddress());
        return convertView;
    }

    /**
     * Finds the two text views once per inflated row, so binding a recycled row skips the lookups.
     */
    static class ViewHolder {
        TextView tvItemPoiName;
        TextView tvItemPoiAddress;

        ViewHolder(View view) {
            tvItemPoiName = view.findViewById(R.id.tv_item_poi_name);
            tvItemPoiAddress = view.findViewById(R.id.tv_item_poi_address);
        }
    }
}
