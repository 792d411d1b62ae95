package com.qualatro.moequest.module.user;

import com.msc.tasker.R;

/**
 * Sign-in stand-in: signing in is not rebuilt here; the page says so.
 */
public class LoginActivity extends UserPageActivity {

    @Override
    protected int pageTitle() {
        return R.string.login_title;
    }

    @Override
    protected CharSequence pageText() {
        return getString(R.string.login_unavailable);
    }
}
