/*
 * Inflates the bottom sheet widget layout into a parent and binds three views below it: a
 * PrivatorLineButton, a RecyclerView and a MaterialTextView title. bind looks them up in that
 * order and returns a binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the resource of the first ID that came back null.
 */
package com.privator.sdk_design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privator.sdk_design.R;
import com.privator.sdk_design.call.buttons.PrivatorLineButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

/**
 * References the line button, recycler view and title from privator_bottom_sheet_widget_layout.
 */
public final class PrivatorBottomSheetWidgetLayoutBinding {
  private final View rootView;

  public final PrivatorLineButton privatorLine;

  public final RecyclerView privatorRecyclerView;

  public final MaterialTextView privatorTitle;

  private PrivatorBottomSheetWidgetLayoutBinding(View rootView,
      PrivatorLineButton privatorLine, RecyclerView privatorRecyclerView,
      MaterialTextView privatorTitle) {
    this.rootView = rootView;
    this.privatorLine = privatorLine;
    this.privatorRecyclerView = privatorRecyclerView;
    this.privatorTitle = privatorTitle;
  }

  public View getRoot() {
    return rootView;
  }

  public static PrivatorBottomSheetWidgetLayoutBinding bind(View rootView) {
    // Holds the ID being looked up, so on failure it is the missing one; it is
    // privator_recycler_view when the line button exists but the list does not.
    int id;
    missingId: {
      id = R.id.privator_line;
      PrivatorLineButton privatorLine = rootView.findViewById(id);
      if (privatorLine == null) {
        break missingId;
      }

      id = R.id.privator_recycler_view;
      RecyclerView privatorRecyclerView = rootView.findViewById(id);
      if (privatorRecyclerView == null) {
        break missingId;
      }

      id = R.id.privator_title;
      MaterialTextView privatorTitle = rootView.findViewById(id);
      if (privatorTitle == null) {
        break missingId;
      }

      return new PrivatorBottomSheetWidgetLayoutBinding(rootView, privatorLine, privatorRecyclerView,
          privatorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PrivatorBottomSheetWidgetLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation, because bind needs
    // the parent to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.privator_bottom_sheet_widget_layout, parent);
    return bind(parent);
  }
}
