/*
 * Immutable, parcelable model of a rule with four nullable fields: a String id, a CharSequence
 * description, and Integer category and icon. No field is checked for null. The mask constructor
 * and copy$default build variants by choosing, bit by bit, between null or the source value and
 * the argument. DIFF_CALLBACK keys rows on id and compares contents as text. UiRuleCreator reads a
 * parcel in the order writeToParcel writes it, and UiSubCategory nests rules through those two
 * methods.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class UiRule implements Parcelable {
  public final String id;
  public final CharSequence description;
  public final Integer category;
  public final Integer icon;

  public UiRule() {
    // Mask 15 sets all four bits, so every field is null whatever the arguments.
    this(null, null, null, null, 15);
  }

  /**
   * Accepts null for every field, and nothing is validated.
   */
  public UiRule(String id, CharSequence description, Integer category, Integer icon) {
    this.id = id;
    this.description = description;
    this.category = category;
    this.icon = icon;
  }

  // each field is left null when its mask bit is set
  public UiRule(String id, CharSequence description, Integer category, Integer icon, int mask) {
    // For example, mask 6 keeps id and icon and nulls description and category.
    this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : description, (mask & 4) != 0 ? null : category, (mask & 8) != 0 ? null : icon);
    int idFlag = mask & 1;
  }

  public static final DiffUtil.ItemCallback<UiRule> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiRule>() {

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(UiRule oldItem, UiRule newItem) {
      UiRule oldRule = oldItem;
      UiRule newRule = newItem;
      Intrinsics.checkNotNullParameter(oldRule, "oldItem");
      Intrinsics.checkNotNullParameter(newRule, "newItem");
      // String.valueOf maps null to "null", so a null id or description matches one that is the
      // literal text null. Descriptions are compared by text rather than by CharSequence equals.
      String oldId = String.valueOf(oldRule.id);
      String newId = String.valueOf(newRule.id);
      String oldDescription = String.valueOf(oldRule.description);
      String newDescription = String.valueOf(newRule.description);
      return Intrinsics.areEqual(oldId, newId) && Intrinsics.areEqual(oldDescription, newDescription) && Intrinsics.areEqual(oldRule.category, newRule.category) && Intrinsics.areEqual(oldRule.icon, newRule.icon);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(UiRule oldItem, UiRule newItem) {
      UiRule oldRule = oldItem;
      UiRule newRule = newItem;
      Intrinsics.checkNotNullParameter(oldRule, "oldItem");
      Intrinsics.checkNotNullParameter(newRule, "newItem");
      // Two rules whose id is null count as the same row.
      return Intrinsics.areEqual(oldRule.id, newRule.id);
    }
  };
  public static final Parcelable.Creator<UiRule> CREATOR = new UiRuleCreator();

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = TextHelper.newBuilder("UiRule(id=");
    builder.append(this.id);
    builder.append(", description=");
    builder.append(this.description);
    builder.append(", category=");
    builder.append(this.category);
    builder.append(", icon=");
    return TextHelper.finish(builder, this.icon, ")");
  }

  // the description is taken from the source when its mask bit is set, otherwise from the argument
  public static UiRule copy$default(UiRule uiRule, String id, CharSequence description, Integer category, Integer icon, int mask) {
    // Bits 1, 4 and 8 do the same for id, category and icon. Mask 13 keeps id, category and icon
    // from uiRule and takes only the description from the argument.
    String newId = (mask & 1) != 0 ? uiRule.id : id;
    CharSequence newDescription = (mask & 2) != 0 ? uiRule.description : description;
    Integer newCategory = (mask & 4) != 0 ? uiRule.category : category;
    Integer newIcon = (mask & 8) != 0 ? uiRule.icon : icon;
    // Throws for a null source even with mask 0, but the fields themselves may be null.
    Objects.requireNonNull(uiRule);
    return new UiRule(newId, newDescription, newCategory, newIcon);
  }

  @Override // java.lang.Object
  public int hashCode() {
    // Folds the four fields with multiplier 31, counting null as 0, over the same fields that
    // equals compares.
    String str = this.id;
    int i = 0;
    int hashCode = (str != null ? str.hashCode() : 0) * 31;
    CharSequence charSequence = this.description;
    int hashCode2 = (hashCode + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
    Integer num = this.category;
    int hashCode3 = (hashCode2 + (num != null ? num.hashCode() : 0)) * 31;
    Integer num2 = this.icon;
    if (num2 != null) {
      i = num2.hashCode();
    }
    return hashCode3 + i;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof UiRule) {
        UiRule uiRule = (UiRule) obj;
        if (Intrinsics.areEqual(this.id, uiRule.id) && Intrinsics.areEqual(this.description, uiRule.description) && Intrinsics.areEqual(this.category, uiRule.category) && Intrinsics.areEqual(this.icon, uiRule.icon)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // The order is id, description, category marker with value, then icon marker with value, and
    // createFromParcel must read in that order.
    parcel.writeString(this.id);
    TextUtils.writeToParcel(this.description, parcel, 0);
    Integer num = this.category;
    // A present value writes a nonzero marker and then the value, and null writes a single 0, so
    // the reader can restore null.
    if (num != null) {
      TextHelper.writeIntWithFlag(parcel, 1, num);
    } else {
      parcel.writeInt(0);
    }
    Integer num2 = this.icon;
    if (num2 != null) {
      TextHelper.writeIntWithFlag(parcel, 1, num2);
    } else {
      parcel.writeInt(0);
    }
  }

  public static final class UiRuleCreator implements Parcelable.Creator<UiRule> {

    @Override // android.os.Parcelable.Creator
    public UiRule createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Left-to-right argument evaluation reads the id, the description, the category marker and
      // value, then the icon marker and value, matching the write order.
      return new UiRule(parcel.readString(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
    }

    @Override // android.os.Parcelable.Creator
    public UiRule[] newArray(int i) {
      return new UiRule[i];
    }
  }
}
