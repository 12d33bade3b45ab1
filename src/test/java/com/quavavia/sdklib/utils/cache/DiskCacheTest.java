/*
 * Tests the disk image cache. A bitmap saved under a URL in a directory must read back with the
 * same pixels. An unsaved URL gives null. Once external storage reports unmounted, even the saved
 * URL gives null.
 */
package com.quavavia.sdklib.utils.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedBitmapReadsBackOnlyWhileMounted() {
        File dir = folder.getRoot();
        // One blue pixel on red makes sameAs compare real pixel content, not only size.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.setPixel(1, 1, Color.BLUE);
        DiskCache cache = new DiskCache();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        cache.save("http://host/a.png", bitmap, dir);
        assertTrue(bitmap.sameAs(cache.get("http://host/a.png", dir)));
        assertNull(cache.get("http://host/b.png", dir));

        // The saved file stays in place, so the null below comes only from the mount state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(cache.get("http://host/a.png", dir));
    }
}
