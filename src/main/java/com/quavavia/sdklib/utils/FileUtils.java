/*
 * Reports whether external storage is mounted and gives its absolute root path; the path is
 * returned without checking the mount state.
 */
package com.quavavia.sdklib.utils;

import android.os.Environment;

/*
    文件与存储工具类
 */

public class FileUtils {

    public static boolean sdCardIsMounted(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
