// Stand-in for the ChatKit chat UI library (not served by Maven): written from this app's callers.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Loads the picture at a URL into a view. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
