/*
 * Shows one audio item in a tab and controls its playback through a bound MediaService. Each load
 * fetches a page of items with RxJava, parses each JSON entry into a Video and appends it to list.
 * finishTask then fills the image, title and text from the first item and binds the service. Once
 * the service connects, the play icon plays or pauses, and a Handler runnable copies duration and
 * position into the seek bar once a second. The right icon and onDestroy stop that loop, unbind
 * and close the media.
 */
package com.qualatro.moequest.module.media;

import android.content.ComponentName;
import android.content.Context;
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

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.qingxu.AudioActivity;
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
import rx.subscriptions.CompositeSubscription;

/**
 * 娱乐模块
 */

public class MeidaFragment extends RxBaseFragment implements View.OnClickListener {


    @Bind(R.id.tool_title_tv)
    TextView titleTv;
    @Bind(R.id.ivRightIv)
    ImageView rightIv;
    /**
     * Shared by all instances; nothing writes it: each finished load hands the URL of the first
     * item in list to MediaService through AudioActivity.mediaurl.
     */
    public static String mediaurl = "http://203.0.113.10/sample.mp3";
    @Bind(R.id.media_img)
    RatioImageView ratioImageView;
    @Bind(R.id.media_content_tv)
    TextView mediaContentTv;
    @Bind(R.id.media_titile_tv)
    TextView mediaTitleTv;
    @Bind(R.id.media_play_iv)
    ImageView playImage;
    @Bind(R.id.layoutZan)
    LinearLayout layoutZan;
    @Bind(R.id.layoutComment)
    LinearLayout layoutComment;
    @Bind(R.id.layout_MediaList)
    LinearLayout layoutMediaList;
    @Bind(R.id.seekbar)
    SeekBar mSeekBar;

    /**
     * Null until onServiceConnected. Every call through it in this class either sits in a try
     * block or runs only after the connection.
     */
    private MediaService.MyBinder mMyBinder;
    Intent mediaServiceIntent;
    /**
     * mRunnable is posted and removed through this one instance, which is what lets
     * removeCallbacks stop the refresh loop.
     */
    private Handler mHandler = new Handler();

    /**
     * Decides whether the next tap plays or pauses. Only the play icon changes it, and it starts
     * false, so the first tap plays.
     */
    private boolean playing = false;
    /**
     * pageNum and page both stay 1 and are sent as strings, so every load asks for the same page.
     */
    private int pageNum = 1;
    private int page = 1;
    /**
     * Grows with each successful load and is never cleared, so after the first load list.get(0)
     * stays the first item ever parsed.
     */
    List<Video> list = new ArrayList<>();
    /** The pending loads, cancelled in onDestroy so that no reply reaches a destroyed tab. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static MeidaFragment newInstance() {
        return new MeidaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume in addition to the call in initViews. Both loads append to list and
        // both end in finishTask.
        getVideos();
    }

    @Override
    public void initViews() {
        titleTv.setText("聆听");
        rightIv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);
        getVideos();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meida;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancels the progress loop first so it stops reading mMyBinder, then unbinds and
            // closes. Any exception, such as unbindService rejecting a connection that was never
            // bound or mMyBinder still being null, is swallowed, so the list still opens.
            case R.id.ivRightIv:
                try {
                    mHandler.removeCallbacks(mRunnable);
                    getActivity().unbindService(mServiceConnection);

                    mMyBinder.closeMedia();
                } catch (Exception e) {
                }
                Intent intent = new Intent(getActivity(), PastMediaListActivity.class);
                startActivity(intent);
                break;

            // Opens the same list but leaves the service bound and the playing state untouched.
            case R.id.layout_MediaList:
                Intent intent1 = new Intent(getActivity(), PastMediaListActivity.class);
                startActivity(intent1);
                break;


            case R.id.media_play_iv:
                // mMyBinder is null until onServiceConnected. A tap before that throws before
                // playing changes, so the state stays consistent.
                try{
                if (!playing) {
                    mMyBinder.playMusic();
                    playImage.setBackgroundResource(R.mipmap.mediastop);
                    playing = true;
                } else {
                    mMyBinder.pauseMusic();
                    playImage.setBackgroundResource(R.mipmap.mediaplay);
                    playing = false;
                }
                }catch (Exception e){

                }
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
        // Drops any reply still in flight, so its handler never calls finishTask for a fragment
        // that is gone.
        subscriptions.unsubscribe();
        try {
            // Same teardown order as the right icon: stop the loop, unbind, then close the media, so
            // a binder that never connected does not keep the binding.
            mHandler.removeCallbacks(mRunnable);
            getActivity().unbindService(mServiceConnection);

            mMyBinder.closeMedia();
        } catch (Exception e) {
        }
    }

    /**
     * The fetch runs on the io scheduler and the reply is handled on the main thread, which the
     * view updates in finishTask need.
     */
    private void getVideos() {
        subscriptions.add(RetrofitHelper.getMeiziTuApi().getWanAnApi("1336", page + "", pageNum + "", "9")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body at once. If it throws IOException,
                            // finishTask is skipped and only the stack trace is printed.
                            String s = responseBody.string();
                            // A JSON error, including a missing key in one entry, stops parsing at
                            // that entry. Entries already added stay in list, and finishTask still
                            // runs.
                            try {
                                JSONObject object = new JSONObject(s);
                                JSONArray jsonArray = object.getJSONArray("reportlist");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Video v = new Video();
                                        String headimage = jsonObject.getString("headimage");
                                        String videoContent = jsonObject.getString("text");
                                        String id = jsonObject.getString("id");
                                        String createTime = jsonObject.getString("createTime");
                                        String videoTitle = jsonObject.getString("title");
                                        String url = jsonObject.getString("url");
                                        v.setVideoTitle(videoTitle);
                                        if (!headimage.equals("")) {
                                            if (!headimage.contains("://")) {
                                                headimage = "http://pic.media.example/" + headimage;
                                            }
                                        }
                                        v.setVideoImageUrl(headimage);
                                        v.setVideoUrl(url);
                                        v.setVideoTime(createTime);
                                        v.setVideoContent(videoContent);
                                        v.setVideoId(id);
                                        list.add(v);
                                    }

                                }
                            } catch (Exception e) {

                            }
                            // Also reached after a parse error or an empty reportlist, so it
                            // relies on this load or an earlier one having put at least one item
                            // in list.
                            finishTask();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. The views keep whatever an earlier load showed.
                        LogUtil.all(throwable.getMessage());
                    }
                }));
    }

    private void finishTask() {
        AudioActivity.mediaurl = list.get(0).getVideoUrl();
        String url = list.get(0).getVideoImageUrl();
        // The 10 caps how many times an animated image loops. Glide.with(this) ties the request to
        // this fragment's lifecycle.
        Glide.with(this).load(url).into(new GlideDrawableImageViewTarget(ratioImageView, 10));
        mediaTitleTv.setText(list.get(0).getVideoTitle());
        // fromHtml renders markup in the item's text rather than showing the tags literally.
        mediaContentTv.setText(Html.fromHtml(list.get(0).getVideoContent()));
        mediaServiceIntent = new Intent(getActivity(), MediaService.class);
        // BIND_AUTO_CREATE creates MediaService if it is not running. onServiceConnected fires
        // later on the main thread, not inside this call.
        getActivity().bindService(mediaServiceIntent, this.mServiceConnection, Context.BIND_AUTO_CREATE);

    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works when the service hands back its MyBinder object directly, as a
            // bound service in the same process does.
            mMyBinder = (MediaService.MyBinder) service;

            //获取进度条总时长完成对进度条的初始化：
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek. The runnable's setProgress calls come with fromUser
                    // false, so they don't seek.
                    if (fromUser) {
                        //当进度发生变化时，将此时的进度回调给后台service完成跳转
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
            // Starts the once-a-second refresh only after mMyBinder is set, because the runnable
            // uses it without a null check.
            mHandler.post(mRunnable);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //更新进度
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            // Reposting itself is what makes the loop. It repeats until removeCallbacks in onClick
            // or onDestroy removes the pending post.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };
}
