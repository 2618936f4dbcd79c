/*
 * Each click asks the fragment's hasPermission for the runtime permissions it needs, then starts
 * one of four ActivityResultLaunchers taken from the fragment. When everything is granted it
 * starts the gallery or camera launcher, otherwise the matching permission launcher. A click never
 * starts both, and any other kind ends in throw null.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.profile.cambioimmagine.ProfileChangeImageFragment;

// Opens the gallery (kind 0) or the camera (kind 1), asking for the permissions first when missing.
public final class ProfileImagePermissionListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public ProfileImagePermissionListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                if (((ProfileChangeImageFragment) fragment).hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                    ((ProfileChangeImageFragment) fragment).getGalleryLauncher().launch("image/*", null);
                    return;
                }
                ((ProfileChangeImageFragment) fragment).getGalleryPermissionLauncher().launch("android.permission.READ_EXTERNAL_STORAGE", null);
                return;
            }
            case 1: {
                boolean bl = ((ProfileChangeImageFragment) fragment).hasPermission("android.permission.CAMERA");
                boolean bl2 = ((ProfileChangeImageFragment) fragment).hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                // Both permissions must be granted; if either is missing, both are requested again
                // together in one multi-permission request.
                if (bl && bl2) {
                    androidx.activity.result.ActivityResultLauncher<Void> cameraLauncher = ((ProfileChangeImageFragment) fragment).getCameraLauncher();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraLauncher, "$this$launch");
                    // The camera launcher takes a Void input, so null is passed, again with no
                    // launch options.
                    cameraLauncher.launch(null, null);
                    return;
                }
                ((ProfileChangeImageFragment) fragment).getCameraPermissionLauncher().launch(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, null);
                return;
            }
        }
        throw null;
    }
}
