/*
 * Holds fourteen nullable fields of mixed types as an immutable Parcelable value: strings, boxed
 * Integer and Double, Date, and a UIChiaveQuietanza. The mask constructor nulls fields by bit in
 * declaration order, and the no-argument constructor calls it with every bit set. writeToParcel
 * stores each field in declaration order with an encoding that depends on its type, and
 * PagamentoFrecciaCreator mirrors those steps one for one, so the two must change together.
 * equals, hashCode and toString all walk the same fourteen fields.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import it.torralin.hb3.evmera.ui.common.UIPaymentData.UIChiaveQuietanza;

public final class UIDatiPagamentoFreccia implements Parcelable {

   /**
    * Android looks up this static field when it unparcels instances or builds arrays of them.
    */
   public static final Parcelable.Creator<UIDatiPagamentoFreccia> CREATOR = new PagamentoFrecciaCreator();
   public final String causale;
   public final String ente;
   public final Integer codiceServizio;
   public final String numeroAvviso;
   public final Double importoQuietanza;
   public final Double importoBollettino;
   public final Double commissioni;
   public final Integer filialeOperazione;
   public final Date dataQuietanza;
   public final Date dataContabile;
   public final Date dataValuta;
   public final String descrizioneCodiceSia;
   public final String numeroQuietanza;
   public final UIChiaveQuietanza chiaveQuietanza;

   public UIDatiPagamentoFreccia() {
      // 16383 is 2^14 - 1, which sets every bit from 1 through 8192, so all fourteen fields end up
      // null.
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383);
   }

   public UIDatiPagamentoFreccia(String causale, String ente, Integer codiceServizio, String numeroAvviso,
                                 Double importoQuietanza, Double importoBollettino, Double commissioni, Integer filialeOperazione,
                                 Date dataQuietanza, Date dataContabile, Date dataValuta, String descrizioneCodiceSia,
                                 String numeroQuietanza, UIChiaveQuietanza chiaveQuietanza) {
      this.causale = causale;
      this.ente = ente;
      this.codiceServizio = codiceServizio;
      this.numeroAvviso = numeroAvviso;
      this.importoQuietanza = importoQuietanza;
      this.importoBollettino = importoBollettino;
      this.commissioni = commissioni;
      this.filialeOperazione = filialeOperazione;
      this.dataQuietanza = dataQuietanza;
      this.dataContabile = dataContabile;
      this.dataValuta = dataValuta;
      this.descrizioneCodiceSia = descrizioneCodiceSia;
      this.numeroQuietanza = numeroQuietanza;
      this.chiaveQuietanza = chiaveQuietanza;
   }

   // Default-argument constructor: a field whose mask bit is set is left null, otherwise it takes its argument
   public UIDatiPagamentoFreccia(String causale, String ente, Integer codiceServizio, String numeroAvviso,
                                 Double importoQuietanza, Double importoBollettino, Double commissioni, Integer filialeOperazione,
                                 Date dataQuietanza, Date dataContabile, Date dataValuta, String descrizioneCodiceSia,
                                 String numeroQuietanza, UIChiaveQuietanza chiaveQuietanza, int mask) {
      // Bit 2^k controls the k-th parameter, counting from 0; for example, mask 768 = 256 + 512
      // nulls dataQuietanza and dataContabile and keeps the rest.
      this((mask & 1) != 0 ? null : causale, (mask & 2) != 0 ? null : ente,
           (mask & 4) != 0 ? null : codiceServizio, (mask & 8) != 0 ? null : numeroAvviso,
           (mask & 16) != 0 ? null : importoQuietanza, (mask & 32) != 0 ? null : importoBollettino,
           (mask & 64) != 0 ? null : commissioni, (mask & 128) != 0 ? null : filialeOperazione,
           (mask & 256) != 0 ? null : dataQuietanza, (mask & 512) != 0 ? null : dataContabile,
           (mask & 1024) != 0 ? null : dataValuta, (mask & 2048) != 0 ? null : descrizioneCodiceSia,
           (mask & 4096) != 0 ? null : numeroQuietanza, (mask & 8192) != 0 ? null : chiaveQuietanza);
   }

   /**
    * Returns 0 because no field holds a file descriptor.
    */
   public int describeContents() {
      return 0;
   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof UIDatiPagamentoFreccia) {
            UIDatiPagamentoFreccia other = (UIDatiPagamentoFreccia)obj;
            // Intrinsics.areEqual is null-safe; Double fields compare through Double.equals, where
            // NaN equals NaN but 0.0 differs from -0.0, and Date fields compare by millisecond
            // time.
            if (!Intrinsics.areEqual(this.causale, other.causale) ||
                !Intrinsics.areEqual(this.ente, other.ente) ||
                !Intrinsics.areEqual(this.codiceServizio, other.codiceServizio) ||
                !Intrinsics.areEqual(this.numeroAvviso, other.numeroAvviso) ||
                !Intrinsics.areEqual(this.importoQuietanza, other.importoQuietanza) ||
                !Intrinsics.areEqual(this.importoBollettino, other.importoBollettino) ||
                !Intrinsics.areEqual(this.commissioni, other.commissioni) ||
                !Intrinsics.areEqual(this.filialeOperazione, other.filialeOperazione) ||
                !Intrinsics.areEqual(this.dataQuietanza, other.dataQuietanza) ||
                !Intrinsics.areEqual(this.dataContabile, other.dataContabile) ||
                !Intrinsics.areEqual(this.dataValuta, other.dataValuta) ||
                !Intrinsics.areEqual(this.descrizioneCodiceSia, other.descrizioneCodiceSia) ||
                !Intrinsics.areEqual(this.numeroQuietanza, other.numeroQuietanza) ||
                !Intrinsics.areEqual(this.chiaveQuietanza, other.chiaveQuietanza)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      String text = this.causale;
      // Starting hashChiave at 0 covers a null chiaveQuietanza without an else branch; the other
      // fields set their 0 explicitly.
      int hashChiave = 0;
      int hashCausale;
      if (text != null) {
         hashCausale = text.hashCode();
      } else {
         hashCausale = 0;
      }

      text = this.ente;
      int hashEnte;
      if (text != null) {
         hashEnte = text.hashCode();
      } else {
         hashEnte = 0;
      }

      Integer number = this.codiceServizio;
      int hashCodiceServizio;
      if (number != null) {
         hashCodiceServizio = number.hashCode();
      } else {
         hashCodiceServizio = 0;
      }

      text = this.numeroAvviso;
      int hashNumeroAvviso;
      if (text != null) {
         hashNumeroAvviso = text.hashCode();
      } else {
         hashNumeroAvviso = 0;
      }

      Double amount = this.importoQuietanza;
      int hashImportoQuietanza;
      if (amount != null) {
         hashImportoQuietanza = amount.hashCode();
      } else {
         hashImportoQuietanza = 0;
      }

      amount = this.importoBollettino;
      int hashImportoBollettino;
      if (amount != null) {
         hashImportoBollettino = amount.hashCode();
      } else {
         hashImportoBollettino = 0;
      }

      amount = this.commissioni;
      int hashCommissioni;
      if (amount != null) {
         hashCommissioni = amount.hashCode();
      } else {
         hashCommissioni = 0;
      }

      number = this.filialeOperazione;
      int hashFiliale;
      if (number != null) {
         hashFiliale = number.hashCode();
      } else {
         hashFiliale = 0;
      }

      Date date = this.dataQuietanza;
      int hashDataQuietanza;
      if (date != null) {
         hashDataQuietanza = date.hashCode();
      } else {
         hashDataQuietanza = 0;
      }

      date = this.dataContabile;
      int hashDataContabile;
      if (date != null) {
         hashDataContabile = date.hashCode();
      } else {
         hashDataContabile = 0;
      }

      date = this.dataValuta;
      int hashDataValuta;
      if (date != null) {
         hashDataValuta = date.hashCode();
      } else {
         hashDataValuta = 0;
      }

      text = this.descrizioneCodiceSia;
      int hashDescrizione;
      if (text != null) {
         hashDescrizione = text.hashCode();
      } else {
         hashDescrizione = 0;
      }

      text = this.numeroQuietanza;
      int hashNumeroQuietanza;
      if (text != null) {
         hashNumeroQuietanza = text.hashCode();
      } else {
         hashNumeroQuietanza = 0;
      }

      UIChiaveQuietanza chiave = this.chiaveQuietanza;
      if (chiave != null) {
         hashChiave = chiave.hashCode();
      }

      // Folds the fourteen hashes in declaration order with multiplier 31, and int overflow wraps;
      // when every field is null the result is 0.
      return (((((((((((((hashCausale * 31 + hashEnte) * 31 + hashCodiceServizio) * 31 + hashNumeroAvviso) * 31 +
                 hashImportoQuietanza) * 31 + hashImportoBollettino) * 31 + hashCommissioni) * 31 + hashFiliale) * 31 +
                 hashDataQuietanza) * 31 + hashDataContabile) * 31 + hashDataValuta) * 31 + hashDescrizione) * 31 +
                 hashNumeroQuietanza) * 31 + hashChiave);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UIDatiPagamentoFreccia(causale=");
      builder.append(this.causale);
      builder.append(", ente=");
      builder.append(this.ente);
      builder.append(", codiceServizio=");
      builder.append(this.codiceServizio);
      builder.append(", numeroAvviso=");
      builder.append(this.numeroAvviso);
      builder.append(", importoQuietanza=");
      builder.append(this.importoQuietanza);
      builder.append(", importoBollettino=");
      builder.append(this.importoBollettino);
      builder.append(", commissioni=");
      builder.append(this.commissioni);
      builder.append(", filialeOperazione=");
      builder.append(this.filialeOperazione);
      builder.append(", dataQuietanza=");
      builder.append(this.dataQuietanza);
      builder.append(", dataContabile=");
      builder.append(this.dataContabile);
      builder.append(", dataValuta=");
      builder.append(this.dataValuta);
      builder.append(", descrizioneCodiceSia=");
      builder.append(this.descrizioneCodiceSia);
      builder.append(", numeroQuietanza=");
      builder.append(this.numeroQuietanza);
      builder.append(", chiaveQuietanza=");
      builder.append(this.chiaveQuietanza);
      builder.append(")");
      return builder.toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // Strings are written directly because Parcel.writeString accepts null; boxed numbers need
      // the flags below, since writeInt and writeDouble take primitives.
      parcel.writeString(this.causale);
      parcel.writeString(this.ente);
      Integer integer = this.codiceServizio;
      // A 1 flag followed by the value, or a lone 0, keeps null distinct from a real 0; unboxing
      // happens only inside the non-null branch.
      if (integer != null) {
         parcel.writeInt(1);
         parcel.writeInt(integer);
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.numeroAvviso);
      Double d = this.importoQuietanza;
      if (d != null) {
         parcel.writeInt(1);
         parcel.writeDouble(d);
      } else {
         parcel.writeInt(0);
      }

      d = this.importoBollettino;
      if (d != null) {
         parcel.writeInt(1);
         parcel.writeDouble(d);
      } else {
         parcel.writeInt(0);
      }

      d = this.commissioni;
      if (d != null) {
         parcel.writeInt(1);
         parcel.writeDouble(d);
      } else {
         parcel.writeInt(0);
      }

      integer = this.filialeOperazione;
      if (integer != null) {
         parcel.writeInt(1);
         parcel.writeInt(integer);
      } else {
         parcel.writeInt(0);
      }

      // Dates go in as Serializable objects rather than flagged longs, and the reader casts
      // readSerializable back to Date in the same three slots.
      parcel.writeSerializable(this.dataQuietanza);
      parcel.writeSerializable(this.dataContabile);
      parcel.writeSerializable(this.dataValuta);
      parcel.writeString(this.descrizioneCodiceSia);
      parcel.writeString(this.numeroQuietanza);
      // The nested key is written inline after a 1 flag, or as a lone 0 when it is null, matching
      // the flag the reader checks.
      UIChiaveQuietanza chiave = this.chiaveQuietanza;
      if (chiave != null) {
         parcel.writeInt(1);
         chiave.writeToParcel(parcel, 0);
      } else {
         parcel.writeInt(0);
      }
   }

   public static final class PagamentoFrecciaCreator implements Creator<UIDatiPagamentoFreccia> {

      @Override
      public UIDatiPagamentoFreccia createFromParcel(Parcel parcel) {
         String causale = parcel.readString();
         String ente = parcel.readString();
         // Each flag int is consumed before its value; skipping or reordering a flag read would
         // shift every later field and misread the rest of the parcel.
         Integer codiceServizio = parcel.readInt() != 0 ? parcel.readInt() : null;
         String numeroAvviso = parcel.readString();
         Double importoQuietanza = parcel.readInt() != 0 ? parcel.readDouble() : null;
         Double importoBollettino = parcel.readInt() != 0 ? parcel.readDouble() : null;
         Double commissioni = parcel.readInt() != 0 ? parcel.readDouble() : null;
         Integer filialeOperazione = parcel.readInt() != 0 ? parcel.readInt() : null;
         // The remaining reads run inside the argument list, relying on Java's left-to-right
         // evaluation to take the three dates, the two strings and the chiaveQuietanza flag in
         // write order.
         return new UIDatiPagamentoFreccia(causale, ente, codiceServizio, numeroAvviso, importoQuietanza, importoBollettino, commissioni, filialeOperazione,
                                           (Date)parcel.readSerializable(), (Date)parcel.readSerializable(),
                                           (Date)parcel.readSerializable(), parcel.readString(), parcel.readString(),
                                           parcel.readInt() != 0 ? UIChiaveQuietanza.CREATOR.createFromParcel(parcel) : null);
      }

      @Override
      public UIDatiPagamentoFreccia[] newArray(int size) {
         return new UIDatiPagamentoFreccia[size];
      }
   }
}
