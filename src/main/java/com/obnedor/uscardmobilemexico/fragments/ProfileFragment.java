/*
 * Shows the cached user's profile (names, one or more emails, phone) and sends edits through
 * UscardMobileWS, whose request callbacks come back to this same object. onViewCreated wires the
 * views and fills them from App's user. onClick checks the connection, the phone length and every
 * email, writes the form into the cached user and calls updateProfileAsync. The doNumberValidation
 * flag set in onClick picks the reply branch in FensaLioFinished and FensaLioEndedRequest. A
 * changed number with a non-blank reply starts a three-minute CountDownTimer that polls
 * App.isValidated.
 */
package com.obnedor.uscardmobilemexico.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.WS_Enums;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.flurry.android.FlurryAgent;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.activities.MainActivity;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.constants.LoginCodes;
import com.obnedor.uscardmobilemexico.listeners.KeyEventMinus;
import com.obnedor.uscardmobilemexico.listeners.KeyEventPlus;
import com.obnedor.uscardmobilemexico.listeners.NumberFormatListener;
import com.obnedor.uscardmobilemexico.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements IFensaLioEvents so that each UscardMobileWS built with this fragment reports its
 * start, result, exception and end to the FensaLio methods below.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener, IFensaLioEvents {

    private final String TAG = getClass().getSimpleName();

    /**
     * Static and public, so the counter is shared by every instance and is not reset in this
     * class. Each email EditText built in addCorreoRows takes the current value as its view id and
     * then increments it, so ids keep growing across fragment recreations.
     */
    public static int countMails = 1;

    private ProgressDialog pDialog;
    private EditText txtName, txtLastNames, txtMail, txtNumber;
    private Button btnSave, btnAddMail, btnTerminosCondiciones;
    private UscardMobileWS ws;

    /**
     * Set in onClick before each update request and left unchanged until the next one, so both
     * reply callbacks see the value for the request in flight.
     */
    private boolean doNumberValidation;
    /** The user's number before a changed one is sent; put back if that update fails. */
    private String savedNumber;
    /**
     * Text of the last update reply when a number change was sent; the validation timer shows it
     * once App.isValidated turns true.
     */
    private String messageUpdate;
    /** The wait for the SMS validation, cancelled when the fragment is destroyed. */
    private CountDownTimer validationTimer;

    /**
     * Error of the current request, stored by FensaLioFinishedWithException and cleared in
     * FensaLioStartedRequest; a non-null value in FensaLioEndedRequest means the request failed.
     */
    private Exception ex;

    private LinearLayout layoutCorreos, insideLayout;

    private NumberFormatListener nFormatListener;

    /**
     * Built only when the stored email string contains a semicolon, then handed to addCorreoRows.
     */
    private List<String> listCorreos;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FlurryAgent.logEvent("Perfil");

        // One dialog per view, shared by the request callbacks, the validation timer and the
        // lifecycle methods; each of them dismisses it only when it is showing.
        pDialog = new ProgressDialog(getActivity());
        ws = new UscardMobileWS(this);

        txtName = view.findViewById(R.id.profile_name);
        txtLastNames = view.findViewById(R.id.profile_last_name);
        txtMail = view.findViewById(R.id.profile_email);
        txtNumber = view.findViewById(R.id.profile_telephone);

        // The same listener instance is later used in onClick to get the number that is checked
        // and sent, and in loadData to show the stored number.
        nFormatListener = new NumberFormatListener(txtNumber);
        txtNumber.addTextChangedListener(nFormatListener);

        layoutCorreos = view.findViewById(R.id.layoutCorreos);
        insideLayout = view.findViewById(R.id.insideLayout);

        btnAddMail = view.findViewById(R.id.profile_btn_new_mail);
        // On tablets the add-mail button gets a width of 0 and a weight of 0.15, so its width
        // comes from the row's weights, and a fixed height of 50 pixels.
        if (Utils.isTablet(getActivity())) {
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0, 50, 0.15f);
            btnAddMail.setLayoutParams(lparams);
        }
        // This listener can be replaced by loadData: when the stored email holds several entries,
        // addCorreoRows turns this button into a minus button.
        btnAddMail.setOnClickListener(new KeyEventPlus(btnAddMail, getActivity(), layoutCorreos, insideLayout));

        btnSave = view.findViewById(R.id.profile_btn_save);
        btnSave.setOnClickListener(this);

        // The help buttons open a web page with ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no installed app handles the intent.
        view.findViewById(R.id.btnAyudaEnLinea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://help.example/contacto.jsp"));
                startActivity(i);
            }
        });

        btnTerminosCondiciones = view.findViewById(R.id.btnTerminosCondiciones);
        btnTerminosCondiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://help.example/terminos_condiciones.jsp"));
                startActivity(i);
            }
        });

        // Runs last because it writes into the views found above and can replace the add-mail
        // click listener set earlier.
        loadData();
    }

    @Override
    public void onStop() {
        // The dialog belongs to the activity's window, so it is closed here rather than left
        // showing while the fragment is stopped.
        super.onStop();
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        // Cancelling stops onTick and onFinish from running after the fragment is gone, when
        // getActivity() would return null.
        if (validationTimer != null)
            validationTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        //Verificamos que haya conexión a Internet
        if (!Utils.isConnected(getActivity()))
            Utils.showMessage(getActivity(), getString(R.string.no_internet_connection));
        else {
            // With no cached user, a login request is fired and the error message is shown right
            // away. The login reply is handled later as a usuarioTO in FensaLioFinished, and the
            // user must press save again.
            if (App.getInstance().getUser() == null) {
                // A separate client is built for the login, but with this fragment as its
                // listener, so its replies arrive in the same callbacks as ws.
                try {
                    new UscardMobileWS(this).doLoginAsync(getActivity(), null, null, Utils.getAppVersion(getActivity()), null, null, null, null, null, AppConstants.APP_OS, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.showMessage(getActivity(), getString(R.string.bad_request));
            } else {
                //Validamos que el teléfono no esté vacío y tenga 10 dígitos
                if (Utils.validateEmpty(getString(R.string.required), txtNumber)) {
                    String mails = null;
                    // The number as it will be compared with the cached user's and stored in it,
                    // taken from the formatted text of the field.
                    String number = nFormatListener.quitarFormatoNumero(txtNumber.getText().toString());

                    // Only a lower bound is checked: a 9-digit result is rejected with an error on
                    // the field, while anything of 10 or more digits passes on.
                    if (number.length() < 10) {
                        txtNumber.setError(getString(R.string.invalid_number));
                        txtNumber.requestFocus();
                    } else {
                        try {
                            // getCorreos has already put the error on the bad field and focused
                            // it; returning here sends no request and leaves the cached user
                            // untouched.
                            mails = getCorreos(layoutCorreos);
                        } catch (Exception e) {
                            Log.e(TAG, "Error", e);
                            return;
                        }

                        // Only a changed phone number triggers SMS validation. The user's state is
                        // set to Validando before the request, and the same flag later decides
                        // which reply branch FensaLioFinished takes.
                        if (!number.equals(App.getInstance().getUser().getTelefono())) {
                            Log.i(TAG, "Validaremos numero");
                            doNumberValidation = true;
                            // Taken before setTelefono below overwrites the cached value, so
                            // FensaLioEndedRequest can restore it if the request fails.
                            savedNumber = App.getInstance().getUser().getTelefono();
                            App.getInstance().getUser().setEstado(WS_Enums.estado.Validando);
                        } else {
                            Log.i(TAG, "No se validara numero");
                            doNumberValidation = false;
                        }

                        // The cached user object is changed in place before the request is sent.
                        // If the update fails, these values stay in App's user, except a changed
                        // number, which FensaLioEndedRequest puts back.
                        App.getInstance().getUser().setNombres(txtName.getText().toString());
                        App.getInstance().getUser().setApellidos(txtLastNames.getText().toString());
                        App.getInstance().getUser().setCorreo(mails);
                        App.getInstance().getUser().setTelefono(number);

                        try {
                            // A code from generateCode is sent only when the number changed; an
                            // unchanged number sends null as the code.
                            ws.updateProfileAsync(getActivity(), App.getInstance().getUser(), doNumberValidation ? App.getInstance().generateCode() : null);
                        } catch (Exception e) {
                            Log.e(TAG, "Error", e);
                        }
                    }
                }
            }
        }
    }

    private void loadData() {
        if (App.getInstance().getUser() != null) {
            usuarioTO user = App.getInstance().getUser();
            txtName.setText(user.getNombres());
            txtLastNames.setText(user.getApellidos());
            if (user.getCorreo() != null) {
                if (user.getCorreo().contains(";")) {
                    listCorreos = new ArrayList<String>();
                    for (String correo : user.getCorreo().split(";")) {
                        listCorreos.add(correo);
                    }
                    addCorreoRows(txtMail, btnAddMail, layoutCorreos, insideLayout, listCorreos);
                } else {
                    txtMail.setText(user.getCorreo());
                    btnAddMail.setOnClickListener(new KeyEventPlus(btnAddMail, getActivity(), layoutCorreos, insideLayout));
                }
            } else {
                txtMail.setText(user.getCorreo());
                btnAddMail.setOnClickListener(new KeyEventPlus(btnAddMail, getActivity(), layoutCorreos, insideLayout));
            }
            // The phone is shown formatted only when it is exactly 10 characters long; a null
            // number or any other length, such as 9 or 12, leaves the field empty.
            txtNumber.setText(user.getTelefono() != null && user.getTelefono().length() == 10 ? nFormatListener.ponerFormatoNumero(user.getTelefono()) : "");
            // The three format flags are cleared only for a 10-character number, after setText has
            // already run the text watcher on the formatted value.
            if (user.getTelefono() != null && user.getTelefono().length() == 10) {
                nFormatListener.setPrimerFormato(false);
                nFormatListener.setSegundoFormato(false);
                nFormatListener.setTercerFormato(false);
            }
        }
    }

    /**
     * Builds one row per stored email. The first entry goes into the layout's own field, whose
     * button becomes a minus on insideLayout. Each middle entry gets a new row with a minus
     * button. The entry at position size gets a row whose button adds a new email. With 3 entries
     * count goes 1, 2, 3, giving first, minus row, add row; with 2 it gives first, add row. A
     * single entry only fills the first field and makes its button a minus, with no add row.
     */
    private void addCorreoRows(EditText txtCorreo, Button btnAddMail, final LinearLayout layoutCorreos, final LinearLayout insideLayout, List<String> correos) {
        boolean isFirst = true;
        int count = 1;
        if (correos != null && !correos.isEmpty()) {
            int size = correos.size();
            for (String correo : correos) {
                if (isFirst) {
                    txtCorreo.setText(correo);
                    btnAddMail.setText("-");
                    btnAddMail.setOnClickListener(new KeyEventMinus(insideLayout));
                    isFirst = false;
                    count++;
                } else {
                    // count holds the 1-based position of the current entry, so this is true only
                    // for the last one.
                    if (count == size) {
                        LinearLayout layout = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout.setLayoutParams(params);
                        layout.setPadding(0, 5, 0, 5);
                        layout.setOrientation(LinearLayout.HORIZONTAL);

                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.85f);
                        final EditText txtEditCorreo = new EditText(getActivity());
                        // Ids come from the shared static counter, which is incremented after each
                        // use.
                        txtEditCorreo.setId(countMails++);
                        txtEditCorreo.setLayoutParams(lparams);
                        txtEditCorreo.setTextColor(getActivity().getResources().getColor(android.R.color.black));
                        txtEditCorreo.setText(correo);
                        txtEditCorreo.setTextSize(16f);
                        txtEditCorreo.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                        layout.addView(txtEditCorreo);

                        // The button height here is 45 dp converted to pixels, while middle rows
                        // use a fixed 80 pixels.
                        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(0, Utils.dpToPixel(getActivity(), 45), 0.15f);
                        Button btnNewMail = new Button(getActivity());
                        btnNewMail.setLayoutParams(lparams2);
                        btnNewMail.setText(R.string.profile_new_mail);
                        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
                        // the older setBackgroundDrawable call.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                            btnNewMail.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_selector));
                        else
                            btnNewMail.setBackground(getActivity().getResources().getDrawable(R.drawable.button_selector));
                        btnNewMail.setTextColor(getActivity().getResources().getColor(android.R.color.white));
                        // The add listener receives this new row as its layout, the same way the
                        // main button receives insideLayout.
                        btnNewMail.setOnClickListener(new KeyEventPlus(btnNewMail, getActivity(), layoutCorreos, layout));
                        layout.addView(btnNewMail);

                        layoutCorreos.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    } else {
                        LinearLayout layout = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout.setLayoutParams(params);
                        layout.setOrientation(LinearLayout.HORIZONTAL);

                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.85f);
                        final EditText txtEditCorreo = new EditText(getActivity());
                        txtEditCorreo.setId(countMails++);
                        txtEditCorreo.setLayoutParams(lparams);
                        txtEditCorreo.setTextColor(getActivity().getResources().getColor(android.R.color.black));
                        txtEditCorreo.setText(correo);
                        txtEditCorreo.setTextSize(16f);
                        txtEditCorreo.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                        layout.addView(txtEditCorreo);

                        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(0, 80, 0.15f);
                        final Button btnNewMail = new Button(getActivity());
                        btnNewMail.setLayoutParams(lparams2);
                        btnNewMail.setText("-");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                            btnNewMail.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_selector));
                        else
                            btnNewMail.setBackground(getActivity().getResources().getDrawable(R.drawable.button_selector));
                        btnNewMail.setTextColor(getActivity().getResources().getColor(android.R.color.white));
                        // Each minus button gets its own row as the layout its listener acts on.
                        btnNewMail.setOnClickListener(new KeyEventMinus(layout));
                        layout.addView(btnNewMail);

                        layoutCorreos.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        count++;
                    }
                }
            }
        }
    }

    private String getCorreos(LinearLayout mainLayout) throws Exception {
        String correos;
        List<String> correosItems = new ArrayList<String>();
        try {
            int childcount = mainLayout.getChildCount();
            for (int i = 0; i < childcount; i++) {
                if (mainLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) mainLayout.getChildAt(i);
                    for (int j = 0; j < layout.getChildCount(); j++) {
                        if (layout.getChildAt(j) instanceof EditText) {
                            if (!TextUtils.isEmpty(((EditText) layout.getChildAt(j)).getText().toString())) {
                                if (!Patterns.EMAIL_ADDRESS.matcher(((EditText) layout.getChildAt(j)).getText().toString()).matches()) {
                                    ((EditText) layout.getChildAt(j)).setError(getString(R.string.invalid_mail));
                                    layout.getChildAt(j).requestFocus();
                                    throw new Exception("INVALID_EMAIL");
                                }
                                correosItems.add(((EditText) layout.getChildAt(j)).getText().toString());
                            }
                        }
                    }
                }
            }
            correos = StringUtils.join(correosItems, ";");
        } catch (NullPointerException e) {
            Log.e(TAG, "Error", e);
            correos = null;
        }
        return correos;
    }

    /**
     * Waits up to 3 minutes for the number to be validated through the SMS code.
     * If it gets validated, shows the update message; otherwise shows an error
     * and closes the activity.
     */
    public void validateNumber() {
        // 180 * 1000 = 180000 ms with a tick every 1000 ms, so App.isValidated is checked about
        // 180 times before onFinish runs.
        validationTimer = new CountDownTimer(180 * 1000, 1000) {

            // Makes the update message show only once; the timer keeps ticking after validation
            // until it finishes.
            private boolean displayMessage = true;

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Catching NullPointerException covers ticks that run after the fragment has
                    // lost its activity.
                    if (App.isValidated && displayMessage) {
                        displayMessage = false;

                        Utils.showMessage(getActivity(), messageUpdate);

                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }
                } catch (NullPointerException ex) {
                    Log.e(TAG, "Error", ex);
                }
            }

            @Override
            public void onFinish() {
                try {
                    // The error is shown only when validation never arrived. Pressing its button
                    // dismisses the progress dialog and finishes the hosting activity.
                    if (!App.isValidated)
                        Utils.showMessage(getActivity(), getString(R.string.profile_bad_number), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (pDialog != null && pDialog.isShowing())
                                    pDialog.dismiss();
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        });
                } catch (NullPointerException ex) {
                    Log.e(TAG, "Error", ex);
                }
            }
        }.start();
    }

    @Override
    public void FensaLioStartedRequest() {
        // Clears the previous error so that FensaLioEndedRequest reports only a failure of the
        // current request.
        ex = null;
        // The dialog cannot be cancelled by the user; it stays until a callback, the validation
        // timer, onStop or onDestroy dismisses it.
        pDialog.setMessage(getString(R.string.loading_processing));
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void FensaLioFinished(String methodName, Object Data) {
        try {
            if (isAdded()) {
                // The branches are tried in order. A String reply to a number change comes first,
                // then any other String reply, then the usuarioTO from the login started in
                // onClick, and last a null or unknown result.
                if (Data != null && doNumberValidation && Data instanceof String) {//Actualizar Perfil
                    messageUpdate = (String) Data;
                    // A blank reply closes the progress dialog and starts no validation. Only a
                    // non-blank message starts the countdown, and the dialog is then dismissed by
                    // the timer.
                    if (StringUtils.isNotBlank(messageUpdate)) {
                        // Reset before the timer starts, so a true value left over from an earlier
                        // validation cannot end the wait at once.
                        App.isValidated = false;
                        App.getInstance().setNumber(App.getInstance().getUser().getTelefono()); //Used to display number on the Title
                        ((MainActivity) getActivity()).displayTitle();
                        validateNumber();
                    } else if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                } else if (Data != null && (Data instanceof String)) {//Actualizar perfil
                    String result = (String) Data;
                    if (StringUtils.isNotBlank(result)) {
                        if (getActivity() != null) {
                            Utils.showMessage(getActivity(), result);
                            ((MainActivity) getActivity()).displayTitle();
                        }
                    }
                    if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                } else if (Data != null && (Data instanceof usuarioTO)) {
                    // The login reply replaces the cached user; the form fields are not reloaded
                    // from it here.
                    App.getInstance().setUser((usuarioTO) Data);
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).displayTitle();
                } else {
                    // Reached for a null result or a type none of the branches above accept.
                    Utils.showMessage(getActivity(), getString(R.string.bad_request));
                    if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                }
            }
        } catch (NullPointerException ex) {
            Log.e(TAG, "Error", ex);
        }
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        // Only stored here; the message is chosen in FensaLioEndedRequest, which checks this
        // field.
        this.ex = ex;
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public void FensaLioEndedRequest() {
        try {
            // A failed update of a changed number puts the previous one back in the cached user,
            // so that saving again still asks for the validation of the new one.
            if (ex != null && doNumberValidation && App.getInstance().getUser() != null)
                App.getInstance().getUser().setTelefono(savedNumber);
            // Maps the error message to what the user sees. A null or empty message shows the
            // generic error. REQUEST_VALIDATION is only logged. SMS_FAILED shows the SMS error.
            // ERROR_GENERAL and the literal Error show the generic error. Any other message is
            // shown as it came.
            if (isAdded() && ex != null) {
                Log.e(TAG, "Error procesando petición", ex);
                String message = ex.getMessage();
                if (message == null || message.equals("")) {
                    Utils.showMessage(getActivity(), getString(R.string.error));
                } else {
                    switch (message) {
                        case LoginCodes.REQUEST_VALIDATION:
                            Log.i(TAG, "Se continua validando");
                            break;
                        case LoginCodes.SMS_FAILED:
                            Utils.showMessage(getActivity(), getString(R.string.error_sms));
                            break;
                        case LoginCodes.ERROR_GENERAL:
                        case "Error":
                            Utils.showMessage(getActivity(), getString(R.string.error));
                            break;
                        default:
                            Utils.showMessage(getActivity(), message);
                            break;
                    }
                }
            }
        } catch (NullPointerException ex) {
            Log.e(TAG, "Error", ex);
        }
    }
}
