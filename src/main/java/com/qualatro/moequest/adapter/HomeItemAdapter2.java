/*
 * Shows Homeitem entries as an image with a title, picking the layout from the construction type
 * by the same rule as HomeItemAdapter. Each image load is delayed by 500 ms. The delayed task
 * re-reads the holder's current adapter position and skips the load when the holder has left the
 * list or the host activity is destroyed. The title is set at once. Tapping an image opens
 * EssayDetailActivity with the item's content as summary and its url as id.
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
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.msc.tasker.R;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter2 extends AbsRecyclerViewAdapter {

    private List<Homeitem> itemList = new ArrayList<Homeitem>();
    /**
     * Set once by the constructor: 2 and 3 select their own layouts, and every other value selects
     * item_home_layout.
     */
    int mtype = 0;

    public HomeItemAdapter2(RecyclerView recyclerView, List<Homeitem> itemList, int type) {

        super(recyclerView);
        this.itemList = itemList;
        this.mtype = type;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        bindContext(parent.getContext());
        if(mtype==2) {
            return new HomeItemAdapter2.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout2, parent,
                    false));
        } else
        if(mtype==3) {
            return new HomeItemAdapter2.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout3, parent,
                    false));
        } else
        return new HomeItemAdapter2.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout, parent,
                false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        if (holder instanceof HomeItemAdapter2.ItemViewHolder) {
            final HomeItemAdapter2.ItemViewHolder viewHolder = (HomeItemAdapter2.ItemViewHolder) holder;
            // new Handler() attaches to the binding thread's looper, so the load runs there 500 ms
            // after this bind. By then the holder may show another item, or none once it left the
            // list, and the screen may be gone: the load takes the holder's position at that time.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    int at = viewHolder.getAdapterPosition();
                    // Glide rejects loads for a destroyed activity, so this check, like the
                    // NO_POSITION one, ends the task without touching the image.
                    if (at == RecyclerView.NO_POSITION
                            || (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed())) {
                        return;
                    }
                    // Indexes by the position read in run rather than the bind-time one, so the
                    // image matches the row's item when the load starts; GlideRoundImage is given
                    // 20 here.
                    Glide.with(getContext()).load(itemList.get(at).getImg()).transform(new GlideRoundImage(getContext(), 20)).into(viewHolder.mImg);
                }
            }, 500);

            // The title uses the bind-time position at once, so a reused row can show its new
            // title beside the previous image for up to 500 ms.
            viewHolder.mContent.setText(itemList.get(position).getTitle());
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                              Intent intent = new Intent(getContext(), EssayDetailActivity.class);

                             // Content is sent under the key summary and the url under id, both
                             // read at the position captured in this bind.
                             intent.putExtra("summary", itemList.get(position).getContent());
                            intent.putExtra("id", itemList.get(position).getUrl());

                            getContext().startActivity(intent);

                }
            });
        }
        // The base class binding runs only after this adapter has set the title, listener and
        // delayed load.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {

        return itemList.size();
    }

    /**
     * The same holder serves all three layouts, so each must provide item_home_iv and item_home_tv
     * for the lookups below.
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
