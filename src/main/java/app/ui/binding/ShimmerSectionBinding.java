package app.ui.binding;

import android.view.View;

/** View binding of a section of the loading placeholders (ShimmerSectionsBinding, ShimmerThreeSectionBinding): its root view. */
public final class ShimmerSectionBinding {
    private final View rootView;

    private ShimmerSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ShimmerSectionBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ShimmerSectionBinding(rootView);
    }
}
