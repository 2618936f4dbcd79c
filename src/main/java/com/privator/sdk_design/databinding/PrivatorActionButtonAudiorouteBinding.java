/*
 * Inflates the audio-route action button layout into a parent, then wraps the AudioRouteButton and
 * MaterialTextView found beneath it. inflate attaches the layout and hands the parent to bind.
 * bind looks both views up by ID and either builds the binding or throws.
 */
package com.privator.sdk_design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privator.sdk_design.R;
import com.privator.sdk_design.buttons.AudioRouteButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

/**
 * Holds typed references to the views of privator_action_button_audioroute, looked up under a
 * caller-supplied root.
 */
public final class PrivatorActionButtonAudiorouteBinding {
  private final View rootView;

  public final AudioRouteButton privatorButtonView;

  public final MaterialTextView privatorLabelView;

  private PrivatorActionButtonAudiorouteBinding(View rootView,
      AudioRouteButton privatorButtonView, MaterialTextView privatorLabelView) {
    this.rootView = rootView;
    this.privatorButtonView = privatorButtonView;
    this.privatorLabelView = privatorLabelView;
  }

  public View getRoot() {
    return rootView;
  }

  public static PrivatorActionButtonAudiorouteBinding bind(View rootView) {
    // id keeps the ID last tried, so the exception names the view whose lookup returned null; a
    // missing label gives privator_label_view in the message.
    int id;
    missingId: {
      id = R.id.privator_button_view;
      AudioRouteButton privatorButtonView = rootView.findViewById(id);
      if (privatorButtonView == null) {
        break missingId;
      }

      id = R.id.privator_label_view;
      MaterialTextView privatorLabelView = rootView.findViewById(id);
      if (privatorLabelView == null) {
        break missingId;
      }

      return new PrivatorActionButtonAudiorouteBinding(rootView, privatorButtonView,
          privatorLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PrivatorActionButtonAudiorouteBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the parent, and bind then searches that whole parent,
    // so getRoot returns the parent, not the inflated layout.
    inflater.inflate(R.layout.privator_action_button_audioroute, parent);
    return bind(parent);
  }
}
