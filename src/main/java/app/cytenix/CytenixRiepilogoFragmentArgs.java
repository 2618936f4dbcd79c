/*
 * Navigation arguments for a riepilogo screen, holding one required CytenixNavType. fromBundle
 * reads and checks it from a Bundle. equals, hashCode and toString all depend on navType alone, so
 * two instances with the same navType are interchangeable.
 */
package app.cytenix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import it.torralin.hb3.evmera.ui.cytenix.CytenixNavType;

import java.io.Serializable;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CytenixRiepilogoFragmentArgs implements NavArgs {
    /**
     * fromBundle never stores null here; only a direct constructor call with null can.
     */
    public final CytenixNavType navType;

    public CytenixRiepilogoFragmentArgs(CytenixNavType cytenixNavType) {
        this.navType = cytenixNavType;
    }

    /**
     * Throws IllegalArgumentException if navType is absent or null, and
     * UnsupportedOperationException if CytenixNavType is neither Parcelable nor Serializable. Every
     * Java enum passes the Serializable check.
     */
    public static final CytenixRiepilogoFragmentArgs fromBundle(Bundle bundle) {
        if (!TextHelper.bundleHasArgument(bundle, "bundle", CytenixRiepilogoFragmentArgs.class, "navType")) {
            throw new IllegalArgumentException("Required argument \"navType\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(CytenixNavType.class) || Serializable.class.isAssignableFrom(CytenixNavType.class)) {
            // bundle.get returns Object, and the cast throws ClassCastException if a different
            // type was stored under "navType".
            CytenixNavType cytenixNavType = (CytenixNavType) bundle.get("navType");
            if (cytenixNavType != null) {
                return new CytenixRiepilogoFragmentArgs(cytenixNavType);
            }
            throw new IllegalArgumentException("Argument \"navType\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(TextHelper.appendClassName(CytenixNavType.class, new StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public boolean equals(Object obj) {
        // Identity is checked first; otherwise only another instance with an equal navType
        // matches, and Intrinsics.areEqual treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof CytenixRiepilogoFragmentArgs) {
                if (Intrinsics.areEqual(this.navType, ((CytenixRiepilogoFragmentArgs) obj).navType)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Consistent with equals: equal navTypes give equal hashes, and a null navType hashes to
        // 0.
        CytenixNavType cytenixNavType = this.navType;
        if (cytenixNavType != null) {
            return cytenixNavType.hashCode();
        }
        return 0;
    }

    public String toString() {
        // Produces text of the form CytenixRiepilogoFragmentArgs(navType=<value>), using navType's
        // own toString.
        StringBuilder builder = TextHelper.newBuilder("CytenixRiepilogoFragmentArgs(navType=");
        builder.append(this.navType);
        builder.append(")");
        return builder.toString();
    }
}
