/*
 * Tests toast display with Robolectric's toast shadow. The two-argument call shows a short toast.
 * A third argument of 1 shows a long one. Empty or null text creates no toast.
 */
package com.quavavia.sdklib.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsShortAndLongToasts() {
        ToastUtils.showToast(context, "short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        // Passing 1 as the extra argument selects Toast.LENGTH_LONG.
        ToastUtils.showToast(context, "long", 1);
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void emptyTextShowsNothing() {
        ToastUtils.showToast(context, "");
        ToastUtils.showToast(context, null, 1);
        // A zero count shows that empty and null text are rejected before any toast is created.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
