package com.quavavia.sdklib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/*
    提示工具类
 */

public class ToastUtils {

    public static void showToast(Context context,String text){
        showToast(context,text,Toast.LENGTH_SHORT);
    }

    /**
     * Only LENGTH_LONG gives a long toast. Any other value, including the LENGTH_SHORT from the
     * short overload, shows a short toast. Null or empty text shows nothing.
     */
    public static void showToast(Context context,String text,int time){
        if (TextUtils.isEmpty(text))
            return;
        if(time != Toast.LENGTH_LONG) {
            Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context,text,Toast.LENGTH_LONG).show();
        }
    }
}
