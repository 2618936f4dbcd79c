/*
 * Holds final references to every widget of a form screen: title, logo, confirm and dismiss
 * buttons, a floating confirm button, two button containers, and many TextInputLayout fields with
 * TextInputEditText inputs. The class does no lookup. A caller finds each view and passes all of
 * them to the constructor in one call, after which the fields never change.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding {
  /**
   * Takes thirty-four positional parameters, many of the same type. Swapping two TextInputLayout
   * or two TextInputEditText arguments compiles and silently wires a field to the wrong widget, so
   * check each argument against its parameter name when adding or reordering entries.
   */
  public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llButtons,
      @NonNull ImageView ivLogo, @NonNull MaterialButton btnConfirm, @NonNull TextView tvTitle,
      @NonNull FloatingActionButton fabConfirm, @NonNull MaterialButton btnDismiss,
      @NonNull TextInputLayout dropdownLayout, @NonNull TextInputLayout nllayout,
      @NonNull TextInputLayout pinLayoutOne, @NonNull TextInputLayout pinLayoutTwo,
      @NonNull TextInputLayout dropdownItemsLayout, @NonNull TextInputLayout dropdownlayout,
      @NonNull ImageView dropdownVisible, @NonNull NestedScrollView mainScroll,
      @NonNull TextInputLayout otpLayout, @NonNull TextInputLayout pinLayoutOne2,
      @NonNull TextInputLayout pinLayoutTwo2, @NonNull TextInputLayout pinLayoutOne3,
      @NonNull TextInputEditText otpFieldEdit,
      @NonNull TextInputEditText telefonoFieldEdit,
      @NonNull TextInputEditText pinLayoutOneFieldEdit,
      @NonNull TextInputEditText pinLayoutTwoFieldEdit,
      @NonNull TextInputEditText pinLayoutOne2FieldEdit,
      @NonNull TextInputEditText pinLayoutTwo2FieldEdit,
      @NonNull TextInputEditText pinLayoutOne3FieldEdit,
      @NonNull TextInputEditText pinLayoutTwo3FieldEdit,
      @NonNull TextInputEditText pinLayoutOne4FieldEdit,
      @NonNull TextInputEditText pinLayoutTwo4FieldEdit,
      @NonNull TextInputEditText dropdownItemsFieldEdit,
      @NonNull TextInputEditText dropdownFieldEdit,
      @NonNull TextInputLayout pinLayoutOne4, @NonNull LinearLayout llButtons2,
      @NonNull TextInputLayout pinLayoutTwo4) {
    // The assignments follow the parameter order, not the field declaration order below; leaving a
    // field out of this list would fail to compile, since every field is final.
    this.llButtons = llButtons;
    this.ivLogo = ivLogo;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
    this.fabConfirm = fabConfirm;
    this.btnDismiss = btnDismiss;
    this.dropdownLayout = dropdownLayout;
    this.nllayout = nllayout;
    this.pinLayoutOne = pinLayoutOne;
    this.pinLayoutTwo = pinLayoutTwo;
    this.dropdownItemsLayout = dropdownItemsLayout;
    this.dropdownlayout = dropdownlayout;
    this.otpLayout = otpLayout;
    this.pinLayoutOne2 = pinLayoutOne2;
    this.pinLayoutTwo2 = pinLayoutTwo2;
    this.pinLayoutOne3 = pinLayoutOne3;
    this.otpFieldEdit = otpFieldEdit;
    this.telefonoFieldEdit = telefonoFieldEdit;
    this.pinLayoutOneFieldEdit = pinLayoutOneFieldEdit;
    this.pinLayoutTwoFieldEdit = pinLayoutTwoFieldEdit;
    this.pinLayoutOne2FieldEdit = pinLayoutOne2FieldEdit;
    this.pinLayoutTwo2FieldEdit = pinLayoutTwo2FieldEdit;
    this.pinLayoutOne3FieldEdit = pinLayoutOne3FieldEdit;
    this.pinLayoutTwo3FieldEdit = pinLayoutTwo3FieldEdit;
    this.pinLayoutOne4FieldEdit = pinLayoutOne4FieldEdit;
    this.pinLayoutTwo4FieldEdit = pinLayoutTwo4FieldEdit;
    this.dropdownItemsFieldEdit = dropdownItemsFieldEdit;
    this.dropdownFieldEdit = dropdownFieldEdit;
    this.pinLayoutOne4 = pinLayoutOne4;
    this.llButtons2 = llButtons2;
    this.pinLayoutTwo4 = pinLayoutTwo4;
  }

  /**
   * Two button containers are kept, llButtons here and llButtons2 further down, each bound to its
   * own argument.
   */
  @NonNull 
  public final LinearLayout llButtons;

  @NonNull 
  public final ImageView ivLogo;

  @NonNull 
  public final MaterialButton btnConfirm;

  @NonNull 
  public final TextView tvTitle;

  /**
   * fabConfirm and btnConfirm are separate views; the class does not choose between them, so
   * screen code decides which one to show or listen to.
   */
  @NonNull 
  public final FloatingActionButton fabConfirm;

  @NonNull 
  public final MaterialButton btnDismiss;

  /**
   * dropdownLayout and dropdownlayout differ only in letter case, yet they are two separate fields
   * fed by two separate arguments, so take care which one an edit touches.
   */
  @NonNull 
  public final TextInputLayout dropdownLayout;

  @NonNull 
  public final TextInputLayout nllayout;

  /**
   * The PIN layouts come in One and Two variants numbered up to 4; each layout and the
   * TextInputEditText of the matching name are paired only by naming, since nothing here links one
   * to the other.
   */
  @NonNull 
  public final TextInputLayout pinLayoutOne;

  @NonNull 
  public final TextInputLayout pinLayoutTwo;

  @NonNull 
  public final TextInputLayout dropdownItemsLayout;

  @NonNull 
  public final TextInputLayout dropdownlayout;

  @NonNull 
  public final TextInputLayout otpLayout;

  @NonNull 
  public final TextInputLayout pinLayoutOne2;

  @NonNull 
  public final TextInputLayout pinLayoutTwo2;

  @NonNull 
  public final TextInputLayout pinLayoutOne3;

  /**
   * The editable inputs start here, declared in the same order as their constructor parameters.
   */
  @NonNull 
  public final TextInputEditText otpFieldEdit;

  @NonNull 
  public final TextInputEditText telefonoFieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutOneFieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutTwoFieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutOne2FieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutTwo2FieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutOne3FieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutTwo3FieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutOne4FieldEdit;

  @NonNull 
  public final TextInputEditText pinLayoutTwo4FieldEdit;

  @NonNull 
  public final TextInputEditText dropdownItemsFieldEdit;

  @NonNull 
  public final TextInputEditText dropdownFieldEdit;

  @NonNull 
  public final TextInputLayout pinLayoutOne4;

  @NonNull 
  public final LinearLayout llButtons2;

  /**
   * Last field, and also the last constructor parameter, after llButtons2.
   */
  @NonNull 
  public final TextInputLayout pinLayoutTwo4;

}
