/*
 * Shows an essay: the "summary" extra goes to the toolbar title, and the body is fetched by the
 * "id" extra from the essay API on an IO thread. The reply is then parsed and shown on the main
 * thread. The "text" field of the reply's "essay" object is HTML and is rendered with
 * Html.fromHtml.
 */
package com.qualatro.moequest.module.essay;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.LogUtil;
import com.msc.tasker.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * An essay: "summary" as the title, and the text of the essay "id" from the content server.
 */
public class EssayDetailActivity extends RxBaseActivity implements View.OnClickListener {

    TextView contentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_essay_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText(getIntent().getStringExtra("summary"));
        findViewById(R.id.ivLeftIv).setBackgroundResource(R.mipmap.icon_back);
        findViewById(R.id.ivLeftIv).setOnClickListener(this);
        contentTv = findViewById(R.id.essay_content_tv);
        // Observing on the main thread is needed because the success callback writes to contentTv.
        RetrofitHelper.getMeiziTuApi().getEssayApi(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // Parse errors, such as a missing "essay" or "text" key, are caught
                            // and logged, which leaves the body blank; network errors go to the
                            // second callback instead.
                            JSONObject essay = new JSONObject(responseBody.string()).getJSONObject("essay");
                            contentTv.setText(Html.fromHtml(essay.getString("text")));
                        } catch (Exception e) {
                            LogUtil.all(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view with this listener, so any click closes the screen.
        finish();
    }
}
