/*
 * Configures and runs one image load. url and cacheConfig only store state, and into does the
 * work: it looks in the shared memory cache, then in a DiskCache under the configured directory,
 * then downloads through NetworkCache. A hit from a slower level is copied into the faster levels
 * before the ImageView is set. The URL must be set before into, and a cacheConfig set after into
 * does not affect that load.
 */
package com.quavavia.sdklib.utils.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quavavia.sdklib.utils.FileUtils;

import java.io.File;

public class ImageLoaderBuilder {
    private String url;
    private ImageView imageView;
    private ICacheConfig cacheConfig;
    // One memory cache for all loads, so a later load finds what an earlier one put there.
    private static final MemoryCache memoryCache = new MemoryCache();

    public ImageLoaderBuilder into(ImageView imageView){
        this.imageView = imageView;
        // With no config set, an anonymous one pointing at the default directory is stored, so
        // later into calls on this builder reuse it.
        if (cacheConfig == null){
            cacheConfig = new ICacheConfig() {
                @Override
                public File cacheDir() {
                    return defaultCacheDir();
                }
            };
        }

        File tempCacheDir = cacheConfig.cacheDir();
        // A config that returns null also falls back to the default directory.
        if (tempCacheDir == null){
            tempCacheDir = defaultCacheDir();
        }
        final File cacheDir = tempCacheDir;
        // The directory is created before the URL and view are checked, so it is made even when
        // nothing loads. The result of mkdirs is ignored.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (TextUtils.isEmpty(url) || imageView == null){
            return this;
        }

        // 依次从内存缓存、磁盘缓存、网络获取图片
        Bitmap bitmap = memoryCache.getBitmapByCache(url);
        if (bitmap != null){
            imageView.setImageBitmap(bitmap);
        }else {
            final DiskCache diskCache = new DiskCache();
            bitmap = diskCache.get(url,cacheDir);
            if (bitmap != null){
                memoryCache.addBitmapToCache(url,bitmap);
                imageView.setImageBitmap(bitmap);
            }else {
                // The download is asynchronous, so into returns before the image arrives. response
                // runs from onPostExecute; on a null bitmap nothing is cached and the view keeps
                // whatever it showed.
                new NetworkCache().load(imageView, url, new NetworkCache.INetReqCallback() {
                    @Override
                    public void response(Bitmap bitmap, String url) {
                        if (bitmap != null){
                            memoryCache.addBitmapToCache(url,bitmap);
                            diskCache.save(url,bitmap,cacheDir);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
        return this;
    }

    /**
     * Builds FileUtils.getSDCardPath() + "/LLSDK/cache", using the platform's File.separator.
     */
    private File defaultCacheDir(){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(FileUtils.getSDCardPath())
                .append(File.separator)
                .append("LLSDK")
                .append(File.separator)
                .append("cache");
        return new File(stringBuffer.toString());
    }

    public ImageLoaderBuilder url(String url){
        this.url = url;
        return this;
    }

    public ImageLoaderBuilder cacheConfig(ICacheConfig cacheConfig){
        this.cacheConfig = cacheConfig;
        return this;
    }
}
