/*
 * Holds nineteen views of a form: buttons, labels, input layouts, a switch, and text or
 * auto-complete fields. There is no inflate or bind method, so whoever builds it must look up
 * every view first and pass them in constructor order. All fields are public and final and are set
 * only by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * @noinspection ClassCanBeCheapRecord
 */
public final class FormBinding {
  public final MaterialButton accountTypeConfirm;

  public final MaterialButton accountTypeDelete;

  public final AppCompatTextView accountTypeTextviewTitle;

  public final AppCompatTextView boxSelectionLabel;

  public final AppCompatTextView branchLabel;

  public final MaterialButton buttonAddBoxSelection;

  public final TextInputLayout chequeAmountEditTextLayout;

  public final TextInputLayout chequeBeneficiaryEditTextLayout;

  public final TextInputLayout chequeBoxSelectionTextLayout;

  public final SwitchMaterial deliveryAddressSwitch;

  public final AppCompatTextView deliveryInfoLabel;

  public final AppCompatTextView deliveryInfoSubLabel;

  public final TextInputEditText editTextNote;

  public final TextInputEditText etChequeAmount;

  public final MaterialAutoCompleteTextView etChequeBeneficiary;

  public final MaterialAutoCompleteTextView etChequeBoxSelection;

  public final MaterialButton okButton;

  public final TextInputLayout textInputNote;

  public final MaterialButton toCloseButton;

  /**
   * Takes 24 views, but the root and four container layouts (accountTypeDeleteContainer and three
   * LinearLayouts) are not stored, so only 19 reach fields.
   */
  public FormBinding(ConstraintLayout root, MaterialButton accountTypeConfirm,
      ConstraintLayout accountTypeDeleteContainer, MaterialButton accountTypeDelete,
      AppCompatTextView accountTypeTextviewTitle, AppCompatTextView boxSelectionLabel,
      AppCompatTextView branchLabel, LinearLayout boxSelectionContainer,
      MaterialButton buttonAddBoxSelection, TextInputLayout chequeAmountEditTextLayout,
      LinearLayout chequeBeneficiarContainer, TextInputLayout chequeBeneficiaryEditTextLayout,
      TextInputLayout chequeBoxSelectionTextLayout, SwitchMaterial deliveryAddressSwitch,
      LinearLayout deliveryInfoLayoutContainer, AppCompatTextView deliveryInfoLabel,
      AppCompatTextView deliveryInfoSubLabel, TextInputEditText etChequeAmount,
      TextInputEditText etChequeBeneficiary, MaterialAutoCompleteTextView etChequeBoxSelection,
      MaterialAutoCompleteTextView etChequeBranch, MaterialButton okButton,
      TextInputLayout textInputNote, MaterialButton toCloseButton) {
    this.accountTypeConfirm = accountTypeConfirm;
    this.accountTypeDelete = accountTypeDelete;
    this.accountTypeTextviewTitle = accountTypeTextviewTitle;
    this.boxSelectionLabel = boxSelectionLabel;
    this.branchLabel = branchLabel;
    this.buttonAddBoxSelection = buttonAddBoxSelection;
    this.chequeAmountEditTextLayout = chequeAmountEditTextLayout;
    this.chequeBeneficiaryEditTextLayout = chequeBeneficiaryEditTextLayout;
    this.chequeBoxSelectionTextLayout = chequeBoxSelectionTextLayout;
    this.deliveryAddressSwitch = deliveryAddressSwitch;
    this.deliveryInfoLabel = deliveryInfoLabel;
    this.deliveryInfoSubLabel = deliveryInfoSubLabel;
    // The four text-entry fields each take the argument one place further along. editTextNote
    // receives the etChequeAmount argument, etChequeAmount receives etChequeBeneficiary,
    // etChequeBeneficiary receives etChequeBoxSelection, and etChequeBoxSelection receives
    // etChequeBranch. Callers must order their views to match this.
    this.editTextNote = etChequeAmount;
    this.etChequeAmount = etChequeBeneficiary;
    this.etChequeBeneficiary = etChequeBoxSelection;
    this.etChequeBoxSelection = etChequeBranch;
    this.okButton = okButton;
    this.textInputNote = textInputNote;
    this.toCloseButton = toCloseButton;
  }
}
