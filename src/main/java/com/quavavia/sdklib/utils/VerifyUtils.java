/*
 * Checks user input against fixed regular expressions. For an array of EditTexts, each view's
 * String tag picks the check to run, and the first failing field shows a toast and stops the loop
 * with false. A network check through NetworkUtils runs only after every tagged field has passed.
 */
package com.quavavia.sdklib.utils;

import android.content.Context;
import android.widget.EditText;

import java.util.regex.Pattern;

public class VerifyUtils {

    public static boolean isUserName(String username){
        // The pattern needs one letter or digit followed by 5 to 15 more, so the total length is 6
        // to 16 ASCII alphanumerics. For example, "abc12" (5 characters) fails and "abc123"
        // passes. isPassword uses the same pattern.
        String re = "^[0-9a-zA-Z][0-9a-zA-Z]{5,15}$";
        return Pattern.compile(re).matcher(username).matches();
    }


    public static boolean isMobile(String mobile){
        // Exactly 11 digits. Without the UNICODE_CHARACTER_CLASS flag, \d matches only ASCII 0-9.
        String re = "^\\d{11}$";
        return Pattern.compile(re).matcher(mobile).matches();
    }

    public static boolean isEmail(String email){
        String re = "^[a-z0-9][a-z\\.0-9-_]+@[a-z0-9_-]+" +
                "(?:\\.[a-z]{0,3}\\.[a-z]{0,2}|\\.[a-z]{0,3}|\\.[a-z]{0,2})$";
        return Pattern.compile(re).matcher(email).matches();
    }


    public static boolean isPassword(String pwd){
        String re = "^[0-9a-zA-Z][0-9a-zA-Z]{5,15}$";
        return Pattern.compile(re).matcher(pwd).matches();
    }


    public static boolean isName(String name){
        // From 2 to 15 characters, all in the range U+4E00 to U+9FA5. Latin letters and spaces
        // fail.
        String re = "^[\\u4e00-\\u9fa5]{2,15}$";
        return Pattern.compile(re).matcher(name).matches();
    }


    public static boolean identificationNumber(String number) {
        // Exactly 18 digits, so a number ending in a letter fails.
        String re = "^\\d{18}$";
        return Pattern.compile(re).matcher(number).matches();
    }


    /**
     * A null array returns true and skips the network check. Null entries and views without a tag
     * are skipped.
     */
    public static boolean verifyInputText(Context context,EditText[] editTexts){
        if (editTexts != null){
            for (EditText et:editTexts) {
                if (et == null)
                    continue;
                // The tag must be a String or null. Any other tag type throws ClassCastException
                // here.
                String tag = (String) et.getTag();
                if (tag == null) {
                    continue;
                }else {
                    String value = et.getText().toString().trim();
                    // Every tagged field must be non-empty after trimming, including fields whose
                    // tag is not one of "1" to "5".
                    if (value.length() == 0) {
                        ToastUtils.showToast(context,"内容不能为空！");
                        return false;
                    }

                    // Tags "1" to "5" select username, password, mobile, name and ID checks. Any
                    // other tag only needs a non-empty value.
                    if ("1".equals(tag)) {
                        if(!isUserName(value)){
                            ToastUtils.showToast(context,"用户名格式不正确！");
                            return false;
                        }
                    }else if ("2".equals(tag)) {
                        if(!isPassword(value)){
                            ToastUtils.showToast(context,"密码格式不正确！");
                            return false;
                        }
                    }else if ("3".equals(tag)) {
                        if(!isMobile(value)){
                            ToastUtils.showToast(context,"手机格式不正确！");
                            return false;
                        }
                    }else if ("4".equals(tag)) {
                        if(!isName(value)){
                            ToastUtils.showToast(context,"姓名格式不正确！");
                            return false;
                        }
                    }else if ("5".equals(tag)) {
                        if(!identificationNumber(value)){
                            ToastUtils.showToast(context,"身份证号码格式不正确！");
                            return false;
                        }
                    }
                }
            }

            // Runs once, after all fields have passed.
            if (!NetworkUtils.isNetworkAvailable(context)){
                ToastUtils.showToast(context,"网络异常！");
                return false;
            }
        }

        return true;
    }
}
