/*
 * Previews the wallpaper in Pengaturan.selectedWallpaper and lets the user share it or apply it.
 * Both buttons call downloadAndSave, which has Glide fetch the asset to a file, reads that file
 * into bytes, and passes them to saveImageAndSet. saveImageAndSet writes the bytes into an
 * xcwallpaper folder on external storage, then dispatches by mode to sharing, the home wallpaper,
 * the lock screen or a GIF live wallpaper. The progressDialog field is created for each download
 * and dismissed by whichever step ends the flow. After the home wallpaper is set, showAds goes to
 * AdsActivity with MainActivity as the target.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.utils.GIFWallpaperService;
import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class DetailActivity extends AppCompatActivity {

    /**
     * Replaced on each download; the save and mode handlers dismiss whichever dialog is current.
     */
    ProgressDialog progressDialog;
    ImageView imgHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        imgHolder = findViewById(R.id.preview);

        // selectedWallpaper must already be set when this activity starts, as WallAdapter does on
        // a tap.
        Glide.with(this).load(Pengaturan.selectedWallpaper.getUrl_asset()).placeholder(R.drawable.placeholder).into(imgHolder);

        Button share = findViewById(R.id.buttonShare);
        Button setwall = findViewById(R.id.buttonSetWallpaper);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadAndSave(true);
            }
        });

        setwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadAndSave(false);
            }
        });
    }

    /**
     * Glide downloads the asset to a File, which is then read fully into memory. Sharing writes
     * s.jpg. Otherwise a GIF becomes a live wallpaper (g.gif, mode 0), and anything else,
     * including an unknown type, becomes the home wallpaper (j.jpg, mode 1). The dialog cannot be
     * cancelled, so it stays up until a mode handler or a failed download or save dismisses it.
     */
    private void downloadAndSave(final boolean isShare) {
        progressDialog = new ProgressDialog(DetailActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // download() fetches the asset as a File instead of decoding it to a Bitmap, so the save
        // step gets the original bytes.
        Glide.with(DetailActivity.this)
                .download(Pengaturan.selectedWallpaper.getUrl_asset())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        progressDialog.dismiss();
                        // Glide calls this on its own thread, and a toast needs the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(DetailActivity.this, "Error saving", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Returning false lets Glide also notify its target of the failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            byte[] imgByte = getBytesFromFile(resource);
                            if (isShare) {
                                saveImageAndSet(DetailActivity.this, imgByte, "s.jpg", 3);
                            } else {
                                // The type is guessed from the file's leading bytes rather than
                                // from the URL, so a GIF is found whatever its address ends with.
                                String mimeType = getMimeType(imgByte);
                                if (mimeType != null) {
                                    Log.d("mime type", mimeType);
                                    if (mimeType.contains("image/gif")) {
                                        saveImageAndSet(DetailActivity.this, imgByte, "g.gif", 0);
                                    } else {
                                        saveImageAndSet(DetailActivity.this, imgByte, "j.jpg", 1);
                                    }
                                } else {
                                    saveImageAndSet(DetailActivity.this, imgByte, "j.jpg", 1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true marks the resource as handled, so Glide does not pass it
                        // on to the target.
                        return true;
                    }
                }).submit();
    }

    // mode: 1 = wallpaper, 2 = lock screen, 3 = share, otherwise live wallpaper
    public void saveImageAndSet(Context context, byte[] bytes, final String fileName, final int mode) {
        try {
            // Fixed file names mean each save overwrites the last file of that name; for example,
            // every share rewrites s.jpg.
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + "xcwallpaper");
            if (!folder.exists()) folder.mkdirs();
            if (folder.exists()) {
                File file = new File(folder, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The finally block closes the stream even if the write throws, and the exception
                // then reaches the outer catch.
                try {
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                if (mode == 1) {
                    setWallpaper(file.getAbsolutePath());
                } else if (mode == 2) {
                    setLockScreen(file.getAbsolutePath());
                } else if (mode == 3) {
                    shareImage(file);
                } else {
                    setLiveWallpaper(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(DetailActivity.this, "Error saving", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void shareImage(final File file) {
        progressDialog.dismiss();

        // getUriForFile resolves the file through the FileProvider registered under this
        // authority. It throws IllegalArgumentException for a file outside that provider's
        // configured paths, and saveImageAndSet's catch reports that exception.
        final Uri uri = FileProvider.getUriForFile(DetailActivity.this, "com.torrerio.wpkaleidoscopenew.provider", file);

        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharetext));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "Choose an app"));
        }
    }

    private String getMimeType(byte[] bytes) throws Exception {
        // Returns null when the header is not recognised, and downloadAndSave then saves the file
        // as j.jpg and sets it as the home wallpaper.
        return URLConnection.guessContentTypeFromStream(new BufferedInputStream(new ByteArrayInputStream(bytes)));
    }

    public byte[] getBytesFromFile(File file) throws IOException {
        InputStream inputStream;
        long length = file.length();
        // A byte array cannot hold more than Integer.MAX_VALUE bytes, so a larger file is rejected
        // before the array is allocated.
        if (length > Integer.MAX_VALUE) throw new IOException("File is too large!");
        byte[] bytes = new byte[(int) length];
        inputStream = new FileInputStream(file);
        int i = 0;
        try {
            // read may return fewer bytes than requested, so the offset advances until the array
            // is full or read returns -1. Example: a 10,000-byte file read as 8,192 bytes and then
            // 1,808 bytes fills the array in two passes.
            while (i < bytes.length) {
                int read = inputStream.read(bytes, i, bytes.length - i);
                if (read < 0) break;
                i += read;
            }
        } finally {
            inputStream.close();
        }
        // If the stream ends early, this reports a short read instead of returning an array whose
        // tail is still zero.
        if (i < bytes.length) throw new IOException("Could not completely read file " + file.getName());

        return bytes;
    }

    private void setWallpaper(String path) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // The saved file is decoded back into a Bitmap for WallpaperManager.
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(path));
            progressDialog.dismiss();
            // The toast is shown on the UI thread, and then showAds leaves this screen.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(DetailActivity.this, "Successfully changed Wallpaper!", Toast.LENGTH_LONG).show();
                    showAds();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(DetailActivity.this, "Error!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void setLockScreen(String path) {
        try {
            // The lock-screen overload with FLAG_LOCK needs API level N or later. On older
            // versions this method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressDialog.dismiss();
                // A null crop hint applies the whole image, and true allows the wallpaper to be
                // backed up.
                WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(path), null, true, WallpaperManager.FLAG_LOCK);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(DetailActivity.this, "Successfully changed Lock Screen!", Toast.LENGTH_LONG).show();
                    }
                });
            }

        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(DetailActivity.this, "Error!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void setLiveWallpaper(String path) {
        progressDialog.dismiss();
        // Live wallpaper is only set above API level 15, where ACTION_CHANGE_LIVE_WALLPAPER
        // exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                // The current wallpaper is cleared first. A failure here is only logged, and the
                // flow continues.
                WallpaperManager.getInstance(this).clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The path is passed through the shared Pengaturan.url_images, because the intent
            // carries only the service component.
            Pengaturan.url_images = path;
            try {
                // Asks the system to preview GIFWallpaperService directly. If no activity handles
                // that, the general live wallpaper chooser opens instead, and the user has to pick
                // the service there.
                startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, GIFWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    private void showAds() {
        // MainActivity is set as the target, so after the ad the user lands on the main screen,
        // and finish removes this detail screen from the back stack.
        Pengaturan.target = MainActivity.class;
        Intent intent = new Intent(DetailActivity.this, AdsActivity.class);
        startActivity(intent);
        finish();
    }
}
