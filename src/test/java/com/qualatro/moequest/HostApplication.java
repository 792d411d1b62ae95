package com.qualatro.moequest;

import android.app.Application;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for media: every track the app plays is a minute long and prepares at once.
 */
public class HostApplication extends Application {

    public static final int TRACK_MS = 60000;

    @Override
    public void onCreate() {
        super.onCreate();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0);
            }
        });
    }
}
