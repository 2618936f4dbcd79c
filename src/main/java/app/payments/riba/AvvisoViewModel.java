/*
 * Holds one payment notice as eight nullable, final fields set once by the constructor, with
 * value-based equals, hashCode and toString so instances can be compared and kept in hash-based
 * collections such as the set in ControlloRequest2. All three methods walk the fields in
 * constructor order, not declaration order.
 */
package app.payments.riba;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AvvisoViewModel {
    public final Date dataScadenza;
    public final String creditore;
    public final String motivazionePagamento;
    public final Double importo;
    public final String codiceFiscale;
    public final Long numeroOperazione;
    public final Integer numeroAvviso;
    public final String numeroRicevuta;

    /**
     * Yields an instance with every field null; equals treats two such instances as equal and
     * hashCode returns 0 for them.
     */
    public AvvisoViewModel() {
        this(null, null, null, null, null, null, null, null);
    }

    public AvvisoViewModel(Date dataScadenza, Integer numeroAvviso, String numeroRicevuta, String creditore, String motivazionePagamento, Double importo, String codiceFiscale, Long numeroOperazione) {
        this.dataScadenza = dataScadenza;
        this.numeroAvviso = numeroAvviso;
        this.numeroRicevuta = numeroRicevuta;
        this.creditore = creditore;
        this.motivazionePagamento = motivazionePagamento;
        this.importo = importo;
        this.codiceFiscale = codiceFiscale;
        this.numeroOperazione = numeroOperazione;
    }

    /**
     * Fields are compared with Intrinsics.areEqual, which is true when both sides are null and
     * otherwise calls equals on the left value; so importo follows Double.equals, where NaN equals
     * NaN but 0.0 differs from -0.0, and dataScadenza is compared by its millisecond time.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AvvisoViewModel) {
                AvvisoViewModel that = (AvvisoViewModel) other;
                if (Intrinsics.areEqual(this.dataScadenza, that.dataScadenza) && Intrinsics.areEqual(this.numeroAvviso, that.numeroAvviso) && Intrinsics.areEqual(this.numeroRicevuta, that.numeroRicevuta) && Intrinsics.areEqual(this.creditore, that.creditore) && Intrinsics.areEqual(this.motivazionePagamento, that.motivazionePagamento) && Intrinsics.areEqual(this.importo, that.importo) && Intrinsics.areEqual(this.codiceFiscale, that.codiceFiscale) && Intrinsics.areEqual(this.numeroOperazione, that.numeroOperazione)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Each step adds a field's hash, or 0 for null, and then multiplies by 31, so the first field
     * ends up weighted by 31^7; with only numeroOperazione set to 5L the result is 5. Because
     * dataScadenza is a Date whose time can be changed, changing it after the instance is stored
     * in a HashSet changes this value.
     */
    public int hashCode() {
        Date dataScadenza = this.dataScadenza;
        int emptyHash = 0;
        int hash = (dataScadenza != null ? dataScadenza.hashCode() : 0) * 31;
        Integer numeroAvviso = this.numeroAvviso;
        int hash2 = (hash + (numeroAvviso != null ? numeroAvviso.hashCode() : 0)) * 31;
        String numeroRicevuta = this.numeroRicevuta;
        int hash3 = (hash2 + (numeroRicevuta != null ? numeroRicevuta.hashCode() : 0)) * 31;
        String creditore = this.creditore;
        int hash4 = (hash3 + (creditore != null ? creditore.hashCode() : 0)) * 31;
        String motivazionePagamento = this.motivazionePagamento;
        int hash5 = (hash4 + (motivazionePagamento != null ? motivazionePagamento.hashCode() : 0)) * 31;
        Double importo = this.importo;
        int hash6 = (hash5 + (importo != null ? importo.hashCode() : 0)) * 31;
        String codiceFiscale = this.codiceFiscale;
        int hash7 = (hash6 + (codiceFiscale != null ? codiceFiscale.hashCode() : 0)) * 31;
        Long numeroOperazione = this.numeroOperazione;
        return hash7 + (numeroOperazione != null ? numeroOperazione.hashCode() : emptyHash);
    }

    /**
     * Fields are appended in the same order as in equals; the last field and the closing
     * parenthesis go through TextHelper.finishWithLong.
     */
    public String toString() {
        StringBuilder sb = TextHelper.startBuilder("CDAvvisoViewModel(dataScadenza=");
        sb.append(this.dataScadenza);
        sb.append(", numeroAvviso=");
        sb.append(this.numeroAvviso);
        sb.append(", numeroRicevuta=");
        sb.append(this.numeroRicevuta);
        sb.append(", creditore=");
        sb.append(this.creditore);
        sb.append(", motivazionePagamento=");
        sb.append(this.motivazionePagamento);
        sb.append(", importo=");
        sb.append(this.importo);
        sb.append(", codiceFiscale=");
        sb.append(this.codiceFiscale);
        sb.append(", numeroOperazione=");
        return TextHelper.finishWithLong(sb, this.numeroOperazione, ")");
    }
}
