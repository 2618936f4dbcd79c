package it.torralin.hb3.evmera.ui.ixvebex

import app.ixvebex.ui.BaseIxveBexFragment

class IxveBexFragment : BaseIxveBexFragment() {

    /**
     * Required by the base form. This variant adds no fields of its own.
     */
    override fun bindExtraFields() {
        // No extra fields to bind
    }
}
