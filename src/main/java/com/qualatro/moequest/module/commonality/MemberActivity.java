/*
 * Shows the membership page with a back icon and a buy button. The back icon closes the screen.
 * Any other click, including buy, only shows an unpaid notice and writes no state.
 */
package com.qualatro.moequest.module.commonality;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.tasker.R;

/**
 * Stand-in for the membership screen: billing is not rebuilt here, so buying answers unpaid and
 * the member type ("sp_member_type") is never written.
 */
public class MemberActivity extends RxBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText(R.string.member_title);
        ImageView leftIv = findViewById(R.id.ivLeftIv);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        findViewById(R.id.member_buy_tv).setOnClickListener(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        // Only two views are wired to this listener, so every click that is not on the back icon
        // comes from the buy button.
        if (v.getId() == R.id.ivLeftIv) {
            finish();
        } else {
            Toast.makeText(this, R.string.member_unpaid, Toast.LENGTH_SHORT).show();
        }
    }
}
