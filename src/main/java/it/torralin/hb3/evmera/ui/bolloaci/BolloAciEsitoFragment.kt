package it.torralin.hb3.evmera.ui.bolloaci

import app.core.main.ui.base.section.TributiLocaliSection

/**
 * Declares no members; everything here comes from TributiLocaliSection.
 */
class BolloAciEsitoFragment : TributiLocaliSection()
