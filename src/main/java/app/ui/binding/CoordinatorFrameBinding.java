/*
 * Keeps three of the five views it is given: the outer CoordinatorLayout, the content
 * LinearLayout, and the FrameLayout, which is published as frame. Nothing here looks views up or
 * checks for null, so the caller must supply valid ones.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorFrameBinding {
    @NonNull public final CoordinatorLayout root;

    @NonNull public final LinearLayout content;

    @NonNull public final FrameLayout frame;

    /**
     * frame stores frame1, the FrameLayout. The CoordinatorLayout named frame and the error layout
     * are not stored.
     */
    public CoordinatorFrameBinding(
            CoordinatorLayout root,
            LinearLayout content,
            CoordinatorLayout frame,
            FrameLayout frame1,
            ConstraintLayout error) {
        this.root = root;
        this.content = content;
        this.frame = frame1;
    }


}
