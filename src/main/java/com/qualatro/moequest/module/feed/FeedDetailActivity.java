/*
 * Lists a feed's comments from the Serializable "comments" extra, a list of Feed, in a vertical
 * RecyclerView through FeedCommentAdapter. It also provides commentView, which focuses the comment
 * box and raises the keyboard.
 */
package com.qualatro.moequest.module.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.FeedCommentAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.feed.Feed;
import com.msc.tasker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed's comments, handed in as the "comments" extra, with the box to write one.
 */
public class FeedDetailActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Set in initViews, so commentView must not run before the views are set up.
     */
    public EditText etCommentText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText(R.string.feed_detail_title);
        findViewById(R.id.ivLeftIv).setBackgroundResource(R.mipmap.icon_back);
        findViewById(R.id.ivLeftIv).setOnClickListener(this);
        etCommentText = findViewById(R.id.et_comment_text);
        // When the extra is missing the cast yields null, and an empty list is passed instead, so
        // the adapter never receives null.
        List<Feed> comments = (ArrayList<Feed>) getIntent().getSerializableExtra("comments");
        RecyclerView recyclerView = findViewById(R.id.comment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FeedCommentAdapter(recyclerView,
                comments == null ? new ArrayList<Feed>() : comments, this));
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /** Puts the cursor in the comment box and opens the keyboard. */
    public void commentView() {
        etCommentText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The box is focused first so the keyboard opens for it; SHOW_IMPLICIT marks the request
        // as not one the user explicitly asked for.
        imm.showSoftInput(etCommentText, InputMethodManager.SHOW_IMPLICIT);
    }
}
