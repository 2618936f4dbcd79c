/*
 * Inflates fragment_posizione_fiscale_bottom_sheet and binds its ConstraintLayout root, title text
 * and recycler. inflate looks up the two ids in order and throws with the resource name of the
 * first absent one. Otherwise it returns a binding whose getRoot yields the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

public final class PosizioneFiscaleBottomSheetBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView posizioneFiscaleBottomSheetTitle;

  @NonNull
  public final RecyclerView posizioneFiscaleRecycler;

  public PosizioneFiscaleBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView posizioneFiscaleBottomSheetTitle,
      @NonNull RecyclerView posizioneFiscaleRecycler) {
    this.rootView = rootView;
    this.posizioneFiscaleBottomSheetTitle = posizioneFiscaleBottomSheetTitle;
    this.posizioneFiscaleRecycler = posizioneFiscaleRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosizioneFiscaleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View rootView = inflater.inflate(R.layout.fragment_posizione_fiscale_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.posizione_fiscale_bottom_sheet_title;
      AppCompatTextView posizioneFiscaleBottomSheetTitle = (AppCompatTextView) rootView.findViewById(id);
      if (posizioneFiscaleBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.posizione_fiscale_recycler;
      RecyclerView posizioneFiscaleRecycler = (RecyclerView) rootView.findViewById(id);
      if (posizioneFiscaleRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups pass, so a root of another
      // type fails with ClassCastException here.
      return new PosizioneFiscaleBottomSheetBinding((ConstraintLayout) rootView,
          posizioneFiscaleBottomSheetTitle, posizioneFiscaleRecycler);
    }
    // For example, a layout lacking posizione_fiscale_recycler leaves id at
    // R.id.posizione_fiscale_recycler, which getResourceName turns into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
