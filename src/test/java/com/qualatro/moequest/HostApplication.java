package com.qualatro.moequest;

import android.app.Application;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for media: every track the app plays is a minute long and prepares at once.
 * Each test starts with none of the app's services running.
 */
public class HostApplication extends Application {

    public static final int TRACK_MS = 60000;

    @Override
    public void onCreate() {
        super.onCreate();
        ShadowHostContext.reset();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0);
            }
        });
    }
}
