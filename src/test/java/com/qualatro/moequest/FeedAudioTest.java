/*
 * Robolectric tests of the comment list, the home list adapters and the audio screen. Each test
 * builds a screen, waits with Idle.until for rows that depend on background work, and taps a view.
 * It then reads the next activity start from the application's shadow through opened. The
 * signed-in state is the static RetrofitHelper.userid, which signOut clears before every test so
 * one test's sign-in cannot leak into the next.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.qualatro.moequest.adapter.HomeItemAdapter;
import com.qualatro.moequest.adapter.HomeItemAdapter2;
import com.qualatro.moequest.adapter.HomeItemAdapter3;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.model.qingxu.Homeitem;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.feed.FeedDetailActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.qingxu.AudioActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.qualatro.moequest.module.user.UserInfoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.tasker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FeedAudioTest {

    /**
     * One home item reused by the list tests; the tests expect its title, content, background and
     * url to reappear as extras of the opened screen.
     */
    private static final Homeitem ITEM = new Homeitem("", "雨声", "<p>听雨</p>", "bg.png", "http://media.example/rain.mp3", 2);

    @Before
    public void signOut() {
        RetrofitHelper.userid = "";
    }

    @Test
    public void avatarsOpenSignInTheOwnPageOrTheWritersPage() throws Exception {
        FeedDetailActivity feed = feed();
        // A comment's time shows without its seconds.
        assertEquals("2026-12-01 10:20", ((TextView) row(feed, 0).findViewById(R.id.tvCreateTime)).getText().toString());
        // Signed out, any avatar opens sign-in.
        assertEquals(LoginActivity.class.getName(), opened(feed, row(feed, 0).findViewById(R.id.ivHeadImg)).getComponent().getClassName());

        RetrofitHelper.userid = "u1";
        // Signed in as u1, the user's own avatar in row 0 opens their own page, while row 1,
        // written by u2, opens the writer's page with u2 as id.
        assertEquals(UserInfoActivity.class.getName(), opened(feed, row(feed, 0).findViewById(R.id.ivHeadImg)).getComponent().getClassName());
        Intent writer = opened(feed, row(feed, 1).findViewById(R.id.ivHeadImg));
        assertEquals(TaInfoActivity.class.getName(), writer.getComponent().getClassName());
        assertEquals("u2", writer.getStringExtra("id"));
    }

    @Test
    public void replyFillsTheCommentBoxOrAsksToSignIn() throws Exception {
        FeedDetailActivity feed = feed();
        assertEquals(LoginActivity.class.getName(), opened(feed, row(feed, 1).findViewById(R.id.layoutReplyComment)).getComponent().getClassName());

        RetrofitHelper.userid = "u1";
        row(feed, 1).findViewById(R.id.layoutReplyComment).performClick();
        // A signed-in reply fills the comment box with the reply prefix and the second writer's
        // name, puts the cursor after it and focuses the box.
        assertEquals("回复小红:", feed.etCommentText.getText().toString());
        assertEquals("回复小红:".length(), feed.etCommentText.getSelectionStart());
        assertTrue(feed.etCommentText.hasFocus());
    }

    @Test
    public void homeRowsOpenTheAudioScreenOrTheEssay() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = list(host);
        list.setAdapter(new HomeItemAdapter(list, Arrays.asList(ITEM), 2));
        // Adapter type 2 lays its rows out horizontally.
        assertEquals("type 2 rows", LinearLayout.HORIZONTAL, ((LinearLayout) row(list)).getOrientation());
        Intent audio = opened(host, row(list).findViewById(R.id.item_home_iv));
        assertEquals(AudioActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("<p>听雨</p>", audio.getStringExtra("content"));
        assertEquals("bg.png", audio.getStringExtra("imgbg"));
        assertEquals("http://media.example/rain.mp3", audio.getStringExtra("url"));
        assertEquals("雨声", audio.getStringExtra("title"));
        assertEquals(2, audio.getIntExtra("type", 0));

        // HomeItemAdapter3 must open the same audio screen with the same title.
        list.setAdapter(new HomeItemAdapter3(list, Arrays.asList(ITEM), 3));
        assertEquals("雨声", opened(host, row(list).findViewById(R.id.item_home_iv)).getStringExtra("title"));

        list.setAdapter(new HomeItemAdapter2(list, Arrays.asList(ITEM), 1));
        Intent essay = opened(host, row(list).findViewById(R.id.item_home_iv));
        assertEquals(EssayDetailActivity.class.getName(), essay.getComponent().getClassName());
        assertEquals("<p>听雨</p>", essay.getStringExtra("summary"));
        // HomeItemAdapter2 opens the essay instead, passing the item's url field as the essay id
        // and its content as the summary.
        assertEquals("http://media.example/rain.mp3", essay.getStringExtra("id"));
    }

    @Test
    public void delayedRowPicturesFollowTheRowAndSkipAClosedScreen() throws Exception {
        for (int adapter = 2; adapter <= 3; adapter++) {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            RecyclerView list = list(controller.get());
            List<Homeitem> items = new ArrayList<>(Arrays.asList(ITEM, ITEM));
            list.setAdapter(adapter == 2 ? new HomeItemAdapter2(list, items, 1) : new HomeItemAdapter3(list, items, 1));
            // Both rows must be bound before one is removed, or the removal has nothing to move.
            Idle.until(() -> list.getChildCount() == 2);
            items.remove(0);
            list.getAdapter().notifyItemRemoved(0);
            // The 600 ms wait covers the delayed picture load, which must start for the row now at
            // position 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            View moved = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_home_iv);
            // Glide keeps its request in the view's tag, so a Request there shows the load
            // started.
            assertTrue("the moved row loads its picture", moved.getTag() instanceof Request);

            list.getAdapter().notifyItemChanged(0);
            shadowOf(Looper.getMainLooper()).idle();
            // The screen closes while the rebound row's picture is still waiting.
            controller.pause().stop().destroy();
            // No assertion follows: the loop passes only if the delayed load after destroy throws
            // nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    @Test
    public void theAudioScreenTagsItsTypeAndPlaysAtOnce() throws Exception {
        String[] firstTags = {"减压", "睡眠", "自然", "电台", "音乐"};
        // Types 1 to 5 each map to their own first tag; the second tag is the same for all.
        for (int type = 1; type <= 5; type++) {
            Activity activity = Robolectric.buildActivity(AudioActivity.class, audio(type)).setup().get();
            assertEquals(firstTags[type - 1], text(activity, R.id.audio_type1_tv));
            assertEquals("放松", text(activity, R.id.audio_type2_tv));
        }
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class, audio(3)).setup().get();
        // Idling lets the screen start MediaService and prepare the track.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("雨声", text(activity, R.id.title_tv));
        // The title comes from the title extra and the media title from the content extra.
        assertEquals("听雨", text(activity, R.id.media_titile_tv));
        MediaService service = ShadowHostContext.running(MediaService.class);
        assertEquals(DataSource.toDataSource("http://media.example/rain.mp3"), shadowOf(service.mMediaPlayer).getDataSource());
        assertTrue(service.mMediaPlayer.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Every track is a minute long in the host, so three seconds of idle time leave room for
        // the seek bar to reach at least 2000.
        assertTrue(((SeekBar) activity.findViewById(R.id.seekbar)).getProgress() >= 2000);
        // The play button toggles: one tap pauses, the next resumes the same player.
        activity.findViewById(R.id.media_play_iv).performClick();
        assertFalse(service.mMediaPlayer.isPlaying());
        activity.findViewById(R.id.media_play_iv).performClick();
        assertTrue(service.mMediaPlayer.isPlaying());
        // The back icon finishes the audio screen.
        activity.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(activity.isFinishing());
    }

    private static FeedDetailActivity feed() throws Exception {
        ArrayList<Feed> comments = new ArrayList<>(Arrays.asList(
                new Feed("小明", "u1", "2026-12-01 10:20:30", "好听", "a.png"),
                new Feed("小红", "u2", "2026-12-02 08:00:00", "很放松", "b.png")));
        // Comments reach the screen as an extra list; the helper then waits until both rows are
        // laid out.
        FeedDetailActivity feed = Robolectric.buildActivity(FeedDetailActivity.class, new Intent().putExtra("comments", comments)).setup().get();
        RecyclerView list = feed.findViewById(R.id.comment_rv);
        Idle.until(() -> list.getChildCount() == 2);
        return feed;
    }

    private static View row(FeedDetailActivity feed, int position) {
        // Takes the child at that index, which matches the adapter position while no row has
        // scrolled off.
        return ((RecyclerView) feed.findViewById(R.id.comment_rv)).getChildAt(position);
    }

    private static RecyclerView list(Activity host) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        return list;
    }

    private static View row(RecyclerView list) throws Exception {
        // Waits for one bound child and no pending layout, so the returned row is the one the
        // current adapter bound.
        Idle.until(() -> list.getChildCount() == 1 && !list.isLayoutRequested());
        return list.getChildAt(0);
    }

    private static Intent opened(Activity activity, View tapped) {
        tapped.performClick();
        // Returns null if the tap opened nothing.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static Intent audio(int type) {
        // The content extra is plain text and the background empty; type chooses the tags.
        return new Intent().putExtra("content", "听雨").putExtra("imgbg", "").putExtra("url", ITEM.getUrl())
                .putExtra("title", "雨声").putExtra("type", type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
