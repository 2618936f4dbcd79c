/*
 * Holds typed references to cds_amount_slider's title, current value, Material Slider and minimum
 * and maximum labels. inflate creates the layout, adds it to the parent only when asked, and hands
 * it to bind. bind looks up the five views in order and stops at the first missing one with a
 * NullPointerException naming its id. The constructor is reached only when all five were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.slider.Slider;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_amount_slider. */
public final class AmountSliderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final TextView maxValue;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private AmountSliderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView currentValue, @NonNull Slider slider, @NonNull TextView minValue, @NonNull TextView maxValue) {
    this.rootView = rootView;
    this.title = title;
    this.currentValue = currentValue;
    this.slider = slider;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.cds_amount_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountSliderBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id so the error path can report it.
    int id;
    // Any null lookup breaks to the code after this block; only a full run reaches the return at
    // its end.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.current_value;
      TextView currentValue = rootView.findViewById(id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.min_value;
      TextView minValue = rootView.findViewById(id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.max_value;
      TextView maxValue = rootView.findViewById(id);
      if (maxValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AmountSliderBinding((LinearLayout) rootView, title, currentValue, slider, minValue, maxValue);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
