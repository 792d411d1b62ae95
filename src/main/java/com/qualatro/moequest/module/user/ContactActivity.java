package com.qualatro.moequest.module.user;

import com.msc.tasker.R;

/**
 * Contact page: how to reach us ("type" "message"), or the holiday greeting ("jieri").
 */
public class ContactActivity extends UserPageActivity {

    @Override
    protected int pageTitle() {
        return isJieri() ? R.string.contact_jieri_title : R.string.contact_message_title;
    }

    @Override
    protected CharSequence pageText() {
        return getString(isJieri() ? R.string.contact_jieri : R.string.contact_message);
    }

    private boolean isJieri() {
        return "jieri".equals(getIntent().getStringExtra("type"));
    }
}
