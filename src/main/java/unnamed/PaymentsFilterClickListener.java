/*
 * Click handler for the payments filter screen, with the id picking the action on an
 * AbstractPaymentsFilterFragment. Id 0 resets all filter values to their defaults. Id 1 stores the
 * typed amounts, builds a PaymentsFilter, returns it to the previous screen and closes this one.
 * Ids 2, 3 and 4 set a date range that ends today and starts 3, 6 or 9 months earlier. Resets and
 * presets use postValue, which delivers later on the main thread, while the apply branch uses
 * setValue so the amounts are stored before getFilter reads them.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilter;
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel;

import ca.cards.support.AppUiHelpers;
import app.data.repositories.DateUtils;
import app.payments.filter.AbstractPaymentsFilterFragment;
import app.ui.binding.PaymentsFilterBinding;
import app.ui.fragment.util.AuthException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;

public final class PaymentsFilterClickListener implements View.OnClickListener {
    public final int id;
    public final Object fragment;

    public PaymentsFilterClickListener(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Resets every filter value to its default.
                int requestCode = AbstractPaymentsFilterFragment.REQUEST_CODE;
                PaymentsFilterViewModel viewModel = ((AbstractPaymentsFilterFragment) this.fragment).getViewModel();
                // Each default is read with getValue at click time, so a default that has no value
                // yet is posted as null.
                viewModel.minAmount.postValue(viewModel.defaultMinAmount.getValue());
                viewModel.maxAmount.postValue(viewModel.defaultMaxAmount.getValue());
                viewModel.paymentStates.postValue(viewModel.defaultPaymentStates.getValue());
                viewModel.paymentTypes.postValue(viewModel.defaultPaymentTypes.getValue());
                viewModel.fromDate.postValue(viewModel.defaultFromDate.getValue());
                viewModel.toDate.postValue(viewModel.defaultToDate.getValue());
                viewModel.searchText.postValue(viewModel.defaultSearchText.getValue());
                break;
            case 1:
                AbstractPaymentsFilterFragment abstractPaymentsFilterFragment = (AbstractPaymentsFilterFragment) this.fragment;
                int requestCode2 = AbstractPaymentsFilterFragment.REQUEST_CODE;
                PaymentsFilterViewModel viewModel2 = abstractPaymentsFilterFragment.getViewModel();
                PaymentsFilterBinding binding = abstractPaymentsFilterFragment.binding;
                // If binding has not been assigned, the click fails with
                // UninitializedPropertyAccessException naming binding; the same check guards the
                // second read below.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText fromAmount = binding.fromAmount;
                Intrinsics.checkNotNullExpressionValue(fromAmount, "binding.fromAmount");
                // setValue is synchronous, so minAmount and maxAmount already hold the parsed
                // amounts when getFilter builds the filter below.
                viewModel2.minAmount.setValue(abstractPaymentsFilterFragment.parseAmount(fromAmount));
                PaymentsFilterViewModel viewModel3 = abstractPaymentsFilterFragment.getViewModel();
                PaymentsFilterBinding binding2 = abstractPaymentsFilterFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText toAmount = binding2.toAmount;
                Intrinsics.checkNotNullExpressionValue(toAmount, "binding.toAmount");
                viewModel3.maxAmount.setValue(abstractPaymentsFilterFragment.parseAmount(toAmount));
                PaymentsFilterViewModel viewModel4 = abstractPaymentsFilterFragment.getViewModel();
                Objects.requireNonNull(viewModel4);
                PaymentsFilter filter = null;
                // An AuthException from getFilter or checkValue is passed to handleException and
                // leaves filter null, so no result is sent and the screen stays open. Other
                // exceptions are not caught here.
                try {
                    PaymentsFilter builtFilter = viewModel4.getFilter();
                    AppUiHelpers.checkValue(builtFilter);
                    filter = builtFilter;
                } catch (AuthException e) {
                    viewModel4.handleException(e);
                }
                if (filter != null) {
                    // The filter is sent under request key payments_filter_request_key and bundle
                    // key paymentsFilter, so the receiving listener must use both keys.
                    // popBackStack then closes this screen.
                    androidx.fragment.app.FragmentKt.setFragmentResult(abstractPaymentsFilterFragment, "payments_filter_request_key", androidx.core.os.BundleKt.bundleOf(new Pair<>("paymentsFilter", filter)));
                    Intrinsics.checkParameterIsNotNull(abstractPaymentsFilterFragment, "$this$findNavController");
                    NavController navController = NavHostFragment.findNavController(abstractPaymentsFilterFragment);
                    Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
                    navController.popBackStack();
                }
                break;
            case 2:
                AbstractPaymentsFilterFragment abstractPaymentsFilterFragment2 = (AbstractPaymentsFilterFragment) this.fragment;
                // Example: on day D, fromDate is the start of the day three months before D and
                // toDate is the start of D, both converted to OffsetDateTime; new Date() is taken
                // separately for each end.
                abstractPaymentsFilterFragment2.getViewModel().fromDate.postValue(DateUtils.toOffsetDateTime(DateUtils.startOfDay(DateUtils.addMonths(new Date(), -3))));
                abstractPaymentsFilterFragment2.getViewModel().toDate.postValue(DateUtils.toOffsetDateTime(DateUtils.startOfDay(new Date())));
                break;
            case 3:
                AbstractPaymentsFilterFragment abstractPaymentsFilterFragment3 = (AbstractPaymentsFilterFragment) this.fragment;
                // Same pattern as case 2 with six months.
                abstractPaymentsFilterFragment3.getViewModel().fromDate.postValue(DateUtils.toOffsetDateTime(DateUtils.startOfDay(DateUtils.addMonths(new Date(), -6))));
                abstractPaymentsFilterFragment3.getViewModel().toDate.postValue(DateUtils.toOffsetDateTime(DateUtils.startOfDay(new Date())));
                break;
            case 4:
                AbstractPaymentsFilterFragment abstractPaymentsFilterFragment4 = (AbstractPaymentsFilterFragment) this.fragment;
                // Same pattern with nine months.
                abstractPaymentsFilterFragment4.getViewModel().fromDate.postValue(DateUtils.toOffsetDateTime(DateUtils.startOfDay(DateUtils.addMonths(new Date(), -9))));
                abstractPaymentsFilterFragment4.getViewModel().toDate.postValue(DateUtils.toOffsetDateTime(DateUtils.startOfDay(new Date())));
                break;
            default:
                // Any id outside 0 to 4 throws NullPointerException.
                throw null;
        }
    }
}
