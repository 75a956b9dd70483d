/*
 * Robolectric tests that drive the chooser as a user would. Each test starts the app through its
 * launcher intent. It then checks the gallery size, the preview after a selection, or the
 * wallpaper after Set is pressed. Drawable resource ids are read back through Robolectric shadows.
 */
package com.solsatix.remix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class WallpaperChooserTest {
    /**
     * Resolves the package's launcher intent to its activity class, so the tests also fail if the
     * manifest launches another activity; setup() runs the full create, start and resume sequence.
     */
    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solsatix.remix");
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private void pick(Activity activity, int position) {
        ((Gallery) activity.findViewById(R.id.gallery)).setSelection(position);
        // The selection callback reaches the activity through the main looper, so the queue is
        // drained before any assertion reads the preview.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsFromTheLauncherWithEveryThumbnail() throws Exception {
        Activity activity = launch();
        assertEquals(WallpaperChooser.class, activity.getClass());
        Gallery gallery = activity.findViewById(R.id.gallery);
        // 42 is the combined number of names in both wallpaper arrays; the first thumbnail is
        // selected by default.
        assertEquals(42, gallery.getCount());
        ImageView first = (ImageView) gallery.getSelectedView();
        assertEquals(R.drawable.wallpaper_1_small, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickingAThumbnailPreviewsItsFullImage() throws Exception {
        Activity activity = launch();
        // Gallery positions start at 0 while drawable names start at 1, so position 4 shows
        // wallpaper_5.
        pick(activity, 4);
        ImageView preview = activity.findViewById(R.id.wallpaper);
        assertEquals(R.drawable.wallpaper_5, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void setMakesThePickedFullImageTheWallpaper() throws Exception {
        Activity activity = launch();
        pick(activity, 6);
        activity.findViewById(R.id.set).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wallpaper_7));
        // Checks that Set applied the full image rather than its thumbnail, and the picked image
        // rather than the first one, which was selected at launch.
        assertFalse(wallpapers.hasResourceWallpaper(R.drawable.wallpaper_7_small));
        assertFalse(wallpapers.hasResourceWallpaper(R.drawable.wallpaper_1));
    }
}
