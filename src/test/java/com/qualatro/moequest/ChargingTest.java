/*
 * Robolectric tests of the charging features. Each test launches the app so AppService runs,
 * stores tone and animation slots through SPUtil, and sends power or battery broadcasts. It then
 * checks what the service's media player plays and which activity opens. broadcast idles the main
 * looper after sending, so receivers have run before any assertion, and player reaches the
 * MediaService that AppService holds.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.AppService;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.qingxu.BatteryFragment;
import com.qualatro.moequest.module.qingxu.VideoActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.tasker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    /**
     * Three distinct tone sources, so assertPlaying can tell which slot played.
     */
    private static final String INSERT = "http://media.example/tasker/tone1.mp3";
    private static final String PULL = "http://media.example/tasker/tone2.mp3";
    private static final String FULL = "http://media.example/tasker/tone3.mp3";

    private Application app;
    private AppService service;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AppSplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Keeps the running AppService; player() reads its media service from it.
        service = ShadowHostContext.running(AppService.class);
        // Drops the splash screen's own start of the main screen, so getNextStartedActivity later
        // sees only what the charging events open.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void batteryTabShowsTheReadings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_battery).performClick();
        // A charging status with the readings from battery(): level 57 of 100 shows as 57%,
        // temperature 305 as 30.5°C and voltage 4200 as 4.2V.
        broadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));

        // The battery tab is the third fragment in the manager's list.
        View tab = main.getFragmentManager().getFragments().get(2).getView();
        String[] shown = {"良好", "57%", "30.5°C", "4.2V", "充电中", "良好", "Li-ion", "USB"};
        int[] ids = {R.id.health1_tv, R.id.health2_tv, R.id.health3_tv, R.id.health4_tv, R.id.health5_tv,
                R.id.health6_tv, R.id.health7_tv, R.id.health8_tv};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) tab.findViewById(ids[i])).getText().toString());
        }
        tab.findViewById(R.id.health_tips_ll).performClick();
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayDetailActivity.class.getName(), tips.getComponent().getClassName());
        // The tips row opens a fixed essay by id.
        assertEquals("136330", tips.getStringExtra("id"));
    }

    @Test
    public void aRebuiltBatteryTabListensOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment battery = main.getFragmentManager().getFragments().get(2);
        // Detaching the tab must drop its receiver for the refresh action named after
        // BatteryFragment, and attaching again must add exactly one, so rebuilding its view never
        // stacks listeners.
        main.getFragmentManager().beginTransaction().detach(battery).commitNow();
        Intent refresh = new Intent(BatteryFragment.class.getName());
        assertEquals(0, shadowOf(app).getReceiversForIntent(refresh).size());
        main.getFragmentManager().beginTransaction().attach(battery).commitNow();
        assertEquals(1, shadowOf(app).getReceiversForIntent(refresh).size());
    }

    @Test
    public void powerConnectedPlaysTheInsertToneAndOpensTheAnimation() throws Exception {
        // Type "1" switches a slot on; the slot's value is what plays or opens.
        SPUtil.put(app, "sp_tone_insert", INSERT);
        SPUtil.put(app, "sp_tone_insert_type", "1");
        SPUtil.put(app, "sp_animation_charge", "android.resource://com.msc.tasker/" + R.raw.android3);
        SPUtil.put(app, "sp_animation_charge_type", "1");
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));

        assertPlaying(INSERT);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("android.resource://com.msc.tasker/" + R.raw.android3, video.getStringExtra("videourl"));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        // The animation opened for charging keeps set_tv invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.set_tv).getVisibility());
    }

    @Test
    public void powerDisconnectedClosesTheAnimationAndPlaysThePullTone() throws Exception {
        SPUtil.put(app, "sp_tone_pull", PULL);
        SPUtil.put(app, "sp_tone_pull_type", "1");
        // An animation is already showing when the charger is pulled.
        VideoActivity animation = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra("videourl", "android.resource://com.msc.tasker/" + R.raw.android0).putExtra("type", "1")).setup().get();
        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));

        assertTrue(animation.isFinishing());
        assertPlaying(PULL);
    }

    @Test
    public void batteryFullPlaysTheFullToneOnce() throws Exception {
        SPUtil.put(app, "sp_tone_full", FULL);
        SPUtil.put(app, "sp_tone_full_type", "1");
        // A full status with no charging seen before it plays nothing.
        broadcast(battery(BatteryManager.BATTERY_STATUS_FULL));
        assertFalse("full without charging first", player().isPlaying());

        broadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));
        broadcast(battery(BatteryManager.BATTERY_STATUS_FULL));
        assertPlaying(FULL);
        // After pausing, a repeat full status with no new charging in between must not start the
        // tone again.
        player().pause();
        broadcast(battery(BatteryManager.BATTERY_STATUS_FULL));
        assertFalse(player().isPlaying());
    }

    @Test
    public void slotsThatAreOffPlayAndOpenNothing() throws Exception {
        SPUtil.put(app, "sp_tone_insert", INSERT);
        // Type "0" turns a slot off even with a value stored, so neither tone nor animation
        // follows the connection.
        SPUtil.put(app, "sp_tone_insert_type", "0");
        SPUtil.put(app, "sp_animation_charge", "android.resource://com.msc.tasker/" + R.raw.android3);
        SPUtil.put(app, "sp_animation_charge_type", "0");
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));

        assertFalse(player().isPlaying());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs the receivers queued on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixed readings for every battery broadcast; only the status varies, so a test can step
     * through charging and full.
     */
    private static Intent battery(int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
    }

    private MediaPlayer player() throws Exception {
        // Reaches the player through AppService's mediaService field, read with Peek.
        return Peek.<MediaService>field(service, "mediaService").mMediaPlayer;
    }

    private void assertPlaying(String tone) throws Exception {
        // Compares the player's data source with the expected tone, then checks it is playing.
        assertEquals(DataSource.toDataSource(tone), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
    }
}
