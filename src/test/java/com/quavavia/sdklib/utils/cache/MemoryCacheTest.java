/*
 * Tests the in-memory bitmap cache: lookup is by URL, an unknown URL gives null, and a second add
 * under an existing URL leaves the first bitmap in place.
 */
package com.quavavia.sdklib.utils.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

    @Test
    public void bitmapComesBackUnderItsUrlAndIsNotReplaced() {
        MemoryCache cache = new MemoryCache();
        Bitmap first = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        cache.addBitmapToCache("http://host/a.png", first);
        // A different bitmap under the same URL must not replace the first; assertSame checks
        // identity.
        cache.addBitmapToCache("http://host/a.png", Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
        assertSame(first, cache.getBitmapByCache("http://host/a.png"));
        assertNull(cache.getBitmapByCache("http://host/b.png"));
    }
}
