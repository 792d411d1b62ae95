package com.qualatro.moequest.module.user;

import com.msc.tasker.R;

/**
 * Another user's page: the id it was opened with ("id").
 */
public class TaInfoActivity extends UserPageActivity {

    @Override
    protected int pageTitle() {
        return R.string.ta_info_title;
    }

    @Override
    protected CharSequence pageText() {
        return getIntent().getStringExtra("id");
    }
}
