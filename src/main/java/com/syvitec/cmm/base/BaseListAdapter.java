/*
 * Wraps a list that the caller owns. The constructor keeps the same List reference and makes no
 * copy, so changes the caller makes to it show after the next notifyDataSetChanged.
 */
package com.syvitec.cmm.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.function.Function;

/**
 * A list adapter over the rows of data, one row per entry, with the entry's position as its id.
 * Subclasses draw the rows in getView, taking the row and its view holder from rowView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be non-null; an empty list gives zero rows.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when entries are inserted or removed before it.
        return position;
    }

    /**
     * The row to draw: convertView when the list recycles one, otherwise a new row inflated from
     * layout with the holder made by newHolder as its tag. The holder is the row's getTag().
     */
    protected View rowView(View convertView, ViewGroup parent, int layout, Function<View, ?> newHolder) {
        // A null convertView means the list has no row to recycle. Only then is a row inflated and
        // given a holder, so each inflated row gets exactly one holder.
        if (convertView == null) {
            // attachToRoot is false because the list adds the row itself; inflating against parent
            // still applies the row's layout params.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            convertView.setTag(newHolder.apply(convertView));
        }
        return convertView;
    }
}
