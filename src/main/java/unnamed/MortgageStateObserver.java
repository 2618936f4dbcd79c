package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.mortgage.ui.MortgageFragment;
import app.ui.fragment.util.FragmentUtilsKt;
import app.ui.fragment.util.UiState;

/**
 * The mortgages' list's two updates, by index: 0, the screen's state (an error shown, the sheet's
 * loading ended); 1, the progressives of the contract in view (the one chosen shown, the picker only
 * when there are several, and its installments loaded).
 */
public final class MortgageStateObserver<T> implements Observer<T> {
    public final int index;
    public final MortgageFragment fragment;

    public MortgageStateObserver(int index, MortgageFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        if (index == 0) {
            if (value instanceof UiState.Error) {
                fragment.bottomSheetBinding.loadingLayout.loadingFrameLayout.setVisibility(View.GONE);
                FragmentUtilsKt.<UiState>handleErrorOf(fragment.requireActivity(), null, null, null, null, null, null, null, null, null)
                        .onChanged((UiState) value);
            }
            return;
        }
        List<?> progressives = (List<?>) value;
        if (progressives == null) return;
        fragment.binding.progressiviLayout.setVisibility(progressives.size() > 1 ? View.VISIBLE : View.GONE);
        fragment.binding.progressiviDropDown.setText(String.valueOf(fragment.getViewModel().getSelectedDealIndex()));
        fragment.loadInstallments(fragment.getViewModel().getSelectedDealId(), fragment.getViewModel().getSelectedDealIndex());
    }
}
