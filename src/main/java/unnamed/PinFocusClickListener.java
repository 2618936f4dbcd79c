/*
 * Handles clicks for a SelezioneState fragment, and `kind` picks the behaviour. Kind 1 calls
 * onRetry on the hosting activity when that activity implements PinActivityCallback. Kind 0 moves
 * focus to the PIN box for the fragment's current pinStep. It chooses between the DP310, RSA and
 * standard box bindings by the ordinal of the view model's auth type, then empties the text of the
 * fragment's input layout. Any other kind throws.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.bank.mobile.core.databinding.Dp310PinBoxesBinding;
import app.bank.mobile.core.databinding.PinBoxesBinding;
import app.bank.mobile.core.databinding.RsaPinBoxesBinding;
import app.bank.mobile.core.ui.auth.pin.PinActivityCallback;
import app.bank.mobile.core.ui.auth.pin.SelezioneState;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PinFocusClickListener implements View.OnClickListener {
   // Selects which of the merged listener bodies runs.
   public final int kind;
   /**
    * Both kinds cast this to SelezioneState.
    */
   public final Object target;

   public PinFocusClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      FragmentActivity noActivity = null;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         }

         // requireActivity throws IllegalStateException if the fragment is detached when the click
         // arrives.
         FragmentActivity activity = ((SelezioneState)this.target).requireActivity();
         // The activity is used only if it implements PinActivityCallback. Otherwise callback
         // stays null and the click does nothing.
         PinActivityCallback callback = (PinActivityCallback)(activity instanceof PinActivityCallback ? activity : noActivity);
         if (callback != null) {
            callback.onRetry();
         }

         return;
      }

      SelezioneState fragment = (SelezioneState)this.target;
      KProperty[] delegatedProperties = SelezioneState.delegatedProperties;
      // pinStep and the auth type are both read at click time, so focus follows the step reached
      // when the click happens.
      int ordinal = fragment.getVM().getAuthType().ordinal();
      LinearLayout pinBox;
      // Ordinal 7 uses the six-digit DP310 boxes, 8 the four RSA boxes, everything else the five standard boxes.
      if (ordinal != 7) {
         if (ordinal != 8) {
            // In the standard layout, steps 1 to 5 map to pinBox1 through pinBox5. A step outside
            // that range, such as 0 or 6, focuses nothing, but the text is still cleared below.
            int pinStep = fragment.pinStep;
            if (pinStep != 1) {
               if (pinStep != 2) {
                  if (pinStep != 3) {
                     if (pinStep != 4) {
                        if (pinStep == 5) {
                           PinBoxesBinding pinBoxes = fragment.pinBoxesBinding;
                           // The binding for the chosen layout must already be set. A missing one
                           // throws UninitializedPropertyAccessException naming it, rather than
                           // silently skipping the focus.
                           if (pinBoxes == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("pinBoxesBinding");
                              throw null;
                           }

                           pinBox = pinBoxes.pinBox5;
                           // requestFocus is called on the LinearLayout that holds the box.
                           pinBox.requestFocus();
                        }
                     } else {
                        PinBoxesBinding pinBoxes = fragment.pinBoxesBinding;
                        if (pinBoxes == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("pinBoxesBinding");
                           throw null;
                        }

                        pinBox = pinBoxes.pinBox4;
                        pinBox.requestFocus();
                     }
                  } else {
                     PinBoxesBinding pinBoxes = fragment.pinBoxesBinding;
                     if (pinBoxes == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pinBoxesBinding");
                        throw null;
                     }

                     pinBox = pinBoxes.pinBox3;
                     pinBox.requestFocus();
                  }
               } else {
                  PinBoxesBinding pinBoxes = fragment.pinBoxesBinding;
                  if (pinBoxes == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("pinBoxesBinding");
                     throw null;
                  }

                  pinBox = pinBoxes.pinBox2;
                  pinBox.requestFocus();
               }
            } else {
               PinBoxesBinding pinBoxes = fragment.pinBoxesBinding;
               if (pinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("pinBoxesBinding");
                  throw null;
               }

               pinBox = pinBoxes.pinBox1;
               pinBox.requestFocus();
            }
         } else {
            // In the RSA layout only steps 1 to 4 have boxes. For example, a pinStep of 5 under
            // ordinal 8 moves no focus.
            int pinStep = fragment.pinStep;
            if (pinStep != 1) {
               if (pinStep != 2) {
                  if (pinStep != 3) {
                     if (pinStep == 4) {
                        // Each step checks only the binding it uses. A step with no matching box
                        // never touches the binding, so it cannot throw here.
                        RsaPinBoxesBinding rsaPinBoxes = fragment.rsaPinBoxesBinding;
                        if (rsaPinBoxes == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("rsaPinBoxesBinding");
                           throw null;
                        }

                        pinBox = rsaPinBoxes.pinBox4;
                        pinBox.requestFocus();
                     }
                  } else {
                     RsaPinBoxesBinding rsaPinBoxes = fragment.rsaPinBoxesBinding;
                     if (rsaPinBoxes == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rsaPinBoxesBinding");
                        throw null;
                     }

                     pinBox = rsaPinBoxes.pinBox3;
                     pinBox.requestFocus();
                  }
               } else {
                  RsaPinBoxesBinding rsaPinBoxes = fragment.rsaPinBoxesBinding;
                  if (rsaPinBoxes == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rsaPinBoxesBinding");
                     throw null;
                  }

                  pinBox = rsaPinBoxes.pinBox2;
                  pinBox.requestFocus();
               }
            } else {
               RsaPinBoxesBinding rsaPinBoxes = fragment.rsaPinBoxesBinding;
               if (rsaPinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("rsaPinBoxesBinding");
                  throw null;
               }

               pinBox = rsaPinBoxes.pinBox1;
               pinBox.requestFocus();
            }
         }
      } else {
         // In the DP310 layout, steps 1 to 6 map to pinBox1 through pinBox6.
         switch (fragment.pinStep) {
            case 1: {
               Dp310PinBoxesBinding dp310PinBoxes = fragment.dp310PinBoxesBinding;
               if (dp310PinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dp310PinBoxesBinding");
                  throw null;
               }

               pinBox = dp310PinBoxes.pinBox1;
               pinBox.requestFocus();
               break;
            }
            case 2: {
               Dp310PinBoxesBinding dp310PinBoxes = fragment.dp310PinBoxesBinding;
               if (dp310PinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dp310PinBoxesBinding");
                  throw null;
               }

               pinBox = dp310PinBoxes.pinBox2;
               pinBox.requestFocus();
               break;
            }
            case 3: {
               Dp310PinBoxesBinding dp310PinBoxes = fragment.dp310PinBoxesBinding;
               if (dp310PinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dp310PinBoxesBinding");
                  throw null;
               }

               pinBox = dp310PinBoxes.pinBox3;
               pinBox.requestFocus();
               break;
            }
            case 4: {
               Dp310PinBoxesBinding dp310PinBoxes = fragment.dp310PinBoxesBinding;
               if (dp310PinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dp310PinBoxesBinding");
                  throw null;
               }

               pinBox = dp310PinBoxes.pinBox4;
               pinBox.requestFocus();
               break;
            }
            case 5: {
               Dp310PinBoxesBinding dp310PinBoxes = fragment.dp310PinBoxesBinding;
               if (dp310PinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dp310PinBoxesBinding");
                  throw null;
               }

               pinBox = dp310PinBoxes.pinBox5;
               pinBox.requestFocus();
               break;
            }
            case 6: {
               Dp310PinBoxesBinding dp310PinBoxes = fragment.dp310PinBoxesBinding;
               if (dp310PinBoxes == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dp310PinBoxesBinding");
                  throw null;
               }

               pinBox = dp310PinBoxes.pinBox6;
               pinBox.requestFocus();
               break;
            }
            // Any other step, including 0, changes no focus; execution still goes on to clear the
            // text.
            default:
               break;
         }
      }

      // Clearing runs after the focus step on every kind-0 click, whatever the step or layout. For
      // example, a pinStep of 9 still empties the field. A null at any link of inputLayout,
      // EditText or Editable skips the clear without error.
      TextInputLayout inputLayout = ((SelezioneState)this.target).inputLayout;
      if (inputLayout != null) {
         EditText editText = inputLayout.getEditText();
         if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
               // Clearing the Editable in place empties the field that the layout already holds,
               // instead of setting new text on it.
               text.clear();
            }
         }
      }
   }
}
