/*
 * Logs messages at error level, under a fixed default tag unless the caller supplies one.
 */
package com.quavavia.sdklib.utils;

import android.util.Log;

/*
    日志工具类，以error级别输出
 */

public class LLLog {
    private static final String TAG = "LLSDK";

    public static void e(String msg){
        e(TAG,msg);
    }

    public static void e(String tag,String msg){
        Log.e(tag,msg);
    }
}
