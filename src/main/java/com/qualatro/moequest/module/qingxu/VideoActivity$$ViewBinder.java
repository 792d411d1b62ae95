/*
 * Binds VideoActivity's back icon and set text to their layout ids for the activity's click
 * handling and nulls both in unbind; a missing id stops binding with an error naming the field.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.tasker.R;

/**
 * ButterKnife binder for VideoActivity. It binds only leftIv and setTv; videoView is found in
 * initViews instead.
 */
public class VideoActivity$$ViewBinder<T extends com.qualatro.moequest.module.qingxu.VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.set_tv, "field 'setTv'");
    target.setTv = finder.castView(view, R.id.set_tv, "field 'setTv'");
  }

  @Override
  public void unbind(T target) {
    target.leftIv = null;
    target.setTv = null;
  }
}
