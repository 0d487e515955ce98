package com.solnonex.utilities.datefunctions;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

/**
 * This class is a one stop shop for date manipulation functions.
 * 
 */
public class DateFunctions {

	/**
	 * This enum provides easy access to a small set of preset date formats.
	 * 
	 * Reference the getFormat() method of this enum for the actual formatting string that is used for each enumeration. 
	 */
	public enum Format {
		/**
		 * yyyyMMdd gives an eight-digit value, small enough for int output.
		 */
		JIMS_DEFAULT("yyyyMMdd")		
		;

		private String format = null;
		
		private Format(String format) {
			this.format = format;
		}
		
		public String getFormat() {
			return format;
		}
	}
	/**
	 * This is our internal test instant. 
	 * All of our functions use instants internally. 
	 * This instant will be used to represent
	 * a missing date and it can be tested for as a fast way to determine validity. 
	 */
	private static final Instant OUR_TEST_INSTANT = Instant.EPOCH;
			
			
	/**
	 * This method converts a date between the supported date representations.
	 * <p>
	 * Here are the classes that can be input or output by this method.
	 * <ul>
			 * <li>java.time.Instant</li>
			 * <li>java.time.LocalDate</li>
			 * <li>java.time.LocalDateTime</li>
			 * <li>java.time.LocalTime</li>
			 * <li>java.sql.Date</li>
			 * <li>java.sql.Time (output only)</li>
			 * <li>java.sql.Timestamp</li>
			 * <li>java.util.Calendar</li>
			 * <li>java.util.Date</li>
			 * <li>String</li>
			 * <li>Number as input; int, long, Integer and Long as output</li>
	 * </ul>
	 * <p>
	 * String and number input is parsed with the input format; string and numeric output is formatted with the output format.
	 * Both formats default to yyyyMMdd.
	 * <p>
	 * A null input, a zero number, or a string without non-zero digits is treated as no date.
	 * No date becomes 0 for int and long output, the output format with its pattern letters replaced by zeros for String output,
	 * and null for every other output class.
	 *
	 * @param objInputDate The date that is being converted.  This can be any of the java date types, a number or a string.
	 * @param outputClass This is the class that we want to convert the returning date to.
	 * @return the converted date
	 */
	public static <T> T convertDate(Object objInputDate, Class<T> outputClass) {
		return convertDate(objInputDate, (String)null, outputClass, (String) null);
	}
	
	/**
	 * These overloads call getFormat, so a null Format throws. Use the String overloads with null
	 * to get the default.
	 */
	public static <T> T convertDate(Object objInputDate, Format inputFormat, Class<T> clsOutput) {
		return convertDate(objInputDate, inputFormat.getFormat(), clsOutput, (String) null);
	}

	public static <T> T convertDate(Object objInputDate, String optionalInputFormat, Class<T> clsOutput) {
		return convertDate(objInputDate, optionalInputFormat, clsOutput, (String) null);
	}
	
	public static <T> T convertDate(Object objInputDate, Class<T> clsOutput, Format outputFormat) {
		return convertDate(objInputDate, (String)null, clsOutput, outputFormat.getFormat());
	}		
	
	public static <T> T convertDate(Object objInputDate, Class<T> clsOutput, String strOptionalOutputFormat) {
		return convertDate(objInputDate, (String)null, clsOutput, strOptionalOutputFormat);
	}
	
	public static <T> T convertDate(Object objInputDate, Format inputFormat, Class<T> clsOutput, Format outputFormat) {
		return convertDate(objInputDate, inputFormat.getFormat(), clsOutput, outputFormat.getFormat());
	}
	
	public static <T> T convertDate(Object objInputDate, String strOptionalInputFormat, Class<T> clsOutput, String strOptionalOutputFormat) {
				
		String strInputFormat = strOptionalInputFormat == null ? "yyyyMMdd" : strOptionalInputFormat;
		String strOutputFormat = strOptionalOutputFormat == null ? "yyyyMMdd" : strOptionalOutputFormat;
		Instant instant = OUR_TEST_INSTANT;
		ZoneId zoneId = ZoneId.systemDefault();
		
		// convert input to type instant (if possible)
		if (objInputDate == null) {						
		}
		else {
			if (objInputDate instanceof Instant) {
				instant = (Instant)objInputDate;
			}
			else {
				// Must stay ahead of the java.util.Date test. java.sql.Date is a subclass whose
				// toInstant throws UnsupportedOperationException.
				if (objInputDate instanceof java.sql.Date) {
					// Midnight of that date at the offset in effect on that date.
					instant = ((java.sql.Date)objInputDate).toLocalDate().atStartOfDay(zoneId).toInstant();
				}
				else {
				if (objInputDate instanceof Date) {
					instant = ((Date)objInputDate).toInstant();
				}
				else {
					if (objInputDate instanceof Calendar) {
						instant = (((Calendar)objInputDate).toInstant());
					}
					else {
						if (objInputDate instanceof LocalDate) {
							instant = ((LocalDate)objInputDate).atStartOfDay(zoneId).toInstant();
						}
						else {
							if (objInputDate instanceof LocalDateTime) {
								instant = ((LocalDateTime)objInputDate).atZone(zoneId).toInstant();
							}
							else {
								if (objInputDate instanceof LocalTime) {
									instant = LocalDateTime.of(LocalDate.now(), ((LocalTime)objInputDate)).atZone(zoneId).toInstant();
								}
								else {
									if (objInputDate instanceof String) {
										// check for blanks and a zero numerics date
										String strDigits = objInputDate.toString().replaceAll("[^0-9]", "");
										// Only digits count, so blanks or an all-zero value with
										// separators mean no date.
										if (strDigits.isEmpty() || strDigits.matches("0+")) {
											instant = OUR_TEST_INSTANT;
										}
										else {											
											// parse the string into the appropriate time/date type
											if (strInputFormat.matches(".*[HmsSAnN].*")) {
												// check for high order input letters
												if (strInputFormat.matches(".*[GuyDMLdQqYwWEecF].*")) {
													// this is a date and time format
													instant = LocalDateTime.parse(objInputDate.toString(), DateTimeFormatter.ofPattern(strInputFormat)).
															atZone(zoneId).toInstant();
												}
												else {
													// this is just a time format
													instant = LocalTime.parse(objInputDate.toString(), DateTimeFormatter.ofPattern(strInputFormat)).
															atDate(LocalDate.now()).atZone(zoneId).toInstant();
												}
											}
											else {
												instant = LocalDate.parse(objInputDate.toString(), DateTimeFormatter.ofPattern(strInputFormat)).
														atStartOfDay(zoneId).toInstant();									
											}
										}
									}
									else {
										if (objInputDate instanceof Number) {
											// see if this number is zero. Zeros are treated as no date.
											if (((Number)objInputDate).longValue() == 0) {
												instant = OUR_TEST_INSTANT;
											}
											else {
												// parse the number with the input format, then convert to instant
												instant = LocalDate.parse(objInputDate.toString(), DateTimeFormatter.ofPattern(strInputFormat)).
														atStartOfDay(zoneId).toInstant();									
											}
										}
										else {
											throw new RuntimeException("Invalid input class: " + objInputDate.getClass());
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

		// now convert the instant to the output class and return it
		// we will place it in an output object and cast to the "generic" type T at the end
		Object output = null;		
		// isAssignableFrom matches a primitive class only itself. Primitive outputs give 0 for no
		// date; wrappers give null.
		if (clsOutput.isAssignableFrom(int.class)) {
			if (instant == OUR_TEST_INSTANT) {
				output = 0;
			}
			else {
				SimpleDateFormat dateFormat = new SimpleDateFormat(strOutputFormat);
				// The output format must yield digits only. yyyyMMddHHmmss gives 14 digits, which
				// overflows int and throws; ask for long instead.
				output = Integer.valueOf(dateFormat.format(Date.from(instant)));
			}
		}
		else {
			if (clsOutput.isAssignableFrom(long.class)) {
				if (instant == OUR_TEST_INSTANT) {
					output = 0L;
				}
				else {
					SimpleDateFormat dateFormat = new SimpleDateFormat(strOutputFormat);
					output = Long.valueOf(dateFormat.format(Date.from(instant)));
				}
			}
			else {
				// Object, Number or Comparable output also lands here and returns an Integer.
				if (clsOutput.isAssignableFrom(Integer.class)) {
					if (instant == OUR_TEST_INSTANT) {
						output = null;
					}
					else {
						SimpleDateFormat dateFormat = new SimpleDateFormat(strOutputFormat);
						output = Integer.valueOf(dateFormat.format(Date.from(instant)));
					}
				}
				else {
					if (clsOutput.isAssignableFrom(Long.class)) {
						if (instant == OUR_TEST_INSTANT) {
							output = null;
						}
						else {
							SimpleDateFormat dateFormat = new SimpleDateFormat(strOutputFormat);
							output = Long.valueOf(dateFormat.format(Date.from(instant)));
						}
					}
					else {
						if (clsOutput.isAssignableFrom(String.class)) {
							if (instant == OUR_TEST_INSTANT) {
								// Every pattern letter becomes 0, so the default format gives
								// eight zeros.
								output = strOutputFormat.replaceAll("[GuyDMLdQqYwWEecFHmsSAnN]", "0");
							}
							else {
								SimpleDateFormat dateFormat = new SimpleDateFormat(strOutputFormat);
								output = dateFormat.format(Date.from(instant));
							}
						}
						else {
							if (clsOutput.isAssignableFrom(Date.class)) {
								if (instant == OUR_TEST_INSTANT) {
									output = null;
								}
								else {
									output = Date.from(instant);
								}
							}
							else {	
								if (clsOutput.isAssignableFrom(java.sql.Date.class)) {
									if (instant == OUR_TEST_INSTANT) {
										output = null;
									}
									else {
										output = java.sql.Date.valueOf(LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate());
									}
								}
								else {		
									if (clsOutput.isAssignableFrom(java.sql.Time.class)) {
										if (instant == OUR_TEST_INSTANT) {
											output = null;
										}
										else {
											output = java.sql.Time.valueOf(LocalTime.from(instant.atZone(zoneId)));
										}
									}
									else {
										if (clsOutput.isAssignableFrom(java.sql.Timestamp.class)) {
											if (instant == OUR_TEST_INSTANT) {
												output = null;
											}
											else {
												output = java.sql.Timestamp.valueOf(LocalDateTime.ofInstant(instant, ZoneId.systemDefault()));
											}
										}		
										else {
											if (clsOutput.isAssignableFrom(java.util.Calendar.class)) {
												if (instant == OUR_TEST_INSTANT) {
													output = null;
												}
												else {
													Calendar calendar = Calendar.getInstance();
													calendar.setTime(Date.from(getInstantOrMin(instant)));
													output = calendar; 
												}
											}
											else {
												if (clsOutput.isAssignableFrom(LocalDate.class)) {
													if (instant == OUR_TEST_INSTANT) {
														output = null;
													}
													else {
														output = LocalDateTime.ofInstant(getInstantOrMin(instant), ZoneId.systemDefault()).
																toLocalDate(); 
													}
												}
												else {
													if (clsOutput.isAssignableFrom(LocalDateTime.class)) {
														if (instant == OUR_TEST_INSTANT) {
															output = null;
														}
														else {
															output = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()); 
														}
													}
													else {
														if (clsOutput.isAssignableFrom(LocalTime.class)) {
															if (instant == OUR_TEST_INSTANT) {
																output = null;
															}
															else {
																output = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalTime(); 
															}
														}
														else {
															if (clsOutput.isAssignableFrom(Instant.class)) {
																if (instant == OUR_TEST_INSTANT) {
																	output = null;
																}
																else {
																	output = instant; 
																}
															}
															else {																															
																throw new RuntimeException("Invalid output class: " + clsOutput.getName());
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
				}
			}
		}
		return (T) output;				
	}
			
	/**
	 * This method returns the instant of LocalDate.MIN when the supplied instant is the test instant.
	 * 
	 * @param instant This is the instant that is checked.
	 * @return the instant of LocalDate.MIN for the test instant, otherwise the supplied instant
	 */
	private static Instant getInstantOrMin(Instant instant) {
		if (instant == OUR_TEST_INSTANT) {
			return LocalDate.MIN.atStartOfDay().toInstant(OffsetTime.now().getOffset());									
		}
		else {
			return instant;
		}		
	}
	
    /**
     * intUnitType is a Calendar field constant, and a negative count subtracts. Calendar clamps
     * overflow, so day 31 plus one month lands on the last day of a shorter month.
     */
    public static java.util.Date addDate(java.util.Date datOriginal, int intUnitType, int intUnits){
    	java.util.Calendar cal = java.util.GregorianCalendar.getInstance();
    	cal.setTime(datOriginal);
    	cal.add(intUnitType, intUnits);
    	return cal.getTime();
    }
    
    public static String addDate(java.util.Date datOriginal, int intUnitType, int intUnits, String strOutputFormat) {
    	java.util.Date datReturn = addDate(datOriginal, intUnitType, intUnits);
    	// Formats in the default time zone.
    	SimpleDateFormat sdfOuptut = new SimpleDateFormat(strOutputFormat);
    	return sdfOuptut.format(datReturn);
    }
}
