/*
 * Lists the kinds of F24 lookup that the search screen can run.
 */
package it.torralin.hb3.evmera.ui.f24.search

enum class F24SearchType(private val value: Int) {
    PROVINCE(0),
    TRIBUTE_REGION(1),
    TRIBUTE_TREASURY(2),
    TRIBUTE_LOCAL_AGENCIES(3),
    AGENCY(4),
    IDCODE(5);

}
