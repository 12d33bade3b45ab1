/*
 * Stores and reads bitmaps as files in a directory the caller supplies. Each file is named by
 * EncryptUtils.md5Encryption of the URL, so the same URL always maps to the same file. Reads
 * return null on any missing piece. Writes print I/O errors and return normally.
 */
package com.quavavia.sdklib.utils.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.quavavia.sdklib.utils.EncryptUtils;
import com.quavavia.sdklib.utils.FileUtils;
import com.quavavia.sdklib.utils.LLLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskCache {

    public DiskCache(){}

    public Bitmap get(String url,File diskDir){
        if (TextUtils.isEmpty(url))
            return null;

        // Only reads require FileUtils.sdCardIsMounted; save does not check it.
        if(!FileUtils.sdCardIsMounted())
            return null;

        // An empty name from md5Encryption means no lookup is made.
        String cacheName = EncryptUtils.md5Encryption(url);
        if (TextUtils.isEmpty(cacheName)){
            return null;
        }
        return getCache(cacheName,diskDir);
    }

    /**
     * Can be called directly with a name already computed. A missing file or a directory gives
     * null, and decodeFile also returns null when the file cannot be decoded.
     */
    public Bitmap getCache(String cacheName,File diskDir) {
        File bitmapFile = new File(diskDir.getAbsoluteFile(),cacheName);
        if(bitmapFile.exists()  && !bitmapFile.isDirectory()) {
            return BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
        }
        return null;
    }

    public void save(String url, Bitmap bitmap,File diskDir) {
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        String cacheName = EncryptUtils.md5Encryption(url);
        if (TextUtils.isEmpty(cacheName)){
            return ;
        }
        File bitmapFile = new File(diskDir.getAbsoluteFile(),cacheName);
        try {
            LLLog.e("bitmapFile:"+bitmapFile.getAbsolutePath());
            // The boolean result is ignored, and FileOutputStream truncates an existing file.
            // Saving the same URL again therefore overwrites it, and the following log line prints
            // whether or not the file was new.
            bitmapFile.createNewFile();
            LLLog.e("bitmapFile save success");
            try (FileOutputStream fos = new FileOutputStream(bitmapFile)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                // Try-with-resources closes the stream even if compress or flush fails.
                bitmap.compress(Bitmap.CompressFormat.PNG,90,fos);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
