/*
 * Downloads one image over HttpURLConnection on an AsyncTask and hands the result to a callback on
 * the main thread. load returns at once, and the blocking connect and decode happen in doGetImage
 * on the background thread. The callback receives null when anything fails.
 */
package com.quavavia.sdklib.utils.cache;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkCache {

    public interface INetReqCallback{
        void response(Bitmap bitmap, String url);
    }

    @SuppressLint("StaticFieldLeak")
    public void load(ImageView imageView,String url,final INetReqCallback callback){
        // An empty URL or a null view starts no task and never calls the callback. The view is not
        // used otherwise.
        if (TextUtils.isEmpty(url) || imageView == null){
            return ;
        }
        // AsyncTask.execute runs tasks on the shared serial executor, so several loads download
        // one after another.
        new AsyncTask<String,Void,Bitmap>(){
            @Override
            protected Bitmap doInBackground(String... params) {
                return doGetImage(params[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if(callback != null){
                    // The original URL is passed back so the caller can key its caches by it.
                    callback.response(bitmap, url);
                }
            }
        }.execute(url);

    }

    private Bitmap doGetImage(String url) {

        InputStream net = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            net = new BufferedInputStream(conn.getInputStream());
            BitmapFactory.Options options = new BitmapFactory.Options();
            //对图片进行压缩，采样率为2（宽高各缩小一半）
            options.inSampleSize =2;
            // ARGB_8888：每个像素4个字节，ARGB每一部分使用8位去存储
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeStream(net,null,options);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The stream is closed and the connection released whether or not decoding succeeded.
            if(null != net){
                try {
                    net.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn){
                conn.disconnect();
            }
        }
        // Reached only after an exception. decodeStream can also return null on its own for data
        // it cannot decode.
        return null;
    }
}
