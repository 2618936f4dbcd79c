/*
 * Focus listener for the TalbeLor form, with the id picking one TextInputLayout of
 * FragmentTalbelorBinding: 0 talbelorLocalita, 1 talbelorCausale, 2 talbelorBeneficiario, 3
 * talbelorIban, 4 talbelorBic and 5 talbelorImporto. Each branch copies the matching error string
 * held by TalbeLorFragment into the layout and shows it only while the field has no focus.
 * Branches 0 and 5 also recompute a mandatory-field error from the nation or the currency. They
 * write it back through setLocalita or setImporto, so error strings live on the fragment and are
 * rendered here, with the view model's translate supplying the messages.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.talbelor.ui.TalbeLorFragment;
import ca.cards.support.AppUiHelpers;
import app.ui.binding.FragmentTalbelorBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TalbeLorFocusListener implements View.OnFocusChangeListener {
    public final int id;
    public final Object fragment;
    public final Object binding;

    public TalbeLorFocusListener(int id, Object fragment, Object binding) {
        this.id = id;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean errorEnabled;
        switch (this.id) {
            case 0:
                TextInputLayout talbelorLocalita = ((FragmentTalbelorBinding) this.binding).talbelorLocalita;
                Intrinsics.checkNotNullExpressionValue(talbelorLocalita, "talbelorLocalita");
                talbelorLocalita.setError(((TalbeLorFragment) this.fragment).getLocalita());
                TextInputLayout talbelorLocalita2 = ((FragmentTalbelorBinding) this.binding).talbelorLocalita;
                Intrinsics.checkNotNullExpressionValue(talbelorLocalita2, "talbelorLocalita");
                boolean nationMissing = false;
                // In this branch error display follows focus alone, without the blank check that
                // branch 5 uses.
                talbelorLocalita2.setErrorEnabled(!hasFocus);
                String nationName = ((TalbeLorFragment) this.fragment).getNation();
                // The mandatory-nation error applies only when neither a nation nor another error is set.
                if (nationName == null || StringsKt.isBlank(nationName)) {
                    String localitaError = ((TalbeLorFragment) this.fragment).getLocalita();
                    // Localita counting as empty or already equal to the mandatory-nation text
                    // keeps the mandatory message in place rather than treating it as a different
                    // error.
                    if (localitaError == null || StringsKt.isBlank(localitaError) || localitaError.equals(((TalbeLorFragment) this.fragment).getViewModel().translate("talbelor.form.nazione.errore.campoobbligatorio").toString())) {
                        nationMissing = true;
                    }
                }
                // Example: a nation that is set, or a localita holding any other non-blank text,
                // gives false and clears the stored localita to null. The layout keeps the text
                // set above until the next focus change. A blank nation with a blank localita
                // gives true and stores the translated mandatory message.
                if (!nationMissing) {
                    ((TalbeLorFragment) this.fragment).setLocalita(null);
                    break;
                } else {
                    ((TalbeLorFragment) this.fragment).setLocalita(((TalbeLorFragment) this.fragment).getViewModel().translate("talbelor.form.nazione.errore.campoobbligatorio").toString());
                    // The layout is refreshed from the value just stored, so the mandatory message
                    // appears at once when focus has left.
                    TextInputLayout talbelorLocalita3 = ((FragmentTalbelorBinding) this.binding).talbelorLocalita;
                    Intrinsics.checkNotNullExpressionValue(talbelorLocalita3, "talbelorLocalita");
                    talbelorLocalita3.setError(((TalbeLorFragment) this.fragment).getLocalita());
                    TextInputLayout talbelorLocalita4 = ((FragmentTalbelorBinding) this.binding).talbelorLocalita;
                    Intrinsics.checkNotNullExpressionValue(talbelorLocalita4, "talbelorLocalita");
                    talbelorLocalita4.setErrorEnabled(!hasFocus);
                    break;
                }
            case 1:
                // Branches 1 to 4 set the stored error text and let setErrorEnabled(!hasFocus)
                // alone decide display, with no blank check.
                TextInputLayout talbelorCausale = ((FragmentTalbelorBinding) this.binding).talbelorCausale;
                Intrinsics.checkNotNullExpressionValue(talbelorCausale, "talbelorCausale");
                talbelorCausale.setError(((TalbeLorFragment) this.fragment).getCausale());
                TextInputLayout talbelorCausale2 = ((FragmentTalbelorBinding) this.binding).talbelorCausale;
                Intrinsics.checkNotNullExpressionValue(talbelorCausale2, "talbelorCausale");
                talbelorCausale2.setErrorEnabled(!hasFocus);
                break;
            case 2:
                ((FragmentTalbelorBinding) this.binding).talbelorBeneficiario.setError(((TalbeLorFragment) this.fragment).getBeneficiario());
                ((FragmentTalbelorBinding) this.binding).talbelorBeneficiario.setErrorEnabled(!hasFocus);
                break;
            case 3:
                TextInputLayout talbelorIban = ((FragmentTalbelorBinding) this.binding).talbelorIban;
                Intrinsics.checkNotNullExpressionValue(talbelorIban, "talbelorIban");
                talbelorIban.setError(((TalbeLorFragment) this.fragment).getIban());
                TextInputLayout talbelorIban2 = ((FragmentTalbelorBinding) this.binding).talbelorIban;
                Intrinsics.checkNotNullExpressionValue(talbelorIban2, "talbelorIban");
                talbelorIban2.setErrorEnabled(!hasFocus);
                break;
            case 4:
                TextInputLayout talbelorBic = ((FragmentTalbelorBinding) this.binding).talbelorBic;
                Intrinsics.checkNotNullExpressionValue(talbelorBic, "talbelorBic");
                talbelorBic.setError(((TalbeLorFragment) this.fragment).getBic());
                TextInputLayout talbelorBic2 = ((FragmentTalbelorBinding) this.binding).talbelorBic;
                Intrinsics.checkNotNullExpressionValue(talbelorBic2, "talbelorBic");
                talbelorBic2.setErrorEnabled(!hasFocus);
                break;
            case 5:
                // On focus loss the amount text is first formatted through
                // AppUiHelpers.formatOnFocusLost; a layout without an EditText skips the
                // formatting.
                if (!hasFocus) {
                    TextInputLayout talbelorImporto = ((FragmentTalbelorBinding) this.binding).talbelorImporto;
                    Intrinsics.checkNotNullExpressionValue(talbelorImporto, "talbelorImporto");
                    EditText editText = talbelorImporto.getEditText();
                    if (editText != null) {
                        AppUiHelpers.formatOnFocusLost(editText);
                    }
                }
                TextInputLayout talbelorImporto2 = ((FragmentTalbelorBinding) this.binding).talbelorImporto;
                Intrinsics.checkNotNullExpressionValue(talbelorImporto2, "talbelorImporto");
                talbelorImporto2.setError(((TalbeLorFragment) this.fragment).getAmountError());
                TextInputLayout talbelorImporto3 = ((FragmentTalbelorBinding) this.binding).talbelorImporto;
                Intrinsics.checkNotNullExpressionValue(talbelorImporto3, "talbelorImporto");
                if (!hasFocus) {
                    String amountError = ((TalbeLorFragment) this.fragment).getAmountError();
                    // Unlike branches 1 to 4, a null or blank amount error keeps error display off
                    // even after focus leaves.
                    errorEnabled = !(amountError == null || StringsKt.isBlank(amountError));
                } else {
                    errorEnabled = false;
                }
                talbelorImporto3.setErrorEnabled(errorEnabled);
                String currencyCode = ((TalbeLorFragment) this.fragment).getCurrency();
                // Example: a non-blank currency clears importo to null. A blank currency stores
                // the translated mandatory-currency text in importo, which is shown only when
                // getAmountError is blank, so an existing amount error takes priority.
                if (!(currencyCode == null || StringsKt.isBlank(currencyCode))) {
                    ((TalbeLorFragment) this.fragment).setImporto(null);
                    break;
                } else {
                    // Without a currency the amount field shows the mandatory-currency error.
                    TalbeLorFragment talbeLorFragment = (TalbeLorFragment) this.fragment;
                    talbeLorFragment.setImporto(talbeLorFragment.getViewModel().translate("talbelor.form.divisa.errore.campoobbligatorio").toString());
                    String currentAmountError = ((TalbeLorFragment) this.fragment).getAmountError();
                    if (currentAmountError == null || StringsKt.isBlank(currentAmountError)) {
                        TextInputLayout talbelorImporto4 = ((FragmentTalbelorBinding) this.binding).talbelorImporto;
                        Intrinsics.checkNotNullExpressionValue(talbelorImporto4, "talbelorImporto");
                        talbelorImporto4.setError(((TalbeLorFragment) this.fragment).getImporto());
                        TextInputLayout talbelorImporto5 = ((FragmentTalbelorBinding) this.binding).talbelorImporto;
                        Intrinsics.checkNotNullExpressionValue(talbelorImporto5, "talbelorImporto");
                        talbelorImporto5.setErrorEnabled(!hasFocus);
                        break;
                    }
                }
                break;
            default:
                // Any id outside 0 to 5 throws NullPointerException.
                throw null;
        }
    }
}
