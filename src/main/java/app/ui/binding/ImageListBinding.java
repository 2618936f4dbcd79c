/*
 * Exposes an image, a title and a list from a layout whose root may be any view type, because the
 * constructor accepts a plain View root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {
    public final ImageView image;

    public final TextView titleText;

    public final RecyclerView list;

    public ImageListBinding(View root,
                            ImageView image,
                            TextView titleText,
                            RecyclerView list) {
        this.image = image;
        this.titleText = titleText;
        this.list = list;
    }
}
