/*
 * Keeps the error display of one bonifico form field in step with the error text held in a
 * BonificoAgFiscaleData each time that field gains or loses focus. The id fixed at construction
 * picks the field: 0 cfivaAmministratore, 1 importo, 2 causale, 3 rubrica, 4 iban, 5
 * cfivaOrdinante, 6 cfivaBeneficiario. Every case first copies the current error text onto its
 * widget, then turns error display on only when focus was lost and the text is non-blank. Errors
 * therefore stay hidden while the user is typing and reappear on leaving the field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.BonificoAgFiscaleBinding;
import app.main.core.ui.features.bonificoagfiscale.BonificoAgFiscaleData;
import it.torralin.hb3.evmera.views.autocomplete.CDSRubricaAutocomplete;
import kotlin.text.StringsKt;

public final class BonificoFieldFocusListener implements View.OnFocusChangeListener {
    // Selects which field this listener is attached to
    public final int id;
    /**
     * Supplies the error texts; they are read on every focus change, so the widget shows whatever
     * the data holds at that moment.
     */
    public final Object data;
    /**
     * Must be a BonificoAgFiscaleBinding, and data a BonificoAgFiscaleData, because both are cast
     * on every call.
     */
    public final Object binding;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Starts true and is cleared when the field has focus or its error text is null or blank.
        // For example, losing focus with the error "X" keeps it true, while losing focus with "  "
        // clears it.
        boolean showError = true;
        switch (this.id) {
            case 0: {
                TextInputLayout errorLayout = ((BonificoAgFiscaleBinding) this.binding).cfivaAmministratore;
                // setError runs before setErrorEnabled because setting a non-null error turns
                // error display on in TextInputLayout; the later call has the final say.
                errorLayout.setError(((BonificoAgFiscaleData) this.data).cfivaAmministratore);
                TextInputLayout enabledLayout = ((BonificoAgFiscaleBinding) this.binding).cfivaAmministratore;
                // A focused field never shows its error, even when the data holds one.
                if (hasFocus) {
                    showError = false;
                } else {
                    String error = ((BonificoAgFiscaleData) this.data).cfivaAmministratore;
                    if (error == null || StringsKt.isBlank(error)) {
                        showError = false;
                    }
                }
                enabledLayout.setErrorEnabled(showError);
                return;
            }
            case 1: {
                // Only on losing focus is the amount's EditText passed to ca.q.a.a.G, before the
                // error is refreshed; a layout without an EditText skips that call.
                if (!hasFocus) {
                    TextInputLayout importoLayout = ((BonificoAgFiscaleBinding) this.binding).importo;
                    EditText editText = importoLayout.getEditText();
                    if (editText != null) {
                        ca.q.a.a.G(editText);
                    }
                }
                TextInputLayout errorLayout = ((BonificoAgFiscaleBinding) this.binding).importo;
                errorLayout.setError(((BonificoAgFiscaleData) this.data).importo);
                TextInputLayout enabledLayout = ((BonificoAgFiscaleBinding) this.binding).importo;
                if (hasFocus) {
                    showError = false;
                } else {
                    String error = ((BonificoAgFiscaleData) this.data).importo;
                    if (error == null || StringsKt.isBlank(error)) {
                        showError = false;
                    }
                }
                enabledLayout.setErrorEnabled(showError);
                return;
            }
            case 2: {
                TextInputLayout errorLayout = ((BonificoAgFiscaleBinding) this.binding).causale;
                errorLayout.setError(((BonificoAgFiscaleData) this.data).causale);
                TextInputLayout enabledLayout = ((BonificoAgFiscaleBinding) this.binding).causale;
                if (hasFocus) {
                    showError = false;
                } else {
                    String error = ((BonificoAgFiscaleData) this.data).causale;
                    if (error == null || StringsKt.isBlank(error)) {
                        showError = false;
                    }
                }
                enabledLayout.setErrorEnabled(showError);
                return;
            }
            case 3: {
                // The rubrica autocomplete follows the same set-then-enable rules as the text
                // layouts.
                CDSRubricaAutocomplete errorRubrica = ((BonificoAgFiscaleBinding) this.binding).rubrica;
                errorRubrica.setError(((BonificoAgFiscaleData) this.data).rubrica);
                CDSRubricaAutocomplete enabledRubrica = ((BonificoAgFiscaleBinding) this.binding).rubrica;
                if (hasFocus) {
                    showError = false;
                } else {
                    String error = ((BonificoAgFiscaleData) this.data).rubrica;
                    if (error == null || StringsKt.isBlank(error)) {
                        showError = false;
                    }
                }
                enabledRubrica.setErrorEnabled(showError);
                return;
            }
            case 4: {
                TextInputLayout errorLayout = ((BonificoAgFiscaleBinding) this.binding).iban;
                errorLayout.setError(((BonificoAgFiscaleData) this.data).iban);
                TextInputLayout enabledLayout = ((BonificoAgFiscaleBinding) this.binding).iban;
                if (hasFocus) {
                    showError = false;
                } else {
                    String error = ((BonificoAgFiscaleData) this.data).iban;
                    if (error == null || StringsKt.isBlank(error)) {
                        showError = false;
                    }
                }
                enabledLayout.setErrorEnabled(showError);
                return;
            }
            case 5: {
                TextInputLayout errorLayout = ((BonificoAgFiscaleBinding) this.binding).cfivaOrdinante;
                // cfivaOrdinante is a list and only its first entry is used, both for the text and
                // for the blank check; an empty list makes get(0) throw.
                errorLayout.setError(((BonificoAgFiscaleData) this.data).cfivaOrdinante.get(0));
                TextInputLayout enabledLayout = ((BonificoAgFiscaleBinding) this.binding).cfivaOrdinante;
                if (hasFocus) {
                    showError = false;
                } else {
                    CharSequence error = ((BonificoAgFiscaleData) this.data).cfivaOrdinante.get(0);
                    if (error == null || StringsKt.isBlank(error)) {
                        showError = false;
                    }
                }
                enabledLayout.setErrorEnabled(showError);
                return;
            }
            case 6: {
                TextInputLayout errorLayout = ((BonificoAgFiscaleBinding) this.binding).cfivaBeneficiario;
                errorLayout.setError(((BonificoAgFiscaleData) this.data).cfivaBeneficiario);
                TextInputLayout enabledLayout = ((BonificoAgFiscaleBinding) this.binding).cfivaBeneficiario;
                if (hasFocus) {
                    showError = false;
                } else {
                    String error = ((BonificoAgFiscaleData) this.data).cfivaBeneficiario;
                    if (error == null || StringsKt.isBlank(error)) {
                        showError = false;
                    }
                }
                enabledLayout.setErrorEnabled(showError);
                return;
            }
            default:
                // Ids outside 0 to 6 throw a NullPointerException.
                throw null;
        }
    }

    public BonificoFieldFocusListener(int id, Object data, Object binding) {
        this.id = id;
        this.data = data;
        this.binding = binding;
    }
}
