/*
 * Binds the audio route item layout, whose root is a ConstraintLayout holding an
 * AudioRouteIconView, a LinearLayout of texts and two AudioRouteTextView labels. inflate builds
 * the layout detached, adds it to a parent only on request and passes the new root to bind. bind
 * looks the child views up by ID under that root. It either returns a binding holding them or
 * throws a NullPointerException naming the first ID not found.
 */
package com.privator.sdk_design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privator.sdk_design.R;
import com.privator.sdk_design.bottom_sheet.view.AudioRouteIconView;
import com.privator.sdk_design.bottom_sheet.view.AudioRouteTextView;

public final class PrivatorCallAudiorouteItemBinding {
  /**
   * The same object as privatorAudioItemRoot, since both come from the root passed to bind.
   */
  private final ConstraintLayout rootView;

  public final AudioRouteIconView privatorAudioItemIcon;

  public final ConstraintLayout privatorAudioItemRoot;

  public final AudioRouteTextView privatorAudioItemSubtitle;

  public final LinearLayout privatorAudioItemTexts;

  public final AudioRouteTextView privatorAudioItemTitle;

  private PrivatorCallAudiorouteItemBinding(ConstraintLayout rootView,
      AudioRouteIconView privatorAudioItemIcon,
      ConstraintLayout privatorAudioItemRoot,
      AudioRouteTextView privatorAudioItemSubtitle,
      LinearLayout privatorAudioItemTexts,
      AudioRouteTextView privatorAudioItemTitle) {
    this.rootView = rootView;
    this.privatorAudioItemIcon = privatorAudioItemIcon;
    this.privatorAudioItemRoot = privatorAudioItemRoot;
    this.privatorAudioItemSubtitle = privatorAudioItemSubtitle;
    this.privatorAudioItemTexts = privatorAudioItemTexts;
    this.privatorAudioItemTitle = privatorAudioItemTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PrivatorCallAudiorouteItemBinding bind(View rootView) {
    // Lookups run icon, subtitle, texts, title, and id stops on the failing one. An item that
    // lacks only the title view reports privator_audio_item_title, because the earlier three were
    // found.
    int id;
    missingId: {
      id = R.id.privator_audio_item_icon;
      AudioRouteIconView privatorAudioItemIcon = rootView.findViewById(id);
      if (privatorAudioItemIcon == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as privatorAudioItemRoot, so rootView and this field
      // are the same object, and the root must be a ConstraintLayout.
      ConstraintLayout privatorAudioItemRoot = (ConstraintLayout) rootView;

      id = R.id.privator_audio_item_subtitle;
      AudioRouteTextView privatorAudioItemSubtitle = rootView.findViewById(id);
      if (privatorAudioItemSubtitle == null) {
        break missingId;
      }

      id = R.id.privator_audio_item_texts;
      LinearLayout privatorAudioItemTexts = rootView.findViewById(id);
      if (privatorAudioItemTexts == null) {
        break missingId;
      }

      id = R.id.privator_audio_item_title;
      AudioRouteTextView privatorAudioItemTitle = rootView.findViewById(id);
      if (privatorAudioItemTitle == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field. A root that is not a ConstraintLayout
      // has already failed at the earlier cast, with ClassCastException, once the icon was found.
      return new PrivatorCallAudiorouteItemBinding((ConstraintLayout) rootView,
          privatorAudioItemIcon, privatorAudioItemRoot, privatorAudioItemSubtitle,
          privatorAudioItemTexts, privatorAudioItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PrivatorCallAudiorouteItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivatorCallAudiorouteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent throws at addView; with false, any parent
    // given is used only while inflating.
    View root = inflater.inflate(R.layout.privator_call_audioroute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
