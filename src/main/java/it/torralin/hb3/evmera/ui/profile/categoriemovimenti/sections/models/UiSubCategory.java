/*
 * Immutable, parcelable model of a subcategory holding a nullable list of UiRule, nullable parent
 * and category, a required title and subtitle, and an int icon. writeToParcel writes the fields in
 * declaration order, nesting each rule through UiRule.writeToParcel. UiSubCategoryCreator reads
 * them back in the same order with UiRule.CREATOR. UiCategory uses these two methods to parcel its
 * subcategories inline. equals and hashCode cover all six fields.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UiSubCategory implements Parcelable {
  public static final Parcelable.Creator<UiSubCategory> CREATOR = new UiSubCategoryCreator();
  /**
   * Nullable, and the parcel keeps null and an empty list apart.
   */
  public final List<UiRule> rules;
  public final Integer parent;
  public final CharSequence title;
  public final CharSequence subtitle;
  /**
   * Primitive, so it is always written and cannot be null.
   */
  public final int icon;
  public final Integer category;

  /**
   * Only title and subtitle are checked for null, and the rules list is stored by reference.
   */
  public UiSubCategory(List<UiRule> rules, Integer parent, CharSequence title, CharSequence subtitle, int icon, Integer category) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(subtitle, "subtitle");
    this.rules = rules;
    this.parent = parent;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.category = category;
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = TextHelper.newBuilder("UiSubCategory(rules=");
    builder.append(this.rules);
    builder.append(", parent=");
    builder.append(this.parent);
    builder.append(", title=");
    builder.append(this.title);
    builder.append(", subtitle=");
    builder.append(this.subtitle);
    builder.append(", icon=");
    builder.append(this.icon);
    builder.append(", category=");
    return TextHelper.finish(builder, this.category, ")");
  }

  @Override // java.lang.Object
  public int hashCode() {
    List<UiRule> list = this.rules;
    int i = 0;
    int hashCode = (list != null ? list.hashCode() : 0) * 31;
    Integer num = this.parent;
    int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
    CharSequence charSequence = this.title;
    int hashCode3 = (hashCode2 + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
    CharSequence charSequence2 = this.subtitle;
    // icon is added as its raw int value before the final multiply.
    int hashCode4 = (((hashCode3 + (charSequence2 != null ? charSequence2.hashCode() : 0)) * 31) + this.icon) * 31;
    Integer num2 = this.category;
    if (num2 != null) {
      i = num2.hashCode();
    }
    return hashCode4 + i;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof UiSubCategory) {
        UiSubCategory uiSubCategory = (UiSubCategory) obj;
        if (Intrinsics.areEqual(this.rules, uiSubCategory.rules) && Intrinsics.areEqual(this.parent, uiSubCategory.parent) && Intrinsics.areEqual(this.title, uiSubCategory.title) && Intrinsics.areEqual(this.subtitle, uiSubCategory.subtitle) && this.icon == uiSubCategory.icon && Intrinsics.areEqual(this.category, uiSubCategory.category)) {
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
    List<UiRule> list = this.rules;
    // Null rules write a single 0. A list writes 1, its size and each rule inline, so an empty
    // list becomes 1, 0 and reads back as an empty list rather than null.
    if (list != null) {
      parcel.writeInt(1);
      parcel.writeInt(list.size());
      for (UiRule uiRule : list) {
        uiRule.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    Integer num = this.parent;
    if (num != null) {
      TextHelper.writeIntWithFlag(parcel, 1, num);
    } else {
      parcel.writeInt(0);
    }
    TextUtils.writeToParcel(this.title, parcel, 0);
    TextUtils.writeToParcel(this.subtitle, parcel, 0);
    parcel.writeInt(this.icon);
    Integer num2 = this.category;
    if (num2 != null) {
      TextHelper.writeIntWithFlag(parcel, 1, num2);
    } else {
      parcel.writeInt(0);
    }
  }

  public static final class UiSubCategoryCreator implements Parcelable.Creator<UiSubCategory> {

    @Override // android.os.Parcelable.Creator
    public UiSubCategory createFromParcel(Parcel parcel) {
      ArrayList<UiRule> arrayList;
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Matches the presence flag from writeToParcel: 0 means rules stays null.
      if (parcel.readInt() != 0) {
        // The count also sizes the list, so a negative count makes the ArrayList constructor
        // throw.
        int readInt = parcel.readInt();
        arrayList = new ArrayList<>(readInt);
        while (readInt != 0) {
          arrayList.add(UiRule.CREATOR.createFromParcel(parcel));
          readInt--;
        }
      } else {
        arrayList = null;
      }
      // Left-to-right argument evaluation reads the parent marker and value, the title, the
      // subtitle, the icon, then the category marker and value, matching the write order.
      return new UiSubCategory(arrayList, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
    }

    @Override // android.os.Parcelable.Creator
    public UiSubCategory[] newArray(int i) {
      return new UiSubCategory[i];
    }
  }
}
