/*
 * Defines the banner function types; BILLBOARD is the only entry.
 */
package it.torralin.hb3.domain.models.banners

enum class CDBannerFunctionType(val value: String) {
    BILLBOARD("BILLBOARD");
}
