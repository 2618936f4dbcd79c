/*
 * Binds the dialog_builder layout under a LinearLayout root: a count text, an image, a message, an
 * attachment group, an attachment label, a file icon, a file name and a learn-more button. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up all eight views in
 * order and throws a NullPointerException naming the first missing id. Otherwise it casts the root
 * to LinearLayout for the private constructor, so every instance comes from bind and holds no null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

public final class DialogBuilderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  /**
   * Both this field and the root are LinearLayouts. The root is private, so getRoot is the only
   * way to reach the outer one.
   */
  @NonNull
  public final LinearLayout attachment;

  @NonNull
  public final TextView attachmentLabel;

  @NonNull
  public final ImageView attachedFileIcon;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final MaterialButton learnMoreButton;

  private DialogBuilderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countText,
      @NonNull ImageView image,
      @NonNull TextView message,
      @NonNull LinearLayout attachment,
      @NonNull TextView attachmentLabel,
      @NonNull ImageView attachedFileIcon,
      @NonNull TextView attachmentName,
      @NonNull MaterialButton learnMoreButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.image = image;
    this.message = message;
    this.attachment = attachment;
    this.attachmentLabel = attachmentLabel;
    this.attachedFileIcon = attachedFileIcon;
    this.attachmentName = attachmentName;
    this.learnMoreButton = learnMoreButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent and no attaching. With no parent, the layout's root gets
    // no layout parameters from its layout_ attributes at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's own root, which bind then
    // casts. With attachToParent true, addView attaches it afterwards, and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuilderBinding bind(@NonNull View rootView) {
    // id trails each lookup, so a break leaves it naming the missing view. When several are
    // missing, the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }
      id = R.id.attachment;
      LinearLayout attachment = rootView.findViewById(id);
      if (attachment == null) {
        break missingId;
      }
      id = R.id.attachment_label;
      TextView attachmentLabel = rootView.findViewById(id);
      if (attachmentLabel == null) {
        break missingId;
      }
      id = R.id.attached_file_icon;
      ImageView attachedFileIcon = rootView.findViewById(id);
      if (attachedFileIcon == null) {
        break missingId;
      }
      id = R.id.attachment_name;
      TextView attachmentName = rootView.findViewById(id);
      if (attachmentName == null) {
        break missingId;
      }
      id = R.id.learn_more_button;
      MaterialButton learnMoreButton = rootView.findViewById(id);
      if (learnMoreButton == null) {
        break missingId;
      }
      return new DialogBuilderBinding((LinearLayout) rootView, countText, image, message, attachment, attachmentLabel, attachedFileIcon, attachmentName, learnMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
