/*
 * Signs a user in, either from a form with user, password and phone or, through the new-user
 * button, with the device's own line number. Both paths send an async request with device info,
 * app version and the last known coordinates. The outcome comes back through the IFensaLioEvents
 * callbacks: started shows a progress dialog, finished stores a usuarioTO and opens the main
 * screen, and ended maps an error code to a message or to another screen. Location is read in
 * onResume and released in onPause.
 */
package com.obnedor.uscardmobilemexico.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.flurry.android.FlurryAgent;
import com.splunk.mint.Mint;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.constants.LoginCodes;
import com.obnedor.uscardmobilemexico.utils.Utils;

import org.apache.commons.lang3.StringUtils;

public class SigninActivity extends Activity implements IFensaLioEvents {

    private final String TAG = getClass().getSimpleName();
    private ProgressDialog pDialog;
    private EditText mUserView;
    private EditText mPasswordView;
    private EditText mPhoneView;
    /**
     * Set only by FensaLioFinishedWithException and cleared when a new request starts;
     * FensaLioEndedRequest reads it to choose the error path.
     */
    private Exception ex;

    /**
     * Sent as strings with both requests; both stay 0.0 while no last known location has been
     * read.
     */
    double longitude;
    double latitude;
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;
    protected LocationManager locationManager;

    Location location = null;
    LocListener loc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_signin);
        Mint.initAndStartSession(SigninActivity.this, AppConstants.MINT_API_KEY);

        mUserView = findViewById(R.id.email);
        mPasswordView = findViewById(R.id.password);
        mPasswordView
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int id,
                                                  KeyEvent keyEvent) {
                        // Either the action id R.id.login or IME_NULL, the Enter key, submits the
                        // form. Other actions return false and get the default handling.
                        if (id == R.id.login || id == EditorInfo.IME_NULL) {
                            attemptLogin();
                            return true;
                        }
                        return false;
                    }
                });

        mPhoneView = findViewById(R.id.telephone);

        final Button mSignInButton = findViewById(R.id.email_sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        final Button mNewUser = findViewById(R.id.login_new_user);
        mNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNewUser.setEnabled(false);
                attempGetNumberAndLogin();
                mNewUser.setEnabled(true);
            }
        });

        findViewById(R.id.btnAyudaEnLinea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.support.example/contacto.jsp"));
                startActivity(i);
            }
        });

        findViewById(R.id.btnTerminosCondiciones).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.support.example/terminos_condiciones.jsp"));
                startActivity(i);
            }
        });

        pDialog = new ProgressDialog(SigninActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed each time the screen returns, so requests carry the newest last known
        // position.
        getLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        disposeLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, AppConstants.FLURRY_API_KEY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before the window goes away keeps it from leaking that window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * The network reading, when present, overwrites the GPS one. Updates are removed again before
     * returning, so only last known positions are used, and any exception is printed while the
     * current location is returned.
     */
    public Location getLocation() {
        loc = new LocListener();
        try {
            if (locationManager != null) {
                return location;
            }
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // getting GPS and network status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no location provider is enabled
            } else {
                this.canGetLocation = true;
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only while no location is cached, so after one success
                    // later calls rely on the network provider.
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, loc);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
                // then get location from Network Provider
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, loc);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
            }
            disposeLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * The null check makes a second call, from onPause after getLocation, do nothing. Nulling the
     * manager lets the next getLocation query again.
     */
    private void disposeLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(loc);
            locationManager = null;
            loc = null;
        }
    }

    /**
     * Old error marks are cleared first so they do not remain once the fields are fixed. The
     * request is sent only when Utils.validateEmpty accepts all three fields.
     */
    public void attemptLogin() {
        // Reset errors.
        mUserView.setError(null);
        mPasswordView.setError(null);
        mPhoneView.setError(null);

        if (Utils.validateEmpty(getString(R.string.login_error_field_required), mUserView, mPasswordView, mPhoneView)) {
            UscardMobileWS service = null;
            try {
                service = new UscardMobileWS(this);
                service.signInAsync(this, mUserView.getText().toString(), mPasswordView.getText().toString(),
                        mPhoneView.getText().toString(), Utils.getInfoAndroid(), Utils.getAppVersion(this),
                        String.valueOf(latitude), String.valueOf(longitude));
            } catch (Exception e) {
                Log.e(TAG, "Error", e);
            }
        }
    }

    private void attempGetNumberAndLogin() {
        String number = null;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The concatenation turns a null line number into the text "null", so tmNumber is never
        // null, and such a device ends up on the phone request screen.
        String tmNumber = tm.getLine1Number() + "";
        // Only a number in international form is used. Example: "+525512345678" loses the plus to
        // give "525512345678", then the 52 prefix to give "5512345678", which has ten digits.
        // "5512345678" without a plus leaves number null.
        if (tmNumber != null && tmNumber.startsWith("+")) {
            if (tmNumber.startsWith("+"))
                number = tmNumber.replace("+", "");
            // drop the Mexico country code
            if (number.startsWith("52"))
                number = number.substring(2);
        }

        App app = App.getInstance();
        // Only a 10-digit number counts as valid. Otherwise the phone request screen opens in
        // place of this one, and no login request is sent.
        if (number != null && number.length() == 10) {
            app.setNumber(number);
            app.backupValue(this, AppConstants.NUMBER_PREFERENCE, app.getNumber());
        } else {
            startActivity(new Intent(this, PhoneRequestActivity.class));
            finish();
            return;
        }

        UscardMobileWS service = null;
        try {
            service = new UscardMobileWS(this);
            // The number was stored in App just above and is never blank here, so the two
            // conditional arguments are always "true" and "SO".
            service.doLoginAsync(this, number, null, Utils.getAppVersion(this), null,
                    StringUtils.isBlank(app.getNumber()) ? null : String.valueOf(true),
                    StringUtils.isBlank(app.getNumber()) ? null : "SO",
                    String.valueOf(Utils.isTablet(this)), Utils.getInfoAndroid(),
                    AppConstants.APP_OS, String.valueOf(latitude), String.valueOf(longitude));
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }
    }

    @Override
    public void FensaLioStartedRequest() {
        ex = null;
        pDialog.setMessage(getString(R.string.loading_processing));
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void FensaLioFinished(String methodName, Object Data) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // A usuarioTO result is a signed-in user: it is stored in App, saved by backupUser, and
        // the main screen replaces this one. Any other result shows bad_request.
        if (Data != null && Data instanceof usuarioTO) {
            App app = App.getInstance();
            app.setUser((usuarioTO) Data);
            app.backupUser(this);
            startActivity(new Intent(SigninActivity.this, MainActivity.class));
            finish();
        } else {
            Utils.showMessage(SigninActivity.this, getString(R.string.bad_request));
        }
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        // Only kept here; FensaLioEndedRequest, which runs after this, turns its message into user
        // feedback.
        this.ex = ex;
    }

    @Override
    public void FensaLioEndedRequest() {

        // The progress dialog is closed here and not in FensaLioFinishedWithException, so it
        // stays up until the request has fully ended.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

        if (ex != null) {
            // A null or empty message shows the generic R.string.error text. Known LoginCodes
            // values get their own text or screen, and any other message shows bad_request.
            String message = ex.getMessage();
            if (message == null || message.equals("")) {
                message = getString(R.string.error);
                Utils.showMessage(this, message);
            } else if (message.equals(LoginCodes.USER_NOT_FIND)) { // Usuario Incorrecto
                Utils.showMessage(this, getString(R.string.login_error_incorrect_user));
            } else if (message.equals(LoginCodes.WRONG_PSW)) { // Invalid password
                Utils.showMessage(this, getString(R.string.login_error_incorrect_password));
            } else if (message.equals(LoginCodes.WRONG_NUMBER)) { // phone Number is invalid
                Utils.showMessage(this, getString(R.string.login_error_incorrect_number));
            } else if (message.equals(LoginCodes.REQUEST_USER)) { // Profile not completed
                // An incomplete profile goes to ChooseUserActivity, which replaces this screen.
                startActivity(new Intent(this, ChooseUserActivity.class));
                finish();
            } else if (message.equals(LoginCodes.REQUEST_VALIDATION)) { // The phone number is not validated yet
                // The typed phone is put in App so the validation screen can resend and check a
                // code for it. The isFromLoginActivity flag makes that screen show its retry and
                // new-number buttons instead of a countdown.
                App.getInstance().setNumber(mPhoneView.getText().toString());
                startActivity(new Intent(this, PhoneValidationActivity.class).putExtra("isFromLoginActivity", true));
                finish();
            } else {
                Utils.showMessage(this, getString(R.string.bad_request));
            }
        }
    }

    /**
     * All callbacks are empty. The listener serves only as the handle for requestLocationUpdates
     * and removeUpdates.
     */
    class LocListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

}
