/*
 * Inflates the action button layout into a caller's parent and exposes its MaterialButton and
 * MaterialTextView, both found by ID beneath that parent. bind throws a NullPointerException
 * naming the first view that is absent. inflate needs a non-null parent and binds to it.
 */
package com.privator.sdk_design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privator.sdk_design.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

/**
 * Typed view references for privator_action_button; the button and the label must both exist under
 * the root.
 */
public final class PrivatorActionButtonBinding {
  private final View rootView;

  public final MaterialButton privatorButtonView;

  public final MaterialTextView privatorLabelView;

  private PrivatorActionButtonBinding(View rootView,
      MaterialButton privatorButtonView, MaterialTextView privatorLabelView) {
    this.rootView = rootView;
    this.privatorButtonView = privatorButtonView;
    this.privatorLabelView = privatorLabelView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * The button is looked up before the label. The labeled block jumps out early, so a single error
   * path builds the message from the resource name of the last ID tried.
   */
  public static PrivatorActionButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.privator_button_view;
      MaterialButton privatorButtonView = rootView.findViewById(id);
      if (privatorButtonView == null) {
        break missingId;
      }

      id = R.id.privator_label_view;
      MaterialTextView privatorLabelView = rootView.findViewById(id);
      if (privatorLabelView == null) {
        break missingId;
      }

      return new PrivatorActionButtonBinding(rootView, privatorButtonView, privatorLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PrivatorActionButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // If the parent already holds views with these IDs, findViewById returns the first match it
    // reaches, which need not be the newly inflated one.
    inflater.inflate(R.layout.privator_action_button, parent);
    return bind(parent);
  }
}
