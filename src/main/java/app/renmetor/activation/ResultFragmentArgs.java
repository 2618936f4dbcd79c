/*
 * Carries the single "success" flag into the activation result screen, read from the navigation
 * bundle that DispositiveStateObserver builds.
 */
package app.renmetor.activation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ResultFragmentArgs implements NavArgs {
    public final boolean success;

    public ResultFragmentArgs(boolean z) {
        this.success = z;
    }

    public static final ResultFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ResultFragmentArgs.class.getClassLoader());
        // getBoolean alone would return false for a missing key, so the key check tells a missing
        // argument apart from an explicit false.
        if (bundle.containsKey("success")) {
            return new ResultFragmentArgs(bundle.getBoolean("success"));
        }
        throw new IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultFragmentArgs) || this.success != ((ResultFragmentArgs) obj).success) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        boolean z = this.success;
        // Returns 1 for true and 0 for false, which is consistent with equals, since equals
        // compares only success.
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RenmeTorActivationResultFragmentArgs(success=");
        sb.append(this.success);
        sb.append(")");
        return sb.toString();
    }
}
