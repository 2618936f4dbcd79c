/*
 * Holds thirty values of one payment record for the UI, as a Parcelable value object that also
 * reports whether it can be revoked through Revocable. Instances come from the 30-argument
 * constructor, which rejects a null dispositiveState, tipoVeicoloCodice or tipoVeicoloDescrizione.
 * The mask constructor and copy choose each field by one bit of an int and pass the chosen values
 * on to that constructor. equals and hashCode cover every field. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order with the same presence flags,
 * because the parcel holds only raw values in sequence.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;
import it.torralin.hb3.domain.models.cbill.CDFattura;

import java.time.OffsetDateTime;

import app.shared.ui.model.common.revocation.Revocable;

import java.util.Objects;

public final class UIFattura implements Revocable, Parcelable {
   /**
    * Android locates the parcel reader through this static field, and Creator.createFromParcel
    * rebuilds instances from it.
    */
   public static final Parcelable.Creator<UIFattura> CREATOR = new Creator();
   /**
    * Nullable. The parcel carries it as a 1/0 presence flag followed by a long only when present.
    */
   public final Long id;
   /**
    * A primitive, so it is never null. The mask constructor's default for it is 0.0.
    */
   public final double importo;
   public final CDStatoDisposizione state;
   /**
    * Exposed twice, boxed, through isRevocable and getRevocabile, and the two always give the same
    * value.
    */
   public final boolean revocabile;
   /**
    * Never null, because every constructor path checks it. writeToParcel calls its writeToParcel
    * with no null test.
    */
   public final UIDispositiveState dispositiveState;
   public String codiceBiller;
   public String contoValrenexIban;
   /**
    * A primitive long with no presence flag in the parcel. The mask constructor's default for it
    * is -1, not 0.
    */
   public long contoValrenex;
   public String intestazioneBiller;
   public String identificativoBolletta;
   /**
    * This and tipoVeicoloDescrizione are checked non-null at construction. The mask constructor's
    * default for both is "".
    */
   public String tipoVeicoloCodice;
   public String tipoVeicoloDescrizione;
   public String targaVeicolo;
   public String codiceFiscale;
   public String nominativoCliente;
   public String facilitatore;
   /**
    * Nullable Integer, parcelled behind a presence flag in the same way as id.
    */
   public Integer annoInserimento;
   public String riferimentoBolletta;
   public String riferimento;
   public OffsetDateTime dataScadenza;
   /**
    * Each of the three Double amounts is nullable and is parcelled behind its own presence flag.
    */
   public Double commissioniBanca;
   public Double commissioniBiller;
   public Double importoTotale;
   public String infoAggiuntive;
   public OffsetDateTime dataInserimento;
   public OffsetDateTime dataPagamento;
   public String descrizioneBiller;
   public String numeroFattura;
   public CDFattura.CDStato stato;
   public String idPagamento;

   // A set bit in mask takes the matching field from fattura
   public static UIFattura copy(UIFattura fattura, Long id, double importo, CDStatoDisposizione state, boolean revocabile, UIDispositiveState dispositiveState, String codiceBiller, String contoValrenexIban, long contoValrenex, String intestazioneBiller, String identificativoBolletta, String tipoVeicoloCodice, String tipoVeicoloDescrizione, String targaVeicolo, String codiceFiscale, String nominativoCliente, String facilitatore, Integer annoInserimento, String riferimentoBolletta, String riferimento, OffsetDateTime dataScadenza, Double commissioniBanca, Double commissioniBiller, Double importoTotale, String infoAggiuntive, OffsetDateTime dataInserimento, OffsetDateTime dataPagamento, String descrizioneBiller, String numeroFattura, CDFattura.CDStato stato, String idPagamento, int mask) {
      // Bits follow declaration order, from 1 for id up to 0x20000000 for idPagamento. For
      // example, mask 0x21 keeps fattura's id and codiceBiller and takes every other value from
      // the arguments. Mask 0 ignores fattura's values entirely.
      Long newId = (mask & 1) != 0 ? fattura.id : id;
      double newImporto = (mask & 2) != 0 ? fattura.importo : importo;
      CDStatoDisposizione newState = (mask & 4) != 0 ? fattura.state : state;
      // Reads through getRevocabile, which boxes the primitive field, and then unboxes it again.
      // The result is the same as reading fattura.revocabile directly.
      boolean newRevocabile = (mask & 8) != 0 ? fattura.getRevocabile().booleanValue() : revocabile;
      UIDispositiveState newDispositiveState;
      if((mask & 0x10) != 0) {
         newDispositiveState = fattura.dispositiveState;
      } else {
         newDispositiveState = dispositiveState;
      }

      String newCodiceBiller = (mask & 0x20) != 0 ? fattura.codiceBiller : codiceBiller;
      String newContoValrenexIban = (mask & 0x40) != 0 ? fattura.contoValrenexIban : contoValrenexIban;
      long newContoValrenex = (mask & 0x80) != 0 ? fattura.contoValrenex : contoValrenex;
      String newIntestazioneBiller = (mask & 0x100) != 0 ? fattura.intestazioneBiller : intestazioneBiller;
      String newIdentificativoBolletta = (mask & 0x200) != 0 ? fattura.identificativoBolletta : identificativoBolletta;
      String newTipoVeicoloCodice;
      if((mask & 0x400) != 0) {
         newTipoVeicoloCodice = fattura.tipoVeicoloCodice;
      } else {
         newTipoVeicoloCodice = tipoVeicoloCodice;
      }

      String newTipoVeicoloDescrizione;
      if((mask & 0x800) != 0) {
         newTipoVeicoloDescrizione = fattura.tipoVeicoloDescrizione;
      } else {
         newTipoVeicoloDescrizione = tipoVeicoloDescrizione;
      }

      String newTargaVeicolo = (mask & 0x1000) != 0 ? fattura.targaVeicolo : targaVeicolo;
      String newCodiceFiscale = (mask & 0x2000) != 0 ? fattura.codiceFiscale : codiceFiscale;
      String newNominativoCliente = (mask & 0x4000) != 0 ? fattura.nominativoCliente : nominativoCliente;
      String newFacilitatore = (mask & 0x8000) != 0 ? fattura.facilitatore : facilitatore;
      Integer newAnnoInserimento = (mask & 0x10000) != 0 ? fattura.annoInserimento : annoInserimento;
      String newRiferimentoBolletta = (mask & 0x20000) != 0 ? fattura.riferimentoBolletta : riferimentoBolletta;
      String newRiferimento = (mask & 0x40000) != 0 ? fattura.riferimento : riferimento;
      OffsetDateTime newDataScadenza = (mask & 0x80000) != 0 ? fattura.dataScadenza : dataScadenza;
      Double newCommissioniBanca = (mask & 0x100000) != 0 ? fattura.commissioniBanca : commissioniBanca;
      Double newCommissioniBiller = (mask & 0x200000) != 0 ? fattura.commissioniBiller : commissioniBiller;
      Double newImportoTotale = (mask & 0x400000) != 0 ? fattura.importoTotale : importoTotale;
      String newInfoAggiuntive = (mask & 0x800000) != 0 ? fattura.infoAggiuntive : infoAggiuntive;
      OffsetDateTime newDataInserimento = (mask & 0x1000000) != 0 ? fattura.dataInserimento : dataInserimento;
      OffsetDateTime newDataPagamento = (mask & 0x2000000) != 0 ? fattura.dataPagamento : dataPagamento;
      String newDescrizioneBiller = (mask & 0x4000000) != 0 ? fattura.descrizioneBiller : descrizioneBiller;
      String newNumeroFattura = (mask & 0x8000000) != 0 ? fattura.numeroFattura : numeroFattura;
      CDFattura.CDStato newStato = (mask & 0x10000000) != 0 ? fattura.stato : stato;
      String newIdPagamento = (mask & 0x20000000) != 0 ? fattura.idPagamento : idPagamento;
      // A null fattura throws NullPointerException here when mask is 0. When any bit is set, it
      // throws earlier, at the first field read for that bit.
      Objects.requireNonNull(fattura);
      // These checks repeat the constructor's own three checks, so a null chosen value fails with
      // the parameter name before any object is built.
      Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
      Intrinsics.checkNotNullParameter(newTipoVeicoloCodice, "tipoVeicoloCodice");
      Intrinsics.checkNotNullParameter(newTipoVeicoloDescrizione, "tipoVeicoloDescrizione");
      return new UIFattura(newId, newImporto, newState, newRevocabile, newDispositiveState, newCodiceBiller, newContoValrenexIban, newContoValrenex, newIntestazioneBiller, newIdentificativoBolletta, newTipoVeicoloCodice, newTipoVeicoloDescrizione, newTargaVeicolo, newCodiceFiscale, newNominativoCliente, newFacilitatore, newAnnoInserimento, newRiferimentoBolletta, newRiferimento, newDataScadenza, newCommissioniBanca, newCommissioniBiller, newImportoTotale, newInfoAggiuntive, newDataInserimento, newDataPagamento, newDescrizioneBiller, newNumeroFattura, newStato, newIdPagamento);
   }

   public UIFattura() {
      // 1073741823 is 0x3FFFFFFF, with bits 0 through 29 set, one per field across all 30 fields.
      // Every field therefore takes its default from the mask constructor and the arguments passed
      // here are ignored: id null, importo 0.0, revocabile false, contoValrenex -1, both vehicle
      // strings "" and a fresh UIDispositiveState.
      this(null, 0.0, null, false, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1073741823);
   }

   /**
    * Stores each argument as given, with no copying and no validation beyond the three null
    * checks. id, state and every other reference field may be null.
    */
   public UIFattura(Long id, double importo, CDStatoDisposizione state, boolean revocabile, UIDispositiveState dispositiveState, String codiceBiller, String contoValrenexIban, long contoValrenex, String intestazioneBiller, String identificativoBolletta, String tipoVeicoloCodice, String tipoVeicoloDescrizione, String targaVeicolo, String codiceFiscale, String nominativoCliente, String facilitatore, Integer annoInserimento, String riferimentoBolletta, String riferimento, OffsetDateTime dataScadenza, Double commissioniBanca, Double commissioniBiller, Double importoTotale, String infoAggiuntive, OffsetDateTime dataInserimento, OffsetDateTime dataPagamento, String descrizioneBiller, String numeroFattura, CDFattura.CDStato stato, String idPagamento) {
      // dispositiveState must be non-null because writeToParcel dereferences it. The two vehicle
      // strings are held to the same rule, although writeString itself would accept null.
      Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
      Intrinsics.checkNotNullParameter(tipoVeicoloCodice, "tipoVeicoloCodice");
      Intrinsics.checkNotNullParameter(tipoVeicoloDescrizione, "tipoVeicoloDescrizione");
      this.id = id;
      this.importo = importo;
      this.state = state;
      this.revocabile = revocabile;
      this.dispositiveState = dispositiveState;
      this.codiceBiller = codiceBiller;
      this.contoValrenexIban = contoValrenexIban;
      this.contoValrenex = contoValrenex;
      this.intestazioneBiller = intestazioneBiller;
      this.identificativoBolletta = identificativoBolletta;
      this.tipoVeicoloCodice = tipoVeicoloCodice;
      this.tipoVeicoloDescrizione = tipoVeicoloDescrizione;
      this.targaVeicolo = targaVeicolo;
      this.codiceFiscale = codiceFiscale;
      this.nominativoCliente = nominativoCliente;
      this.facilitatore = facilitatore;
      this.annoInserimento = annoInserimento;
      this.riferimentoBolletta = riferimentoBolletta;
      this.riferimento = riferimento;
      this.dataScadenza = dataScadenza;
      this.commissioniBanca = commissioniBanca;
      this.commissioniBiller = commissioniBiller;
      this.importoTotale = importoTotale;
      this.infoAggiuntive = infoAggiuntive;
      this.dataInserimento = dataInserimento;
      this.dataPagamento = dataPagamento;
      this.descrizioneBiller = descrizioneBiller;
      this.numeroFattura = numeroFattura;
      this.stato = stato;
      this.idPagamento = idPagamento;
   }

   // Uses the default value of each field whose bit is set in mask; state is always left null
   public UIFattura(Long id, double importo, CDStatoDisposizione state, boolean revocabile, UIDispositiveState dispositiveState, String codiceBiller, String contoValrenexIban, long contoValrenex, String intestazioneBiller, String identificativoBolletta, String tipoVeicoloCodice, String tipoVeicoloDescrizione, String targaVeicolo, String codiceFiscale, String nominativoCliente, String facilitatore, Integer annoInserimento, String riferimentoBolletta, String riferimento, OffsetDateTime dataScadenza, Double commissioniBanca, Double commissioniBiller, Double importoTotale, String infoAggiuntive, OffsetDateTime dataInserimento, OffsetDateTime dataPagamento, String descrizioneBiller, String numeroFattura, CDFattura.CDStato stato, String idPagamento, int mask) {
      // contoValrenex defaults to -1 rather than 0, and the vehicle code and description default
      // to "" rather than null. The tipoVeicoloDescrizione test uses == 0 with swapped branches,
      // so a set 0x800 bit still yields "".
      this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? 0.0 : importo, null, (mask & 8) != 0 ? false : revocabile,
            (mask & 0x10) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState, (mask & 0x20) != 0 ? null : codiceBiller,
            (mask & 0x40) != 0 ? null : contoValrenexIban, (mask & 0x80) != 0 ? -1L : contoValrenex, (mask & 0x100) != 0 ? null : intestazioneBiller,
            (mask & 0x200) != 0 ? null : identificativoBolletta, (mask & 0x400) != 0 ? "" : tipoVeicoloCodice, (mask & 0x800) == 0 ? tipoVeicoloDescrizione : "",
            (mask & 0x1000) != 0 ? null : targaVeicolo, (mask & 0x2000) != 0 ? null : codiceFiscale, (mask & 0x4000) != 0 ? null : nominativoCliente,
            (mask & 0x8000) != 0 ? null : facilitatore, (mask & 0x10000) != 0 ? null : annoInserimento, (mask & 0x20000) != 0 ? null : riferimentoBolletta,
            (mask & 0x40000) != 0 ? null : riferimento, (mask & 0x80000) != 0 ? null : dataScadenza, (mask & 0x100000) != 0 ? null : commissioniBanca,
            (mask & 0x200000) != 0 ? null : commissioniBiller, (mask & 0x400000) != 0 ? null : importoTotale, (mask & 0x800000) != 0 ? null : infoAggiuntive,
            (mask & 0x1000000) != 0 ? null : dataInserimento, (mask & 0x2000000) != 0 ? null : dataPagamento,
            (mask & 0x4000000) != 0 ? null : descrizioneBiller, (mask & 0x8000000) != 0 ? null : numeroFattura,
            (mask & 0x10000000) != 0 ? null : stato, (mask & 0x20000000) != 0 ? null : idPagamento);
      int stateFlag = mask & 4;
   }

   /**
    * Revocable's accessor. It autoboxes the primitive field, so the result is never null.
    */
   @Override
   public Boolean isRevocable() {
      return this.revocabile;
   }

   /**
    * equals, hashCode, toString and copy all read revocabile through this getter, so they see the
    * same boxed value.
    */
   public Boolean getRevocabile() {
      return this.revocabile;
   }

   @Override
   public boolean equals(Object other) {
      // Identity short-cut first. A null other, or one of another class, falls through to false.
      if(this != other) {
         if(other instanceof UIFattura) {
            UIFattura fattura = (UIFattura)other;
            // importo uses Double.compare, so NaN equals NaN while 0.0 and -0.0 differ. The boxed
            // Double fields go through Double.equals, which follows the same rule. Every other
            // reference compares null-safely via Intrinsics.areEqual. A field added to the class
            // must be added here and in hashCode together.
            if(Intrinsics.areEqual(this.id, fattura.id) && Double.compare(this.importo, fattura.importo) == 0 && Intrinsics.areEqual(this.state, fattura.state) && this.getRevocabile().booleanValue() == fattura.getRevocabile().booleanValue() && Intrinsics.areEqual(this.dispositiveState, fattura.dispositiveState) && Intrinsics.areEqual(this.codiceBiller, fattura.codiceBiller) && Intrinsics.areEqual(this.contoValrenexIban, fattura.contoValrenexIban) && this.contoValrenex == fattura.contoValrenex && Intrinsics.areEqual(this.intestazioneBiller, fattura.intestazioneBiller) && Intrinsics.areEqual(this.identificativoBolletta, fattura.identificativoBolletta) && Intrinsics.areEqual(this.tipoVeicoloCodice, fattura.tipoVeicoloCodice) && Intrinsics.areEqual(this.tipoVeicoloDescrizione, fattura.tipoVeicoloDescrizione) && Intrinsics.areEqual(this.targaVeicolo, fattura.targaVeicolo) && Intrinsics.areEqual(this.codiceFiscale, fattura.codiceFiscale) && Intrinsics.areEqual(this.nominativoCliente, fattura.nominativoCliente) && Intrinsics.areEqual(this.facilitatore, fattura.facilitatore) && Intrinsics.areEqual(this.annoInserimento, fattura.annoInserimento) && Intrinsics.areEqual(this.riferimentoBolletta, fattura.riferimentoBolletta) && Intrinsics.areEqual(this.riferimento, fattura.riferimento) && Intrinsics.areEqual(this.dataScadenza, fattura.dataScadenza) && Intrinsics.areEqual(this.commissioniBanca, fattura.commissioniBanca) && Intrinsics.areEqual(this.commissioniBiller, fattura.commissioniBiller) && Intrinsics.areEqual(this.importoTotale, fattura.importoTotale) && Intrinsics.areEqual(this.infoAggiuntive, fattura.infoAggiuntive) && Intrinsics.areEqual(this.dataInserimento, fattura.dataInserimento) && Intrinsics.areEqual(this.dataPagamento, fattura.dataPagamento) && Intrinsics.areEqual(this.descrizioneBiller, fattura.descrizioneBiller) && Intrinsics.areEqual(this.numeroFattura, fattura.numeroFattura) && Intrinsics.areEqual(this.stato, fattura.stato) && Intrinsics.areEqual(this.idPagamento, fattura.idPagamento)) {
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
      // Folds all 30 fields in declaration order with the usual 31 multiplier, and a null
      // contributes 0. int overflow wraps silently, which is harmless for hashing. Double.hashCode
      // agrees with the Double.compare equality used in equals.
      int result = (this.id != null ? this.id.hashCode() : 0) * 31 + Double.hashCode(this.importo);
      result = result * 31 + (this.state != null ? this.state.hashCode() : 0);
      // The boolean contributes 1 or 0 rather than Boolean.hashCode. Equal objects still hash
      // alike because equals compares the same value.
      result = result * 31 + (this.getRevocabile().booleanValue() ? 1 : 0);
      result = result * 31 + (this.dispositiveState != null ? this.dispositiveState.hashCode() : 0);
      result = result * 31 + (this.codiceBiller != null ? this.codiceBiller.hashCode() : 0);
      result = result * 31 + (this.contoValrenexIban != null ? this.contoValrenexIban.hashCode() : 0);
      // Long.hashCode XORs the high and low 32 bits. For example, the default -1L contributes 0,
      // just as 0L would.
      result = result * 31 + Long.hashCode(this.contoValrenex);
      result = result * 31 + (this.intestazioneBiller != null ? this.intestazioneBiller.hashCode() : 0);
      result = result * 31 + (this.identificativoBolletta != null ? this.identificativoBolletta.hashCode() : 0);
      result = result * 31 + (this.tipoVeicoloCodice != null ? this.tipoVeicoloCodice.hashCode() : 0);
      result = result * 31 + (this.tipoVeicoloDescrizione != null ? this.tipoVeicoloDescrizione.hashCode() : 0);
      result = result * 31 + (this.targaVeicolo != null ? this.targaVeicolo.hashCode() : 0);
      result = result * 31 + (this.codiceFiscale != null ? this.codiceFiscale.hashCode() : 0);
      result = result * 31 + (this.nominativoCliente != null ? this.nominativoCliente.hashCode() : 0);
      result = result * 31 + (this.facilitatore != null ? this.facilitatore.hashCode() : 0);
      result = result * 31 + (this.annoInserimento != null ? this.annoInserimento.hashCode() : 0);
      result = result * 31 + (this.riferimentoBolletta != null ? this.riferimentoBolletta.hashCode() : 0);
      result = result * 31 + (this.riferimento != null ? this.riferimento.hashCode() : 0);
      result = result * 31 + (this.dataScadenza != null ? this.dataScadenza.hashCode() : 0);
      result = result * 31 + (this.commissioniBanca != null ? this.commissioniBanca.hashCode() : 0);
      result = result * 31 + (this.commissioniBiller != null ? this.commissioniBiller.hashCode() : 0);
      result = result * 31 + (this.importoTotale != null ? this.importoTotale.hashCode() : 0);
      result = result * 31 + (this.infoAggiuntive != null ? this.infoAggiuntive.hashCode() : 0);
      result = result * 31 + (this.dataInserimento != null ? this.dataInserimento.hashCode() : 0);
      result = result * 31 + (this.dataPagamento != null ? this.dataPagamento.hashCode() : 0);
      result = result * 31 + (this.descrizioneBiller != null ? this.descrizioneBiller.hashCode() : 0);
      result = result * 31 + (this.numeroFattura != null ? this.numeroFattura.hashCode() : 0);
      result = result * 31 + (this.stato != null ? this.stato.hashCode() : 0);
      return result * 31 + (this.idPagamento != null ? this.idPagamento.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Prints every field in declaration order as name=value. Null values print as the text null,
      // and enums print through their toString.
      StringBuilder builder = new StringBuilder("UIFattura(id=");
      builder.append(this.id);
      builder.append(", importo=");
      builder.append(this.importo);
      builder.append(", state=");
      builder.append(this.state);
      builder.append(", revocabile=");
      builder.append(this.getRevocabile());
      builder.append(", dispositiveState=");
      builder.append(this.dispositiveState);
      builder.append(", codiceBiller=");
      builder.append(this.codiceBiller);
      builder.append(", contoValrenexIban=");
      builder.append(this.contoValrenexIban);
      builder.append(", contoValrenex=");
      builder.append(this.contoValrenex);
      builder.append(", intestazioneBiller=");
      builder.append(this.intestazioneBiller);
      builder.append(", identificativoBolletta=");
      builder.append(this.identificativoBolletta);
      builder.append(", tipoVeicoloCodice=");
      builder.append(this.tipoVeicoloCodice);
      builder.append(", tipoVeicoloDescrizione=");
      builder.append(this.tipoVeicoloDescrizione);
      builder.append(", targaVeicolo=");
      builder.append(this.targaVeicolo);
      builder.append(", codiceFiscale=");
      builder.append(this.codiceFiscale);
      builder.append(", nominativoCliente=");
      builder.append(this.nominativoCliente);
      builder.append(", facilitatore=");
      builder.append(this.facilitatore);
      builder.append(", annoInserimento=");
      builder.append(this.annoInserimento);
      builder.append(", riferimentoBolleta=");
      builder.append(this.riferimentoBolletta);
      builder.append(", riferimento=");
      builder.append(this.riferimento);
      builder.append(", dataScadenza=");
      builder.append(this.dataScadenza);
      builder.append(", commissioniBanca=");
      builder.append(this.commissioniBanca);
      builder.append(", commissioniBiller=");
      builder.append(this.commissioniBiller);
      builder.append(", importoTotale=");
      builder.append(this.importoTotale);
      builder.append(", infoAggiuntive=");
      builder.append(this.infoAggiuntive);
      builder.append(", dataInserimento=");
      builder.append(this.dataInserimento);
      builder.append(", dataPagamento=");
      builder.append(this.dataPagamento);
      builder.append(", descrizioneBiller=");
      builder.append(this.descrizioneBiller);
      builder.append(", numeroFattura=");
      builder.append(this.numeroFattura);
      builder.append(", stato=");
      builder.append(this.stato);
      builder.append(", idPagamento=");
      builder.append(this.idPagamento);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int describeContents() {
      // 0 means the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Writes the fields in declaration order. A nullable boxed number or enum is preceded by an
      // int flag, 1 when present and 0 when null, and the value follows only when present. Strings
      // and serializables carry their own null marker. Creator.createFromParcel reads this exact
      // sequence, so both sides must change together.
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Long idValue = this.id;
      if(idValue != null) {
         parcel.writeInt(1);
         parcel.writeLong(idValue.longValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeDouble(this.importo);
      Object enumValue = this.state;
      if(enumValue != null) {
         parcel.writeInt(1);
         // Enums are written by name(), so the reader's valueOf needs a constant with the same
         // name. The ordinal position plays no part.
         parcel.writeString(((Enum)enumValue).name());
      } else {
         parcel.writeInt(0);
      }

      // The primitive boolean goes as 1 or 0 with no presence flag in front.
      parcel.writeInt(this.revocabile ? 1 : 0);
      // Written inline with no presence flag. The reader calls UIDispositiveState.CREATOR
      // unconditionally at this same position.
      this.dispositiveState.writeToParcel(parcel, 0);
      parcel.writeString(this.codiceBiller);
      parcel.writeString(this.contoValrenexIban);
      // The primitive long is written directly, with no flag.
      parcel.writeLong(this.contoValrenex);
      parcel.writeString(this.intestazioneBiller);
      parcel.writeString(this.identificativoBolletta);
      parcel.writeString(this.tipoVeicoloCodice);
      parcel.writeString(this.tipoVeicoloDescrizione);
      parcel.writeString(this.targaVeicolo);
      parcel.writeString(this.codiceFiscale);
      parcel.writeString(this.nominativoCliente);
      parcel.writeString(this.facilitatore);
      // For example, annoInserimento 7 writes 1 then 7, while null writes only 0.
      Integer annoValue = this.annoInserimento;
      if(annoValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(annoValue.intValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.riferimentoBolletta);
      parcel.writeString(this.riferimento);
      // OffsetDateTime is Serializable and goes through Java serialization. A null is recorded by
      // writeSerializable itself and comes back as null.
      parcel.writeSerializable(this.dataScadenza);
      // The local amount is reused for the three Double fields, each with its own flag. For
      // example, commissioniBanca 1.5 writes 1 then 1.5, and null writes only 0.
      Double amount = this.commissioniBanca;
      if(amount != null) {
         parcel.writeInt(1);
         parcel.writeDouble(amount.doubleValue());
      } else {
         parcel.writeInt(0);
      }

      amount = this.commissioniBiller;
      if(amount != null) {
         parcel.writeInt(1);
         parcel.writeDouble(amount.doubleValue());
      } else {
         parcel.writeInt(0);
      }

      amount = this.importoTotale;
      if(amount != null) {
         parcel.writeInt(1);
         parcel.writeDouble(amount.doubleValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.infoAggiuntive);
      parcel.writeSerializable(this.dataInserimento);
      parcel.writeSerializable(this.dataPagamento);
      parcel.writeString(this.descrizioneBiller);
      parcel.writeString(this.numeroFattura);
      // enumValue is reused for the second enum, stato, which uses the same flag-then-name pattern
      // as state.
      enumValue = this.stato;
      if(enumValue != null) {
         parcel.writeInt(1);
         parcel.writeString(((Enum)enumValue).name());
      } else {
         parcel.writeInt(0);
      }

      // The last value in the parcel. The reader consumes it as the final constructor argument.
      parcel.writeString(this.idPagamento);
   }

   /**
    * Mirrors writeToParcel step by step. Any read out of order shifts every later value.
    */
   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         // Reads the flag first and then the value only when the flag is non-zero. This keeps the
         // read position aligned with the writer for null values.
         Intrinsics.checkNotNullParameter(in, "in");
         Long id;
         if(in.readInt() != 0) {
            id = in.readLong();
         } else {
            id = null;
         }

         double importo = in.readDouble();
         CDStatoDisposizione state;
         if(in.readInt() != 0) {
            // valueOf throws IllegalArgumentException when the written name is not a constant of
            // CDStatoDisposizione.
            state = Enum.valueOf(CDStatoDisposizione.class, in.readString());
         } else {
            state = null;
         }

         boolean revocabile;
         // Any non-zero int reads as true. The writer only ever produces 1 or 0.
         if(in.readInt() != 0) {
            revocabile = true;
         } else {
            revocabile = false;
         }

         // Delegates to UIDispositiveState's reader, which must consume exactly what its
         // writeToParcel produced.
         UIDispositiveState dispositiveState = UIDispositiveState.CREATOR.createFromParcel(in);
         String codiceBiller = in.readString();
         String contoValrenexIban = in.readString();
         long contoValrenex = in.readLong();
         String intestazioneBiller = in.readString();
         String identificativoBolletta = in.readString();
         String tipoVeicoloCodice = in.readString();
         String tipoVeicoloDescrizione = in.readString();
         String targaVeicolo = in.readString();
         String codiceFiscale = in.readString();
         String nominativoCliente = in.readString();
         String facilitatore = in.readString();
         Integer annoInserimento;
         if(in.readInt() != 0) {
            annoInserimento = in.readInt();
         } else {
            annoInserimento = null;
         }

         String riferimentoBolletta = in.readString();
         String riferimento = in.readString();
         // The cast restores the declared type, and a null written by writeSerializable stays
         // null.
         OffsetDateTime dataScadenza = (OffsetDateTime)in.readSerializable();
         Double commissioniBanca;
         if(in.readInt() != 0) {
            commissioniBanca = in.readDouble();
         } else {
            commissioniBanca = null;
         }

         Double commissioniBiller;
         if(in.readInt() != 0) {
            commissioniBiller = in.readDouble();
         } else {
            commissioniBiller = null;
         }

         Double importoTotale;
         if(in.readInt() != 0) {
            importoTotale = in.readDouble();
         } else {
            importoTotale = null;
         }

         String infoAggiuntive = in.readString();
         OffsetDateTime dataInserimento = (OffsetDateTime)in.readSerializable();
         OffsetDateTime dataPagamento = (OffsetDateTime)in.readSerializable();
         String descrizioneBiller = in.readString();
         String numeroFattura = in.readString();
         CDFattura.CDStato stato;
         if(in.readInt() != 0) {
            stato = Enum.valueOf(CDFattura.CDStato.class, in.readString());
         } else {
            stato = null;
         }

         // Java evaluates arguments left to right, so the trailing in.readString() for idPagamento
         // runs after stato has been read. This matches the write order.
         return new UIFattura(id, importo, state, revocabile, dispositiveState, codiceBiller, contoValrenexIban, contoValrenex, intestazioneBiller, identificativoBolletta, tipoVeicoloCodice, tipoVeicoloDescrizione, targaVeicolo, codiceFiscale, nominativoCliente, facilitatore, annoInserimento, riferimentoBolletta, riferimento, dataScadenza, commissioniBanca, commissioniBiller, importoTotale, infoAggiuntive, dataInserimento, dataPagamento, descrizioneBiller, numeroFattura, stato, in.readString());
      }

      @Override
      public Object[] newArray(int size) {
         // Returns a typed array so Parcel can fill arrays of UIFattura.
         return new UIFattura[size];
      }
   }
}
