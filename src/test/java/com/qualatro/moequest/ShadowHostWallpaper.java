package com.qualatro.moequest;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the system wallpaper, whose own shadow cannot load on this SDK: the current
 * wallpaper is the bitmap a test sets.
 */
@Implements(WallpaperManager.class)
public class ShadowHostWallpaper {

    public static Bitmap current;

    @Implementation
    protected Drawable getDrawable() {
        return current == null ? null : new BitmapDrawable(Resources.getSystem(), current);
    }

    @Implementation
    protected void clear() {
        current = null;
    }
}
