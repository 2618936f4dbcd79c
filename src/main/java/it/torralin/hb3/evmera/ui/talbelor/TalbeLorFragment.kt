/*
 * Talbelor form screen whose configureForm override adds nothing to the base form.
 */
package it.torralin.hb3.evmera.ui.talbelor

import app.talbelor.ui.TalbeLorFragment as BaseTalbeLorFormFragment

class TalbeLorFragment : BaseTalbeLorFormFragment() {

    override fun configureForm() {
        // No additional form configuration
    }

}
