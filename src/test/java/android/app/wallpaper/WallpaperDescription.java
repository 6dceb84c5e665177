// Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow names this class, which SDK 35
// lacks, and without it WallpaperManager cannot load in the tests.
package android.app.wallpaper;

public final class WallpaperDescription {
}
