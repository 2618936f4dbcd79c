/*
 * Holds three nullable final strings as an immutable value, with field-wise equality, a matching
 * hash and a labelled text form.
 */
package f24.model;

public final class Domicilio {
    public final String comune;
    public final String provincia;
    public final String indirizzo;

    public Domicilio(String comune, String provincia, String indirizzo) {
        this.comune = comune;
        this.provincia = provincia;
        this.indirizzo = indirizzo;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Domicilio) {
                Domicilio that = (Domicilio)other;
                // Compares each pair null-tolerantly, so a field that is null on both sides counts
                // as a match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.comune, that.comune) && kotlin.jvm.internal.Intrinsics.areEqual(this.provincia, that.provincia) && kotlin.jvm.internal.Intrinsics.areEqual(this.indirizzo, that.indirizzo)) {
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
        // Runs the 31-multiplier chain over comune, provincia and indirizzo with null as 0. For
        // example, all three null gives 0, and only indirizzo set gives just that string's hash.
        String text = this.comune;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.provincia;
        int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.indirizzo;
        return partial + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CDContribuenteDomicilio(comune=" + this.comune + ", provincia=" + this.provincia + ", indirizzo=" + this.indirizzo + ")";
    }
}
