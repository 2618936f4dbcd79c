/*
 * Result screen of the bollettino flow, with all behaviour inherited from BaseResultFragment.
 */
package it.torralin.hb3.evmera.ui.bollettino

import app.bollettino.base.BaseResultFragment

class BollettinoResultFragment : BaseResultFragment() {
}
