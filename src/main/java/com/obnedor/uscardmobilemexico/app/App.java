/*
 * Process-wide singleton holding the signed-in user, a pending registration code and a phone
 * number, plus helpers that read and write one private SharedPreferences file. The user
 * round-trips as Gson JSON under USER_PREFERENCE: backupUser writes it and loadUser reads it back.
 * buildHeaders produces the deviceId and simId elements sent with web-service calls. The static
 * flags isValidated and multiplesUsers are set by SmsBroadcast's web-service callbacks.
 * generateCode and setNumber must both have run before SmsBroadcast does anything, because it
 * returns early while either value is blank.
 */
package com.obnedor.uscardmobilemexico.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.google.gson.Gson;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.utils.Utils;

import java.security.SecureRandom;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class App {
    private static App singleton;

    /**
     * volatile so a write from one thread is seen by readers on other threads.
     */
    public static volatile boolean isValidated = false;
    public static volatile boolean multiplesUsers = false;

    private usuarioTO user;
    private String registerCode;
    private String number;

    /**
     * synchronized so two threads calling this first at the same time still end up with a single
     * instance.
     */
    public static synchronized App getInstance(){
        if(singleton==null){
            singleton = new App();
        }
        return singleton;
    }

    private App(){
    }

    public Element[] buildHeaders(Context context){
        // Always two entries, in order: deviceId at index 0, simId at index 1.
        Element[] header = new Element[2];
        Element deviceIdElement = new Element().createElement(null, "deviceId");
        deviceIdElement.addChild(Node.TEXT, Utils.getIdDispositivo(context));
        Element simIdElement = new Element().createElement(null, "simId");
        String simId = Utils.getIdSim(context);
        // A blank or null sim id is not added as text; the else branch adds an
        // ignorable-whitespace child, and defaultString turns a null id into "".
        if(StringUtils.isNotBlank(simId)){
            simIdElement.addChild(Node.TEXT, simId);
        }else{
            simIdElement.addChild(Node.IGNORABLE_WHITESPACE, StringUtils.defaultString(Utils.getIdSim(context), ""));
        }
        header[0] = deviceIdElement;
        header[1] = simIdElement;
        return header;
    }

    public void backupUser(Context context){
        SharedPreferences appSharedPrefs = context.getSharedPreferences(AppConstants.PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        Editor prefsEditor = appSharedPrefs.edit();
        Gson gson = new Gson();
        // Gson writes a null user as the string "null", which loadUser later reads back as null.
        String userStr = gson.toJson(user);
        prefsEditor.putString(AppConstants.USER_PREFERENCE, userStr);
        prefsEditor.apply();
    }

    public void backupValue(Context context,String prefName,String prefValue){
        SharedPreferences appSharedPrefs = context.getSharedPreferences(AppConstants.PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString(prefName, prefValue);
        prefsEditor.apply();
    }

    public void loadUser(Context context){
        SharedPreferences appSharedPrefs = context.getSharedPreferences(AppConstants.PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // If the stored string is missing ("") or "null", fromJson returns null and the user
        // already in memory is kept; otherwise the JSON is parsed a second time and becomes the
        // user.
        user = gson.fromJson(appSharedPrefs.getString(AppConstants.USER_PREFERENCE, ""), usuarioTO.class)==null?user:gson.fromJson(appSharedPrefs.getString(AppConstants.USER_PREFERENCE, ""),usuarioTO.class);
    }

    public String loadValue(Context context,String prefName){
        SharedPreferences appSharedPrefs = context.getSharedPreferences(AppConstants.PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        // A missing key returns "" rather than null.
        return appSharedPrefs.getString(prefName,"");
    }

    public String generateCode(){
        // Count 4 with start and end 0 and numbers only draws from '0' to '9', so the code is four
        // digits and may start with zero, e.g. "0427".
        registerCode = RandomStringUtils.random(4, 0, 0, false, true, null, new SecureRandom());
        return registerCode;
    }

    public void removePrefs(Context context){
        SharedPreferences appSharedPrefs = context.getSharedPreferences(AppConstants.PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        // Removes every key in this preferences file, including the saved user; the in-memory
        // fields are left as they are.
        appSharedPrefs.edit().clear().apply();
    }

    public usuarioTO getUser() {
        return user;
    }

    public void setUser(usuarioTO user) {
        this.user = user;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
