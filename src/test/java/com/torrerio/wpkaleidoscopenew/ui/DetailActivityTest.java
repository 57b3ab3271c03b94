/*
 * open() reaches DetailActivity the way a user does, through a tap on a card in MainActivity. A
 * button press finishes asynchronously by starting an activity or showing a toast, so the tests
 * wait for the next started intent or for the latest toast. List positions follow data.json: 0 is
 * merah.jpg, 1 is biru.jpg and 2 is the GIF bergerak.gif.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import static com.torrerio.wpkaleidoscopenew.Screens.assetBytes;
import static com.torrerio.wpkaleidoscopenew.Screens.waitFor;
import static com.torrerio.wpkaleidoscopenew.Screens.waitUntilShows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.model.Wallpaper;
import com.torrerio.wpkaleidoscopenew.utils.GIFWallpaperService;
import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {

    /**
     * The folder that DetailActivity saves into, as the expected file path and the share URI below
     * show.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "xcwallpaper");

    /** Opens the wallpaper at this position of the list, as a tap on its card does. */
    private DetailActivity open(int position) {
        // Reset so that this tap opens details directly rather than being the one routed through
        // AdsActivity.
        Pengaturan.counter = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.listWall).getChildAt(position).performClick();
        // Robolectric does not start activities by itself, so the intent that MainActivity started
        // is used to build the DetailActivity.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Presses the button and returns the activity that the download's outcome starts. */
    private Intent press(DetailActivity detail, int button) throws Exception {
        detail.findViewById(button).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below returns the same intent.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void previewShowsTheChosenWallpaper() throws Exception {
        waitUntilShows("biru.jpg", open(1).findViewById(R.id.preview));
    }

    @Test
    public void setWallpaperOnAJpegSetsTheHomeScreenThenShowsTheInterstitial() throws Exception {
        // On a JPEG, the intent that the press starts is the one for the interstitial.
        Intent ads = press(open(0), R.id.buttonSetWallpaper);

        byte[] jpeg = assetBytes("merah.jpg");
        // Only pixel (0,0) of the solid red asset is compared, so the check does not depend on how
        // the wallpaper was scaled.
        int red = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(0, 0);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(red, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals("Successfully changed Wallpaper!", ShadowToast.getTextOfLatestToast());

        // The interstitial is built from the started intent; its ad fails to load here, so it must
        // go straight on to MainActivity.
        AdsActivity interstitial = Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        waitFor(() -> shadowOf(interstitial).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(interstitial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setWallpaperOnAGifAsksForTheLiveWallpaperPreviewOrElseTheChooser() throws Exception {
        DetailActivity detail = open(2);
        Intent preview = press(detail, R.id.buttonSetWallpaper);

        // No resolver is registered yet and activities are not checked, so the live wallpaper
        // preview intent is the one recorded.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(detail, GIFWallpaperService.class), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The GIF is saved as g.gif and its path is put where GIFWallpaperService reads it.
        assertEquals(new File(folder, "g.gif").getAbsolutePath(), Pengaturan.url_images);
        assertArrayEquals(assetBytes("bergerak.gif"), Files.readAllBytes(new File(Pengaturan.url_images).toPath()));

        // A system with the chooser only.
        Intent chooser = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        // Registering only the chooser and turning on checkActivities makes the preview intent
        // fail to resolve, so starting it throws; DetailActivity must then start the chooser
        // instead.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.example.picker";
        picker.activityInfo.name = "Picker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(chooser, picker);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(chooser.getAction(), press(detail, R.id.buttonSetWallpaper).getAction());
    }

    @Test
    public void shareSendsTheSavedImageThroughTheFileProvider() throws Exception {
        DetailActivity detail = open(0);
        Intent chooser = press(detail, R.id.buttonShare);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(detail.getString(R.string.sharetext), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority and path show that the provider serves the xcwallpaper folder under that
        // name, and that the shared file is s.jpg.
        assertEquals("content://com.torrerio.wpkaleidoscopenew.provider/xcwallpaper/s.jpg", uri.toString());
        // Reading back through the content resolver checks that the provider serves exactly the
        // bytes of the asset.
        assertArrayEquals(assetBytes("merah.jpg"), detail.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndSaysSo() throws Exception {
        // The asset is expected to be absent, and the wallpaper is set directly instead of through
        // open().
        Pengaturan.selectedWallpaper = new Wallpaper(9, "file:///android_asset/hilang.jpg", "Hilang");
        // Built without an intent, because DetailActivity takes its wallpaper from
        // Pengaturan.selectedWallpaper.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.findViewById(R.id.buttonSetWallpaper).performClick();

        waitFor(() -> "Error saving".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be dismissed on failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedSaveClosesTheDialogAndSaysSo() throws Exception {
        DetailActivity detail = open(0);
        // A file where the folder should be, so the image cannot be written into it.
        Files.write(folder.toPath(), new byte[0]);
        // Position 0 is a JPEG, so the press has to save the file before setting the wallpaper.
        detail.findViewById(R.id.buttonSetWallpaper).performClick();

        waitFor(() -> "Error saving".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
