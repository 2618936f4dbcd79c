package com.rsa.securidlib.otp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

public final class DateHex {

    private static HashMap DIGIT_VALUES = new HashMap();

    private static String[] DIGITS =
    {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
    };

    /**
     * Packs a String of decimal digits into a byte[], two digits per byte
     * (binary coded decimal).<br>
     *   e.g. "456"           -> {0x04, 0x56}<br>
     *        "2024"          -> {0x20, 0x24}<br>
     * 
     * If an odd-length string is passed, assumes a zero
     * is desired in the highest order nybble
     * 
     * @param hexData a String of decimal digits
     * 
     */
    private static synchronized byte[] hexToBytes(String hexData)
    {
        
        // Long.parseLong rejects null, empty and non-numeric text with a NumberFormatException, so
        // any string reaching the packing below is one it accepts.
        Long.parseLong(hexData);  //throw NFE if not representable
        
        // The digit table is filled on first use, mapping "0".."9" to bytes 0..9.
        if(DIGIT_VALUES.size() == 0)
        {
            for(int i = 0; i<DIGITS.length; i++)
            {
                DIGIT_VALUES.put(DIGITS[i], new Byte((byte)i));
            }
        }
        
        Vector nybbles = new Vector();
        if(hexData != null && hexData.length() > 0)
        {
            int numDigits = hexData.length();
            for(int i = 0; i<numDigits; i++)
            {
                String currentDigit = i<numDigits-1
                                      ? hexData.substring(i, i+1)
                                      : hexData.substring(i);
                nybbles.add(DIGIT_VALUES.get(currentDigit));
            }
        }
        
        int size = nybbles.size();
        
        // An odd digit count gets a leading zero nybble, so "456" packs as 0x04, 0x56.
        if(size%2 > 0)
        {
            nybbles.insertElementAt(DIGIT_VALUES.get("0"), 0);
            size = nybbles.size();
        }
        
        byte[] result = new byte[size/2];
        
        for(int i = 0; i<result.length; i++)
        {
            // High digit times 0x10 plus low digit: '2','4' gives 0x24. Results above 0x7F are
            // negative as Java bytes.
            result[i] = 
            (byte)
            ( (((Byte)nybbles.elementAt(i*2)).byteValue()*0x10)
              + ((Byte)nybbles.elementAt(i*2+1)).byteValue());
        }
        
        return result;
    }
    
    /**
     * <code>"yyyyMMddHHmmss"</code> representation of
     * <code>date</code>, in <code>timeZone</code>, packed as binary
     * coded decimal.
     * @param date
     * @param timeZone
     * @return a byte[] representation of the timestamp
     */
    public static byte[] timestampBytes(Date date,
                                                     TimeZone timeZone)
    {
        // Always 14 digits, so the result is 7 bytes: century, year, month, day, hour, minute,
        // second.
        SimpleDateFormat sdf =
            new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(timeZone);
        return hexToBytes(sdf.format(date));
    }
}
