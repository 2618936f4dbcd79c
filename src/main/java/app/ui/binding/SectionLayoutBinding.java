/*
 * Holds a linear container and two section objects typed AcciseSection and EntiPrevidenziali,
 * stored as panel and footer, from a constraint-rooted scrolling layout.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import f24.model.AcciseSection;
import f24.model.EntiPrevidenziali;

public final class SectionLayoutBinding {
    public final LinearLayout container;

    public final AcciseSection panel;

    public final EntiPrevidenziali footer;

    /**
     * Stores the references without checks: panel takes the AcciseSection argument and footer
     * takes the EntiPrevidenziali argument.
     */
    public SectionLayoutBinding(ConstraintLayout root,
                                LinearLayout container,
                                AcciseSection panel,
                                EntiPrevidenziali footer,
                                NestedScrollView scrollView) {
        this.container = container;
        this.panel = panel;
        this.footer = footer;
    }
}
