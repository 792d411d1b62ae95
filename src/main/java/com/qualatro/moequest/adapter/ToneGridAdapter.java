/*
 * Fills a grid from a list of MeiziTu cells, inflating one row layout per cell and setting its
 * icon from the cell's drawable id and its text from its title. The public constructor fixes the
 * tone grid layout. Subclasses pass their own layout through the protected constructor, and that
 * layout must contain grid_icon_iv and grid_title_tv.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.msc.tasker.R;

import java.util.List;

/**
 * Grid cells of tones: each cell's icon and title.
 */
public class ToneGridAdapter extends BaseAdapter {

    private final List<MeiziTu> list;
    private final Context context;
    private final int layoutId;

    public ToneGridAdapter(List<MeiziTu> list, Context context) {
        this(list, context, R.layout.item_tone_grid);
    }

    protected ToneGridAdapter(List<MeiziTu> list, Context context, int layoutId) {
        this.list = list;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view the grid hands back for reuse is kept, so only a fresh cell is inflated; both the
        // icon and the title are still rebound on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.grid_icon_iv)).setImageResource(list.get(position).getGroupid());
        ((TextView) convertView.findViewById(R.id.grid_title_tv)).setText(list.get(position).getTitle());
        return convertView;
    }
}
