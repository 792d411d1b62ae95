/*
 * Shows feed comments in a RecyclerView, one row per Feed, with the user name, a trimmed creation
 * time, the text and a head image loaded through Glide. onCreateViewHolder builds the rows and
 * onBindViewHolder fills them and sets two click handlers. Both handlers branch on the shared
 * RetrofitHelper.userid. The head image opens another user's page, the user's own page or the
 * login screen. The reply area fills the comment box of the host FeedDetailActivity. The list is
 * held by reference, so rows follow whatever the caller's list holds.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.module.feed.FeedDetailActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.qualatro.moequest.module.user.UserInfoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.tasker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedCommentAdapter extends AbsRecyclerViewAdapter {

    /**
     * The empty list is replaced by the constructor's argument, and that same list is kept, so
     * getItemCount follows any change the caller makes to it.
     */
    private List<Feed> feedList = new ArrayList<Feed>();

    /**
     * Used to start activities and, on reply clicks, cast to FeedDetailActivity.
     */
    private Context mContext;

    public FeedCommentAdapter(RecyclerView recyclerView, List<Feed> feedList, Context context) {

        super(recyclerView);
        this.feedList = feedList;
        this.mContext = context;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Hands the parent's context to the base class before getContext is read for inflating
        // here and for Glide during binding.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_feed_comment, parent,
                false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.mUserName.setText(feedList.get(position).userName);
            // Drops the last three characters of the creation time, so a 19-character value shows
            // its first 16; a value shorter than three characters makes substring throw.
            viewHolder.mTime.setText(feedList.get(position).getCreateTime().substring(0, feedList.get(position).getCreateTime().length() - 3));
            viewHolder.mContent.setText(feedList.get(position).getContent());
            // The stored head-image name is appended to a fixed base address before Glide loads it
            // into the round view.
            Glide.with(getContext()).load("http://images.example/" + feedList.get(position).getHeadimage()).into(viewHolder.mHeadimage);
            viewHolder.mHeadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     Intent intent;
                     // With a non-empty userid, a tap on someone else's head opens TaInfoActivity
                     // with their id, and a tap on the user's own head opens UserInfoActivity with
                     // no extra; an empty userid opens LoginActivity instead.
                     if(!(RetrofitHelper.userid.equals(""))) {
                         if (!feedList.get(position).getUserId()
                                 .equals(RetrofitHelper.userid)) {
                             intent = new Intent(mContext, TaInfoActivity.class);
                             intent.putExtra("id", feedList.get(position).getUserId());
                         } else {
                             intent = new Intent(mContext, UserInfoActivity.class);
                         }
                     } else {
                         intent = new Intent(mContext,LoginActivity.class);
                     }

                    mContext.startActivity(intent);
                }
            });
            viewHolder.layoutReplyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!(RetrofitHelper.userid.equals(""))) {
                        // The cast requires mContext to be a FeedDetailActivity; any other context
                        // throws ClassCastException here.
                        FeedDetailActivity activity = ((FeedDetailActivity) mContext);
                        // Builds a fixed prefix plus the commenter's name, puts it in the box and
                        // moves the cursor to its end so typing continues after it, then asks the
                        // activity to show the comment input.
                        String str = "回复"+ feedList.get(position).userName + ":";
                        activity.etCommentText.setText(str);
                        activity.etCommentText.setSelection(str.length());
                        activity.commentView();
                    } else {
                         Intent intent = new Intent(mContext,LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                }
            });



        }
        // The base class binding runs after this row's views and listeners are set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {

        return feedList.size();
    }

    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public TextView mUserName;
        public TextView mTime;
        public CircleImageView mHeadimage;
        public TextView mContent;
        public LinearLayout mCommentll;
        public LinearLayout layoutReplyComment;

        public ItemViewHolder(View itemView) {

            super(itemView);
            item = itemView;
            mUserName = $(R.id.tvNickName);
            mTime = $(R.id.tvCreateTime);
            mHeadimage = $(R.id.ivHeadImg);
            mContent = $(R.id.tvComment);
            layoutReplyComment = $(R.id.layoutReplyComment);
            mCommentll = $(R.id.layoutReplyComment);
        }
    }
}
