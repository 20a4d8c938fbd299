/*
 * Puts a drawable resource into an ImageView through one shared instance by setting it on the view
 * directly.
 */
package app.shared.core.util;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    public void load(Context context, int res, ImageView imageView) {
        imageView.setImageResource(res);
    }
}
