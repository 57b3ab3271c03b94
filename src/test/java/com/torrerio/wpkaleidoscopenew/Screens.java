/*
 * waitFor alternates between running the main looper and sleeping for real, so both posted
 * callbacks and work on other threads can move on. titles, centreColour and waitUntilShows read
 * what the cards and views show at the moment they are called. waitUntilShows compares a view's
 * centre pixel with pixel (0,0) of the asset, so it only works for images of a single colour.
 */
package com.torrerio.wpkaleidoscopenew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests read off the app's screens, and waiting for its background work. */
public class Screens {

    /** Runs the main looper until the condition holds; Glide and filters work on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This runs at most 500 rounds, each of 20 ms of looper time and 10 ms of real sleep,
        // which is about 10 s of looper time and 5 s of sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more, so a timeout fails as an assertion instead of
        // returning silently.
        assertTrue(condition.getAsBoolean());
    }

    /** The titles of the cards that a list shows. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached children are counted, so the result is the cards laid out on screen, not
        // every item of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtjudul)).getText().toString());
        }
        return titles;
    }

    public static int centreColour(View view) {
        // The view must already be laid out; a width or height of zero makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Waits until the view shows the (solid) image that the app ships as this asset. */
    public static void waitUntilShows(String asset, View view) throws Exception {
        int colour;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            colour = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        waitFor(() -> centreColour(view) == colour);
    }

    public static byte[] assetBytes(String asset) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // Returns the whole asset, for byte-by-byte comparison with files that the app writes.
            return in.readAllBytes();
        }
    }
}
