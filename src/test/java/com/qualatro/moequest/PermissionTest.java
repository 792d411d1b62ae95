/*
 * Checks the permission screen, the live wallpaper and the picture viewer under Robolectric with
 * native graphics, so bitmaps hold real pixels that tests read with getPixel and write out as PNG
 * files. Settings, power and package-manager shadows decide which branch each permission row
 * takes. The tests read the intent each row starts through shadowOf(activity). The wallpaper tests
 * share static fields of LiveWallpaperView and PermissionActivity, so each test sets the ones it
 * asserts on before acting. A picture picked through the gallery reaches the wallpaper by way of
 * the PickedFiles provider, which hands back the file that the picture helper wrote.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.livewallpaper.LiveWallpaperView;
import com.qualatro.moequest.module.qingxu.PermissionActivity;
import com.qualatro.moequest.module.qingxu.PicShowActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.tasker.R;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionTest {

    /**
     * Robolectric's application, used for its package manager, power service, permission grants
     * and cache directory.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // openflag is static, so it is reset here; otherwise one test's dialog state could count
        // in another test's assertion that it becomes 1.
        PermissionActivity.openflag = 0;
    }

    @Test
    public void eachRowDoesItsPart() {
        // Without overlay permission, the first row sends the user to the system page for this
        // package, given as a package: URI.
        ShadowSettings.setCanDrawOverlays(false);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.permission_tv1).performClick();
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.msc.tasker", overlay.getDataString());
        // Once the permission is granted, the same row only shows a toast.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.permission_tv1).performClick();
        assertEquals("已经开启", ShadowToast.getTextOfLatestToast());

        // An activity answering the battery-optimization request with the default category and the
        // package scheme is registered, so that intent resolves when the second row starts it.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.BatteryOptimization");
        IntentFilter whitelist = new IntentFilter(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        whitelist.addCategory(Intent.CATEGORY_DEFAULT);
        whitelist.addDataScheme("package");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, whitelist);
        activity.findViewById(R.id.permission_tv2).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Both granted rows show the same toast text, so the old toast is cleared to prove that
        // the next one came from this tap.
        ShadowToast.reset();
        activity.findViewById(R.id.permission_tv2).performClick();
        assertEquals("已经开启", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.permission_tv3).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The help row opens an essay screen with the id checked below.
        activity.findViewById(R.id.permission_tv5).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(EssayDetailActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("142661", help.getStringExtra("id"));
        activity.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOverlayWindowShowsOnceGranted() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        // With overlay already allowed, building the screen shows the window at once and sets
        // openflag to 1.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, PermissionActivity.openflag);
        // Pausing and resuming opens no second window, so the count of shown dialogs stays at 1.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theCurrentWallpaperWayOpensTheLiveWallpaperScreenAndItsResultIsStored() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.permission_tv4).performClick();
        // The dialog's next button picks the current-wallpaper way, which is recorded as
        // wallpapertype 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_next_tv).performClick();

        assertEquals(0, LiveWallpaperView.wallpapertype);
        Intent chooser = assertLiveWallpaperScreen(activity);
        // Handing RESULT_OK back for the chooser intent makes the screen store 1 under sp_setpic.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
        assertEquals(1, SPUtil.get(activity, "sp_setpic", 0));
    }

    @Test
    public void aPicturePickedThroughTheGalleryBecomesTheLiveWallpaper() throws Exception {
        // The provider's single row names a red 16 by 16 PNG in the cache directory, and the
        // provider is registered under the authority media, the MediaStore authority, so the
        // gallery's query reaches it.
        PickedFiles.path = picture(Color.RED).getPath();
        Robolectric.setupContentProvider(PickedFiles.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // picbitmap is static and is cleared here, so the wait below ends only on a bitmap
        // produced by this test's pick.
        LiveWallpaperView.picbitmap = null;
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.permission_tv4).performClick();
        // The cancel button picks the gallery way, which is recorded as wallpapertype 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_tv).performClick();

        assertEquals(1, LiveWallpaperView.wallpapertype);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, gallery).setup().get();
        // The picker's grid is the first child of the content frame; its single entry is the one
        // row PickedFiles returns.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        Idle.until(() -> LiveWallpaperView.picbitmap != null);

        // The top-left pixel of the loaded bitmap is red, the colour written to the file.
        assertEquals(Color.RED, LiveWallpaperView.picbitmap.getPixel(0, 0));
        assertTrue(picker.isFinishing());
        assertLiveWallpaperScreen(activity);
    }

    @Test
    public void theLiveWallpaperDrawsThePictureOrTheSystemWallpaper() throws Exception {
        LiveWallpaperView service = Robolectric.buildService(LiveWallpaperView.class).create().get();
        // The engine is drawn straight onto a bitmap canvas, with no surface.
        LiveWallpaperView.WallpaperEngine engine = (LiveWallpaperView.WallpaperEngine) service.onCreateEngine();
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        LiveWallpaperView.picbitmap = picture;

        LiveWallpaperView.wallpapertype = 1;
        // The 8 by 8 screen is larger than the 4 by 4 pictures, so a coloured pixel at 7,7 shows
        // that each picture was drawn to fill the whole screen.
        Bitmap screen = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(screen));
        assertEquals(Color.GREEN, screen.getPixel(7, 7));

        Bitmap system = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        system.eraseColor(Color.BLUE);
        // The second draw reuses the same screen; blue at 7,7 shows that type 0 drew the system
        // wallpaper from ShadowHostWallpaper over the earlier green.
        ShadowHostWallpaper.current = system;
        LiveWallpaperView.wallpapertype = 0;
        engine.draw(new Canvas(screen));
        assertEquals(Color.BLUE, screen.getPixel(7, 7));
    }

    @Test
    public void thePictureViewerShowsItsPictureAndCloses() throws Exception {
        Intent intent = new Intent().putExtra("url", picture(Color.YELLOW).getPath());
        PicShowActivity activity = Robolectric.buildActivity(PicShowActivity.class, intent).setup().get();
        ImageView shown = activity.findViewById(R.id.show_iv);
        // The picture may arrive after setup, so the test waits until the image view has a
        // drawable before it closes the viewer.
        Idle.until(() -> shown.getDrawable() != null);
        activity.findViewById(R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Takes the next started intent and checks that it is the live-wallpaper chooser aimed at
     * LiveWallpaperView, then returns it so the caller can answer it with a result.
     */
    private static Intent assertLiveWallpaperScreen(PermissionActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaperView.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        return chooser;
    }

    /**
     * Writes a 16 by 16 PNG of one colour to the cache directory. The file name holds the colour's
     * int, so different colours give different files and a repeated colour overwrites its own
     * file.
     */
    private File picture(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), "picture" + color + ".png");
        // try-with-resources closes the stream, so the PNG is complete on disk before the path is
        // returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
