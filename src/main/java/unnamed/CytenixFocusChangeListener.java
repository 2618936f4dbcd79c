/*
 * Validates the Cytenix form fields as focus moves, storing valid contacts in the view model and
 * showing error text on the matching TextInputLayout. The contact, SMS and email cases check the
 * entered value with isContattoValido. On failure they load a localized label into a fragment
 * field and apply it. The causale, beneficiario, IBAN and importo cases only apply an error string
 * the fragment already holds. Each error path then turns error display on or off from hasFocus and
 * that string, and the SMS and email cases save a local draft after a valid entry.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import ca.cards.support.AppUiHelpers;
import app.ui.binding.CytenixBinding;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.common.UICondivisioneCytenix;
import it.torralin.hb3.evmera.ui.common.UICytenix;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;
import it.torralin.hb3.domain.models.CDCanaleComunicazione;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shared focus listener for the Cytenix form fields. The type selects the field: 0 beneficiary
 * contact, 1 causale, 2 SMS phone, 3 email, 4 beneficiario, 5 IBAN, 6 importo. Every event casts
 * fragment to CytenixFragment and binding to CytenixBinding, so they must be of those types.
 */
public final class CytenixFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Picks the field handled by onFocusChange; values outside 0 to 6 reach the default branch and
     * throw NullPointerException.
     */
    public final int type;
    public final Object fragment;
    public final Object binding;

    public CytenixFocusChangeListener(int i, Object fragment, Object binding) {
        this.type = i;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // The error is shown only when the field loses focus and the message is not blank
        boolean errorEnabled = true;
        switch (this.type) {
            case 0: {
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                // Validation runs on both gaining and losing focus. A valid contact is stored, and
                // the layout's error text and enabled state are left as they were.
                if (cytenixFragment.getViewModel().isContattoValido(cytenixFragment.contattoBeneficiario)) {
                    cytenixFragment.getViewModel().setContattoBeneficiario(cytenixFragment.contattoBeneficiario);
                } else {
                    // The message is cached in contactValue, the field this case then reads back
                    // both for the layout's error text and for the blank check.
                    cytenixFragment.contactValue = cytenixFragment.getViewModel().getLabel("cytenix.form.numero_telefono_mail_beneficiario.errore.contattononvalido").toString();
                    TextInputLayout errorLayout = ((CytenixBinding) this.binding).cytenixContattoBeneficiario;
                    Intrinsics.checkNotNullExpressionValue(errorLayout, "cytenixContattoBeneficiario");
                    errorLayout.setError(cytenixFragment.contactValue);
                    TextInputLayout enabledLayout = ((CytenixBinding) this.binding).cytenixContattoBeneficiario;
                    Intrinsics.checkNotNullExpressionValue(enabledLayout, "cytenixContattoBeneficiario");
                    // Worked case: losing focus with a non-blank message keeps errorEnabled true
                    // and shows it. Regaining focus sets it false and hides the message, while the
                    // text stays set on the layout.
                    if (!hasFocus) {
                        String error = cytenixFragment.contactValue;
                        if (error == null || StringsKt.isBlank(error)) {
                            errorEnabled = false;
                        }
                    } else {
                        errorEnabled = false;
                    }
                    enabledLayout.setErrorEnabled(errorEnabled);
                }
                return;
            }
            case 1: {
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                TextInputLayout errorLayout = ((CytenixBinding) this.binding).cytenixCausale;
                Intrinsics.checkNotNullExpressionValue(errorLayout, "cytenixCausale");
                // causaleError is not computed here; whatever the fragment holds is applied, and a
                // null or blank value also turns the error display off.
                errorLayout.setError(cytenixFragment.causaleError);
                TextInputLayout enabledLayout = ((CytenixBinding) this.binding).cytenixCausale;
                Intrinsics.checkNotNullExpressionValue(enabledLayout, "cytenixCausale");
                if (!hasFocus) {
                    String error = cytenixFragment.causaleError;
                    if (error == null || StringsKt.isBlank(error)) {
                        errorEnabled = false;
                    }
                } else {
                    errorEnabled = false;
                }
                enabledLayout.setErrorEnabled(errorEnabled);
                return;
            }
            case 2: {
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                // A valid number puts a new list holding just this SMS entry into the cytenix copy.
                // The draft is then saved at once.
                if (cytenixFragment.getViewModel().isContattoValido(cytenixFragment.telefono)) {
                    // The view model is read once and reused, so the copy, the assignment and the
                    // save all act on the same instance.
                    CytenixViewModel viewModel = cytenixFragment.getViewModel();
                    String phone = cytenixFragment.telefono;
                    // Both checks throw before any state changes, so a null view model or a null
                    // phone number aborts the update.
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(phone, "phone");
                    UICondivisioneCytenix uICondivisioneCytenix = new UICondivisioneCytenix(CDCanaleComunicazione.sMS, phone);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(uICondivisioneCytenix);
                    viewModel.currentCytenix = UICytenix.copy$default(viewModel.currentCytenix, null, 0.0, false, null, null, 0L, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, arrayList, null, Integer.MAX_VALUE, 1);
                    viewModel.saveBozzaLocale();
                } else {
                    // On an invalid number the label replaces smsError, and the layout shows it
                    // only once focus is gone and the label is not blank.
                    cytenixFragment.smsError = cytenixFragment.getViewModel().getLabel("cytenix.form.numero_cellulare.errore.numerononvalido").toString();
                    TextInputLayout errorLayout = ((CytenixBinding) this.binding).cytenixSms;
                    Intrinsics.checkNotNullExpressionValue(errorLayout, "cytenixSms");
                    errorLayout.setError(cytenixFragment.smsError);
                    TextInputLayout enabledLayout = ((CytenixBinding) this.binding).cytenixSms;
                    Intrinsics.checkNotNullExpressionValue(enabledLayout, "cytenixSms");
                    if (!hasFocus) {
                        String error = cytenixFragment.smsError;
                        if (error == null || StringsKt.isBlank(error)) {
                            errorEnabled = false;
                        }
                    } else {
                        errorEnabled = false;
                    }
                    enabledLayout.setErrorEnabled(errorEnabled);
                }
                return;
            }
            case 3: {
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                if (cytenixFragment.getViewModel().isContattoValido(cytenixFragment.email)) {
                    CytenixViewModel viewModel = cytenixFragment.getViewModel();
                    String email = cytenixFragment.email;
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(email, "email");
                    // Built in the same copy argument position as the SMS case, so a valid email
                    // replaces a stored SMS entry and the reverse. After either valid case the
                    // list holds exactly one sharing entry.
                    UICondivisioneCytenix uICondivisioneCytenix = new UICondivisioneCytenix(CDCanaleComunicazione.eMAIL, email);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(uICondivisioneCytenix);
                    viewModel.currentCytenix = UICytenix.copy$default(viewModel.currentCytenix, null, 0.0, false, null, null, 0L, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, arrayList, null, Integer.MAX_VALUE, 1);
                    viewModel.saveBozzaLocale();
                } else {
                    cytenixFragment.emailError = cytenixFragment.getViewModel().getLabel("cytenix.form.email.errore.emailnonvalida").toString();
                    TextInputLayout errorLayout = ((CytenixBinding) this.binding).cytenixEmail;
                    Intrinsics.checkNotNullExpressionValue(errorLayout, "cytenixEmail");
                    errorLayout.setError(cytenixFragment.emailError);
                    TextInputLayout enabledLayout = ((CytenixBinding) this.binding).cytenixEmail;
                    Intrinsics.checkNotNullExpressionValue(enabledLayout, "cytenixEmail");
                    if (!hasFocus) {
                        String error = cytenixFragment.emailError;
                        if (error == null || StringsKt.isBlank(error)) {
                            errorEnabled = false;
                        }
                    } else {
                        errorEnabled = false;
                    }
                    enabledLayout.setErrorEnabled(errorEnabled);
                }
                return;
            }
            case 4: {
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                TextInputLayout errorLayout = ((CytenixBinding) this.binding).cytenixBeneficiario;
                Intrinsics.checkNotNullExpressionValue(errorLayout, "cytenixBeneficiario");
                // beneficiary is used as the error message here: it is both the text set on the
                // layout and the string tested for blank.
                errorLayout.setError(cytenixFragment.beneficiary);
                TextInputLayout enabledLayout = ((CytenixBinding) this.binding).cytenixBeneficiario;
                Intrinsics.checkNotNullExpressionValue(enabledLayout, "cytenixBeneficiario");
                if (!hasFocus) {
                    String error = cytenixFragment.beneficiary;
                    if (error == null || StringsKt.isBlank(error)) {
                        errorEnabled = false;
                    }
                } else {
                    errorEnabled = false;
                }
                enabledLayout.setErrorEnabled(errorEnabled);
                return;
            }
            case 5: {
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                // Guarded by a check of cytenix.iban against the "" literal. When that check fails,
                // the IBAN layout keeps its previous error text and enabled state.
                if (!Intrinsics.areEqual(cytenixFragment.getViewModel().currentCytenix.beneficiaryIban, "")) {
                    TextInputLayout errorLayout = ((CytenixBinding) this.binding).cytenixIban;
                    Intrinsics.checkNotNullExpressionValue(errorLayout, "cytenixIban");
                    // iban is applied as error text the same way, and it drives the blank check
                    // below.
                    errorLayout.setError(cytenixFragment.iban);
                    TextInputLayout enabledLayout = ((CytenixBinding) this.binding).cytenixIban;
                    Intrinsics.checkNotNullExpressionValue(enabledLayout, "cytenixIban");
                    if (!hasFocus) {
                        String error = cytenixFragment.iban;
                        if (error == null || StringsKt.isBlank(error)) {
                            errorEnabled = false;
                        }
                    } else {
                        errorEnabled = false;
                    }
                    enabledLayout.setErrorEnabled(errorEnabled);
                }
                return;
            }
            case 6: {
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                // Formatting the amount runs first and only when focus is lost, before the error
                // state is refreshed. A layout without an EditText skips the formatting but still
                // updates the error.
                if (!hasFocus) {
                    TextInputLayout importoLayout = ((CytenixBinding) this.binding).cytenixImporto;
                    Intrinsics.checkNotNullExpressionValue(importoLayout, "cytenixImporto");
                    EditText editText = importoLayout.getEditText();
                    if (editText != null) {
                        AppUiHelpers.formatOnFocusLost(editText);
                    }
                }
                TextInputLayout errorLayout = ((CytenixBinding) this.binding).cytenixImporto;
                Intrinsics.checkNotNullExpressionValue(errorLayout, "cytenixImporto");
                errorLayout.setError(cytenixFragment.importoError);
                TextInputLayout enabledLayout = ((CytenixBinding) this.binding).cytenixImporto;
                Intrinsics.checkNotNullExpressionValue(enabledLayout, "cytenixImporto");
                if (!hasFocus) {
                    String error = cytenixFragment.importoError;
                    if (error == null || StringsKt.isBlank(error)) {
                        errorEnabled = false;
                    }
                } else {
                    errorEnabled = false;
                }
                enabledLayout.setErrorEnabled(errorEnabled);
                return;
            }
            default:
                throw null;
        }
    }
}
