/*
 * Holds final references to the parts of a scrolling screen with a header, four selectable items,
 * a footer, tabs and an included layout binding. The constructor takes twenty-three arguments and
 * copies sixteen of them into fields, so callers reach each part directly without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import it.torralin.hb3.evmera.views.CDSSelectableItemView;

public final class ScrollTabsBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final MaterialButton button;

    /**
     * A nested binding for an included sub-layout; it is passed in already built, so whoever
     * constructs this class must create it first.
     */
    @NonNull public final IncludedLayoutBinding includedLayout;

    @NonNull public final CDSSelectableItemView firstItem;

    @NonNull public final CDSSelectableItemView secondItem;

    @NonNull public final CDSSelectableItemView thirdItem;

    @NonNull public final CDSSelectableItemView fourthItem;

    @NonNull public final TextView footerText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final MaterialButton footerButton;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final View separator;

    @NonNull
    public final MaterialTextView bottomText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;


    /**
     * The outer scroll view, the two guidelines, the barrier and both horizontal dividers are
     * accepted but not stored; root is the inner constraint layout, not rootView.
     */
    public ScrollTabsBinding(
            @NonNull ScrollView rootView,
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull TextView headerText,
            @NonNull Guideline startGuideLine,
            @NonNull Guideline endGuideLine,
            @NonNull MaterialButton button,
            @NonNull IncludedLayoutBinding includedLayout,
            @NonNull Barrier barrier,
            @NonNull CDSSelectableItemView firstItem,
            @NonNull CDSSelectableItemView secondItem,
            @NonNull CDSSelectableItemView thirdItem,
            @NonNull CDSSelectableItemView fourthItem,
            @NonNull View horizontalDivider1,
            @NonNull View horizontalDivider2,
            @NonNull TextView footerText,
            @NonNull MaterialButton footerButton,
            @NonNull FrameLayout tabContainer,
            @NonNull TabLayout tabs,
            @NonNull View separator,
            @NonNull View separator1,
            @NonNull MaterialTextView bottomText) {
        // Arguments of the same type, such as the four selectable items or titleText and
        // subtitleText, are matched only by position, so a caller that passes them in another
        // order swaps the views without any error.
        this.root = root;
        this.titleText = titleText;
        this.subtitleText= subtitleText;
        this.headerText = headerText;
        this.button = button;
        this.includedLayout = includedLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.footerText = footerText;
        this.footerButton = footerButton;
        this.tabContainer = tabContainer;
        this.tabs = tabs;
        // separator is assigned from separator. The argument named separator1 is not stored, and
        // both have type View.
        this.separator = separator;
        this.bottomText = bottomText;
    }


}
