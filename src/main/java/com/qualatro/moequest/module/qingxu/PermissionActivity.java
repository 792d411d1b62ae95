/*
 * Screen that walks the user through settings the app depends on: the overlay-window permission,
 * exemption from battery optimization, the system settings page, choosing a live or custom
 * wallpaper, and a help article. Clicks on the five text rows and the back icon all arrive in
 * onClick, which dispatches by view id. Once the overlay permission is granted, onResume shows a
 * nearly transparent full-screen overlay dialog, and the static openflag stops that from happening
 * more than once per process. The wallpaper path runs picDialog, then either WallpaperUtil
 * directly or the gallery picker after a storage-permission check, and onActivityResult records
 * success in the "sp_setpic" preference that picDialog reads next time to clear the current
 * wallpaper first.
 */
package com.qualatro.moequest.module.qingxu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.livewallpaper.LiveWallpaperView;
import com.qualatro.moequest.module.livewallpaper.WallpaperUtil;
import com.qualatro.moequest.permission.FloatWindowManager;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.msc.tasker.R;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends RxBaseActivity implements View.OnClickListener{
    /**
     * Static, so it outlives single instances of this activity within the process: 0 until
     * openAlertWindow has run, then 1, which keeps onResume from opening a second overlay.
     */
    public static int openflag=0;
    /**
     * Overlay dialog built by openAlertWindow; picDialog uses its own local dialog instead.
     */
    Dialog dialog;

    TextView titleTv;

    ImageView leftIv;

    TextView permission_tv1;

    TextView permission_tv2;

    TextView permission_tv3;

    TextView permission_tv4;

    TextView permission_tv5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("权限设置");
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        // This activity is the single listener for all six clickable views; onClick tells them
        // apart by id.
        leftIv.setOnClickListener(this);
        permission_tv1.setOnClickListener(this);
        permission_tv2.setOnClickListener(this);
        permission_tv3.setOnClickListener(this);
        permission_tv4.setOnClickListener(this);
        permission_tv5.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the overlay appears as soon as the permission is
        // found granted, including after the user grants it elsewhere; once openflag is 1 nothing
        // happens here.
        if (FloatWindowManager.getInstance().checkPermission(this)&&openflag==0){
            openAlertWindow();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.permission_tv1:
                // If the overlay permission is already granted only a toast is shown; otherwise
                // FloatWindowManager is asked to request it.
                if (FloatWindowManager.getInstance().checkPermission(this)){
                    Toast.makeText(this,"已经开启",Toast.LENGTH_SHORT).show();
                }else {
                    FloatWindowManager.getInstance().applyPermission(this);
                }
                break;
            case R.id.permission_tv2:
                ignoreBatteryOptimization(this);
                break;
            case R.id.permission_tv3:
                // Opens the general system settings screen rather than a page for this app.
                Intent settingsIntent =new Intent(Settings.ACTION_SETTINGS);
                startActivity(settingsIntent);
                break;
            case R.id.permission_tv4:
                picDialog();
                break;
            case R.id.permission_tv5:
                // Opens EssayDetailActivity with a fixed article id and a summary title, both
                // passed as string extras.
                Intent intent =new Intent(this, EssayDetailActivity.class);
                intent.putExtra("id","142661");
                intent.putExtra("summary","问题答疑");
                startActivity(intent);
                break;
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }

    /**
     * 开启窗口
     */
    private void openAlertWindow() {
            // A dialog shown in an overlay window and sized below to the full screen.
            dialog=new Dialog(this,R.style.dialog_translucent);
        dialog.setContentView(R.layout.dialog);

        //设置dialog的参数
        Window window=dialog.getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        // These flags keep the window from taking focus or touches, so input passes through to
        // whatever lies underneath, and let it span the full screen.
        lp.flags=  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                |WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                |WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases
        // take the system overlay type. Both depend on the overlay permission checked in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            lp.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            lp.type=WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        // At alpha 0.1 the window is almost invisible.
        lp.alpha=0.1f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Set only after show, so it marks that the overlay was actually displayed.
        openflag=1;
    }
    private void ignoreBatteryOptimization(Activity activity) {
        // isIgnoringBatteryOptimizations exists only from Android M, so below that the click does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The package: URI scopes the request to this app's own package.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // resolveActivity guards against devices with no handler for this action, where
                // startActivity would throw ActivityNotFoundException; on such devices the click
                // silently does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                Toast.makeText(this,"已经开启",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * dialog
     * */
    public void picDialog(){
        // ServiceDialog receives the layout and the ids of the views whose clicks it reports to
        // the listener below.
        ServiceDialog dialog = new ServiceDialog(this, R.layout.pic_dialog_layout, new int[]{R.id.dialog_next_tv,R.id.dialog_cancel_tv,R.id.picdialog_close,R.id.policy_info2}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()){
                    case R.id.dialog_next_tv:
                        // 0 marks this button's direct path; the cancel button stores 1 and goes
                        // through the gallery instead.
                        LiveWallpaperView.wallpapertype=0;
                        dialog.dismiss();
                        // sp_setpic is stored as an int: 1 after an earlier successful wallpaper
                        // result, and the default 0 when never set, which makes the cast to int
                        // hold.
                        int type= (int) SPUtil.get(PermissionActivity.this, "sp_setpic",0);
                        if (type!=0){
                            android.app.WallpaperManager manager = android.app.WallpaperManager.getInstance(PermissionActivity.this);
                            // A failure to clear is swallowed so that setting the new live
                            // wallpaper still goes ahead.
                            try {
                                manager.clear();
                            } catch (Exception e) {
                            }
                        }
                        // Passes the request code that onActivityResult checks to record success.
                        WallpaperUtil.setLiveWallpaper(PermissionActivity.this,PermissionActivity.this,REQUEST_CODE_SET_WALLPAPER);
                        break;
                    case R.id.dialog_cancel_tv:
                        LiveWallpaperView.wallpapertype=1;
                        dialog.dismiss();
                        int type2= (int) SPUtil.get(PermissionActivity.this,"sp_setpic",0);
                        if (type2!=0){
                            android.app.WallpaperManager manager = android.app.WallpaperManager.getInstance(PermissionActivity.this);
                            try {
                                manager.clear();
                            } catch (Exception e) {
                            }
                        }
                        // Builds the gallery config and then opens the picker, possibly after a
                        // storage-permission prompt.
                        setwallpaper();
                        break;
                    case R.id.picdialog_close:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code counts only with RESULT_OK; a cancelled chooser leaves sp_setpic
        // unchanged, so the existing wallpaper is not cleared next time.
        if (requestCode==REQUEST_CODE_SET_WALLPAPER){
            if (resultCode==RESULT_OK){
                SPUtil.put(this,"sp_setpic",1);
            }
        }else if (requestCode==REQUEST_CODE_SELECT_SYSTEM_WALLPAPER){
            if (resultCode==RESULT_OK){
                SPUtil.put(this,"sp_setpic",1);
            }
        }
    }
    /**
     * Request codes matched in onActivityResult; 1 is handed to WallpaperUtil both from picDialog
     * and from the gallery callback.
     */
    private static final int REQUEST_CODE_SET_WALLPAPER = 1;
    private static final int REQUEST_CODE_SELECT_SYSTEM_WALLPAPER=2;
    private GalleryConfig mGalleryConfig;
    /**
     * Given to the gallery as its record of already-selected paths.
     */
    private List<String> mNavHeaderImgPaths = new ArrayList<>();
    /**
     * 设置自定义壁纸
     * */
    private void setwallpaper(){
        // The config must exist before initPermissions, since both the immediate open there and
        // the later open in onRequestPermissionsResult read mGalleryConfig.
        initGalleryConfig();
        initPermissions();
    }
    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(List<String> list) {
            // With single select the list holds the one chosen path; Glide decodes it to a bitmap
            // asynchronously, and only once it is ready is it stored for LiveWallpaperView and the
            // live wallpaper set.
            Glide.with(PermissionActivity.this).load(list.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    LiveWallpaperView.picbitmap=bitmap;
                    WallpaperUtil.setLiveWallpaper(PermissionActivity.this,PermissionActivity.this,REQUEST_CODE_SET_WALLPAPER);
                }
            });
        }
        @Override
        public void onCancel() {
        }
        @Override
        public void onFinish() {
        }
        @Override
        public void onError() {
        }
    };
    private void initGalleryConfig() {
        // Single image, no crop and no camera button; the picked path is delivered to
        // imgTakeListener.onSuccess.
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new MyGlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(imgTakeListener)        // 监听接口
                .pathList(mNavHeaderImgPaths)             // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .crop(false)                              // 是否裁剪
                .isShowCamera(false)                     // 是否显示相机按钮
                .filePath("/WanAn")          // 图片存放路径
                .build();
    }

    private void initPermissions() {
        // WRITE_EXTERNAL_STORAGE gates the gallery: when granted it opens at once, otherwise the
        // outcome depends on whether Android asks for a rationale.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            } else {
                // Request code 8 is the one matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            }
        } else {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 8) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as a denial and the gallery stays closed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
            }
        }
    }
}
