/*
 * Binds MediaPlayActivity's view fields to views from its layout by id, and clears them again.
 * bind looks up each id in source with findRequiredView, then castView converts the view to the
 * field's type and assigns it; unbind sets the same eleven fields back to null. The activity's
 * initViews, click handler and service callbacks use these fields directly, so bind has to run
 * before any of them.
 */
package com.qualatro.moequest.module.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatro.moequest.widget.RatioImageView;
import com.msc.tasker.R;

public class MediaPlayActivity$$ViewBinder<T extends MediaPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, which ButterKnife puts in its
   * failure message when the id is absent from source or the view does not fit the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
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
    // mSeekBar is the view the service connection sizes to the track duration and the activity's
    // polling loop updates every second.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
  }

  /**
   * Nulls exactly the fields bind set, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightIv = null;
    target.leftIv = null;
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
