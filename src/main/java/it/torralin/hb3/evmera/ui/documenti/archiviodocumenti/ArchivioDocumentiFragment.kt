package it.torralin.hb3.evmera.ui.documenti.archiviodocumenti

import ui.documents.archive.ArchiveDocumentsFragment

/**
 * Adds nothing of its own; all behaviour comes from ArchiveDocumentsFragment.
 */
class ArchivioDocumentiFragment : ArchiveDocumentsFragment()
