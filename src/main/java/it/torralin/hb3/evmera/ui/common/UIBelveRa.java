/*
 * Holds a record built from nested value objects that Android can flatten into a Parcel and
 * rebuild. UIBelveRa owns an ordering-party part, a beneficiary part, a bank-name part, a
 * UIDispositiveState and a UIDisposizione, which in turn carries a list of UIRata rows. Each class
 * writes its fields in a fixed sequence in writeToParcel, and its Creator reads them back in
 * exactly that sequence. Most nullable boxes, enums and optional nested objects are preceded by a
 * presence int. Constructors with a trailing int mask and the static copy methods choose, bit by
 * bit, between arguments, source values, defaults and null.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.shared.ui.model.common.revocation.Revocable;
import app.shared.support.outline.Outlines;

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;
import it.torralin.hb3.domain.models.bonifici.CDDisposizione;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements Revocable only through isRevocable, which returns the revocabile field as it is. The
 * parcel layout is the outer writeToParcel sequence with each nested writer's own sequence spliced
 * in. Any field that is added here, or whose position changes, must be changed at the same
 * position in the matching Creator, or every later read is shifted.
 */
public final class UIBelveRa implements Revocable, Parcelable {
  /**
   * Android rebuilds a Parcelable through a public static field named CREATOR, so this field and
   * the nested ones must keep that name. Each one points at the Creator class declared next to it.
   */
  public static final Parcelable.Creator<UIBelveRa> CREATOR = new Creator();
  public final Long id;
  public final CDStatoDisposizione state;
  /**
   * A nullable Boolean whose null, TRUE and FALSE all survive the parcel. writeToParcel sends a
   * presence int before the value, and the Creator restores null when that int is zero.
   */
  public final Boolean revocabile;
  /**
   * Written and read with no presence int, and writeToParcel calls it directly, so a null here
   * makes parceling throw NullPointerException. The no-argument constructor fills it in.
   */
  public final UIDispositiveState dispositiveState;
  public final UIOrdinante ordinante;
  public final UIBeneficiario beneficiario;
  public final UIDestinatario destinatario;
  /**
   * Follows the same rule as dispositiveState: there is no presence int in the parcel, and
   * writeToParcel calls it directly, so it must be non-null before the object is parceled.
   */
  public final UIDisposizione disposizione;
  /**
   * The four dates and descrizioneMotivazioneOrdine are not final, yet they take part in equals
   * and hashCode. Changing one after the object is stored in a hash-based set or map stops lookups
   * from finding it there.
   */
  public Date dataInserimento;
  public Date dataValrenexSuccessivo;
  public Date dataValrenexPrecedente;
  public Date dataInserimentoRevoca;
  public String descrizioneMotivazioneOrdine;

  /**
   * Nullable parts for contoValrenex, codiceIban and anagrafica. Only contoValrenex carries a
   * presence int in the parcel.
   */
  public static final class UIOrdinante implements Parcelable {
    public static final Parcelable.Creator<UIOrdinante> CREATOR = new Creator();
    public final Long contoValrenex;
    public final String codiceIban;
    public final String anagrafica;

    public static final class Creator implements Parcelable.Creator<UIOrdinante> {
      @Override // android.os.Parcelable.Creator
      public UIOrdinante createFromParcel(Parcel parcel) {
        // Reads in the order writeToParcel writes: a presence int, then a long only when that int
        // is nonzero, then codiceIban and anagrafica as plain strings, which Parcel carries with
        // null intact. Java evaluates arguments left to right, and that is what keeps these reads
        // in sequence.
        return new UIOrdinante(parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readString(), parcel.readString());
      }

      @Override // android.os.Parcelable.Creator
      public UIOrdinante[] newArray(int size) {
        return new UIOrdinante[size];
      }
    }

    public UIOrdinante() {
      // Mask 7 covers all three fields, so the result has contoValrenex, codiceIban and anagrafica
      // all null.
      this(null, null, null, 7);
    }

    public UIOrdinante(Long contoValrenex, String codiceIban, String anagrafica) {
      this.contoValrenex = contoValrenex;
      this.codiceIban = codiceIban;
      this.anagrafica = anagrafica;
    }

    // Every field takes its default (null); the mask bits are computed but not consulted
    public UIOrdinante(Long contoValrenex, String codiceIban, String anagrafica, int defaultsMask) {
      this(null, null, null);
      int contoFlag = defaultsMask & 1;
      int ibanFlag = defaultsMask & 2;
      int anagraficaFlag = defaultsMask & 4;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof UIOrdinante) {
          UIOrdinante other = (UIOrdinante) obj;
          // A reference to the same object returns true at once. Otherwise both must be
          // UIOrdinante with all three fields equal, and null matches only null.
          if (!Intrinsics.areEqual(this.contoValrenex, other.contoValrenex) || !Intrinsics.areEqual(this.codiceIban, other.codiceIban) || !Intrinsics.areEqual(this.anagrafica, other.anagrafica)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
      Long contoValrenex = this.contoValrenex;
      int lastHash = 0;
      // Uses the usual 31-multiplier fold over the three fields in declaration order, with null
      // counting as 0. For example, contoValrenex 1L with both strings null gives (1 * 31 + 0) *
      // 31 + 0 = 961. It covers the same fields as equals, so equal objects hash alike.
      int result = (contoValrenex != null ? contoValrenex.hashCode() : 0) * 31;
      String codiceIban = this.codiceIban;
      result = (result + (codiceIban != null ? codiceIban.hashCode() : 0)) * 31;
      String anagrafica = this.anagrafica;
      if (anagrafica != null) {
        lastHash = anagrafica.hashCode();
      }
      return result + lastHash;
    }

    @Override // java.lang.Object
    public String toString() {
      // Null fields appear as the text null, because StringBuilder.append writes that for a null
      // reference.
      StringBuilder builder = Outlines.builder("UIOrdinante(contoValrenex=");
      builder.append(this.contoValrenex);
      builder.append(", codiceIban=");
      builder.append(this.codiceIban);
      builder.append(", anagrafica=");
      return Outlines.appendAndBuild(builder, this.anagrafica, ")");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
      Long contoValrenex = this.contoValrenex;
      // The reader expects a nonzero int followed by the long when the value is present, and a
      // single zero int when it is absent. This call must produce that pair, or the two strings
      // after it are read from the wrong offset.
      if (contoValrenex != null) {
        Outlines.writeFlaggedLong(parcel, 1, contoValrenex);
      } else {
        parcel.writeInt(0);
      }
      parcel.writeString(this.codiceIban);
      parcel.writeString(this.anagrafica);
    }
  }

  public static final class UIBeneficiario implements Parcelable {
    public static final Parcelable.Creator<UIBeneficiario> CREATOR = new Creator();
    public final String codiceIban;
    public final String anagrafica;

    public static final class Creator implements Parcelable.Creator<UIBeneficiario> {
      @Override // android.os.Parcelable.Creator
      public UIBeneficiario createFromParcel(Parcel parcel) {
        // Reads two plain strings with no presence ints, matching writeToParcel; a null string
        // comes back as null.
        return new UIBeneficiario(parcel.readString(), parcel.readString());
      }

      @Override // android.os.Parcelable.Creator
      public UIBeneficiario[] newArray(int size) {
        return new UIBeneficiario[size];
      }
    }

    /**
     * Mask 3 sets both bits, so both strings end up null, the same result as the two-argument
     * constructor called with nulls.
     */
    public UIBeneficiario() {
      this(null, null, 3);
    }

    public UIBeneficiario(String codiceIban, String anagrafica) {
      this.codiceIban = codiceIban;
      this.anagrafica = anagrafica;
    }

    // Every field takes its default (null); the mask bits are computed but not consulted
    public UIBeneficiario(String codiceIban, String anagrafica, int defaultsMask) {
      this(null, null);
      int ibanFlag = defaultsMask & 1;
      int anagraficaFlag = defaultsMask & 2;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof UIBeneficiario) {
          UIBeneficiario other = (UIBeneficiario) obj;
          // Both strings must match, and two nulls count as equal; a non-UIBeneficiario argument
          // returns false.
          if (!Intrinsics.areEqual(this.codiceIban, other.codiceIban) || !Intrinsics.areEqual(this.anagrafica, other.anagrafica)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
      String codiceIban = this.codiceIban;
      int lastHash = 0;
      // The same fold as in UIOrdinante, over two fields. A codiceIban whose hash is 97 with a
      // null anagrafica gives 97 * 31 + 0 = 3007, and both null gives 0.
      int result = (codiceIban != null ? codiceIban.hashCode() : 0) * 31;
      String anagrafica = this.anagrafica;
      if (anagrafica != null) {
        lastHash = anagrafica.hashCode();
      }
      return result + lastHash;
    }

    @Override // java.lang.Object
    public String toString() {
      StringBuilder builder = Outlines.builder("UIBeneficiario(codiceIban=");
      builder.append(this.codiceIban);
      builder.append(", anagrafica=");
      return Outlines.appendAndBuild(builder, this.anagrafica, ")");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.codiceIban);
      parcel.writeString(this.anagrafica);
    }
  }

  public static final class UIDestinatario implements Parcelable {
    public static final Parcelable.Creator<UIDestinatario> CREATOR = new Creator();
    public final String denominazioneBanca;

    public static final class Creator implements Parcelable.Creator<UIDestinatario> {
      @Override // android.os.Parcelable.Creator
      public UIDestinatario createFromParcel(Parcel parcel) {
        // The single string is read with no presence int, so a null written by writeToParcel comes
        // back as null.
        return new UIDestinatario(parcel.readString());
      }

      @Override // android.os.Parcelable.Creator
      public UIDestinatario[] newArray(int size) {
        return new UIDestinatario[size];
      }
    }

    public UIDestinatario() {
      this.denominazioneBanca = null;
    }

    public UIDestinatario(String denominazioneBanca) {
      this.denominazioneBanca = denominazioneBanca;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
      if (this != obj) {
        // A reference to the same object short-circuits to true. Otherwise the argument must be a
        // UIDestinatario with an equal denominazioneBanca, where two nulls count as equal.
        return (obj instanceof UIDestinatario) && Intrinsics.areEqual(this.denominazioneBanca, ((UIDestinatario) obj).denominazioneBanca);
      }
      return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
      String denominazioneBanca = this.denominazioneBanca;
      if (denominazioneBanca != null) {
        // With only one field, the hash is that string's hash, or 0 for null, with no 31
        // multiplier applied.
        return denominazioneBanca.hashCode();
      }
      return 0;
    }

    @Override // java.lang.Object
    public String toString() {
      return Outlines.appendAndBuild(Outlines.builder("UIDestinatario(denominazioneBanca="), this.denominazioneBanca, ")");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.denominazioneBanca);
    }
  }

  public static final class UIDisposizione implements Parcelable {
    public static final Parcelable.Creator<UIDisposizione> CREATOR = new Creator();
    public final CDDisposizione.TipoImporto tipoImporto;
    public final Double importoBase;
    public final CDDisposizione.TipoPeriodo tipoPeriodo;
    public final CDDisposizione.Periodo periodo;
    public final String motivazioneOrdine;
    public final Integer giornoSelezionato;
    public final Integer meseSelezionato;
    public final Integer annoSelezionato;
    public final CDDisposizione.TipoDisposizione tipoDisposizione;
    public final Date dataFineDisposizione;
    /**
     * A nullable list. Null and empty stay distinct through the parcel, because a presence int
     * comes before the element count.
     */
    public final List<UIRata> tabellaRate;
    public final String codiceDisposizione;
    public final Integer numeroRateTotali;
    public final Double commissioneOrdinante;
    public final Date dataPrimaRata;
    public final Date dataUltimaRata;
    public final CDDisposizione.StatoDisposizione statoDisposizione;

    /**
     * Every field is a nullable box. The parcel stores each one as a presence int, plus the value
     * when present, so a UIRata with all fields null takes exactly five ints.
     */
    public static final class UIRata implements Parcelable {
      public static final Parcelable.Creator<UIRata> CREATOR = new Creator();
      public final Long id;
      public final Integer giorno;
      public final Integer mese;
      public final Double importo;
      public final Long idRipetitivo;

      public static final class Creator implements Parcelable.Creator<UIRata> {
        @Override // android.os.Parcelable.Creator
        public UIRata createFromParcel(Parcel parcel) {
          // Reads five presence-int pairs in the order id, giorno, mese, importo, idRipetitivo,
          // matching writeToParcel. A zero int yields null and skips the value read. Left-to-right
          // argument evaluation keeps the reads in that order.
          return new UIRata(parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null);
        }

        @Override // android.os.Parcelable.Creator
        public UIRata[] newArray(int size) {
          return new UIRata[size];
        }
      }

      public UIRata() {
        this.id = null;
        this.giorno = null;
        this.mese = null;
        this.importo = null;
        this.idRipetitivo = null;
      }

      public UIRata(Long id, Integer giorno, Integer mese, Double importo, Long idRipetitivo) {
        this.id = id;
        this.giorno = giorno;
        this.mese = mese;
        this.importo = importo;
        this.idRipetitivo = idRipetitivo;
      }

      @Override // java.lang.Object
      public boolean equals(Object obj) {
        if (this != obj) {
          if (obj instanceof UIRata) {
            UIRata other = (UIRata) obj;
            // Compares all five fields, null matching only null; importo compares through
            // Double.equals.
            if (!Intrinsics.areEqual(this.id, other.id) || !Intrinsics.areEqual(this.giorno, other.giorno) || !Intrinsics.areEqual(this.mese, other.mese) || !Intrinsics.areEqual(this.importo, other.importo) || !Intrinsics.areEqual(this.idRipetitivo, other.idRipetitivo)) {
              return false;
            }
          } else {
            return false;
          }
        }
        return true;
      }

      @Override // java.lang.Object
      public int hashCode() {
        Long id = this.id;
        int lastHash = 0;
        // Folds the five fields with 31 in declaration order, with nulls counting as 0. With only
        // id = 2L set, the result is 2 * 31^4 = 1847042.
        int result = (id != null ? id.hashCode() : 0) * 31;
        Integer giorno = this.giorno;
        result = (result + (giorno != null ? giorno.hashCode() : 0)) * 31;
        Integer mese = this.mese;
        result = (result + (mese != null ? mese.hashCode() : 0)) * 31;
        Double importo = this.importo;
        result = (result + (importo != null ? importo.hashCode() : 0)) * 31;
        Long idRipetitivo = this.idRipetitivo;
        if (idRipetitivo != null) {
          lastHash = idRipetitivo.hashCode();
        }
        return result + lastHash;
      }

      @Override // java.lang.Object
      public String toString() {
        StringBuilder builder = Outlines.builder("UIRata(id=");
        builder.append(this.id);
        builder.append(", giorno=");
        builder.append(this.giorno);
        builder.append(", mese=");
        builder.append(this.mese);
        builder.append(", importo=");
        builder.append(this.importo);
        builder.append(", idRipetitivo=");
        return Outlines.appendValueAndBuild(builder, this.idRipetitivo, ")");
      }

      @Override // android.os.Parcelable
      public int describeContents() {
        return 0;
      }

      @Override // android.os.Parcelable
      public void writeToParcel(Parcel parcel, int flags) {
        // Each nullable field becomes either a zero int or a nonzero int plus its value, in the
        // order the Creator reads them. Changing the order here without changing createFromParcel
        // shifts every later read.
        Long id = this.id;
        if (id != null) {
          Outlines.writeFlaggedLong(parcel, 1, id);
        } else {
          parcel.writeInt(0);
        }
        Integer giorno = this.giorno;
        if (giorno != null) {
          Outlines.writeFlaggedInt(parcel, 1, giorno);
        } else {
          parcel.writeInt(0);
        }
        Integer mese = this.mese;
        if (mese != null) {
          Outlines.writeFlaggedInt(parcel, 1, mese);
        } else {
          parcel.writeInt(0);
        }
        Double importo = this.importo;
        if (importo != null) {
          Outlines.writeFlaggedDouble(parcel, 1, importo);
        } else {
          parcel.writeInt(0);
        }
        Long idRipetitivo = this.idRipetitivo;
        if (idRipetitivo != null) {
          Outlines.writeFlaggedLong(parcel, 1, idRipetitivo);
        } else {
          parcel.writeInt(0);
        }
      }
    }

    public static final class Creator implements Parcelable.Creator<UIDisposizione> {
      @Override // android.os.Parcelable.Creator
      public UIDisposizione createFromParcel(Parcel parcel) {
        // Enums travel as a presence int plus the constant's name. valueOf throws
        // IllegalArgumentException for a name that is not a constant of that enum, so writer and
        // reader must agree on the constant names.
        CDDisposizione.TipoImporto tipoImporto = parcel.readInt() != 0 ? CDDisposizione.TipoImporto.valueOf(parcel.readString()) : null;
        Double importoBase = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
        CDDisposizione.TipoPeriodo tipoPeriodo = parcel.readInt() != 0 ? CDDisposizione.TipoPeriodo.valueOf(parcel.readString()) : null;
        CDDisposizione.Periodo periodo = parcel.readInt() != 0 ? CDDisposizione.Periodo.valueOf(parcel.readString()) : null;
        // A plain string with no presence int, placed between periodo and giornoSelezionato just
        // as writeToParcel places it.
        String motivazioneOrdine = parcel.readString();
        Integer giornoSelezionato = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
        Integer meseSelezionato = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
        Integer annoSelezionato = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
        CDDisposizione.TipoDisposizione tipoDisposizione = parcel.readInt() != 0 ? CDDisposizione.TipoDisposizione.valueOf(parcel.readString()) : null;
        // Dates go through Java serialization with no presence int. The cast relies on the writer
        // having put a Date, or null, at this position.
        Date dataFineDisposizione = (Date) parcel.readSerializable();
        ArrayList<UIRata> tabellaRate = null;
        // The list is a presence int, then an element count, then each UIRata in its own layout. A
        // count of 2 makes the loop read two UIRata blocks. A count of 0 gives an empty ArrayList,
        // distinct from the null produced when the presence int is zero.
        if (parcel.readInt() != 0) {
          int remaining = parcel.readInt();
          tabellaRate = new ArrayList<>(remaining);
          while (remaining != 0) {
            tabellaRate.add(UIRata.CREATOR.createFromParcel(parcel));
            remaining--;
          }
        }
        String codiceDisposizione = parcel.readString();
        // The last five fields are read inside the argument list. Left-to-right evaluation keeps
        // them in writer order: numeroRateTotali, commissioneOrdinante, dataPrimaRata,
        // dataUltimaRata, then statoDisposizione.
        return new UIDisposizione(tipoImporto, importoBase, tipoPeriodo, periodo, motivazioneOrdine, giornoSelezionato, meseSelezionato, annoSelezionato, tipoDisposizione, dataFineDisposizione, tabellaRate, codiceDisposizione, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), parcel.readInt() != 0 ? CDDisposizione.StatoDisposizione.valueOf(parcel.readString()) : null);
      }

      @Override // android.os.Parcelable.Creator
      public UIDisposizione[] newArray(int size) {
        return new UIDisposizione[size];
      }
    }

    // Fields whose mask bit is set are copied from source; otherwise only some fields take the given argument, the rest become null
    public static UIDisposizione copy(UIDisposizione source, CDDisposizione.TipoImporto tipoImporto, Double importoBase, CDDisposizione.TipoPeriodo tipoPeriodo, CDDisposizione.Periodo periodo, String motivazioneOrdine, Integer giornoSelezionato, Integer meseSelezionato, Integer annoSelezionato, CDDisposizione.TipoDisposizione tipoDisposizione, Date dataFineDisposizione, List tabellaRate, String codiceDisposizione, Integer numeroRateTotali, Double commissioneOrdinante, Date dataPrimaRata, Date dataUltimaRata, CDDisposizione.StatoDisposizione statoDisposizione, int mask) {
      // A set bit takes the source field. With a clear bit, seven fields become null whatever
      // argument is passed: tipoImporto, tipoPeriodo, tabellaRate, codiceDisposizione,
      // commissioneOrdinante, dataUltimaRata and statoDisposizione. The other ten use their
      // argument. For example, mask 0x3 keeps source.tipoImporto and source.importoBase, and
      // periodo comes from the argument.
      CDDisposizione.TipoImporto newTipoImporto = (mask & 1) != 0 ? source.tipoImporto : null;
      Double newImportoBase = (mask & 2) != 0 ? source.importoBase : importoBase;
      CDDisposizione.TipoPeriodo newTipoPeriodo = (mask & 4) != 0 ? source.tipoPeriodo : null;
      CDDisposizione.Periodo newPeriodo = (mask & 8) != 0 ? source.periodo : periodo;
      String newMotivazioneOrdine = (mask & 0x10) != 0 ? source.motivazioneOrdine : motivazioneOrdine;
      Integer newGiornoSelezionato = (mask & 0x20) != 0 ? source.giornoSelezionato : giornoSelezionato;
      Integer newMeseSelezionato = (mask & 0x40) != 0 ? source.meseSelezionato : meseSelezionato;
      Integer newAnnoSelezionato = (mask & 0x80) != 0 ? source.annoSelezionato : annoSelezionato;
      CDDisposizione.TipoDisposizione newTipoDisposizione = (mask & 0x100) != 0 ? source.tipoDisposizione : tipoDisposizione;
      Date newDataFineDisposizione = (mask & 0x200) != 0 ? source.dataFineDisposizione : dataFineDisposizione;
      // With bit 0x400 set, the new object holds the same list reference as source, not a copy of
      // it.
      List<UIRata> newTabellaRate = (mask & 0x400) != 0 ? source.tabellaRate : null;
      String newCodiceDisposizione = (mask & 0x800) != 0 ? source.codiceDisposizione : null;
      Integer newNumeroRateTotali = (mask & 0x1000) != 0 ? source.numeroRateTotali : numeroRateTotali;
      Double newCommissioneOrdinante = (mask & 0x2000) != 0 ? source.commissioneOrdinante : null;
      Date newDataPrimaRata = (mask & 0x4000) != 0 ? source.dataPrimaRata : dataPrimaRata;
      Date newDataUltimaRata = (mask & 0x8000) != 0 ? source.dataUltimaRata : null;
      CDDisposizione.StatoDisposizione newStatoDisposizione = (mask & 0x10000) != 0 ? source.statoDisposizione : null;
      return new UIDisposizione(newTipoImporto, newImportoBase, newTipoPeriodo, newPeriodo, newMotivazioneOrdine, newGiornoSelezionato, newMeseSelezionato, newAnnoSelezionato, newTipoDisposizione, newDataFineDisposizione, newTabellaRate, newCodiceDisposizione, newNumeroRateTotali, newCommissioneOrdinante, newDataPrimaRata, newDataUltimaRata, newStatoDisposizione);
    }

    public UIDisposizione() {
      // 131071 is 0x1FFFF, which sets all seventeen bits, so the masked constructor nulls every
      // field. This default differs from the disposizione that the UIBelveRa defaults build, which
      // keeps three fields.
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071);
    }

    public UIDisposizione(CDDisposizione.TipoImporto tipoImporto, Double importoBase, CDDisposizione.TipoPeriodo tipoPeriodo, CDDisposizione.Periodo periodo, String motivazioneOrdine, Integer giornoSelezionato, Integer meseSelezionato, Integer annoSelezionato, CDDisposizione.TipoDisposizione tipoDisposizione, Date dataFineDisposizione, List<UIRata> tabellaRate, String codiceDisposizione, Integer numeroRateTotali, Double commissioneOrdinante, Date dataPrimaRata, Date dataUltimaRata, CDDisposizione.StatoDisposizione statoDisposizione) {
      this.tipoImporto = tipoImporto;
      this.importoBase = importoBase;
      this.tipoPeriodo = tipoPeriodo;
      this.periodo = periodo;
      this.motivazioneOrdine = motivazioneOrdine;
      this.giornoSelezionato = giornoSelezionato;
      this.meseSelezionato = meseSelezionato;
      this.annoSelezionato = annoSelezionato;
      this.tipoDisposizione = tipoDisposizione;
      this.dataFineDisposizione = dataFineDisposizione;
      this.tabellaRate = tabellaRate;
      this.codiceDisposizione = codiceDisposizione;
      this.numeroRateTotali = numeroRateTotali;
      this.commissioneOrdinante = commissioneOrdinante;
      this.dataPrimaRata = dataPrimaRata;
      this.dataUltimaRata = dataUltimaRata;
      this.statoDisposizione = statoDisposizione;
    }

    // Each set bit of defaultsMask replaces the matching argument with null
    public UIDisposizione(CDDisposizione.TipoImporto tipoImporto, Double importoBase, CDDisposizione.TipoPeriodo tipoPeriodo, CDDisposizione.Periodo periodo, String motivazioneOrdine, Integer giornoSelezionato, Integer meseSelezionato, Integer annoSelezionato, CDDisposizione.TipoDisposizione tipoDisposizione, Date dataFineDisposizione, List tabellaRate, String codiceDisposizione, Integer numeroRateTotali, Double commissioneOrdinante, Date dataPrimaRata, Date dataUltimaRata, CDDisposizione.StatoDisposizione statoDisposizione, int defaultsMask) {
      // Bit 2^n matches the n-th parameter counting from 0, so 0x1 is tipoImporto and 0x10000 is
      // statoDisposizione. With mask 0x3, tipoImporto and importoBase become null, and the other
      // fifteen arguments pass through unchanged.
      this((defaultsMask & 1) != 0 ? null : tipoImporto, (defaultsMask & 2) != 0 ? null : importoBase, (defaultsMask & 4) != 0 ? null : tipoPeriodo, (defaultsMask & 8) != 0 ? null : periodo, (defaultsMask & 0x10) != 0 ? null : motivazioneOrdine, (defaultsMask & 0x20) != 0 ? null : giornoSelezionato, (defaultsMask & 0x40) != 0 ? null : meseSelezionato, (defaultsMask & 0x80) != 0 ? null : annoSelezionato, (defaultsMask & 0x100) != 0 ? null : tipoDisposizione, (defaultsMask & 0x200) != 0 ? null : dataFineDisposizione, (defaultsMask & 0x400) != 0 ? null : tabellaRate, (defaultsMask & 0x800) != 0 ? null : codiceDisposizione, (defaultsMask & 0x1000) != 0 ? null : numeroRateTotali, (defaultsMask & 0x2000) != 0 ? null : commissioneOrdinante, (defaultsMask & 0x4000) != 0 ? null : dataPrimaRata, (defaultsMask & 0x8000) != 0 ? null : dataUltimaRata, (defaultsMask & 0x10000) != 0 ? null : statoDisposizione);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof UIDisposizione) {
          UIDisposizione other = (UIDisposizione) obj;
          // tabellaRate compares as a list, element by element through UIRata.equals, and the Date
          // fields compare by their time value. A default holding EmptyList comes back from a
          // parcel as an empty ArrayList, and list equality still treats the two as equal.
          if (!Intrinsics.areEqual(this.tipoImporto, other.tipoImporto) || !Intrinsics.areEqual(this.importoBase, other.importoBase) || !Intrinsics.areEqual(this.tipoPeriodo, other.tipoPeriodo) || !Intrinsics.areEqual(this.periodo, other.periodo) || !Intrinsics.areEqual(this.motivazioneOrdine, other.motivazioneOrdine) || !Intrinsics.areEqual(this.giornoSelezionato, other.giornoSelezionato) || !Intrinsics.areEqual(this.meseSelezionato, other.meseSelezionato) || !Intrinsics.areEqual(this.annoSelezionato, other.annoSelezionato) || !Intrinsics.areEqual(this.tipoDisposizione, other.tipoDisposizione) || !Intrinsics.areEqual(this.dataFineDisposizione, other.dataFineDisposizione) || !Intrinsics.areEqual(this.tabellaRate, other.tabellaRate) || !Intrinsics.areEqual(this.codiceDisposizione, other.codiceDisposizione) || !Intrinsics.areEqual(this.numeroRateTotali, other.numeroRateTotali) || !Intrinsics.areEqual(this.commissioneOrdinante, other.commissioneOrdinante) || !Intrinsics.areEqual(this.dataPrimaRata, other.dataPrimaRata) || !Intrinsics.areEqual(this.dataUltimaRata, other.dataUltimaRata) || !Intrinsics.areEqual(this.statoDisposizione, other.statoDisposizione)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
      CDDisposizione.TipoImporto tipoImporto = this.tipoImporto;
      int lastHash = 0;
      // A seventeen-field 31 fold in declaration order. Nulls add 0, and statoDisposizione is
      // added last with no further multiply, so an all-null instance hashes to 0.
      int result = (tipoImporto != null ? tipoImporto.hashCode() : 0) * 31;
      Double importoBase = this.importoBase;
      result = (result + (importoBase != null ? importoBase.hashCode() : 0)) * 31;
      CDDisposizione.TipoPeriodo tipoPeriodo = this.tipoPeriodo;
      result = (result + (tipoPeriodo != null ? tipoPeriodo.hashCode() : 0)) * 31;
      CDDisposizione.Periodo periodo = this.periodo;
      result = (result + (periodo != null ? periodo.hashCode() : 0)) * 31;
      String motivazioneOrdine = this.motivazioneOrdine;
      result = (result + (motivazioneOrdine != null ? motivazioneOrdine.hashCode() : 0)) * 31;
      Integer giornoSelezionato = this.giornoSelezionato;
      result = (result + (giornoSelezionato != null ? giornoSelezionato.hashCode() : 0)) * 31;
      Integer meseSelezionato = this.meseSelezionato;
      result = (result + (meseSelezionato != null ? meseSelezionato.hashCode() : 0)) * 31;
      Integer annoSelezionato = this.annoSelezionato;
      result = (result + (annoSelezionato != null ? annoSelezionato.hashCode() : 0)) * 31;
      CDDisposizione.TipoDisposizione tipoDisposizione = this.tipoDisposizione;
      result = (result + (tipoDisposizione != null ? tipoDisposizione.hashCode() : 0)) * 31;
      Date dataFineDisposizione = this.dataFineDisposizione;
      result = (result + (dataFineDisposizione != null ? dataFineDisposizione.hashCode() : 0)) * 31;
      List<UIRata> tabellaRate = this.tabellaRate;
      result = (result + (tabellaRate != null ? tabellaRate.hashCode() : 0)) * 31;
      String codiceDisposizione = this.codiceDisposizione;
      result = (result + (codiceDisposizione != null ? codiceDisposizione.hashCode() : 0)) * 31;
      Integer numeroRateTotali = this.numeroRateTotali;
      result = (result + (numeroRateTotali != null ? numeroRateTotali.hashCode() : 0)) * 31;
      Double commissioneOrdinante = this.commissioneOrdinante;
      result = (result + (commissioneOrdinante != null ? commissioneOrdinante.hashCode() : 0)) * 31;
      Date dataPrimaRata = this.dataPrimaRata;
      result = (result + (dataPrimaRata != null ? dataPrimaRata.hashCode() : 0)) * 31;
      Date dataUltimaRata = this.dataUltimaRata;
      result = (result + (dataUltimaRata != null ? dataUltimaRata.hashCode() : 0)) * 31;
      CDDisposizione.StatoDisposizione statoDisposizione = this.statoDisposizione;
      if (statoDisposizione != null) {
        lastHash = statoDisposizione.hashCode();
      }
      return result + lastHash;
    }

    @Override // java.lang.Object
    public String toString() {
      // Lists all seventeen fields in declaration order. tabellaRate prints through the list's own
      // toString, which shows each UIRata's toString.
      StringBuilder builder = Outlines.builder("UIDisposizione(tipoImporto=");
      builder.append(this.tipoImporto);
      builder.append(", importoBase=");
      builder.append(this.importoBase);
      builder.append(", tipoPeriodo=");
      builder.append(this.tipoPeriodo);
      builder.append(", periodo=");
      builder.append(this.periodo);
      builder.append(", motivazioneOrdine=");
      builder.append(this.motivazioneOrdine);
      builder.append(", giornoSelezionato=");
      builder.append(this.giornoSelezionato);
      builder.append(", meseSelezionato=");
      builder.append(this.meseSelezionato);
      builder.append(", annoSelezionato=");
      builder.append(this.annoSelezionato);
      builder.append(", tipoDisposizione=");
      builder.append(this.tipoDisposizione);
      builder.append(", dataFineDisposizione=");
      builder.append(this.dataFineDisposizione);
      builder.append(", tabellaRate=");
      builder.append(this.tabellaRate);
      builder.append(", codiceDisposizione=");
      builder.append(this.codiceDisposizione);
      builder.append(", numeroRateTotali=");
      builder.append(this.numeroRateTotali);
      builder.append(", commissioneOrdinante=");
      builder.append(this.commissioneOrdinante);
      builder.append(", dataPrimaRata=");
      builder.append(this.dataPrimaRata);
      builder.append(", dataUltimaRata=");
      builder.append(this.dataUltimaRata);
      builder.append(", statoDisposizione=");
      builder.append(this.statoDisposizione);
      builder.append(")");
      return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
      return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
      // Each enum is written as 1 followed by name(), or as a lone 0, which is the pairing
      // createFromParcel expects.
      CDDisposizione.TipoImporto tipoImporto = this.tipoImporto;
      if (tipoImporto != null) {
        parcel.writeInt(1);
        parcel.writeString(tipoImporto.name());
      } else {
        parcel.writeInt(0);
      }
      Double importoBase = this.importoBase;
      if (importoBase != null) {
        Outlines.writeFlaggedDouble(parcel, 1, importoBase);
      } else {
        parcel.writeInt(0);
      }
      CDDisposizione.TipoPeriodo tipoPeriodo = this.tipoPeriodo;
      if (tipoPeriodo != null) {
        parcel.writeInt(1);
        parcel.writeString(tipoPeriodo.name());
      } else {
        parcel.writeInt(0);
      }
      CDDisposizione.Periodo periodo = this.periodo;
      if (periodo != null) {
        parcel.writeInt(1);
        parcel.writeString(periodo.name());
      } else {
        parcel.writeInt(0);
      }
      // Written without a presence int, as the reader expects at this position.
      parcel.writeString(this.motivazioneOrdine);
      Integer giornoSelezionato = this.giornoSelezionato;
      if (giornoSelezionato != null) {
        Outlines.writeFlaggedInt(parcel, 1, giornoSelezionato);
      } else {
        parcel.writeInt(0);
      }
      Integer meseSelezionato = this.meseSelezionato;
      if (meseSelezionato != null) {
        Outlines.writeFlaggedInt(parcel, 1, meseSelezionato);
      } else {
        parcel.writeInt(0);
      }
      Integer annoSelezionato = this.annoSelezionato;
      if (annoSelezionato != null) {
        Outlines.writeFlaggedInt(parcel, 1, annoSelezionato);
      } else {
        parcel.writeInt(0);
      }
      CDDisposizione.TipoDisposizione tipoDisposizione = this.tipoDisposizione;
      if (tipoDisposizione != null) {
        parcel.writeInt(1);
        parcel.writeString(tipoDisposizione.name());
      } else {
        parcel.writeInt(0);
      }
      // The three Dates use writeSerializable with no presence int. They sit at fixed positions:
      // one after tipoDisposizione and two after commissioneOrdinante.
      parcel.writeSerializable(this.dataFineDisposizione);
      List<UIRata> tabellaRate = this.tabellaRate;
      // A null list writes only 0. A non-null list writes 1, its size, and then each element's own
      // layout with flags 0. The size must equal the number of elements the iterator yields,
      // because the reader loops exactly that many times.
      if (tabellaRate != null) {
        parcel.writeInt(1);
        parcel.writeInt(tabellaRate.size());
        Iterator<UIRata> it = tabellaRate.iterator();
        while (it.hasNext()) {
          it.next().writeToParcel(parcel, 0);
        }
      } else {
        parcel.writeInt(0);
      }
      parcel.writeString(this.codiceDisposizione);
      Integer numeroRateTotali = this.numeroRateTotali;
      if (numeroRateTotali != null) {
        Outlines.writeFlaggedInt(parcel, 1, numeroRateTotali);
      } else {
        parcel.writeInt(0);
      }
      Double commissioneOrdinante = this.commissioneOrdinante;
      if (commissioneOrdinante != null) {
        Outlines.writeFlaggedDouble(parcel, 1, commissioneOrdinante);
      } else {
        parcel.writeInt(0);
      }
      parcel.writeSerializable(this.dataPrimaRata);
      parcel.writeSerializable(this.dataUltimaRata);
      CDDisposizione.StatoDisposizione statoDisposizione = this.statoDisposizione;
      if (statoDisposizione != null) {
        parcel.writeInt(1);
        parcel.writeString(statoDisposizione.name());
        return;
      }
      parcel.writeInt(0);
    }
  }

  public static final class Creator implements Parcelable.Creator<UIBelveRa> {
    @Override // android.os.Parcelable.Creator
    public UIBelveRa createFromParcel(Parcel parcel) {
      UIOrdinante ordinante;
      UIBeneficiario beneficiario;
      UIDestinatario destinatario;
      // Reads the outer sequence in writeToParcel order: id, state and revocabile, then
      // dispositiveState, the three optional nested objects, disposizione, the four Dates and
      // finally the descrizione string.
      Long id = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
      CDStatoDisposizione state = parcel.readInt() != 0 ? CDStatoDisposizione.valueOf(parcel.readString()) : null;
      // When present, revocabile takes two ints, the presence flag and then the value, and any
      // nonzero value int means TRUE.
      Boolean revocabile = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
      // No presence int is read here, matching the writer, which calls
      // dispositiveState.writeToParcel unconditionally.
      UIDispositiveState dispositiveState = UIDispositiveState.CREATOR.createFromParcel(parcel);
      // Each optional nested object is a presence int followed, when that int is nonzero, by that
      // class's own layout.
      if (parcel.readInt() != 0) {
        ordinante = UIOrdinante.CREATOR.createFromParcel(parcel);
      } else {
        ordinante = null;
      }
      if (parcel.readInt() != 0) {
        beneficiario = UIBeneficiario.CREATOR.createFromParcel(parcel);
      } else {
        beneficiario = null;
      }
      if (parcel.readInt() != 0) {
        destinatario = UIDestinatario.CREATOR.createFromParcel(parcel);
      } else {
        destinatario = null;
      }
      // Like dispositiveState, disposizione has no presence int, and its body starts right after
      // destinatario's part of the parcel.
      UIDisposizione disposizione = UIDisposizione.CREATOR.createFromParcel(parcel);
      Date dataInserimento = (Date) parcel.readSerializable();
      Date dataValrenexSuccessivo = (Date) parcel.readSerializable();
      Date dataValrenexPrecedente = (Date) parcel.readSerializable();
      Date dataInserimentoRevoca = (Date) parcel.readSerializable();
      // descrizioneMotivazioneOrdine is read inside the argument list as the final item of the
      // parcel sequence.
      return new UIBelveRa(id, state, revocabile, dispositiveState, ordinante, beneficiario, destinatario, disposizione, dataInserimento, dataValrenexSuccessivo, dataValrenexPrecedente, dataInserimentoRevoca, parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public UIBelveRa[] newArray(int size) {
      return new UIBelveRa[size];
    }
  }

  // Fields whose mask bit is set are copied from source; otherwise only dispositiveState, ordinante,
  // beneficiario, destinatario and disposizione take the given argument, the rest become null
  public static UIBelveRa copy(UIBelveRa source, Long id, CDStatoDisposizione state, Boolean revocabile, UIDispositiveState dispositiveState, UIOrdinante ordinante, UIBeneficiario beneficiario, UIDestinatario destinatario, UIDisposizione disposizione, Date dataInserimento, Date dataValrenexSuccessivo, Date dataValrenexPrecedente, Date dataInserimentoRevoca, String descrizioneMotivazioneOrdine, int mask) {
    Long newId;
    CDStatoDisposizione newState;
    Boolean newRevocabile;
    UIDispositiveState newDispositiveState;
    UIOrdinante newOrdinante;
    UIBeneficiario newBeneficiario;
    UIDestinatario newDestinatario;
    UIDisposizione newDisposizione;
    Date newDataInserimento;
    Date newDataValrenexSuccessivo;
    Date newDataValrenexPrecedente;
    Date newDataInserimentoRevoca;
    String newDescrizione;
    // For example, mask 0x81 keeps source.id and source.disposizione and takes dispositiveState,
    // ordinante, beneficiario and destinatario from the arguments. It sets state, revocabile, the
    // four dates and descrizione to null, whatever arguments are passed for them.
    if ((mask & 1) != 0) {
      newId = source.id;
    } else {
      newId = null;
    }
    if ((mask & 2) != 0) {
      newState = source.state;
    } else {
      newState = null;
    }
    if ((mask & 4) != 0) {
      newRevocabile = source.revocabile;
    } else {
      newRevocabile = null;
    }
    // A clear 0x8 bit with a null dispositiveState argument yields an object whose writeToParcel
    // throws NullPointerException.
    if ((mask & 8) != 0) {
      newDispositiveState = source.dispositiveState;
    } else {
      newDispositiveState = dispositiveState;
    }
    if ((mask & 0x10) != 0) {
      newOrdinante = source.ordinante;
    } else {
      newOrdinante = ordinante;
    }
    if ((mask & 0x20) != 0) {
      newBeneficiario = source.beneficiario;
    } else {
      newBeneficiario = beneficiario;
    }
    if ((mask & 0x40) != 0) {
      newDestinatario = source.destinatario;
    } else {
      newDestinatario = destinatario;
    }
    if ((mask & 0x80) != 0) {
      newDisposizione = source.disposizione;
    } else {
      newDisposizione = disposizione;
    }
    if ((mask & 0x100) != 0) {
      newDataInserimento = source.dataInserimento;
    } else {
      newDataInserimento = null;
    }
    if ((mask & 0x200) != 0) {
      newDataValrenexSuccessivo = source.dataValrenexSuccessivo;
    } else {
      newDataValrenexSuccessivo = null;
    }
    if ((mask & 0x400) != 0) {
      newDataValrenexPrecedente = source.dataValrenexPrecedente;
    } else {
      newDataValrenexPrecedente = null;
    }
    if ((mask & 0x800) != 0) {
      newDataInserimentoRevoca = source.dataInserimentoRevoca;
    } else {
      newDataInserimentoRevoca = null;
    }
    if ((mask & 0x1000) != 0) {
      newDescrizione = source.descrizioneMotivazioneOrdine;
    } else {
      newDescrizione = null;
    }
    return new UIBelveRa(newId, newState, newRevocabile, newDispositiveState, newOrdinante, newBeneficiario, newDestinatario, newDisposizione, newDataInserimento, newDataValrenexSuccessivo, newDataValrenexPrecedente, newDataInserimentoRevoca, newDescrizione);
  }

  @Override // Revocable
  public Boolean isRevocable() {
    return this.revocabile;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof UIBelveRa) {
        UIBelveRa other = (UIBelveRa) obj;
        // Nested parts compare through their own equals. Two records holding different UIOrdinante
        // instances with the same three values are therefore equal.
        if (!Intrinsics.areEqual(this.id, other.id) || !Intrinsics.areEqual(this.state, other.state) || !Intrinsics.areEqual(this.revocabile, other.revocabile) || !Intrinsics.areEqual(this.dispositiveState, other.dispositiveState) || !Intrinsics.areEqual(this.ordinante, other.ordinante) || !Intrinsics.areEqual(this.beneficiario, other.beneficiario) || !Intrinsics.areEqual(this.destinatario, other.destinatario) || !Intrinsics.areEqual(this.disposizione, other.disposizione) || !Intrinsics.areEqual(this.dataInserimento, other.dataInserimento) || !Intrinsics.areEqual(this.dataValrenexSuccessivo, other.dataValrenexSuccessivo) || !Intrinsics.areEqual(this.dataValrenexPrecedente, other.dataValrenexPrecedente) || !Intrinsics.areEqual(this.dataInserimentoRevoca, other.dataInserimentoRevoca) || !Intrinsics.areEqual(this.descrizioneMotivazioneOrdine, other.descrizioneMotivazioneOrdine)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  @Override // java.lang.Object
  public int hashCode() {
    Long id = this.id;
    int lastHash = 0;
    // The same 31 fold over thirteen fields, with each nested object contributing its own
    // hashCode; an all-null record hashes to 0.
    int result = (id != null ? id.hashCode() : 0) * 31;
    CDStatoDisposizione state = this.state;
    result = (result + (state != null ? state.hashCode() : 0)) * 31;
    Boolean revocabile = this.revocabile;
    result = (result + (revocabile != null ? revocabile.hashCode() : 0)) * 31;
    UIDispositiveState dispositiveState = this.dispositiveState;
    result = (result + (dispositiveState != null ? dispositiveState.hashCode() : 0)) * 31;
    UIOrdinante ordinante = this.ordinante;
    result = (result + (ordinante != null ? ordinante.hashCode() : 0)) * 31;
    UIBeneficiario beneficiario = this.beneficiario;
    result = (result + (beneficiario != null ? beneficiario.hashCode() : 0)) * 31;
    UIDestinatario destinatario = this.destinatario;
    result = (result + (destinatario != null ? destinatario.hashCode() : 0)) * 31;
    UIDisposizione disposizione = this.disposizione;
    result = (result + (disposizione != null ? disposizione.hashCode() : 0)) * 31;
    Date dataInserimento = this.dataInserimento;
    result = (result + (dataInserimento != null ? dataInserimento.hashCode() : 0)) * 31;
    Date dataValrenexSuccessivo = this.dataValrenexSuccessivo;
    result = (result + (dataValrenexSuccessivo != null ? dataValrenexSuccessivo.hashCode() : 0)) * 31;
    Date dataValrenexPrecedente = this.dataValrenexPrecedente;
    result = (result + (dataValrenexPrecedente != null ? dataValrenexPrecedente.hashCode() : 0)) * 31;
    Date dataInserimentoRevoca = this.dataInserimentoRevoca;
    result = (result + (dataInserimentoRevoca != null ? dataInserimentoRevoca.hashCode() : 0)) * 31;
    String descrizione = this.descrizioneMotivazioneOrdine;
    if (descrizione != null) {
      lastHash = descrizione.hashCode();
    }
    return result + lastHash;
  }

  @Override // java.lang.Object
  public String toString() {
    // Prints every field in declaration order. Nested parts appear through their own toString, so
    // the disposizione text includes its whole instalment list.
    StringBuilder builder = Outlines.builder("UIBelveRa(id=");
    builder.append(this.id);
    builder.append(", state=");
    builder.append(this.state);
    builder.append(", revocabile=");
    builder.append(this.revocabile);
    builder.append(", dispositiveState=");
    builder.append(this.dispositiveState);
    builder.append(", ordinante=");
    builder.append(this.ordinante);
    builder.append(", beneficiario=");
    builder.append(this.beneficiario);
    builder.append(", destinatario=");
    builder.append(this.destinatario);
    builder.append(", disposizione=");
    builder.append(this.disposizione);
    builder.append(", dataInserimento=");
    builder.append(this.dataInserimento);
    builder.append(", dataValrenexSuccessivo=");
    builder.append(this.dataValrenexSuccessivo);
    builder.append(", dataValrenexPrecedente=");
    builder.append(this.dataValrenexPrecedente);
    builder.append(", dataInserimentoRevoca=");
    builder.append(this.dataInserimentoRevoca);
    builder.append(", descrizioneMotivazioneOrdine=");
    return Outlines.appendAndBuild(builder, this.descrizioneMotivazioneOrdine, ")");
  }

  public UIBelveRa() {
    // 8191 is 0x1FFF with all thirteen bits set, which selects every default in the masked
    // constructor below.
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191);
  }

  public UIBelveRa(Long id, CDStatoDisposizione state, Boolean revocabile, UIDispositiveState dispositiveState, UIOrdinante ordinante, UIBeneficiario beneficiario, UIDestinatario destinatario, UIDisposizione disposizione, Date dataInserimento, Date dataValrenexSuccessivo, Date dataValrenexPrecedente, Date dataInserimentoRevoca, String descrizioneMotivazioneOrdine) {
    this.id = id;
    this.state = state;
    this.revocabile = revocabile;
    this.dispositiveState = dispositiveState;
    this.ordinante = ordinante;
    this.beneficiario = beneficiario;
    this.destinatario = destinatario;
    this.disposizione = disposizione;
    this.dataInserimento = dataInserimento;
    this.dataValrenexSuccessivo = dataValrenexSuccessivo;
    this.dataValrenexPrecedente = dataValrenexPrecedente;
    this.dataInserimentoRevoca = dataInserimentoRevoca;
    this.descrizioneMotivazioneOrdine = descrizioneMotivazioneOrdine;
  }

  // Set bits of defaultsMask select default values; state is always null, and revocabile and
  // dispositiveState are either their defaults or null
  public UIBelveRa(Long id, CDStatoDisposizione state, Boolean revocabile, UIDispositiveState dispositiveState, UIOrdinante ordinante, UIBeneficiario beneficiario, UIDestinatario destinatario, UIDisposizione disposizione, Date dataInserimento, Date dataValrenexSuccessivo, Date dataValrenexPrecedente, Date dataInserimentoRevoca, String descrizioneMotivazioneOrdine, int defaultsMask) {
    // With the 8191 mask from the no-arg constructor (0x1FFF, all thirteen bits set), revocabile
    // becomes TRUE, dispositiveState a fresh UIDispositiveState and disposizione a fresh
    // UIDisposizione. Every other field is null. The inner mask 130042 is 0x1FFFF minus 0x405, so
    // it clears only bits 0, 2 and 10. That keeps tipoImporto fisso, tipoPeriodo fisso and
    // the empty tabellaRate, and leaves the other fourteen UIDisposizione fields null. With bit
    // 0x80 clear, the disposizione argument is used as given, and writeToParcel needs it to be
    // non-null.
    this((defaultsMask & 1) != 0 ? null : id, null, (defaultsMask & 4) != 0 ? Boolean.TRUE : null, (defaultsMask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : null, (defaultsMask & 0x10) != 0 ? null : ordinante, (defaultsMask & 0x20) != 0 ? null : beneficiario, (defaultsMask & 0x40) != 0 ? null : destinatario, (defaultsMask & 0x80) != 0 ? new UIDisposizione(CDDisposizione.TipoImporto.fisso, null, CDDisposizione.TipoPeriodo.fisso, null, null, null, null, null, null, null, EmptyList.INSTANCE, null, null, null, null, null, null, 130042) : disposizione, (defaultsMask & 0x100) != 0 ? null : dataInserimento, (defaultsMask & 0x200) != 0 ? null : dataValrenexSuccessivo, (defaultsMask & 0x400) != 0 ? null : dataValrenexPrecedente, (defaultsMask & 0x800) != 0 ? null : dataInserimentoRevoca, (defaultsMask & 0x1000) == 0 ? descrizioneMotivazioneOrdine : null);
    int stateFlag = defaultsMask & 2;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int flags) {
    // A fixed write order that createFromParcel mirrors. id, state and revocabile each get a
    // presence int. dispositiveState and disposizione are written unconditionally. ordinante,
    // beneficiario and destinatario each get a presence int and then their body.
    Long id = this.id;
    if (id != null) {
      Outlines.writeFlaggedLong(parcel, 1, id);
    } else {
      parcel.writeInt(0);
    }
    CDStatoDisposizione state = this.state;
    if (state != null) {
      parcel.writeInt(1);
      parcel.writeString(state.name());
    } else {
      parcel.writeInt(0);
    }
    Boolean revocabile = this.revocabile;
    if (revocabile != null) {
      // The Boolean is expected as a presence int plus a value int, which the reader turns back
      // into value != 0.
      Outlines.writeFlaggedBoolean(parcel, 1, revocabile);
    } else {
      parcel.writeInt(0);
    }
    // Called with no null check, so an instance built with a null dispositiveState fails here with
    // NullPointerException, after id, state and revocabile are already written.
    this.dispositiveState.writeToParcel(parcel, 0);
    UIOrdinante ordinante = this.ordinante;
    if (ordinante != null) {
      parcel.writeInt(1);
      // Nested bodies are written with flags 0, whatever flags were passed in.
      ordinante.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    UIBeneficiario beneficiario = this.beneficiario;
    if (beneficiario != null) {
      parcel.writeInt(1);
      beneficiario.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    UIDestinatario destinatario = this.destinatario;
    if (destinatario != null) {
      parcel.writeInt(1);
      destinatario.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    // The same unconditional call as for dispositiveState. A null disposizione throws here, before
    // any date is written, leaving the parcel partly filled.
    this.disposizione.writeToParcel(parcel, 0);
    // The dates and the final string carry no presence int. Parcel's writeSerializable and
    // writeString accept null, and the reader gets null back.
    parcel.writeSerializable(this.dataInserimento);
    parcel.writeSerializable(this.dataValrenexSuccessivo);
    parcel.writeSerializable(this.dataValrenexPrecedente);
    parcel.writeSerializable(this.dataInserimentoRevoca);
    parcel.writeString(this.descrizioneMotivazioneOrdine);
  }
}
