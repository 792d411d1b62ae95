package com.qualatro.moequest.adapter;

import android.content.Context;

import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.msc.tasker.R;

import java.util.List;

/**
 * Grid cells of the charging animations: each one's picture and title.
 */
public class AnimationGridAdapter extends ToneGridAdapter {

    public AnimationGridAdapter(List<MeiziTu> list, Context context) {
        super(list, context, R.layout.item_animation_grid);
    }
}
