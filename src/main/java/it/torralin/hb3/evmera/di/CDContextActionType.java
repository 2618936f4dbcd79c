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
  INSERT /* Inserisci (the form's draft) */,
  MODIFY /* Modifica */,
  DETAIL /* Dettaglio (senza modifica) */,
  DUPLICATE /* Duplica */,
  EDIT /* Modifica */,
  UPDATE /* Aggiorna */,
  DISCARD /* Scarta */,
  COPY /* Copia */,
  DELETE /* Elimina */,
}
