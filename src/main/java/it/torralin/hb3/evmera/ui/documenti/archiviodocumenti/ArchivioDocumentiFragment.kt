package it.torralin.hb3.evmera.ui.documenti.archiviodocumenti

import ui.documents.archive.ErarioSection

/**
 * Adds nothing of its own; all behaviour comes from ErarioSection.
 */
class ArchivioDocumentiFragment : ErarioSection()
