/*
 * Keeps bitmaps in an android LruCache keyed by EncryptUtils.md5Encryption of the caller's key.
 * The cache is bounded by total bitmap bytes, not by entry count. An empty derived key makes both
 * methods do nothing.
 */
package com.quavavia.sdklib.utils.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.quavavia.sdklib.utils.EncryptUtils;
import com.quavavia.sdklib.utils.LLLog;

public class MemoryCache {
    private final String TAG = "MemoryCache";

    private LruCache<String,Bitmap> mCache;

    public MemoryCache(){
        // getRuntime().maxMemory()是获取到当前runtime（运行时）可用的最大内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // 采用最大内存的八分之一去作为缓存
        int maxSize = maxMemory / 8;

        mCache = new LruCache<String, Bitmap>(maxSize){
            protected int sizeOf(String key,Bitmap bitmap){
                // Size in bytes, matching the byte budget. A 100x100 ARGB_8888 bitmap has 400 row
                // bytes, so it costs 40,000 bytes.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public void addBitmapToCache(String key,Bitmap bitmap){
        String cacheKey = EncryptUtils.md5Encryption(key);
        if (TextUtils.isEmpty(cacheKey)){
            return;
        }
        LLLog.e(TAG,"[LLSDK]-MemoryCache-addBitmapToCache-key:"+key);
        // An existing entry is never replaced, so the first bitmap stored for a key stays. The
        // lookup also marks that entry as most recently used.
        if (getBitmapByCache(key) == null){
            mCache.put(cacheKey,bitmap);
        }
    }

    public Bitmap getBitmapByCache(String key){
        String cacheKey = EncryptUtils.md5Encryption(key);
        if (TextUtils.isEmpty(cacheKey)){
            return null;
        }
        LLLog.e(TAG,"[LLSDK]-MemoryCache-getBitmapByCache-key:"+key);
        return mCache.get(cacheKey);
    }
}
