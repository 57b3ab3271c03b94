/*
 * Finds the launcher activity the way the system does, by asking the package manager for this
 * package's launch intent. setup() then creates, starts and resumes that activity, so its window
 * is laid out. The decor view is drawn into a bitmap of the same size and saved as a PNG, whose
 * lossless format ignores the quality of 100. The test passes when the launcher is
 * MenuAwalActivity and the written file decodes to the screen's width.
 */
package com.torrerio.wpkaleidoscopenew;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.torrerio.wpkaleidoscopenew.ui.MenuAwalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the activity that the manifest names as launcher, as
 * Android does, and writes its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launchesTheStartMenuAndWritesItsScreen() throws Exception {
        // This is null if the manifest names no launcher activity, which makes the next line throw
        // NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the JVM's working directory; if the target
        // folder is missing, FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(MenuAwalActivity.class, launcher);
        assertEquals(screen.getWidth(), BitmapFactory.decodeFile("target/screen.png").getWidth());
    }
}
