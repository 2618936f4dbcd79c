/*
 * Holds six final fields as an immutable value in which only cognome must be non-null; equals,
 * hashCode and toString each cover every field in declaration order.
 */
package f24.model;

import java.util.Date;

public final class DatiAnagrafici2 {
    public final String cognome;
    public final String nome;
    public final Date dataNascita;
    public final String sesso;
    public final String comune;
    public final String provincia;

    public DatiAnagrafici2(String cognome, String nome, Date dataNascita, String sesso, String comune, String provincia) {
        // Throws before any assignment when cognome is null, so no instance ever has a null
        // cognome; the other five values are stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cognome, "cognome");
        this.cognome = cognome;
        this.nome = nome;
        this.dataNascita = dataNascita;
        this.sesso = sesso;
        this.comune = comune;
        this.provincia = provincia;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DatiAnagrafici2) {
                DatiAnagrafici2 that = (DatiAnagrafici2)other;
                // dataNascita is compared through Date.equals, i.e. by millisecond value, so the
                // same calendar day at two different times does not match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.cognome, that.cognome) && kotlin.jvm.internal.Intrinsics.areEqual(this.nome, that.nome) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataNascita, that.dataNascita) && kotlin.jvm.internal.Intrinsics.areEqual(this.sesso, that.sesso) && kotlin.jvm.internal.Intrinsics.areEqual(this.comune, that.comune) && kotlin.jvm.internal.Intrinsics.areEqual(this.provincia, that.provincia)) {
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
        // Runs the 31-multiplier chain in the same field order as equals, with null as 0; cognome
        // always contributes its String hash.
        String text = this.cognome;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.nome;
        int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        Date date = this.dataNascita;
        result = (partial + (date != null ? date.hashCode() : 0)) * 31;
        text = this.sesso;
        partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.comune;
        result = (partial + (text != null ? text.hashCode() : 0)) * 31;
        text = this.provincia;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        // dataNascita prints in Date's default format, which uses the JVM's default time zone.
        return "CDContribuenteDatiAnagrafici(cognome=" + this.cognome + ", nome=" + this.nome + ", dataNascita=" + this.dataNascita + ", sesso=" + this.sesso + ", comune=" + this.comune + ", provincia=" + this.provincia + ")";
    }
}
