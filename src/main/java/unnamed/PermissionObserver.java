/*
 * Forwards Boolean LiveData values to PermissionsFragment: kind 0 to setBiometricsChecked and kind
 * 1 to setNotificationsChecked. Any other kind throws a NullPointerException.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.profile.privacysecurity.PermissionsFragment;

public final class PermissionObserver<T> implements androidx.lifecycle.Observer {
    /**
     * Fixed at construction, so each instance serves one of the two settings.
     */
    public final int kind;
    public final Object target;

    public PermissionObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean checked = (Boolean) obj;
            PermissionsFragment fragment = (PermissionsFragment) this.target;
            // A null emission throws here, before it reaches the fragment's setter.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checked, "it");
            fragment.setBiometricsChecked(checked);
        } else if (i == 1) {
            Boolean checked2 = (Boolean) obj;
            PermissionsFragment fragment2 = (PermissionsFragment) this.target;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checked2, "it");
            fragment2.setNotificationsChecked(checked2);
        } else {
            throw null;
        }
    }
}
