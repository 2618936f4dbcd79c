/*
 * Routes clicks on the bollettino form by kind: two kinds navigate away from the form fragment,
 * one starts the view model's background work, and one shows a dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.bollettino.base.BollettinoLaunchBlock;
import kotlin.Pair;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoViewModel;
import it.torralin.hb3.domain.models.bollettino.CDTipologia;

import java.util.List;
import java.util.Objects;

/**
 * Click handler for the bollettino form. kinds 0 to 2 expect a BollettinoFormFragment. kind 3
 * expects an androidx.appcompat.app.AlertDialog.
 */
public final class BollettinoFormClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type depends on kind, either a BollettinoFormFragment or an AlertDialog, and a
     * mismatch fails the cast on click.
     */
    public final Object fragment;

    public BollettinoFormClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((BollettinoFormFragment) this.fragment);
                Pair[] args = new Pair[1];
                TipologiaAzioneRapida tipologiaAzioneRapida;
                // Only CDTipologia.bIANCO maps to BOLLETTINO_BIANCO; every other value, null
                // included, sends BOLLETTINO_PREMARCATO as the "tipologia" argument.
                if (((BollettinoFormFragment) this.fragment)
                        .getViewModel().getTipologia() == CDTipologia.bIANCO) {
                    tipologiaAzioneRapida = TipologiaAzioneRapida.BOLLETTINO_BIANCO;
                } else {
                    tipologiaAzioneRapida = TipologiaAzioneRapida.BOLLETTINO_PREMARCATO;
                }
                args[0] = new Pair<>("tipologia", tipologiaAzioneRapida);
                // The argument reaches the azioni_rapide destination in a Bundle that bundleOf
                // builds from the single pair.
                controller.navigate(R.id.azioni_rapide, androidx.core.os.BundleKt.bundleOf(args), null);
                return;
            case 1:
                // Opens the camera destination with an empty Bundle and no navigation options.
                androidx.navigation.fragment.NavHostFragment.findNavController((BollettinoFormFragment) this.fragment).navigate(
                        R.id.action_navigation_bollettino_form_to_navigation_bollettino_cam,
                        new Bundle(), null);
                return;
            case 2:
                BollettinoFormFragment formFragment = (BollettinoFormFragment) this.fragment;
                List<Character> allowedCharacters = BollettinoFormFragment.Companion.getIgnoredChars();
                BollettinoViewModel viewModel = formFragment.getViewModel();
                // Throws NullPointerException before anything is launched if getViewModel returned
                // null. The launch adds EmptyCoroutineContext, so the block runs in
                // viewModelScope's own context, is cancelled when the view model is cleared, and
                // with CoroutineStart.DEFAULT is scheduled at once.
                Objects.requireNonNull(viewModel);
                // launches the view model's job in its scope
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BollettinoLaunchBlock(viewModel, null));
                return;
            case 3:
                ((androidx.appcompat.app.AlertDialog) this.fragment).show();
                return;
            default:
                // Any kind other than 0 to 3 throws a NullPointerException through throw null.
                throw null;
        }
    }
}
