/*
 * Callback interface whose one method receives a CytenixRiepilogoFragment to open.
 */
package app.cytenix;

import it.torralin.hb3.evmera.ui.cytenix.CytenixRiepilogoFragment;

public interface CytenixRiepilogoListener {
    void openRiepilogo(CytenixRiepilogoFragment cytenixRiepilogoFragment);
}
