/*
 * Wraps a layout whose root view is a PrivatorActionButton and exposes it through getRoot. inflate
 * builds that view from privator_call_action_item, adds it to the parent only when asked and
 * returns what bind gives. bind rejects a null view with a NullPointerException whose message is
 * rootView.
 */
package com.privator.sdk_design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privator.sdk_design.R;
import com.privator.sdk_design.buttons.PrivatorActionButton;

public final class PrivatorCallActionItemBinding {
  private final PrivatorActionButton rootView;

  private PrivatorCallActionItemBinding(PrivatorActionButton rootView) {
    this.rootView = rootView;
  }

  public PrivatorActionButton getRoot() {
    return rootView;
  }

  public static PrivatorCallActionItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout's root to be a PrivatorActionButton; no child lookups are needed.
    return new PrivatorCallActionItemBinding((PrivatorActionButton) rootView);
  }

  public static PrivatorCallActionItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied from a parent and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  public static PrivatorCallActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privator_call_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
