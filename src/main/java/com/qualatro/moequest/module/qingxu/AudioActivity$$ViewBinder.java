/*
 * Connects AudioActivity's view fields to the views in its inflated layout, and clears them again.
 * bind looks up each resource ID in source through the Finder, casts the match to the field's
 * declared type and stores it on target. unbind sets the same fourteen fields back to null.
 * AudioActivity.initViews and its listeners dereference these fields, so they depend on bind
 * having run first.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatro.moequest.widget.RatioImageView;
import com.msc.tasker.R;

public class AudioActivity$$ViewBinder<T extends com.qualatro.moequest.module.qingxu.AudioActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Every lookup is required: if the ID is absent from source, the Finder fails with an
        // error that quotes the description string, so the quoted field name tells which binding
        // broke.
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
        // castView returns the view typed as the receiving field, here ImageView, so a view of
        // another class at this ID makes the bind fail here rather than later at first use.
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

        // mSeekBar is declared as SeekBar, so the view at this ID must be a SeekBar or a subclass
        // of it.
        view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.audio_type1_tv, "field 'audiotypetv1'");
        target.audiotypetv1 = finder.castView(view, R.id.audio_type1_tv, "field 'audiotypetv1'");
        view = finder.findRequiredView(source, R.id.audio_type2_tv, "field 'audiotypetv2'");
        target.audiotypetv2 = finder.castView(view, R.id.audio_type2_tv, "field 'audiotypetv2'");
        view = finder.findRequiredView(source, R.id.audio_type3_tv, "field 'audiotypetv3'");
        target.audiotypetv3 = finder.castView(view, R.id.audio_type3_tv, "field 'audiotypetv3'");
        view = finder.findRequiredView(source, R.id.audio_type4_tv, "field 'audiotypetv4'");
        target.audiotypetv4 = finder.castView(view, R.id.audio_type4_tv, "field 'audiotypetv4'");
    }

    @Override
    public void unbind(T target)
    {
        // Nulling drops the activity's references to its views once unbound, so any code that
        // touches these fields afterwards meets null.
        target.leftIv = null;
        target.ratioImageView = null;
        target.mediaContentTv = null;
        target.mediaTitleTv = null;
        target.playImage = null;
        target.layoutZan = null;
        target.layoutComment = null;
        target.layoutMediaList = null;
        target.mSeekBar = null;
        target.titleTv = null;
        target.audiotypetv1 = null;
        target.audiotypetv2 = null;
        target.audiotypetv3 = null;
        target.audiotypetv4 = null;
    }
}
