/*
 * Holds one button and three detail action groups for a linear, scroll-hosted layout. The
 * constructor stores them directly and nothing changes afterwards.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class ActionsScrollBinding {
    public final MaterialButton button;

    public final CDSMultipleDetailActions firstActions;

    public final CDSMultipleDetailActions secondActions;

    public final CDSMultipleDetailActions thirdActions;

    /**
     * The scroll view comes last here, while ActionsNestedBinding takes it third. Arguments copied
     * positionally between the two would fail to compile rather than silently mismatch.
     */
    public ActionsScrollBinding(LinearLayout rootView,
                                MaterialButton button,
                                CDSMultipleDetailActions firstActions,
                                CDSMultipleDetailActions secondActions,
                                CDSMultipleDetailActions thirdActions,
                                ScrollView scrollView) {
        this.button = button;
        this.firstActions = firstActions;
        this.secondActions = secondActions;
        this.thirdActions = thirdActions;
    }
}
