/*
 * Records which of five options in an OpzioniSelezione binding last gained focus by writing its
 * index and value into a SelezioneState. The id fixed at construction is both the index stored and
 * the option field read, so ids 0 to 4 pair with option0 to option4. Losing focus changes nothing,
 * so the state keeps the last option that gained it.
 */
package unnamed;

import android.view.View;

import app.ui.binding.OpzioniSelezione;
import app.main.core.ui.features.selection.model.SelezioneState;

public final class SelectionFocusListener implements View.OnFocusChangeListener {
    // Index of the option this listener is attached to
    public final int id;
    /**
     * Written in place rather than replaced. When one instance is shared by listeners with
     * different ids, the most recent focus gain wins.
     */
    public final Object state;
    public final Object binding;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.id) {
            case 0:
                if (hasFocus) {
                    SelezioneState selection = (SelezioneState) this.state;
                    // Index and value are written together so they always match. For example,
                    // option 2 gaining focus stores 2 and option2.
                    selection.selectedIndex = 0;
                    selection.selectedValue = ((OpzioniSelezione) this.binding).option0;
                    return;
                }
                return;
            case 1:
                if (hasFocus) {
                    SelezioneState selection = (SelezioneState) this.state;
                    selection.selectedIndex = 1;
                    selection.selectedValue = ((OpzioniSelezione) this.binding).option1;
                    return;
                }
                return;
            case 2:
                if (hasFocus) {
                    SelezioneState selection = (SelezioneState) this.state;
                    selection.selectedIndex = 2;
                    selection.selectedValue = ((OpzioniSelezione) this.binding).option2;
                    return;
                }
                return;
            case 3:
                if (hasFocus) {
                    SelezioneState selection = (SelezioneState) this.state;
                    selection.selectedIndex = 3;
                    selection.selectedValue = ((OpzioniSelezione) this.binding).option3;
                    return;
                }
                return;
            case 4:
                if (hasFocus) {
                    SelezioneState selection = (SelezioneState) this.state;
                    selection.selectedIndex = 4;
                    selection.selectedValue = ((OpzioniSelezione) this.binding).option4;
                    return;
                }
                return;
            default:
                // Ids outside 0 to 4 throw a NullPointerException.
                throw null;
        }
    }

    public SelectionFocusListener(int id, Object state, Object binding) {
        this.id = id;
        this.state = state;
        this.binding = binding;
    }
}
