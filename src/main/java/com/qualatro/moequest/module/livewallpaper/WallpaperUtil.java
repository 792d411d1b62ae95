/*
 * Sends the system's live-wallpaper change intent naming LiveWallpaperView as the component. It
 * starts the screen for a result, so the calling activity hears back under requestCode when the
 * user leaves it.
 */
package com.qualatro.moequest.module.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the system's live wallpaper screen on this app's wallpaper.
 */
public class WallpaperUtil {

    public static void setLiveWallpaper(Context context, Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, LiveWallpaperView.class));
        activity.startActivityForResult(intent, requestCode);
    }
}
