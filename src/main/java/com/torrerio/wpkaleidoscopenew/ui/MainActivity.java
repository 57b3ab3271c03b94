/*
 * Reads assets/data.json once in onCreate into two lists and shows each list in a three-column
 * grid through its own adapter. Text typed in the search field goes to WallAdapter's filter, so
 * only the wallpaper grid narrows; the More grid never changes. A read or parse error is only
 * printed, so the screen still opens, showing whatever entries were parsed before the error.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.adapter.MoreAdapter;
import com.torrerio.wpkaleidoscopenew.adapter.WallAdapter;
import com.torrerio.wpkaleidoscopenew.model.More;
import com.torrerio.wpkaleidoscopenew.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The wallpaper list, filtered by the search field, and the More entries, both read from
 * assets/data.json.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<Wallpaper> wallpapers = new ArrayList<>();
        List<More> moreLists = new ArrayList<>();
        try (Scanner scanner = new Scanner(getAssets().open("data.json"), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // asset as one string.
            JSONObject data = new JSONObject(scanner.useDelimiter("\\A").next());
            JSONArray walls = data.getJSONArray("wallpapers");
            for (int i = 0; i < walls.length(); i++) {
                JSONObject wall = walls.getJSONObject(i);
                // getInt and getString throw JSONException when a key is missing, which leaves
                // both loops; the remaining wallpapers and all More entries are then skipped.
                wallpapers.add(new Wallpaper(wall.getInt("id"), wall.getString("url_asset"), wall.getString("judul")));
            }
            JSONArray more = data.getJSONArray("more");
            for (int i = 0; i < more.length(); i++) {
                JSONObject entry = more.getJSONObject(i);
                moreLists.add(new More(entry.getString("judul"), entry.getString("thumbnail"), entry.getString("link")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // Declared final because the TextWatcher below refers to it.
        final WallAdapter wallAdapter = new WallAdapter(wallpapers, this);
        RecyclerView listWall = findViewById(R.id.listWall);
        listWall.setLayoutManager(new GridLayoutManager(this, 3));
        listWall.setAdapter(wallAdapter);

        RecyclerView listMore = findViewById(R.id.listMore);
        listMore.setLayoutManager(new GridLayoutManager(this, 3));
        listMore.setAdapter(new MoreAdapter(moreLists, this));

        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every keystroke; Android's Filter does the filtering on a worker
                // thread and publishes the result back on this thread, so the grid changes after
                // this call returns.
                wallAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
