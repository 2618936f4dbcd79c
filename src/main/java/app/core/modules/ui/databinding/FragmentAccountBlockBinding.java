/*
 * View binding for the account block screen: a LinearLayout root holding a title, three notices
 * and cancel and confirm buttons. It is built only from an already inflated view through bind.
 * bind looks up each required view and throws, naming the first missing id, if any lookup fails.
 */
package app.core.modules.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_account_block.xml, in the generated form. */
public final class FragmentAccountBlockBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyTitle;

  @NonNull
  public final TextView bodyNotice1;

  @NonNull
  public final TextView bodyNotice2;

  @NonNull
  public final TextView bodyNotice3;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Only bind calls this, with every view already found.
   */
  public FragmentAccountBlockBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull TextView bodyTitle, @NonNull TextView bodyNotice1, @NonNull TextView bodyNotice2,
      @NonNull TextView bodyNotice3, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton) {
    this.root = root;
    this.titleText = titleText;
    this.bodyTitle = bodyTitle;
    this.bodyNotice1 = bodyNotice1;
    this.bodyNotice2 = bodyNotice2;
    this.bodyNotice3 = bodyNotice3;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static FragmentAccountBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block. At that point id still holds the id
    // that failed, and it is used for the message.
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.body_title;
      TextView bodyTitle = rootView.findViewById(id);
      if (bodyTitle == null) {
        break missingId;
      }
      id = R.id.body_notice_1;
      TextView bodyNotice1 = rootView.findViewById(id);
      if (bodyNotice1 == null) {
        break missingId;
      }
      id = R.id.body_notice_2;
      TextView bodyNotice2 = rootView.findViewById(id);
      if (bodyNotice2 == null) {
        break missingId;
      }
      id = R.id.body_notice_3;
      TextView bodyNotice3 = rootView.findViewById(id);
      if (bodyNotice3 == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      // findViewById returns the type it is assigned to, so a view with this id that is not a
      // MaterialButton fails at this assignment instead of returning null.
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so bind must receive the layout's root view.
      return new FragmentAccountBlockBinding((LinearLayout) rootView, titleText, bodyTitle,
          bodyNotice1, bodyNotice2, bodyNotice3, cancelButton, confirmButton);
    }
    // getResourceName turns the id number into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
