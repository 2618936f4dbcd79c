package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.librettirisparmio.LibrettiRisparmioFilterFragment;

/**
 * The savings books' filter buttons. Kind 0 clears the filter back to the default period, kind 1
 * applies the description typed and the chosen dates; any other kind throws NullPointerException.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FilterClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        LibrettiRisparmioFilterFragment fragment = (LibrettiRisparmioFilterFragment) this.target;
        switch (this.kind) {
            case 0:
                fragment.getViewModel().clearFilter();
                return;
            case 1:
                android.widget.EditText description = fragment.binding.descriptionFilter.getEditText();
                fragment.getViewModel().applyPendingFilter(description != null ? description.getText().toString() : null);
                return;
            default:
                throw null;
        }
    }
}
