/*
 * Shows a screen of tone grids and three on/off switches, and lets the user preview a tone, assign
 * it to one of three slots (insert, full, pull) and turn each slot on or off. initViews reads the
 * saved switch states into static fields, builds seven grids from parallel icon, title and URL
 * arrays, and sends each grid tap to toneDialog with that item's URL. toneDialog previews through
 * one shared MediaService and, when a slot is chosen, saves the URL and the switch state "1"
 * through SPUtil. A switch in onClick can only be toggled once a URL is saved for its slot, and
 * onActivityResult sends a picked audio file through the same toneDialog. The view fields must be
 * bound before initViews runs, since it uses every one of them without null checks.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.qualatro.moequest.adapter.ToneGridAdapter;
import com.qualatro.moequest.adapter.ToneGridAdapter0;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.widget.MyGridView;
import com.msc.tasker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToneFragment extends RxBaseFragment implements View.OnClickListener {

    /**
     * Each view field here is assigned by ToneFragment$$ViewBinder.bind and reset to null by its
     * unbind, so these views are usable only between those two calls.
     */
    @Bind(R.id.gridview_tone_jieri)
    MyGridView gridViewToneJieri;
    @Bind(R.id.gridview_tone1)
    MyGridView gridViewTone1;
    @Bind(R.id.gridview_tone2)
    MyGridView gridViewTone2;
    @Bind(R.id.gridview_tone3)
    MyGridView gridViewTone3;
    @Bind(R.id.gridview_tone4)
    MyGridView gridViewTone4;
    @Bind(R.id.gridview_tone5)
    MyGridView gridViewTone5;
    @Bind(R.id.gridview_tone6)
    MyGridView gridViewTone6;
    @Bind(R.id.custom_ll)
    LinearLayout custom_ll;
    @Bind(R.id.insert_iv)
    ImageView insertIV;
    @Bind(R.id.full_iv)
    ImageView fullIV;
    @Bind(R.id.pull_iv)
    ImageView pullIV;
    @Bind(R.id.lock_iv)
    ImageView lock_iv;
    @Bind(R.id.vip_iv)
    ImageView vipIv;
    @Bind(R.id.book_iv)
    ImageView bookIv;
    @Bind(R.id.messageinfo_ll)
    LinearLayout messageinfo_ll;
    @Bind(R.id.instruction_tv)
    TextView instruction_tv;
    @Bind(R.id.jieri_ll)
    LinearLayout jieri_ll;

    /**
     * Switch states for the three slots, held as strings: only "1" means on, and anything else,
     * including the empty default, means off. They are static, so every ToneFragment instance
     * shares them. initViews loads them from SPUtil, onClick flips them and toneDialog sets them
     * to "1", and each change is also written back to SPUtil.
     */
    public static String inserttype;
    public static String fulltype;
    public static String pulltype;

    Intent mediaServiceIntent;
    /**
     * The single preview player. initViews creates it if absent, toneDialog's buttons drive it,
     * and onDestroy closes it.
     */
    private MediaService mediaService;

    /**
     * One list per grid. The adapter shows the list and the grid's click listener indexes the same
     * list by position, so a tapped position maps straight back to the entry shown there.
     */
    private List<MeiziTu> meizisjieri = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis1 = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis2 = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis3 = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis4 = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis5 = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis6 = new ArrayList<MeiziTu>();

    /**
     * The fragment takes no arguments, so all its state comes from SPUtil and static fields read
     * in initViews.
     */
    public static ToneFragment newInstance() {
        return new ToneFragment();
    }

    /**
     * The view binder looks up its ids in this layout, and each required id must exist in it or
     * binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tone;
    }

    /**
     * Runs on each view build. It sets visibility from the AppSplashActivity flags, loads the
     * switch states, makes this fragment the click listener for eight views and fills the seven
     * grids. Because the lists are cleared first and the MediaService is kept, a second call
     * rebuilds the grids without duplicate entries or a second player.
     */
    @Override
    public void initViews() {
        // A member value of 0 hides both the lock and vip icons; any other value shows them. vipIv
        // still gets a click listener below, but it can only be clicked while visible.
        if (AppSplashActivity.member==0){
            lock_iv.setVisibility(View.GONE);
            vipIv.setVisibility(View.GONE);
        }else {
            lock_iv.setVisibility(View.VISIBLE);
            vipIv.setVisibility(View.VISIBLE);
        }
        if (AppSplashActivity.isshowad!=0){
            // membertype is loaded only when isshowad is not 0. notipsDialog and tipsDialog
            // compare it only under that same condition, so on this screen they read the value
            // loaded here.
            RetrofitHelper.membertype = (String) SPUtil.get(getActivity(), "sp_member_type", "");
            if (RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2")
                    || RetrofitHelper.membertype.equals("3")) {
                //会员
            }
        }
        // Only a jieri value of exactly 1 shows the festival row; 0 or any other value hides it.
        if (AppSplashActivity.jieri==1){
            jieri_ll.setVisibility(View.VISIBLE);
        }else {
            jieri_ll.setVisibility(View.GONE);
        }
        // One MediaService for the fragment's life: a rebuilt view keeps it, and onDestroy closes it.
        if (mediaService == null) {
            mediaService=new MediaService();
        }
        // The defaults are empty strings, so a slot that was never saved reads as off. onClick
        // later calls equals on these statics, so they must be loaded here before any switch is
        // tapped.
        inserttype = (String) SPUtil.get(getActivity(), "sp_tone_insert_type", "");
        fulltype = (String) SPUtil.get(getActivity(), "sp_tone_full_type", "");
        pulltype = (String) SPUtil.get(getActivity(), "sp_tone_pull_type", "");
        // Calling "1".equals(...) means a null from storage also counts as off instead of
        // throwing.
        if ("1".equals(inserttype)) {
            insertIV.setImageResource(R.mipmap.switchon);
        } else {
            insertIV.setImageResource(R.mipmap.switchoff);
        }
        if ("1".equals(fulltype)) {
            fullIV.setImageResource(R.mipmap.switchon);
        } else {
            fullIV.setImageResource(R.mipmap.switchoff);
        }
        if ("1".equals(pulltype)) {
            pullIV.setImageResource(R.mipmap.switchon);
        } else {
            pullIV.setImageResource(R.mipmap.switchoff);
        }

        // All eight views share this fragment as their listener, and onClick tells them apart by
        // view id.
        insertIV.setOnClickListener(this);
        fullIV.setOnClickListener(this);
        pullIV.setOnClickListener(this);
        custom_ll.setOnClickListener(this);
        vipIv.setOnClickListener(this);
        bookIv.setOnClickListener(this);
        messageinfo_ll.setOnClickListener(this);
        instruction_tv.setOnClickListener(this);

        // A rebuilt view fills the grids again, so the lists start empty.
        meizisjieri.clear();
        meizis1.clear();
        meizis2.clear();
        meizis3.clear();
        meizis4.clear();
        meizis5.clear();
        meizis6.clear();
        //節日
        {
            // icons, titles and urls are parallel arrays. Entry i of each forms one MeiziTu, with
            // the icon resource stored through setGroupid. The loop runs titles.length times, so
            // icons or urls shorter than titles would throw ArrayIndexOutOfBoundsException, and
            // extra entries beyond that length would be ignored. Each array here has four entries.
            int[]  icons ={R.mipmap.jieri1, R.mipmap.jieri2, R.mipmap.jieri3, R.mipmap.jieri4};
            String[] titles={"我", "很", "爱", "你"};
            String[] urls={"https://media.example/tasker/jieri1.mp3",
                    "http://media.example/tasker/jieri2.mp3",
                    "http://media.example/tasker/jieri3.mp3",
                    "http://media.example/tasker/tone7.mp3"};
            for (int i = 0; i < titles.length; i++) {
                MeiziTu meiziTu = new MeiziTu();
                meiziTu.setGroupid(icons[i]);
                meiziTu.setTitle(titles[i]);
                meiziTu.setUrl(urls[i]);
                meizisjieri.add(meiziTu);
            }
            // The festival grid uses ToneGridAdapter0, while the other six grids use
            // ToneGridAdapter.
            ToneGridAdapter0 gridAdapter = new ToneGridAdapter0(meizisjieri, getActivity());
            gridViewToneJieri.setAdapter(gridAdapter);
            gridViewToneJieri.setFocusable(false);
            gridViewToneJieri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The fourth cell (position 3) opens ContactActivity with type "jieri" instead
                    // of a preview. Positions 0 to 2 open the tone dialog with their own URL.
                    if (position == 3){
                        Intent intent=new Intent(getActivity(),ContactActivity.class);
                        intent.putExtra("type","jieri");
                        startActivity(intent);
                    }else {
                        toneDialog(meizisjieri.get(position).getUrl());
                    }
                }
            });
        }
        {
            // Eleven entries in each array. A tap passes the tapped entry's URL to toneDialog, so
            // the URL, not the title, is what gets previewed and saved for a slot.
            int[] icons = {R.mipmap.toneicon1, R.mipmap.toneicon2, R.mipmap.toneicon3, R.mipmap.toneicon4, R.mipmap.toneicon5, R.mipmap.toneicon6, R.mipmap.toneicon7, R.mipmap.toneicon8, R.mipmap.toneicon9, R.mipmap.toneicon10, R.mipmap.toneicon11};
            String[] titles = {"微笑", "时空", "最亮的星", "幻昼", "告白", "星河", "Last", "The Truth", "Somewhere", "My Soul", "Wind Hill"};
            String[] urls = {"http://media.example/tasker/tone1.mp3", "http://media.example/tasker/tone2.mp3", "http://media.example/tasker/tone11.mp3", "http://media.example/tasker/tone7.mp3", "http://media.example/tasker/tone5.mp3", "http://media.example/tasker/tone6.mp3", "http://media.example/tasker/tone4.mp3", "http://media.example/tasker/tone8.mp3", "http://media.example/tasker/tone9.mp3", "http://media.example/tasker/tone10.mp3", "http://media.example/tasker/tone12.mp3"};
            for (int i = 0; i < titles.length; i++) {
                MeiziTu meiziTu = new MeiziTu();
                meiziTu.setGroupid(icons[i]);
                meiziTu.setTitle(titles[i]);
                meiziTu.setUrl(urls[i]);
                meizis1.add(meiziTu);
            }
            ToneGridAdapter gridAdapter = new ToneGridAdapter(meizis1, getActivity());
            gridViewTone1.setAdapter(gridAdapter);
            gridViewTone1.setFocusable(false);
            gridViewTone1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toneDialog(meizis1.get(position).getUrl());
                }
            });
        }
        {
            // Ten entries, built and wired the same way as the block above; the three arrays must
            // stay the same length.
            int[] icons = {R.mipmap.tone2icon1, R.mipmap.tone2icon2, R.mipmap.tone2icon3, R.mipmap.tone2icon4, R.mipmap.tone2icon5, R.mipmap.tone2icon6, R.mipmap.tone2icon7, R.mipmap.tone2icon8, R.mipmap.tone2icon9, R.mipmap.tone2icon10};
            String[] titles = {"人在塔在", "屠杀", "我的大刀", "敌军", "我的剑", "手雷声", "步枪声", "冲锋枪声", "走了走了", "等我一下"};
            String[] urls = {"http://media.example/tasker/tone2url1.mp3", "http://media.example/tasker/tone2url2.mp3", "http://media.example/tasker/tone2url3.mp3", "http://media.example/tasker/tone2url4.mp3", "http://media.example/tasker/tone2url5.mp3", "http://media.example/tasker/tone2url6.mp3", "http://media.example/tasker/tone2url7.mp3", "http://media.example/tasker/tone2url8.mp3", "http://media.example/tasker/tone2url9.mp3", "http://media.example/tasker/tone2url10.mp3"};

            for (int i = 0; i < titles.length; i++) {
                MeiziTu meiziTu = new MeiziTu();
                meiziTu.setGroupid(icons[i]);
                meiziTu.setTitle(titles[i]);
                meiziTu.setUrl(urls[i]);
                meizis2.add(meiziTu);
            }
            ToneGridAdapter gridAdapter = new ToneGridAdapter(meizis2, getActivity());
            gridViewTone2.setAdapter(gridAdapter);
            gridViewTone2.setFocusable(false);
            gridViewTone2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toneDialog(meizis2.get(position).getUrl());
                }
            });

        }
        {
            // Eight entries, same pattern. The urls array fixes what each cell plays, so
            // reordering one array without the others would pair titles with the wrong sound.
            int[]  icons={R.mipmap.tone3icon1, R.mipmap.tone3icon2, R.mipmap.tone3icon3, R.mipmap.tone3icon4, R.mipmap.tone3icon5, R.mipmap.tone3icon6, R.mipmap.tone3icon7, R.mipmap.tone3icon8};
            String[] titles={"我不要", "办不到", "不喜欢风", "怎么了", "有男友吗", "求你", "小声点", "生气了吧"};
            String[] urls={"http://media.example/tasker/tone3url1.mp3", "http://media.example/tasker/tone3url2.mp3", "http://media.example/tasker/tone3url3.mp3", "http://media.example/tasker/tone3url4.mp3", "http://media.example/tasker/tone3url5.mp3", "http://media.example/tasker/tone3url6.mp3", "http://media.example/tasker/tone3url7.mp3", "http://media.example/tasker/tone3url8.mp3"};

            for (int i = 0; i < titles.length; i++) {
                MeiziTu meiziTu = new MeiziTu();
                meiziTu.setGroupid(icons[i]);
                meiziTu.setTitle(titles[i]);
                meiziTu.setUrl(urls[i]);
                meizis3.add(meiziTu);
            }
            ToneGridAdapter gridAdapter = new ToneGridAdapter(meizis3, getActivity());
            gridViewTone3.setAdapter(gridAdapter);
            gridViewTone3.setFocusable(false);
            gridViewTone3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toneDialog(meizis3.get(position).getUrl());
                }
            });
        }
        {
            int[]  icons={R.mipmap.tone4icon1, R.mipmap.tone4icon2, R.mipmap.tone4icon3, R.mipmap.tone4icon4, R.mipmap.tone4icon5, R.mipmap.tone4icon6, R.mipmap.tone4icon7, R.mipmap.tone4icon8};
            String[] titles={"我爱你", "不准", "晚安", "不理我", "睡觉吧", "永远对的", "深深爱你", "想你"};
            String[] urls={"http://media.example/tasker/tone4url1.mp3", "http://media.example/tasker/tone4url2.mp3", "http://media.example/tasker/tone4url3.mp3", "http://media.example/tasker/tone4url4.mp3", "http://media.example/tasker/tone4url5.mp3", "http://media.example/tasker/tone4url6.mp3", "http://media.example/tasker/tone4url7.mp3", "http://media.example/tasker/tone4url8.mp3"};
            for (int i = 0; i < titles.length; i++) {
                MeiziTu meiziTu = new MeiziTu();
                meiziTu.setGroupid(icons[i]);
                meiziTu.setTitle(titles[i]);
                meiziTu.setUrl(urls[i]);
                meizis4.add(meiziTu);
            }
            ToneGridAdapter gridAdapter = new ToneGridAdapter(meizis4, getActivity());
            gridViewTone4.setAdapter(gridAdapter);
            gridViewTone4.setFocusable(false);
            gridViewTone4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toneDialog(meizis4.get(position).getUrl());
                }
            });
        }
        {
            // The trailing commas in these initializers add no element, so each array still has
            // seven entries and the loop on the urls line runs seven times.
            int[]  icons={R.mipmap.tone5icon1, R.mipmap.tone5icon2, R.mipmap.tone5icon3, R.mipmap.tone5icon4, R.mipmap.tone5icon5, R.mipmap.tone5icon6, R.mipmap.tone5icon7,};
            String[] titles={"358团", "扯淡", "意大利炮", "真是天才", "八戒", "动物世界", "惬意",};
            String[] urls={"http://media.example/tasker/tone5url1.mp3", "http://media.example/tasker/tone5url2.mp3", "http://media.example/tasker/tone5url3.mp3", "http://media.example/tasker/tone5url4.mp3", "http://media.example/tasker/tone5url5.mp3", "http://media.example/tasker/tone5url6.mp3", "http://media.example/tasker/tone5url7.mp3",}; for (int i = 0; i < titles.length; i++) {
                MeiziTu meiziTu = new MeiziTu();
                meiziTu.setGroupid(icons[i]);
                meiziTu.setTitle(titles[i]);
                meiziTu.setUrl(urls[i]);
                meizis5.add(meiziTu);
            }
            ToneGridAdapter gridAdapter = new ToneGridAdapter(meizis5, getActivity());
            gridViewTone5.setAdapter(gridAdapter);
            gridViewTone5.setFocusable(false);
            gridViewTone5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toneDialog(meizis5.get(position).getUrl());
                }
            });
        }
        {
            int[]  icons={R.mipmap.tone6icon1, R.mipmap.tone6icon2, R.mipmap.tone6icon3, R.mipmap.tone6icon4, R.mipmap.tone6icon5, R.mipmap.tone6icon6};
            // Trailing commas again add nothing here, leaving six entries in each array.
            String[] titles={"马云", "杰伦", "广权", "红雷", "志玲", "宝强",};
            String[] urls={"http://media.example/tasker/tone6url1.mp3", "http://media.example/tasker/tone6url2.mp3", "http://media.example/tasker/tone6url3.mp3", "http://media.example/tasker/tone6url4.mp3", "http://media.example/tasker/tone6url5.mp3", "http://media.example/tasker/tone6url6.mp3",};
            for (int i = 0; i < titles.length; i++) {
                MeiziTu meiziTu = new MeiziTu();
                meiziTu.setGroupid(icons[i]);
                meiziTu.setTitle(titles[i]);
                meiziTu.setUrl(urls[i]);
                meizis6.add(meiziTu);
            }
            ToneGridAdapter gridAdapter = new ToneGridAdapter(meizis6, getActivity());
            gridViewTone6.setAdapter(gridAdapter);
            gridViewTone6.setFocusable(false);
            gridViewTone6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toneDialog(meizis6.get(position).getUrl());
                }
            });
        }

    }

    /**
     * Handles, by view id, the eight views registered in initViews. The three switch cases share
     * one rule: a slot can be toggled only after toneDialog has saved a URL under its key
     * (sp_tone_insert, sp_tone_full or sp_tone_pull). With an empty saved value, a toast is shown
     * and nothing changes; otherwise the static state flips, the icon follows and the new state is
     * saved.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insert_iv:
                if (((String) SPUtil.get(getActivity(), "sp_tone_insert", "")).equals("")) {
                    Toast.makeText(getActivity(), "请先选择一个提示音再开启", Toast.LENGTH_SHORT).show();
                } else {
                    // equals runs on the static loaded in initViews. For example, the empty
                    // default flips to "1" and is saved as "1", and the next tap turns "1" into
                    // "0".
                    if (inserttype.equals("1")) {
                        inserttype = "0";
                        insertIV.setImageResource(R.mipmap.switchoff);
                    } else {
                        inserttype = "1";
                        insertIV.setImageResource(R.mipmap.switchon);
                    }
                    // Writing on every toggle lets the next initViews, in this or a later
                    // instance, restore the same switch image.
                    SPUtil.put(getActivity(), "sp_tone_insert_type", inserttype);
                }

                break;
            case R.id.full_iv:
                if (((String) SPUtil.get(getActivity(), "sp_tone_full", "")).equals("")) {
                    Toast.makeText(getActivity(), "请先选择一个提示音再开启", Toast.LENGTH_SHORT).show();
                } else {
                    if (fulltype.equals("1")) {
                        fulltype = "0";
                        fullIV.setImageResource(R.mipmap.switchoff);
                    } else {
                        fulltype = "1";
                        fullIV.setImageResource(R.mipmap.switchon);
                    }
                    SPUtil.put(getActivity(), "sp_tone_full_type", fulltype);
                }
                break;
            case R.id.pull_iv:
                if (((String) SPUtil.get(getActivity(), "sp_tone_pull", "")).equals("")) {
                    Toast.makeText(getActivity(), "请先选择一个提示音再开启", Toast.LENGTH_SHORT).show();
                } else {
                    if (pulltype.equals("1")) {
                        pulltype = "0";
                        pullIV.setImageResource(R.mipmap.switchoff);
                    } else {
                        pulltype = "1";
                        pullIV.setImageResource(R.mipmap.switchon);
                    }
                    SPUtil.put(getActivity(), "sp_tone_pull_type", pulltype);
                }
                break;
            // The custom tone entry first shows the tips dialog, which can lead on to picking an
            // audio file.
            case R.id.custom_ll:
                tipsDialog(0);
                break;
            case R.id.vip_iv:
                // vipIv and both member dialogs all lead to MemberActivity.
                Intent memberIntent=new Intent(getActivity(), MemberActivity.class);
                startActivity(memberIntent);
                break;
            case R.id.book_iv:
                Intent bookIntent=new Intent(getActivity(),EssayDetailActivity.class);
                bookIntent.putExtra("id","142661");
                bookIntent.putExtra("summary", "问题答疑");
                startActivity(bookIntent);
                break;
            case R.id.messageinfo_ll:
                // ContactActivity gets type "message" from here and "jieri" from the festival
                // grid, so it receives one of these two values from this fragment.
                Intent messageIntent=new Intent(getActivity(),ContactActivity.class);
                messageIntent.putExtra("type","message");
                startActivity(messageIntent);
                break;
            case R.id.instruction_tv:
                Intent permissionIntent=new Intent(getActivity(),PermissionActivity.class);
                startActivity(permissionIntent);
                break;
        }
    }

    /**
     * Both buttons only dismiss the dialog.
     */
    public void lockDialog() {
        ServiceDialog serviceDialog = new ServiceDialog(getActivity(), R.layout.lock_dialog_layout,
                new int[]{R.id.dialog_cancel_tv, R.id.dialog_next_tv}, false
        );
        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        break;
                }
            }
        });
        serviceDialog.show();
    }

    /**
     * The shared preview-and-assign dialog for one URL or file path; grid taps and
     * onActivityResult both end here. The listener captures audioUrl, so each dialog acts on the
     * tone it was opened for.
     */
    public void toneDialog(final String audioUrl) {

        // Each id in this array has a matching case in the listener below.
        ServiceDialog serviceDialog = new ServiceDialog(getActivity(), R.layout.tone_dialog_layout,
                new int[]{R.id.dialog_cancel_tv, R.id.dialog_next_tv, R.id.tone_setting1, R.id.tone_setting2,
                        R.id.tone_setting3},
                false
        );


        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(final ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    // Closing also pauses, so a running preview does not continue after the dialog
                    // is gone.
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        mediaService.pauseMusic();
                        break;
                    case R.id.dialog_next_tv:
                        // prepareMusic and playMusic take no URL; the only value passed is the
                        // static AudioActivity.mediaurl, which is set before prepareMusic. The
                        // dialog stays open, so the user can assign the tone after hearing it.
                        AudioActivity.mediaurl = audioUrl;
                        mediaService.prepareMusic();
                        mediaService.playMusic();
                        break;
                    // Each setting case saves the URL under its slot key, turns that slot on both
                    // in storage and in the static, updates the icon and stops the preview. Saving
                    // the URL is what later lets onClick toggle this slot.
                    case R.id.tone_setting1:
                        SPUtil.put(getActivity(), "sp_tone_insert", audioUrl);
                        insertIV.setImageResource(R.mipmap.switchon);
                        dialog.dismiss();
                        Toast.makeText(getActivity(), R.string.tone_item12, Toast.LENGTH_SHORT).show();
                        SPUtil.put(getActivity(), "sp_tone_insert_type", "1");
                        inserttype = "1";
                        mediaService.pauseMusic();
                        break;
                    case R.id.tone_setting2:
                        SPUtil.put(getActivity(), "sp_tone_full", audioUrl);
                        fullIV.setImageResource(R.mipmap.switchon);
                        dialog.dismiss();
                        Toast.makeText(getActivity(), R.string.tone_item13, Toast.LENGTH_SHORT).show();
                        SPUtil.put(getActivity(), "sp_tone_full_type", "1");
                        fulltype = "1";
                        mediaService.pauseMusic();
                        break;
                    case R.id.tone_setting3:
                        SPUtil.put(getActivity(), "sp_tone_pull", audioUrl);
                        pullIV.setImageResource(R.mipmap.switchon);
                        dialog.dismiss();
                        Toast.makeText(getActivity(), R.string.tone_item14, Toast.LENGTH_SHORT).show();
                        SPUtil.put(getActivity(), "sp_tone_pull_type", "1");
                        pulltype = "1";
                        mediaService.pauseMusic();
                        break;
                }
            }
        });
        serviceDialog.show();
    }

    /**
     * Request code 2 matches the audio picker started by notipsDialog and tipsDialog; any other
     * code, or a cancelled pick, goes straight to super. FileUtils turns the picked content URI
     * into a file path, which opens in toneDialog. A picked file is therefore previewed and
     * assigned exactly like a grid tone, with the path stored in place of a URL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            cursor.close();
            String path = FileUtils.getFilePathByUri(uri, getActivity());
            toneDialog(path);
        }

        // super runs for every result, whether it was handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only dialog_next_tv leads anywhere, to MemberActivity; the ad and cancel buttons just
     * dismiss.
     */
    public void memberDialog(final String flag) {
        ServiceDialog serviceDialog = new ServiceDialog(getActivity(), R.layout.member_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_ad_tv, R.id.dialog_cancel_tv}, false
        );

        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(final ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        Intent intent=new Intent(getActivity(), MemberActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_ad_tv:
                        dialog.dismiss();
                        break;

                }
            }
        });
        serviceDialog.show();
    }

    /**
     * Same buttons and behaviour as memberDialog, but with member_dialog_layout2. notipsDialog and
     * tipsDialog show this one when membertype is not "1", "2" or "3".
     */
    public void memberDialog2(final String flag) {
        ServiceDialog serviceDialog = new ServiceDialog(getActivity(), R.layout.member_dialog_layout2,
                new int[]{R.id.dialog_next_tv, R.id.dialog_ad_tv, R.id.dialog_cancel_tv}, false
        );

        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(final ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        Intent intent=new Intent(getActivity(), MemberActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_ad_tv:
                        dialog.dismiss();
                        break;

                }
            }
        });
        serviceDialog.show();
    }

    /**
     * Either starts picking a custom audio file or shows memberDialog2. With isshowad 0 the picker
     * opens directly. Otherwise a membertype of "1", "2" or "3" opens the picker, and any other
     * value, such as the empty default, shows memberDialog2. The same three-way rule is repeated
     * inside tipsDialog, so the two must be changed together.
     */
    public void notipsDialog() {
        if (AppSplashActivity.isshowad == 0){
            // Runtime permission checks apply from API 23 (M) upward, and below that the manifest
            // grant is enough. requestPermissions returns at once, so the picker below starts in
            // the same step without waiting for the user's answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (i != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
            Intent intent = new Intent();

            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 2);
        }else if (!RetrofitHelper.membertype.equals("1") && !RetrofitHelper.membertype.equals("2")
                && !RetrofitHelper.membertype.equals("3")) {
            //非会员
            memberDialog2("sp_first_tonead");
        } else {
            //会员
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (i != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
            Intent intent = new Intent();

            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 2);
        }
    }
    /**
     * Shows the tips dialog. Its next button follows the same branches as notipsDialog (open the
     * picker directly, show memberDialog2, or check permission and then open the picker), and
     * cancel just dismisses.
     */
    public void tipsDialog(int i) {
        ServiceDialog serviceDialog = new ServiceDialog(getActivity(), R.layout.tips_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv}, false
        );

        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(final ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        // The dialog is dismissed before branching, so it is gone whether the
                        // picker or memberDialog2 follows.
                        if (AppSplashActivity.isshowad==0){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (i != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                            }
                            Intent intent = new Intent();

                            intent.setType("audio/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 2);
                        }else if (!RetrofitHelper.membertype.equals("1") && !RetrofitHelper.membertype.equals("2")
                                && !RetrofitHelper.membertype.equals("3")) {
                            //非会员
                            memberDialog2("sp_first_tonead");
                        } else {
                            //会员
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (i != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                            }
                            Intent intent = new Intent();

                            intent.setType("audio/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;

                }
            }
        });
        serviceDialog.show();
    }

    /**
     * Releases the preview player when the fragment itself is destroyed, not when only its view
     * is, which matches initViews keeping one MediaService across view rebuilds. Any exception
     * from closeMedia is caught and dropped, including the one from a null mediaService if
     * initViews never ran, so destruction still completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mediaService.closeMedia();
        }catch (Exception e){

        }
    }

    /**
     * Formats the current time in the device's default time zone as zero-padded year-month-day, so
     * the fifth of March gives a string ending in -03-05. A new SimpleDateFormat is made on each
     * call because that class is not thread-safe to share.
     */
    public String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }
}
