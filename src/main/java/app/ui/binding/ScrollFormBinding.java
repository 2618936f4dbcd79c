/*
 * Holds final references to a ScrollView form's widgets: a top bar with title, image and progress
 * bar, a recipient label, a switch and a manage button, a TextInputLayout text field, dividers, a
 * footer, labels, and primary and secondary buttons. The constructor only stores views a caller
 * has already found; nothing here inflates or looks them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollFormBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final SwitchMaterial addresseListSwitchEnable;

  @NonNull
  public final ProgressBar formMessagePb;

  /**
   * formMessageTopBar and formMessageContainer are both ConstraintLayouts, set from separate
   * arguments.
   */
  @NonNull
  public final ConstraintLayout formMessageTopBar;

  @NonNull
  public final ConstraintLayout formMessageContainer;

  @NonNull
  public final MaterialButton addresseListManageBtn;

  @NonNull
  public final MaterialButton formMessageContactUs;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextInputLayout messageTextField;

  @NonNull
  public final TextView formMessageRecipientLb;

  /**
   * formMessageDivider and addresseMessageDivider are typed as plain View, so any view passed
   * fits; only argument position keeps them apart.
   */
  @NonNull
  public final View formMessageDivider;

  @NonNull
  public final View addresseMessageDivider;

  @NonNull
  public final TextView formMessageTopTitle;

  @NonNull
  public final TextView formMessageSubtitle;

  @NonNull
  public final TextView messageFooter;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView formMessageTempImg;

  /**
   * Takes twenty-three positional parameters with repeated types (MaterialButton, TextView, View,
   * ConstraintLayout, ImageView). Two swapped arguments of one type compile and wire the wrong
   * widget, so match each argument by name when editing calls.
   */
  public ScrollFormBinding(@NonNull ScrollView rootView,
      @NonNull TextView formMessageRecipientLb, @NonNull ConstraintLayout formMessageTopBar,
      @NonNull View view, @NonNull ImageView imageView, @NonNull TextView formMessageTopTitle,
      @NonNull ConstraintLayout layout, @NonNull MaterialButton addresseListManageBtn,
      @NonNull MaterialButton formMessageContactUs,
      @NonNull SwitchMaterial addresseListSwitchEnable, @NonNull TextInputLayout messageTextField,
      @NonNull ProgressBar formMessagePb, @NonNull MaterialButton primaryButton,
      @NonNull ConstraintLayout formMessageContainer, @NonNull View otherView,
      @NonNull ImageView formMessageTempImg, @NonNull TextView formMessageSubtitle,
      @NonNull View formMessageDivider, @NonNull View addresseMessageDivider,
      @NonNull TextView messageFooter, @NonNull MaterialButton secondaryButton,
      @NonNull LinearLayout addresseMessagePanel, @NonNull TextView labelText) {
    // root takes the ScrollView given as rootView; the remaining assignments run in parameter
    // order.
    this.root = rootView;
    this.formMessageRecipientLb = formMessageRecipientLb;
    this.formMessageTopBar = formMessageTopBar;
    this.formMessageTopTitle = formMessageTopTitle;
    this.addresseListManageBtn = addresseListManageBtn;
    this.formMessageContactUs = formMessageContactUs;
    this.addresseListSwitchEnable = addresseListSwitchEnable;
    this.messageTextField = messageTextField;
    this.formMessagePb = formMessagePb;
    this.primaryButton = primaryButton;
    this.formMessageContainer = formMessageContainer;
    this.formMessageTempImg = formMessageTempImg;
    this.formMessageSubtitle = formMessageSubtitle;
    this.formMessageDivider = formMessageDivider;
    this.addresseMessageDivider = addresseMessageDivider;
    this.messageFooter = messageFooter;
    this.secondaryButton = secondaryButton;
    this.labelText = labelText;
  }
}
