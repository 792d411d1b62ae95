/*
 * Connects BatteryFragment's ten view fields to the views found in source, and clears them again.
 * bind looks up each ID through the Finder, casts the match to the field's type and stores it on
 * target, and unbind nulls the same fields. The fragment's initViews and its broadcast receiver
 * write into these fields, so they need bind to have run first.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.tasker.R;

public class BatteryFragment$$ViewBinder<T extends BatteryFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Each lookup is required: an ID absent from source makes the Finder fail with an error
        // quoting the description, which names the field.
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.health1_tv, "field 'health1Tv'");
        target.health1Tv = finder.castView(view, R.id.health1_tv, "field 'health1Tv'");
        view = finder.findRequiredView(source, R.id.health2_tv, "field 'health2Tv'");
        target.health2Tv = finder.castView(view, R.id.health2_tv, "field 'health2Tv'");
        view = finder.findRequiredView(source, R.id.health3_tv, "field 'health3Tv'");
        target.health3Tv = finder.castView(view, R.id.health3_tv, "field 'health3Tv'");
        view = finder.findRequiredView(source, R.id.health4_tv, "field 'health4Tv'");
        target.health4Tv = finder.castView(view, R.id.health4_tv, "field 'health4Tv'");
        view = finder.findRequiredView(source, R.id.health5_tv, "field 'health5Tv'");
        target.health5Tv = finder.castView(view, R.id.health5_tv, "field 'health5Tv'");
        view = finder.findRequiredView(source, R.id.health6_tv, "field 'health6Tv'");
        target.health6Tv = finder.castView(view, R.id.health6_tv, "field 'health6Tv'");
        view = finder.findRequiredView(source, R.id.health7_tv, "field 'health7Tv'");
        target.health7Tv = finder.castView(view, R.id.health7_tv, "field 'health7Tv'");
        view = finder.findRequiredView(source, R.id.health8_tv, "field 'health8Tv'");
        target.health8Tv = finder.castView(view, R.id.health8_tv, "field 'health8Tv'");
        // health_tips_ll is declared as LinearLayout, so the view at this ID must be one.
        view = finder.findRequiredView(source, R.id.health_tips_ll, "field 'health_tips_ll'");
        target.health_tips_ll = finder.castView(view, R.id.health_tips_ll, "field 'health_tips_ll'");

    }

    @Override
    public void unbind(T target)
    {
        // Once these are nulled, any code that still writes to the views, such as the fragment's
        // receiver, meets null.
        target.titleTv = null;
        target.health1Tv = null;
        target.health2Tv = null;
        target.health3Tv = null;
        target.health4Tv = null;
        target.health5Tv = null;
        target.health6Tv = null;
        target.health7Tv = null;
        target.health8Tv = null;
        target.health_tips_ll = null;

    }
}
