/*
 * Reacts to a Unit event for the DordedexFragment reached through the owner holder, either raising
 * its view model's save signal or reloading the fragment.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.dordedex.DordedexFragment;
import kotlin.Unit;

/**
 * Observer bound to a DordedexFragment.CapturedBonificoHolder. kind 0 forwards to saveSignal and
 * kind 1 reloads. A value that is not a Unit fails the cast.
 */
public final class ProcessCompletionObserver<T> implements Observer {
    public final int kind;
    /**
     * Cast to DordedexFragment.CapturedBonificoHolder on each change, and the fragment is read
     * from it at that moment.
     */
    public final Object owner;

    public ProcessCompletionObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Unit unit;
        DordedexFragment dordedexFragment;
        int state;
        switch(this.kind) {
            case 0:
                unit = (Unit)value;
                dordedexFragment = ((DordedexFragment.CapturedBonificoHolder)this.owner).fragment;
                state = DordedexFragment.STATE_NONE;
                // Emits Unit on the save signal's liveData so its observers run.
                dordedexFragment.getViewModel().saveSignal.liveData.setValue(Unit.INSTANCE);
                return;
            case 1:
                unit = (Unit)value;
                dordedexFragment = ((DordedexFragment.CapturedBonificoHolder)this.owner).fragment;
                state = DordedexFragment.STATE_NONE;
                dordedexFragment.reload();
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
