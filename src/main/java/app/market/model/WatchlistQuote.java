/*
 * Represents one watchlist quotation: identity strings codice, codiceMercato and desc, price
 * figures as Double, the trend as Integer, and two OffsetDateTime stamps. The constructor hands
 * the three identity strings to TextHelper.checkParametersNotNull before storing all seventeen
 * arguments unchanged. equals and hashCode both cover every field in declaration order. As a
 * result, a quote whose ultimoPrezzo changes is a different value rather than an update of the
 * same one, and it will usually land in a different hash bucket.
 */
package app.market.model;

import common.util.text.helper.TextHelper;
import java.time.OffsetDateTime;

public final class WatchlistQuote {
    public final String codice;
    public final String codiceMercato;
    public final String desc;
    public final Integer trend;
    public final Double varPerc;
    public final Double valoreMax;
    public final Double valoreMin;
    public final Double apertura;
    public final Double chiusura;
    public final Double ultimoPrezzo;
    public final OffsetDateTime oraUltimoPrezzo;
    public final String codiceIsin;
    public final Double miglioreDenaro;
    public final Double miglioreLettera;
    public final Double prezzoRiferim;
    public final Double fixing;
    public final OffsetDateTime fixingDate;

    public WatchlistQuote(String codice, String codiceMercato, String desc, Integer trend, Double varPerc, Double valoreMax, Double valoreMin, Double apertura, Double chiusura, Double ultimoPrezzo, OffsetDateTime oraUltimoPrezzo, String codiceIsin, Double miglioreDenaro, Double miglioreLettera, Double prezzoRiferim, Double fixing, OffsetDateTime fixingDate) {
        // Only these three arguments go to the check, each paired with its parameter name; the
        // other fourteen may be null and are stored without any test.
        TextHelper.checkParametersNotNull(codice, "codice", codiceMercato, "codiceMercato", desc, "desc");
        this.codice = codice;
        this.codiceMercato = codiceMercato;
        this.desc = desc;
        this.trend = trend;
        this.varPerc = varPerc;
        this.valoreMax = valoreMax;
        this.valoreMin = valoreMin;
        this.apertura = apertura;
        this.chiusura = chiusura;
        this.ultimoPrezzo = ultimoPrezzo;
        this.oraUltimoPrezzo = oraUltimoPrezzo;
        this.codiceIsin = codiceIsin;
        this.miglioreDenaro = miglioreDenaro;
        this.miglioreLettera = miglioreLettera;
        this.prezzoRiferim = prezzoRiferim;
        this.fixing = fixing;
        this.fixingDate = fixingDate;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise only another WatchlistQuote can match,
        // and instanceof also turns away null.
        if (this != obj) {
            if (obj instanceof WatchlistQuote) {
                WatchlistQuote watchlistQuote = (WatchlistQuote) obj;
                // Fields are compared with Intrinsics.areEqual, which is true for two nulls or
                // when equals accepts the pair. For the OffsetDateTime fields both the local
                // date-time and the offset must match, so the same instant written with different
                // offsets is not equal. Double fields follow Double.equals, so NaN prices match
                // each other.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.codice, watchlistQuote.codice) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceMercato, watchlistQuote.codiceMercato) && kotlin.jvm.internal.Intrinsics.areEqual(this.desc, watchlistQuote.desc) && kotlin.jvm.internal.Intrinsics.areEqual(this.trend, watchlistQuote.trend) && kotlin.jvm.internal.Intrinsics.areEqual(this.varPerc, watchlistQuote.varPerc) && kotlin.jvm.internal.Intrinsics.areEqual(this.valoreMax, watchlistQuote.valoreMax) && kotlin.jvm.internal.Intrinsics.areEqual(this.valoreMin, watchlistQuote.valoreMin) && kotlin.jvm.internal.Intrinsics.areEqual(this.apertura, watchlistQuote.apertura) && kotlin.jvm.internal.Intrinsics.areEqual(this.chiusura, watchlistQuote.chiusura) && kotlin.jvm.internal.Intrinsics.areEqual(this.ultimoPrezzo, watchlistQuote.ultimoPrezzo) && kotlin.jvm.internal.Intrinsics.areEqual(this.oraUltimoPrezzo, watchlistQuote.oraUltimoPrezzo) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceIsin, watchlistQuote.codiceIsin) && kotlin.jvm.internal.Intrinsics.areEqual(this.miglioreDenaro, watchlistQuote.miglioreDenaro) && kotlin.jvm.internal.Intrinsics.areEqual(this.miglioreLettera, watchlistQuote.miglioreLettera) && kotlin.jvm.internal.Intrinsics.areEqual(this.prezzoRiferim, watchlistQuote.prezzoRiferim) && kotlin.jvm.internal.Intrinsics.areEqual(this.fixing, watchlistQuote.fixing) && kotlin.jvm.internal.Intrinsics.areEqual(this.fixingDate, watchlistQuote.fixingDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String codice = this.codice;
        int i = 0;
        // The usual 31-based polynomial over the seventeen fields in declaration order, with nulls
        // counting as 0 and overflow wrapping. A field left out here but compared in equals still
        // keeps equal objects hashing alike. A field added here that equals ignores would break
        // that rule.
        int hashCode = (((((codice != null ? codice.hashCode() : 0) * 31) + (this.codiceMercato != null ? this.codiceMercato.hashCode() : 0)) * 31) + (this.desc != null ? this.desc.hashCode() : 0)) * 31;
        Integer trend = this.trend;
        // Worked example: with only trend set to 1 and all other fields null, the earlier terms
        // are 0. trend is then multiplied by 31 once for each of the thirteen fields after it,
        // giving 31^13 wrapped to int.
        int hashCode2 = (((hashCode + (trend != null ? trend.hashCode() : 0)) * 31) + (this.varPerc != null ? this.varPerc.hashCode() : 0)) * 31;
        Double valoreMax = this.valoreMax;
        int hashCode3 = (((hashCode2 + (valoreMax != null ? valoreMax.hashCode() : 0)) * 31) + (this.valoreMin != null ? this.valoreMin.hashCode() : 0)) * 31;
        Double apertura = this.apertura;
        int hashCode4 = (((((hashCode3 + (apertura != null ? apertura.hashCode() : 0)) * 31) + (this.chiusura != null ? this.chiusura.hashCode() : 0)) * 31) + (this.ultimoPrezzo != null ? this.ultimoPrezzo.hashCode() : 0)) * 31;
        OffsetDateTime oraUltimoPrezzo = this.oraUltimoPrezzo;
        int hashCode5 = (((hashCode4 + (oraUltimoPrezzo != null ? oraUltimoPrezzo.hashCode() : 0)) * 31) + (this.codiceIsin != null ? this.codiceIsin.hashCode() : 0)) * 31;
        Double miglioreDenaro = this.miglioreDenaro;
        int hashCode6 = (((hashCode5 + (miglioreDenaro != null ? miglioreDenaro.hashCode() : 0)) * 31) + (this.miglioreLettera != null ? this.miglioreLettera.hashCode() : 0)) * 31;
        Double prezzoRiferim = this.prezzoRiferim;
        int hashCode7 = (hashCode6 + (prezzoRiferim != null ? prezzoRiferim.hashCode() : 0)) * 31;
        Double fixing = this.fixing;
        int hashCode8 = (hashCode7 + (fixing != null ? fixing.hashCode() : 0)) * 31;
        OffsetDateTime fixingDate = this.fixingDate;
        // fixingDate is the last term, so it is added without a further multiply by 31, and a null
        // fixingDate leaves the sum unchanged.
        if (fixingDate != null) {
            i = fixingDate.hashCode();
        }
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        // The prefix CDWatchlistQuotazione differs from the class name. The fields follow in
        // declaration order under their own names, and a null field prints as null.
        StringBuilder builder = TextHelper.newBuilder("CDWatchlistQuotazione(codice=");
        builder.append(this.codice);
        builder.append(", codiceMercato=");
        builder.append(this.codiceMercato);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", trend=");
        builder.append(this.trend);
        builder.append(", varPerc=");
        builder.append(this.varPerc);
        builder.append(", valoreMax=");
        builder.append(this.valoreMax);
        builder.append(", valoreMin=");
        builder.append(this.valoreMin);
        builder.append(", apertura=");
        builder.append(this.apertura);
        builder.append(", chiusura=");
        builder.append(this.chiusura);
        builder.append(", ultimoPrezzo=");
        builder.append(this.ultimoPrezzo);
        builder.append(", oraUltimoPrezzo=");
        builder.append(this.oraUltimoPrezzo);
        builder.append(", codiceIsin=");
        builder.append(this.codiceIsin);
        builder.append(", miglioreDenaro=");
        builder.append(this.miglioreDenaro);
        builder.append(", miglioreLettera=");
        builder.append(this.miglioreLettera);
        builder.append(", prezzoRiferim=");
        builder.append(this.prezzoRiferim);
        builder.append(", fixing=");
        builder.append(this.fixing);
        builder.append(", fixingDate=");
        // The fixingDate value and the closing parenthesis go through TextHelper.finishWithObject,
        // whose result becomes the returned text.
        return TextHelper.finishWithObject(builder, this.fixingDate, ")");
    }
}
