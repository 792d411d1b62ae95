/*
 * Paints the wallpaper surface once per surface change: the engine locks the canvas, draws, and
 * always posts the canvas back, even if drawing throws. The static fields choose the source, so
 * picbitmap and wallpapertype must be set before the next surface change for a new picture to
 * appear.
 */
package com.qualatro.moequest.module.livewallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: the picked picture (wallpapertype 1) or the current system wallpaper
 * (wallpapertype 0), stretched over the screen.
 */
public class LiveWallpaperView extends WallpaperService {

    public static int wallpapertype = 0;
    public static Bitmap picbitmap;

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // lockCanvas can return null when the surface is not ready, and then nothing is drawn.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void draw(Canvas canvas) {
            Rect screen = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            if (wallpapertype == 1 && picbitmap != null) {
                // A null source rect draws the whole bitmap scaled to fill the screen rect,
                // without keeping its aspect ratio.
                canvas.drawBitmap(picbitmap, null, screen, null);
            } else {
                Drawable wallpaper = WallpaperManager.getInstance(LiveWallpaperView.this).getDrawable();
                if (wallpaper != null) {
                    wallpaper.setBounds(screen);
                    wallpaper.draw(canvas);
                }
            }
        }
    }
}
