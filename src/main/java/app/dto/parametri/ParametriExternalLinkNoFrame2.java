/*
 * Immutable wrapper around one string-keyed map of arbitrary values; equals, hashCode and toString
 * all defer to that map, and a null map hashes to 0.
 */
package app.dto.parametri;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import java.util.Map;

public final class ParametriExternalLinkNoFrame2 {
    public final Map<String, Object> parametri;

    public ParametriExternalLinkNoFrame2() {
        this.parametri = null;
    }

    public ParametriExternalLinkNoFrame2(Map<String, ? extends Object> parametri) {
        // The unchecked cast keeps the caller's own map, so the wrapper shares it rather than
        // copying it.
        this.parametri = (Map<String, Object>) parametri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Map equality compares entry sets, so two wrappers match whatever order their keys
            // were inserted in.
            return (obj instanceof ParametriExternalLinkNoFrame2) && Intrinsics.areEqual(this.parametri, ((ParametriExternalLinkNoFrame2) obj).parametri);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Map<String, Object> map = this.parametri;
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints under the label CDParametriExternalLinkNoFrame.
        StringBuilder builder = TextHelper.newBuilder("CDParametriExternalLinkNoFrame(parametri=");
        builder.append(this.parametri);
        builder.append(")");
        return builder.toString();
    }
}
