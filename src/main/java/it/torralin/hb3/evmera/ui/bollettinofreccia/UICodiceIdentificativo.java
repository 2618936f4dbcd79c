/*
 * Holds two nullable strings, codiceSia and riferimentoCreditore, as an immutable value that can
 * travel in an Android Parcel. Equality and hashing both cover the two fields. writeToParcel and
 * CodiceIdentificativoCreator write and read the fields in the same order, so the two must change
 * together.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UICodiceIdentificativo implements Parcelable {

   /**
    * Android looks up this static CREATOR field to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<UICodiceIdentificativo> CREATOR = new CodiceIdentificativoCreator();
   public final String codiceSia;
   public final String riferimentoCreditore;

   public UICodiceIdentificativo() {
      // Both fields stay null, so equals matches any other instance whose two fields are also
      // null.
      this(null, null);
   }

   public UICodiceIdentificativo(String codiceSia, String riferimentoCreditore) {
      this.codiceSia = codiceSia;
      this.riferimentoCreditore = riferimentoCreditore;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof UICodiceIdentificativo) {
            UICodiceIdentificativo other = (UICodiceIdentificativo)obj;
            if (!Intrinsics.areEqual(this.codiceSia, other.codiceSia) || !Intrinsics.areEqual(this.riferimentoCreditore, other.riferimentoCreditore)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      String value = this.codiceSia;
      int hashRiferimento = 0;
      int hashCodiceSia;
      if (value != null) {
         hashCodiceSia = value.hashCode();
      } else {
         hashCodiceSia = 0;
      }

      value = this.riferimentoCreditore;
      if (value != null) {
         hashRiferimento = value.hashCode();
      }

      // Combines the two hashes with the usual multiplier 31, counting null as 0; for codiceSia
      // null and riferimentoCreditore "a", the result is 0 * 31 + 97 = 97.
      return hashCodiceSia * 31 + hashRiferimento;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UICodiceIdentificativo(codiceSia=");
      builder.append(this.codiceSia);
      builder.append(", riferimentoCreditore=");
      builder.append(this.riferimentoCreditore);
      builder.append(")");
      return builder.toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.codiceSia);
      parcel.writeString(this.riferimentoCreditore);
   }

   public static final class CodiceIdentificativoCreator implements Creator<UICodiceIdentificativo> {
      @Override
      public UICodiceIdentificativo createFromParcel(Parcel in) {
         // Java evaluates arguments left to right, so the first string read becomes codiceSia,
         // matching the write order; UIDatiBollettino's creator also calls this after it reads a
         // presence flag of 1.
         return new UICodiceIdentificativo(in.readString(), in.readString());
      }

      @Override
      public UICodiceIdentificativo[] newArray(int size) {
         return new UICodiceIdentificativo[size];
      }
   }
}
