/*
 * Gives each carousel item the same left and right inset, so neighbouring cards sit two margins
 * apart.
 */
package ui.carousel.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** The horizontal margin around each card of a carousel (item_card_horizontal_margin). */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The dimension is read again on every call, converted to whole pixels by truncation.
        int margin = view.getResources().getDimensionPixelOffset(R.dimen.item_card_horizontal_margin);
        outRect.left = margin;
        outRect.right = margin;
    }
}
