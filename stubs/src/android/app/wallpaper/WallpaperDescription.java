// A stand-in for an Android 16 (SDK 36) class, for the tests' host only: Robolectric 4.18.1's WallpaperManager
// shadow names it in its method signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager fails to
// load. Only its name is needed; SDK 35 code never reaches it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
