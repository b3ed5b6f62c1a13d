/*
 * Screen for recording a deposit to one of the user's bank accounts. Each time it resumes it asks
 * the web service for active banks, and fills the spinner from the reply. On send it checks
 * connectivity, the logged-in user, the required fields and that both amounts agree, then submits
 * the deposit. The service answers through the callback methods in a set order: started (clears
 * ex), finished or finished-with-exception, then ended. Those callbacks share banksList, ex, the
 * progress dialog and the send button with the click handler.
 */
package com.obnedor.uscardmobilemexico.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.VectorbancoTO;
import com.FensaLio.WebServices.UscardMobileWS.bancoTO;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.flurry.android.FlurryAgent;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.activities.MainActivity;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class DepositFragment extends Fragment implements View.OnClickListener, IFensaLioEvents {

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private Spinner spinner;
    private Button btnSend;
    private EditText txtDate, txtMonto, txtMontoConfirmation, txtReferencia;

    /**
     * Built once in onViewCreated and shown only for a deposit request; the callbacks, onStop and
     * onDestroy dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * Last exception reported by the service; it is written in FensaLioFinishedWithException and
     * read in FensaLioEndedRequest.
     */
    private Exception ex;

    /**
     * Stays null until the bank reply arrives, and its order matches the spinner entries position
     * for position.
     */
    private List<bancoTO> banksList;

    public DepositFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_deposit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FlurryAgent.logEvent("Depósitos");

        // Not cancelable, so only the service callbacks or the lifecycle methods can close it
        // while a request runs.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.loading_processing));
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);

        txtDate = view.findViewById(R.id.txt_deposit_date);
        // Not focusable, so a tap opens the date picker through onClick instead of the keyboard.
        txtDate.setFocusable(false);
        txtDate.setOnClickListener(this);

        txtMonto = view.findViewById(R.id.txt_deposit_monto);
        txtMontoConfirmation = view.findViewById(R.id.txt_deposit_monto_confirmation);
        txtReferencia = view.findViewById(R.id.txt_deposit_reference);
        spinner = view.findViewById(R.id.spinner);

        btnSend = view.findViewById(R.id.btn_deposit);
        btnSend.setOnClickListener(this);

        // Both help buttons hand a fixed web page to whatever app handles ACTION_VIEW.
        view.findViewById(R.id.btnAyudaEnLinea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://u.service.example/contacto.jsp"));
                startActivity(i);
            }
        });

        view.findViewById(R.id.btnTerminosCondiciones).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://u.service.example/terminos_condiciones.jsp"));
                startActivity(i);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list is refreshed after returning to the screen; the reply
        // arrives in FensaLioFinished as a VectorbancoTO.
        try {
            UscardMobileWS service = new UscardMobileWS(this);
            service.getActiveBanksAsync(getActivity());
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from staying attached to a window that is going away.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == txtDate) {
            // The picker opens on today's date.
            final Calendar c = Calendar.getInstance();
            DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int month, int day) {
                            // DatePicker months are zero-based, hence the +1; a month index of 2
                            // and day 5 produce "-03-05", zero-padded to year-month-day.
                            txtDate.setText(year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", day));
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        } else if (v == btnSend) {
            if (!Utils.isConnected(getActivity())) {
                Utils.showMessage(getActivity(), getString(R.string.no_internet_connection));
            } else if (App.getInstance().getUser() == null) {
                try {
                    UscardMobileWS service = new UscardMobileWS(this);
                    service.doLoginAsync(getActivity(), null, null, Utils.getAppVersion(getActivity()), null, null, null, null, null, AppConstants.APP_OS, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.showMessage(getActivity(), getString(R.string.bad_request));
            } else if (Utils.validateEmpty(getString(R.string.required), txtDate, txtMonto, txtMontoConfirmation, txtReferencia)) {
                if (NumberUtils.toDouble(txtMonto.getText().toString()) != NumberUtils.toDouble(txtMontoConfirmation.getText().toString())) {
                    txtMontoConfirmation.setError(getString(R.string.deposit_montos_not_matches));
                    txtMontoConfirmation.requestFocus();
                } else {
                    // Disabling first blocks double submission until FensaLioEndedRequest or the
                    // catch re-enables the button.
                    btnSend.setEnabled(false);
                    pDialog.show();
                    try {
                        UscardMobileWS service = new UscardMobileWS(this);
                        // The spinner index is used directly as the banksList index, so the
                        // adapter must have been built from this same list. If the bank request
                        // has not finished, banksList is null; the exception is logged, and the
                        // dialog and the button are released.
                        service.doDepositAsync(getActivity(), Integer.valueOf(App.getInstance().getUser().getIdusuario()),
                                Integer.valueOf(banksList.get(spinner.getSelectedItemPosition()).idbanco), txtDate.getText().toString(),
                                Double.parseDouble(txtMonto.getText().toString()), txtReferencia.getText().toString());
                    } catch (Exception e) {
                        Log.e(TAG, "Error", e);
                        pDialog.dismiss();
                        btnSend.setEnabled(true);
                    }

                }
            }
        }
    }

    @Override
    public void FensaLioStartedRequest() {
        // Clears the previous request's exception so FensaLioEndedRequest reports only this one.
        ex = null;
    }

    @Override
    public void FensaLioFinished(String methodName, Object Data) {
        try {
            // Replies can arrive after the fragment is detached, when getActivity() and the views
            // are no longer usable.
            if (isAdded()) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
                if (Data != null) {
                    if (Data instanceof VectorbancoTO) {
                        // Kept in a field because the send path maps the spinner position back to
                        // an idbanco.
                        banksList = (VectorbancoTO) Data;
                        List<String> datos = new ArrayList<>();
                        if (banksList != null && !banksList.isEmpty()) {
                            for (bancoTO banco : banksList) {
                                // Each entry reads "name (account number)", in the same order as
                                // banksList.
                                datos.add(banco.nombreBanco + " (" + banco.numerocuenta + ")");
                            }
                            if (!btnSend.isEnabled())
                                btnSend.setEnabled(true);
                        } else {
                            // A single placeholder entry with the button disabled, so a position
                            // is never looked up in an empty banksList.
                            datos.add("No hay cuentas disponibles");
                            btnSend.setEnabled(false);
                        }

                        // A fresh adapter replaces the old one, so each reply fully rebuilds the
                        // spinner.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity().getLayoutInflater().getContext(), android.R.layout.simple_spinner_item, datos);
                        adapter.notifyDataSetChanged();
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(adapter);
                    } else if (Data instanceof String && StringUtils.isNotBlank((String) Data)) {
                        Utils.showMessage(getActivity(), (String) Data);
                        txtDate.setText("");
                        txtMonto.setText("");
                        txtMontoConfirmation.setText("");
                        txtReferencia.setText("");
                    } else if (Data instanceof usuarioTO) {
                        App.getInstance().setUser((usuarioTO) Data);
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).displayTitle();
                    }
                } else {
                    // A null reply carries no result, so only the generic error is shown.
                    Utils.showMessage(getActivity(), getString(R.string.bad_request));
                }
            }
        } catch (NullPointerException npe) {
            // A NullPointerException anywhere in the handling is logged, and the rest of this
            // reply is skipped.
            Log.e(TAG, "Error", npe);
        }
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        // Only stored here; the message is shown once the request has ended.
        this.ex = ex;
    }

    @Override
    public void FensaLioEndedRequest() {
        if (isAdded()) {
            // This runs after every request; the button is re-enabled only while there are banks
            // to deposit to.
            btnSend.setEnabled(banksList != null && !banksList.isEmpty());
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
            Log.e(TAG, "Error", ex);
            if (ex != null && ex.getMessage() != null && getActivity() != null) {
                String message = ex.getMessage();
                // Messages starting with "Error" are shown as they are; any other text is replaced
                // by the generic error string.
                if (message.startsWith("Error")) {
                    Utils.showMessage(getActivity(), message);
                } else {
                    Utils.showMessage(getActivity(), getString(R.string.bad_request));
                }
            }
        }
    }
}
