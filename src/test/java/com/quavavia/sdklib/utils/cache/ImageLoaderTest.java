/*
 * Tests network loading and the layered image loader against a local HTTP server. The server
 * returns one 8×8 PNG for any path ending in ".png", otherwise 404, and counts every request.
 * Downloads decode at half size. A failed download calls back once with null. A repeat load is
 * served from memory without touching disk or network. Without a cache config, files go under a
 * default external-storage folder, named by the MD5 of the URL.
 */
package com.quavavia.sdklib.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.quavavia.sdklib.utils.EncryptUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counts every HTTP hit, so the test can prove a second load never reached the network.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String base;

    @Before
    public void serveAnEightPixelPng() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 takes any free port; the real port is read back when building base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().endsWith(".png");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) png.writeTo(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The download runs on the test thread; onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Mounted storage lets the disk cache read and write during loads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Bitmap shown(ImageView view) {
        // Idling the main looper runs the pending onPostExecute before the view's drawable is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void networkCacheDecodesAtHalfSizeAndGivesNullOnFailure() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap[] got = new Bitmap[2];
        int[] calls = new int[1];
        new NetworkCache().load(view, base + "/a.png", (bitmap, url) -> got[0] = bitmap);
        new NetworkCache().load(view, base + "/missing", (bitmap, url) -> {
            got[1] = bitmap;
            calls[0]++;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The served image is 8×8, so 4×4 shows the decode halves each side.
        assertEquals(4, got[0].getWidth());
        assertEquals(4, got[0].getHeight());
        // The missing path gets a 404, and the callback must run exactly once, with a null bitmap.
        assertEquals(1, calls[0]);
        assertNull(got[1]);
    }

    @Test
    public void secondLoadComesFromMemory() throws Exception {
        File dir = folder.newFolder("images");
        String url = base + "/a.png";
        ImageView first = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.get().load(url).cacheConfig(() -> dir).into(first);
        Bitmap fromNetwork = shown(first);
        assertEquals(4, fromNetwork.getWidth());
        // The deletion proves the first load wrote the file. It also keeps the disk layer from
        // answering the second load.
        assertTrue(new File(dir, EncryptUtils.md5Encryption(url)).delete());

        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.get().load(url).cacheConfig(() -> dir).into(second);
        // The same instance must come back even though ImageLoader.get() is called again. So the
        // memory cache outlives a single get() call.
        assertSame(fromNetwork, shown(second));
        assertEquals(1, requests.get());
    }

    @Test
    public void loadWithoutConfigSavesUnderDefaultFolder() {
        String url = base + "/b.png";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.get().load(url).into(view);
        shown(view);
        // With no cacheConfig, files land in LLSDK/cache under the external storage root.
        File dir = new File(Environment.getExternalStorageDirectory(), "LLSDK" + File.separator + "cache");
        assertTrue(new File(dir, EncryptUtils.md5Encryption(url)).isFile());
    }
}
