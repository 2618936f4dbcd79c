/*
 * Groups a CDSFadingSnackbar and a ProgressBar with two nested bindings, AlbeLiaNationBinding and
 * AlbeLiaOtpBinding, so one object gives access to all of them.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.hb3.evmera.views.CDSFadingSnackbar;

public final class SnackbarBinding {
  @NonNull
  public final AlbeLiaNationBinding toastMessageContainer;

  @NonNull
  public final AlbeLiaOtpBinding toastMessageFooter;

  @NonNull
  public final CDSFadingSnackbar pinCodeSecure;

  @NonNull
  public final ProgressBar spinnerPinCode;

  /**
   * The views come before the nested bindings among the arguments; each value goes to the field of
   * the matching name, with no lookup.
   */
  public SnackbarBinding(@NonNull ConstraintLayout root,
      @NonNull CDSFadingSnackbar pinCodeSecure, @NonNull ProgressBar spinnerPinCode,
      @NonNull AlbeLiaNationBinding toastMessageContainer,
      @NonNull AlbeLiaOtpBinding toastMessageFooter) {
    this.toastMessageContainer = toastMessageContainer;
    this.toastMessageFooter = toastMessageFooter;
    this.pinCodeSecure = pinCodeSecure;
    this.spinnerPinCode = spinnerPinCode;
  }
}
