/*
 * Click handler for the alias editor's confirm button. It resets the alias field to the alias held
 * in the fragment's view model, then takes the field out of editing: the edit icon returns, focus
 * leaves the field, the keyboard closes and the fragment's listeners are bound again.
 */
package app.mortgage.details.loaders;

import android.view.View;

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsFragment;

import app.correspondence.dto.AccountProfile;
import app.correspondence.dto.AccountStatement;
import app.ui.fragment.util.FragmentUtilsKt;
import app.ui.binding.MortgageDetailsBinding;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * The binding is captured at construction, so every step in onClick acts on the view tree that
     * was bound when the handler was created.
     */
    public final MortgageDetailsBinding $this_bindConfirmButton$inlined;
    public final MortgageDetailsFragment this$0;

    public ConfirmClickListener(MortgageDetailsFragment mortgageDetailsFragment, MortgageDetailsBinding mortgageDetailsBinding) {
        this.this$0 = mortgageDetailsFragment;
        this.$this_bindConfirmButton$inlined = mortgageDetailsBinding;
    }

    @Override
    public final void onClick(View view) {
        MortgageDetailsFragment mortgageDetailsFragment = this.this$0;
        MortgageDetailsBinding mortgageDetailsBinding = this.$this_bindConfirmButton$inlined;
        // Either the statement or its getProfiloRapporto() result may be null. In both cases the
        // alias passed to setAliasText is null, and no exception is thrown.
        AccountStatement accountProfile = mortgageDetailsFragment.getMortgageViewModel().getAccountStatement();
        AccountProfile accountStatement;
        String str;
        if (accountProfile != null && (accountStatement = accountProfile.getProfiloRapporto()) != null) {
            str = accountStatement.getAlias();
        } else {
            str = null;
        }
        mortgageDetailsFragment.setAliasText(mortgageDetailsBinding, str);
        this.this$0.showEditIcon(this.$this_bindConfirmButton$inlined);
        this.$this_bindConfirmButton$inlined.aliasEditText.clearFocus();
        FragmentUtilsKt.closeSoftKeyboard(this.this$0);
        // bindListeners runs last, after the text, icon, focus and keyboard have been reset, and
        // it works on the same binding.
        this.this$0.bindListeners(this.$this_bindConfirmButton$inlined);
    }
}
