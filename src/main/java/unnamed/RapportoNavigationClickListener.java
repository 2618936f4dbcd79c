/*
 * Navigates from the Dordedex screen through the fragment's NavController. For a detail click it
 * takes the selected rapporto id from the Dordedex view model, finds that entry in the main view
 * model's dordedex and maps the entry's tipologia to a navigation graph. A null id, list, entry,
 * info or tipologia ends the click without navigating.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;

import app.data.dordedex.RapportoEntry;
import app.data.dordedex.RapportoInfo;
import app.ui.dordedex.DordedexFragment;
import app.ui.dordedex.DordedexFragment.CapturedBonificoHolder;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.domain.models.dordedex.CDTipologiaRapporto;

import java.util.Iterator;

/**
 * Click listener working on the DordedexFragment held in CapturedBonificoHolder.val$b. Type 0
 * opens elenco_one_click. Type 1 opens the section for the selected rapporto's tipologia, and any
 * other type throws.
 */
public final class RapportoNavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object holder;

    public RapportoNavigationClickListener(int i, Object holder) {
        this.type = i;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            DordedexFragment dordedexFragment = ((CapturedBonificoHolder) this.holder).val$b;
            // Ids are compared as long values, so the Number is unboxed once here and matched
            // against each entry's Long id.
            Number number = dordedexFragment.getDordedexViewModel().selectedRapportoId;
            if (number != null) {
                long longValue = number.longValue();
                Iterable dordedex = ((CapturedBonificoHolder) this.holder).val$b.getMainViewModel().dordedex;
                CDTipologiaRapporto rapportoForTipo;
                if (dordedex != null) {
                    // Find the rapporto whose id matches the selected one
                    Iterator iterator = dordedex.iterator();
                    Object entry;
                    Long id;
                    // Linear search over the dordedex. Entries with a null info or a null id never
                    // match, and when nothing matches, entry ends as null.
                    do {
                        if (!iterator.hasNext()) {
                            entry = null;
                            break;
                        }
                        entry = iterator.next();
                        RapportoInfo info = ((RapportoEntry) entry).info;
                        if (info != null) {
                            id = info.id;
                        } else {
                            id = null;
                        }
                    } while (id == null || id.longValue() != longValue);
                    RapportoEntry found = (RapportoEntry) entry;
                    if (found != null) {
                        RapportoInfo info = found.info;
                        if (info != null) {
                            rapportoForTipo = info.tipologia;
                        } else {
                            rapportoForTipo = null;
                        }
                    } else {
                        rapportoForTipo = null;
                    }
                } else {
                    rapportoForTipo = null;
                }
                if (rapportoForTipo != null) {
                    // Routing depends on the enum's declaration order. Ordinals 0, 1 and 2 go to
                    // saldo e movimenti, libretti risparmio and carta e conto, and any later
                    // constant returns without navigating. Reordering CDTipologiaRapporto changes
                    // the destination.
                    int ordinal = rapportoForTipo.ordinal();
                    NavController controller;
                    int destination;
                    if (ordinal == 0) {
                        controller = DordedexFragment.getNavController(((CapturedBonificoHolder) this.holder).val$b);
                        destination = R.id.saldo_e_movimenti_navigation;
                    } else if (ordinal == 1) {
                        controller = DordedexFragment.getNavController(((CapturedBonificoHolder) this.holder).val$b);
                        destination = R.id.libretti_risparmio_navigation;
                    } else if (ordinal == 2) {
                        controller = DordedexFragment.getNavController(((CapturedBonificoHolder) this.holder).val$b);
                        destination = R.id.carta_e_conto_navigation;
                    } else {
                        return;
                    }
                    // Navigates with no arguments and no navigation options.
                    controller.navigate(destination, null, null);
                }
            }
            return;
        }
        // Type 0 navigates without looking up any selection.
        DordedexFragment.getNavController(((CapturedBonificoHolder) this.holder).val$b).navigate(R.id.elenco_one_click, null, null);
    }
}
