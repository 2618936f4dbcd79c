/*
 * Pairs an optional numeric contract code with a display text of operations not yet accounted, as
 * a Parcelable value object. writeToParcel emits the code and then the text, and
 * UINonAccountedDealsCreator reads them back in that order. equals and hashCode compare both
 * fields.
 */
package it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UINonAccountedDeals implements Parcelable {
  public static final Creator<UINonAccountedDeals> CREATOR = new UINonAccountedDealsCreator();
  public final Long contractCode;
  public final CharSequence nonAccountedOperations;

  public UINonAccountedDeals(Long contractCode, CharSequence nonAccountedOperations) {
    this.contractCode = contractCode;
    this.nonAccountedOperations = nonAccountedOperations;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A null code is written as the int 0 alone; otherwise the int 1 precedes the long. For
    // example, code 42 writes 1 and then 42L, and the text follows.
    Long code = this.contractCode;
    if (code != null) {
      parcel.writeInt(1);
      parcel.writeLong(code);
    } else {
      parcel.writeInt(0);
    }

    TextUtils.writeToParcel(this.nonAccountedOperations, parcel, 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "UINonAccountedDeals(codiceRapporto=" + this.contractCode + ", operazioniNonContabilizzate=" + this.nonAccountedOperations + ")";
  }

  @Override
  public int hashCode() {
    Long code = this.contractCode;
    // With a null code the hash reduces to the text's hash alone, since the first term is 0*31.
    int result = (code != null ? code.hashCode() : 0) * 31;
    CharSequence operations = this.nonAccountedOperations;
    return result + (operations != null ? operations.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean result;
      fieldsMatch: {
        if (other instanceof UINonAccountedDeals) {
          UINonAccountedDeals that = (UINonAccountedDeals)other;
          if (Intrinsics.areEqual(this.contractCode, that.contractCode) && Intrinsics.areEqual(this.nonAccountedOperations, that.nonAccountedOperations)) {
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

  public static final class UINonAccountedDealsCreator implements Creator<UINonAccountedDeals> {
    @Override
    public UINonAccountedDeals createFromParcel(Parcel in) {
      // The flag int is read first and decides whether a long follows, so the text must be read
      // after it to stay aligned with writeToParcel.
      return new UINonAccountedDeals(in.readInt() != 0 ? in.readLong() : null, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
    }

    @Override
    public UINonAccountedDeals[] newArray(int size) {
      return new UINonAccountedDeals[size];
    }
  }
}
