/*
 * JUnit creates a new instance for each test, so the field initialisers give each test its own
 * MainActivity, already laid out from data.json. The static Pengaturan fields do carry over
 * between tests, which is why the tap test resets counter. Images and filter results arrive
 * asynchronously, so those tests wait; clicks start their activities at once.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import static com.torrerio.wpkaleidoscopenew.Screens.titles;
import static com.torrerio.wpkaleidoscopenew.Screens.waitFor;
import static com.torrerio.wpkaleidoscopenew.Screens.waitUntilShows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView listWall = main.findViewById(R.id.listWall);

    @Test
    public void showsEveryWallpaperWithItsTitleAndImage() throws Exception {
        assertEquals(asList("Kaleidoskop Merah", "Kaleidoskop Biru", "Kaleidoskop Bergerak"), titles(listWall));
        String[] assets = {"merah.jpg", "biru.jpg", "bergerak.gif"};
        for (int i = 0; i < assets.length; i++) {
            // Each image finishes loading asynchronously, hence a wait for every card.
            waitUntilShows(assets[i], listWall.getChildAt(i).findViewById(R.id.imgwall));
        }
    }

    @Test
    public void searchLeavesOnlyTheMatchingTitlesInAnyCase() throws Exception {
        EditText search = main.findViewById(R.id.search);
        search.setText("mERAh");
        // Typing "mERAh" still matches "Kaleidoskop Merah", so the filter ignores case.
        waitFor(() -> titles(listWall).equals(asList("Kaleidoskop Merah")));

        search.setText("");
        // Clearing the search text brings back all three cards.
        waitFor(() -> titles(listWall).size() == 3);
    }

    @Test
    public void everyFourthTapGoesThroughTheInterstitial() {
        Pengaturan.counter = 0;
        for (int tap = 1; tap <= 5; tap++) {
            listWall.getChildAt(1).performClick();
            // With interval 3, taps 1 to 3 open details directly, tap 4 goes through AdsActivity,
            // and the count then starts again, so tap 5 opens details directly.
            Class<?> opened = tap == 4 ? AdsActivity.class : DetailActivity.class;
            assertEquals("tap " + tap, opened.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The tapped wallpaper is stored even on the tap that goes through the interstitial.
            assertEquals("Kaleidoskop Biru", Pengaturan.selectedWallpaper.getJudul());
        }
        // The interstitial left target set to DetailActivity, so details open once the ad ends.
        assertEquals(DetailActivity.class, Pengaturan.target);
    }

    @Test
    public void moreEntriesOpenTheirLinks() {
        RecyclerView listMore = main.findViewById(R.id.listMore);
        assertEquals(asList("Floral Wallpapers", "Galaxy Wallpapers"), titles(listMore));

        listMore.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link comes from the second entry of the "more" array in data.json.
        assertEquals("https://example.com/galaxy-wallpapers", intent.getDataString());
    }
}
