/*
 * Shows one layout in a titleless dialog and forwards clicks. The constructor keeps the layout and
 * the ids to watch, onCreate wires each id to the dialog, and onClick dismisses first when asked
 * and then calls the listener set through setOnCenterItemClickListener.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A dialog showing one layout. A click on any of the listed views goes to the listener; with
 * dismissOnClick false the dialog stays open until the listener dismisses it.
 */
public class ServiceDialog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ServiceDialog dialog, View view);
    }

    private final int layoutResID;
    private final int[] listenedItems;
    private final boolean dismissOnClick;
    private OnCenterItemClickListener listener;

    public ServiceDialog(Context context, int layoutResID, int[] listenedItems, boolean dismissOnClick) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.dismissOnClick = dismissOnClick;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        for (int id : listenedItems) {
            // Each listed id must exist in the layout; a missing one gives null here and the call
            // fails.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (dismissOnClick) {
            dismiss();
        }
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
