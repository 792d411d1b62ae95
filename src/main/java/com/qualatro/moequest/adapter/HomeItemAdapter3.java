/*
 * Shows Homeitem entries as an image with a title, choosing among three row layouts by the type
 * passed in. Each image load is delayed by 500 ms on the binding thread. When it runs, the task
 * looks up the holder's position anew and skips the load if the holder is detached or the activity
 * destroyed. Tapping an image opens AudioActivity with five extras taken from the item, as
 * HomeItemAdapter does.
 */
package com.qualatro.moequest.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.qingxu.Homeitem;
import com.qualatro.moequest.module.qingxu.AudioActivity;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.msc.tasker.R;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter3 extends AbsRecyclerViewAdapter {

    private List<Homeitem> itemList = new ArrayList<Homeitem>();
    /**
     * Read only in onCreateViewHolder: 2 gives item_home_layout2, 3 gives item_home_layout3, and
     * anything else, including the default 0, gives item_home_layout.
     */
    int mtype = 0;

    public HomeItemAdapter3(RecyclerView recyclerView, List<Homeitem> itemList, int type) {

        super(recyclerView);
        this.itemList = itemList;
        this.mtype = type;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        bindContext(parent.getContext());
        if(mtype==2) {
            return new HomeItemAdapter3.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout2, parent,
                    false));
        } else
        if(mtype==3) {
            return new HomeItemAdapter3.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout3, parent,
                    false));
        } else
            return new HomeItemAdapter3.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout, parent,
               false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        if (holder instanceof HomeItemAdapter3.ItemViewHolder) {
            final HomeItemAdapter3.ItemViewHolder viewHolder = (HomeItemAdapter3.ItemViewHolder) holder;
            // new Handler() attaches to the binding thread's looper, so the load runs there 500 ms
            // after this bind. By then the holder may show another item, or none once it left the
            // list, and the screen may be gone: the load takes the holder's position at that time.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    int at = viewHolder.getAdapterPosition();
                    // A destroyed activity would make Glide throw, so the task returns early here,
                    // as it does when the holder no longer has a position.
                    if (at == RecyclerView.NO_POSITION
                            || (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed())) {
                        return;
                    }
                    // The item is read at the holder's position when run, not at the bind-time
                    // one, so a holder reused in the meantime gets its new item's image;
                    // GlideRoundImage is given 25 here.
                    Glide.with(getContext()).load(itemList.get(at).getImg()).transform(new GlideRoundImage(getContext(), 25)).into(viewHolder.mImg);
                }
            }, 500);

            // Set without delay from the bind-time position, so a recycled row may pair its new
            // title with the old image until the delayed load completes.
            viewHolder.mContent.setText(itemList.get(position).getTitle());
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                              Intent intent = new Intent(getContext(), AudioActivity.class);

                             // Sends content, background image, url, title and type of the item at
                             // the bind-time position; these are the same five keys
                             // HomeItemAdapter uses for AudioActivity.
                             intent.putExtra("content", itemList.get(position).getContent());
                            intent.putExtra("imgbg", itemList.get(position).getImgbg());
                            intent.putExtra("url", itemList.get(position).getUrl());
                            intent.putExtra("title", itemList.get(position).getTitle());
                            intent.putExtra("type", itemList.get(position).getType());
                            getContext().startActivity(intent);

                }
            });
        }
        // The base class binding follows this adapter's own binding.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {

        return itemList.size();
    }

    /**
     * Finds the image and title views once per inflated row, by ids shared across all three
     * layouts.
     */
    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public ImageView mImg;
        public TextView mContent;

        public ItemViewHolder(View itemView) {

            super(itemView);
            item = itemView;

            mImg = $(R.id.item_home_iv);
            mContent = $(R.id.item_home_tv);
        }
    }
}
