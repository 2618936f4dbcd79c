/*
 * Holds five values of one revocable operation for the UI, as a Parcelable value object that
 * reports revocability through Revocable. The five-argument constructor requires a non-null
 * dispositiveState. The mask constructor and copy pick each field by one bit (1 id, 2 revocabile,
 * 4 state, 8 dispositiveState, 0x10 alias) and pass the results to it. writeToParcel and
 * Creator.createFromParcel share one field order, with int presence flags before id and state
 * only.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import app.shared.ui.model.common.revocation.Revocable;

import java.util.Objects;

public final class UIOperazioneOneClick implements Revocable, Parcelable {
   public static final Parcelable.Creator<UIOperazioneOneClick> CREATOR = new Creator();
   public final Long id;
   public final boolean revocabile;
   public final CDStatoDisposizione state;
   public final UIDispositiveState dispositiveState;
   public final String alias;

   // A set bit in mask takes the matching field from click
   public static UIOperazioneOneClick copy(UIOperazioneOneClick click, Long id, boolean revocabile, CDStatoDisposizione state, UIDispositiveState dispositiveState, String alias, int mask) {
      // Each set bit keeps click's value. For example, mask 0x12 keeps its revocabile and alias
      // and takes the other three values from the arguments.
      Long newId = (mask & 1) != 0 ? click.id : id;
      boolean newRevocabile = (mask & 2) != 0 ? click.getRevocabile().booleanValue() : revocabile;
      CDStatoDisposizione newState = (mask & 4) != 0 ? click.state : state;
      UIDispositiveState newDispositiveState = (mask & 8) != 0 ? click.dispositiveState : dispositiveState;
      String newAlias = (mask & 0x10) != 0 ? click.alias : alias;
      // When mask is 0, a null click first fails here. When any bit is set, it fails at the first
      // field read instead.
      Objects.requireNonNull(click);
      Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
      return new UIOperazioneOneClick(newId, newRevocabile, newState, newDispositiveState, newAlias);
   }

   public UIOperazioneOneClick() {
      // 31 is 0x1F, which sets all five bits, so every argument is ignored. The result has id,
      // state and alias null, revocabile true and a fresh UIDispositiveState.
      this(null, false, null, null, null, 31);
   }

   public UIOperazioneOneClick(Long id, boolean revocabile, CDStatoDisposizione state, UIDispositiveState dispositiveState, String alias) {
      Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
      this.id = id;
      this.revocabile = revocabile;
      this.state = state;
      this.dispositiveState = dispositiveState;
      this.alias = alias;
   }

   // Uses the default value of revocabile and dispositiveState when their bits are set in mask
   public UIOperazioneOneClick(Long id, boolean revocabile, CDStatoDisposizione state, UIDispositiveState dispositiveState, String alias, int mask) {
      // A set bit 2 yields revocabile true, unlike UIFattura's false. A set bit 4 leaves state
      // null.
      this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? true : revocabile, (mask & 4) != 0 ? null : state, (mask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState, (mask & 0x10) != 0 ? null : alias);
      int idFlag = mask & 1;
      int stateFlag = mask & 4;
      int aliasFlag = mask & 0x10;
   }

   @Override
   public Boolean isRevocable() {
      return this.revocabile;
   }

   public Boolean getRevocabile() {
      return this.revocabile;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof UIOperazioneOneClick) {
            UIOperazioneOneClick click = (UIOperazioneOneClick)other;
            // References compare null-safely with Intrinsics.areEqual. revocabile is compared
            // through the boxed getter.
            if(Intrinsics.areEqual(this.id, click.id) && this.getRevocabile().booleanValue() == click.getRevocabile().booleanValue() && Intrinsics.areEqual(this.state, click.state) && Intrinsics.areEqual(this.dispositiveState, click.dispositiveState) && Intrinsics.areEqual(this.alias, click.alias)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Uses the 31-multiplier fold in declaration order, with 0 for null and 1 or 0 for the
      // boolean.
      int result = this.id != null ? this.id.hashCode() : 0;
      result = result * 31 + (this.getRevocabile().booleanValue() ? 1 : 0);
      result = result * 31 + (this.state != null ? this.state.hashCode() : 0);
      result = result * 31 + (this.dispositiveState != null ? this.dispositiveState.hashCode() : 0);
      return result * 31 + (this.alias != null ? this.alias.hashCode() : 0);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("UIOperazioneOneClick(id=");
      builder.append(this.id);
      builder.append(", revocabile=");
      builder.append(this.getRevocabile());
      builder.append(", state=");
      builder.append(this.state);
      builder.append(", dispositiveState=");
      builder.append(this.dispositiveState);
      builder.append(", alias=");
      builder.append(this.alias);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Long idValue = this.id;
      if(idValue != null) {
         parcel.writeInt(1);
         parcel.writeLong(idValue.longValue());
      } else {
         parcel.writeInt(0);
      }

      // The primitive boolean sits between the id and state flags, with no flag of its own.
      parcel.writeInt(this.revocabile ? 1 : 0);
      CDStatoDisposizione stateValue = this.state;
      if(stateValue != null) {
         parcel.writeInt(1);
         parcel.writeString(stateValue.name());
      } else {
         parcel.writeInt(0);
      }

      // Written with no presence flag. The reader calls UIDispositiveState.CREATOR
      // unconditionally.
      this.dispositiveState.writeToParcel(parcel, 0);
      parcel.writeString(this.alias);
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         Long id;
         if(in.readInt() != 0) {
            id = in.readLong();
         } else {
            id = null;
         }

         boolean revocabile;
         if(in.readInt() != 0) {
            revocabile = true;
         } else {
            revocabile = false;
         }

         CDStatoDisposizione state;
         if(in.readInt() != 0) {
            state = Enum.valueOf(CDStatoDisposizione.class, in.readString());
         } else {
            state = null;
         }

         // Arguments evaluate left to right, so dispositiveState is read before alias, matching
         // writeToParcel.
         return new UIOperazioneOneClick(id, revocabile, state, UIDispositiveState.CREATOR.createFromParcel(in), in.readString());
      }

      @Override
      public Object[] newArray(int size) {
         return new UIOperazioneOneClick[size];
      }
   }
}
