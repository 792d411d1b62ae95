/*
 * Connects PermissionActivity's view fields to the inflated layout and releases them again. bind
 * looks up each of the seven views by resource id, casts it to the field's declared type and
 * stores it on the target. unbind sets the same seven fields back to null. Code that reads these
 * fields, such as the activity's initViews, relies on bind having run first.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.tasker.R;

public class PermissionActivity$$ViewBinder<T extends com.qualatro.moequest.module.qingxu.PermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a layout lacking any of these ids stops binding at that point instead of leaving
    // a null field behind.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.permission_tv1, "field 'permission_tv1'");
    target.permission_tv1 = finder.castView(view, R.id.permission_tv1, "field 'permission_tv1'");
    view = finder.findRequiredView(source, R.id.permission_tv2, "field 'permission_tv2'");
    target.permission_tv2 = finder.castView(view, R.id.permission_tv2, "field 'permission_tv2'");
    view = finder.findRequiredView(source, R.id.permission_tv3, "field 'permission_tv3'");
    target.permission_tv3 = finder.castView(view, R.id.permission_tv3, "field 'permission_tv3'");
    view = finder.findRequiredView(source, R.id.permission_tv4, "field 'permission_tv4'");
    target.permission_tv4 = finder.castView(view, R.id.permission_tv4, "field 'permission_tv4'");
    view = finder.findRequiredView(source, R.id.permission_tv5, "field 'permission_tv5'");
    target.permission_tv5 = finder.castView(view, R.id.permission_tv5, "field 'permission_tv5'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the activity is done with them; any
    // of these fields read after unbind is null.
    target.titleTv = null;
    target.leftIv = null;
    target.permission_tv1 = null;
    target.permission_tv2 = null;
    target.permission_tv3 = null;
    target.permission_tv4 = null;
    target.permission_tv5 = null;
  }
}
