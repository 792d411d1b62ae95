package com.qualatro.moequest.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: keeps the list they fill and the context that their rows are
 * inflated with.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    protected final RecyclerView mRecyclerView;
    private Context context;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
    }

    public class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        /** The row's view with that id, as the type the caller wants. */
        @SuppressWarnings("unchecked")
        public <T extends View> T $(int id) {
            return (T) itemView.findViewById(id);
        }
    }
}
