/*
 * Full-screen viewer that loads the image named by the "url" extra into showIv with Glide and
 * closes when the back icon is tapped. onCreate applies the full-screen flag and ImmersionBar
 * styling after super.onCreate, and initViews relies on the views already being bound.
 */
package com.qualatro.moequest.module.qingxu;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.tasker.R;

public class PicShowActivity extends RxBaseActivity implements View.OnClickListener{
    ImageView showIv;

    ImageView backIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String url=getIntent().getStringExtra("url");
        // Glide loads asynchronously, so the picture appears after initViews has returned.
        Glide.with(this).load(url).into(showIv);
        backIv.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_show;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
