/*
 * Keeps one ImageLoader, created on first use through the holder class. Each load call starts a
 * fresh ImageLoaderBuilder with its URL already set.
 */
package com.quavavia.sdklib.utils.cache;

public class ImageLoader {
    private static class InnerSingleton {
        private static final ImageLoader instance = new ImageLoader();
    }
    public static ImageLoader get() {
        return InnerSingleton.instance;
    }
    private ImageLoader(){

    }

    public ImageLoaderBuilder load(String url){
        return new ImageLoaderBuilder().url(url);
    }
}
