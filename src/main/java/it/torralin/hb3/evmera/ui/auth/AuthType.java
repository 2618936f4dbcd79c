package it.torralin.hb3.evmera.ui.auth;

/**
 * Ordinals follow declaration order, so inserting an entry shifts every later one.
 */
public enum AuthType {
  /**
   * no Authorization
   */
  NO_AUTH,
    /**
     * Smart OTP
     */
  SMART_OTP,
  /**
   * Secure call choose
   */
  SECURE_CALL_CHOOSE,
  /**
   * Secure call direct
   */
  SECURE_CALL_DIRECT,

  /**
   * Polling
   */
  POLLING,

  /**
   * Polling With Action
   */
  POLLING_WITH_ACTION,

  /**
   * Cronto code
   */
  CRONTO_CODE,

  DP310,

  RSA

}
