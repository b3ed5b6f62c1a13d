/*
 * Verifies a phone number with a code sent by SMS and, once the code is accepted, opens the main
 * screen. The user types the code, and the send button posts it with the number and register code
 * kept in App, device data and the last known coordinates. Results come back through the
 * IFensaLioEvents callbacks in this order: started, then finished or finished-with-exception, then
 * ended. A three-minute countdown starts on entry from anywhere but sign-in and after each
 * successful resend; when it runs out, it shows the retry and new-number buttons. The number and
 * register code are saved to preferences on pause and reloaded on resume, and a screen wake lock
 * is acquired on create and resume and released on pause or back.
 */
package com.obnedor.uscardmobilemexico.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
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

public class PhoneValidationActivity extends Activity implements View.OnClickListener, IFensaLioEvents {

    private final String TAG = getClass().getSimpleName();
    private EditText txtRequestCode;
    private TextView txtClock;
    private App app;
    private PowerManager pm;
    private PowerManager.WakeLock wl;
    private Button btnRetry, btnNewNumber, btnSend;
    /**
     * Read from the launching intent. SigninActivity sets it to true on REQUEST_VALIDATION, and a
     * missing extra gives false.
     */
    private Boolean isFromLoginActivity;
    private ProgressDialog pDialog;
    /**
     * Set by FensaLioFinishedWithException and read by FensaLioEndedRequest for code submissions
     * only; the resend listener keeps its own error field.
     */
    private Exception ex;
    /** The running countdown; cancelled when a new one starts and when the screen is destroyed. */
    private CountDownTimer countDown;

    /**
     * Sent as strings with the code. Both stay 0.0 until a last known location is read, so a
     * device with no fix sends "0.0".
     */
    double longitude;
    double latitude;
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;
    protected LocationManager locationManager;

    /**
     * Last location read by getLocation. While it is non-null the GPS query is skipped, so only
     * the network provider can replace it.
     */
    Location location = null;
    /**
     * Passed to requestLocationUpdates and removeUpdates. It is created anew on each getLocation
     * call and nulled by disposeLocation.
     */
    LocListener loc;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_phone_validation);
        setTitle("");
        Mint.initAndStartSession(PhoneValidationActivity.this, AppConstants.MINT_API_KEY);

        isFromLoginActivity = getIntent().getBooleanExtra("isFromLoginActivity", false);

        pDialog = new ProgressDialog(PhoneValidationActivity.this);
        txtRequestCode = findViewById(R.id.txtRequestCode);
        txtClock = findViewById(R.id.txtxCountDown);
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on and bright while this activity is up. It is released in onPause and
        // onBackPressed and re-acquired in onResume.
        wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        wl.acquire();
        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UscardMobileWS service = null;
                try {
                    // The resend uses its own listener, so a successful result restarts the
                    // countdown and is not handled as a login by this activity's callbacks. The
                    // app field is assigned in onResume, which runs before any click can arrive.
                    service = new UscardMobileWS(new UscardWSListener());
                    service.sendSmsCodeAsync(PhoneValidationActivity.this, app.generateCode());
                } catch (Exception e) {
                    Log.e(TAG, "Error", e);
                }
            }
        });

        btnNewNumber = findViewById(R.id.btnNewNumber);
        btnNewNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() removes this screen, so pressing back on the phone request screen does
                // not return here.
                startActivity(new Intent(PhoneValidationActivity.this, PhoneRequestActivity.class));
                finish();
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

        // From sign-in the countdown is skipped and the retry and new-number buttons appear at
        // once; any other entry starts the three-minute countdown.
        if (!isFromLoginActivity)
            showAndStartChrono();
        else {
            if (btnRetry.getVisibility() == View.GONE)
                btnRetry.setVisibility(View.VISIBLE);
            if (btnNewNumber.getVisibility() == View.GONE)
                btnNewNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pm == null)
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (wl == null)
            pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        if (!wl.isHeld())
            wl.acquire();

        // App keeps the number and register code in memory. When they are null, for example after
        // the process was recreated, they are reloaded from the preferences written in onPause.
        app = App.getInstance();
        if (app.getRegisterCode() == null)
            app.setRegisterCode(app.loadValue(this, AppConstants.REGISTER_CODE_PREFERENCE));
        if (app.getNumber() == null)
            app.setNumber(app.loadValue(this, AppConstants.NUMBER_PREFERENCE));

        // Fills latitude and longitude from the last known position before the user can submit a
        // code.
        getLocation();
        Log.i(TAG, "Longitud  " + longitude + " Latitud " + latitude);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pm != null && wl != null && wl.isHeld())
            wl.release();
        // Persisting here lets onResume restore both values if the process is killed while the
        // screen is in the background.
        app.backupValue(this, AppConstants.REGISTER_CODE_PREFERENCE, app.getRegisterCode());
        app.backupValue(this, AppConstants.NUMBER_PREFERENCE, app.getNumber());
        disposeLocation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pm != null && wl != null && wl.isHeld())
            wl.release();

        app.setRegisterCode(null);
        app.setNumber(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, AppConstants.FLURRY_API_KEY);
        // Closes a progress dialog that was still showing from before the screen was stopped.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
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
        // Without cancelling, ticks would keep updating views and could still start MainActivity
        // after this screen is gone.
        if (countDown != null)
            countDown.cancel();
    }


    /**
     * Reads the position once. GPS is queried only while no location is cached, then the network
     * provider is queried, and a non-null network reading overwrites the GPS one. Updates are
     * removed again by disposeLocation before returning, so only last known values are used. Any
     * exception, such as a SecurityException without location permission, is printed, and the
     * current location is returned.
     */
    public Location getLocation() {
        loc = new LocListener();
        try {
            if (locationManager != null) {
                // The manager is non-null here only if an earlier call threw before
                // disposeLocation ran; in that case the cached location is returned unchanged.
                return location;
            }
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // getting GPS and network status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no location provider is enabled
                Log.i(TAG, "Location is disabled");
            } else {
                this.canGetLocation = true;
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, loc);
                        Log.d("GPS", "GPS Enabled");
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
                    // Runs even when GPS already gave a location, so the network reading takes
                    // precedence whenever it exists.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, loc);
                    Log.d("Network", "Network Enabled");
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
     * Nulling the manager and the listener lets the next getLocation start over. A second call
     * does nothing because of the null check.
     */
    private void disposeLocation() {
        if (locationManager != null) {
            System.out.println("Suthign down location.");
            locationManager.removeUpdates(loc);
            locationManager = null;
            loc = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Sends only when Utils.validateEmpty accepts the code field; otherwise no request is
        // made.
        if (Utils.validateEmpty(getString(R.string.required), txtRequestCode)) {
            UscardMobileWS service = null;
            try {
                service = new UscardMobileWS(this);
                service.authenticateCodeAsync(this, app.getNumber(), txtRequestCode.getText().toString(),
                        app.getRegisterCode(), Utils.getInfoAndroid(), Utils.getAppVersion(this), String.valueOf(latitude), String.valueOf(longitude));
            } catch (Exception e) {
                Log.e(TAG, "Error", e);
            }
        }
    }

    /**
     * Shows the clock, resets a finished 00:00 display to 03:00 and starts a 180000 ms timer that
     * ticks every 1000 ms.
     */
    private void showAndStartChrono() {
        if (txtClock.getVisibility() == View.GONE)
            txtClock.setVisibility(View.VISIBLE);

        if (txtClock.getText().toString().equals("00:00"))
            txtClock.setText("03:00");

        // Three minutes, ticking every second. minutes starts at 2 because the first display of
        // the clock already counts down from 02:59. A countdown still running is replaced.
        if (countDown != null)
            countDown.cancel();
        countDown = new CountDownTimer(180000, 1000) {
            private int minutes = 2;
            private boolean doTask = true;

            @Override
            public void onTick(long millisUntilFinished) {
                if (doTask) {
                    // keep only the seconds part of the remaining milliseconds
                    String theTime = String.valueOf(millisUntilFinished);
                    // Example: 179999 ms has six digits, giving 179 seconds, and 179 % 60 = 59
                    // with minutes at 2 shows 02:59. At 120, the remainder 0 makes minutes--
                    // display 02:00 and leave 1, so 119 shows 01:59. Five digits, as in 59000,
                    // keep 59, and four digits keep one.
                    if (theTime.length() == 6) {
                        theTime = theTime.substring(0, 3);
                    } else if (theTime.length() == 5) {
                        theTime = theTime.substring(0, 2);
                    } else {
                        theTime = theTime.substring(0, 1);
                    }

                    long milis = Long.parseLong(theTime);
                    txtClock.setText(String.format("%02d:%02d",
                            (milis % 60 == 0 ? minutes-- : minutes), milis % 60));
                    // Each tick polls App.isValidated. Once it is set, doTask becomes false, so
                    // later ticks and onFinish do nothing, and the main screen replaces this one.
                    if (App.isValidated) {
                        doTask = false;
                        startActivity(new Intent(PhoneValidationActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Skipped when validation has already moved on. Otherwise it shows 00:00, a
                // timeout message, and the retry and new-number buttons.
                if (doTask) {

                    txtClock.setText("00:00");
                    Utils.showMessage(PhoneValidationActivity.this, getString(R.string.phone_validation_timeout));
                    if (btnRetry.getVisibility() == View.GONE)
                        btnRetry.setVisibility(View.VISIBLE);
                    if (btnNewNumber.getVisibility() == View.GONE)
                        btnNewNumber.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }

    @Override
    public void FensaLioStartedRequest() {
        // Clears the error from the previous request, so that FensaLioEndedRequest reacts only to
        // this one.
        ex = null;
        pDialog.setMessage(getString(R.string.loading_processing));
        pDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until a callback dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void FensaLioFinished(String methodName, Object Data) {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // A usuarioTO result means the code was accepted: the user is stored in App, saved by
            // backupUser, and the main screen replaces this one. Any other result shows the
            // bad-request text.
            if (Data != null && Data instanceof usuarioTO) {
                app.setUser((usuarioTO) Data);
                app.backupUser(this);
                startActivity(new Intent(PhoneValidationActivity.this, MainActivity.class));
                finish();
            } else {
                Utils.showMessage(PhoneValidationActivity.this, getString(R.string.bad_request));
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Error", e);
        }
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        // Only stored here. The message is shown in FensaLioEndedRequest, which runs after this.
        this.ex = ex;
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void FensaLioEndedRequest() {
        if (ex != null) {
            Log.e(TAG, "Error procesando petición", ex);
            // A null or empty message is replaced by the R.string.error text. Only
            // LoginCodes.WRONG_CODE gets the bad-code text; the first and last branches both show
            // bad_request.
            String message = ex.getMessage();
            if (message == null || message.equals(""))
                message = getString(R.string.error);

            if (message.equals("Error") || message.equals(LoginCodes.ERROR_GENERAL)) {
                Utils.showMessage(PhoneValidationActivity.this, getString(R.string.bad_request));
            } else if (message.equals(LoginCodes.WRONG_CODE)) {
                // The listener does nothing when the button is pressed, so the user stays on this
                // screen to retype the code.
                Utils.showMessage(PhoneValidationActivity.this, getString(R.string.phone_validation_bad_code), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            } else {
                Utils.showMessage(PhoneValidationActivity.this, getString(R.string.bad_request));
            }
        }
    }

    /**
     * Handles only the result of an SMS resend. It shares pDialog with the activity but keeps its
     * own error field, so a resend error never mixes with a code submission error.
     */
    private class UscardWSListener implements IFensaLioEvents {
        private Exception ex;

        public void FensaLioStartedRequest() {
            ex = null;
            pDialog.setMessage(getString(R.string.loading_processing));
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public void FensaLioFinished(String methodName, Object Data) {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
            if (Data != null && Data instanceof usuarioTO) {
                // A successful resend starts a new countdown in place of an earlier one.
                showAndStartChrono();
            } else {
                // Any result other than usuarioTO shows the SMS error text and leaves any running
                // countdown as it was.
                Utils.showMessage(PhoneValidationActivity.this, getString(R.string.error_sms));
            }
        }

        @Override
        public void FensaLioFinishedWithException(Exception ex) {
            this.ex = ex;
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
        }

        @Override
        public void FensaLioEndedRequest() {
            if (ex != null) {
                Log.e(TAG, "Error procesando petición", ex);
                // A blank message becomes "", which matches no code and so shows bad_request; only
                // LoginCodes.SMS_FAILED gets the SMS error text.
                String message = StringUtils.isNotBlank(ex.getMessage()) ? ex.getMessage() : "";
                if (message.equals(LoginCodes.SMS_FAILED)) {
                    Utils.showMessage(PhoneValidationActivity.this, getString(R.string.error_sms));
                } else {
                    Utils.showMessage(PhoneValidationActivity.this, getString(R.string.bad_request));
                }

            }
        }
    }

    /**
     * Every callback is empty. The listener serves only as the handle that requestLocationUpdates
     * takes and removeUpdates later releases.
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
