package it.torralin.hb3.evmera.di;

/**
 * Values are matched by name or ordinal elsewhere, so reordering changes ordinals.
 */
public enum CDContextActionType {
  NEW /* Nuovo */,
  REPEAT /* Ripeti */,
  DETAILS /* Dettaglio */,
  REVOKE /* Revoca */,
  PRINT /* Stampa */,
  AUTHORIZE /* Autorizza */,
  DELETE /* Elimina */,
}
