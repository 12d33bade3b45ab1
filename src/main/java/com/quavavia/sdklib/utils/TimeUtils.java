/*
 * Converts between millisecond timestamps and formatted date strings with SimpleDateFormat in the
 * default locale and default time zone. The overloads that take the other input type convert it
 * first and then call the matching method. Errors are never thrown to the caller: a non-numeric
 * timestamp string gives an empty string, and an unparsable date string gives 0L.
 */
package com.quavavia.sdklib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
    毫秒与字符串形式的时间转换
 */

public class TimeUtils {
    // 这个是用来把一个时间戳转化为字符串
    public static String format2Time(long time,String pattern){
        // SimpleDateFormat是DateFormat的子类，用来按指定格式格式化时间
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // The time is read as milliseconds since the epoch. Each call builds its own formatter, so
        // no formatter instance is shared between calls.
        return format.format(new Date(time));
    }

    /**
     * Accepts a timestamp written as decimal digits. For example, "12abc" throws
     * NumberFormatException inside parseLong, which is caught here.
     */
    public static String format2Time(String time,String pattern){
        try{
            long t = Long.parseLong(time);
            LLLog.e("TimeUtils","format2Time()-parseLong "+t);
            return format2Time(t,pattern);
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
        // Reached only when the string was not a valid long.
        return "";
    }

    // 把字符串时间转化成时间戳(毫秒)
    public static long format2Timestamp(String time,String pattern){
        /*
            这个parse不是那么好用
            他只能把固定格式的时间字符串转为时间戳
     */
        SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.getDefault());

        try {
            // DateFormat.parse reads from the start of the text and need not consume all of it. On
            // ParseException the method falls through and returns 0L.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0L;
    }

    /**
     * The number is parsed as its decimal text, so the pattern must describe a digits-only layout.
     * For example, 1230 with "HHmm" gives 12:30 on the epoch day in the default time zone.
     */
    public static long format2Timestamp(long time,String pattern){
        return format2Timestamp(String.valueOf(time),pattern);
    }


    private static long getCurrentTimeMillisL(){
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeMillis(){
        return String.valueOf(getCurrentTimeMillisL());
    }
}
