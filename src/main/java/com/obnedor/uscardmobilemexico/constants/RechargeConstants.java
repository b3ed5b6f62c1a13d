/*
 * String constants for recharge web-service requests: an app id and one fixed code for each named
 * carrier.
 */
package com.obnedor.uscardmobilemexico.constants;

/**
 * WS options for the recharges.
 */
public class RechargeConstants {
    public static final String APP_ID_WS = "2";
    public static final String TELCEL = "33402";
    public static final String MOVISTAR = "33403";
    public static final String IUSACELL = "33404";
    public static final String UNEFON = "33405";
}
