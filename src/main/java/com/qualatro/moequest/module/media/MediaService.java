package com.qualatro.moequest.module.media;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.qualatro.moequest.module.qingxu.AudioActivity;

import java.io.IOException;

/**
 * Plays entries of musicPath on one MediaPlayer; index is the current entry.
 */
public class MediaService extends Service {

    private static final String TAG = "MediaService";

    private MyBinder mBinder = new MyBinder();

    private int index = 0;

    public MediaPlayer mMediaPlayer;

    private String[] musicPath;

    /** True once the current track is prepared, so that play can start it at once. */
    private boolean prepared = false;

    public MediaService() {

        // The service's one player, until closeMedia releases it.
        mMediaPlayer = new MediaPlayer();
        // The path comes from a static field read once when the service is created; only
        // prepareMusic reads it again.
        musicPath = new String[]{AudioActivity.mediaurl};
        initMediaPlayerFile(index);
        mMediaPlayer.setLooping(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void playMusic() {
        // A prepared or paused track starts at once; otherwise playback begins when the
        // asynchronous preparation started by initMediaPlayerFile completes. The isPlaying check
        // avoids a second start.
        if (prepared) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
            return;
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i(TAG, "startMediaPlayer onPrepared: MediaPlayerStart");
                prepared = true;
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            }
        });
    }

    public void pauseMusic() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void resetMusic() {
        if (!mMediaPlayer.isPlaying()) {
            // reset returns the player to idle, which setDataSource requires.
            mMediaPlayer.reset();
            initMediaPlayerFile(index);
        }
    }

    public void closeMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // After release this player can no longer be used.
            mMediaPlayer.release();
            prepared = false;
        }
    }

    public void nextMusic() {
        // Runs only for index in 0..3. index advances except at 2: from 0 it loads entry 1 and
        // index becomes 1; from 2 it loads entry 3 and index stays 2.
        if (mMediaPlayer != null && index < 4 && index >= 0) {
            mMediaPlayer.reset();
            initMediaPlayerFile(index+1);
            if (index != 2) {
                index++;
            }
            playMusic();
        }
    }

    public void previousMusic() {
        // Runs only for index in 1..3. index decreases except at 1: from 1 it loads entry 0 and
        // index stays 1.
        if (mMediaPlayer != null && index < 4 && index > 0) {
            mMediaPlayer.reset();
            initMediaPlayerFile(index-1);
            if (index != 1) {
                index--;
            }
            playMusic();
        }
    }

    /**
     * The track's length; the screens use it as the seek bar maximum. It is 0 until the track is
     * prepared, since asking a preparing player puts it in its error state.
     */
    public int getDuration() {
        return prepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getPlayPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public void seekToPosition(int position) {
        mMediaPlayer.seekTo(position);
    }

    public void prepareMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            musicPath = new String[]{AudioActivity.mediaurl};
            initMediaPlayerFile(0);
        }
    }

    public void initMediaPlayerFile(int i){
        prepared = false;
        try {
            // An empty path sets no source. Only IOException is caught here.
            if (!musicPath[i].equals("")){
                mMediaPlayer.setDataSource(musicPath[i]);
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                    }
                });
                // Returns at once; the onPrepared listener fires later.
                mMediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            Log.d(TAG, "设置资源，准备阶段出错");
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the service methods against the same player and index, so a bound client calls them
     * directly.
     */
    public class MyBinder extends Binder {


        public void playMusic() {
            MediaService.this.playMusic();
        }

        public void pauseMusic() {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        public void resetMusic() {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.reset();
                initMediaPlayerFile(index);
            }
        }

        public void closeMedia() {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                prepared = false;
            }
        }

        public void nextMusic() {
            if (mMediaPlayer != null && index < 4 && index >= 0) {
                mMediaPlayer.reset();
                initMediaPlayerFile(index+1);
                if (index != 2) {
                    index++;
                }
                playMusic();
            }
        }

        public void previousMusic() {
            if (mMediaPlayer != null && index < 4 && index > 0) {
                mMediaPlayer.reset();
                initMediaPlayerFile (index-1);
                if (index != 1) {
                    index--;
                }
                playMusic();
            }
        }

        public int getDuration() {
            return MediaService.this.getDuration();
        }

        public int getPlayPosition() {
            return mMediaPlayer.getCurrentPosition();
        }

        public void seekToPosition(int position) {
            mMediaPlayer.seekTo(position);
        }

        public void prepareMusic() {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                musicPath = new String[]{AudioActivity.mediaurl};
                initMediaPlayerFile(0);
            }
        }



    }

}
