package app.bollettinofreccia

import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaFormFragment

/** What the freccia form's actions (BollettinoFrecciaFormAction) act on: the form. */
class BollettinoFrecciaFormHolder(@JvmField val fragment: BollettinoFrecciaFormFragment)
