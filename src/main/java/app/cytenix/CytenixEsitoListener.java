/*
 * Callback interface whose one method receives a CytenixEsitoFragment to open.
 */
package app.cytenix;

import it.torralin.hb3.evmera.ui.cytenix.CytenixEsitoFragment;

public interface CytenixEsitoListener {
    void openEsito(CytenixEsitoFragment cytenixEsitoFragment);
}
