/*
 * Full-screen looping video screen that plays the "videourl" extra and lets the user save that URI
 * as the charging animation. initViews wires the views and starts playback, onStop saves the
 * position and pauses, and onResume seeks back and restarts. A broadcast receiver for a fixed
 * action, registered in onCreate, lets other code close the screen. The "type" extra decides
 * whether the back and set controls are shown.
 */
package com.qualatro.moequest.module.qingxu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.widget.CustomVideoView;
import com.msc.tasker.R;

public class VideoActivity extends RxBaseActivity implements View.OnClickListener{

    CustomVideoView videoView;

    ImageView leftIv;
    String uri;
    /**
     * Playback position in milliseconds, saved in onStop; it starts at 0, so the first onResume
     * seeks to the beginning.
     */
    public int mVideoCurrentPosition;

    TextView setTv;

    /** Registered in onCreate and unregistered in onDestroy. */
    MyBroadCastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
        // Keeps the display on while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //注册广播接收者
        receiver=new MyBroadCastReceiver();
        IntentFilter filter=new IntentFilter();
        // Any broadcast with this action that reaches the receiver finishes the activity.
        filter.addAction("com.msc.tasker.videoactivity");
        registerReceiver(receiver,filter);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        leftIv.setOnClickListener(this);
        setTv.setOnClickListener(this);
        // videoView is looked up here, before it is used further down in initViews and in the
        // lifecycle callbacks.
        videoView =findViewById(R.id.main_video);
        Intent intent=getIntent();
        uri=intent.getStringExtra("videourl");
        // "0" shows both controls; any other value makes them INVISIBLE, which hides them but
        // keeps their layout space.
        if (intent.getStringExtra("type").equals("0")){
            leftIv.setVisibility(View.VISIBLE);
            setTv.setVisibility(View.VISIBLE);
        }else {
            leftIv.setVisibility(View.INVISIBLE);
            setTv.setVisibility(View.INVISIBLE);
        }
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start(); // 开始播放
        // On the first completion the player is restarted and switched to looping, so later plays
        // repeat without reaching this listener again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the position saved in onStop and resumes playback when the screen comes back.
        videoView.seekTo(mVideoCurrentPosition);
        videoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The position is read before pausing so that returning to the screen continues where it
        // stopped.
        mVideoCurrentPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.set_tv:
                setDialog();
                break;
        }
    }
    /**
     * dialog
     * */
   public void setDialog(){
       ServiceDialog dialog = new ServiceDialog(this,  R.layout.animation_dialog_layout, new int[]{R.id.dialog_cancel_tv,R.id.dialog_next_tv}, false);
       dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
           @Override
           public void OnCenterItemClick(ServiceDialog dialog, View view) {
               switch (view.getId()){
                   case R.id.dialog_next_tv:
                       // Stores the current video URI as the charging animation and marks its type
                       // as "1", both as strings; the cancel button saves nothing.
                       SPUtil.put(VideoActivity.this, "sp_animation_charge",uri);
                       SPUtil.put(VideoActivity.this,"sp_animation_charge_type","1");
                       Toast.makeText(VideoActivity.this,"充电动画设置成功",Toast.LENGTH_SHORT).show();
                       dialog.dismiss();
                       break;
                   case R.id.dialog_cancel_tv:
                       dialog.dismiss();
                       break;
               }
           }
       });
       dialog.show();
   }
    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; receiving it is enough to close this screen.
            finish();
        }
    }
}
