/*
 * Represents one F24 payment order: account and branch codes, three dates, a status text, totals,
 * the taxpayer, links to a draft, a sent record and a one-click entry, and one optional object per
 * tax section. The full constructor requires five references and stores all 31 values. The masked
 * constructor and copy$default each take an int in which one bit stands for one value: the first
 * uses it to null out optional values, the second to choose between a source instance and the
 * given arguments, and both end in the full constructor. equals and hashCode cover every field,
 * including the one mutable field, state.
 */
package f24.model;

import app.domain.models.DataModel;
import app.core.shared.domain.models.bozza.BozzaInfo;
import app.core.shared.domain.models.f24.F24Sent;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import java.util.Date;

public final class F24Model implements DataModel {
    /**
     * Primitive, so it cannot be null and needs no check; it is the first value compared in equals
     * and the seed of the hash.
     */
    public final long codiceRapporto;
    public final String codiceAzienda;
    /**
     * Required, like codiceAzienda. Both are checked in the full constructor and, in copy$default,
     * again on the merged values.
     */
    public final String codiceCAB;
    /**
     * dataInserimento and dataOperazione may be null; dataPagamento is one of the five required
     * references.
     */
    public final Date dataInserimento;
    public final Date dataOperazione;
    public final Date dataPagamento;
    /**
     * Free-text status that may be null; it is separate from the state field below, and both take
     * part in equals.
     */
    public final String stato;
    /**
     * Boxed, so null, TRUE and FALSE are three distinct values to equals.
     */
    public final Boolean revocabile;
    /**
     * Required and checked like codiceAzienda.
     */
    public final String tipologia;
    /**
     * A boxed Double compared through Double.equals, which matches NaN with NaN and tells 0.0 from
     * -0.0.
     */
    public final Double saldoFinale;
    public final Long idContattoBeneficiario;
    /**
     * Required; its own equals decides whether two models holding different Contribuente2 objects
     * still match.
     */
    public final Contribuente2 contribuente;
    /**
     * id, idBozzaCollegata and idOneClickCollegata are boxed and nullable; null differs in equals
     * from every number, 0 included.
     */
    public final Long id;
    public final Long idBozzaCollegata;
    /**
     * The draft and sent records are optional, with null meaning absent; their mask bits are 16384
     * and 32768.
     */
    public final BozzaInfo bozza;
    public final F24Sent inviato;
    public final Long idOneClickCollegata;
    /**
     * From erario through accise each tax section is optional, and null stands for an absent
     * section. Each has its own bit in the masks below, from 131072 for erario to 33554432 for
     * accise.
     */
    public final ErarioSection erario;
    public final InpsSection inps;
    public final RegioniSection regioni;
    public final TributiLocaliSection tributiLocali;
    public final EntiPrevidenziali entiPrevidenziali;
    public final InailSection inail;
    public final SimplifiedSection semplificato;
    public final IdentificativiSection identificativi;
    public final AcciseSection accise;
    /**
     * Optional string with mask bit 67108864.
     */
    public final String iud;
    /**
     * campiF24DelegheRB and campiF24SP are optional, with mask bits 134217728 and 268435456.
     */
    public final CampiF24Deleghe campiF24DelegheRB;
    public final CampiF24Sp campiF24SP;
    /**
     * Boxed flag with mask bit 536870912; null, TRUE and FALSE all compare differently.
     */
    public final Boolean titolarePagamentoDiverso;
    /**
     * The only non-final field. Assigning it after construction changes the results of both equals
     * and hashCode, so an instance stored in a hash-based set, or used as a map key, would no
     * longer be found under its old hash.
     */
    public CDStatoDisposizione state;

    /**
     * Stores the 31 values as given; the masked constructor and copy$default both end here, so
     * these checks apply to them too.
     */
    public F24Model(long codiceRapporto, String codiceAzienda, String codiceCAB, Date dataInserimento, Date dataOperazione, Date dataPagamento, String stato, Boolean revocabile, String tipologia, Double saldoFinale, Long idContattoBeneficiario, Contribuente2 contribuente, Long id, Long idBozzaCollegata, BozzaInfo bozza, F24Sent inviato, Long idOneClickCollegata, ErarioSection erario, InpsSection inps, RegioniSection regioni, TributiLocaliSection tributiLocali, EntiPrevidenziali entiPrevidenziali, InailSection inail, SimplifiedSection semplificato, IdentificativiSection identificativi, AcciseSection accise, String iud, CampiF24Deleghe campiF24DelegheRB, CampiF24Sp campiF24SP, Boolean titolarePagamentoDiverso, CDStatoDisposizione state) {
        // Only these five references are checked. Each throws an exception naming the parameter
        // before any field is assigned; when several are null, the first in this order is the one
        // reported.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codiceAzienda, "codiceAzienda");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codiceCAB, "codiceCAB");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataPagamento, "dataPagamento");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contribuente, "contribuente");
        this.codiceRapporto = codiceRapporto;
        this.codiceAzienda = codiceAzienda;
        this.codiceCAB = codiceCAB;
        this.dataInserimento = dataInserimento;
        this.dataOperazione = dataOperazione;
        this.dataPagamento = dataPagamento;
        this.stato = stato;
        this.revocabile = revocabile;
        this.tipologia = tipologia;
        this.saldoFinale = saldoFinale;
        this.idContattoBeneficiario = idContattoBeneficiario;
        this.contribuente = contribuente;
        this.id = id;
        this.idBozzaCollegata = idBozzaCollegata;
        this.bozza = bozza;
        this.inviato = inviato;
        this.idOneClickCollegata = idOneClickCollegata;
        this.erario = erario;
        this.inps = inps;
        this.regioni = regioni;
        this.tributiLocali = tributiLocali;
        this.entiPrevidenziali = entiPrevidenziali;
        this.inail = inail;
        this.semplificato = semplificato;
        this.identificativi = identificativi;
        this.accise = accise;
        this.iud = iud;
        this.campiF24DelegheRB = campiF24DelegheRB;
        this.campiF24SP = campiF24SP;
        this.titolarePagamentoDiverso = titolarePagamentoDiverso;
        this.state = state;
    }

    // A set bit in the mask replaces the matching optional value (from id onwards) with null
    public F24Model(long codiceRapporto, String codiceAzienda, String codiceCAB, Date dataInserimento, Date dataOperazione, Date dataPagamento, String stato, Boolean revocabile, String tipologia, Double saldoFinale, Long idContattoBeneficiario, Contribuente2 contribuente, Long id, Long idBozzaCollegata, BozzaInfo bozza, F24Sent inviato, Long idOneClickCollegata, ErarioSection erario, InpsSection inps, RegioniSection regioni, TributiLocaliSection tributiLocali, EntiPrevidenziali entiPrevidenziali, InailSection inail, SimplifiedSection semplificato, IdentificativiSection identificativi, AcciseSection accise, String iud, CampiF24Deleghe campiF24DelegheRB, CampiF24Sp campiF24SP, Boolean titolarePagamentoDiverso, CDStatoDisposizione state, int mask) {
        // Bits 1 through 2048 are not read here, so the first twelve values always pass through
        // unchanged, and the five required ones are still checked by the called constructor.
        // Example: mask 4096 + 33554432 = 33558528 nulls id and accise and keeps everything else.
        this(codiceRapporto, codiceAzienda, codiceCAB, dataInserimento, dataOperazione, dataPagamento, stato, revocabile, tipologia, saldoFinale, idContattoBeneficiario, contribuente, (mask & 4096) != 0 ? null : id, (mask & 8192) != 0 ? null : idBozzaCollegata, (mask & 16384) != 0 ? null : bozza, (mask & 32768) != 0 ? null : inviato, (mask & 65536) != 0 ? null : idOneClickCollegata, (mask & 131072) != 0 ? null : erario, (mask & 262144) != 0 ? null : inps, (mask & 524288) != 0 ? null : regioni, (mask & 1048576) != 0 ? null : tributiLocali, (mask & 2097152) != 0 ? null : entiPrevidenziali, (mask & 4194304) != 0 ? null : inail, (mask & 8388608) != 0 ? null : semplificato, (mask & 16777216) != 0 ? null : identificativi, (mask & 33554432) != 0 ? null : accise, (mask & 67108864) != 0 ? null : iud, (mask & 134217728) != 0 ? null : campiF24DelegheRB, (mask & 268435456) != 0 ? null : campiF24SP, (mask & 536870912) != 0 ? null : titolarePagamentoDiverso, (mask & 1073741824) != 0 ? null : state);
    }

    // A set bit in the mask keeps the source value; otherwise the argument is used
    public static F24Model copy$default(F24Model f24Model, long codiceRapporto, String codiceAzienda, String codiceCAB, Date dataInserimento, Date dataOperazione, Date dataPagamento, String stato, Boolean revocabile, String tipologia, Double saldoFinale, Long idContattoBeneficiario, Contribuente2 contribuente, Long id, Long idBozzaCollegata, BozzaInfo bozza, F24Sent inviato, Long idOneClickCollegata, ErarioSection erario, InpsSection inps, RegioniSection regioni, TributiLocaliSection tributiLocali, EntiPrevidenziali entiPrevidenziali, InailSection inail, SimplifiedSection semplificato, IdentificativiSection identificativi, AcciseSection accise, String iud, CampiF24Deleghe campiF24DelegheRB, CampiF24Sp campiF24SP, Boolean titolarePagamentoDiverso, CDStatoDisposizione state, int mask) {
        // Bits follow the same layout as the masked constructor: 1 << i for the i-th value after
        // f24Model. When their bit is clear, every field takes the argument.
        long newCodiceRapporto = (mask & 1) != 0 ? f24Model.codiceRapporto : codiceRapporto;
        // codiceAzienda, codiceCAB and tipologia take the argument unless bits 2, 4 and 256 are
        // set. These three are then fed to f7.w.c.j.g below. Example: mask 262
        // (2 + 4 + 256) carries all three over from f24Model.
        String newCodiceAzienda = (mask & 2) != 0 ? f24Model.codiceAzienda : codiceAzienda;
        // Each remaining line follows the same pattern with the next power of two. f24Model is
        // read only where a bit is set, so with mask 0 it is never dereferenced and the result is
        // built purely from the arguments.
        String newCodiceCAB = (mask & 4) != 0 ? f24Model.codiceCAB : codiceCAB;
        Date newDataInserimento = (mask & 8) != 0 ? f24Model.dataInserimento : dataInserimento;
        Date newDataOperazione = (mask & 16) != 0 ? f24Model.dataOperazione : dataOperazione;
        Date newDataPagamento = (mask & 32) != 0 ? f24Model.dataPagamento : dataPagamento;
        String newStato = (mask & 64) != 0 ? f24Model.stato : stato;
        Boolean newRevocabile = (mask & 128) != 0 ? f24Model.revocabile : revocabile;
        String newTipologia = (mask & 256) != 0 ? f24Model.tipologia : tipologia;
        Double newSaldoFinale = (mask & 512) != 0 ? f24Model.saldoFinale : saldoFinale;
        Long newIdContattoBeneficiario = (mask & 1024) != 0 ? f24Model.idContattoBeneficiario : idContattoBeneficiario;
        Contribuente2 newContribuente = (mask & 2048) != 0 ? f24Model.contribuente : contribuente;
        // From here the bits coincide with those the masked constructor uses to null values, but
        // in this method a set bit keeps the source value instead of clearing it. Example: mask
        // 4096 keeps f24Model.id, whereas the same mask given to the masked constructor makes id
        // null.
        Long newId = (mask & 4096) != 0 ? f24Model.id : id;
        Long newIdBozzaCollegata = (mask & 8192) != 0 ? f24Model.idBozzaCollegata : idBozzaCollegata;
        BozzaInfo newBozza = (mask & 16384) != 0 ? f24Model.bozza : bozza;
        F24Sent newInviato = (mask & 32768) != 0 ? f24Model.inviato : inviato;
        Long newIdOneClickCollegata = (mask & 65536) != 0 ? f24Model.idOneClickCollegata : idOneClickCollegata;
        ErarioSection newErario = (mask & 131072) != 0 ? f24Model.erario : erario;
        InpsSection newInps = (mask & 262144) != 0 ? f24Model.inps : inps;
        RegioniSection newRegioni = (mask & 524288) != 0 ? f24Model.regioni : regioni;
        TributiLocaliSection newTributiLocali = (mask & 1048576) != 0 ? f24Model.tributiLocali : tributiLocali;
        EntiPrevidenziali newEntiPrevidenziali = (mask & 2097152) != 0 ? f24Model.entiPrevidenziali : entiPrevidenziali;
        InailSection newInail = (mask & 4194304) != 0 ? f24Model.inail : inail;
        SimplifiedSection newSemplificato = (mask & 8388608) != 0 ? f24Model.semplificato : semplificato;
        IdentificativiSection newIdentificativi = (mask & 16777216) != 0 ? f24Model.identificativi : identificativi;
        AcciseSection newAccise = (mask & 33554432) != 0 ? f24Model.accise : accise;
        String newIud = (mask & 67108864) != 0 ? f24Model.iud : iud;
        CampiF24Deleghe newCampiF24DelegheRB = (mask & 134217728) != 0 ? f24Model.campiF24DelegheRB : campiF24DelegheRB;
        CampiF24Sp newCampiF24SP = (mask & 268435456) != 0 ? f24Model.campiF24SP : campiF24SP;
        Boolean newTitolarePagamentoDiverso = (mask & 536870912) != 0 ? f24Model.titolarePagamentoDiverso : titolarePagamentoDiverso;
        // Setting every bit from 1 to 1073741824, which is mask 2147483647, copies all 31 values
        // and gives an instance equal to f24Model.
        CDStatoDisposizione newState = (mask & 1073741824) != 0 ? f24Model.state : state;
        // The checks run on the merged values, after the choice is made. A null codiceAzienda
        // argument passes when bit 2 is set and f24Model supplies a value, but a null taken from
        // either side fails here before any object is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newCodiceAzienda, "codiceAzienda");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newCodiceCAB, "codiceCAB");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newDataPagamento, "dataPagamento");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newTipologia, "tipologia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newContribuente, "contribuente");
        // The constructor repeats the same five checks on the same values, so the result holds
        // exactly the merged values.
        return new F24Model(newCodiceRapporto, newCodiceAzienda, newCodiceCAB, newDataInserimento, newDataOperazione, newDataPagamento, newStato, newRevocabile, newTipologia, newSaldoFinale, newIdContattoBeneficiario, newContribuente, newId, newIdBozzaCollegata, newBozza, newInviato, newIdOneClickCollegata, newErario, newInps, newRegioni, newTributiLocali, newEntiPrevidenziali, newInail, newSemplificato, newIdentificativi, newAccise, newIud, newCampiF24DelegheRB, newCampiF24SP, newTitolarePagamentoDiverso, newState);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or foreign argument fails the conditional cast and gives false. The primitive
        // codiceRapporto is compared first, then each reference in declaration order with
        // null-safe equals, stopping at the first mismatch. The sections, draft info, sent record
        // and state are compared through their own equals.
        if (((obj instanceof F24Model ? (F24Model) obj : null) != null) && this.codiceRapporto == ((F24Model) obj).codiceRapporto && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceAzienda, ((F24Model) obj).codiceAzienda) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceCAB, ((F24Model) obj).codiceCAB) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataInserimento, ((F24Model) obj).dataInserimento) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataOperazione, ((F24Model) obj).dataOperazione) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataPagamento, ((F24Model) obj).dataPagamento) && kotlin.jvm.internal.Intrinsics.areEqual(this.stato, ((F24Model) obj).stato) && kotlin.jvm.internal.Intrinsics.areEqual(this.revocabile, ((F24Model) obj).revocabile) && kotlin.jvm.internal.Intrinsics.areEqual(this.tipologia, ((F24Model) obj).tipologia) && kotlin.jvm.internal.Intrinsics.areEqual(this.saldoFinale, ((F24Model) obj).saldoFinale) && kotlin.jvm.internal.Intrinsics.areEqual(this.idContattoBeneficiario, ((F24Model) obj).idContattoBeneficiario) && kotlin.jvm.internal.Intrinsics.areEqual(this.contribuente, ((F24Model) obj).contribuente) && kotlin.jvm.internal.Intrinsics.areEqual(this.id, ((F24Model) obj).id) && kotlin.jvm.internal.Intrinsics.areEqual(this.idBozzaCollegata, ((F24Model) obj).idBozzaCollegata) && kotlin.jvm.internal.Intrinsics.areEqual(this.bozza, ((F24Model) obj).bozza) && kotlin.jvm.internal.Intrinsics.areEqual(this.inviato, ((F24Model) obj).inviato) && kotlin.jvm.internal.Intrinsics.areEqual(this.idOneClickCollegata, ((F24Model) obj).idOneClickCollegata) && kotlin.jvm.internal.Intrinsics.areEqual(this.erario, ((F24Model) obj).erario) && kotlin.jvm.internal.Intrinsics.areEqual(this.inps, ((F24Model) obj).inps) && kotlin.jvm.internal.Intrinsics.areEqual(this.regioni, ((F24Model) obj).regioni) && kotlin.jvm.internal.Intrinsics.areEqual(this.tributiLocali, ((F24Model) obj).tributiLocali) && kotlin.jvm.internal.Intrinsics.areEqual(this.entiPrevidenziali, ((F24Model) obj).entiPrevidenziali) && kotlin.jvm.internal.Intrinsics.areEqual(this.inail, ((F24Model) obj).inail) && kotlin.jvm.internal.Intrinsics.areEqual(this.semplificato, ((F24Model) obj).semplificato) && kotlin.jvm.internal.Intrinsics.areEqual(this.identificativi, ((F24Model) obj).identificativi) && kotlin.jvm.internal.Intrinsics.areEqual(this.accise, ((F24Model) obj).accise) && kotlin.jvm.internal.Intrinsics.areEqual(this.iud, ((F24Model) obj).iud) && kotlin.jvm.internal.Intrinsics.areEqual(this.campiF24DelegheRB, ((F24Model) obj).campiF24DelegheRB) && kotlin.jvm.internal.Intrinsics.areEqual(this.campiF24SP, ((F24Model) obj).campiF24SP) && kotlin.jvm.internal.Intrinsics.areEqual(this.titolarePagamentoDiverso, ((F24Model) obj).titolarePagamentoDiverso) && kotlin.jvm.internal.Intrinsics.areEqual(this.state, ((F24Model) obj).state)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long codiceRapporto = this.codiceRapporto;
        String codiceAzienda = this.codiceAzienda;
        // codiceRapporto is folded to an int by XORing its high and low halves, then seeds the
        // 31-multiplier chain. Example: codiceRapporto 3 and codiceAzienda "A" give (3 * 31 + 65)
        // * 31 = 4898 before codiceCAB is added.
        int result = ((int) (codiceRapporto ^ (codiceRapporto >>> 32)) * 31 + (codiceAzienda != null ? codiceAzienda.hashCode() : 0)) * 31;
        String codiceCAB = this.codiceCAB;
        result = (result + (codiceCAB != null ? codiceCAB.hashCode() : 0)) * 31;
        Date dataInserimento = this.dataInserimento;
        result = (result + (dataInserimento != null ? dataInserimento.hashCode() : 0)) * 31;
        Date dataOperazione = this.dataOperazione;
        result = (result + (dataOperazione != null ? dataOperazione.hashCode() : 0)) * 31;
        Date dataPagamento = this.dataPagamento;
        result = (result + (dataPagamento != null ? dataPagamento.hashCode() : 0)) * 31;
        String stato = this.stato;
        result = (result + (stato != null ? stato.hashCode() : 0)) * 31;
        Boolean revocabile = this.revocabile;
        result = (result + (revocabile != null ? revocabile.hashCode() : 0)) * 31;
        String tipologia = this.tipologia;
        result = (result + (tipologia != null ? tipologia.hashCode() : 0)) * 31;
        Double saldoFinale = this.saldoFinale;
        result = (result + (saldoFinale != null ? saldoFinale.hashCode() : 0)) * 31;
        Long idContattoBeneficiario = this.idContattoBeneficiario;
        result = (result + (idContattoBeneficiario != null ? idContattoBeneficiario.hashCode() : 0)) * 31;
        Contribuente2 contribuente = this.contribuente;
        // Nullable fields add 0 when absent, so a missing section and a section whose hashCode is
        // 0 hash alike; equals still tells them apart.
        result = (result + (contribuente != null ? contribuente.hashCode() : 0)) * 31;
        Long id = this.id;
        result = (result + (id != null ? id.hashCode() : 0)) * 31;
        Long idBozzaCollegata = this.idBozzaCollegata;
        result = (result + (idBozzaCollegata != null ? idBozzaCollegata.hashCode() : 0)) * 31;
        BozzaInfo bozza = this.bozza;
        result = (result + (bozza != null ? bozza.hashCode() : 0)) * 31;
        F24Sent inviato = this.inviato;
        result = (result + (inviato != null ? inviato.hashCode() : 0)) * 31;
        Long idOneClickCollegata = this.idOneClickCollegata;
        result = (result + (idOneClickCollegata != null ? idOneClickCollegata.hashCode() : 0)) * 31;
        ErarioSection erario = this.erario;
        result = (result + (erario != null ? erario.hashCode() : 0)) * 31;
        InpsSection inps = this.inps;
        result = (result + (inps != null ? inps.hashCode() : 0)) * 31;
        RegioniSection regioni = this.regioni;
        result = (result + (regioni != null ? regioni.hashCode() : 0)) * 31;
        TributiLocaliSection tributiLocali = this.tributiLocali;
        result = (result + (tributiLocali != null ? tributiLocali.hashCode() : 0)) * 31;
        EntiPrevidenziali entiPrevidenziali = this.entiPrevidenziali;
        result = (result + (entiPrevidenziali != null ? entiPrevidenziali.hashCode() : 0)) * 31;
        InailSection inail = this.inail;
        result = (result + (inail != null ? inail.hashCode() : 0)) * 31;
        SimplifiedSection semplificato = this.semplificato;
        result = (result + (semplificato != null ? semplificato.hashCode() : 0)) * 31;
        IdentificativiSection identificativi = this.identificativi;
        result = (result + (identificativi != null ? identificativi.hashCode() : 0)) * 31;
        AcciseSection accise = this.accise;
        result = (result + (accise != null ? accise.hashCode() : 0)) * 31;
        String iud = this.iud;
        result = (result + (iud != null ? iud.hashCode() : 0)) * 31;
        CampiF24Deleghe campiF24DelegheRB = this.campiF24DelegheRB;
        result = (result + (campiF24DelegheRB != null ? campiF24DelegheRB.hashCode() : 0)) * 31;
        CampiF24Sp campiF24SP = this.campiF24SP;
        result = (result + (campiF24SP != null ? campiF24SP.hashCode() : 0)) * 31;
        Boolean titolarePagamentoDiverso = this.titolarePagamentoDiverso;
        result = (result + (titolarePagamentoDiverso != null ? titolarePagamentoDiverso.hashCode() : 0)) * 31;
        // state is read at call time, so the hash follows any later assignment to it.
        CDStatoDisposizione state = this.state;
        // The final field is added without the trailing multiply, which closes the chain.
        return result + (state != null ? state.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labelled CDModelloF24 rather than with the class name. The taxpayer and each section
        // print through their own toString, so the output grows with every section present.
        return "CDModelloF24(codiceRapporto=" + this.codiceRapporto + ", codiceAzienda=" + this.codiceAzienda + ", codiceCAB=" + this.codiceCAB + ", dataInserimento=" + this.dataInserimento + ", dataOperazione=" + this.dataOperazione + ", dataPagamento=" + this.dataPagamento + ", stato=" + this.stato + ", revocabile=" + this.revocabile + ", tipologia=" + this.tipologia + ", saldoFinale=" + this.saldoFinale + ", idContattoBeneficiario=" + this.idContattoBeneficiario + ", contribuente=" + this.contribuente + ", id=" + this.id + ", idBozzaCollegata=" + this.idBozzaCollegata + ", bozza=" + this.bozza + ", inviato=" + this.inviato + ", idOneClickCollegata=" + this.idOneClickCollegata + ", erario=" + this.erario + ", inps=" + this.inps + ", regioni=" + this.regioni + ", tributiLocali=" + this.tributiLocali + ", entiPrevidenziali=" + this.entiPrevidenziali + ", inail=" + this.inail + ", semplificato=" + this.semplificato + ", identificativi=" + this.identificativi + ", accise=" + this.accise + ", iud=" + this.iud + ", campiF24DelegheRB=" + this.campiF24DelegheRB + ", campiF24SP=" + this.campiF24SP + ", titolarePagamentoDiverso=" + this.titolarePagamentoDiverso + ", state=" + this.state + ")";
    }
}
