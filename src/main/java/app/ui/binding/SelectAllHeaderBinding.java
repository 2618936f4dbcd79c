/*
 * Holds a RiBa section header's guideline, subtitle view, checkbox and text, together with their
 * root. Whoever calls the public constructor sets these directly. There is no inflate or bind, so
 * no lookup or null check happens, and the caller must already have found each view.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

/** View binding of cds_riba_selectable_header (a RiBa section's header with its select-all). */
public final class SelectAllHeaderBinding {
    public final ConstraintLayout rootView;
    public final Guideline guideline3;
    public final CDSTitleSubtitleView ivaSubtitleView;
    public final CheckBox selectAllFirstChk;
    public final TextView selectAllFirstText;

    /**
     * Stores the arguments as given, without checking any of them for null.
     */
    public SelectAllHeaderBinding(ConstraintLayout rootView, Guideline guideline3, CDSTitleSubtitleView ivaSubtitleView,
                                  CheckBox selectAllFirstChk, TextView selectAllFirstText) {
        this.rootView = rootView;
        this.guideline3 = guideline3;
        this.ivaSubtitleView = ivaSubtitleView;
        this.selectAllFirstChk = selectAllFirstChk;
        this.selectAllFirstText = selectAllFirstText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
