/*
 * Links the ten view fields of MeidaFragment to views in its layout and releases them again. bind
 * looks up each view by id in source and assigns it to target, cast to the field's type. unbind
 * sets the same ten fields back to null. bind must run before any fragment code reads these
 * fields.
 */
package com.qualatro.moequest.module.media;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.tasker.R;

public class MeidaFragment$$ViewBinder<T extends com.qualatro.moequest.module.media.MeidaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error, so a missing id fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    // castView converts to the field's declared type, so a layout view of another kind fails here
    // as well.
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.media_img, "field 'ratioImageView'");
    target.ratioImageView = finder.castView(view, R.id.media_img, "field 'ratioImageView'");
    view = finder.findRequiredView(source, R.id.media_content_tv, "field 'mediaContentTv'");
    target.mediaContentTv = finder.castView(view, R.id.media_content_tv, "field 'mediaContentTv'");
    view = finder.findRequiredView(source, R.id.media_titile_tv, "field 'mediaTitleTv'");
    target.mediaTitleTv = finder.castView(view, R.id.media_titile_tv, "field 'mediaTitleTv'");
    view = finder.findRequiredView(source, R.id.media_play_iv, "field 'playImage'");
    target.playImage = finder.castView(view, R.id.media_play_iv, "field 'playImage'");
    view = finder.findRequiredView(source, R.id.layoutZan, "field 'layoutZan'");
    target.layoutZan = finder.castView(view, R.id.layoutZan, "field 'layoutZan'");
    view = finder.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layoutComment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.layout_MediaList, "field 'layoutMediaList'");
    target.layoutMediaList = finder.castView(view, R.id.layout_MediaList, "field 'layoutMediaList'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
  }

  /**
   * After this, any use of these fields in the fragment sees null, and the fragment no longer
   * holds its old views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightIv = null;
    target.ratioImageView = null;
    target.mediaContentTv = null;
    target.mediaTitleTv = null;
    target.playImage = null;
    target.layoutZan = null;
    target.layoutComment = null;
    target.layoutMediaList = null;
    target.mSeekBar = null;
  }
}
