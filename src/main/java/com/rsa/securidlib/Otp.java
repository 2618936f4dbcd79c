package com.rsa.securidlib;

public final class Otp {
  /**
   * Create an Otp object that contains the current passcode and time
   * remaining.
   */
  public Otp(String otpData, int timeRemaining) {
    // Null data is rejected; timeRemaining is not checked.
    if (otpData == null) {
      throw new NullPointerException();
    }
    // Field initializers run before this body, so these assignments replace the defaults.
    this.otp = otpData;
    this.timeRemaining = timeRemaining;
    // This constructor always leaves longOtp null, so getLongOtp returns null.
    this.longOtp = null;
  }

  /**
   * The Otp in a string
   **/
  private String otp = "";

  /**
   * The amount of time remaining before the Otp will be invalid. The time is in
   * seconds.
   **/
  private int timeRemaining = -1;

  private byte[] longOtp = null;

  /**
   * @return the long form of the otp
   */
  public final byte[] getLongOtp() {
    return longOtp;
  }

  /**
   * Gets the OTP represented by this class.
   * 
   * @return The OTP for the given token at the given time.
   */
  public final String getOtp() {
    return otp;
  }

  /**
   * Gets the time remaining before this Otp will be invalid. The time
   * remaining is in seconds.
   * 
   * @return The time remaining for this Otp. The time remaining is in seconds.
   */
  public final int getTimeRemaining() {
    return timeRemaining;
  }

  /**
   * Leaves otp as "" and timeRemaining as -1.
   */
  @SuppressWarnings("unused")
  private Otp() {

  }
}
