/*
 * Constructor-only type with no fields, so building it records no view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class EmptyFrameBinding {
    public EmptyFrameBinding(FrameLayout root,
                             FrameLayout frameLayout,
                             View emptyChart) {
    }
}
