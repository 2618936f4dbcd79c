/*
 * Describes one selectable card row. The identifier, name, number and optional colour are fixed;
 * the default flag, its accompanying text and the selection flag can be changed after
 * construction. It is a Parcelable whose writeToParcel and SelectCardItemCreator must keep one
 * field order. Its equals and hashCode cover all seven fields, the mutable ones included.
 */
package it.torralin.hb3.evmera.ui.renmetor.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SelectCardItem implements Parcelable {
  public static final Creator<SelectCardItem> CREATOR = new SelectCardItemCreator();
  public final String cardId;
  public final String cardName;
  public final String cardNumber;
  public final Integer cardColor;
  /**
   * Because equals and hashCode include this field and the two below it, changing any of them
   * changes the item's hash, so the item must not be mutated while kept in a hash-based
   * collection.
   */
  public boolean predefined;
  public CharSequence accountPredefinedText;
  public boolean selected;

  public SelectCardItem(String cardId, String cardName, String cardNumber, Integer cardColor, boolean predefined, CharSequence accountPredefinedText, boolean selected) {
    this.cardId = cardId;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardColor = cardColor;
    this.predefined = predefined;
    this.accountPredefinedText = accountPredefinedText;
    this.selected = selected;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Wire layout: three strings, a presence flag with the colour int, the default flag as 1 or 0,
    // the text, then the selection flag as 1 or 0. For instance, a null colour with predefined
    // true writes the ints 0 then 1 before the text.
    parcel.writeString(this.cardId);
    parcel.writeString(this.cardName);
    parcel.writeString(this.cardNumber);
    Integer color = this.cardColor;
    if (color != null) {
      parcel.writeInt(1);
      parcel.writeInt(color);
    } else {
      parcel.writeInt(0);
    }

    parcel.writeInt(this.predefined ? 1 : 0);
    TextUtils.writeToParcel(this.accountPredefinedText, parcel, 0);
    parcel.writeInt(this.selected ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "SelectCardItem(id=" + this.cardId + ", name=" + this.cardName + ", number=" + this.cardNumber + ", color=" + this.cardColor + ", predefined=" + this.predefined + ", accountPredefinedText=" + this.accountPredefinedText + ", selected=" + this.selected + ")";
  }

  @Override
  public int hashCode() {
    String text = this.cardId;
    int result = (text != null ? text.hashCode() : 0) * 31;
    text = this.cardName;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.cardNumber;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    Integer color = this.cardColor;
    result = (result + (color != null ? color.hashCode() : 0)) * 31;
    // Booleans add 1 for true and 0 for false before the next multiplication by 31, matching how
    // the parcel encodes them.
    result = (result + (this.predefined ? 1 : 0)) * 31;
    CharSequence predefinedText = this.accountPredefinedText;
    result = (result + (predefinedText != null ? predefinedText.hashCode() : 0)) * 31;
    return result + (this.selected ? 1 : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean result;
      fieldsMatch: {
        if (other instanceof SelectCardItem) {
          SelectCardItem that = (SelectCardItem)other;
          if (Intrinsics.areEqual(this.cardId, that.cardId) && Intrinsics.areEqual(this.cardName, that.cardName) && Intrinsics.areEqual(this.cardNumber, that.cardNumber) && Intrinsics.areEqual(this.cardColor, that.cardColor) && this.predefined == that.predefined && Intrinsics.areEqual(this.accountPredefinedText, that.accountPredefinedText) && this.selected == that.selected) {
            break fieldsMatch;
          }
        }

        result = false;
        return result;
      }

      result = true;
      return result;
    } else {
      return true;
    }
  }

  public static final class SelectCardItemCreator implements Creator<SelectCardItem> {
    @Override
    public SelectCardItem createFromParcel(Parcel in) {
      // The argument order mirrors writeToParcel exactly. One conditional consumes the colour flag
      // and value, so the next readInt is the default flag.
      return new SelectCardItem(in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in), in.readInt() != 0);
    }

    @Override
    public SelectCardItem[] newArray(int size) {
      return new SelectCardItem[size];
    }
  }
}
