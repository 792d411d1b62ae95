/*
 * Shows a grid of twelve video animations and an on/off switch for an animation setting, and
 * starts VideoActivity with the chosen video's URI. initViews builds the meizis list from parallel
 * arrays, binds it to the grid and installs a click path that checks AppSplashActivity.isshowad
 * and the cached RetrofitHelper.membertype before calling animgo. animgo plays a bundled raw
 * video, or for entry 0 opens tipsDialog, whose system video picker returns to onActivityResult
 * with request code 1. onResume loads the switch state into animationtype from SPUtil, and onClick
 * flips and stores it, so onResume must run before the switch is tapped.
 */
package com.qualatro.moequest.module.qingxu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qualatro.moequest.adapter.AnimationGridAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.widget.MyGridView;
import com.msc.tasker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnimationFragment extends RxBaseFragment implements View.OnClickListener {
    MyGridView gridViewAni;
    ImageView animationIv;
    TextView instructionTv;
    TextView titleTv;
    /**
     * Switch state as last loaded or stored: "1" means on, and any other value, including the
     * empty default, means off.
     */
    String animationtype;
    /**
     * Grid entries in display order; animgo uses a grid position directly as an index into this
     * list.
     */
    private List<MeiziTu> meizis = new ArrayList<>();

    public static AnimationFragment newInstance() {
        return new AnimationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_animation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the icon matches the stored value, which onClick writes under
        // the same key.
        animationtype = (String) SPUtil.get(getActivity(), "sp_animation_charge_type", "");
        if ("1".equals(animationtype)) {
            animationIv.setImageResource(R.mipmap.switchon);
        } else {
            animationIv.setImageResource(R.mipmap.switchoff);
        }
    }

    @Override
    public void initViews() {
        // Caches the member type in the static RetrofitHelper.membertype only when isshowad is
        // nonzero; the grid click listener reads it only under that same condition, so the value
        // is loaded here before that read.
        if (AppSplashActivity.isshowad != 0) {
            RetrofitHelper.membertype = (String) SPUtil.get(getActivity(), "sp_member_type", "");
            if (RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2")) {

            } else if (RetrofitHelper.membertype.equals("3")) {

            }
        }
        titleTv.setText(R.string.menu_2);
        animationIv.setOnClickListener(this);
        instructionTv.setOnClickListener(this);
        String androidanim = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.androidanim;
        String androidanim1 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.androidanim1;
        String android0 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android0;
        String android1 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android1;
        String android2 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android2;
        String android3 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android3;
        String android4 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android4;
        String android5 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android5;
        String android6 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android6;
        String android7 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android7;
        String android8 = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android8;
        // Points at the same raw resource as android4; it fills slot 0, the custom entry, whose
        // click goes to the picker instead of this URI.
        String android4_copy = "android.resource://" + getActivity().getPackageName()
                + "/" + R.raw.android4;
        int[] image = new int[]{R.mipmap.animpic10, R.mipmap.jieri_1, R.mipmap.jieri_2,
                R.mipmap.animpic1, R.mipmap.animpic2, R.mipmap.animpic3, R.mipmap.animpic4
                , R.mipmap.animpic5, R.mipmap.animpic6, R.mipmap.animpic7,
                R.mipmap.animpic8, R.mipmap.animpic9};
        String[] title = new String[]{"自定义动画", "七夕告白", "告白", "太空人", "小宇宙", "有点累了",
                "回不去，曾经", "别碰我手机", "你的名字",
                "梦幻变化", "炫彩五星", "太空垂钓"};
        String[] uris = new String[]{android4_copy, androidanim, androidanim1, android0, android1,
                android2, android3, android4, android5,
                android6, android7, android8};
        // image, title and uris are parallel, with index i of each describing one grid cell, so
        // this loop, bounded by title.length, needs the other two arrays to be at least as long;
        // for example, i = 3 pairs animpic1 with the fourth title and android0.
        for (int i = 0; i < title.length; i++) {
            MeiziTu meiziTu = new MeiziTu();
            meiziTu.setGroupid(image[i]);
            meiziTu.setTitle(title[i]);
            meiziTu.setUrl(uris[i]);
            meizis.add(meiziTu);
        }

        AnimationGridAdapter aniadapter = new AnimationGridAdapter(meizis, getActivity());
        gridViewAni.setAdapter(aniadapter);
        gridViewAni.setFocusable(false);

        gridViewAni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With isshowad 0 or member type "1", "2" or "3", every item plays; otherwise
                // items 1 to 11 still play, and item 0 plays only if its preference holds today's
                // date or today equals a fixed date, else memberDialog2 is shown.
                if (AppSplashActivity.isshowad == 0) {
                    animgo(position);
                } else {
                    if (RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2")) {
                        animgo(position);
                    } else if (RetrofitHelper.membertype.equals("3")) {
                        animgo(position);
                    } else {
                        // The key is per position, so position 0 reads "sp_anim0"; the "0" default
                        // never matches a yyyy-MM-dd string, so a missing key falls through to the
                        // else branch.
                        if (((String) SPUtil.get(getActivity(), "sp_anim" + position, "0")).equals(getNowDate()) || getNowDate().equals("2021-11-15")) {
                            animgo(position);
                        } else {
                            if (position == 0) {
                                memberDialog2("sp_anim" + position);
                            } else {
                                animgo(position);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Position 0 is the custom entry and opens tipsDialog rather than a bundled video; any other
     * position starts VideoActivity with that entry's URI and "type" "0".
     */
    public void animgo(int position) {
        if (position == 0) {
            tipsDialog(0);
        } else {
            Intent aniintent = new Intent(getActivity(), VideoActivity.class);
            aniintent.putExtra("videourl", meizis.get(position).getUrl());
            aniintent.putExtra("type", "0");
            startActivity(aniintent);
        }
    }

    /**
     * Two-button dialog: next dismisses it and opens the system video picker, and cancel only
     * dismisses.
     */
    public void tipsDialog(int type) {
        ServiceDialog dialog = new ServiceDialog(getActivity(), R.layout.tips_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(final ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        // On API 23 and up, storage write permission is requested at runtime when
                        // missing; requestPermissions returns at once, so the picker below is
                        // launched without waiting for the user's answer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            }
                        }

                        Intent openAlbumIntent = new Intent();
                        openAlbumIntent.setType("video/*");
                        openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
                        // Request code 1 must match the case handled in onActivityResult.
                        startActivityForResult(openAlbumIntent, 1);

                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.animation_iv:
                // Toggling is refused with a toast while "sp_animation_charge" is empty or absent;
                // only the emptiness of that stored value is tested here.
                if (((String) SPUtil.get(getActivity(), "sp_animation_charge", "")).equals("")) {
                    Toast.makeText(getActivity(), "请先选择一个视频动画再开启", Toast.LENGTH_SHORT).show();
                } else {
                    // Any value other than "1" turns the switch on, so the first tap after the
                    // empty default stores "1".
                    if (animationtype.equals("1")) {
                        animationtype = "0";
                        animationIv.setImageResource(R.mipmap.switchoff);
                    } else {
                        animationtype = "1";
                        animationIv.setImageResource(R.mipmap.switchon);
                    }
                    // Persisted so the next onResume restores the same state.
                    SPUtil.put(getActivity(), "sp_animation_charge_type", animationtype);
                }
                break;
            case R.id.instruction_tv:
                // Opens EssayDetailActivity with a fixed article id and summary text as extras.
                Intent intent = new Intent(getActivity(), EssayDetailActivity.class);
                intent.putExtra("id", "136651");
                intent.putExtra("summary", "使用说明");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only a successful pick is handled; after a cancelled picker nothing is started.
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = data.getData();
                    Cursor returnCursor =
                            getActivity().getContentResolver().query(selectedImage, null, null, null, null);
                    if (returnCursor != null) {
                        returnCursor.moveToFirst();
                        returnCursor.close();
                    }
                    // The picked content URI is passed as a string in the same "videourl" extra,
                    // with the same "type" "0", that animgo uses for bundled videos.
                    String part = selectedImage.toString();
                    Intent aniintent1 = new Intent(getActivity(), VideoActivity.class);
                    aniintent1.putExtra("videourl", part);
                    aniintent1.putExtra("type", "0");
                    startActivity(aniintent1);

                }
                break;
            default:
                break;
        }
        // super runs for every request code, after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Member prompt: next dismisses it and opens MemberActivity, and the other two buttons only
     * dismiss.
     */
    public void memberDialog(String sptime) {
        ServiceDialog dialog = new ServiceDialog(getActivity(), R.layout.member_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_ad_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(final ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        Intent adintent = new Intent(getActivity(), MemberActivity.class);
                        startActivity(adintent);
                        break;
                    case R.id.dialog_ad_tv:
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

    /**
     * Same three buttons and behaviour as memberDialog but with member_dialog_layout2; the grid
     * listener calls it with the "sp_anim<position>" key when item 0 is locked.
     */
    public void memberDialog2(String sptime) {
        ServiceDialog dialog = new ServiceDialog(getActivity(), R.layout.member_dialog_layout2,
                new int[]{R.id.dialog_next_tv, R.id.dialog_ad_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(final ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        Intent adintent = new Intent(getActivity(), MemberActivity.class);
                        startActivity(adintent);
                        break;
                    case R.id.dialog_ad_tv:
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

    /**
     * Today's date as yyyy-MM-dd in the device's default time zone and locale; it is compared as a
     * string with the per-item preference values and with the fixed date.
     */
    public String getNowDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }

}
