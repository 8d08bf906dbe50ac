// Stand-in for youth Banner 1.x (not served): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image into its page: the app supplies the image library (its Glide loaders).
 */
public abstract class ImageLoader {
    /**
     * @param path one entry of the list given to {@code Banner.setImages} (a URL, a file path or
     *             a drawable id)
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
