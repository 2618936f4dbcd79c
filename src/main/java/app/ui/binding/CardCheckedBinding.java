/*
 * Keeps a card together with its icon and its checkable text so callers can update them as one
 * row; all three references are set once in the constructor.
 */
package app.ui.binding;

import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class CardCheckedBinding {
  @NonNull public final MaterialCardView card;

  @NonNull public final ImageView icon;

  @NonNull public final CheckedTextView checkedText;

  public CardCheckedBinding(
      @NonNull MaterialCardView card, @NonNull ImageView icon, @NonNull CheckedTextView checkedText)
      {
    this.card = card;
    this.icon = icon;
    this.checkedText = checkedText;
  }


}
