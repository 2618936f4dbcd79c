/*
 * Drives the OrdiniTitoliFragment bottom sheet from Boolean LiveData. For kind 0 the value is a
 * loading flag: while true, the list and filter button are hidden and the shimmer placeholder
 * shown. When false, the list returns and the empty-state placeholder appears only if there are no
 * orders. Kind 1 sets the filter button's background color from the flag. Both kinds read
 * bottomSheetBinding on each emission and throw UninitializedPropertyAccessException if it was
 * never set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.ordinititoli.OrdiniTitoliFragment;

import app.ui.binding.OrdiniTitoliBottomSheetBinding;
import core.android.main.ui.features.ordinititoli.list.OrdineListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrdiniTitoliObserver<T> implements Observer<T> {
    public final int kind;
    public final Object fragment;

    public OrdiniTitoliObserver(int i, Object ordiniTitoliFragment) {
        this.kind = i;
        this.fragment = ordiniTitoliFragment;
    }

    @Override
    public final void onChanged(T obj) {
        int i = this.kind;
        OrdiniTitoliFragment ordiniTitoliFragment = (OrdiniTitoliFragment) this.fragment;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null emission throws here, before any view is touched.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    OrdiniTitoliBottomSheetBinding ordiniTitoliBottomSheetBinding = ordiniTitoliFragment.bottomSheetBinding;
                    if (ordiniTitoliBottomSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBinding");
                        throw null;
                    }
                    View recyclerView = ordiniTitoliBottomSheetBinding.ordiniTitoliList;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "ordiniTitoliList");
                    // INVISIBLE keeps the list's space in the layout, whereas the shimmer is later
                    // removed with GONE when loading ends.
                    recyclerView.setVisibility(View.INVISIBLE);
                    View shimmerFrameLayout = ordiniTitoliBottomSheetBinding.loadingPlaceholder;
                    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "loadingPlaceholder");
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    ImageView imageView = ordiniTitoliBottomSheetBinding.filterButton;
                    Intrinsics.checkNotNullExpressionValue(imageView, "filterButton");
                    imageView.setVisibility(View.INVISIBLE);
                    // The empty-state placeholder is forced off during loading, so it is never
                    // visible alongside the shimmer.
                    OrdiniTitoliFragment.setPlaceholderVisible(ordiniTitoliFragment, false);
                    return;
                }
                OrdiniTitoliBottomSheetBinding ordiniTitoliBottomSheetBinding2 = ordiniTitoliFragment.bottomSheetBinding;
                if (ordiniTitoliBottomSheetBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBinding");
                    throw null;
                }
                View recyclerView2 = ordiniTitoliBottomSheetBinding2.ordiniTitoliList;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "ordiniTitoliList");
                recyclerView2.setVisibility(View.VISIBLE);
                View shimmerFrameLayout2 = ordiniTitoliBottomSheetBinding2.loadingPlaceholder;
                Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout2, "loadingPlaceholder");
                shimmerFrameLayout2.setVisibility(View.GONE);
                ImageView imageView2 = ordiniTitoliBottomSheetBinding2.filterButton;
                Intrinsics.checkNotNullExpressionValue(imageView2, "filterButton");
                imageView2.setVisibility(View.VISIBLE);
                List<OrdineListItem> value = ordiniTitoliFragment.getViewModel().orders.getValue();
                // Orders come from the view model, not from the emitted value. The placeholder
                // shows for null (true) or an empty list (true) and stays hidden for a list of 2
                // (false).
                OrdiniTitoliFragment.setPlaceholderVisible(ordiniTitoliFragment, value == null ? true : value.isEmpty());
                return;
            case 1:
                Boolean bool2 = (Boolean) obj;
                OrdiniTitoliBottomSheetBinding ordiniTitoliBottomSheetBinding3 = ordiniTitoliFragment.bottomSheetBinding;
                if (ordiniTitoliBottomSheetBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBinding");
                    throw null;
                }
                Object lock = androidx.core.content.ContextCompat.class;
                // True selects bgSection and false selects bgSetFilterIcon; a null Boolean fails
                // on unboxing.
                Drawable drawable2 = ordiniTitoliFragment.requireContext().getDrawable(bool2.booleanValue() ? R.color.bgSection : R.color.bgSetFilterIcon);
                ordiniTitoliBottomSheetBinding3.filterButton.setBackground(drawable2);
                return;
            default:
                throw null;
        }
    }
}
