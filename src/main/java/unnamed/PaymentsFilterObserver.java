/*
 * Observes two Boolean LiveData streams for PaymentsFragment and updates its bottom sheet. For
 * index 0, true resets the sheet and hides the placeholder. False shows the list and filter
 * button, hides the loading placeholder, and shows the placeholder only when the payments list is
 * empty. Index 1 sets the filter button background by whether the filter is the default. Any other
 * index throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.ui.binding.PaymentsBottomSheetBinding;
import app.payments.list.PaymentItem;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.payments.PaymentsFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PaymentsFilterObserver<T> implements Observer {
    public final int index;
    public final Object fragment;

    @Override
    public final void onChanged(Object obj) {
        // Defaults to true, so the placeholder shows when payments has no value yet; the true
        // branch sets it to false.
        boolean placeholderVisible = true;
        switch (this.index) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null value fails this check, so the observed LiveData must not deliver null.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                PaymentsFragment target;
                if (bool) {
                    PaymentsFragment paymentsFragment = (PaymentsFragment) this.fragment;
                    int companionId = PaymentsFragment.COMPANION_ID;
                    // The sheet is reset first, and the placeholder is then hidden whatever the
                    // payments list holds.
                    paymentsFragment.resetBottomSheet();
                    target = (PaymentsFragment) this.fragment;
                    placeholderVisible = false;
                } else {
                    PaymentsBottomSheetBinding sheetBinding = ((PaymentsFragment) this.fragment).bottomSheetBinding;
                    // Reading the sheet binding before it is assigned throws
                    // UninitializedPropertyAccessException instead of passing null on.
                    if (sheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBinding");
                        throw null;
                    }
                    View paymentsList = sheetBinding.paymentsList;
                    Intrinsics.checkNotNullExpressionValue(paymentsList, "paymentsList");
                    paymentsList.setVisibility(View.VISIBLE);
                    View loadingPlaceholder = sheetBinding.loadingPlaceholder;
                    Intrinsics.checkNotNullExpressionValue(loadingPlaceholder, "loadingPlaceholder");
                    loadingPlaceholder.setVisibility(View.GONE);
                    View filterButton = sheetBinding.filterButton;
                    Intrinsics.checkNotNullExpressionValue(filterButton, "filterButton");
                    filterButton.setVisibility(View.VISIBLE);
                    target = (PaymentsFragment) this.fragment;
                    // Example: an empty list gives true and shows the placeholder, a list of three
                    // payments gives false, and a null value keeps the default true.
                    List<PaymentItem> list = target.getPaymentsViewModel().payments.getValue();
                    if (list != null) {
                        placeholderVisible = list.isEmpty();
                    }
                }
                target.setPlaceholderVisible(placeholderVisible);
                return;
            case 1:
                Boolean isDefault = (Boolean) obj;
                PaymentsBottomSheetBinding bottomSheetBinding = ((PaymentsFragment) this.fragment).bottomSheetBinding;
                if (bottomSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBinding");
                    throw null;
                }
                ImageView imageView = bottomSheetBinding.filterButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "bottomSheetBinding.filterButton");
                Context context = ((PaymentsFragment) this.fragment).requireContext();
                Intrinsics.checkNotNullExpressionValue(isDefault, "isDefault");
                // A null isDefault fails the check above before it is unboxed. A default filter
                // gets bgSection and any other filter gets bgSetFilterIcon.
                int colorRes = isDefault.booleanValue() ? R.color.bgSection : R.color.bgSetFilterIcon;
                Object ignored = androidx.core.content.ContextCompat.class;
                // The whole button background is replaced with the drawable resolved from that
                // color resource.
                imageView.setBackground(context.getDrawable(colorRes));
                return;
            default:
                throw null;
        }
    }

    public PaymentsFilterObserver(int i, Object obj) {
        this.index = i;
        this.fragment = obj;
    }
}
