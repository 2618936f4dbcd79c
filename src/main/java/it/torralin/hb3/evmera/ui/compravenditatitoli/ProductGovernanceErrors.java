/*
 * Enum of three constants, G, S and C, with no fields or methods.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli;

public enum ProductGovernanceErrors {
    G,
    S,
    C
}
