/*
 * Declares seven address components as constants, with no fields or behaviour.
 */
package it.torralin.hb3.evmera.ui.profile;

public enum UiAddressDataType {
  TIPO_VIA,
  ADDRESS_NAME,
  ADDRESS_NUMBER,
  CITY,
  PROVINCE,
  CAP,
  LOCALITY
}
