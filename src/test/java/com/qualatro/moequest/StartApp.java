/*
 * Starts a ContentServer on its default port and posts a sticky battery broadcast. It then
 * launches the app the way the system does: the launch intent from the package manager opens the
 * splash screen, and the intent the splash starts opens the main screen. It visits four tabs in
 * turn and prints the class and visible text of each shown fragment. The server is stopped in a
 * finally block, so a failed wait or assertion still frees the port.
 */
package com.qualatro.moequest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.msc.tasker.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the content server stand-in on its default port, then the launcher from the
 * manifest, as the system starts it; prints what each tab of the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(ContentServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the host's part: the battery's state, as the system keeps it
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                    .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                    .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                    .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
            // The launch intent from the manifest goes to the splash screen, and the splash's next
            // started intent builds the main screen, so the chain follows the app's own
            // navigation.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class, launch).setup().get();
            final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // The wait ends once the listen title has text, so the server's data has reached the
            // main screen before any tab is visited.
            Idle.until(() -> ((TextView) main.findViewById(R.id.media_titile_tv)).length() > 0);
            int[] tabs = {R.id.tab_tone, R.id.tab_animation, R.id.tab_battery, R.id.tab_listen};
            for (int tab : tabs) {
                main.findViewById(tab).performClick();
                Idle.until(() -> true);
                Fragment shown = AppStartTest.shownFragment(main);
                System.out.println("== tab " + ((TextView) main.findViewById(tab)).getText() + ": " + shown.getClass().getSimpleName());
                StringBuilder texts = new StringBuilder();
                collectTexts(shown.getView(), texts);
                System.out.println(texts);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first in child order and appends the trimmed text of each
     * non-empty TextView on its own indented line; an invisible or gone view is skipped along with
     * its whole subtree.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too, and empty ones add nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append("  ").append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
