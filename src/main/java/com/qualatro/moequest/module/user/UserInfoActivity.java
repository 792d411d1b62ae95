/*
 * Shows the user-info title, with the page text taken from the static RetrofitHelper.userid each
 * time pageText is called.
 */
package com.qualatro.moequest.module.user;

import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.tasker.R;

/**
 * The signed-in user's own page: their id.
 */
public class UserInfoActivity extends UserPageActivity {

    @Override
    protected int pageTitle() {
        return R.string.user_info_title;
    }

    @Override
    protected CharSequence pageText() {
        return RetrofitHelper.userid;
    }
}
