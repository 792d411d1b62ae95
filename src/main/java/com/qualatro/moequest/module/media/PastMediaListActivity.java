/*
 * Loads a list of media reports from the API, keeps each JSON object in items and its title in the
 * adapter, and on a tap opens MediaPlayActivity with that item's title, text, head image and url.
 * items and the adapter grow together, so a list position indexes both.
 */
package com.qualatro.moequest.module.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.LogUtil;
import com.msc.tasker.R;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The listen tab's media, by title; a tap plays one in MediaPlayActivity.
 */
public class PastMediaListActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Runs parallel to the adapter: entry i here is the object whose title is row i.
     */
    private final List<JSONObject> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_past_media_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText(R.string.media_list_title);
        findViewById(R.id.ivLeftIv).setBackgroundResource(R.mipmap.icon_back);
        findViewById(R.id.ivLeftIv).setOnClickListener(this);
        ListView listView = findViewById(R.id.media_list_lv);
        // Starts empty; rows appear only when the request succeeds, and each adapter.add refreshes
        // the list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject item = items.get(position);
                Intent intent = new Intent(PastMediaListActivity.this, MediaPlayActivity.class);
                // optString returns an empty string for a missing key, so a partial item still
                // opens the player.
                intent.putExtra("title", item.optString("title"));
                intent.putExtra("content", item.optString("text"));
                intent.putExtra("img", item.optString("headimage"));
                intent.putExtra("mediaurl", item.optString("url"));
                startActivity(intent);
            }
        });
        // The four arguments are fixed, so this screen always requests the same list.
        RetrofitHelper.getMeiziTuApi().getWanAnApi("1336", "1", "1", "9")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // The reply must hold a "reportlist" array, and each element needs a
                            // "title".
                            JSONArray array = new JSONObject(responseBody.string()).getJSONArray("reportlist");
                            for (int i = 0; i < array.length(); i++) {
                                items.add(array.getJSONObject(i));
                                adapter.add(array.getJSONObject(i).getString("title"));
                            }
                        } catch (Exception e) {
                            // Parse errors are caught and logged; items read before the error stay
                            // in the list.
                            LogUtil.all(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures are only logged, and the list stays empty.
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon uses this listener, so any click closes the screen.
        finish();
    }
}
