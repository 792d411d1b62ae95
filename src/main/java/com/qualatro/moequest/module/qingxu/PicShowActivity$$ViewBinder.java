/*
 * Binds PicShowActivity's two image views, the shown picture and the back button, by resource id
 * and clears both in unbind; a missing id makes bind fail for that field.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.msc.tasker.R;

public class PicShowActivity$$ViewBinder<T extends com.qualatro.moequest.module.qingxu.PicShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_iv, "field 'showIv'");
    target.showIv = finder.castView(view, R.id.show_iv, "field 'showIv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
  }

  @Override
  public void unbind(T target) {
    target.showIv = null;
    target.backIv = null;
  }
}
