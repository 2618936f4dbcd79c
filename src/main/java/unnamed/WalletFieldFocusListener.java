/*
 * Records in a shared SelezioneState which field of a WalletFormBinding last gained focus, as both
 * a zero-based index and the field's view. There is one listener per field, with the id fixed at
 * construction. Losing focus changes nothing, so the state keeps the last focused field rather
 * than being cleared.
 */
package unnamed;

import android.view.View;

import mobile.banking.app.ui.databinding.WalletFormBinding;
import mobile.banking.app.ui.feature.wallet.selection.SelezioneState;

// Remembers which of the six form fields currently has focus.
public final class WalletFieldFocusListener implements View.OnFocusChangeListener {
    /**
     * The id is not the field index: id 0 maps to sixthField with index 5, and ids 1 to 5 map to
     * firstField through fifthField with indexes 0 to 4.
     */
    public final int id;
    /**
     * The SelezioneState that every listener writes to, so the last field to gain focus wins.
     */
    public final Object state;
    /**
     * The WalletFormBinding that holds the six fields.
     */
    public final Object binding;

    public WalletFieldFocusListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.state = obj;
        this.binding = obj2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.id) {
            case 0:
                // Only gaining focus (z true) updates the state, and the index and view are set
                // together so they always refer to the same field.
                if (z) {
                    ((SelezioneState) this.state).selectedIndex = 5;
                    ((SelezioneState) this.state).selectedView = ((WalletFormBinding) this.binding).sixthField;
                    return;
                }
                return;
            case 1:
                if (z) {
                    ((SelezioneState) this.state).selectedIndex = 0;
                    ((SelezioneState) this.state).selectedView = ((WalletFormBinding) this.binding).firstField;
                    return;
                }
                return;
            case 2:
                if (z) {
                    ((SelezioneState) this.state).selectedIndex = 1;
                    ((SelezioneState) this.state).selectedView = ((WalletFormBinding) this.binding).secondField;
                    return;
                }
                return;
            case 3:
                if (z) {
                    ((SelezioneState) this.state).selectedIndex = 2;
                    ((SelezioneState) this.state).selectedView = ((WalletFormBinding) this.binding).thirdField;
                    return;
                }
                return;
            case 4:
                if (z) {
                    ((SelezioneState) this.state).selectedIndex = 3;
                    ((SelezioneState) this.state).selectedView = ((WalletFormBinding) this.binding).fourthField;
                    return;
                }
                return;
            case 5:
                if (z) {
                    ((SelezioneState) this.state).selectedIndex = 4;
                    ((SelezioneState) this.state).selectedView = ((WalletFormBinding) this.binding).fifthField;
                    return;
                }
                return;
            default:
                // An id below 0 or above 5 throws a NullPointerException.
                throw null;
        }
    }
}
