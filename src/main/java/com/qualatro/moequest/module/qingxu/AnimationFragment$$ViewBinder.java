/*
 * Connects the four view fields of an AnimationFragment to views in its inflated layout, and
 * clears them again on unbind. bind looks up each view by id through the Finder, which fails with
 * the quoted field description if the view is missing, then casts it to the field's type. unbind
 * nulls the same fields so the views are no longer held.
 */
package com.qualatro.moequest.module.qingxu;

import butterknife.ButterKnife;

import com.msc.tasker.R;

public class AnimationFragment$$ViewBinder<T extends AnimationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.gridViewAni = finder.castView(finder.findRequiredView(source, R.id.gridview_animation, "field 'gridViewAni'"), R.id.gridview_animation, "field 'gridViewAni'");
        target.animationIv = finder.castView(finder.findRequiredView(source, R.id.animation_iv, "field 'animationIv'"), R.id.animation_iv, "field 'animationIv'");
        target.instructionTv = finder.castView(finder.findRequiredView(source, R.id.instruction_tv, "field 'instructionTv'"), R.id.instruction_tv, "field 'instructionTv'");
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
    }

    /**
     * Resets exactly the fields bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.gridViewAni = null;
        target.animationIv = null;
        target.instructionTv = null;
        target.titleTv = null;
    }
}
