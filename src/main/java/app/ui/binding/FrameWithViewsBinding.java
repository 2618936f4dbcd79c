/*
 * Keeps one frame layout reference; the constructor stores only the frame, not the loading, error
 * or not-initialized views it also receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameWithViewsBinding {
    @NonNull
    public final FrameLayout frame;

    public FrameWithViewsBinding(@NonNull FrameLayout frame, View loadingView, View errorView, View notInitializedView) {
        this.frame = frame;
    }



}
