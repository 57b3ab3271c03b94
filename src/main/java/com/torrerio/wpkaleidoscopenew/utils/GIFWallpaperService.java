/*
 * Each onCreateEngine call gives a new engine, and each engine decodes the file at
 * Pengaturan.url_images once, in its constructor, so that path must be set before the system
 * creates the engine. Drawing runs on the main looper. onVisibilityChanged(true) draws a frame at
 * once, and run() then posts itself again after that frame's delay. Hiding the wallpaper, losing
 * the surface or destroying the engine removes the pending post. The SurfaceHolder kept from
 * onSurfaceCreated is what run() draws into; while it is null, run() stops.
 */
package com.torrerio.wpkaleidoscopenew.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Live wallpaper that plays the GIF saved at Pengaturan.url_images: each frame is drawn over the
 * whole surface and stays for the GIF's own delay, while the wallpaper is visible.
 */
public class GIFWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GIFEngine();
    }

    class GIFEngine extends Engine implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Frames are decoded into bitmaps taken from Glide's shared bitmap pool.
         */
        private final StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(GIFWallpaperService.this).getBitmapPool()));
        private SurfaceHolder holder;

        GIFEngine() {
            try (InputStream inputStream = new FileInputStream(Pengaturan.url_images)) {
                // The file length is the size the decoder expects to read; an IOException is only
                // printed.
                decoder.read(inputStream, (int) new File(Pengaturan.url_images).length());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing first means repeated calls with true never leave two chains of posts
            // running at once.
            handler.removeCallbacks(this);
            if (visible) run();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            handler.removeCallbacks(this);
            this.holder = null;
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(this);
        }

        // Draws the next frame, then comes back after that frame's delay.
        @Override
        public void run() {
            if (holder == null || decoder.getFrameCount() == 0) return;
            // advance() moves the decoder on, wrapping after the last frame, and getNextFrame then
            // renders that frame; the decoder starts before frame 0, so the first draw shows frame
            // 0.
            decoder.advance();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                // A null source rectangle and a destination the size of the canvas stretch the
                // whole frame over the whole surface, without keeping its aspect ratio.
                canvas.drawBitmap(decoder.getNextFrame(), null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                holder.unlockCanvasAndPost(canvas);
            }
            // getNextDelay gives the delay, in milliseconds, of the frame just drawn; the post
            // also happens when lockCanvas returned null, so the animation goes on.
            handler.postDelayed(this, decoder.getNextDelay());
        }
    }
}
