/*
 * Holds six nullable strings and an optional UICodiceIdentificativo as an immutable Parcelable
 * value. copy and the mask constructor both choose each field through a seven-bit mask that
 * follows declaration order, but a set bit means opposite things: copy takes the source's value,
 * while the constructor forces null. writeToParcel writes the six strings, then a 0/1 flag, then
 * the nested object's own fields when the flag is 1. BollettinoCreator reads them back in exactly
 * that order, so adding or reordering a field means changing both sides.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UIDatiBollettino implements Parcelable {

   /**
    * Android looks up this static field to rebuild instances, including the elements of arrays
    * through newArray.
    */
   public static final Parcelable.Creator<UIDatiBollettino> CREATOR = new BollettinoCreator();
   public final String cinImporto;
   public final String cinIntermedio;
   public final String iban;
   public final String esenzione;
   public final String divisa;
   public final String cinComplessivo;
   public final UICodiceIdentificativo codiceIdentificativo;

   // Copies the source, taking each field from it when its bit is set in the mask;
   // a clear bit keeps the passed value
   public static UIDatiBollettino
   copy(
      UIDatiBollettino source, String cinImporto, String cinIntermedio, String iban, String esenzione, String divisa, String cinComplessivo, UICodiceIdentificativo codiceIdentificativo, int mask) {
      // Bits 1, 2, 4, 8, 16, 32 and 64 stand for the seven fields in declaration order. For
      // example, mask 5 takes cinImporto and iban from the source and uses the passed values for
      // the other fields.
      if ((mask & 1) != 0) {
         cinImporto = source.cinImporto;
      }

      if ((mask & 2) != 0) {
         cinIntermedio = source.cinIntermedio;
      }

      if ((mask & 4) != 0) {
         iban = source.iban;
      }

      if ((mask & 8) != 0) {
         esenzione = source.esenzione;
      }

      String newDivisa = divisa;
      if ((mask & 16) != 0) {
         newDivisa = source.divisa;
      }

      if ((mask & 32) != 0) {
         cinComplessivo = source.cinComplessivo;
      }

      if ((mask & 64) != 0) {
         codiceIdentificativo = source.codiceIdentificativo;
      }

      // Goes through the plain constructor, so no bit is applied a second time; mask 127 yields a
      // field-for-field duplicate of the source, whatever else is passed.
      return new UIDatiBollettino(cinImporto, cinIntermedio, iban, esenzione, newDivisa, cinComplessivo, codiceIdentificativo);
   }

   public UIDatiBollettino() {
      // 127 sets all seven bits, so every field is null no matter what the arguments are.
      this(null, null, null, null, null, null, null, 127);
   }

   public UIDatiBollettino(String cinImporto, String cinIntermedio, String iban, String esenzione, String divisa, String cinComplessivo, UICodiceIdentificativo codiceIdentificativo) {
      this.cinImporto = cinImporto;
      this.cinIntermedio = cinIntermedio;
      this.iban = iban;
      this.esenzione = esenzione;
      this.divisa = divisa;
      this.cinComplessivo = cinComplessivo;
      this.codiceIdentificativo = codiceIdentificativo;
   }

   // Default-argument constructor: a set bit in the mask leaves that field null;
   // a clear bit keeps the passed value
   public UIDatiBollettino(String cinImporto, String cinIntermedio, String iban, String esenzione, String divisa, String cinComplessivo, UICodiceIdentificativo codiceIdentificativo, int mask) {
      // For example, mask 4 gives a value with iban null and every other field taken from the
      // arguments; the cinComplessivo test is written the other way round but follows the same
      // rule, keeping the argument only when bit 32 is clear.
      this((mask & 1) != 0 ? null : cinImporto, (mask & 2) != 0 ? null : cinIntermedio, (mask & 4) != 0 ? null : iban, (mask & 8) != 0 ? null : esenzione,
           (mask & 16) != 0 ? null : divisa, (mask & 32) == 0 ? cinComplessivo : null, (mask & 64) != 0 ? null : codiceIdentificativo);
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof UIDatiBollettino) {
            UIDatiBollettino other = (UIDatiBollettino)obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
            // codiceIdentificativo is compared by its two fields, not by identity.
            if (!Intrinsics.areEqual(this.cinImporto, other.cinImporto) || !Intrinsics.areEqual(this.cinIntermedio, other.cinIntermedio) || !Intrinsics.areEqual(this.iban, other.iban) || !Intrinsics.areEqual(this.esenzione, other.esenzione) || !Intrinsics.areEqual(this.divisa, other.divisa) || !Intrinsics.areEqual(this.cinComplessivo, other.cinComplessivo) || !Intrinsics.areEqual(this.codiceIdentificativo, other.codiceIdentificativo)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      String value = this.cinImporto;
      int hashCodice = 0;
      int hashCinImporto;
      if (value != null) {
         hashCinImporto = value.hashCode();
      } else {
         hashCinImporto = 0;
      }

      value = this.cinIntermedio;
      int hashCinIntermedio;
      if (value != null) {
         hashCinIntermedio = value.hashCode();
      } else {
         hashCinIntermedio = 0;
      }

      value = this.iban;
      int hashIban;
      if (value != null) {
         hashIban = value.hashCode();
      } else {
         hashIban = 0;
      }

      value = this.esenzione;
      int hashEsenzione;
      if (value != null) {
         hashEsenzione = value.hashCode();
      } else {
         hashEsenzione = 0;
      }

      value = this.divisa;
      int hashDivisa;
      if (value != null) {
         hashDivisa = value.hashCode();
      } else {
         hashDivisa = 0;
      }

      value = this.cinComplessivo;
      int hashCinComplessivo;
      if (value != null) {
         hashCinComplessivo = value.hashCode();
      } else {
         hashCinComplessivo = 0;
      }

      UICodiceIdentificativo codice = this.codiceIdentificativo;
      if (codice != null) {
         hashCodice = codice.hashCode();
      }

      // Folds the hashes in declaration order with multiplier 31, counting nulls as 0, and int
      // overflow simply wraps; the same seven fields feed equals, so equal values always get equal
      // hashes.
      return ((((((hashCinImporto * 31 + hashCinIntermedio) * 31 + hashIban) * 31 + hashEsenzione) * 31 + hashDivisa) * 31 + hashCinComplessivo) * 31 + hashCodice);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UIDatiBollettino(cinImporto=");
      builder.append(this.cinImporto);
      builder.append(", cinIntermedio=");
      builder.append(this.cinIntermedio);
      builder.append(", iban=");
      builder.append(this.iban);
      builder.append(", esenzione=");
      builder.append(this.esenzione);
      builder.append(", divisa=");
      builder.append(this.divisa);
      builder.append(", cinComplessivo=");
      builder.append(this.cinComplessivo);
      builder.append(", codiceIdentificativo=");
      builder.append(this.codiceIdentificativo);
      builder.append(")");
      return builder.toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.cinImporto);
      parcel.writeString(this.cinIntermedio);
      parcel.writeString(this.iban);
      parcel.writeString(this.esenzione);
      parcel.writeString(this.divisa);
      parcel.writeString(this.cinComplessivo);
      // The nested object is written inline after a 1 flag, or only a 0 flag is written when it is
      // null; the reader depends on this flag to know whether the nested fields follow.
      UICodiceIdentificativo codice = this.codiceIdentificativo;
      if (codice != null) {
         parcel.writeInt(1);
         codice.writeToParcel(parcel, 0);
      } else {
         parcel.writeInt(0);
      }
   }

   public static final class BollettinoCreator implements Creator<UIDatiBollettino> {
      @Override
      public UIDatiBollettino createFromParcel(Parcel in) {
         // The arguments are evaluated left to right, so the six readString calls take the strings
         // in write order before readInt consumes the presence flag.
         return new UIDatiBollettino(in.readString(),
                                     in.readString(),
                                     in.readString(),
                                     in.readString(),
                                     in.readString(),
                                     in.readString(),
                                     in.readInt() != 0 ? UICodiceIdentificativo.CREATOR.createFromParcel(in) : null);
      }

      @Override
      public UIDatiBollettino[] newArray(int size) {
         return new UIDatiBollettino[size];
      }
   }
}
