package com.qualatro.moequest.module.media;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.qingxu.AudioActivity;
import com.qualatro.moequest.widget.RatioImageView;
import com.msc.tasker.R;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayActivity extends RxBaseActivity implements View.OnClickListener {


    TextView titleTv;

    ImageView rightIv;

    ImageView leftIv;

    RatioImageView ratioImageView;

    TextView mediaContentTv;

    TextView mediaTitleTv;

    ImageView playImage;

    public String title;

    public String content;

    LinearLayout layoutZan;

    LinearLayout layoutComment;

    LinearLayout layoutMediaList;

    SeekBar mSeekBar;

    public String img;

    Intent mediaServiceIntent;

    private MediaService.MyBinder mMyBinder;

    private Handler mHandler = new Handler();


    private boolean playing = false;

    private int pageNum = 1;

    private int page = 1;

    List<Video> list = new ArrayList<>();


    /**
     * On connect, stores the binder, sizes the seek bar to the track duration in milliseconds (0
     * while the track is still preparing; mRunnable sizes it again), wires user seeking, then
     * starts the polling loop that needs the binder.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mMyBinder = (MediaService.MyBinder) iBinder;
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is true only for user drags; setProgress calls from mRunnable report
                    // false, so they do not seek the player back.
                    if (fromUser) {
                        mMyBinder.seekToPosition(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Polling starts only here because mRunnable dereferences mMyBinder, which is null
            // until the service connects.
            mHandler.post(mRunnable);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * 每秒获取当前播放进度，并更新UI
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            // Reschedules itself every 1000 ms until onDestroy removes the callback.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_play;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("聆听");
        rightIv.setVisibility(View.GONE);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);


        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        img = intent.getStringExtra("img");
        // Stored in the static field MediaService reads, before finishTask binds the service.
        AudioActivity.mediaurl=intent.getStringExtra("mediaurl");

        // Binding is asynchronous, so mMyBinder stays null until onServiceConnected runs.
        finishTask();

    }

    @Override
    public void initToolBar() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.media_play_iv:
                // playing records whether play was last requested; each tap toggles it and swaps
                // the icon, showing mediastop while playing.
                if (!playing) {
                    mMyBinder.playMusic();
                    playImage.setBackgroundResource(R.mipmap.mediastop);
                    playing = true;
                } else {
                    mMyBinder.pauseMusic();
                    playImage.setBackgroundResource(R.mipmap.mediaplay);
                    playing = false;
                }
                break;
            case R.id.layout_MediaList:
                Intent intent = new Intent(this, PastMediaListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Callbacks are removed before closeMedia so the loop does not poll a released player;
            // the binding is released before closeMedia, so an exception there, such as a binder
            // that never connected, still leaves nothing bound.
            mHandler.removeCallbacks(mRunnable);
            unbindService(mServiceConnection);
            mMyBinder.closeMedia();
        } catch (Exception e) {
        }

    }

    private void finishTask() {
        Glide.with(this).load(img)
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.mipmap.bg_login).crossFade().into(ratioImageView);
        mediaTitleTv.setText(title);
        // content is parsed as HTML, so its tags render as styled text.
        mediaContentTv.setText(Html.fromHtml(content));
        mediaServiceIntent = new Intent(this, MediaService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        this.bindService(mediaServiceIntent, mServiceConnection, Service.BIND_AUTO_CREATE);


    }


}
