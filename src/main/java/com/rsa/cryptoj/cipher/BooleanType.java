package com.rsa.cryptoj.cipher;

/**
 * Type definition class for Boolean types.
 */
public final class BooleanType
  extends PrimitiveAsn1Type
{
  /**
   * The instance of the Boolean Asn1Type.
   */
  public static final BooleanType INSTANCE = new BooleanType();

  /**
   * The value of the Boolean tag.
   */
  public static final int BOOLEAN_TAG = 1;
	
  /**
   * Construct a new default BooleanType object.
   */
  private BooleanType() {
    this(-1, BOOLEAN_TAG, null);
  }
  
  /**
   * Create and return a new <code>BooleanType</code> instance.
   * 
   * @param tagClass The tag class byte.
   * @param tagNumber The tag number.
   * @param name The name of this new type.
   * 
   * @return The <code>BooleanType</code> instance.
   */
  public Asn1Type create(int tagClass, int tagNumber, String name) {
    return new  BooleanType(tagClass, tagNumber, name);
  }

  /**
   * Construct a new BooleanType object.
   */
  private BooleanType(int tagClass, int tagNumber, String name) {
    super(tagClass, tagNumber, 1, name);
  }

  public Asn1Value2 fromObject(Object obj) {
    // Null and non-Boolean objects are left to the superclass conversion.
    if ((obj == null) || !(obj instanceof Boolean)) {
      return super.fromObject(obj);
    }
    return new AsnBoolean(this, ((Boolean)obj).booleanValue());
  }

  public Asn1Value2 fromBytes(byte[] content) {
    if (content == null) {
      throw new IllegalArgumentException("content parameter is null.");
    } 
    // A BOOLEAN is always exactly one content octet. An empty or longer array is rejected.
    if (content.length != 1) {
      throw new Asn1Exception("BooleanValue content must consist of exactly " +
          "one octet.");
    }
    boolean value = true;
    // Only 0x00 decodes as false. Any other octet, for example 0x01 or 0xFF, decodes as true.
    if (content[0] == 0) {
      value = false;
    }
    return new AsnBoolean(this, value);
  }
  
  public String toString()
  {
    return super.toString() + "BOOLEAN";
  }
}
