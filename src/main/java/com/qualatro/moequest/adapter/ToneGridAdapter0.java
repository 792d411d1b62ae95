/*
 * Reuses ToneGridAdapter whole, so its cells get the tone grid layout and the same icon and title
 * binding.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;

import com.qualatro.moequest.model.meizitu.MeiziTu;

import java.util.List;

/**
 * Grid cells of the holiday tones.
 */
public class ToneGridAdapter0 extends ToneGridAdapter {

    public ToneGridAdapter0(List<MeiziTu> list, Context context) {
        super(list, context);
    }
}
