/*
 * Carries the credit-line figures shown on an account detail screen: three display texts for the
 * available, used and maximum amounts, plus optional numeric maximum and used values. It travels
 * as a Parcelable, written field by field in writeToParcel and read back in the same order by
 * UIFidoCreator. It also works as a value object through field-wise equals and hashCode.
 */
package it.torralin.hb3.evmera.ui.account.details.fido;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UIFido implements Parcelable {
  public static final Creator<UIFido> CREATOR = new UIFidoCreator();
  public final CharSequence fidoAvailable;
  public final CharSequence fidoUsed;
  public final CharSequence fidoMaximum;
  public final Integer fidoMaximumValue;
  public final Integer fidoUsedValue;

  public UIFido(CharSequence fidoAvailable, CharSequence fidoUsed, CharSequence fidoMaximum, Integer fidoMaximumValue, Integer fidoUsedValue) {
    this.fidoAvailable = fidoAvailable;
    this.fidoUsed = fidoUsed;
    this.fidoMaximum = fidoMaximum;
    this.fidoMaximumValue = fidoMaximumValue;
    this.fidoUsedValue = fidoUsedValue;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    TextUtils.writeToParcel(this.fidoAvailable, parcel, 0);
    TextUtils.writeToParcel(this.fidoUsed, parcel, 0);
    TextUtils.writeToParcel(this.fidoMaximum, parcel, 0);
    // Each nullable Integer is written as a presence flag: 1 followed by the value, or 0 alone.
    // For example, a null maximum and a used value of 500 produce the ints 0, 1, 500.
    Integer maximumValue = this.fidoMaximumValue;
    if (maximumValue != null) {
      parcel.writeInt(1);
      parcel.writeInt(maximumValue);
    } else {
      parcel.writeInt(0);
    }

    Integer usedValue = this.fidoUsedValue;
    if (usedValue != null) {
      parcel.writeInt(1);
      parcel.writeInt(usedValue);
    } else {
      parcel.writeInt(0);
    }

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    // The printed labels are Italian names that differ from the field names, so log output shows
    // fidoResiduoDisponibile for fidoAvailable, fidoUtilizatto for fidoUsed and fidoMassimo for
    // fidoMaximum.
    return "UIFido(fidoResiduoDisponibile=" + this.fidoAvailable + ", fidoUtilizatto=" + this.fidoUsed + ", fidoMassimo=" + this.fidoMaximum + ", fidoMassimoValue=" + this.fidoMaximumValue + ", fidoUtilizzatoValue=" + this.fidoUsedValue + ")";
  }

  @Override
  public int hashCode() {
    CharSequence text = this.fidoAvailable;
    // Folds the five field hashes as ((((h1*31+h2)*31+h3)*31+h4)*31+h5), using 0 for each null
    // field.
    int result = (text != null ? text.hashCode() : 0) * 31;
    text = this.fidoUsed;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.fidoMaximum;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    Integer value = this.fidoMaximumValue;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.fidoUsedValue;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean result;
      fieldsMatch: {
        if (other instanceof UIFido) {
          UIFido that = (UIFido)other;
          if (Intrinsics.areEqual(this.fidoAvailable, that.fidoAvailable) && Intrinsics.areEqual(this.fidoUsed, that.fidoUsed) && Intrinsics.areEqual(this.fidoMaximum, that.fidoMaximum) && Intrinsics.areEqual(this.fidoMaximumValue, that.fidoMaximumValue) && Intrinsics.areEqual(this.fidoUsedValue, that.fidoUsedValue)) {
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

  public static final class UIFidoCreator implements Creator<UIFido> {
    @Override
    public UIFido createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the three texts and each flag-then-value pair
      // are consumed in exactly the order writeToParcel produced them. Reordering either side
      // misaligns every later field.
      return new UIFido(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in), in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readInt() : null);
    }

    @Override
    public UIFido[] newArray(int size) {
      return new UIFido[size];
    }
  }
}
