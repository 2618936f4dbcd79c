/*
 * Holds one card colour choice, made of a colour string, a card type and a selection flag. It can
 * be passed as a Parcelable and diffed by a RecyclerView adapter. The value methods compare all
 * three fields. The diff callback treats colour plus type as the item's identity, so flipping the
 * selection counts as a content change of the same item.
 */
package it.torralin.hb3.evmera.ui.account.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.views.cardcarousel.CardType;

public final class AccountCardColor implements Parcelable {
  public static final Creator<AccountCardColor> CREATOR = new AccountCardColorCreator();
  // Diff callback: a compares color, selection and type, b compares color and type only.
  public static final DiffUtil.ItemCallback<AccountCardColor> ITEM_CALLBACK = new DiffUtil.ItemCallback<AccountCardColor>() {
    // DiffUtil calls this only for pairs that areItemsTheSame matched, so a differing selected
    // flag here makes the row rebind instead of being removed and reinserted.
    @Override
    public boolean areContentsTheSame(AccountCardColor oldItem, AccountCardColor newItem) {
      return Intrinsics.areEqual(oldItem.color, newItem.color) && oldItem.selected == newItem.selected && oldItem.type == newItem.type;
    }

    @Override
    public boolean areItemsTheSame(AccountCardColor oldItem, AccountCardColor newItem) {
      return Intrinsics.areEqual(oldItem.color, newItem.color) && oldItem.type == newItem.type;
    }
  };
  public final String color;
  public final CardType type;
  /**
   * This is the only mutable field, and equals and hashCode include it, so an instance must not be
   * toggled while it is stored as a hash key.
   */
  public boolean selected;

  public AccountCardColor(String color, CardType type, boolean selected) {
    this.color = color;
    this.type = type;
    this.selected = selected;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.color);
    // type is written by its constant name and must be non-null, because name() is called on it
    // here and createFromParcel rebuilds it with CardType.valueOf.
    parcel.writeString(this.type.name());
    parcel.writeInt(this.selected ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "AccountCardColor(color=" + this.color + ", type=" + this.type + ", isSelected=" + this.selected + ")";
  }

  @Override
  public int hashCode() {
    int result = this.color != null ? this.color.hashCode() : 0;
    CardType type = this.type;
    // For example, with color null, type null and selected true: (0*31+0)*31 gives 0, then adding
    // 1 gives 1.
    result = (result * 31 + (type != null ? type.hashCode() : 0)) * 31;
    return result + (this.selected ? 1 : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean result;
      fieldsMatch: {
        if (other instanceof AccountCardColor) {
          AccountCardColor that = (AccountCardColor)other;
          if (Intrinsics.areEqual(this.color, that.color) && Intrinsics.areEqual(this.type, that.type) && this.selected == that.selected) {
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

  public static final class AccountCardColorCreator implements Creator<AccountCardColor> {
    @Override
    public AccountCardColor createFromParcel(Parcel in) {
      return new AccountCardColor(in.readString(), CardType.valueOf(in.readString()), in.readInt() != 0);
    }

    @Override
    public AccountCardColor[] newArray(int size) {
      return new AccountCardColor[size];
    }
  }
}
