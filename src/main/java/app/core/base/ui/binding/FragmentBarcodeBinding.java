/*
 * Binds layout fragment_barcode: the FrameLayout root, the camera PreviewView, a help text and a
 * button. bind is the only way to get an instance. It takes an already inflated layout, finds the
 * three views by id in order, and throws a NullPointerException naming the first missing one.
 */
package app.core.base.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_barcode. */
public final class FragmentBarcodeBinding {
    private final FrameLayout rootView;

    public final PreviewView viewfinderView;
    public final TextView cameraHelp;
    public final Button buttonForm;

    private FragmentBarcodeBinding(FrameLayout rootView, PreviewView viewfinderView, TextView cameraHelp, Button buttonForm) {
        this.rootView = rootView;
        this.viewfinderView = viewfinderView;
        this.cameraHelp = cameraHelp;
        this.buttonForm = buttonForm;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBarcodeBinding bind(View rootView) {
        int id;
        // The block is left by break at the first missing view, with id still naming it for the
        // message below.
        missingId:
        {
            id = R.id.viewfinderView;
            PreviewView viewfinderView = rootView.findViewById(id);
            if (viewfinderView == null) {
                break missingId;
            }
            id = R.id.cameraHelp;
            TextView cameraHelp = rootView.findViewById(id);
            if (cameraHelp == null) {
                break missingId;
            }
            id = R.id.buttonForm;
            Button buttonForm = rootView.findViewById(id);
            if (buttonForm == null) {
                break missingId;
            }
            // Requires the layout's root to be a FrameLayout.
            return new FragmentBarcodeBinding((FrameLayout) rootView, viewfinderView, cameraHelp, buttonForm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
