/*
 * Holds an ASN.1 BOOLEAN as a single content byte, written as 0xFF for true and 0 for false. It
 * reads the byte back leniently, so any nonzero first byte counts as true, and hashing follows
 * that decoded value.
 */
package com.rsa.cryptoj.cipher;

public final class AsnBoolean extends Asn1Value
{
   private static final byte trueValue = (byte) 0xFF;
   private static final byte falseValue = 0;

   public AsnBoolean(BooleanType type, boolean value)
   {
      super(type,
            new byte[]
            {
               value ? trueValue : falseValue
            });
   }

   public AsnBoolean(BooleanType type, byte[] bytes)
   {
      super(type, bytes);
   }

   public AsnBoolean(boolean value)
   {
      this(BooleanType.INSTANCE, value);
   }

   @Override
   public Asn1Value2 copyWith(Asn1Type alternateType)
   {
      // Reuses the same content bytes under another type; a type that is not a BooleanType throws
      // ClassCastException.
      return new AsnBoolean((BooleanType) alternateType, bytes);
   }

   @Override
   public boolean equals(Object other)
   {
      if (other == null || !(other instanceof AsnBoolean))
         return false;
      return super.equals(other);
   }

   public boolean booleanValue()
   {
      // Any byte other than zero reads as true, so {0x01} gives true just as {0xFF} does; an empty
      // array throws ArrayIndexOutOfBoundsException.
      return bytes[0] != falseValue;
   }

   @Override
   public int hashCode()
   {
      return booleanValue() ? 1 : 0;
   }

   @Override
   public String toString()
   {
      return Boolean.toString(booleanValue());
   }
}
