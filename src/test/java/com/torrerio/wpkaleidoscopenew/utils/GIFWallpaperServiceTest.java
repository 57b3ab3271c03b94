/*
 * Copies the GIF asset into app storage and sets Pengaturan.url_images before the engine is
 * created, because the engine's constructor decodes the file. The mocked SurfaceHolder hands out a
 * canvas over a 40 by 60 bitmap, and the tests read its centre pixel. The pixel is read after each
 * 500 ms of looper time, so each frame is expected to last 500 ms and the three colours to come in
 * the GIF's order.
 */
package com.torrerio.wpkaleidoscopenew.utils;

import static com.torrerio.wpkaleidoscopenew.Screens.assetBytes;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GIFWallpaperServiceTest {

    @Test
    public void theEngineDrawsTheGifsFramesInTurnWhileVisible() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getFilesDir(), "g.gif");
        Files.write(gif.toPath(), assetBytes("bergerak.gif"));
        Pengaturan.url_images = gif.getAbsolutePath();

        Bitmap surface = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = mock(SurfaceHolder.class);
        // Every lock returns the same Canvas, so each frame overwrites the previous one in the
        // bitmap.
        when(holder.lockCanvas()).thenReturn(new Canvas(surface));
        WallpaperService.Engine engine = Robolectric.setupService(GIFWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(holder);

        engine.onVisibilityChanged(true);
        // The first frame is drawn during onVisibilityChanged itself, before the looper runs.
        assertEquals(0xfffbc02d, surface.getPixel(20, 30));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0xff388e3c, surface.getPixel(20, 30));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0xff7b1fa2, surface.getPixel(20, 30));

        // Hidden, it stops on the frame it shows.
        engine.onVisibilityChanged(false);
        // 2000 ms covers several frame delays, so an unchanged pixel shows that the pending post
        // was removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0xff7b1fa2, surface.getPixel(20, 30));
    }
}
