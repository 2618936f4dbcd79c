package unnamed;

import android.widget.Button;

import app.ui.binding.ControlloContattiBinding;

import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiFragment;

/**
 * Observer for ControlloContattiDuplicatiFragment: kind 0 gates the confirm button, and kind 1
 * reports the merge result.
 */
public final class ContactsMergeObserver<T> implements ba.t.f0 {
    public final int kind;
    public final Object target;

    public ContactsMergeObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // ba.t.f0
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean canConfirm = (Boolean) obj;
            ControlloContattiBinding binding = ((ControlloContattiDuplicatiFragment) this.target).binding;
            if (binding == null) {
                f7.w.c.j.p("binding");
                throw null;
            }
            Button button = binding.confirmButton;
            f7.w.c.j.f(button, "binding.confirmButton");
            // Null counts as false, so the button stays disabled until TRUE arrives.
            button.setEnabled(f7.w.c.j.c(canConfirm, Boolean.TRUE));
        } else if (i == 1) {
            Boolean success = (Boolean) obj;
            // The result is posted under MERGE_CONTACTS_REQUEST_KEY before the navigation
            // controller call below.
            ba.k.a.X((ControlloContattiDuplicatiFragment) this.target, "MERGE_CONTACTS_REQUEST_KEY",
                    ba.k.a.d(new f7.i<>("MERGE_CONTACTS_SUCCESS", success)));
            ba.t.u0.a.d((ControlloContattiDuplicatiFragment) this.target).k();
        } else {
            throw null;
        }
    }
}
