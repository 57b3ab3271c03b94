package android.app.wallpaper;

/**
 * Test-only stand-in for an Android 16 class that SDK 35 lacks. Robolectric 4.18.1's
 * ShadowWallpaperManager names it in its fields and methods, so without it every use of
 * WallpaperManager under SDK 35 fails with NoClassDefFoundError. Nothing calls it.
 */
public final class WallpaperDescription {
}
