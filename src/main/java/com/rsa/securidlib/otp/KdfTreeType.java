package com.rsa.securidlib.otp;

/**
 * The type of Key Derivation tree used.
 */
public final class KdfTreeType
{
    private int value;
        
    /**
     * The private constructor makes FIRST and SECOND the only instances, so == comparison is
     * enough.
     */
    private KdfTreeType(int value){
        this.value = value;
    }
    
    public static final KdfTreeType FIRST = new KdfTreeType(1);
    public static final KdfTreeType SECOND = new KdfTreeType(2);
}
