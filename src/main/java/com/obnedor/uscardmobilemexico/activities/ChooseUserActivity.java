/*
 * Lets the user choose which account tied to the stored phone number to sign in with, or a final
 * "new user" entry, and signs in through UscardMobileWS. Each resume requests the users for the
 * number and reads the last known GPS or network position. A VectorusuarioTO result fills the
 * spinner and shows the send button, and a usuarioTO result is stored in App before MainActivity
 * replaces this screen. Clicking send posts the selected user id or a generated code, along with
 * the password and the coordinates. Errors are kept in ex and, once the request ends, become a
 * message or a move to PhoneValidationActivity.
 */
package com.obnedor.uscardmobilemexico.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.VectorusuarioTO;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.flurry.android.FlurryAgent;
import com.splunk.mint.Mint;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.constants.LoginCodes;
import com.obnedor.uscardmobilemexico.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, IFensaLioEvents {
	private final String TAG = getClass().getSimpleName();

	private App app;
	private Button btnSend;
	/**
	 * Spinner labels, one per user in userList order, with the new-user entry last.
	 */
	private ArrayList<String> datos;
	/**
	 * Error of the current request, cleared whenever a request starts.
	 */
	private Exception ex;
	private EditText txtPsw;
	private Spinner spinUsers;
	/**
	 * Null until the first VectorusuarioTO arrives; onClick and onItemSelected assume it is set,
	 * which the hidden button and the adapter set in initSpinner ensure.
	 */
	private List<usuarioTO> userList;
	/**
	 * Both stay 0.0 until a last known location is read, and they are sent as text, for example
	 * "0.0".
	 */
	double latitude;
	double longitude;

	private ProgressDialog pDialog;
	LocListener loc;

	// flag for GPS status
	boolean isGPSEnabled = false;

	// flag for network status
	boolean isNetworkEnabled = false;

	// flag for whether any location provider is enabled
	boolean canGetLocation = false;

	Location location = null; // location

	// Declaring a Location Manager
	protected LocationManager locationManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_user);
		setTitle("");
        Mint.initAndStartSession(ChooseUserActivity.this, AppConstants.MINT_API_KEY);
		app = App.getInstance();

		pDialog = new ProgressDialog(this);

		txtPsw = findViewById(R.id.txtPsw);
		spinUsers = findViewById(R.id.spinnerUsers);

		spinUsers.setOnItemSelectedListener(this);

		btnSend = findViewById(R.id.btnSend);
		// Hidden until initSpinner has filled userList, so onClick never runs with a null list.
		btnSend.setVisibility(View.GONE);
		btnSend.setOnClickListener(this);

		findViewById(R.id.btnAyudaEnLinea).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://u.topup.example/contacto.jsp"));
				startActivity(i);
			}
		});

		findViewById(R.id.btnTerminosCondiciones).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://u.topup.example/terminos_condiciones.jsp"));
				startActivity(i);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (app == null)
			app = App.getInstance();

		// Only a null number is reloaded from preferences, so a number already held in App takes
		// priority over the stored one.
		if (app.getNumber() == null)
			app.setNumber(app.loadValue(this, AppConstants.NUMBER_PREFERENCE));
		try {
			// Fetches the users for this number on every resume; the result arrives in
			// FensaLioFinished as a VectorusuarioTO.
			new UscardMobileWS(this).getUsersByPhoneAsync(this, app.getNumber());
		} catch (Exception e) {
			Log.e(TAG, "Error", e);
		}
		// Runs after the request has started; the coordinates it sets are read only when send is
		// clicked.
		getLocation();
		Log.i(TAG, "Longitud  " + longitude + " Latitud " + latitude);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clearing the number matters because onResume reloads it from preferences only when it is
		// null.
		app.setNumber(null);
		app.removePrefs(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops location updates if getLocation left them registered.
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

		// Dismissing here keeps a showing dialog from outliving the activity's window.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}

	public Location getLocation() {

		loc = new LocListener();

		try {
			// Reached only if an earlier call threw before disposeLocation, which otherwise nulls
			// the manager at the end of every pass.
			if (locationManager != null) {
				return location;
			} else {
				locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

				// getting GPS status
				isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

				// getting network status
				isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

				if (!isGPSEnabled && !isNetworkEnabled) {
					// no network provider is enabled
					Log.i(TAG, "Location is disabled");
				} else {
					this.canGetLocation = true;

					// if GPS Enabled get lat/long using GPS Services
					if (isGPSEnabled) {
						// location keeps its value across calls, so once a position is known the
						// GPS read is skipped on later resumes.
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
					// The network read overwrites location even with null, but latitude and
					// longitude change only for a non-null position, so a GPS fix survives a
					// missing network one.
					if (isNetworkEnabled) {
						// if Network Enabled get lat/long using Network
						// Services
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
			}
			// Updates are removed right after they are registered, so only the last known
			// positions read above are used; LocListener ignores every event anyway.
			disposeLocation();
		} catch (Exception e) {
			// A missing location permission raises SecurityException from the request calls and
			// ends up here, leaving the coordinates as they were.
			e.printStackTrace();
		}

		return location;
	}

	private void disposeLocation() {
		if (locationManager != null) {
			System.out.println("Suthign down location.");
			locationManager.removeUpdates(loc);
			locationManager = null;
			loc = null;
		}
	}

	class LocListener implements LocationListener {

		@Override
		public void onLocationChanged(Location loc) {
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

	@Override
	public void onClick(View v) {
		// The password is checked only while its field is shown, that is, for an existing user.
		if (txtPsw.getVisibility() == View.VISIBLE) {
			if (!Utils.validateEmpty(getString(R.string.required), txtPsw))
				return;
		}

		String psw = txtPsw.getText() == null ? null : txtPsw.getText().toString();

		try {

			// A position equal to userList.size() is the new-user entry, which sends id 0 and a
			// code from app.generateCode(), while an existing user sends its id and no code; with
			// two users, position 2 is the new-user entry.
			new UscardMobileWS(this).getUserAsync(
					this,
					app.getNumber(),
					spinUsers.getSelectedItemPosition() != userList.size() ? userList.get(
							spinUsers.getSelectedItemPosition()).getIdusuario() : 0, Utils.getInfoAndroid(),
					Utils.getAppVersion(this), psw,
					spinUsers.getSelectedItemPosition() == userList.size() ? app.generateCode() : null,
					String.valueOf(Utils.isTablet(this)), String.valueOf(latitude), String.valueOf(longitude));
		} catch (Exception e) {
			Log.e(TAG, "Error", e);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The last entry, appended after the users, is the new-user choice, which needs no
		// password.
		if (position == userList.size()) {
			txtPsw.setVisibility(View.GONE);
		} else {
			txtPsw.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Llenado de campos SPINNER
	 **/
	private void initSpinner() {
		try {
			datos = new ArrayList<String>();

			for (usuarioTO usuario : userList) {
				// Exactly one of these three checks matches, so spinner positions follow userList;
				// a user with only a surname counts as one without a name.
				if (!TextUtils.isEmpty(usuario.getNombres()) && !TextUtils.isEmpty(usuario.getApellidos()))
					datos.add(usuario.getUsuario() + " (" + usuario.getNombres() + " " + usuario.getApellidos() + ")");

				if (!TextUtils.isEmpty(usuario.getNombres()) && TextUtils.isEmpty(usuario.getApellidos()))
					datos.add(usuario.getUsuario() + " (" + usuario.getNombres() + ")");

				if (TextUtils.isEmpty(usuario.getNombres()))
					datos.add(usuario.getUsuario() + " (" + getString(R.string.user_no_name) + ")");
			}

			// Added last so its position equals userList.size(), the index that the click and
			// selection handlers test.
			datos.add(getString(R.string.choose_user_new_user));

			ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(getLayoutInflater().getContext(),
					android.R.layout.simple_spinner_item, datos);
			adapterSpinner.notifyDataSetChanged();
			adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spinUsers.setAdapter(adapterSpinner);
			// Position 0 is the first user, or the new-user entry when the list is empty.
			spinUsers.setSelection(0);
			btnSend.setVisibility(View.VISIBLE);
		} catch (NullPointerException e) {
			Log.e(TAG, "Error", e);
		}
	}

	@Override
	public void FensaLioStartedRequest() {
		// Clears any error from a previous request, so FensaLioEndedRequest reports only this
		// request's error.
		ex = null;
		pDialog.setMessage(getString(R.string.loading_processing));
		pDialog.setIndeterminate(true);
		// Not cancelable, so the user waits until a callback dismisses it.
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void FensaLioFinished(String methodName, Object data) {
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();

		// VectorusuarioTO is assigned to List<usuarioTO>, so it holds the users; null or any other
		// type counts as a bad request.
		if (data != null && data instanceof VectorusuarioTO) {
			userList = (VectorusuarioTO) data;
			initSpinner();
		} else if (data != null && data instanceof usuarioTO) {
			app.setUser((usuarioTO) data);
			
			// finish removes this screen, so Back from MainActivity does not return to choosing a
			// user.
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			Utils.showMessage(this, getString(R.string.bad_request));
		}
	}

	@Override
	public void FensaLioFinishedWithException(Exception exception) {
		// Kept until FensaLioEndedRequest, which reads it and shows the message.
		ex = exception;

		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}

	@Override
	public void FensaLioEndedRequest() {
		try {
			if (pDialog != null && pDialog.isShowing())
				pDialog.dismiss();

			if (ex != null) {
				Log.e(TAG, "Error procesando petición", ex);

				String message = ex.getMessage();

				// A null or empty message falls back to the generic error string before matching.
				if (message == null || message.equals(""))
					message = getString(R.string.error);

				// These two codes are shown as they are, the next ones map to localized texts, and
				// any unknown message gets the bad request text.
				if (message.equals("Error") || message.equals(LoginCodes.ERROR_GENERAL))
					Utils.showMessage(this, message);
				else if (message.equals(LoginCodes.REQUEST_VALIDATION)) {
					// Passes isFromLoginActivity as false to the validation screen, which then
					// replaces this one.
					Intent intent = new Intent(this, PhoneValidationActivity.class);
					intent.putExtra("isFromLoginActivity", false);
					startActivity(intent);
					finish();
				} else if (message.equals(LoginCodes.WRONG_PSW)) {
					Utils.showMessage(this, getString(R.string.choose_user_bad_psw));
				} else if (message.equals(LoginCodes.SMS_FAILED)) {
					Utils.showMessage(this, getString(R.string.error_sms));
				} else {
					Utils.showMessage(this, getString(R.string.bad_request));
				}
			}
		} catch (NullPointerException e) {
			Log.e(TAG, "Error", e);
		}
	}
}
