/*
 * Subclasses BollettinoFrecciaBaseFragment without adding or overriding any members.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import app.shared.core.ui.screens.bollettino.BollettinoFrecciaBaseFragment

class BollettinoFrecciaResultFragment : BollettinoFrecciaBaseFragment()
