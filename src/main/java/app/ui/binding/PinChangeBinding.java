/*
 * Binds a PIN change screen: a title, a text view, three PIN groups (old, new and repeated new),
 * each a ConstraintLayout with a CDSPinBoxes and a label, plus a ProgressBar and positive and
 * negative buttons. bind looks up every child under the given root in a fixed order and hands them
 * all to the constructor, or throws, naming the first id it could not find. The constructor only
 * stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.pinboxes.CDSPinBoxes;

public final class PinChangeBinding {
  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ConstraintLayout oldPinLayout;

  @NonNull
  public final ConstraintLayout insertNewPinLayout;

  @NonNull
  public final ConstraintLayout repeatNewPinLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialButton negativeBtn;

  @NonNull
  public final CDSPinBoxes oldPinBoxes;

  @NonNull
  public final CDSPinBoxes insertNewPinBoxes;

  @NonNull
  public final CDSPinBoxes repeatNewPinBoxes;

  @NonNull
  public final MaterialButton positiveBtn;

  @NonNull
  public final TextView oldPinTextView;

  @NonNull
  public final TextView repeatNewPinTextView;

  @NonNull
  public final TextView insertNewPinTextView;

  /**
   * Parameters follow the alphabetical order of the layout ids rather than the field order above,
   * so bind's long argument list lines up with this signature. Three CDSPinBoxes and several
   * TextViews share types, so a swap compiles silently.
   */
  public PinChangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTextView,
      @NonNull ConstraintLayout insertNewPinLayout, @NonNull CDSPinBoxes insertNewPinBoxes,
      @NonNull TextView insertNewPinTextView, @NonNull ProgressBar loading,
      @NonNull MaterialButton negativeBtn, @NonNull ConstraintLayout oldPinLayout,
      @NonNull CDSPinBoxes oldPinBoxes, @NonNull TextView oldPinTextView,
      @NonNull ImageView pageIcon, @NonNull TextView pageTitle,
      @NonNull MaterialButton positiveBtn, @NonNull ConstraintLayout repeatNewPinLayout,
      @NonNull CDSPinBoxes repeatNewPinBoxes, @NonNull TextView repeatNewPinTextView) {
    this.pageTitle = pageTitle;
    this.contentTextView = contentTextView;
    this.oldPinLayout = oldPinLayout;
    this.insertNewPinLayout = insertNewPinLayout;
    this.repeatNewPinLayout = repeatNewPinLayout;
    this.loading = loading;
    this.negativeBtn = negativeBtn;
    this.oldPinBoxes = oldPinBoxes;
    this.insertNewPinBoxes = insertNewPinBoxes;
    this.repeatNewPinBoxes = repeatNewPinBoxes;
    this.positiveBtn = positiveBtn;
    this.oldPinTextView = oldPinTextView;
    this.repeatNewPinTextView = repeatNewPinTextView;
    this.insertNewPinTextView = insertNewPinTextView;
  }

  /**
   * Walks the ids in the same order as the constructor parameters. Each null result breaks out
   * with id still set to that id, so the lookups after the first missing view are skipped.
   */
  @NonNull
  public static PinChangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets every check leave by one break to the shared error code below, while
    // full success returns from inside it.
    missingId: {
      id = R.id.content_text_view;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.insert_new_pin_layout;
      ConstraintLayout insertNewPinLayout = rootView.findViewById(id);
      if (insertNewPinLayout == null) {
        break missingId;
      }

      // findViewById's generic result is cast at this assignment, so the pinbox id must belong to
      // a CDSPinBoxes in the layout; a different view type there throws ClassCastException.
      id = R.id.insert_new_pin_pinbox;
      CDSPinBoxes insertNewPinBoxes = rootView.findViewById(id);
      if (insertNewPinBoxes == null) {
        break missingId;
      }

      id = R.id.insert_new_pin_text_view;
      TextView insertNewPinTextView = rootView.findViewById(id);
      if (insertNewPinTextView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      MaterialButton negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.old_pin_layout;
      ConstraintLayout oldPinLayout = rootView.findViewById(id);
      if (oldPinLayout == null) {
        break missingId;
      }

      id = R.id.old_pin_pinbox;
      CDSPinBoxes oldPinBoxes = rootView.findViewById(id);
      if (oldPinBoxes == null) {
        break missingId;
      }

      id = R.id.old_pin_text_view;
      TextView oldPinTextView = rootView.findViewById(id);
      if (oldPinTextView == null) {
        break missingId;
      }

      // page_icon is required like the other ids: if it is absent, bind throws even when every
      // other view is present.
      id = R.id.page_icon;
      ImageView pageIcon = rootView.findViewById(id);
      if (pageIcon == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      MaterialButton positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.repeat_new_pin_layout;
      ConstraintLayout repeatNewPinLayout = rootView.findViewById(id);
      if (repeatNewPinLayout == null) {
        break missingId;
      }

      id = R.id.repeat_new_pin_pinbox;
      CDSPinBoxes repeatNewPinBoxes = rootView.findViewById(id);
      if (repeatNewPinBoxes == null) {
        break missingId;
      }

      id = R.id.repeat_new_pin_text_view;
      TextView repeatNewPinTextView = rootView.findViewById(id);
      if (repeatNewPinTextView == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, and the arguments follow the constructor order
      // exactly.
      return new PinChangeBinding((ConstraintLayout) rootView, contentTextView, insertNewPinLayout,
          insertNewPinBoxes, insertNewPinTextView, loading, negativeBtn, oldPinLayout, oldPinBoxes,
          oldPinTextView, pageIcon, pageTitle, positiveBtn, repeatNewPinLayout, repeatNewPinBoxes,
          repeatNewPinTextView);
    }
    // For example, with content_text_view present but insert_new_pin_layout absent, id holds
    // insert_new_pin_layout and the message ends with its full name in
    // package:id/insert_new_pin_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
