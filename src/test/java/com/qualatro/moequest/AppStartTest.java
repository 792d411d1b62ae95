/*
 * Robolectric test of start-up. It launches the splash screen through the package's launch intent
 * and checks that AppService runs and the splash finishes. It then opens the activity the splash
 * started and clicks each bottom tab, expecting exactly one matching fragment on screen after each
 * click.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.qualatro.moequest.module.commonality.AppService;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.media.MeidaFragment;
import com.qualatro.moequest.module.qingxu.AnimationFragment;
import com.qualatro.moequest.module.qingxu.BatteryFragment;
import com.qualatro.moequest.module.qingxu.ToneFragment;
import com.msc.tasker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsServiceAndOpensFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class, launch).setup().get();

        // The host context must report AppService as running once the splash is set up.
        assertNotNull(ShadowHostContext.running(AppService.class));
        assertTrue(splash.isFinishing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        int[] tabs = {R.id.tab_tone, R.id.tab_animation, R.id.tab_battery, R.id.tab_listen};
        Class<?>[] shown = {ToneFragment.class, AnimationFragment.class, BatteryFragment.class, MeidaFragment.class};
        // Tabs are clicked from last to first, so each click switches away from the tab the
        // previous click showed.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(shown[i], shownFragment(activity).getClass());
        }
    }

    /**
     * Returns the one fragment that is attached, not hidden and visible, failing if a second one
     * matches; with none it returns null, and the caller's getClass then throws.
     */
    static Fragment shownFragment(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.isVisible()) {
                assertEquals("one tab shows at a time", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
