/*
 * Base for the simple user pages: a subclass gives a title resource and a body text, initViews
 * puts both into the shared layout and sets the back icon, and a click on that icon finishes the
 * page.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.tasker.R;

/**
 * A plain page of the user screens: a title, a text and a back button.
 */
abstract class UserPageActivity extends RxBaseActivity implements View.OnClickListener {

    protected abstract int pageTitle();

    protected abstract CharSequence pageText();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText(pageTitle());
        ((TextView) findViewById(R.id.user_text_tv)).setText(pageText());
        // The back icon is set in code rather than in the layout, and this activity becomes its
        // click listener.
        findViewById(R.id.ivLeftIv).setBackgroundResource(R.mipmap.icon_back);
        findViewById(R.id.ivLeftIv).setOnClickListener(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
