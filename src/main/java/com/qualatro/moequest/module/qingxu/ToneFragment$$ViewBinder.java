/*
 * Connects ToneFragment's seventeen view fields to the views of its layout, and later clears them.
 * bind looks up each view by id in the given source, casts it to the field's type and assigns it;
 * unbind sets the same fields back to null. Both methods must name the same fields, and every id
 * must exist in the layout, because each lookup is a required one.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.tasker.R;

/**
 * The type parameter lets subclasses of ToneFragment reuse this binder, since only fields declared
 * on ToneFragment are touched.
 */
public class ToneFragment$$ViewBinder<T extends ToneFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are filled one at a time in a fixed order. If a lookup throws midway, the fields
     * before it are already assigned and the rest stay null. The quoted text names the field in
     * any error ButterKnife reports.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent. castView reports
        // a type mismatch with the same description, for example if gridview_tone_jieri were not a
        // MyGridView.
        view = finder.findRequiredView(source, R.id.gridview_tone_jieri, "field 'gridViewToneJieri'");
        target.gridViewToneJieri = finder.castView(view, R.id.gridview_tone_jieri, "field 'gridViewToneJieri'");
        view = finder.findRequiredView(source, R.id.gridview_tone1, "field 'gridViewTone1'");
        target.gridViewTone1 = finder.castView(view, R.id.gridview_tone1, "field 'gridViewTone1'");
        view = finder.findRequiredView(source, R.id.gridview_tone2, "field 'gridViewTone2'");
        target.gridViewTone2 = finder.castView(view, R.id.gridview_tone2, "field 'gridViewTone2'");
        view = finder.findRequiredView(source, R.id.gridview_tone3, "field 'gridViewTone3'");
        target.gridViewTone3 = finder.castView(view, R.id.gridview_tone3, "field 'gridViewTone3'");
        view = finder.findRequiredView(source, R.id.gridview_tone4, "field 'gridViewTone4'");
        target.gridViewTone4 = finder.castView(view, R.id.gridview_tone4, "field 'gridViewTone4'");
        view = finder.findRequiredView(source, R.id.gridview_tone5, "field 'gridViewTone5'");
        target.gridViewTone5 = finder.castView(view, R.id.gridview_tone5, "field 'gridViewTone5'");
        view = finder.findRequiredView(source, R.id.gridview_tone6, "field 'gridViewTone6'");
        target.gridViewTone6 = finder.castView(view, R.id.gridview_tone6, "field 'gridViewTone6'");
        view = finder.findRequiredView(source, R.id.custom_ll, "field 'custom_ll'");
        target.custom_ll = finder.castView(view, R.id.custom_ll, "field 'custom_ll'");
        view = finder.findRequiredView(source, R.id.insert_iv, "field 'insertIV'");
        target.insertIV = finder.castView(view, R.id.insert_iv, "field 'insertIV'");
        view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIV'");
        target.fullIV = finder.castView(view, R.id.full_iv, "field 'fullIV'");
        view = finder.findRequiredView(source, R.id.pull_iv, "field 'pullIV'");
        target.pullIV = finder.castView(view, R.id.pull_iv, "field 'pullIV'");
        view = finder.findRequiredView(source, R.id.lock_iv, "field 'lock_iv'");
        target.lock_iv = finder.castView(view, R.id.lock_iv, "field 'lock_iv'");
        view = finder.findRequiredView(source, R.id.vip_iv, "field 'vipIv'");
        target.vipIv = finder.castView(view, R.id.vip_iv, "field 'vipIv'");
        view = finder.findRequiredView(source, R.id.book_iv, "field 'bookIv'");
        target.bookIv = finder.castView(view, R.id.book_iv, "field 'bookIv'");
        view = finder.findRequiredView(source, R.id.messageinfo_ll, "field 'messageinfo_ll'");
        target.messageinfo_ll = finder.castView(view, R.id.messageinfo_ll, "field 'messageinfo_ll'");
        view = finder.findRequiredView(source, R.id.instruction_tv, "field 'instruction_tv'");
        target.instruction_tv = finder.castView(view, R.id.instruction_tv, "field 'instruction_tv'");
        view = finder.findRequiredView(source, R.id.jieri_ll, "field 'jieri_ll'");
        target.jieri_ll = finder.castView(view, R.id.jieri_ll, "field 'jieri_ll'");
    }

    /**
     * Clearing every field bound above drops the fragment's references to the old view tree.
     * Afterwards these fields are null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.gridViewToneJieri = null;
        target.gridViewTone1 = null;
        target.gridViewTone2 = null;
        target.gridViewTone3 = null;
        target.gridViewTone4 = null;
        target.gridViewTone5 = null;
        target.gridViewTone6 = null;
        target.custom_ll = null;
        target.insertIV = null;
        target.fullIV = null;
        target.pullIV = null;
        target.lock_iv = null;
        target.vipIv = null;
        target.bookIv = null;
        target.messageinfo_ll = null;
        target.instruction_tv = null;
        target.jieri_ll = null;
    }
}
