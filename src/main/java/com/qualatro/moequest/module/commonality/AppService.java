/*
 * Registers one receiver on creation for battery-changed, power-connected and power-disconnected
 * broadcasts, and removes it on destruction. Each battery-changed reading becomes display strings
 * in public static fields, followed by a broadcast so a screen can reread them. Tones come from
 * SPUtil per slot key, each gated by a matching "_type" key equal to "1". They play through the
 * single MediaService created in onCreate and closed in onDestroy.
 */
package com.qualatro.moequest.module.commonality;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.qingxu.AudioActivity;
import com.qualatro.moequest.module.qingxu.VideoActivity;
import com.qualatro.moequest.utils.SPUtil;

/**
 * Follows the battery: keeps its readings for the battery tab, and on power connected, battery
 * full and power disconnected plays the tone stored for that slot when its switch is on. On
 * power connected it also opens the charging animation when that is on, and on disconnect closes
 * it.
 */
public class AppService extends Service {

    /**
     * Latest readings as display strings, static so any component in the process can read them;
     * they stay empty until the first battery-changed broadcast.
     */
    public static String healthStr = "";
    public static String levelStr = "";
    public static String temperatureStr = "";
    public static String batteryVoltStr = "";
    public static String statusStr = "";
    public static String batteryTechnologyDescript = "";
    public static String pluggedStr = "";

    private MediaService mediaService;
    /**
     * Status from the previous broadcast; starting at unknown means the first reading can never
     * count as a charging-to-full change.
     */
    private int lastStatus = BatteryManager.BATTERY_STATUS_UNKNOWN;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                readBattery(intent);
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                playTone("sp_tone_insert");
                // Only an exact "1" opens the animation; the video extra is the stored address, or
                // empty if none is saved.
                if ("1".equals(SPUtil.get(AppService.this, "sp_animation_charge_type", ""))) {
                    Intent video = new Intent(AppService.this, VideoActivity.class);
                    video.putExtra("videourl", (String) SPUtil.get(AppService.this, "sp_animation_charge", ""));
                    video.putExtra("type", "1");
                    // Required when starting an activity from a Service, which has no task of its
                    // own.
                    video.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(video);
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                playTone("sp_tone_pull");
                // Sent on every disconnect, whether or not an animation was opened.
                sendBroadcast(new Intent("com.msc.tasker.videoactivity"));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaService = new MediaService();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(batteryReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistering before closing the media keeps a late broadcast from reaching playTone
        // afterwards.
        unregisterReceiver(batteryReceiver);
        mediaService.closeMedia();
        super.onDestroy();
    }

    private void readBattery(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        healthStr = health(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        // Level 45 on scale 50 gives 45*100/50 = 90%; a scale of zero or less keeps the raw level,
        // which avoids division by zero.
        levelStr = (scale > 0 ? level * 100 / scale : level) + "%";
        // Temperature arrives in tenths of a degree and voltage in millivolts: 312 gives 31.2°C,
        // and 4123 gives 4.123V.
        temperatureStr = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0 + "°C";
        batteryVoltStr = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0 + "V";
        statusStr = status(status);
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        batteryTechnologyDescript = technology == null ? "未知" : technology;
        pluggedStr = plugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
        // Fires only on the change itself: later full readings find lastStatus already full, so
        // the tone plays once each time charging reaches full.
        if (status == BatteryManager.BATTERY_STATUS_FULL && lastStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
            playTone("sp_tone_full");
        }
        lastStatus = status;
        // Sent after every update, including ones that change nothing shown.
        sendBroadcast(new Intent("com.qualatro.moequest.module.qingxu.BatteryFragment"));
    }

    /** Plays the slot's tone, as the tone tab previews one, when the slot's switch is on. */
    private void playTone(String slot) {
        // The switch key is the slot plus "_type", for example sp_tone_full_type; a missing or any
        // other value skips playback.
        if ("1".equals(SPUtil.get(this, slot + "_type", ""))) {
            // The slot's stored address goes into the shared static AudioActivity.mediaurl before
            // prepare and play are called.
            AudioActivity.mediaurl = (String) SPUtil.get(this, slot, "");
            mediaService.prepareMusic();
            mediaService.playMusic();
        }
    }

    /**
     * Any health code not listed, including unknown, maps to the fallback label, as status() and
     * plugged() do for their codes.
     */
    private static String health(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "良好";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "过热";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "损坏";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "电压过高";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "故障";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "过冷";
            default:
                return "未知";
        }
    }

    private static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "充电中";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "放电中";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "未充电";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "已充满";
            default:
                return "未知";
        }
    }

    private static String plugged(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "交流电源";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "无线充电";
            default:
                return "未接电源";
        }
    }
}
