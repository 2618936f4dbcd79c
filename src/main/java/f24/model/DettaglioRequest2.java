/*
 * Pairs two optional nested request values, campiF24SP and campiF24Deleghe, in one immutable
 * holder whose equality, hash and text form defer to those values.
 */
package f24.model;

public final class DettaglioRequest2 {
    public final SpRequest campiF24SP;
    public final DelegheRequest campiF24Deleghe;

    /**
     * Leaves both parts null; all such instances equal each other and hash to 0.
     */
    public DettaglioRequest2() {
        this((SpRequest)null, (DelegheRequest)null);
    }

    public DettaglioRequest2(SpRequest campiF24SP, DelegheRequest campiF24Deleghe) {
        this.campiF24SP = campiF24SP;
        this.campiF24Deleghe = campiF24Deleghe;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DettaglioRequest2) {
                DettaglioRequest2 that = (DettaglioRequest2)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.campiF24SP, that.campiF24SP) && kotlin.jvm.internal.Intrinsics.areEqual(this.campiF24Deleghe, that.campiF24Deleghe)) {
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
        SpRequest sp = this.campiF24SP;
        // Null parts count as 0, so with only campiF24Deleghe set the hash equals that value's own
        // hash.
        int result = (sp != null ? sp.hashCode() : 0) * 31;
        DelegheRequest deleghe = this.campiF24Deleghe;
        return result + (deleghe != null ? deleghe.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CDDettaglioRequest(campiF24SP=" + this.campiF24SP + ", campiF24Deleghe=" + this.campiF24Deleghe + ")";
    }
}
