/*
 * Inflates the cancel action button layout into a parent and exposes its
 * WhiteboardEditorCancelButton and WhiteboardEditorCancelTextView. inflate attaches the layout to
 * the non-null parent and passes that parent to bind. bind finds the two views by ID and throws a
 * NullPointerException naming the first one absent.
 */
package com.privator.sdk_design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privator.sdk_design.R;
import com.privator.sdk_design.whiteboard.WhiteboardEditorCancelButton;
import com.privator.sdk_design.whiteboard.WhiteboardEditorCancelTextView;

import java.util.Objects;

/**
 * Binding for privator_action_button_cancel, exposing the whiteboard editor's cancel button and its
 * label.
 */
public final class PrivatorActionButtonCancelBinding {
  /**
   * Set to the view passed to bind; after inflate this is the parent, not the inflated layout.
   */
  private final View rootView;

  public final WhiteboardEditorCancelButton privatorButtonView;

  public final WhiteboardEditorCancelTextView privatorLabelView;

  private PrivatorActionButtonCancelBinding(View rootView,
      WhiteboardEditorCancelButton privatorButtonView,
      WhiteboardEditorCancelTextView privatorLabelView) {
    this.rootView = rootView;
    this.privatorButtonView = privatorButtonView;
    this.privatorLabelView = privatorLabelView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * If a view with the expected ID exists but has another class, the assignment from findViewById
   * throws ClassCastException instead of the missing-view error.
   */
  public static PrivatorActionButtonCancelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.privator_button_view;
      WhiteboardEditorCancelButton privatorButtonView = rootView.findViewById(id);
      if (privatorButtonView == null) {
        break missingId;
      }

      id = R.id.privator_label_view;
      WhiteboardEditorCancelTextView privatorLabelView = rootView.findViewById(id);
      if (privatorLabelView == null) {
        break missingId;
      }

      return new PrivatorActionButtonCancelBinding(rootView, privatorButtonView, privatorLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PrivatorActionButtonCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.privator_action_button_cancel, parent);
    return bind(parent);
  }
}
