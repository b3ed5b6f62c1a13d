/*
 * Listens for incoming SMS and searches each message for the registration code that App generated;
 * on a match it logs in through UscardMobileWS with App's stored number and the channel "SMS". The
 * receiver is also the web service's event listener. FensaLioStartedRequest clears the saved
 * exception, FensaLioFinished stores a returned user and sets the App flags,
 * FensaLioFinishedWithException keeps the error, and FensaLioEndedRequest turns the error message
 * into values for App.isValidated and App.multiplesUsers.
 */
package com.obnedor.uscardmobilemexico.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.constants.LoginCodes;
import com.obnedor.uscardmobilemexico.utils.Utils;

import org.apache.commons.lang3.StringUtils;

public class SmsBroadcast extends BroadcastReceiver implements IFensaLioEvents {

    private final String TAG = getClass().getSimpleName();

    private App app;
    private UscardMobileWS ws;
    /**
     * Error from the current request: cleared when a request starts, set on failure and read when
     * it ends.
     */
    private Exception ex;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        app = App.getInstance();
        // Without both a pending code and a number there is nothing to match or log in with, so
        // the SMS is ignored.
        if(StringUtils.isBlank(app.getRegisterCode()) || StringUtils.isBlank(app.getNumber())){
            return;
        }
        try{
            ws = new UscardMobileWS(this);
            SmsMessage currentMessage;
            if(bundle != null){
                // One byte array per PDU; a long SMS arrives as several parts, and each part is
                // checked on its own. A bundle with no "pdus" leaves this null, and the length
                // check then throws into the outer catch.
                Object[] pdusObj = (Object[])bundle.get("pdus");
                Log.i(TAG, "Codigo a buscar "+app.getRegisterCode());
                Log.i(TAG, "Numero "+app.getNumber());
                for(int i=0;i<pdusObj.length;i++){
                    currentMessage = SmsMessage.createFromPdu((byte[])pdusObj[i]);
                    String message = currentMessage.getDisplayMessageBody();
                    Log.i(TAG, "Mensaje "+message);
                    if(message.contains("plusrecarga code")&&message.contains(":")){
                        Log.i(TAG, "Mensaje candidato");
                        // Example: "plusrecarga code: 0427" splits into "plusrecarga code" and "
                        // 0427"; the first trims to the marker and is skipped, and the second
                        // trims to "0427" for comparison.
                        String [] mensaje = message.split(":");
                        for(String part:mensaje){
                            if(!part.trim().equals("plusrecarga code")){
                                Log.i(TAG, "Posible codigo "+part);
                                // Exact match after trimming; if the code appears in more than one
                                // part, a login is started for each.
                                if(app.getRegisterCode().equals(part.trim())){
                                    Log.i(TAG, "Numero validado, actualizamos usuario");
                                    try {
                                        Log.i(TAG, Utils.getAppVersion(context)+"");
                                        Log.i(TAG, ""+Utils.getInfoAndroid());
                                        ws.doLoginAsync(context, app.getNumber(), null,
                                                Utils.getAppVersion(context), null, String.valueOf(Boolean.TRUE), "SMS",
                                                null, Utils.getInfoAndroid(), AppConstants.APP_OS, null, null);
                                    } catch (Exception e) {
                                        Log.e(TAG,"Error",e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any failure while reading the PDUs is only logged.
            Log.e(TAG, "Exception ListenerSms"+e);
        }
    }

    @Override
    public void FensaLioStartedRequest() {
        ex = null;
    }

    @Override
    public void FensaLioFinished(String methodName, Object Data) {
        // Only a usuarioTO result counts as success; any other result leaves the user and the
        // flags unchanged.
        if(Data instanceof usuarioTO){
            app.setUser((usuarioTO) Data);
            App.isValidated = true;
            App.multiplesUsers = false;
        }
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        this.ex = ex;
    }

    @Override
    public void FensaLioEndedRequest() {
        // With no saved exception the request succeeded, and FensaLioFinished has already set the
        // flags.
        if(ex!=null){
            Log.e(TAG, "Error procesando petición",ex);
            String msg = ex.getMessage();
            // A null or empty message becomes "Error", which matches no code and so falls through
            // to the last branch.
            if (msg == null || msg.equals(""))
                msg = "Error";
            // Example: "05" (REQUEST_USER) sets both flags to true; "00", "03", "04" or any other
            // message sets both to false.
            if (msg.equals(LoginCodes.ERROR_GENERAL)
                    || msg.equals(LoginCodes.REQUEST_VALIDATION)) {
                App.isValidated = false;
                App.multiplesUsers = false;
            } else if (msg.equals(LoginCodes.REQUEST_TELEPHONE)) {
                App.isValidated = false;
                App.multiplesUsers = false;
            } else if (msg.equals(LoginCodes.REQUEST_USER)) {
                App.isValidated = true;
                App.multiplesUsers = true;
            } else {
                App.isValidated = false;
                App.multiplesUsers = false;
            }
        }
    }
}
