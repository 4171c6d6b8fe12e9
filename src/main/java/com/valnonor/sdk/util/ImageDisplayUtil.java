/*
 * On first use, initializes the shared Universal Image Loader with default settings from the
 * view's context. It then shows the address in the view with memory caching and a displayer picked
 * by type.
 */
package com.valnonor.sdk.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

// Loads pictures into image views: type 0 plain, 1 round (avatars), 2 with rounded corners
public class ImageDisplayUtil {

    public static void displayImage(String url, ImageView view, int type) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(view.getContext()));
        }
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true);
        // Any type other than 1 or 2, 0 included, keeps the loader's default displayer.
        if (type == 1) {
            options.displayer(new CircleBitmapDisplayer());
        } else if (type == 2) {
            // RoundedBitmapDisplayer takes the corner radius in pixels, so 10 is ten pixels at any
            // screen density.
            options.displayer(new RoundedBitmapDisplayer(10));
        }
        ImageLoader.getInstance().displayImage(url, view, options.build());
    }
}
