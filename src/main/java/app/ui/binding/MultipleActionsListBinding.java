/*
 * Inflates cds_multiple_actions_list_view and binds its root scroll view, header title area, icon,
 * texts, card container, detail list and buttons. Both inflate overloads lead to the
 * three-argument one. That method looks up each required id in order, stops at the first absent
 * view and throws with its resource name; otherwise it builds the binding. getRoot returns the
 * same NestedScrollView that is stored in both rootView and scrollRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

public final class MultipleActionsListBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonPlus;

  @NonNull
  public final CardView cdsCardContainer;

  @NonNull
  public final RecyclerView cdsDetailList;

  @NonNull
  public final AppCompatImageView cdsMaIconList;

  @NonNull
  public final AppCompatTextView cdsMaSubtitleList;

  @NonNull
  public final AppCompatTextView cdsMaTitleList;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final LinearLayoutCompat topTitle;

  public MultipleActionsListBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonPlus, @NonNull CardView cdsCardContainer,
      @NonNull RecyclerView cdsDetailList, @NonNull AppCompatImageView cdsMaIconList,
      @NonNull AppCompatTextView cdsMaSubtitleList, @NonNull AppCompatTextView cdsMaTitleList,
      @NonNull TextView detailButton, @NonNull NestedScrollView scrollRoot,
      @NonNull LinearLayoutCompat topTitle) {
    this.rootView = rootView;
    this.buttonPlus = buttonPlus;
    this.cdsCardContainer = cdsCardContainer;
    this.cdsDetailList = cdsDetailList;
    this.cdsMaIconList = cdsMaIconList;
    this.cdsMaSubtitleList = cdsMaSubtitleList;
    this.cdsMaTitleList = cdsMaTitleList;
    this.detailButton = detailButton;
    this.scrollRoot = scrollRoot;
    this.topTitle = topTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout attributes have no parent to build
    // parameters from, so the caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout parameters typed for parent.
    // Attaching happens only below, and needs a non-null parent when attachToParent is true.
    View rootView = inflater.inflate(R.layout.cds_multiple_actions_list_view, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // id changes only just before a lookup, so after a break it holds the failing id. For example,
    // with button_plus and cds_card_container found but cds_detail_list absent, the message names
    // cds_detail_list.
    missingId: {
      id = R.id.button_plus;
      MaterialButton buttonPlus = (MaterialButton) rootView.findViewById(id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.cds_card_container;
      CardView cdsCardContainer = (CardView) rootView.findViewById(id);
      if (cdsCardContainer == null) {
        break missingId;
      }

      id = R.id.cds_detail_list;
      RecyclerView cdsDetailList = (RecyclerView) rootView.findViewById(id);
      if (cdsDetailList == null) {
        break missingId;
      }

      id = R.id.cds_ma_icon_list;
      // Each cast throws ClassCastException, not the missing-view error, if the id exists on a
      // view of a different class.
      AppCompatImageView cdsMaIconList = (AppCompatImageView) rootView.findViewById(id);
      if (cdsMaIconList == null) {
        break missingId;
      }

      id = R.id.cds_ma_subtitle_list;
      AppCompatTextView cdsMaSubtitleList = (AppCompatTextView) rootView.findViewById(id);
      if (cdsMaSubtitleList == null) {
        break missingId;
      }

      id = R.id.cds_ma_title_list;
      AppCompatTextView cdsMaTitleList = (AppCompatTextView) rootView.findViewById(id);
      if (cdsMaTitleList == null) {
        break missingId;
      }

      id = R.id.detailButton;
      TextView detailButton = (TextView) rootView.findViewById(id);
      if (detailButton == null) {
        break missingId;
      }

      // This reuses the inflated root instead of a lookup and leaves id unchanged; a root of
      // another type throws ClassCastException here, after the seven lookups above have succeeded.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.top_title;
      LinearLayoutCompat topTitle = (LinearLayoutCompat) rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      // scrollRoot is passed twice, as rootView and as scrollRoot, so both fields refer to the
      // same object.
      return new MultipleActionsListBinding(scrollRoot, buttonPlus,
          cdsCardContainer, cdsDetailList, cdsMaIconList, cdsMaSubtitleList, cdsMaTitleList,
          detailButton, scrollRoot, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
