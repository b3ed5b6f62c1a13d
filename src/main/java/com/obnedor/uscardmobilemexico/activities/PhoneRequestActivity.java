/*
 * Collects a phone number, keeps it in App and in preferences, and starts doLoginAsync with a
 * newly generated register code, passing this activity as the listener for the request's events.
 * FensaLioStartedRequest shows a blocking progress dialog and clears the stored exception.
 * FensaLioFinished handles a usuarioTO result by saving the user and moving to MainActivity.
 * FensaLioFinishedWithException only records the exception. FensaLioEndedRequest reads that
 * recorded exception's message as a login code to choose the next screen or an error text, so the
 * ex field is the state these last two callbacks share.
 */
package com.obnedor.uscardmobilemexico.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.constants.LoginCodes;
import com.obnedor.uscardmobilemexico.listeners.NumberFormatListener;
import com.obnedor.uscardmobilemexico.utils.Utils;

/**
 * Asks for the phone number when the SIM gives none. The number and a new register code go to
 * doLogin, and the server answers by sending the code in an SMS.
 */
public class PhoneRequestActivity extends Activity implements View.OnClickListener, IFensaLioEvents {

    private final String TAG = getClass().getSimpleName();
    private EditText txtNumber;
    private NumberFormatListener nFormatListener;
    private ProgressDialog pDialog;
    /**
     * Set by FensaLioFinishedWithException and read by FensaLioEndedRequest; reset to null when
     * each request starts, so an earlier failure is not reported again.
     */
    private Exception ex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_request);
        setTitle("");

        // Created once and reused for every request this screen starts.
        pDialog = new ProgressDialog(this);
        txtNumber = findViewById(R.id.txtNumber);
        nFormatListener = new NumberFormatListener(txtNumber);
        // The listener formats the number as it is typed; quitarFormatoNumero undoes that
        // formatting before the length check and the request.
        txtNumber.addTextChangedListener(nFormatListener);
        findViewById(R.id.btnSend).setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed on stop so a dialog opened for a pending request does not stay attached once
        // the screen is no longer visible.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless Utils.validateEmpty accepts the field.
        if (Utils.validateEmpty(getString(R.string.required), txtNumber)) {
            String number = nFormatListener.quitarFormatoNumero(txtNumber.getText().toString());
            // The check counts the unformatted string, so added formatting characters do not
            // count; only a minimum of 10 is enforced, not a maximum.
            if (number.length() < 10) {
                txtNumber.setError(getString(R.string.invalid_number));
                txtNumber.requestFocus();
                return;
            }
            App app = App.getInstance();
            app.setNumber(number);
            // Stored in memory and backed up under NUMBER_PREFERENCE before the request goes out,
            // so the number stays set whatever the answer is.
            app.backupValue(this, AppConstants.NUMBER_PREFERENCE, number);
            try {
                // generateCode makes a new register code for each attempt; the server is to send
                // that code back in an SMS.
                new UscardMobileWS(this).doLoginAsync(this, number, null, Utils.getAppVersion(this),
                        app.generateCode(), null, null, String.valueOf(Utils.isTablet(this)),
                        Utils.getInfoAndroid(), AppConstants.APP_OS, null, null);
            } catch (Exception e) {
                // A failure to start the request is only logged, and no progress dialog or message
                // appears.
                Log.e(TAG, "Error", e);
            }
        }
    }

    @Override
    public void FensaLioStartedRequest() {
        ex = null;
        pDialog.setMessage(getString(R.string.loading_processing));
        pDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss it while the request runs.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void FensaLioFinished(String methodName, Object Data) {
        // The dialog is also dismissed in FensaLioEndedRequest; the isShowing check makes the
        // second dismissal do nothing.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        // Any other result, null included, is shown as a bad request.
        if (Data instanceof usuarioTO) {
            App app = App.getInstance();
            app.setUser((usuarioTO) Data);
            // Backing up the user lets MainActivity restore it through loadUser after a process
            // restart.
            app.backupUser(this);
            startActivity(new Intent(this, MainActivity.class));
            // Finished so going back from MainActivity does not return to this screen.
            finish();
        } else {
            Utils.showMessage(this, getString(R.string.bad_request));
        }
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        this.ex = ex;
    }

    @Override
    public void FensaLioEndedRequest() {
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        // A request without an exception was already handled in FensaLioFinished.
        if (ex == null)
            return;
        // String.valueOf turns a null message into "null", so the equals calls below never throw
        // and such an exception ends in the bad request branch.
        String message = String.valueOf(ex.getMessage());
        if (message.equals(LoginCodes.REQUEST_VALIDATION)) { // the SMS with the code was sent
            Intent intent = new Intent(this, PhoneValidationActivity.class);
            intent.putExtra("isFromLoginActivity", false);
            startActivity(intent);
            finish();
        } else if (message.equals(LoginCodes.REQUEST_USER)) {
            startActivity(new Intent(this, ChooseUserActivity.class));
            finish();
        } else if (message.equals(LoginCodes.SMS_FAILED)) {
            Utils.showMessage(this, getString(R.string.error_sms));
        } else if (message.equals(LoginCodes.WRONG_NUMBER)) {
            Utils.showMessage(this, getString(R.string.login_error_incorrect_number));
        } else {
            Utils.showMessage(this, getString(R.string.bad_request));
        }
    }
}
