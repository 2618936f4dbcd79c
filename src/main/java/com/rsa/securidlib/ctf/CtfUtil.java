package com.rsa.securidlib.ctf;

import com.rsa.securidlib.ctf.exceptions.InvalidCtfFormatException;
import com.rsa.securidlib.digest.HashFunction;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class CtfUtil {

    /**
     * Returns an integer value for the specified byte. Verifies that the value
     * falls into the range prescribed for CTF encoding and throws otherwise.
     */
    private static int parseDigit(byte b)
	    throws InvalidCtfFormatException
    {
	// Only the characters '0' to '7' are accepted. Each one is an octal digit that carries three
	// bits.
	if ((b < 0x30) || (b > 0x37)) {
	    throw new InvalidCtfFormatException();
	}
	return ((int) (b - 0x30));
    }

    /**
     * Calculates the date represented by the passed number of days past the
     * CTF-specified (GMT) date of 2000-01-01 00:00:00.000 and returns it as a
     * long in UNIX epoch milliseconds. Returns zero on error.
     */
    public static long daysToMillis(int days) {
    	// Worked example: days 0 gives 2000-01-01, which is 946684800000 ms. Days 366 gives
    	// 2001-01-01, because 2000 has 366 days.
    	int temp, year, month, mDay;
    	StringBuilder dateBuilder;
    	int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    	
    	year = 2000;
    	month = 0;
    	mDay = 0;
    	
    	// Bump up the original "days" value to properly account for the 
    	// current zero-day.
    	days ++;
    	
    	// Determine the year and days remaining.
    	for(temp = days; temp > 0; ) {    		
    		// Every year divisible by 4 is taken as a leap year. This matches the calendar from
    		// 2000 through 2099.
    		if(temp > (((year%4)==0)?366:365)) {
				temp -= (((year%4)==0) ? 366 : 365);
				year++;
			} else {
				break;
			}
    	}

    	// "temp" now holds the day within the year.
    	// February has 29 days in leap years.
    	if(year%4 == 0) {
    		daysPerMonth[1] = 29;
    	}
    	
    	for(int i=0; i<12; i++) {
    		// If "temp" is more than the number of days in the current month,
    		// subtract the days in the month from "temp" and move on.
    		if(temp > daysPerMonth[i]) {
    			temp -= daysPerMonth[i];
    		// Otherwise, we've found our month and mday; set the values and 
    		// take off.
    		} else {
    			month = (i+1);
    			mDay = temp;
    			break;
    		}
    	}

    	// Hour, min, sec and msec are ignored here and set to zero value.

        final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT-0"));
        final DecimalFormat dfYear = new DecimalFormat("#0000");
        final DecimalFormat dfMonthDay = new DecimalFormat("#00");
    	dateBuilder = new StringBuilder();
    	dateBuilder.append(dfYear.format(year));
    	dateBuilder.append("-");
    	dateBuilder.append(dfMonthDay.format(month));
    	dateBuilder.append("-");
    	dateBuilder.append(dfMonthDay.format(mDay));

    	try{
            long millis = sdf.parse(dateBuilder.toString()).getTime();
    		return millis;
    	} catch(ParseException pe) {
    		// A parse failure returns 0, the same value a caller might read as "no date".
    		return 0;
    	}
    }

    /**
     * Converts the specified byte array encoded per CTF into a sequence of
     * source bits, three per byte. Each bit is stored as an element in the
     * entries array, highest-order bit of each digit first.
     */
    public static com.rsa.securidlib.common.BitSequence unpackBits(byte[] bytes)
	    throws InvalidCtfFormatException
    {
	// The sequence holds three entries per input byte. For example, byte '5' gives true, false,
	// true.
	com.rsa.securidlib.common.BitSequence entries = new com.rsa.securidlib.common.BitSequence(bytes.length * 3);

	int value = 0, j = 0, mask;
	// Stops at the first byte outside '0' to '7' with InvalidCtfFormatException.
	for (int i = 0; i < bytes.length; i++) {
	    // Get the next CTF byte; verify that it's a valid unpackable byte.
	    value = parseDigit(bytes[i]);
	    
	    // Walk the mask right from 0x04 over the three bits of the digit.
	    for (mask = 0x04; mask > 0; mask = mask >> 1) {
		// If the current mask position is set in the value, set an
		// asserted bit in the entries array.
		if (value >= mask) {
		    entries.values[j] = true;
		    // Subtracting the mask leaves only the lower bits, so the next comparison tests
		    // exactly one bit.
		    value -= mask;
		}
		j++;
	    }
	}
	return entries;
    }

    /**
     * @param in
     *            The raw bytes to hash.
     * @param reference
     *            The reference bytes the hash must match.
     * @return True if and only if the first hash byte equals the first
     *         reference byte and the second bytes are equal ignoring their
     *         lowest bit; false otherwise. The lowest bit of reference[1] is
     *         cleared.
     */
    public static boolean checksumMatches(byte[] in, byte[] reference) {
    	// Both arrays need at least two bytes. reference is changed in place, and the caller sees
    	// its second byte with the low bit cleared.
    	byte[] hashBytes = new HashFunction().hash(in);

    	if(hashBytes[0] != reference[0]) {
    		return false;
    	} else {
    		hashBytes[1] &= ~1;
    		reference[1] &= ~1;
    		
    		return (hashBytes[1] == reference[1]);
    	}
    }
}
