/*
 * Holds the views of the duplicate-contacts screen: title image and text, body title and message,
 * a bottom card, cancel and confirm buttons, the duplicates list, an iban row and two guidelines.
 * There is no bind or inflate, so the public constructor is the only way in. The caller must find
 * each view and pass non-null ones, because nothing here checks the annotations.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

/**
 * The views of fragment_controllo_contatti_duplicati (the merge of similar contacts); the screen looks them up itself.
 */
public final class ControlloContattiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final TextView bodyTitle;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RecyclerView duplicatiRecycler;

  /**
   * A Guideline draws nothing. It is bound so that code can move the positions other views are
   * constrained to.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final CDSTitleSubtitleView iban;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  public ControlloContattiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyMessage,
      @NonNull TextView bodyTitle, @NonNull MaterialCardView bottomCard,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull RecyclerView duplicatiRecycler, @NonNull Guideline guideline4,
      @NonNull Guideline guideline6, @NonNull CDSTitleSubtitleView iban,
      @NonNull ImageView titleImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyMessage = bodyMessage;
    this.bodyTitle = bodyTitle;
    this.bottomCard = bottomCard;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.duplicatiRecycler = duplicatiRecycler;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.iban = iban;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  /**
   * Returns the root passed to the constructor, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
