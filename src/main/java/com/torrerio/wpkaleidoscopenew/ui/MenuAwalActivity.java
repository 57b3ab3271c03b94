/*
 * Start menu with two buttons: one goes to MainActivity by way of the ad screen, and the other
 * opens this app's store page.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

public class MenuAwalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_awal);

        findViewById(R.id.benter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AdsActivity reads Pengaturan.target to know where to go next, and finish keeps
                // Back from returning to this menu.
                Pengaturan.target = MainActivity.class;
                Intent intent = new Intent(MenuAwalActivity.this, AdsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.brate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme needs an installed store app. When none handles it,
                    // ActivityNotFoundException triggers the fallback to the same page over https.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torrerio.wpkaleidoscopenew")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torrerio.wpkaleidoscopenew")));
                }
            }
        });
    }
}
