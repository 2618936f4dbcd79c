/*
 * Wraps one frame layout reference; the constructor stores the frame argument and does not hold
 * the root argument.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameLayoutBinding {
    
    @NonNull
    public final FrameLayout frame;
    
    public FrameLayoutBinding(@NonNull FrameLayout root, @NonNull FrameLayout frame) {
        this.frame = frame;
    }
}
