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
  // The time deposit's actions (its new deposit's screen names them)
  NUOVA_DISPOSIZIONE_DI_BONIFICO_BANCARIO_SEPA_ESTERO,
  NUOVA_DISPOSIZIONE_DI_BONIFICO_BANCARIO_SEPA_ITALIA,
  REVOCA_DELLA_DISPOSIZIONE,
  VISUALIZZA_SALVATO,
  VISUALIZZA_SENZA_VALORE_DI_IMPORTO_MODIFICABILE,
  AUTORIZZA,
  EDIT_FROM_DETAIL /* Modifica dal dettaglio */,
  CREATE /* Crea */,
  CLONE /* Clona (a new one from it) */,
  GUIDA /* Guida (the recurring transfer's draft) */,
  MODIFICA,
  ANNULLA,
  DETTAGLIO,
  GESTISCI,
}
