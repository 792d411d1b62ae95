// Stand-in for the GalleryPick library, which no registry serves: only what this app calls.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * Draws one picture of the gallery into its cell.
 */
public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);
}
