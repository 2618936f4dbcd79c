/*
 * Takes an AuthType, maps it to an AuthMode with the CbillPagopaRiepilogoFragment's view model,
 * and opens an authentication dialog for it. Kind 0 opens the standard dialog with a
 * CbillPagopaAuthFailureCallback. Kind 1 opens the DP310 dispositive dialog with a
 * CbillPagopaAuthSuccessCallback. Both callbacks wrap the same view model that did the mapping.
 * Each kind returns Unit.INSTANCE, and any other kind throws.
 */
package unnamed;

import app.bank.mobile.core.ui.cbill.CbillPagopaAuthFailureCallback;
import app.bank.mobile.core.ui.cbill.CbillPagopaAuthSuccessCallback;
import app.ui.fragment.util.FragmentUtilsKt;

import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaRiepilogoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CbillPagopaAuthHandler extends Lambda implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final Object target;

   public CbillPagopaAuthHandler(int kind, Object target) {
      super(1);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            AuthType authType = (AuthType)value;
            // A null AuthType throws here, before toAuthMode is reached.
            Intrinsics.checkNotNullParameter(authType, "it");
            CbillPagopaRiepilogoFragment fragment = (CbillPagopaRiepilogoFragment)this.target;
            int defaultStep = CbillPagopaRiepilogoFragment.DEFAULT_STEP;
            AuthMode authMode = fragment.getVM().toAuthMode(authType);
            // When toAuthMode returns null, no dialog opens, yet Unit is still returned, so the
            // caller cannot tell whether a dialog was shown.
            if (authMode != null) {
               // The callback is built on the fragment's current view model, so the dialog's
               // result is routed back to it.
               FragmentUtilsKt.openAuthDialogFragment((CbillPagopaRiepilogoFragment)this.target, authMode, new CbillPagopaAuthFailureCallback(((CbillPagopaRiepilogoFragment)this.target).getVM()));
            }

            return Unit.INSTANCE;
         }
         case 1: {
            AuthType authType = (AuthType)value;
            Intrinsics.checkNotNullParameter(authType, "it");
            CbillPagopaRiepilogoFragment fragment = (CbillPagopaRiepilogoFragment)this.target;
            int defaultStep = CbillPagopaRiepilogoFragment.DEFAULT_STEP;
            AuthMode authMode = fragment.getVM().toAuthMode(authType);
            // This is the same null rule as kind 0: with no mapped mode, the DP310 dialog is
            // skipped.
            if (authMode != null) {
               FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((CbillPagopaRiepilogoFragment)this.target, authMode, new CbillPagopaAuthSuccessCallback(((CbillPagopaRiepilogoFragment)this.target).getVM()));
            }

            return Unit.INSTANCE;
         }
         default:
            throw null;
      }
   }
}
