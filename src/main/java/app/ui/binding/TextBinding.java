/*
 * Wraps one caller-supplied TextView as text, with no lookup or inflation.
 */
package app.ui.binding;

import android.widget.TextView;

/**
 * @noinspection ClassCanBeCheapRecord
 */
public final class TextBinding {
  public final TextView text;

  public TextBinding(TextView text) { this.text = text; }
}
