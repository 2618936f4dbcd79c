/*
 * Locates fields in a CTF payload from the fixed lengths in CtfConstants.fieldLengths. The header
 * is fields 0–5, and field 19 sits at the header length plus 176 rather than at the sum of the
 * lengths before it. readCharField uses these offsets to pull a single-character field.
 */
package com.rsa.securidlib.ctf;

public final class FieldLayout implements CtfConstants {

    public static int sumLengthsBefore(int pos) {
        int i;
        int retval = 0;

        // Field 19 skips the summing and always sits 176 bytes past the header.
        if (pos == 19) {
            retval = 176 + headerLength();
            return retval;
        }
        for (i = 0; i < pos; i++) {
            retval += fieldLengths[i];
        }

        return retval;
    }

    /**
     * 
     * @return the combined length of fields 0 through 5.
     */
    public static int headerLength() {
        int tmp = 0;
        int i;
        for (i = 0; i <= 5; i++) {
            tmp += fieldLengths[i];
        }
        return tmp;
    }

    /**
     * 
     * @return the combined length of fields 6 up to (not including) pos, or -1
     *         if pos is greater than 19.
     */
    public static int segmentLength(int pos) {
        int tmp = 0;
        int i;
        // Positions 6 and below give 0, since the loop starts at field 6.
        if (pos > 19) {
            return -1;
        }
        for (i = 6; i < pos; i++) {
            tmp += fieldLengths[i];
        }
        return tmp;
    }

    public static String readCharField(byte[] payload, int fieldNum) {
        int byteOffset = 0;
        byte[] cFld = new byte[1];
        String retval = "";
        int i;

        // Field numbers of 6 and above are resolved through sumLengthsBefore, and lower numbers by
        // summing the lengths of earlier fields.
        if (fieldNum >= 6) {
            byteOffset = sumLengthsBefore(fieldNum);
        } else if (fieldNum > 19) {
            byteOffset = -1;
        } else if (fieldNum == 6 || fieldNum == 19) {
            byteOffset = 176 + headerLength();
        } else {
            for (i = 0; i < fieldNum; i++) {
                byteOffset += fieldLengths[i];
            }
        }

        // Exactly one byte is read and returned as a one-character string; for example, the byte
        // '1' gives "1".
        System.arraycopy(payload, byteOffset, cFld, 0, 1);

        for (i = 0; i <= 0; i++) {
            retval = retval + (char) cFld[i];
        }

        return retval;
    }
}
