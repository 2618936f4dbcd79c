package com.rsa.securidlib.otp;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * <code>OtpClock</code> holds a time in milliseconds since the epoch and
 * splits it into UTC calendar fields without using calendar classes.
 * The fields can be read through {@link #get(int)} or as binary coded
 * decimal through {@link #toBcdBytes(int)}.
 */
 public final class OtpClock
{
    /**
     * Raw offset 0 with no daylight rules, so formatting in this zone is plain UTC.
     */
    public static final SimpleTimeZone UTC = new SimpleTimeZone(0, "UTC");
    
    /**
     * Assigning millis directly leaves the calendar fields stale. Use setMillis or call recompute.
     */
    public long millis;
    
    public int year;
    public int month; 			//jan=0 
    public int day; 			//first day = 1
    public int hour; 			//first hour = 0
    public int minute;
    public int second;
    public int millisecond;

    
    /**
     * Constructs an <code>OtpClock</code>.
     */
    public OtpClock()
    {
	     this.millis = new Date().getTime();
	     this.recompute();
    }
    
    /**
     * The multiplication is done in long: 2,000,000,000 seconds times 1000 would overflow int.
     */
    private void setEpochSecond(int epochSecond)
    {
	     this.setMillis(
	             ((long)epochSecond) * 1000);
	     this.recompute();
    }
    
    /**
     * <p>
     * returns the single byte representation of a int as binary coded
     * decimal; value must be within <code>[0..255]</code>;
     * </p>
     * <p>
     * e.g.
     * </p>
     * <ul>
     * <li>59 -> 0x59</li>
     * <li>8 -> 0x08</li>
     * <li>0 -> 0x00</li>
     * <li>13 -> 0x13</li>
     * <li>-1: returns -1</li>
     * <li>256: returns -1</li>
     * </ul>
     * 
     * @param num
     * @return byte containing binary coded decimal representation of
     *         <code>num</code>
     */
    private static byte toBcd(int num)
    {
        byte result;
        if (num < 0 || num > 255)
        {
            result = -1;
        }
        else
        {
            byte tens = (byte) (num / 10);
            byte ones = (byte) (num % 10);
            // Each decimal digit fills one nybble: 59 gives 5 * 0x10 + 9 = 0x59.
            result = (byte) ((byte) ((byte) 0x10 * tens) + ones);
        }
        return result;
    }

    @Override
    public final Object clone()
    {
	    return this.copy();
    }
    
    /**
     * @return the time in seconds since the epoch
     */
    public final int epochSeconds()
    {
	    return (int) (millis/1000);
    }
    
    /**
     * <p>
     * Truncates <code>this.epochSeconds()</code> to a multiple of
     * <code>for_lower_than</code>
     * </p>
     * 
     * @param for_lower_than
     */
    public final void truncateTo(int for_lower_than)
    {
	    // Drops milliseconds and rounds down to a multiple: 125 s with 60 gives 120 s. A zero
	    // argument throws ArithmeticException.
	    int requestedTime = this.epochSeconds();
	    this.setEpochSecond(
			    requestedTime/for_lower_than * for_lower_than);
    }
    
    /**
     * Basic method to do all calendaring and set appropriate fields
     */
    public final void recompute()
    {
        //see how long it's been since 1/1/1970
        //the time zone is pinned to utc.
        long rest = this.millis;
        this.millisecond = (int) (rest % 1000);

        rest /=1000;
        this.second = (int) rest%60;
        rest /=60;
        this.minute = (int) rest%60;
        rest /=60;
        this.hour = (int) rest%24;

        rest/=24;
        //now rest = number of days since 1/1/1970
        rest++; // day 1, not zero

        this.year = 1970;
        while(true)
        {
            
	        // Every year divisible by 4 counts as 366 days.
	        int daysThisYear = 365 + ((this.year % 4 == 0) ? 1 : 0);
	        // Strict > keeps the last day in its year: rest 366 in a 366-day year is the year's
	        // final day.
	        if(rest > daysThisYear)
	        {
	                this.year++;
	                rest -= daysThisYear;
	                //next year it is.
	        }
	        else
	        {
	                //stay in this year
	                break;
	        }
        }

        // Month is zero-based to match Calendar.MONTH. Each level removes one full month while
        // days remain, so rest 32 gives month 1, day 1.
        this.month = 0;
        if(rest > 31)
        {
	        rest-=31;
	        this.month = 1;
	        //set rest accounting for loss of 31 days
            
	        int daysThisMonth = 28 + ((this.year % 4 == 0) ? 1 : 0);
	        
	        if(rest>daysThisMonth)
	        {
		        rest-=daysThisMonth;
		        this.month = 2;
		        if(rest > 31)
		        {
		                rest -=31;
		                this.month = 3;
		                if(rest > 30)
		                {
			                rest-=30;
			                this.month = 4;
			                if(rest > 31)
			                {
				                rest -=31;
				                this.month = 5;
				                if(rest > 30)
				                {
					                rest-=30;
					                this.month = 6;
					                if(rest > 31)
					                {
						                rest-=31;
						                this.month = 7;
						                if(rest > 31)
						                {
							                rest-=31;
							                this.month = 8;
							                if(rest > 30)
							                {
								                rest-=30;
								                this.month = 9;
								                if(rest > 31)
								                {
								                        rest -=31;
								                        this.month = 10;
								                        if(rest > 30)
								                        {
								                                rest-=30;
								                                this.month = 11;
								                        }
								                }
							                }
						                }
					                }
				                }
			                }
		                }
		        }
	        }
        }
        this.day = (int) rest;
    }
    
    /**
     * <p>
     * return the bcd representation of this clock, starting from year
     * </p>
     * <p>
     * if <code>fields_requested=8</code>, we return a byte[] of length 8:<br>
     * yyyy, month, day, hhmmss, hundredths of a second
     * </p>
     * 
     * @param fields_requested
     * @return bcd (date byte[] )
     */
    public final byte[] toBcdBytes(
		    int fields_requested)
    {
			// 1 or less throws. The shortest result is the two year bytes.
			if (fields_requested <= 1)
			{
				throw new IllegalArgumentException(
					"must request at least 1 digits");
			}
			byte[] bcd_date = new byte[fields_requested];
			// The year is split into century and year bytes: 2024 gives 0x20, 0x24.
			bcd_date[0] = toBcd(this.get(Calendar.YEAR) / 100);
			bcd_date[1] = toBcd(this.get(Calendar.YEAR) % 100);
			if (fields_requested < 3)
			{
				return bcd_date;
			}
			// The stored month is zero-based, so +1 yields 1..12.
			bcd_date[2] = toBcd(this.get(Calendar.MONTH) + 1);
			if (fields_requested < 4)
			{
				return bcd_date;
			}
			bcd_date[3] = toBcd(this.get(Calendar.DAY_OF_MONTH));
			if (fields_requested < 5)
			{
				return bcd_date;
			}
			bcd_date[4] = toBcd(this.get(Calendar.HOUR_OF_DAY));
			if (fields_requested < 6)
			{
				return bcd_date;
			}
			bcd_date[5] = toBcd(this.get(Calendar.MINUTE));
			if (fields_requested < 7)
			{
				return bcd_date;
			}
			bcd_date[6] = toBcd(this.get(Calendar.SECOND));
			if (fields_requested < 8)
			{
				return bcd_date;
			}
			// Milliseconds divided by 10 give hundredths, 0..99.
			bcd_date[7] = toBcd(
				this.get(Calendar.MILLISECOND) / 10);
			return bcd_date;
		}

    /**
     * <p>
     * see {@link java.util.Calendar#get(int)}
     * </p>
     * 
     * @param field
     * @return int for that calendar field
     */
    public final int get(int field)
    {
		switch (field)
		{
			case Calendar.MILLISECOND:
				return this.millisecond;
			case Calendar.SECOND:
				return this.second;
			case Calendar.MINUTE:
				return this.minute;
			case Calendar.HOUR_OF_DAY:
				return this.hour;
			case Calendar.DAY_OF_MONTH:
				return this.day;
			case Calendar.MONTH:
				return this.month;
			case Calendar.YEAR:
				return this.year;
			// Unsupported fields return 0 rather than throwing.
			default:
				return 0;
		}
	}

    /**
     * Creates a copy of this <code>OtpClock</code> object.
     * 
     * @return Newly created copy of this <code>OtpClock</code> object.
     */
    public final OtpClock copy()
    {
		// The new clock reads the system time, then every field is overwritten below.
		OtpClock clock = new OtpClock();
		clock.millis = this.millis;
		clock.year = this.year;
		clock.month = this.month;
		clock.day = this.day;
		clock.hour = this.hour;
		clock.minute = this.minute;
		clock.second = this.second;
		clock.millisecond = this.millisecond;
		return clock;
    }
    
    /**
     * Sets the current time to a new value.
     * 
     * @param milliseconds
     *            the new time in milliseconds.
     */
    public final void setMillis(long milliseconds)
    {
	    this.millis = milliseconds;
	    this.recompute();
    }

    /**
     * The tokencode interval in seconds this clock serves (0 until set).
     */
    public int interval;

    public final void setTime(long milliseconds)
    {
	    this.setMillis(milliseconds);
    }

    public final void refresh()
    {
	    this.recompute();
    }

    public final void setInterval(int seconds)
    {
	    this.interval = seconds;
    }

}
