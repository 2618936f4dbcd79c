/*
 * Groups the views of base_bottom_sheet_layout: the root, an anchor given as its own nested
 * binding, a FrameLayout container and a ConstraintLayout parent container. It has no inflate or
 * bind. The public constructor takes views the caller has already found and stores them without
 * checking for null.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of base_bottom_sheet_layout: the drag anchor, the content container and the root. */
public final class BaseBottomSheetLayoutBinding {
    private final ConstraintLayout rootView;

    public final EmptyFrameBinding anchor;

    public final FrameLayout container;

    public final ConstraintLayout parentContainer;

    /**
     * Stores the arguments as they are, with no lookup and no null check. Callers must pass the
     * views that belong to this layout.
     */
    public BaseBottomSheetLayoutBinding(ConstraintLayout rootView, EmptyFrameBinding anchor,
                                        FrameLayout container, ConstraintLayout parentContainer) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.container = container;
        this.parentContainer = parentContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
