/*
 * Wraps a single caller-supplied FrameLayout as frame and discards the constructor's root
 * argument.
 */
package app.ui.binding;

import android.widget.FrameLayout;

/**
 * @noinspection ClassCanBeCheapRecord
 */
public final class FrameContainerBinding {
  public final FrameLayout frame;

  public FrameContainerBinding(FrameLayout root, FrameLayout frame) { this.frame = frame; }
}
