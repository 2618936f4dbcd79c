/*
 * Forwards a click on a carousel item to the carousel's onItemClick callback, passing the holder's
 * current adapter position. Variants 0 and 1 do the same thing, and any other variant throws
 * NullPointerException. A click is ignored when no callback is set.
 */
package unnamed;

import android.view.View;

import app.ui.carousel.holder.CarouselItemViewHolder;

import kotlin.jvm.functions.Function1;

public final class CarouselItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;
    public final Object argument;

    public CarouselItemClickListener(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i == 0) {
            CarouselItemViewHolder carouselItemViewHolder = (CarouselItemViewHolder) this.target;
            Function1 function1 = carouselItemViewHolder.carousel.onItemClick;
            if (function1 != null) {
                // The position is read at click time, so it reflects any later moves of the item.
                // It can be RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                function1.invoke(Integer.valueOf(carouselItemViewHolder.getBindingAdapterPosition()));
            }
        } else if (i == 1) {
            CarouselItemViewHolder carouselItemViewHolder2 = (CarouselItemViewHolder) this.target;
            Function1 function12 = carouselItemViewHolder2.carousel.onItemClick;
            if (function12 != null) {
                // This is identical to variant 0.
                function12.invoke(Integer.valueOf(carouselItemViewHolder2.getBindingAdapterPosition()));
            }
        } else {
            throw null;
        }
    }
}
