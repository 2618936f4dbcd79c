/*
 * Immutable key/value string pair with value-based equality and hashing; either part may be null.
 */
package o.a.a.d.d.billing;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class KeyValue {
    public final String key;
    public final String value;

    /**
     * Assigns both fields null directly, so such instances equal each other and hash to 0.
     */
    public KeyValue() {
        this.key = null;
        this.value = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof KeyValue) {
                KeyValue other = (KeyValue) obj;
                if (!Intrinsics.areEqual(this.key, other.key) || !Intrinsics.areEqual(this.value, other.value)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String key = this.key;
        int valueHash = 0;
        // The result is the key hash times 31 plus the value hash, with null counting 0. So ("A",
        // null) gives 2015 while (null, "A") gives 65, which keeps swapped pairs apart.
        int keyPart = (key != null ? key.hashCode() : 0) * 31;
        String value = this.value;
        if (value != null) {
            valueHash = value.hashCode();
        }
        return keyPart + valueHash;
    }

    @Override
    public String toString() {
        // Labels follow the two-argument constructor's parameter names. TextHelper.finish receives
        // the value and the closing parenthesis.
        StringBuilder builder = TextHelper.newBuilder("CDInfo(chiave=");
        builder.append(this.key);
        builder.append(", valore=");
        return TextHelper.finish(builder, this.value, ")");
    }

    public KeyValue(String chiave, String valore) {
        this.key = chiave;
        this.value = valore;
    }
}
