/*
 * Holds an ASN.1 ENUMERATED value as the big-endian two's-complement bytes that BigInteger
 * produces, with the UNIVERSAL tag class unless another is given; the numeric views decode those
 * bytes again.
 */
package com.rsa.cryptoj.cipher;

import java.math.BigInteger;

public final class Enumerated extends Asn1Value
{
   public Enumerated(long value) {
      this(Asn1TagClass.UNIVERSAL, value);
   }

   public Enumerated(Asn1TagClass tagClass, long value) {
      this(tagClass, BigInteger.valueOf(value));
   }

   public Enumerated(Asn1TagClass tagClass, BigInteger value) {
      // Example: 8 becomes the single byte 0x08, while 128 needs a leading zero byte, 0x00 0x80,
      // to stay positive.
      this(tagClass, value.toByteArray());
   }

   public Enumerated(Asn1TagClass tagClass, byte[] bytes) {
      super(tagClass, bytes);
   }

   public Enumerated(BigInteger value) {
      this(Asn1TagClass.UNIVERSAL, value);
   }

   @Override
   public Asn1Value2 retag(Asn1Type type) {
      return new Enumerated((Asn1TagClass)type, this.bytes);
   }

   @Override
   public boolean equals(Object obj) {
      return obj != null && obj instanceof Enumerated ? super.equals(obj) : false;
   }

   public BigInteger toBigInteger() {
      return new BigInteger(this.bytes);
   }

   public long toLong() {
      return this.toBigInteger().longValue();
   }

   /**
    * Only the low 32 bits survive, because BigInteger.intValue truncates.
    */
   public int toInt() {
      return this.toBigInteger().intValue();
   }

   @Override
   public String toString() {
      return this.toBigInteger().toString();
   }
}
