/*
 * Holds the fields of one trading order as a mutable value: 48 public fields, each of a reference
 * type and so nullable, all covered in declaration order by equals, hashCode and toString. Two int
 * masks choose per-field defaults. Bits 0 to 31 of firstMask map to the first 32 fields and bits 0
 * to 15 of secondMask map to the last 16. A set bit means the default in the mask constructor but
 * the source order's value in copy$default. Only priceType refuses null, which the main
 * constructor, the setter and copy$default check.
 */
package app.trading.order;

import app.domain.models.DataModel;
import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class TradingOrder implements DataModel {
    /**
     * First field in mask order, at value 1 of firstMask; each later field takes the next power of
     * two.
     */
    public Boolean adeguatoAppropriato;
    public String adeguatoAppropriatoStringa;
    public String classificazioneMifid;
    public String codiceIsin;
    public Long codiceRapporto;
    public Placement collocamento;
    public String condizioneStop;
    public Boolean conflittoInteressi;
    public String conflittoInteressiStringa;
    public Double controvalorePresunto;
    public Date dataFinale;
    public Date dataIniziale;
    public String derogataAdeguatezzaAppropriatezza;
    public String divisa;
    public Boolean executionOnly;
    public String faseOrdine;
    public Boolean flagMercatoChiuso;
    public Long idOrdine;
    public Integer indicativoTitolo;
    public String kidKiid;
    public String mercatoOrdine;
    public ProprietaryTrading negoziazioneContoProprio;
    public ThirdPartyTrading negoziazioneContoTerzi;
    public Long numeroOrdine;
    public Boolean obbligatorioVisionePopupSpese;
    public Date oraLimite;
    public Boolean ordineLimitato;
    public Boolean ordineProssimaGiornata;
    public String parametroPrezzo;
    public String parametroQuantita;
    public String parametroTempo;
    /**
     * The 32nd field, at bit 31 of firstMask, is tested with Integer.MIN_VALUE because that is the
     * int whose only set bit is bit 31.
     */
    public Boolean pattiChiari;
    /**
     * prezzoLimite starts secondMask again at value 1; the remaining 16 fields run up to 32768 for
     * tipoTitolo.
     */
    public Double prezzoLimite;
    public Double prezzoStart;
    public Double prezzoStop;
    public ProductGovernance2 productGovernance;
    public String profiloRischio;
    public Double quantitaMinima;
    public Double quantitaRichiesta;
    public Recommendation raccomandazione;
    public CurrentAccountRelation rapportoCC;
    public Double saldoContoCorrente;
    public String segnoOrdine;
    public Long titolo;
    public Boolean visualizzaSpeseVerificaOrdine;
    /**
     * The only final field, so it cannot be reassigned after construction. An order with a
     * different dataOrdine must come from a constructor or copy$default.
     */
    public final Date dataOrdine;
    /**
     * Kept non-null by the main constructor and setPriceType, and its mask default is "N"; direct
     * writes to this public field go through neither check.
     */
    public String priceType;
    public Integer tipoTitolo;

    // Fields whose mask bit is set are taken from the source order, the others take the given
    // argument.
    public static TradingOrder copy$default(TradingOrder tradingOrder, Boolean adeguatoAppropriato, String adeguatoAppropriatoStringa, String classificazioneMifid, String codiceIsin, Long codiceRapporto, Placement collocamento, String condizioneStop, Boolean conflittoInteressi, String conflittoInteressiStringa, Double controvalorePresunto, Date dataFinale, Date dataIniziale, String derogataAdeguatezzaAppropriatezza, String divisa, Boolean executionOnly, String faseOrdine, Boolean flagMercatoChiuso, Long idOrdine, Integer indicativoTitolo, String kidKiid, String mercatoOrdine, ProprietaryTrading negoziazioneContoProprio, ThirdPartyTrading negoziazioneContoTerzi, Long numeroOrdine, Boolean obbligatorioVisionePopupSpese, Date oraLimite, Boolean ordineLimitato, Boolean ordineProssimaGiornata, String parametroPrezzo, String parametroQuantita, String parametroTempo, Boolean pattiChiari, Double prezzoLimite, Double prezzoStart, Double prezzoStop, ProductGovernance2 productGovernance, String profiloRischio, Double quantitaMinima, Double quantitaRichiesta, Recommendation raccomandazione, CurrentAccountRelation rapportoCC, Double saldoContoCorrente, String segnoOrdine, Long titolo, Boolean visualizzaSpeseVerificaOrdine, Date dataOrdine, String priceType, Integer tipoTitolo, int firstMask, int secondMask) {
        // Bit values double field by field. For example, firstMask = -1 & ~8192 = -8193 with
        // secondMask = 65535 copies every field except divisa (value 8192, the 14th field), which
        // takes the divisa argument.
        Boolean newAdeguatoAppropriato = (firstMask & 1) != 0 ? tradingOrder.adeguatoAppropriato : adeguatoAppropriato;
        String newAdeguatoAppropriatoStringa = (firstMask & 2) != 0 ? tradingOrder.adeguatoAppropriatoStringa : adeguatoAppropriatoStringa;
        String newClassificazioneMifid = (firstMask & 4) != 0 ? tradingOrder.classificazioneMifid : classificazioneMifid;
        String newCodiceIsin = (firstMask & 8) != 0 ? tradingOrder.codiceIsin : codiceIsin;
        Long newCodiceRapporto = (firstMask & 16) != 0 ? tradingOrder.codiceRapporto : codiceRapporto;
        Placement newCollocamento = (firstMask & 32) != 0 ? tradingOrder.collocamento : collocamento;
        String newCondizioneStop = (firstMask & 64) != 0 ? tradingOrder.condizioneStop : condizioneStop;
        Boolean newConflittoInteressi = (firstMask & 128) != 0 ? tradingOrder.conflittoInteressi : conflittoInteressi;
        String newConflittoInteressiStringa = (firstMask & 256) != 0 ? tradingOrder.conflittoInteressiStringa : conflittoInteressiStringa;
        Double newControvalorePresunto = (firstMask & 512) != 0 ? tradingOrder.controvalorePresunto : controvalorePresunto;
        Date newDataFinale = (firstMask & 1024) != 0 ? tradingOrder.dataFinale : dataFinale;
        Date newDataIniziale = (firstMask & 2048) != 0 ? tradingOrder.dataIniziale : dataIniziale;
        String newDerogataAdeguatezzaAppropriatezza = (firstMask & 4096) != 0 ? tradingOrder.derogataAdeguatezzaAppropriatezza : derogataAdeguatezzaAppropriatezza;
        String newDivisa = (firstMask & 8192) != 0 ? tradingOrder.divisa : divisa;
        Boolean newExecutionOnly = (firstMask & 16384) != 0 ? tradingOrder.executionOnly : executionOnly;
        String newFaseOrdine = (firstMask & 32768) != 0 ? tradingOrder.faseOrdine : faseOrdine;
        Boolean newFlagMercatoChiuso = (firstMask & 65536) != 0 ? tradingOrder.flagMercatoChiuso : flagMercatoChiuso;
        Long newIdOrdine = (firstMask & 131072) != 0 ? tradingOrder.idOrdine : idOrdine;
        Integer newIndicativoTitolo = (firstMask & 262144) != 0 ? tradingOrder.indicativoTitolo : indicativoTitolo;
        String newKidKiid = (firstMask & 524288) != 0 ? tradingOrder.kidKiid : kidKiid;
        String newMercatoOrdine = (firstMask & 1048576) != 0 ? tradingOrder.mercatoOrdine : mercatoOrdine;
        ProprietaryTrading newNegoziazioneContoProprio = (firstMask & 2097152) != 0 ? tradingOrder.negoziazioneContoProprio : negoziazioneContoProprio;
        ThirdPartyTrading newNegoziazioneContoTerzi = (firstMask & 4194304) != 0 ? tradingOrder.negoziazioneContoTerzi : negoziazioneContoTerzi;
        Long newNumeroOrdine = (firstMask & 8388608) != 0 ? tradingOrder.numeroOrdine : numeroOrdine;
        Boolean newObbligatorioVisionePopupSpese = (firstMask & 16777216) != 0 ? tradingOrder.obbligatorioVisionePopupSpese : obbligatorioVisionePopupSpese;
        Date newOraLimite = (firstMask & 33554432) != 0 ? tradingOrder.oraLimite : oraLimite;
        Boolean newOrdineLimitato = (firstMask & 67108864) != 0 ? tradingOrder.ordineLimitato : ordineLimitato;
        Boolean newOrdineProssimaGiornata = (firstMask & 134217728) != 0 ? tradingOrder.ordineProssimaGiornata : ordineProssimaGiornata;
        String newParametroPrezzo = (firstMask & 268435456) != 0 ? tradingOrder.parametroPrezzo : parametroPrezzo;
        String newParametroQuantita = (firstMask & 536870912) != 0 ? tradingOrder.parametroQuantita : parametroQuantita;
        // parametroTempo sits at 1073741824, bit 30, the largest single-bit positive int, so the
        // next field needs the sign bit.
        String newParametroTempo = (firstMask & 1073741824) != 0 ? tradingOrder.parametroTempo : parametroTempo;
        // firstMask & Integer.MIN_VALUE is either MIN_VALUE or 0, so the != 0 test works for the
        // sign bit just as for the other bits.
        Boolean newPattiChiari = (firstMask & Integer.MIN_VALUE) != 0 ? tradingOrder.pattiChiari : pattiChiari;
        // secondMask restarts at value 1 for the 33rd field; bits above 32768 are never read.
        Double newPrezzoLimite = (secondMask & 1) != 0 ? tradingOrder.prezzoLimite : prezzoLimite;
        Double newPrezzoStart = (secondMask & 2) != 0 ? tradingOrder.prezzoStart : prezzoStart;
        Double newPrezzoStop = (secondMask & 4) != 0 ? tradingOrder.prezzoStop : prezzoStop;
        ProductGovernance2 newProductGovernance = (secondMask & 8) != 0 ? tradingOrder.productGovernance : productGovernance;
        String newProfiloRischio = (secondMask & 16) != 0 ? tradingOrder.profiloRischio : profiloRischio;
        Double newQuantitaMinima = (secondMask & 32) != 0 ? tradingOrder.quantitaMinima : quantitaMinima;
        Double newQuantitaRichiesta = (secondMask & 64) != 0 ? tradingOrder.quantitaRichiesta : quantitaRichiesta;
        Recommendation newRaccomandazione = (secondMask & 128) != 0 ? tradingOrder.raccomandazione : raccomandazione;
        CurrentAccountRelation newRapportoCC = (secondMask & 256) != 0 ? tradingOrder.rapportoCC : rapportoCC;
        Double newSaldoContoCorrente = (secondMask & 512) != 0 ? tradingOrder.saldoContoCorrente : saldoContoCorrente;
        String newSegnoOrdine = (secondMask & 1024) != 0 ? tradingOrder.segnoOrdine : segnoOrdine;
        Long newTitolo = (secondMask & 2048) != 0 ? tradingOrder.titolo : titolo;
        Boolean newVisualizzaSpeseVerificaOrdine = (secondMask & 4096) != 0 ? tradingOrder.visualizzaSpeseVerificaOrdine : visualizzaSpeseVerificaOrdine;
        // Because dataOrdine is final, this is how a copy can differ in it: clear value 8192 in
        // secondMask and pass the new date.
        Date newDataOrdine = (secondMask & 8192) != 0 ? tradingOrder.dataOrdine : dataOrdine;
        String newPriceType = (secondMask & 16384) != 0 ? tradingOrder.priceType : priceType;
        // tipoTitolo at 32768 (bit 15) is the last bit read, so secondMask = 65535 takes all 16 of
        // these fields from the source order.
        Integer newTipoTitolo = (secondMask & 32768) != 0 ? tradingOrder.tipoTitolo : tipoTitolo;
        // The check runs only after the masks have chosen, so a null priceType argument is
        // harmless when value 16384 is set. It fails when the chosen value is null, whether it
        // came from the argument or from the source order.
        Intrinsics.checkNotNullParameter(newPriceType, "priceType");
        // The main constructor checks priceType again. The other 47 values go in as the same
        // references, so nested objects and Date instances are shared with the source order.
        return new TradingOrder(newAdeguatoAppropriato, newAdeguatoAppropriatoStringa, newClassificazioneMifid, newCodiceIsin, newCodiceRapporto, newCollocamento, newCondizioneStop, newConflittoInteressi, newConflittoInteressiStringa, newControvalorePresunto, newDataFinale, newDataIniziale, newDerogataAdeguatezzaAppropriatezza, newDivisa, newExecutionOnly, newFaseOrdine, newFlagMercatoChiuso, newIdOrdine, newIndicativoTitolo, newKidKiid, newMercatoOrdine, newNegoziazioneContoProprio, newNegoziazioneContoTerzi, newNumeroOrdine, newObbligatorioVisionePopupSpese, newOraLimite, newOrdineLimitato, newOrdineProssimaGiornata, newParametroPrezzo, newParametroQuantita, newParametroTempo, newPattiChiari, newPrezzoLimite, newPrezzoStart, newPrezzoStop, newProductGovernance, newProfiloRischio, newQuantitaMinima, newQuantitaRichiesta, newRaccomandazione, newRapportoCC, newSaldoContoCorrente, newSegnoOrdine, newTitolo, newVisualizzaSpeseVerificaOrdine, newDataOrdine, newPriceType, newTipoTitolo);
    }

    /**
     * -1 sets all 32 bits and 65535 sets bits 0 to 15, so every argument is discarded: each field
     * ends up null and priceType becomes "N". The null passed for priceType is replaced before the
     * main constructor checks it, so this constructor cannot fail that check.
     */
    public TradingOrder() {
        this(null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, -1, 65535);
    }

    public final void setPriceType(String priceType) {
        // On a null value the reported parameter label is "<set-?>", not "priceType".
        Intrinsics.checkNotNullParameter(priceType, "<set-?>");
        this.priceType = priceType;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true at once, without comparing any fields.
        if (this != obj) {
            // instanceof is false for null and for other classes; because the class is final,
            // equality stays symmetric.
            if (obj instanceof TradingOrder) {
                TradingOrder tradingOrder = (TradingOrder) obj;
                // Comparison stops at the first unequal field. Double fields compare with
                // Double.equals, so NaN equals NaN but 0.0 differs from -0.0. Date fields compare
                // by their millisecond value.
                if (!Intrinsics.areEqual(this.adeguatoAppropriato, tradingOrder.adeguatoAppropriato) || !Intrinsics.areEqual(this.adeguatoAppropriatoStringa, tradingOrder.adeguatoAppropriatoStringa) || !Intrinsics.areEqual(this.classificazioneMifid, tradingOrder.classificazioneMifid) || !Intrinsics.areEqual(this.codiceIsin, tradingOrder.codiceIsin) || !Intrinsics.areEqual(this.codiceRapporto, tradingOrder.codiceRapporto) || !Intrinsics.areEqual(this.collocamento, tradingOrder.collocamento) || !Intrinsics.areEqual(this.condizioneStop, tradingOrder.condizioneStop) || !Intrinsics.areEqual(this.conflittoInteressi, tradingOrder.conflittoInteressi) || !Intrinsics.areEqual(this.conflittoInteressiStringa, tradingOrder.conflittoInteressiStringa) || !Intrinsics.areEqual(this.controvalorePresunto, tradingOrder.controvalorePresunto) || !Intrinsics.areEqual(this.dataFinale, tradingOrder.dataFinale) || !Intrinsics.areEqual(this.dataIniziale, tradingOrder.dataIniziale) || !Intrinsics.areEqual(this.derogataAdeguatezzaAppropriatezza, tradingOrder.derogataAdeguatezzaAppropriatezza) || !Intrinsics.areEqual(this.divisa, tradingOrder.divisa) || !Intrinsics.areEqual(this.executionOnly, tradingOrder.executionOnly) || !Intrinsics.areEqual(this.faseOrdine, tradingOrder.faseOrdine) || !Intrinsics.areEqual(this.flagMercatoChiuso, tradingOrder.flagMercatoChiuso) || !Intrinsics.areEqual(this.idOrdine, tradingOrder.idOrdine) || !Intrinsics.areEqual(this.indicativoTitolo, tradingOrder.indicativoTitolo) || !Intrinsics.areEqual(this.kidKiid, tradingOrder.kidKiid) || !Intrinsics.areEqual(this.mercatoOrdine, tradingOrder.mercatoOrdine) || !Intrinsics.areEqual(this.negoziazioneContoProprio, tradingOrder.negoziazioneContoProprio) || !Intrinsics.areEqual(this.negoziazioneContoTerzi, tradingOrder.negoziazioneContoTerzi) || !Intrinsics.areEqual(this.numeroOrdine, tradingOrder.numeroOrdine) || !Intrinsics.areEqual(this.obbligatorioVisionePopupSpese, tradingOrder.obbligatorioVisionePopupSpese) || !Intrinsics.areEqual(this.oraLimite, tradingOrder.oraLimite) || !Intrinsics.areEqual(this.ordineLimitato, tradingOrder.ordineLimitato) || !Intrinsics.areEqual(this.ordineProssimaGiornata, tradingOrder.ordineProssimaGiornata) || !Intrinsics.areEqual(this.parametroPrezzo, tradingOrder.parametroPrezzo) || !Intrinsics.areEqual(this.parametroQuantita, tradingOrder.parametroQuantita) || !Intrinsics.areEqual(this.parametroTempo, tradingOrder.parametroTempo) || !Intrinsics.areEqual(this.pattiChiari, tradingOrder.pattiChiari) || !Intrinsics.areEqual(this.prezzoLimite, tradingOrder.prezzoLimite) || !Intrinsics.areEqual(this.prezzoStart, tradingOrder.prezzoStart) || !Intrinsics.areEqual(this.prezzoStop, tradingOrder.prezzoStop) || !Intrinsics.areEqual(this.productGovernance, tradingOrder.productGovernance) || !Intrinsics.areEqual(this.profiloRischio, tradingOrder.profiloRischio) || !Intrinsics.areEqual(this.quantitaMinima, tradingOrder.quantitaMinima) || !Intrinsics.areEqual(this.quantitaRichiesta, tradingOrder.quantitaRichiesta) || !Intrinsics.areEqual(this.raccomandazione, tradingOrder.raccomandazione) || !Intrinsics.areEqual(this.rapportoCC, tradingOrder.rapportoCC) || !Intrinsics.areEqual(this.saldoContoCorrente, tradingOrder.saldoContoCorrente) || !Intrinsics.areEqual(this.segnoOrdine, tradingOrder.segnoOrdine) || !Intrinsics.areEqual(this.titolo, tradingOrder.titolo) || !Intrinsics.areEqual(this.visualizzaSpeseVerificaOrdine, tradingOrder.visualizzaSpeseVerificaOrdine) || !Intrinsics.areEqual(this.dataOrdine, tradingOrder.dataOrdine) || !Intrinsics.areEqual(this.priceType, tradingOrder.priceType) || !Intrinsics.areEqual(this.tipoTitolo, tradingOrder.tipoTitolo)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold over all 48 fields in declaration order, with each
        // null counted as 0 and int overflow wrapping silently. The hash is read from current
        // values and the fields are mutable, so an order must not be changed while it is a HashMap
        // key or a HashSet member.
        Boolean adeguatoAppropriato = this.adeguatoAppropriato;
        // Each named sum holds the hash through the field in its name. Take an order where every
        // field is null except priceType "N". "N".hashCode() is 78, and only tipoTitolo is added
        // after it, so the order hashes to 78 * 31 = 2418.
        int hashThroughAdeguatoAppropriatoStringa = ((adeguatoAppropriato != null ? adeguatoAppropriato.hashCode() : 0) * 31) + (this.adeguatoAppropriatoStringa != null ? this.adeguatoAppropriatoStringa.hashCode() : 0);
        String classificazioneMifid = this.classificazioneMifid;
        // Up to hashThroughKidKiid, each step folds two fields: the running sum times 31 plus the
        // first field, then times 31 plus the second.
        int hashThroughCodiceIsin = (((hashThroughAdeguatoAppropriatoStringa * 31) + (classificazioneMifid != null ? classificazioneMifid.hashCode() : 0)) * 31) + (this.codiceIsin != null ? this.codiceIsin.hashCode() : 0);
        Long codiceRapporto = this.codiceRapporto;
        int hashThroughCollocamento = (((hashThroughCodiceIsin * 31) + (codiceRapporto != null ? codiceRapporto.hashCode() : 0)) * 31) + (this.collocamento != null ? this.collocamento.hashCode() : 0);
        String condizioneStop = this.condizioneStop;
        int hashThroughConflittoInteressi = (((hashThroughCollocamento * 31) + (condizioneStop != null ? condizioneStop.hashCode() : 0)) * 31) + (this.conflittoInteressi != null ? this.conflittoInteressi.hashCode() : 0);
        String conflittoInteressiStringa = this.conflittoInteressiStringa;
        int hashThroughControvalorePresunto = (((hashThroughConflittoInteressi * 31) + (conflittoInteressiStringa != null ? conflittoInteressiStringa.hashCode() : 0)) * 31) + (this.controvalorePresunto != null ? this.controvalorePresunto.hashCode() : 0);
        Date dataFinale = this.dataFinale;
        int hashThroughDataIniziale = (((hashThroughControvalorePresunto * 31) + (dataFinale != null ? dataFinale.hashCode() : 0)) * 31) + (this.dataIniziale != null ? this.dataIniziale.hashCode() : 0);
        String derogataAdeguatezzaAppropriatezza = this.derogataAdeguatezzaAppropriatezza;
        int hashThroughDivisa = (((hashThroughDataIniziale * 31) + (derogataAdeguatezzaAppropriatezza != null ? derogataAdeguatezzaAppropriatezza.hashCode() : 0)) * 31) + (this.divisa != null ? this.divisa.hashCode() : 0);
        Boolean executionOnly = this.executionOnly;
        int hashThroughFaseOrdine = (((hashThroughDivisa * 31) + (executionOnly != null ? executionOnly.hashCode() : 0)) * 31) + (this.faseOrdine != null ? this.faseOrdine.hashCode() : 0);
        Boolean flagMercatoChiuso = this.flagMercatoChiuso;
        int hashThroughIdOrdine = (((hashThroughFaseOrdine * 31) + (flagMercatoChiuso != null ? flagMercatoChiuso.hashCode() : 0)) * 31) + (this.idOrdine != null ? this.idOrdine.hashCode() : 0);
        Integer indicativoTitolo = this.indicativoTitolo;
        int hashThroughKidKiid = (((hashThroughIdOrdine * 31) + (indicativoTitolo != null ? indicativoTitolo.hashCode() : 0)) * 31) + (this.kidKiid != null ? this.kidKiid.hashCode() : 0);
        String mercatoOrdine = this.mercatoOrdine;
        // From here each step applies the * 31 for the next field at its end rather than its
        // start, so each name holds a hash already scaled for the following field. The result is
        // the same fold.
        int hashThroughMercatoOrdine = ((hashThroughKidKiid * 31) + (mercatoOrdine != null ? mercatoOrdine.hashCode() : 0)) * 31;
        ProprietaryTrading proprietaryTrading = this.negoziazioneContoProprio;
        int hashThroughNegoziazioneContoProprio = (hashThroughMercatoOrdine + (proprietaryTrading != null ? proprietaryTrading.hashCode() : 0)) * 31;
        ThirdPartyTrading thirdPartyTrading = this.negoziazioneContoTerzi;
        int hashThroughNegoziazioneContoTerzi = (hashThroughNegoziazioneContoProprio + (thirdPartyTrading != null ? thirdPartyTrading.hashCode() : 0)) * 31;
        Long numeroOrdine = this.numeroOrdine;
        int hashThroughNumeroOrdine = (hashThroughNegoziazioneContoTerzi + (numeroOrdine != null ? numeroOrdine.hashCode() : 0)) * 31;
        Boolean obbligatorioVisionePopupSpese = this.obbligatorioVisionePopupSpese;
        int hashThroughObbligatorioVisionePopupSpese = (hashThroughNumeroOrdine + (obbligatorioVisionePopupSpese != null ? obbligatorioVisionePopupSpese.hashCode() : 0)) * 31;
        Date oraLimite = this.oraLimite;
        int hashThroughOraLimite = (hashThroughObbligatorioVisionePopupSpese + (oraLimite != null ? oraLimite.hashCode() : 0)) * 31;
        Boolean ordineLimitato = this.ordineLimitato;
        int hashThroughOrdineLimitato = (hashThroughOraLimite + (ordineLimitato != null ? ordineLimitato.hashCode() : 0)) * 31;
        Boolean ordineProssimaGiornata = this.ordineProssimaGiornata;
        int hashThroughOrdineProssimaGiornata = (hashThroughOrdineLimitato + (ordineProssimaGiornata != null ? ordineProssimaGiornata.hashCode() : 0)) * 31;
        String parametroPrezzo = this.parametroPrezzo;
        int hashThroughParametroPrezzo = (hashThroughOrdineProssimaGiornata + (parametroPrezzo != null ? parametroPrezzo.hashCode() : 0)) * 31;
        String parametroQuantita = this.parametroQuantita;
        int hashThroughParametroQuantita = (hashThroughParametroPrezzo + (parametroQuantita != null ? parametroQuantita.hashCode() : 0)) * 31;
        String parametroTempo = this.parametroTempo;
        int hashThroughParametroTempo = (hashThroughParametroQuantita + (parametroTempo != null ? parametroTempo.hashCode() : 0)) * 31;
        Boolean pattiChiari = this.pattiChiari;
        int hashThroughPattiChiari = (hashThroughParametroTempo + (pattiChiari != null ? pattiChiari.hashCode() : 0)) * 31;
        Double prezzoLimite = this.prezzoLimite;
        int hashThroughPrezzoLimite = (hashThroughPattiChiari + (prezzoLimite != null ? prezzoLimite.hashCode() : 0)) * 31;
        Double prezzoStart = this.prezzoStart;
        int hashThroughPrezzoStart = (hashThroughPrezzoLimite + (prezzoStart != null ? prezzoStart.hashCode() : 0)) * 31;
        Double prezzoStop = this.prezzoStop;
        int hashThroughPrezzoStop = (hashThroughPrezzoStart + (prezzoStop != null ? prezzoStop.hashCode() : 0)) * 31;
        ProductGovernance2 productGovernance = this.productGovernance;
        int hashThroughProductGovernance = (hashThroughPrezzoStop + (productGovernance != null ? productGovernance.hashCode() : 0)) * 31;
        String profiloRischio = this.profiloRischio;
        int hashThroughProfiloRischio = (hashThroughProductGovernance + (profiloRischio != null ? profiloRischio.hashCode() : 0)) * 31;
        Double quantitaMinima = this.quantitaMinima;
        int hashThroughQuantitaMinima = (hashThroughProfiloRischio + (quantitaMinima != null ? quantitaMinima.hashCode() : 0)) * 31;
        Double quantitaRichiesta = this.quantitaRichiesta;
        int hashThroughQuantitaRichiesta = (hashThroughQuantitaMinima + (quantitaRichiesta != null ? quantitaRichiesta.hashCode() : 0)) * 31;
        Recommendation recommendation = this.raccomandazione;
        int hashThroughRaccomandazione = (hashThroughQuantitaRichiesta + (recommendation != null ? recommendation.hashCode() : 0)) * 31;
        CurrentAccountRelation currentAccountRelation = this.rapportoCC;
        int hashThroughRapportoCC = (hashThroughRaccomandazione + (currentAccountRelation != null ? currentAccountRelation.hashCode() : 0)) * 31;
        Double saldoContoCorrente = this.saldoContoCorrente;
        int hashThroughSaldoContoCorrente = (hashThroughRapportoCC + (saldoContoCorrente != null ? saldoContoCorrente.hashCode() : 0)) * 31;
        String segnoOrdine = this.segnoOrdine;
        int hashThroughSegnoOrdine = (hashThroughSaldoContoCorrente + (segnoOrdine != null ? segnoOrdine.hashCode() : 0)) * 31;
        Long titolo = this.titolo;
        int hashThroughTitolo = (hashThroughSegnoOrdine + (titolo != null ? titolo.hashCode() : 0)) * 31;
        Boolean visualizzaSpeseVerificaOrdine = this.visualizzaSpeseVerificaOrdine;
        int hashThroughVisualizzaSpeseVerificaOrdine = (hashThroughTitolo + (visualizzaSpeseVerificaOrdine != null ? visualizzaSpeseVerificaOrdine.hashCode() : 0)) * 31;
        Date dataOrdine = this.dataOrdine;
        int hashThroughDataOrdine = (hashThroughVisualizzaSpeseVerificaOrdine + (dataOrdine != null ? dataOrdine.hashCode() : 0)) * 31;
        String priceType = this.priceType;
        int hashThroughPriceType = (hashThroughDataOrdine + (priceType != null ? priceType.hashCode() : 0)) * 31;
        Integer tipoTitolo = this.tipoTitolo;
        // The last field is added without a further * 31, which closes the fold.
        return hashThroughPriceType + (tipoTitolo != null ? tipoTitolo.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The prefix printed is "CDOrdineTrading(" rather than the class name, though every field
        // label matches its field name.
        StringBuilder builder = TextHelper.newBuilder("CDOrdineTrading(adeguatoAppropriato=");
        builder.append(this.adeguatoAppropriato);
        builder.append(", adeguatoAppropriatoStringa=");
        builder.append(this.adeguatoAppropriatoStringa);
        builder.append(", classificazioneMifid=");
        builder.append(this.classificazioneMifid);
        builder.append(", codiceIsin=");
        builder.append(this.codiceIsin);
        builder.append(", codiceRapporto=");
        builder.append(this.codiceRapporto);
        builder.append(", collocamento=");
        builder.append(this.collocamento);
        builder.append(", condizioneStop=");
        builder.append(this.condizioneStop);
        builder.append(", conflittoInteressi=");
        builder.append(this.conflittoInteressi);
        builder.append(", conflittoInteressiStringa=");
        builder.append(this.conflittoInteressiStringa);
        builder.append(", controvalorePresunto=");
        builder.append(this.controvalorePresunto);
        builder.append(", dataFinale=");
        builder.append(this.dataFinale);
        builder.append(", dataIniziale=");
        builder.append(this.dataIniziale);
        builder.append(", derogataAdeguatezzaAppropriatezza=");
        builder.append(this.derogataAdeguatezzaAppropriatezza);
        builder.append(", divisa=");
        builder.append(this.divisa);
        builder.append(", executionOnly=");
        builder.append(this.executionOnly);
        builder.append(", faseOrdine=");
        builder.append(this.faseOrdine);
        builder.append(", flagMercatoChiuso=");
        builder.append(this.flagMercatoChiuso);
        builder.append(", idOrdine=");
        builder.append(this.idOrdine);
        builder.append(", indicativoTitolo=");
        builder.append(this.indicativoTitolo);
        builder.append(", kidKiid=");
        builder.append(this.kidKiid);
        builder.append(", mercatoOrdine=");
        builder.append(this.mercatoOrdine);
        builder.append(", negoziazioneContoProprio=");
        builder.append(this.negoziazioneContoProprio);
        builder.append(", negoziazioneContoTerzi=");
        builder.append(this.negoziazioneContoTerzi);
        builder.append(", numeroOrdine=");
        builder.append(this.numeroOrdine);
        builder.append(", obbligatorioVisionePopupSpese=");
        builder.append(this.obbligatorioVisionePopupSpese);
        builder.append(", oraLimite=");
        builder.append(this.oraLimite);
        builder.append(", ordineLimitato=");
        builder.append(this.ordineLimitato);
        builder.append(", ordineProssimaGiornata=");
        builder.append(this.ordineProssimaGiornata);
        builder.append(", parametroPrezzo=");
        builder.append(this.parametroPrezzo);
        builder.append(", parametroQuantita=");
        builder.append(this.parametroQuantita);
        builder.append(", parametroTempo=");
        builder.append(this.parametroTempo);
        builder.append(", pattiChiari=");
        builder.append(this.pattiChiari);
        builder.append(", prezzoLimite=");
        builder.append(this.prezzoLimite);
        builder.append(", prezzoStart=");
        builder.append(this.prezzoStart);
        builder.append(", prezzoStop=");
        builder.append(this.prezzoStop);
        builder.append(", productGovernance=");
        builder.append(this.productGovernance);
        builder.append(", profiloRischio=");
        builder.append(this.profiloRischio);
        builder.append(", quantitaMinima=");
        builder.append(this.quantitaMinima);
        builder.append(", quantitaRichiesta=");
        builder.append(this.quantitaRichiesta);
        builder.append(", raccomandazione=");
        builder.append(this.raccomandazione);
        builder.append(", rapportoCC=");
        builder.append(this.rapportoCC);
        builder.append(", saldoContoCorrente=");
        builder.append(this.saldoContoCorrente);
        builder.append(", segnoOrdine=");
        builder.append(this.segnoOrdine);
        builder.append(", titolo=");
        builder.append(this.titolo);
        builder.append(", visualizzaSpeseVerificaOrdine=");
        builder.append(this.visualizzaSpeseVerificaOrdine);
        builder.append(", dataOrdine=");
        builder.append(this.dataOrdine);
        builder.append(", priceType=");
        builder.append(this.priceType);
        builder.append(", tipoTitolo=");
        // tipoTitolo and the closing ")" go through TextHelper.finish instead of append, as in
        // CDFinanceParameters.toString.
        return TextHelper.finish(builder, this.tipoTitolo, ")");
    }

    public TradingOrder(Boolean adeguatoAppropriato, String adeguatoAppropriatoStringa, String classificazioneMifid, String codiceIsin, Long codiceRapporto, Placement collocamento, String condizioneStop, Boolean conflittoInteressi, String conflittoInteressiStringa, Double controvalorePresunto, Date dataFinale, Date dataIniziale, String derogataAdeguatezzaAppropriatezza, String divisa, Boolean executionOnly, String faseOrdine, Boolean flagMercatoChiuso, Long idOrdine, Integer indicativoTitolo, String kidKiid, String mercatoOrdine, ProprietaryTrading negoziazioneContoProprio, ThirdPartyTrading negoziazioneContoTerzi, Long numeroOrdine, Boolean obbligatorioVisionePopupSpese, Date oraLimite, Boolean ordineLimitato, Boolean ordineProssimaGiornata, String parametroPrezzo, String parametroQuantita, String parametroTempo, Boolean pattiChiari, Double prezzoLimite, Double prezzoStart, Double prezzoStop, ProductGovernance2 productGovernance, String profiloRischio, Double quantitaMinima, Double quantitaRichiesta, Recommendation raccomandazione, CurrentAccountRelation rapportoCC, Double saldoContoCorrente, String segnoOrdine, Long titolo, Boolean visualizzaSpeseVerificaOrdine, Date dataOrdine, String priceType, Integer tipoTitolo) {
        // priceType is checked before any field is assigned, so a failing call sets nothing.
        Intrinsics.checkNotNullParameter(priceType, "priceType");
        // Every value is stored as the reference passed; apart from priceType, nothing is copied
        // or validated.
        this.adeguatoAppropriato = adeguatoAppropriato;
        this.adeguatoAppropriatoStringa = adeguatoAppropriatoStringa;
        this.classificazioneMifid = classificazioneMifid;
        this.codiceIsin = codiceIsin;
        this.codiceRapporto = codiceRapporto;
        this.collocamento = collocamento;
        this.condizioneStop = condizioneStop;
        this.conflittoInteressi = conflittoInteressi;
        this.conflittoInteressiStringa = conflittoInteressiStringa;
        this.controvalorePresunto = controvalorePresunto;
        this.dataFinale = dataFinale;
        this.dataIniziale = dataIniziale;
        this.derogataAdeguatezzaAppropriatezza = derogataAdeguatezzaAppropriatezza;
        this.divisa = divisa;
        this.executionOnly = executionOnly;
        this.faseOrdine = faseOrdine;
        this.flagMercatoChiuso = flagMercatoChiuso;
        this.idOrdine = idOrdine;
        this.indicativoTitolo = indicativoTitolo;
        this.kidKiid = kidKiid;
        this.mercatoOrdine = mercatoOrdine;
        this.negoziazioneContoProprio = negoziazioneContoProprio;
        this.negoziazioneContoTerzi = negoziazioneContoTerzi;
        this.numeroOrdine = numeroOrdine;
        this.obbligatorioVisionePopupSpese = obbligatorioVisionePopupSpese;
        this.oraLimite = oraLimite;
        this.ordineLimitato = ordineLimitato;
        this.ordineProssimaGiornata = ordineProssimaGiornata;
        this.parametroPrezzo = parametroPrezzo;
        this.parametroQuantita = parametroQuantita;
        this.parametroTempo = parametroTempo;
        this.pattiChiari = pattiChiari;
        this.prezzoLimite = prezzoLimite;
        this.prezzoStart = prezzoStart;
        this.prezzoStop = prezzoStop;
        this.productGovernance = productGovernance;
        this.profiloRischio = profiloRischio;
        this.quantitaMinima = quantitaMinima;
        this.quantitaRichiesta = quantitaRichiesta;
        this.raccomandazione = raccomandazione;
        this.rapportoCC = rapportoCC;
        this.saldoContoCorrente = saldoContoCorrente;
        this.segnoOrdine = segnoOrdine;
        this.titolo = titolo;
        this.visualizzaSpeseVerificaOrdine = visualizzaSpeseVerificaOrdine;
        // dataOrdine is final, so this assignment and the constructors that delegate here are the
        // only places it is set.
        this.dataOrdine = dataOrdine;
        this.priceType = priceType;
        this.tipoTitolo = tipoTitolo;
    }

    // A set mask bit replaces the matching argument with its default: null, or "N" for priceType.
    public TradingOrder(Boolean adeguatoAppropriato, String adeguatoAppropriatoStringa, String classificazioneMifid, String codiceIsin, Long codiceRapporto, Placement collocamento, String condizioneStop, Boolean conflittoInteressi, String conflittoInteressiStringa, Double controvalorePresunto, Date dataFinale, Date dataIniziale, String derogataAdeguatezzaAppropriatezza, String divisa, Boolean executionOnly, String faseOrdine, Boolean flagMercatoChiuso, Long idOrdine, Integer indicativoTitolo, String kidKiid, String mercatoOrdine, ProprietaryTrading negoziazioneContoProprio, ThirdPartyTrading negoziazioneContoTerzi, Long numeroOrdine, Boolean obbligatorioVisionePopupSpese, Date oraLimite, Boolean ordineLimitato, Boolean ordineProssimaGiornata, String parametroPrezzo, String parametroQuantita, String parametroTempo, Boolean pattiChiari, Double prezzoLimite, Double prezzoStart, Double prezzoStop, ProductGovernance2 productGovernance, String profiloRischio, Double quantitaMinima, Double quantitaRichiesta, Recommendation raccomandazione, CurrentAccountRelation rapportoCC, Double saldoContoCorrente, String segnoOrdine, Long titolo, Boolean visualizzaSpeseVerificaOrdine, Date dataOrdine, String priceType, Integer tipoTitolo, int firstMask, int secondMask) {
        // Resolves each value first, then delegates to the main constructor, using the same bit
        // order as copy$default. With firstMask 0 and secondMask 16384, every argument is kept
        // except priceType, which becomes "N", so a null priceType may be passed that way. If
        // value 16384 is clear and priceType is null, the main constructor fails.
        this((firstMask & 1) != 0 ? null : adeguatoAppropriato, (firstMask & 2) != 0 ? null : adeguatoAppropriatoStringa, (firstMask & 4) != 0 ? null : classificazioneMifid, (firstMask & 8) != 0 ? null : codiceIsin, (firstMask & 16) != 0 ? null : codiceRapporto, (firstMask & 32) != 0 ? null : collocamento, (firstMask & 64) != 0 ? null : condizioneStop, (firstMask & 128) != 0 ? null : conflittoInteressi, (firstMask & 256) != 0 ? null : conflittoInteressiStringa, (firstMask & 512) != 0 ? null : controvalorePresunto, (firstMask & 1024) != 0 ? null : dataFinale, (firstMask & 2048) != 0 ? null : dataIniziale, (firstMask & 4096) != 0 ? null : derogataAdeguatezzaAppropriatezza, (firstMask & 8192) != 0 ? null : divisa, (firstMask & 16384) != 0 ? null : executionOnly, (firstMask & 32768) != 0 ? null : faseOrdine, (firstMask & 65536) != 0 ? null : flagMercatoChiuso, (firstMask & 131072) != 0 ? null : idOrdine, (firstMask & 262144) != 0 ? null : indicativoTitolo, (firstMask & 524288) != 0 ? null : kidKiid, (firstMask & 1048576) != 0 ? null : mercatoOrdine, (firstMask & 2097152) != 0 ? null : negoziazioneContoProprio, (firstMask & 4194304) != 0 ? null : negoziazioneContoTerzi, (firstMask & 8388608) != 0 ? null : numeroOrdine, (firstMask & 16777216) != 0 ? null : obbligatorioVisionePopupSpese, (firstMask & 33554432) != 0 ? null : oraLimite, (firstMask & 67108864) != 0 ? null : ordineLimitato, (firstMask & 134217728) != 0 ? null : ordineProssimaGiornata, (firstMask & 268435456) != 0 ? null : parametroPrezzo, (firstMask & 536870912) != 0 ? null : parametroQuantita, (firstMask & 1073741824) != 0 ? null : parametroTempo, (firstMask & Integer.MIN_VALUE) != 0 ? null : pattiChiari, (secondMask & 1) != 0 ? null : prezzoLimite, (secondMask & 2) != 0 ? null : prezzoStart, (secondMask & 4) != 0 ? null : prezzoStop, (secondMask & 8) != 0 ? null : productGovernance, (secondMask & 16) != 0 ? null : profiloRischio, (secondMask & 32) != 0 ? null : quantitaMinima, (secondMask & 64) != 0 ? null : quantitaRichiesta, (secondMask & 128) != 0 ? null : raccomandazione, (secondMask & 256) != 0 ? null : rapportoCC, (secondMask & 512) != 0 ? null : saldoContoCorrente, (secondMask & 1024) != 0 ? null : segnoOrdine, (secondMask & 2048) != 0 ? null : titolo, (secondMask & 4096) != 0 ? null : visualizzaSpeseVerificaOrdine, (secondMask & 8192) != 0 ? null : dataOrdine, (secondMask & 16384) != 0 ? "N" : priceType, (secondMask & 32768) != 0 ? null : tipoTitolo);
        int tipoTitoloDefaultBit = secondMask & 32768;
    }

    /** A copy of this order, each field as it is now (the draft edited apart from the order). */
    public TradingOrder copy() {
        // Goes through the main constructor, so the priceType check runs again and fails if the
        // field was set to null directly. The copy is shallow: nested objects and Date instances
        // are shared, so changing a Date through the copy also changes the original's. Every field
        // keeps its current value, whereas copy$default can replace any of them.
        return new TradingOrder(adeguatoAppropriato, adeguatoAppropriatoStringa, classificazioneMifid, codiceIsin, codiceRapporto,
                collocamento, condizioneStop, conflittoInteressi, conflittoInteressiStringa, controvalorePresunto, dataFinale,
                dataIniziale, derogataAdeguatezzaAppropriatezza, divisa, executionOnly, faseOrdine, flagMercatoChiuso, idOrdine,
                indicativoTitolo, kidKiid, mercatoOrdine, negoziazioneContoProprio, negoziazioneContoTerzi, numeroOrdine,
                obbligatorioVisionePopupSpese, oraLimite, ordineLimitato, ordineProssimaGiornata, parametroPrezzo, parametroQuantita,
                parametroTempo, pattiChiari, prezzoLimite, prezzoStart, prezzoStop, productGovernance, profiloRischio, quantitaMinima,
                quantitaRichiesta, raccomandazione, rapportoCC, saldoContoCorrente, segnoOrdine, titolo, visualizzaSpeseVerificaOrdine,
                dataOrdine, priceType, tipoTitolo);
    }
}
