/*
 * Holds one evidence row as twelve final, nullable fields: two Integers, seven Strings, one Double
 * amount and two Dates. Values enter only through the constructors. The twelve-argument
 * constructor assigns them directly. The mask variant nulls chosen arguments first. The
 * no-argument one yields a row whose fields are all null. equals, hashCode and toString each walk
 * the same twelve fields in constructor order, so adding a field means changing both full
 * constructors and all three methods.
 */
package app.credit.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class EvidenceRow
{

    /**
     * numero and tipo are boxed Integers, so a missing value stays null instead of becoming 0;
     * callers that unbox them must check for null first.
     */
    public final Integer numero, tipo;

    /**
     * The declaration order here is not the one the rest of the class uses; the constructors,
     * equals, hashCode and toString all follow the parameter order numero, tipo,
     * descrizioneEvidenza, importo, causale, and so on.
     */
    public final String causale, descrizioneEvidenza, descrizioneProvenienza, provenienza, descrizioneCausale, motivazione, oraScadenzaPartitaIndisponibile;

    /**
     * importo is compared with Double.equals, so amounts must match bit for bit: NaN equals NaN,
     * 0.0 differs from -0.0, and 0.1 + 0.2 differs from 0.3.
     */
    public final Double importo;

    /**
     * The constructor keeps the caller's Date objects as given, so changing such a Date afterwards
     * changes this row's equals and hashCode results; a row used as a map key must keep its dates
     * unchanged.
     */
    public final Date dataAccensione, dataScadenza;

    /**
     * 4095 is 0xFFF, all twelve low bits set, so the mask constructor nulls every argument and
     * each field ends up null.
     */
    public EvidenceRow()
    {
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
    }

    /**
     * Arguments are positional, and several neighbouring ones are Strings, so swapping two
     * compiles without error and stores values in the wrong fields; no argument is checked, and
     * null is accepted everywhere.
     */
    public EvidenceRow(final Integer numero, final Integer tipo, final String descrizioneEvidenza, final Double importo, final String causale, final String descrizioneCausale, final String provenienza, final String descrizioneProvenienza, final Date dataAccensione, final Date dataScadenza, final String oraScadenzaPartitaIndisponibile, final String motivazione)
    {
        this.numero = numero;
        this.tipo = tipo;
        this.descrizioneEvidenza = descrizioneEvidenza;
        this.importo = importo;
        this.causale = causale;
        this.descrizioneCausale = descrizioneCausale;
        this.provenienza = provenienza;
        this.descrizioneProvenienza = descrizioneProvenienza;
        this.dataAccensione = dataAccensione;
        this.dataScadenza = dataScadenza;
        this.oraScadenzaPartitaIndisponibile = oraScadenzaPartitaIndisponibile;
        this.motivazione = motivazione;
    }

    /**
     * Bit k of mask (value 1 << k) belongs to the (k+1)th parameter: 0x1 is numero, 0x8 is
     * importo, 0x800 is motivazione. Example: mask 0x18 = 0x8 | 0x10 gives a row with importo and
     * causale null and the other ten arguments kept, while mask 0 keeps all twelve.
     */
    public EvidenceRow(final Integer numero, final Integer tipo, final String descrizioneEvidenza, final Double importo, final String causale, final String descrizioneCausale, final String provenienza, final String descrizioneProvenienza, final Date dataAccensione, final Date dataScadenza, final String oraScadenzaPartitaIndisponibile, final String motivazione, final int mask)
    {
        // a set bit in mask replaces the matching argument with null; every other argument is passed on
        this((mask & 1) != 0 ? null : numero, (mask & 2) != 0 ? null : tipo, (mask & 4) != 0 ? null : descrizioneEvidenza, (mask & 8) != 0 ? null : importo, (mask & 0x10) != 0 ? null : causale, (mask & 0x20) == 0 ? descrizioneCausale : null, (mask & 0x40) != 0 ? null : provenienza, (mask & 0x80) != 0 ? null : descrizioneProvenienza, (mask & 0x100) != 0 ? null : dataAccensione, (mask & 0x200) != 0 ? null : dataScadenza, (mask & 0x400) != 0 ? null : oraScadenzaPartitaIndisponibile, (mask & 0x800) != 0 ? null : motivazione);
        int tipoBit = mask & 2;
        int descrizioneEvidenzaBit = mask & 4;
        int causaleBit = mask & 0x10;
        int provenienzaBit = mask & 0x40;
        int descrizioneProvenienzaBit = mask & 0x80;
        int dataAccensioneBit = mask & 0x100;
        int dataScadenzaBit = mask & 0x200;
        int oraScadenzaBit = mask & 0x400;
        int motivazioneBit = mask & 0x800;
    }

    /**
     * Rows are equal only if the other object is an EvidenceRow and all twelve fields match
     * pairwise; Intrinsics.areEqual counts two nulls as equal and a null against a value as
     * different. Because the class is final, the instanceof test cannot let a subclass make
     * equality asymmetric.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if ( !(o instanceof EvidenceRow) ) return false;
        final EvidenceRow other = (EvidenceRow) o;
        if ( ! Intrinsics.areEqual(this.numero, other.numero) ) return false;
        if ( ! Intrinsics.areEqual(this.tipo, other.tipo) ) return false;
        if ( ! Intrinsics.areEqual(this.descrizioneEvidenza, other.descrizioneEvidenza) ) return false;
        // the Object overload keeps Double.equals semantics
        if ( ! Intrinsics.areEqual((Object) this.importo, other.importo) ) return false;
        if ( ! Intrinsics.areEqual(this.causale, other.causale) ) return false;
        if ( ! Intrinsics.areEqual(this.descrizioneCausale, other.descrizioneCausale) ) return false;
        if ( ! Intrinsics.areEqual(this.provenienza, other.provenienza) ) return false;
        if ( ! Intrinsics.areEqual(this.descrizioneProvenienza, other.descrizioneProvenienza) ) return false;
        if ( ! Intrinsics.areEqual(this.dataAccensione, other.dataAccensione) ) return false;
        if ( ! Intrinsics.areEqual(this.dataScadenza, other.dataScadenza) ) return false;
        if ( ! Intrinsics.areEqual(this.oraScadenzaPartitaIndisponibile, other.oraScadenzaPartitaIndisponibile) ) return false;
        if ( ! Intrinsics.areEqual(this.motivazione, other.motivazione) ) return false;
        return true;
    }

    /**
     * Folds the twelve fields in the same order as equals as hc = 31 * hc + fieldHash, with null
     * adding 0, so equal rows always hash alike. Example: a row with only numero = 1 starts at 1
     * and is then multiplied by 31 eleven more times, with int overflow simply wrapping.
     */
    @Override
    public int hashCode()
    {
        int hc = 0;
        hc = ( 31 * hc ) + ( this.numero != null ? this.numero.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.tipo != null ? this.tipo.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.descrizioneEvidenza != null ? this.descrizioneEvidenza.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.importo != null ? this.importo.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.causale != null ? this.causale.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.descrizioneCausale != null ? this.descrizioneCausale.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.provenienza != null ? this.provenienza.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.descrizioneProvenienza != null ? this.descrizioneProvenienza.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.dataAccensione != null ? this.dataAccensione.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.dataScadenza != null ? this.dataScadenza.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.oraScadenzaPartitaIndisponibile != null ? this.oraScadenzaPartitaIndisponibile.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.motivazione != null ? this.motivazione.hashCode() : 0 );
        return hc;
    }

    /**
     * Produces text such as CDTabellaEvidenze(numero=1, tipo=null, ...), with the label
     * CDTabellaEvidenze rather than the class name; null fields print as "null", and dates print
     * through Date.toString.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("CDTabellaEvidenze(numero=");
        sb.append(this.numero);
        sb.append(", tipo=");
        sb.append(this.tipo);
        sb.append(", descrizioneEvidenza=");
        sb.append(this.descrizioneEvidenza);
        sb.append(", importo=");
        sb.append(this.importo);
        sb.append(", causale=");
        sb.append(this.causale);
        sb.append(", descrizioneCausale=");
        sb.append(this.descrizioneCausale);
        sb.append(", provenienza=");
        sb.append(this.provenienza);
        sb.append(", descrizioneProvenienza=");
        sb.append(this.descrizioneProvenienza);
        sb.append(", dataAccensione=");
        sb.append(this.dataAccensione);
        sb.append(", dataScadenza=");
        sb.append(this.dataScadenza);
        sb.append(", oraScadenzaPartitaIndisponibile=");
        sb.append(this.oraScadenzaPartitaIndisponibile);
        sb.append(", motivazione=");
        sb.append(this.motivazione);
        sb.append(")");
        return sb.toString();
    }

}
