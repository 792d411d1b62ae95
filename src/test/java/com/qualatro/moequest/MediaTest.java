/*
 * Drives the listening screens of the app against a local ContentServer, whose address each test
 * hands to RetrofitHelper through a system property that is set before every test and cleared
 * after it. The tests start at the main screen's listen tab and go on to the past-media list, the
 * play screen and an essay screen. They reach the MediaService that plays audio through
 * ShadowHostContext.running and check its MediaPlayer with Robolectric's ShadowMediaPlayer. Work
 * the app posts to the main looper runs only when a test idles that looper, so every check of
 * loaded or connected state comes after an idle or an Idle.until call.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.media.MediaPlayActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.media.PastMediaListActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.tasker.R;

import contentserver.ContentServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(0);
        // The URL is built from getPort rather than from the 0 passed above, so the property names
        // the port this server instance reports.
        System.setProperty(RetrofitHelper.CONTENT_SERVER_SETTING, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later test from being pointed at a server this method has
        // already stopped.
        System.clearProperty(RetrofitHelper.CONTENT_SERVER_SETTING);
    }

    @Test
    public void listenTabShowsFirstItemAndPlaysIt() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_listen).performClick();
        // The service is looked up in ShadowHostContext's static map, so the wait ends once
        // tapping the tab has started or bound MediaService.
        Idle.until(() -> ShadowHostContext.running(MediaService.class) != null);

        assertEquals("清晨的雨", text(main, R.id.media_titile_tv));
        assertTrue(text(main, R.id.media_content_tv).startsWith("清晨的雨：闭上眼睛"));
        MediaService service = ShadowHostContext.running(MediaService.class);
        // The first list item's URL is already the player's data source before any play tap, so
        // loading the list also loads its track.
        assertEquals(DataSource.toDataSource("http://media.example/listen/1.mp3"), shadowOf(service.mMediaPlayer).getDataSource());

        View play = main.findViewById(R.id.media_play_iv);
        play.performClick();
        assertTrue(service.mMediaPlayer.isPlaying());
        // Three seconds of looper time let the screen's position updates run; the check accepts
        // any progress from 2000 up rather than one exact figure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((SeekBar) main.findViewById(R.id.seekbar)).getProgress() >= 2000);
        // The same view toggles playback: the second tap pauses and the third resumes the same
        // track.
        play.performClick();
        assertFalse(service.mMediaPlayer.isPlaying());
        play.performClick();
        assertTrue("a paused track plays again", service.mMediaPlayer.isPlaying());

        main.findViewById(R.id.layout_MediaList).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check below proves
        // that the right-hand title icon starts the list again on its own.
        assertEquals(PastMediaListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ivRightIv).performClick();
        assertEquals(PastMediaListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listenTabStaysAsItWasWhenTheServerIsDown() throws Exception {
        // The server is stopped before the activity is built, so the first load fails; the wait
        // ends at the first log entry under the tag tasker.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> !ShadowLog.getLogsForTag("tasker").isEmpty());

        assertEquals("", text(main, R.id.media_titile_tv));
        // With no data loaded, the service is never created, so the running-service map holds
        // nothing for it.
        assertEquals(null, ShadowHostContext.running(MediaService.class));
    }

    @Test
    public void pastMediaListOpensTheTappedItem() throws Exception {
        final PastMediaListActivity activity = Robolectric.buildActivity(PastMediaListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.media_list_lv);
        Idle.until(() -> list.getCount() > 0);

        // Position 1 in the call below is the second of the nine items; its title, URL, content
        // and image come through as extras.
        assertEquals("one page of nine", 9, list.getCount());
        list.performItemClick(null, 1, 1);
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("海边的风", played.getStringExtra("title"));
        assertEquals("http://media.example/listen/2.mp3", played.getStringExtra("mediaurl"));
        assertTrue(played.getStringExtra("content").contains("海边的风"));
        assertEquals("listen/2.jpg", played.getStringExtra("img"));
    }

    @Test
    public void mediaPlayScreenPlaysTheTrackItWasGiven() throws Exception {
        // The content extra carries markup and the image extra is empty; the title and content
        // checks below show that the tags are dropped from the shown text.
        Intent intent = new Intent().putExtra("title", "风铃").putExtra("content", "<b>叮</b>")
                .putExtra("img", "").putExtra("mediaurl", "http://media.example/listen/11.mp3");
        MediaPlayActivity activity = Robolectric.buildActivity(MediaPlayActivity.class, intent).setup().get();
        // ShadowHostContext posts onServiceConnected to the main looper, so this idle lets the
        // posted connection run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("风铃", text(activity, R.id.media_titile_tv));
        assertEquals("叮", text(activity, R.id.media_content_tv));
        MediaService service = ShadowHostContext.running(MediaService.class);
        assertEquals(DataSource.toDataSource("http://media.example/listen/11.mp3"), shadowOf(service.mMediaPlayer).getDataSource());
        activity.findViewById(R.id.media_play_iv).performClick();
        assertTrue(service.mMediaPlayer.isPlaying());
        activity.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTrackStillPreparingWhenTheScreenConnectsPlaysWithItsLength() throws Exception {
        // Every track now reports a length of HostApplication.TRACK_MS and takes 1000 of looper
        // time to prepare, so a plain idle leaves preparation pending.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(HostApplication.TRACK_MS, 1000));
        Intent intent = new Intent().putExtra("title", "风铃").putExtra("content", "叮")
                .putExtra("img", "").putExtra("mediaurl", "http://media.example/listen/11.mp3");
        // Only create runs here, so the service exists but the rest of the lifecycle has not run;
        // the player is set to emulate invalid-state errors before the later steps and the idle
        // run the screen's connection code.
        ActivityController<MediaPlayActivity> controller = Robolectric.buildActivity(MediaPlayActivity.class, intent).create();
        MediaService service = ShadowHostContext.running(MediaService.class);
        shadowOf(service.mMediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        MediaPlayActivity activity = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // idle does not advance the clock, so the 1000 of preparation has not passed and the
        // player is still PREPARING; under EMULATE, a length query at this point would fail.
        assertEquals("asking its length would be an error", ShadowMediaPlayer.State.PREPARING, shadowOf(service.mMediaPlayer).getState());

        activity.findViewById(R.id.media_play_iv).performClick();
        // Two seconds cover the 1000 of preparation, after which playback runs and the seek bar
        // takes the reported length as its maximum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(service.mMediaPlayer.isPlaying());
        assertEquals(HostApplication.TRACK_MS, ((SeekBar) activity.findViewById(R.id.seekbar)).getMax());
    }

    @Test
    public void essayShowsItsTitleAndText() throws Exception {
        Intent intent = new Intent().putExtra("id", "136330").putExtra("summary", "电池小贴士");
        final EssayDetailActivity activity = Robolectric.buildActivity(EssayDetailActivity.class, intent).setup().get();
        Idle.until(() -> text(activity, R.id.essay_content_tv).length() > 0);

        assertEquals("电池小贴士", text(activity, R.id.tool_title_tv));
        assertTrue(text(activity, R.id.essay_content_tv).startsWith("避免在高温下充电"));
    }

    /**
     * Trims the shown text so that layout whitespace does not affect the equality and prefix
     * checks.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }
}
