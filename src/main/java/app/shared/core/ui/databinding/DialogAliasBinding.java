/*
 * Binds the views of the alias dialog's layout to typed fields. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * each required child by id in a fixed order. It returns a binding with every field set, or turns
 * the first id it cannot find into an exception that names that resource.
 */
package app.shared.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/**
 * Instances come only from bind, so each field holds the view found under its id at bind time.
 */
public final class DialogAliasBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextInputLayout dialogInput;

  @NonNull
  public final TextInputEditText dialogInputEdit;

  /**
   * This is the same object as the root view, because bind casts rootView itself instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final Button singleButton;

  private DialogAliasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogDescription, @NonNull TextInputLayout dialogInput,
      @NonNull TextInputEditText dialogInputEdit, @NonNull ConstraintLayout dialogRoot,
      @NonNull TextView dialogTitle, @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull Button singleButton) {
    this.rootView = rootView;
    this.dialogDescription = dialogDescription;
    this.dialogInput = dialogInput;
    this.dialogInputEdit = dialogInputEdit;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.singleButton = singleButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated view rather than the
    // parent. bind needs that view for its cast, and the root is added to the parent by hand
    // afterwards.
    View root = inflater.inflate(R.layout.dialog_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAliasBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with break as soon as a lookup returns null, and id still holds
    // the id that failed, so the code after the block can name it. Reaching the end of the block
    // means every view was found.
    missingId: {
      id = R.id.dialog_description;
      TextView dialogDescription = rootView.findViewById(id);
      if (dialogDescription == null) {
        break missingId;
      }
      id = R.id.dialog_input;
      TextInputLayout dialogInput = rootView.findViewById(id);
      if (dialogInput == null) {
        break missingId;
      }
      id = R.id.dialog_input_edit;
      TextInputEditText dialogInputEdit = rootView.findViewById(id);
      if (dialogInputEdit == null) {
        break missingId;
      }
      // No lookup happens here: the root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;
      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }
      id = R.id.left_button;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }
      id = R.id.right_button;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }
      id = R.id.single_button;
      Button singleButton = rootView.findViewById(id);
      if (singleButton == null) {
        break missingId;
      }
      return new DialogAliasBinding((ConstraintLayout) rootView, dialogDescription, dialogInput,
          dialogInputEdit, dialogRoot, dialogTitle, leftButton, rightButton, singleButton);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so a missing
    // left_button is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
