/*
 * Binds the fragment_product_detail layout for an already inflated root, which must be a
 * LinearLayout. bind checks eight required ids, then the private constructor looks each one up
 * into public fields and wraps loading_frame_layout in the nested PriceLoadingLayoutBinding.
 */
package app.client.shared.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_product_detail. */
public final class FragmentProductDetailBinding {
    private final LinearLayout rootView;

    public final TextView description;
    public final TextView lastPrice;
    public final TextView lastPriceChange;
    /**
     * A holder of the FrameLayout found under loading_frame_layout rather than the view itself.
     * Callers reach it as priceLoadingLayout.loadingFrameLayout.
     */
    public final PriceLoadingLayoutBinding priceLoadingLayout;
    public final MaterialButton buyButton;
    public final MaterialButton sellButton;
    public final MaterialButton buyButtonBig;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    public final View tabLayoutContainer;

    /** The loading frame over the price. */
    public static final class PriceLoadingLayoutBinding {
        public final FrameLayout loadingFrameLayout;

        /**
         * Package-private, so only this binding builds it.
         */
        PriceLoadingLayoutBinding(FrameLayout loadingFrameLayout) {
            this.loadingFrameLayout = loadingFrameLayout;
        }
    }

    private FragmentProductDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        description = rootView.findViewById(R.id.description);
        lastPrice = rootView.findViewById(R.id.last_price);
        lastPriceChange = rootView.findViewById(R.id.last_price_change);
        priceLoadingLayout = new PriceLoadingLayoutBinding(rootView.findViewById(R.id.loading_frame_layout));
        buyButton = rootView.findViewById(R.id.buy_button);
        sellButton = rootView.findViewById(R.id.sell_button);
        buyButtonBig = rootView.findViewById(R.id.buy_button_big);
        tabLayoutContainer = rootView.findViewById(R.id.tabLayoutContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentProductDetailBinding bind(View rootView) {
        // Covers every view the constructor reads, so none of the looked-up views ends up null.
        // When several are absent, the first one in this order is the one reported.
        int[] ids = {R.id.description, R.id.last_price, R.id.last_price_change, R.id.loading_frame_layout, R.id.buy_button,
            R.id.sell_button, R.id.buy_button_big, R.id.tabLayoutContainer};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentProductDetailBinding((LinearLayout) rootView);
    }
}
