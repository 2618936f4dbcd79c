/*
 * Handles the two buttons of the card transactions filter. Kind 0 restores the view model's
 * default filter. Kind 1 copies the search text and amount range from the bound views into the
 * view model and builds a TransactionsFilter; on success it returns the filter as a fragment
 * result and pops back. A null binding at any check ends the click with
 * UninitializedPropertyAccessException.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.TransactionsFilterBinding;
import ca.cards.support.AppUiHelpers;
import app.ui.fragment.util.AuthException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilter;
import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilterFragment;
import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilterViewModel;

import java.util.Objects;

public final class TransactionsFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public TransactionsFilterClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 1:
                TransactionsFilterFragment filterFragment = (TransactionsFilterFragment)this.fragment;
                int STATE_NONE = TransactionsFilterFragment.STATE_NONE;
                TransactionsFilterViewModel viewModel = filterFragment.getViewModel();
                // binding is read again before each view is used; if any of these reads is null,
                // control falls through the nested checks to the exception thrown below.
                TransactionsFilterBinding binding = filterFragment.binding;
                if (binding != null) {
                    TextInputLayout cercaLayout = binding.cercaLayout;
                    Intrinsics.checkNotNullExpressionValue(cercaLayout, "binding.cercaLayout");
                    EditText editText = cercaLayout.getEditText();
                    Editable text = editText != null ? editText.getText() : null;
                    String search;
                    // A layout without an EditText, or one with null text, posts an empty search
                    // string.
                    if (text == null || (search = text.toString()) == null) {
                        search = "";
                    }
                    // postValue hands the value to the main thread later rather than setting it
                    // immediately.
                    viewModel.searchText.postValue(search);
                    viewModel = filterFragment.getViewModel();
                    binding = filterFragment.binding;
                    if (binding != null) {
                        TextInputEditText fromAmount = binding.fromAmount;
                        Intrinsics.checkNotNullExpressionValue(fromAmount, "binding.fromAmount");
                        // parseAmount turns the field's text into the value posted to fromAmount;
                        // toAmount below follows the same path.
                        viewModel.fromAmount.postValue(filterFragment.parseAmount(fromAmount));
                        viewModel = filterFragment.getViewModel();
                        binding = filterFragment.binding;
                        if (binding != null) {
                            TextInputEditText toAmount = binding.toAmount;
                            Intrinsics.checkNotNullExpressionValue(toAmount, "binding.toAmount");
                            viewModel.toAmount.postValue(filterFragment.parseAmount(toAmount));
                            TransactionsFilterViewModel filterViewModel = filterFragment.getViewModel();
                            Objects.requireNonNull(filterViewModel);
                            TransactionsFilter filter = null;
                            try {
                                TransactionsFilter builtFilter = filterViewModel.buildFilter();
                                // checkResult runs on the built filter. An AuthException from
                                // building or checking goes to handleError and leaves filter null,
                                // so the screen stays open.
                                AppUiHelpers.checkResult(builtFilter);
                                filter = builtFilter;
                            } catch (AuthException exception) {
                                filterViewModel.handleError(exception);
                            }
                            if (filter != null) {
                                // Sets the result under "transactions_filter_request_key", with
                                // the filter stored as "transactionsFilter", before popBackStack
                                // closes the screen.
                                androidx.fragment.app.FragmentKt.setFragmentResult(filterFragment, "transactions_filter_request_key", androidx.core.os.BundleKt.bundleOf(new Pair<>("transactionsFilter", filter)));
                                Intrinsics.checkNotNullParameter(filterFragment, "$this$findNavController");
                                NavController controller = NavHostFragment.findNavController(filterFragment);
                                Intrinsics.checkNotNull(controller, "NavHostFragment.findNavController(this)");
                                controller.popBackStack();
                            }

                            return;
                        }
                    }
                }

                // Reached only when binding was null at one of the checks; this call throws, so
                // the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 0:
                filterFragment = (TransactionsFilterFragment)this.fragment;
                int state = TransactionsFilterFragment.STATE_NONE;
                // Resets by passing the view model's own defaultFilter back into populateFilter.
                filterFragment.getViewModel().populateFilter(filterFragment.getViewModel().defaultFilter);
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
