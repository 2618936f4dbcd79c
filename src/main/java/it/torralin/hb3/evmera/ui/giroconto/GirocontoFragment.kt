/*
 * Concrete transfer fragment whose updateContent override has an empty body.
 */
package it.torralin.hb3.evmera.ui.giroconto

import app.core.mobile.ui.features.giroconto.GirocontoFragmentBase

class GirocontoFragment : GirocontoFragmentBase() {

    override fun updateContent() {
    }
}
