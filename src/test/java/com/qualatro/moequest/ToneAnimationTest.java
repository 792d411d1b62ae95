/*
 * Exercises the tone and animation tabs of the main screen, the dialogs they open and the screens
 * they start. Results are checked through SharedPreferences read with SPUtil, through
 * Robolectric's dialog and toast shadows, and through the started intents. Each test builds a
 * fresh main screen, whose fragment list holds the tone tab at index 0 and the animation tab at
 * index 1, and taps cells or views on those fragments' views. Membership is a preference: tests
 * that need it write sp_member_type before building the screen, and the PickedFiles provider
 * answers the content URIs that a picker result hands back.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.qingxu.PermissionActivity;
import com.qualatro.moequest.module.qingxu.VideoActivity;
import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.tasker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ToneAnimationTest {

    /**
     * The URL of the first cell of the first tone grid, which the preview player and every slot
     * check expect.
     */
    private static final String TONE = "http://media.example/tasker/tone1.mp3";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both flags are static, so setting them here gives every test the same starting values;
        // with jieri at 1, the holiday row is visible.
        AppSplashActivity.isshowad = 1;
        AppSplashActivity.jieri = 1;
    }

    @Test
    public void aToneIsPreviewedAndStoredIntoEachSlot() throws Exception {
        MainActivity main = main();
        View tab = tab(main, 0);
        String[] slots = {"insert", "full", "pull"};
        int[] buttons = {R.id.tone_setting1, R.id.tone_setting2, R.id.tone_setting3};
        int[] switches = {R.id.insert_iv, R.id.full_iv, R.id.pull_iv};
        int[] toasts = {R.string.tone_item12, R.string.tone_item13, R.string.tone_item14};
        // The tone fragment's private mediaService field is read through Peek, because the preview
        // plays on a player that no view shows.
        MediaService preview = Peek.field(main.getFragmentManager().getFragments().get(0), "mediaService");
        // One pass per slot, with the arrays read in step; for example, pass 1 uses full,
        // tone_setting2, full_iv and tone_item13.
        for (int i = 0; i < slots.length; i++) {
            tapCell(tab, R.id.gridview_tone1, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog, R.id.dialog_next_tv);
            // The idle lets the preview start after the dialog's next button, before the player is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(DataSource.toDataSource(TONE), shadowOf(preview.mMediaPlayer).getDataSource());
            assertTrue(preview.mMediaPlayer.isPlaying());
            // Choosing a slot closes the dialog, stops the preview, saves the URL with type 1 and
            // turns that slot's switch icon on.
            click(dialog, buttons[i]);

            assertFalse(dialog.isShowing());
            assertFalse(preview.mMediaPlayer.isPlaying());
            assertEquals(TONE, SPUtil.get(app, "sp_tone_" + slots[i], ""));
            assertEquals("1", SPUtil.get(app, "sp_tone_" + slots[i] + "_type", ""));
            assertEquals(R.mipmap.switchon, icon(tab, switches[i]));
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // Cell 5 of the sixth grid, where the cancel button also closes the dialog and pauses its
        // preview.
        tapCell(tab, R.id.gridview_tone6, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.dialog_next_tv);
        click(dialog, R.id.dialog_cancel_tv);
        assertFalse(dialog.isShowing());
        assertFalse("cancel pauses the preview", preview.mMediaPlayer.isPlaying());
    }

    @Test
    public void holidayTonesShowAndTheirLastCellOpensTheGreeting() {
        MainActivity main = main();
        View tab = tab(main, 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.jieri_ll).getVisibility());
        // Cell 3, the last of the four holiday cells counted in the rebuild test, opens the
        // greeting screen instead of a preview.
        tapCell(tab, R.id.gridview_tone_jieri, 3);
        Intent contact = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        Activity greeting = Robolectric.buildActivity(ContactActivity.class, contact).setup().get();
        assertEquals(app.getString(R.string.contact_jieri), ((TextView) greeting.findViewById(R.id.user_text_tv)).getText().toString());
    }

    @Test
    public void aToneSwitchNeedsAStoredToneThenToggles() {
        View tab = tab(main(), 0);
        // With no tone stored, the switch only shows a toast and writes no type.
        tab.findViewById(R.id.insert_iv).performClick();
        assertEquals("请先选择一个提示音再开启", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get(app, "sp_tone_insert_type", ""));

        SPUtil.put(app, "sp_tone_full", TONE);
        SPUtil.put(app, "sp_tone_full_type", "1");
        // A new main screen is built, so its tone tab starts from the full tone just stored.
        tab = tab(main(), 0);
        tab.findViewById(R.id.full_iv).performClick();
        // The switch toggles the stored type between 1 and 0, and the icon follows it.
        assertEquals("0", SPUtil.get(app, "sp_tone_full_type", ""));
        assertEquals(R.mipmap.switchoff, icon(tab, R.id.full_iv));
        tab.findViewById(R.id.full_iv).performClick();
        assertEquals("1", SPUtil.get(app, "sp_tone_full_type", ""));
    }

    @Test
    public void theCustomToneIsForMembersAndTheBillingStandInAnswersUnpaid() {
        MainActivity main = main();
        tab(main, 0).findViewById(R.id.custom_ll).performClick();
        // Without a member type, the custom row's next button leads to the membership dialog,
        // which is recognised by its dialog_ad_tv view.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_next_tv);
        Dialog member = ShadowDialog.getLatestDialog();
        assertTrue(member.findViewById(R.id.dialog_ad_tv) != null);
        click(member, R.id.dialog_next_tv);
        Intent memberScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), memberScreen.getComponent().getClassName());

        Activity billing = Robolectric.buildActivity(MemberActivity.class, memberScreen).setup().get();
        // The buy button on the membership screen ends with the unpaid toast and leaves
        // sp_member_type empty.
        billing.findViewById(R.id.member_buy_tv).performClick();
        assertEquals(app.getString(R.string.member_unpaid), ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get(app, "sp_member_type", ""));
    }

    @Test
    public void aMemberPicksACustomToneForASlot() {
        SPUtil.put(app, "sp_member_type", "1");
        // The authority picked matches the picker results below; PickedFiles returns its one path
        // whatever the URI, so audio/7 resolves to PickedFiles.path.
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        MainActivity main = main();
        tab(main, 0).findViewById(R.id.custom_ll).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_next_tv);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/*", picker.getType());

        // After the audio pick the slot dialog appears, and the third slot button stores the
        // resolved path under sp_tone_pull.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/audio/7")));
        click(ShadowDialog.getLatestDialog(), R.id.tone_setting3);
        assertEquals(PickedFiles.path, SPUtil.get(app, "sp_tone_pull", ""));
    }

    @Test
    public void aBundledAnimationOpensAndIsSetAsTheChargingAnimation() {
        MainActivity main = main();
        // Cell 3 maps to the raw resource android0, which is passed as an android.resource URL
        // with type 0; cell 0 is the custom entry tested below.
        tapCell(tab(main, 1), R.id.gridview_animation, 3);
        Intent video = shadowOf(main).getNextStartedActivity();
        // The expected URL is built from the package name and the resource id.
        String url = "android.resource://com.msc.tasker/" + R.raw.android0;
        assertEquals(url, video.getStringExtra("videourl"));
        assertEquals("0", video.getStringExtra("type"));

        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_tv).getVisibility());
        activity.findViewById(R.id.set_tv).performClick();
        // Confirming the dialog saves the URL as the charging animation with type 1.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_next_tv);
        assertEquals(url, SPUtil.get(app, "sp_animation_charge", ""));
        assertEquals("1", SPUtil.get(app, "sp_animation_charge_type", ""));
        assertEquals("充电动画设置成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCustomAnimationIsForMembersThenOpensThePickedVideo() {
        MainActivity main = main();
        tapCell(tab(main, 1), R.id.gridview_animation, 0);
        assertTrue("member dialog", ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ad_tv) != null);

        // A member type of 2 also passes the membership check, and the screen is rebuilt so that
        // the new value is read.
        SPUtil.put(app, "sp_member_type", "2");
        main = main();
        tapCell(tab(main, 1), R.id.gridview_animation, 0);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_next_tv);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals("video/*", picker.getType());
        // The picked video URI goes unchanged to VideoActivity as its videourl extra.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/video/3")));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("content://picked/video/3", video.getStringExtra("videourl"));
    }

    @Test
    public void theAnimationSwitchNeedsASavedAnimation() {
        MainActivity main = main();
        View tab = tab(main, 1);
        tab.findViewById(R.id.animation_iv).performClick();
        assertEquals("请先选择一个视频动画再开启", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get(app, "sp_animation_charge_type", ""));

        // The animation is saved without rebuilding the screen, and the next tap still turns the
        // switch on, so this switch reads the stored value when it is tapped.
        SPUtil.put(app, "sp_animation_charge", "android.resource://com.msc.tasker/" + R.raw.android1);
        tab.findViewById(R.id.animation_iv).performClick();
        assertEquals("1", SPUtil.get(app, "sp_animation_charge_type", ""));
        assertEquals(R.mipmap.switchon, icon(tab, R.id.animation_iv));
        // The instruction link on this tab opens essay 136651.
        tab.findViewById(R.id.instruction_tv).performClick();
        assertEquals("136651", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void toneTabLinksOpenTheirScreens() {
        MainActivity main = main();
        View tab = tab(main, 0);
        // Links and expected screens are read in step; the extras checked below belong only to the
        // essay link at index 1 and the message link at index 2.
        int[] links = {R.id.vip_iv, R.id.book_iv, R.id.messageinfo_ll, R.id.instruction_tv};
        Class<?>[] screens = {MemberActivity.class, EssayDetailActivity.class, ContactActivity.class, PermissionActivity.class};
        for (int i = 0; i < links.length; i++) {
            tab.findViewById(links[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (i == 1) {
                assertEquals("142661", opened.getStringExtra("id"));
            } else if (i == 2) {
                assertEquals("message", opened.getStringExtra("type"));
            }
        }
    }

    @Test
    public void aRebuiltToneTabShowsEachToneOnce() {
        MainActivity main = main();
        Fragment tones = main.getFragmentManager().getFragments().get(0);
        // Detaching and attaching with commitNow rebuilds the fragment's view at once, on the same
        // fragment instance.
        main.getFragmentManager().beginTransaction().detach(tones).commitNow();
        main.getFragmentManager().beginTransaction().attach(tones).commitNow();

        // After the rebuild the holiday grid has 4 cells and the first tone grid has 11, so
        // rebuilding does not add the tones a second time.
        assertEquals(4, ((GridView) tones.getView().findViewById(R.id.gridview_tone_jieri)).getCount());
        assertEquals(11, ((GridView) tones.getView().findViewById(R.id.gridview_tone1)).getCount());
    }

    /**
     * Each call builds a new MainActivity through the whole setup lifecycle, so it reads the
     * preferences as they stand at that moment.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View tab(MainActivity main, int index) {
        // The index follows the fragment manager's list: 0 is the tone tab and 1 is the animation
        // tab.
        return main.getFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Passes the position as both the position and the id, with no item view.
     */
    private static void tapCell(View tab, int grid, int position) {
        ((GridView) tab.findViewById(grid)).performItemClick(null, position, position);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static int icon(View tab, int id) {
        // Returns the resource id the image view's drawable was created from, so icons compare as
        // R.mipmap values.
        return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
