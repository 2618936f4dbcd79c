/*
 * Shows a success or error snackbar on an Elenco1ClickFragment for the result of a one-click
 * action. The result arrives as a Pair whose first element is the outcome flag. Variant 0 reports
 * a deletion and names the AzioneRapidaItem held in the Pair's second element; variant 1 reports
 * an alias save with fixed texts. Every text is looked up by key through the fragment's one-click
 * view model.
 */
package unnamed;

import androidx.lifecycle.Observer;
import app.banking.core.domain.models.quickactions.AzioneRapidaItem;
import it.torralin.hb3.evmera.ui.elenco1click.Elenco1ClickFragment;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class AliasResultObserver implements Observer<Object> {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    /**
     * Elenco1ClickFragment that supplies the texts through its view model and shows the snackbars.
     */
    public final Object target;

    public AliasResultObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.variant) {
            case 0:
                Pair pair = (Pair) t;
                // Pair.first must be a Boolean, and a null there fails on unboxing. True picks the
                // deleted-successfully template, false the could-not-delete one.
                if (((Boolean) pair.getFirst()).booleanValue()) {
                    Elenco1ClickFragment elenco1ClickFragment = (Elenco1ClickFragment) this.target;
                    int i = Elenco1ClickFragment.DEFAULT_INDEX;
                    String obj = elenco1ClickFragment.getOneClickViewModel().getString("azionirapide.info.toast.oneclick.eliminatoconsuccesso.label").toString();
                    // The item's alias fills the %1 slot; a null alias is replaced by the
                    // placeholder label, so the slot always gets text.
                    String str = ((AzioneRapidaItem) pair.getSecond()).data.alias;
                    if (str == null) {
                        str = ((Elenco1ClickFragment) this.target).getOneClickViewModel().getString("azionirapide.info.oneclick.aliasplaceholder.label").toString();
                    }
                    // Every %1 in the template is replaced, matching case exactly. Example: the
                    // template "Deleted %1" with alias "Home" gives "Deleted Home".
                    Elenco1ClickFragment.showSuccessSnackbar(elenco1ClickFragment, StringsKt.replace(obj, "%1", str, false));
                } else {
                    // The failure branch builds the same kind of message, using the
                    // could-not-delete template and the same alias fallback.
                    Elenco1ClickFragment elenco1ClickFragment2 = (Elenco1ClickFragment) this.target;
                    int i2 = Elenco1ClickFragment.DEFAULT_INDEX;
                    String obj2 = elenco1ClickFragment2.getOneClickViewModel().getString("azionirapide.info.toast.oneclick.impossibileeliminare.label").toString();
                    String str2 = ((AzioneRapidaItem) pair.getSecond()).data.alias;
                    if (str2 == null) {
                        str2 = ((Elenco1ClickFragment) this.target).getOneClickViewModel().getString("azionirapide.info.oneclick.aliasplaceholder.label").toString();
                    }
                    Elenco1ClickFragment.showErrorSnackbar(elenco1ClickFragment2, StringsKt.replace(obj2, "%1", str2, false));
                }
                return;
            case 1:
                // Variant 1 ignores Pair.second; only the flag chooses between the alias-saved
                // text and the save-error text.
                if (((Boolean) ((Pair) t).getFirst()).booleanValue()) {
                    Elenco1ClickFragment elenco1ClickFragment3 = (Elenco1ClickFragment) this.target;
                    int i3 = Elenco1ClickFragment.DEFAULT_INDEX;
                    Elenco1ClickFragment.showSuccessSnackbar(elenco1ClickFragment3, elenco1ClickFragment3.getOneClickViewModel().getString("elenco1click.info.aliassalvato.label").toString());
                    return;
                }
                Elenco1ClickFragment elenco1ClickFragment4 = (Elenco1ClickFragment) this.target;
                int i4 = Elenco1ClickFragment.DEFAULT_INDEX;
                Elenco1ClickFragment.showErrorSnackbar(elenco1ClickFragment4, elenco1ClickFragment4.getOneClickViewModel().getString("elenco1click.info.erroresalvaalias.label").toString());
                return;
            default:
                throw null;
        }
    }
}
