/*
 * Holds six final fields as an immutable value; codiceFiscale and datiAnagrafici must be non-null
 * at construction, and the rest may be null. equals and hashCode cover all six fields. Two
 * instances match only when their nested DatiAnagrafici2 and Domicilio values are also equal by
 * those classes' own field-wise rules, and toString nests their text forms.
 */
package f24.model;

public final class Contribuente2 {
    public final String codiceFiscale;
    public final DatiAnagrafici2 datiAnagrafici;
    public final Domicilio domicilio;
    public final Boolean annoImpostaSolare;
    public final String codiceFiscaleTutore;
    public final String codiceIdentificativoCFTutore;

    public Contribuente2(String codiceFiscale, DatiAnagrafici2 datiAnagrafici, Domicilio domicilio, Boolean annoImpostaSolare, String codiceFiscaleTutore, String codiceIdentificativoCFTutore) {
        // These checks run before any assignment, so a null codiceFiscale or datiAnagrafici throws
        // and no instance is created. The other four arguments are stored as given, null included.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codiceFiscale, "codiceFiscale");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(datiAnagrafici, "datiAnagrafici");
        this.codiceFiscale = codiceFiscale;
        this.datiAnagrafici = datiAnagrafici;
        this.domicilio = domicilio;
        this.annoImpostaSolare = annoImpostaSolare;
        this.codiceFiscaleTutore = codiceFiscaleTutore;
        this.codiceIdentificativoCFTutore = codiceIdentificativoCFTutore;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Contribuente2) {
                Contribuente2 that = (Contribuente2)other;
                // Defers to the nested classes' equals for datiAnagrafici and domicilio and
                // compares the other fields null-tolerantly; a null domicilio matches only another
                // null.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.codiceFiscale, that.codiceFiscale) && kotlin.jvm.internal.Intrinsics.areEqual(this.datiAnagrafici, that.datiAnagrafici) && kotlin.jvm.internal.Intrinsics.areEqual(this.domicilio, that.domicilio) && kotlin.jvm.internal.Intrinsics.areEqual(this.annoImpostaSolare, that.annoImpostaSolare) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceFiscaleTutore, that.codiceFiscaleTutore) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceIdentificativoCFTutore, that.codiceIdentificativoCFTutore)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Runs the 31-multiplier chain over the six fields in declaration order, with null as 0.
        // The null branch for codiceFiscale and datiAnagrafici is never taken, because the
        // constructor rejects null for both.
        String text = this.codiceFiscale;
        int result = (text != null ? text.hashCode() : 0) * 31;
        DatiAnagrafici2 anagrafici = this.datiAnagrafici;
        int partial = (result + (anagrafici != null ? anagrafici.hashCode() : 0)) * 31;
        Domicilio address = this.domicilio;
        result = (partial + (address != null ? address.hashCode() : 0)) * 31;
        Boolean flag = this.annoImpostaSolare;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.codiceFiscaleTutore;
        partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.codiceIdentificativoCFTutore;
        return partial + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CDContribuente(codiceFiscale=" + this.codiceFiscale + ", datiAnagrafici=" + this.datiAnagrafici + ", domicilio=" + this.domicilio + ", annoImpostaSolare=" + this.annoImpostaSolare + ", codiceFiscaleTutore=" + this.codiceFiscaleTutore + ", codiceIdentificativoCFTutore=" + this.codiceIdentificativoCFTutore + ")";
    }
}
