/*
 * Wraps a layout whose root is itself a PrivatorAudioRouteActionButton, so no child views are
 * looked up. inflate creates the view, adds it to a parent only on request and passes it to bind,
 * which casts it.
 */
package com.privator.sdk_design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privator.sdk_design.R;
import com.privator.sdk_design.call.buttons.PrivatorAudioRouteActionButton;

public final class PrivatorCallActionAudiorouteItemBinding {
  private final PrivatorAudioRouteActionButton rootView;

  private PrivatorCallActionAudiorouteItemBinding(PrivatorAudioRouteActionButton rootView) {
    this.rootView = rootView;
  }

  public PrivatorAudioRouteActionButton getRoot() {
    return rootView;
  }

  public static PrivatorCallActionAudiorouteItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new PrivatorCallActionAudiorouteItemBinding((PrivatorAudioRouteActionButton) rootView);
  }

  public static PrivatorCallActionAudiorouteItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivatorCallActionAudiorouteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so a parent only supplies layout params; addView does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.privator_call_action_audioroute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
