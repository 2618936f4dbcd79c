/*
 * Keeps a list screen's MaterialButton, RecyclerView list, AppCompatTextView label and a
 * CDSMultipleDetailActions dropdown in final fields, set once by the constructor from views the
 * caller has found.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class RecyclerListBinding {
  /**
   * Each assignment below copies one argument into the field of the same name, with no lookup or
   * null check.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat layoutCompat,
      @NonNull RecyclerView departmentsList, @NonNull AppCompatTextView tvLabel,
      @NonNull CDSMultipleDetailActions dropdownActions) {
    this.button = button;
    this.departmentsList = departmentsList;
    this.tvLabel = tvLabel;
    this.dropdownActions = dropdownActions;
  }

  @NonNull 
  public final MaterialButton button;

  @NonNull 
  public final RecyclerView departmentsList;

  @NonNull 
  public final AppCompatTextView tvLabel;

  @NonNull 
  public final CDSMultipleDetailActions dropdownActions;

}
