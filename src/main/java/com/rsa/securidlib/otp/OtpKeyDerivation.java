package com.rsa.securidlib.otp;

import com.rsa.securidlib.otp.exceptions.KdfComputeException;
import com.rsa.securidlib.otp.exceptions.KdfInitializationException;
import com.rsa.securidlib.otp.exceptions.PrfInputException;
import com.rsa.securidlib.otp.exceptions.PrfKeyException;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * <p>
 * Derives an OTP key from a seed, a serial number and a time.
 * </p>
 * <p>
 * The instance variable <code>state</code> is the 16 byte input to the
 * pseudo random function; the low order nybble of its byte 15 is used as
 * an algorithm counter.
 * </p>
 * <p>
 * During init, <code>seed</code> is set to the server seed.
 * </p>
 */
public final class OtpKeyDerivation
{
    private static final byte[] ZEROS = new byte[] { 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0 };
    
    private KdfTreeType treeType;

    private byte[] state;
    private byte[] seed;
    private String serialNumber;
    

    /**
     * Both buffers start zeroed. The public constructor runs this first.
     */
    private OtpKeyDerivation()
    {
        this.state = new byte[16];
        this.seed = new byte[16];
        //Initialize all bytes to 0x00
        System.arraycopy(ZEROS, 0, this.state, 0, 16);
        System.arraycopy(ZEROS, 0, this.seed, 0, 16);
    }     
    
    /**
     * initializes a key derivation instance.
     * @param serverSeed
     * @param serialNumber
     * @param treeType
     * @throws KdfInitializationException
     */    
    public OtpKeyDerivation(
            byte[] serverSeed,
            String serialNumber,
            KdfTreeType treeType)
    throws KdfInitializationException
    {
        this();
        // The seed must be exactly 16 bytes. Its bytes are copied, so later changes to the
        // caller's array do not reach this instance.
        if(serverSeed == null || serverSeed.length != 16)
        {
            throw new KdfInitializationException("Null or invalid length seed");
        }       
        System.arraycopy(serverSeed, 0, this.seed, 0, 16);

        
        if(serialNumber == null)
        {
            throw new KdfInitializationException("Null Serial Number");
        }
        
        this.serialNumber = serialNumber;
        
        //We now turn the serial number into a number; we index state[8]
        //as to avoid having the serial number field overwritten
        //on subsequent operations (e.g. with timestamp)
        byte[] serialNumBytes = SerialParser.parse(
            this.serialNumber, 6, 1, 15);        
        // The serial fills state[8..13]. generate only writes bytes 0..7, 14 and 15, so these six
        // bytes persist across calls.
        System.arraycopy(serialNumBytes, 0, this.state, 8, 6);
        
        // The temporary serial bytes are cleared once copied into state.
        Arrays.fill(serialNumBytes, (byte)0);
        
        this.treeType = treeType;
    }
    
    /**
     * utility method for getting low order nybble of byte at position 15 of 
     * <code>state</code>.
     * @return
     */
    private byte counter()
    {
        return (byte)(this.state[15] & 0x0f);
    }
    
    /**
     * utility method for setting low order nybble of byte at position 15 of
     * <code>state</code> to the low order nybble of <code>newVal</code>
     * @param newVal
     */
    private void setCounter(byte newVal)
    {
        // Clears only the low nybble so the mechanism bits in the high nybble survive. The counter
        // wraps: 15 + 1 stores 0.
        this.state[15] &=(byte)0xF0;
        this.state[15] |= (byte)(newVal & 0x0F);
    }
    
    /**
     * <p>
     * Performs the chained functional operations needed to produce a key.
     * </p>
     * <p>
     * Evaluates the function once with bytes 2..4 of <code>state</code> set
     * to 0xAA, then three more times, restoring one of those bytes and
     * incrementing the counter before each evaluation.
     * <p>
     * 
     * @return the derived key
     * @throws KdfComputeException
     */
    private byte[] chainedCompute(byte[] seed)
    throws KdfComputeException
    {
        // The counter is advanced before every evaluation, so each of the four calls sees a
        // different counter.
        setCounter((byte) (this.counter() + 1));            
        try {
            // Bytes 2..4 hold month, day and hour from the timestamp. The first evaluation masks
            // all three with 0xAA, and each later one restores one of them, month first.
            byte firstThreeBytes[] = new byte[3];
            firstThreeBytes[0] = this.state[2];
            firstThreeBytes[1] = this.state[3];
            firstThreeBytes[2] = this.state[4];
            
            this.state[4] = (byte)0xAA;
            this.state[3] = (byte)0xAA;
            this.state[2] = (byte)0xAA;
            
            // Only the first evaluation is keyed by the seed argument. Each later one is keyed by
            // the previous result.
            byte[] result = Prf.compute(this.state, seed);

            
            for(int i=0; i<3; i++)
            {
                this.state[i+2] = firstThreeBytes[i];
                setCounter((byte) (this.counter() + 1));
                result = Prf.compute(this.state, result);
            }
            
            return result;
        } catch (KdfInitializationException e)
        
        {
            // All three failure types are reported as KdfComputeException carrying only the
            // original message.
            throw new KdfComputeException(e.getMessage());
        }
         
        catch(PrfKeyException e)
        {
            throw new KdfComputeException(e.getMessage());            
        }
        
        catch(PrfInputException e)
        {
            throw new KdfComputeException(e.getMessage());
        }
    }
       
    /**
     * <p>
     * Calculates a key from the given time and key derivation parameters.
     * </p>
     * 
     * @param inputTime
     * @param kdp
     * @return the resulting derived key
     * @throws KdfInitializationException
     * @throws KdfComputeException
     */
    public final byte[] generate(Date inputTime, KeyDerivationParameters kdp)
    throws KdfInitializationException, KdfComputeException
    {
        // The mechanism must be exactly two bytes. The low nybble of kdm[1] is discarded.
        byte[] kdm = new KeyDerivationMechanism(kdp, this.treeType).value;
        
        if(kdm == null || kdm.length != 2)
        {
            throw new KdfInitializationException("input invalid");
        }
        
        //Put the mechanism bytes in state[14] and the high nybble of state[15]
        this.state[14] = kdm[0];    
        this.state[15] &= (byte)0xf;
        this.state[15] |= (byte)(kdm[1] & 0xF0);    
        // The intermediate key is computed with counter 1.
        setCounter((byte)1);
            
        // Bytes 0..7 are zeroed so the intermediate key never depends on a timestamp left by an
        // earlier call. The serial in 8..13 is untouched.
        System.arraycopy(ZEROS, 0, this.state, 0, 8);
        
        Vector keyGenInput = new Vector();
        
        
        // The vector holds the state array itself, not a copy.
        keyGenInput.add(this.state);
        
        SerialKeyGenerator ksn = new SerialKeyGenerator(this.serialNumber, (String) null);
        byte[] intermediateKey = ksn.generate(keyGenInput, this.seed);
        
        // A null time is rejected only after the intermediate key has already been computed.
        if(inputTime == null)
        {
            throw new KdfInitializationException("Null time input");
        }
        
        //Put the timestamp bytes in state[0] -> [4]
        byte[] timestampBytes = DateHex.timestampBytes(inputTime, OtpClock.UTC);
        // Only the first 5 of the 7 timestamp bytes are used, so minutes and seconds are dropped.
        // Every time within one UTC hour gives the same bytes 0..4.
        System.arraycopy(timestampBytes, 0, this.state, 0, 5);
        
        //Fill state[5] -> [7] with 0xAA
        this.state[5] = (byte)0xAA;
        this.state[6] = (byte)0xAA;
        this.state[7] = (byte)0xAA;
        
        Arrays.fill(timestampBytes, (byte)0);
        
        byte[] result;     
        
        // Tree types are compared by reference. Anything but the two constants, including null,
        // throws.
        if(this.treeType == KdfTreeType.FIRST)
        {
            //The state is correct for the first F evaluation; increment
            //the algorithm counter and apply the functional transform
            setCounter((byte) (this.counter() + 1));
            result = Prf.compute(this.state, intermediateKey);
        }
        else if(this.treeType == KdfTreeType.SECOND)
        {
            result = this.chainedCompute(intermediateKey);
        }
        else
        {
            throw new KdfInitializationException(
              "Unrecognized Kdf TreeType: "+ treeType);
        }

        return result;
    }

}
