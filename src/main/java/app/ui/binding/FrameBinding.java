/*
 * Keeps one caller-supplied FrameLayout as frame; the separate root argument to the constructor is
 * dropped.
 */
package app.ui.binding;

import android.widget.FrameLayout;

/**
 * @noinspection ClassCanBeCheapRecord
 */
public final class FrameBinding {
  public final FrameLayout frame;

  public FrameBinding(FrameLayout root, FrameLayout frame) { this.frame = frame; }
}
