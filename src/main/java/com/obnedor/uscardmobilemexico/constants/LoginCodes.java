/*
 * Two-digit result codes that SmsBroadcast compares with equals against a web-service exception's
 * message, so a match needs the exact string, for example "05" and not "5".
 */
package com.obnedor.uscardmobilemexico.constants;

public class LoginCodes {
	public static final String OLD_VERSION_APP = "01";
	public static final String ERROR_GENERAL = "00";
	public static final String INACTIVE_USER = "02";
	public static final String REQUEST_TELEPHONE = "03";
	public static final String REQUEST_VALIDATION = "04";
	public static final String REQUEST_USER = "05";
	public static final String WRONG_PSW = "06";
	public static final String WRONG_CODE = "07";
	public static final String SMS_FAILED = "08";
	public static final String USER_NOT_FIND = "09";
    public static final String REQUEST_SIGNIN = "11";
	public static final String WRONG_NUMBER = "10";
}
