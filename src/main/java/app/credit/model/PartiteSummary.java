/*
 * Holds twenty-five Double figures as final, nullable fields, with value equality, hashing and
 * text over all of them. The no-argument constructor builds an instance whose figures are all
 * null. The full constructor takes the figures positionally, in the same order as the field
 * declaration. equals, hashCode and toString each visit the fields in that same order, so a new
 * field must be added to the declaration, both constructors and all three methods at matching
 * positions, or equal objects may hash differently.
 */
package app.credit.model;

import kotlin.jvm.internal.Intrinsics;

public final class PartiteSummary
{

    /**
     * Every field is a boxed Double, so a missing figure is null rather than 0.0. Code that does
     * arithmetic on these must check for null before unboxing, or it throws NullPointerException.
     */
    public final Double debordoCassa, debordoLDA, debordoSBF, deltaFido, debordoAnticipoFatture, totaleMovimentiGra, totaleMovimentiSospesi, partitePrenotateAvere, importoAssegniVersati, partiteAvvisateEffetti, partiteIlliquide, partiteIndisponibili, fidoAssegniLDA, limiteFidoSBF,
            fidoCassa, fidoTemporaneoCassa, fidoSconfinoCassa, fidoCastellettoSBF, fidoSconfinoSBF, fidoSconfinoLDA, partitePrenotateDare,
            partiteInformativeDare, fidoAnticipoFatture, fidoSconfinoAnticipoFatture, fidoUtilizzato;

    public PartiteSummary()
    {
        // Passes exactly twenty-five nulls, one per parameter; if the full constructor gains or
        // loses a parameter, this list must change to match.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * All twenty-five parameters share the type Double, so the compiler cannot catch two arguments
     * given in the wrong order; the values are simply stored in the wrong fields. No argument is
     * checked, and any may be null.
     */
    public PartiteSummary(final Double debordoCassa, final Double debordoLDA, final Double debordoSBF, final Double deltaFido, final Double debordoAnticipoFatture, final Double totaleMovimentiGra, final Double totaleMovimentiSospesi, final Double partitePrenotateAvere, final Double importoAssegniVersati, final Double partiteAvvisateEffetti, final Double partiteIlliquide, final Double partiteIndisponibili, final Double fidoAssegniLDA, final Double limiteFidoSBF, final Double fidoCassa, final Double fidoTemporaneoCassa, final Double fidoSconfinoCassa, final Double fidoCastellettoSBF, final Double fidoSconfinoSBF, final Double fidoSconfinoLDA, final Double partitePrenotateDare, final Double partiteInformativeDare, final Double fidoAnticipoFatture, final Double fidoSconfinoAnticipoFatture, final Double fidoUtilizzato)
    {
        // Each parameter is stored as is, so the object holds exactly the figures the caller
        // supplied, with no rounding or defaulting.
        this.debordoCassa = debordoCassa;
        this.debordoLDA = debordoLDA;
        this.debordoSBF = debordoSBF;
        this.deltaFido = deltaFido;
        this.debordoAnticipoFatture = debordoAnticipoFatture;
        this.totaleMovimentiGra = totaleMovimentiGra;
        this.totaleMovimentiSospesi = totaleMovimentiSospesi;
        this.partitePrenotateAvere = partitePrenotateAvere;
        this.importoAssegniVersati = importoAssegniVersati;
        this.partiteAvvisateEffetti = partiteAvvisateEffetti;
        this.partiteIlliquide = partiteIlliquide;
        this.partiteIndisponibili = partiteIndisponibili;
        this.fidoAssegniLDA = fidoAssegniLDA;
        this.limiteFidoSBF = limiteFidoSBF;
        this.fidoCassa = fidoCassa;
        this.fidoTemporaneoCassa = fidoTemporaneoCassa;
        this.fidoSconfinoCassa = fidoSconfinoCassa;
        this.fidoCastellettoSBF = fidoCastellettoSBF;
        this.fidoSconfinoSBF = fidoSconfinoSBF;
        this.fidoSconfinoLDA = fidoSconfinoLDA;
        this.partitePrenotateDare = partitePrenotateDare;
        this.partiteInformativeDare = partiteInformativeDare;
        this.fidoAnticipoFatture = fidoAnticipoFatture;
        this.fidoSconfinoAnticipoFatture = fidoSconfinoAnticipoFatture;
        this.fidoUtilizzato = fidoUtilizzato;
    }

    /**
     * Two summaries are equal only when all twenty-five figures match pairwise under
     * Double.equals. Matching goes by exact bit pattern, so NaN equals NaN, 0.0 differs from -0.0,
     * and a figure computed as 0.1 + 0.2 differs from one stored as 0.3.
     */
    @Override
    public boolean equals(final Object o)
    {
        // The identity check skips the twenty-five comparisons when an object is compared with
        // itself.
        if (this == o) return true;
        // instanceof also rejects null, and since the class is final, no subclass can make
        // equality asymmetric.
        if ( !(o instanceof PartiteSummary) ) return false;
        final PartiteSummary other = (PartiteSummary) o;
        // the Object overload keeps Double.equals semantics
        if ( ! Intrinsics.areEqual((Object) this.debordoCassa, other.debordoCassa) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.debordoLDA, other.debordoLDA) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.debordoSBF, other.debordoSBF) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.deltaFido, other.deltaFido) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.debordoAnticipoFatture, other.debordoAnticipoFatture) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.totaleMovimentiGra, other.totaleMovimentiGra) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.totaleMovimentiSospesi, other.totaleMovimentiSospesi) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.partitePrenotateAvere, other.partitePrenotateAvere) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.importoAssegniVersati, other.importoAssegniVersati) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.partiteAvvisateEffetti, other.partiteAvvisateEffetti) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.partiteIlliquide, other.partiteIlliquide) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.partiteIndisponibili, other.partiteIndisponibili) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoAssegniLDA, other.fidoAssegniLDA) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.limiteFidoSBF, other.limiteFidoSBF) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoCassa, other.fidoCassa) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoTemporaneoCassa, other.fidoTemporaneoCassa) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoSconfinoCassa, other.fidoSconfinoCassa) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoCastellettoSBF, other.fidoCastellettoSBF) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoSconfinoSBF, other.fidoSconfinoSBF) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoSconfinoLDA, other.fidoSconfinoLDA) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.partitePrenotateDare, other.partitePrenotateDare) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.partiteInformativeDare, other.partiteInformativeDare) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoAnticipoFatture, other.fidoAnticipoFatture) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoSconfinoAnticipoFatture, other.fidoSconfinoAnticipoFatture) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.fidoUtilizzato, other.fidoUtilizzato) ) return false;
        // Reached only when every one of the twenty-five pairs matched; the first mismatch returns
        // false without checking the rest.
        return true;
    }

    /**
     * Folds the fields as hc = 31 * hc + Double.hashCode, with null adding 0, in the same order as
     * equals, so equal summaries always hash alike. Example: if only fidoUtilizzato is set, to
     * 1.0, the first twenty-four steps leave hc at 0, and the last step adds Double.hashCode(1.0)
     * = 1072693248, which becomes the result.
     */
    @Override
    public int hashCode()
    {
        int hc = 0;
        hc = ( 31 * hc ) + ( this.debordoCassa != null ? this.debordoCassa.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.debordoLDA != null ? this.debordoLDA.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.debordoSBF != null ? this.debordoSBF.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.deltaFido != null ? this.deltaFido.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.debordoAnticipoFatture != null ? this.debordoAnticipoFatture.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.totaleMovimentiGra != null ? this.totaleMovimentiGra.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.totaleMovimentiSospesi != null ? this.totaleMovimentiSospesi.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.partitePrenotateAvere != null ? this.partitePrenotateAvere.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.importoAssegniVersati != null ? this.importoAssegniVersati.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.partiteAvvisateEffetti != null ? this.partiteAvvisateEffetti.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.partiteIlliquide != null ? this.partiteIlliquide.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.partiteIndisponibili != null ? this.partiteIndisponibili.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoAssegniLDA != null ? this.fidoAssegniLDA.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.limiteFidoSBF != null ? this.limiteFidoSBF.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoCassa != null ? this.fidoCassa.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoTemporaneoCassa != null ? this.fidoTemporaneoCassa.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoSconfinoCassa != null ? this.fidoSconfinoCassa.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoCastellettoSBF != null ? this.fidoCastellettoSBF.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoSconfinoSBF != null ? this.fidoSconfinoSBF.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoSconfinoLDA != null ? this.fidoSconfinoLDA.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.partitePrenotateDare != null ? this.partitePrenotateDare.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.partiteInformativeDare != null ? this.partiteInformativeDare.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoAnticipoFatture != null ? this.fidoAnticipoFatture.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoSconfinoAnticipoFatture != null ? this.fidoSconfinoAnticipoFatture.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.fidoUtilizzato != null ? this.fidoUtilizzato.hashCode() : 0 );
        return hc;
    }

    /**
     * Builds one long line with each of the twenty-five figures as name=value, null printed as
     * "null". The text begins with the label CDPartitePrenotate rather than the class name, which
     * matters when searching logs.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("CDPartitePrenotate(debordoCassa=");
        sb.append(this.debordoCassa);
        sb.append(", debordoLDA=");
        sb.append(this.debordoLDA);
        sb.append(", debordoSBF=");
        sb.append(this.debordoSBF);
        sb.append(", deltaFido=");
        sb.append(this.deltaFido);
        sb.append(", debordoAnticipoFatture=");
        sb.append(this.debordoAnticipoFatture);
        sb.append(", totaleMovimentiGra=");
        sb.append(this.totaleMovimentiGra);
        sb.append(", totaleMovimentiSospesi=");
        sb.append(this.totaleMovimentiSospesi);
        sb.append(", partitePrenotateAvere=");
        sb.append(this.partitePrenotateAvere);
        sb.append(", importoAssegniVersati=");
        sb.append(this.importoAssegniVersati);
        sb.append(", partiteAvvisateEffetti=");
        sb.append(this.partiteAvvisateEffetti);
        sb.append(", partiteIlliquide=");
        sb.append(this.partiteIlliquide);
        sb.append(", partiteIndisponibili=");
        sb.append(this.partiteIndisponibili);
        sb.append(", fidoAssegniLDA=");
        sb.append(this.fidoAssegniLDA);
        sb.append(", limiteFidoSBF=");
        sb.append(this.limiteFidoSBF);
        sb.append(", fidoCassa=");
        sb.append(this.fidoCassa);
        sb.append(", fidoTemporaneoCassa=");
        sb.append(this.fidoTemporaneoCassa);
        sb.append(", fidoSconfinoCassa=");
        sb.append(this.fidoSconfinoCassa);
        sb.append(", fidoCastellettoSBF=");
        sb.append(this.fidoCastellettoSBF);
        sb.append(", fidoSconfinoSBF=");
        sb.append(this.fidoSconfinoSBF);
        sb.append(", fidoSconfinoLDA=");
        sb.append(this.fidoSconfinoLDA);
        sb.append(", partitePrenotateDare=");
        sb.append(this.partitePrenotateDare);
        sb.append(", partiteInformativeDare=");
        sb.append(this.partiteInformativeDare);
        sb.append(", fidoAnticipoFatture=");
        sb.append(this.fidoAnticipoFatture);
        sb.append(", fidoSconfinoAnticipoFatture=");
        sb.append(this.fidoSconfinoAnticipoFatture);
        sb.append(", fidoUtilizzato=");
        sb.append(this.fidoUtilizzato);
        // Closes the parenthesis opened by the label, giving text of the form
        // CDPartitePrenotate(debordoCassa=..., ..., fidoUtilizzato=...).
        sb.append(")");
        return sb.toString();
    }

}
