/*
 * Shared string constants: two page addresses, the preferences file name and its keys as used by
 * App, analytics keys, and the OS name sent at login.
 */
package com.obnedor.uscardmobilemexico.constants;

public class AppConstants {
	public static final String URL_AYUDA_EN_LINEA = "http://portal.example/contacto.jsp";
	public static final String URL_TERMINOS_CONDICIONES = "http://portal.example/terminos_condiciones.jsp";

    public static final String PREFERENCES_NAME = "uscardmobilemx_preferences";
    public static final String USER_PREFERENCE = "user";
    public static final String REGISTER_CODE_PREFERENCE = "registerCode";
    public static final String NUMBER_PREFERENCE = "number";

    public static final String MINT_API_KEY = "YOUR_MINT_API_KEY";
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    /**
     * Passed as the OS argument to doLoginAsync in SmsBroadcast.
     */
    public static final String APP_OS = "Android";
}
