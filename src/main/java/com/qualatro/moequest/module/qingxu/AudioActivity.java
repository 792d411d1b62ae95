/*
 * Plays one audio track through a bound MediaService and shows its title, category labels and
 * progress. initViews reads the intent extras, fills the labels by type, publishes the track in
 * the static mediaurl and binds the service. onServiceConnected then starts playback, wires the
 * seek bar and posts mRunnable, which polls duration and position once a second. onClick toggles
 * play and pause through the binder, and onDestroy stops the loop, unbinds and closes the player.
 * getVideos can instead fetch a list from the network, and finishTask shows its first item and
 * binds again with the same connection.
 */
package com.qualatro.moequest.module.qingxu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.LogUtil;
import com.qualatro.moequest.widget.RatioImageView;
import com.msc.tasker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AudioActivity extends RxBaseActivity implements View.OnClickListener {
    ImageView leftIv;
    RatioImageView ratioImageView;
    TextView mediaContentTv;
    TextView mediaTitleTv;
    ImageView playImage;
    LinearLayout layoutZan;
    LinearLayout layoutComment;
    LinearLayout layoutMediaList;
    SeekBar mSeekBar;

    TextView titleTv;
    TextView audiotypetv1;
    TextView audiotypetv2;
    TextView audiotypetv3;
    TextView audiotypetv4;
    /**
     * Null until onServiceConnected assigns it; onClick, mRunnable and the seek listener all call
     * through it.
     */
    private MediaService.MyBinder mMyBinder;
    private Handler mHandler = new Handler();
    /**
     * Mirrors whether playback is running: set true on connect and flipped by each tap on the play
     * button.
     */
    private boolean playing = false;
    Intent mediaServiceIntent;
    /**
     * page and pageNum are sent by getVideos as decimal strings; nothing shown changes them from
     * 1.
     */
    private int pageNum = 1;
    private int page = 1;
    /**
     * Filled by getVideos, which only appends to it; finishTask reads just the item at index 0.
     */
    List<Video> list = new ArrayList<>();
    String content = "";
    int type;
    String imgbg = "";
    String url = "", title = "";
    /**
     * Static, so it is shared by every AudioActivity instance and outlives each of them; whichever
     * of initViews or finishTask writes last decides the track.
     */
    public static String mediaurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImmersionBar.with(this).init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A string extra that is not present leaves its field null, replacing the empty default; a
        // type that is not present falls back to 1.
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        imgbg = intent.getStringExtra("imgbg");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 1);
        titleTv.setText(title);
        // Each type from 1 to 5 picks a set of four labels; any other value leaves the labels as
        // the layout defines them. Only type 3 also loads a local image into ratioImageView.
        if (type == 1) {
            audiotypetv1.setText("减压");
            audiotypetv2.setText("放松");
            audiotypetv3.setText("自然");
            audiotypetv4.setText("灵感");

        } else if (type == 2) {
            audiotypetv1.setText("睡眠");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
        } else if (type == 3) {
            audiotypetv1.setText("自然");
            audiotypetv3.setText("睡眠");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
            Glide.with(this).load(R.mipmap.bg_login).into(ratioImageView);
        } else if (type == 4) {
            audiotypetv1.setText("电台");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");

        } else if (type == 5) {
            audiotypetv1.setText("音乐");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
        }
        mediaTitleTv.setText(content);

        // MediaService reads the track to play from this static field
        mediaurl = url;
        // BIND_AUTO_CREATE creates the service if needed, and the connection callback starts
        // playback, so the track begins without a tap.
        mediaServiceIntent = new Intent(this, MediaService.class);
        bindService(mediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        leftIv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The play button toggles on playing, which must match the icon shown: mediastop while
     * playing, mediaplay while paused.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.media_play_iv:
                // mMyBinder is null until the service connects, so a tap before then throws. The
                // catch makes that tap do nothing and leaves playing and the icon unchanged.
                try {
                    // Example: after connecting, playing is true, so the first tap pauses and
                    // shows mediaplay, and the next tap resumes and shows mediastop.
                    if (!playing) {
                        mMyBinder.playMusic();
                        playImage.setBackgroundResource(R.mipmap.mediastop);
                        playing = true;
                    } else {
                        mMyBinder.pauseMusic();
                        playImage.setBackgroundResource(R.mipmap.mediaplay);
                        playing = false;
                    }
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the seek bar loop, releases the binding, then stops playback. All sit in one try;
        // unbindService comes before closeMedia, so a binder that never connected, or a player
        // already released, does not keep the binding.
        try {
            mHandler.removeCallbacks(mRunnable);
            unbindService(mServiceConnection);
            mMyBinder.closeMedia();
        } catch (Exception e) {
        }

    }

    /**
     * The seek bar range comes from getDuration, here and in mRunnable, since it is 0 until the
     * track is prepared. Playback starts at once on connect, so playing and the icon are switched
     * to the playing state to stay in step.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // From here on mMyBinder is usable; the seek bar listener set below relies on it.
            mMyBinder = (MediaService.MyBinder) service;

            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek. setProgress calls from mRunnable report
                    // fromUser false, so without this check every poll would seek the player to
                    // where it already is.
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
            mMyBinder.playMusic();
            playImage.setBackgroundResource(R.mipmap.mediastop);
            playing = true;
            // Starts the once-per-second progress loop, which keeps running until onDestroy
            // removes it.
            mHandler.post(mRunnable);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Max is reset on every tick because the duration can change once the track is known.
            // With max 180000 and position 60000, the thumb sits a third of the way along.
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            // Reposts itself, so the single post from onServiceConnected drives a loop on the main
            // thread, where the Handler was created.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

    /**
     * Requests one page of items, parses them into list and shows the first. The request runs on
     * an IO thread and the callbacks run on the main thread, since finishTask touches views.
     */
    private void getVideos() {
        RetrofitHelper.getMeiziTuApi()
                .getWanAnApi("1336", page + "", pageNum + "", "9")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody responseBody) {
                                   try {
                                       // string() reads the whole body; an IOException here is
                                       // printed and finishTask is skipped.
                                       String string = responseBody.string();
                                       // Any JSON error, such as no reportlist or a field absent
                                       // from one entry, ends parsing. Entries added before it
                                       // stay in list, and finishTask still runs.
                                       try {
                                           JSONObject object = new JSONObject(string);
                                           JSONArray array = object.getJSONArray("reportlist");
                                           if (array.length() > 0) {
                                               for (int i = 0; i < array.length(); i++) {

                                                   JSONObject data = array.getJSONObject(i);
                                                   Video video = new Video();
                                                   String videoUrl, headimage, videoTitle, pubdate, text, id;
                                                   headimage = data.getString("headimage");
                                                   text = data.getString("text");
                                                   id = data.getString("id");
                                                   pubdate = data.getString("createTime");
                                                   videoTitle = data.getString("title");
                                                   videoUrl = data.getString("url");
                                                   video.setVideoTitle(videoTitle);
                                                   // Only a non-empty path without a scheme separator
                                                   // gets the fixed host prefix. A bare file path
                                                   // becomes prefix plus path, while a full URL or an
                                                   // empty string is kept as is.
                                                   if (!headimage.equals("") && !headimage.contains("://"))
                                                       headimage = "http://pic.media-host.example/" + headimage;
                                                   video.setVideoImageUrl(headimage);
                                                   video.setVideoUrl(videoUrl);
                                                   video.setVideoTime(pubdate);
                                                   video.setVideoContent(text);
                                                   video.setVideoId(id);
                                                   list.add(video);
                                               }
                                           }
                                       } catch (Exception e) {
                                       }
                                       finishTask();
                                   } catch (IOException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Request failures are only logged; list and the views are left
                                   // as they were.
                                   LogUtil.all(throwable.getMessage());
                               }
                           }

                );
    }

    /**
     * Needs at least one entry in list, and plays and shows the first one.
     */
    private void finishTask() {
        mediaurl = list.get(0).getVideoUrl();
        String imgurl = list.get(0).getVideoImageUrl();
        // The second argument caps how many times an animated image loops, here 10.
        Glide.with(this).load(imgurl).into(new GlideDrawableImageViewTarget(ratioImageView, 10));
        mediaTitleTv.setText(list.get(0).getVideoTitle());
        // The content is parsed as HTML, so tags in it are rendered rather than shown as text.
        mediaContentTv.setText(Html.fromHtml(list.get(0).getVideoContent()));
        mediaServiceIntent = new Intent(this, MediaService.class);
        // Reuses mServiceConnection, so the new connection repeats the same start-playback and
        // progress-loop steps as the bind in initViews.
        bindService(mediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
