package app.f24.mapping

/**
 * The mapper of the operations not yet booked (ElencoPrenotate), held by MovimentiRepositoryImpl;
 * the repository maps ElencoPrenotate to ReservedList itself, and calls no member of it.
 */
class ElencoPrenotateMapper
