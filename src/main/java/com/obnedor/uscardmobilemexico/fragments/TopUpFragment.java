/*
 * Drives a mobile top-up screen: the user picks one of four carriers, picks an amount from buttons
 * built from the logged-in user's denominations, enters a ten-digit number twice and an optional
 * name, then sends the recharge through a web service. The chosen carrier is kept as image
 * visibility, since only the selected carrier's image stays visible. The chosen amount is kept as
 * the active button id in the tariff table, which is an index into currentTariffs. Text watchers
 * reveal the confirmation field, then the name field and send button, as ten digits are reached.
 * Callbacks from the login service refresh the stored user, while an inner handler parses the
 * recharge service's XML reply into a detail dialog and resets the screen.
 */
package com.obnedor.uscardmobilemexico.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.denominacionTO;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.FensaLio.WebServices.recharge.recharge;
import com.flurry.android.FlurryAgent;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.activities.MainActivity;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.constants.RechargeConstants;
import com.obnedor.uscardmobilemexico.utils.Utils;
import com.obnedor.uscardmobilemexico.views.TableGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.w3c.dom.Document;

/**
 * Listens for the send button and receives login-service callbacks. Those callbacks come from each
 * re-login started here, so a successful recharge ends by updating the stored user and the host's
 * title.
 */
public class TopUpFragment extends Fragment implements View.OnClickListener, IFensaLioEvents {

    /**
     * Log tag taken from the runtime class's simple name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private ImageView ivTelcel, ivMovistar, ivIusacell, ivUnefon;
    /**
     * Carrier whose image was last tapped, or null when every carrier is offered.
     * ImageViewListener ignores a tap on this same carrier, and the detail dialog reads it for the
     * carrier image.
     */
    private String idCarrierActive;

    private EditText mTxtNumber, mTxtNumberConfirmation, mTxtName;

    private ImageView ivShowCarriers;

    private TableGroup tgTariffs;

    private TextView viewTariffs, viewCarriers, viewNumberConfirmation;

    private LinearLayout numberLayout, layoutNumberConfirmation, nameLayout;
    private LinearLayout ivLayout;

    /**
     * Amounts of the active carrier's denominations, in the order their buttons were created;
     * button id N corresponds to index N here.
     */
    private List<Double> currentTariffs;

    /**
     * Created once per view and shown while a recharge request runs; it is dismissed by the
     * lifecycle methods and by the recharge callbacks.
     */
    private ProgressDialog pDialog;

    private Button btnSend;

    private Button btnTerminosCondiciones;
    /**
     * Resets the tariff table for the active carrier; it is handed to the tariff table, which
     * decides when to call it.
     */
    private View.OnClickListener listenerClose;
    /**
     * Whole-number amount string chosen at send time, kept so the success dialog can show it as
     * "$50.00" once the reply arrives.
     */
    private String rechargeAmount;
    /**
     * Built just before the recharge call so the progress dialog can show it when the request
     * starts.
     */
    private String messageProcessing;

    /**
     * Last failure reported by the login service, cleared when a request starts and logged when it
     * ends.
     */
    private Exception ex;

    /**
     * Inflates the layout without attaching it; views are looked up and wired in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topup, container, false);
    }

    /**
     * Looks up every view and wires the listeners. Until a carrier is tapped, its handlers are the
     * only entry points into the top-up flow.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registra un evento en flurry
        FlurryAgent.logEvent("Recargas Teléfonicas");

        // Needs the activity context, so it is created here rather than at field initialisation.
        pDialog = new ProgressDialog(getActivity());

        // Obtiene los elementos de la interfaz
        mTxtNumber = view.findViewById(R.id.recharges_number);
        // Typing the number reveals the confirmation field and asks the server for a proposed
        // name.
        mTxtNumber.addTextChangedListener(new NumberWatcher());
        mTxtNumberConfirmation = view.findViewById(R.id.recharges_number_confirmation);
        // Completing the confirmation reveals the name field and the send button.
        mTxtNumberConfirmation.addTextChangedListener(new NumberValidationWatcher());
        mTxtName = view.findViewById(R.id.txtName);

        // Obtiene el boton de ayuda en linea
        view.findViewById(R.id.btnAyudaEnLinea).setOnClickListener(new View.OnClickListener() {
            // Opens the online-help page in whatever app handles ACTION_VIEW for that URI.
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://help.mobile-portal.example/contacto.jsp"));
                startActivity(i);
            }
        });

        // Terms-and-conditions button; it also opens an external page through ACTION_VIEW.
        btnTerminosCondiciones = view.findViewById(R.id.btnTerminosCondiciones);

        // Obtiene el boton de términos y condiciones
        btnTerminosCondiciones.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://help.mobile-portal.example/terminos_condiciones.jsp"));
                startActivity(i);
            }
        });

        // Obtiene una referencia a las secciones de la pantalla
        viewNumberConfirmation = view.findViewById(R.id.recharges_view_confirmation);
        // These sections start out controlled by the layout; showCheckbox and the watchers toggle
        // them later.
        layoutNumberConfirmation = view.findViewById(R.id.recharges_layout_number_confirmation);
        viewTariffs = view.findViewById(R.id.recharges_view_Tariffs);
        viewCarriers = view.findViewById(R.id.txtTitleCarriers);

        ivShowCarriers = view.findViewById(R.id.ivShowCarriers);
        // The "show carriers" control undoes a carrier selection.
        ivShowCarriers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Muestra los operadores
                idCarrierActive = null;

                // Reinicia la pantalla mostrando todos los operadores
                showCheckbox();

                // Hidden until a carrier is tapped again, since there is nothing to go back from.
                ivShowCarriers.setVisibility(View.GONE);
            }
        });

        // Obtiene una referencia a los checkbox de los carriers
        ivTelcel = view.findViewById(R.id.ivTelcel);
        // Each carrier image carries its own constant, so one listener class handles all four.
        ivTelcel.setOnClickListener(new ImageViewListener(RechargeConstants.TELCEL));
        ivMovistar = view.findViewById(R.id.ivMovistar);
        ivMovistar.setOnClickListener(new ImageViewListener(RechargeConstants.MOVISTAR));
        ivIusacell = view.findViewById(R.id.ivIusacell);
        ivIusacell.setOnClickListener(new ImageViewListener(RechargeConstants.IUSACELL));
        ivUnefon = view.findViewById(R.id.ivUnefon);
        ivUnefon.setOnClickListener(new ImageViewListener(RechargeConstants.UNEFON));

        // Container whose ImageView children getCarrier scans to find the visible carrier.
        ivLayout = view.findViewById(R.id.recharges_imageviews_suppliers);
        numberLayout = view.findViewById(R.id.recharges_layout_number);
        nameLayout = view.findViewById(R.id.recharges_layout_name);

        // Obtiene el boton de enviar
        btnSend = view.findViewById(R.id.recharges_btn);
        // The fragment itself handles send clicks in onClick(View).
        btnSend.setOnClickListener(this);

        // The tariff table gets the number layout and the tariff heading, so it can change their
        // visibility itself.
        tgTariffs = view.findViewById(R.id.recharges_tablegroup_tariffs);
        tgTariffs.setNumberLayout(numberLayout);
        tgTariffs.setViewTariffs(viewTariffs);

        // Used when a selected amount is closed in the tariff table.
        listenerClose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Realiza las acciones para regresar
                viewTariffs.setVisibility(View.VISIBLE);
                // Clearing the active button means getRechargeAmount would report no amount until
                // another button is chosen.
                tgTariffs.setActiveBtn(null);
                // Rebuilds the buttons for the same carrier, so the whole list is offered again.
                updateTariffs(idCarrierActive);
            }
        };

        // The table calls this listener when its close action fires.
        tgTariffs.setListenerClose(listenerClose);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses a progress dialog that is still showing so it does not outlive the visible
        // screen.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Repeats the onStop check in case the dialog was shown again between stop and destroy.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Checks run in order: connectivity, logged-in user, both numbers filled, length of at least
     * 10, equal numbers, then carrier and amount, then balance. The first check that fails shows
     * its message, and no recharge is sent.
     */
    @Override
    public void onClick(View v) {

        // Valida que exista conexion con internet
        if (!Utils.isConnected(getActivity())) {
            // Without a connection nothing is sent and the form keeps its contents.
            Utils.showMessage(getActivity(), getString(R.string.no_internet_connection));
        }
        // Verifica que el usuario este logueado
        else if (App.getInstance().getUser() == null) {
            // With no stored user, an asynchronous login is started so the fragment's callbacks
            // can store the user; this click still fails with a generic message.
            try {
                // Every credential argument is null; only the app version and OS constant are
                // passed.
                new UscardMobileWS(this).doLoginAsync(getActivity(),
                        null, null, Utils.getAppVersion(getActivity()),
                        null, null, null, null, null, AppConstants.APP_OS,
                        null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Shown right away, whatever the login later returns; the user has to press send
            // again.
            Utils.showMessage(getActivity(), getString(R.string.bad_request));
        }
        // Verifica que los numeros esten capturados
        else if (Utils.validateEmpty(getString(R.string.required), mTxtNumber, mTxtNumberConfirmation)) {
            // Valida la longitud del numero y que ambos numeros sean exactamente iguales
            if (mTxtNumber.getText().toString().length() < 10) {
                // Only a minimum length is enforced, so 9 characters are rejected while 11 or more
                // pass this check.
                mTxtNumber.setError(getString(R.string.invalid_number));
                mTxtNumber.requestFocus();
            } else if (!mTxtNumber.getText().toString().equals(mTxtNumberConfirmation.getText().toString())) {
                mTxtNumberConfirmation.setError(getString(R.string.recharges_bad_number_confirmation));
                mTxtNumberConfirmation.requestFocus();
            } else {
                // Reads the carrier from which carrier image is visible, not from idCarrierActive.
                String carrier = getCarrier();
                // Reset so a value from an earlier attempt is not reused if getRechargeAmount
                // throws.
                rechargeAmount = null;

                try {
                    // Returns the selected denomination as a whole-number string such as "100", or
                    // throws when no valid button is active.
                    rechargeAmount = getRechargeAmount();
                } catch (Exception exception) {
                    if (exception.getMessage() == "NO_AMOUNT") {
                        Utils.showMessage(getActivity(), getString(R.string.recharges_no_amount));
                        return;
                    }
                }

                // Valida que exista un operador y un tarifario
                if (StringUtils.isBlank(carrier) || StringUtils.isBlank(rechargeAmount)) {
                    Utils.showMessage(getActivity(), getString(R.string.bad_request));
                }
                // Valida si no tiene saldo suficiente para el pago
                else if (StringUtils.lowerCase(App.getInstance().getUser().descontarEn).equals("saldo")
                        && (App.getInstance().getUser().getSaldo()
                        + App.getInstance().getUser().getSaldoGanancial()
                        + App.getInstance().getUser().getSaldoComisionable())
                        < Double.parseDouble(rechargeAmount)) {
                    // Insufficient balance stops the request before any network call.
                    Utils.showMessage(getActivity(), getString(R.string.recharges_no_balance));
                } else if (StringUtils.lowerCase(App.getInstance().getUser().descontarEn).equals("saldo_ganancial")
                        && App.getInstance().getUser().getRemanente()
                        < Double.parseDouble(rechargeAmount)) {
                    // For the "saldo_ganancial" mode only the remaining amount is compared; any
                    // other mode skips the balance check entirely.
                    Utils.showMessage(getActivity(), getString(R.string.recharges_no_balance));
                }
                // Realiza la recarga
                else {
                    // For example, "100" is parsed to the double 100.0, so the message reads
                    // "$100.0".
                    messageProcessing = "Estamos procesando su recarga al numero " + mTxtNumber.getText().toString()
                            + " con el valor de $" + Double.parseDouble(rechargeAmount)
                            + ", por favor aguarde un momento.";

                    try {
                        // The recharge service reports back through RechargeWS, whose start
                        // callback shows the progress dialog with messageProcessing.
                        new recharge(new RechargeWS())
                                .newRechargeAsync(RechargeConstants.APP_ID_WS, Utils.getIdDispositivo(getActivity()),
                                        Double.parseDouble(rechargeAmount), getCarrier(),
                                        mTxtNumber.getText().toString(),
                                        App.getInstance().getUser().getTelefono(),
                                        mTxtName.getText() != null ? mTxtName.getText().toString() : null,
                                        App.getInstance().getUser().getIdpais());
                    } catch (Exception e) {
                        Log.e(TAG, "Error", e);
                    }
                }
            }
        }
    }

    /**
     * Hides all four carrier images; updateCarriers then shows the chosen one again.
     */
    private void hideCheckbox() {
        ivTelcel.setVisibility(View.GONE);
        ivMovistar.setVisibility(View.GONE);
        ivIusacell.setVisibility(View.GONE);
        ivUnefon.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to its first state: all carriers shown, tariffs, number, confirmation,
     * name and send hidden, and every text field cleared.
     */
    private void showCheckbox() {
        // Drops the tariff buttons so no stale amount can be read as active.
        tgTariffs.removeAllViews();
        viewCarriers.setVisibility(View.VISIBLE);
        viewTariffs.setVisibility(View.GONE);
        numberLayout.setVisibility(View.GONE);
        ivTelcel.setVisibility(View.VISIBLE);
        ivMovistar.setVisibility(View.VISIBLE);
        ivIusacell.setVisibility(View.VISIBLE);
        ivUnefon.setVisibility(View.VISIBLE);
        // Clearing to empty text calls the watchers with start 0 and count 0, which matches
        // neither trigger.
        mTxtNumber.setText("");
        mTxtNumberConfirmation.setText("");
        mTxtName.setText("");
        viewNumberConfirmation.setVisibility(View.GONE);
        layoutNumberConfirmation.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
        btnSend.setVisibility(View.GONE);
    }

    /**
     * Leaves only the tapped carrier's image visible, which is what getCarrier relies on, and
     * builds its tariff buttons.
     */
    private void updateCarriers(String idCarrier) {
        // Hidden first, then the match below shows one image; an id matching no constant leaves
        // all four hidden and builds no tariffs.
        this.hideCheckbox();
        viewTariffs.setVisibility(View.VISIBLE);

        // Each branch passes its own constant to updateTariffs, which compares it with each
        // denomination's carrier id.
        if (idCarrier.equals(RechargeConstants.TELCEL)) {
            ivTelcel.setVisibility(View.VISIBLE);
            updateTariffs(RechargeConstants.TELCEL);
        } else if (idCarrier.equals(RechargeConstants.MOVISTAR)) {
            ivMovistar.setVisibility(View.VISIBLE);
            updateTariffs(RechargeConstants.MOVISTAR);
        } else if (idCarrier.equals(RechargeConstants.IUSACELL)) {
            ivIusacell.setVisibility(View.VISIBLE);
            updateTariffs(RechargeConstants.IUSACELL);
        } else if (idCarrier.equals(RechargeConstants.UNEFON)) {
            ivUnefon.setVisibility(View.VISIBLE);
            updateTariffs(RechargeConstants.UNEFON);
        }
    }

    /**
     * Rebuilds the tariff grid from the stored user's denominations for one carrier, three buttons
     * per row. Without a stored user, it starts a re-login and resets the screen instead.
     */
    private void updateTariffs(String idCarrier) {

        // Reinicia los elementos generados
        tgTariffs.removeAllViews();

        // Reinicia la lista de tarifas del operador
        currentTariffs = new ArrayList<>();

        // Sequential button ids starting at 0; getRechargeAmount uses an id directly as an index
        // into currentTariffs.
        int idButton = 0;
        // Position within the current row, from 1 to 3.
        int count = 1;
        // Row under construction; it is null between rows and again after a full row has been
        // added.
        TableRow row = null;

        // Verifica que haya un usuario logueado
        if (App.getInstance().getUser() != null) {
            // Agrega los botones, tres por fila
            for (denominacionTO denominacion : App.getInstance().getUser().getDenominacionList()) {
                // Only denominations whose carrier id equals idCarrier get a button.
                if (denominacion.getIdoperador().equals(idCarrier)) {

                    // Added in the same order as the buttons, so the next button's id equals this
                    // entry's index.
                    currentTariffs.add(new Double(denominacion.getRecarga()));

                    // A new row starts before the first button of each group of three.
                    if (count == 1) {
                        // Crea un nuevo tablerow
                        row = new TableRow(getActivity());
                        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        row.setLayoutParams(lp);
                        row.setGravity(Gravity.CENTER);
                    }

                    // Buttons are created with the activity as context and given full-width
                    // wrap-content row parameters.
                    Button btn = new Button(getActivity());
                    TableRow.LayoutParams lParams = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    lParams.setMargins(0, 10, 15, 10);
                    btn.setLayoutParams(lParams);
                    btn.setText("$ " + denominacion.getRecarga());
                    // Post-increment: the first matching denomination gets id 0, the second id 1,
                    // and so on.
                    btn.setId(idButton++);
                    btn.setTextColor(getActivity().getResources().getColor(android.R.color.white));

                    // setBackground needs API 16, so earlier versions use the older
                    // setBackgroundDrawable call.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_tariffs_selector));
                    } else {
                        btn.setBackground(getActivity().getResources().getDrawable(R.drawable.button_tariffs_selector));
                    }
                    // row is never null here, because count is 1 whenever a new row is needed.
                    row.addView(btn);

                    // Compares, then increments: the third button sees 3, adds the row and resets
                    // to 1; earlier buttons only advance count.
                    if (count++ == 3) {
                        // Agrega el tablerow al table layout
                        tgTariffs.addView(row);
                        count = 1;
                        // Cleared so the leftover check below doesn't add an already-added full
                        // row twice.
                        row = null;
                    }
                }
            }

            // Adds a final partial row. For example, 7 matching denominations give two full rows
            // here and then a row holding one button.
            if (row != null && row.getChildCount() > 0 && row.getChildCount() < 3) {
                // Agrega el tablerow al table layout
                tgTariffs.addView(row);
            }
        }
        // Reconecta la sesion
        else {
            // Same credential-free login as in onClick; its result comes back through this
            // fragment's callbacks.
            try {
                new UscardMobileWS(this).doLoginAsync(getActivity(),
                        null, null, Utils.getAppVersion(getActivity()),
                        null, null, null, null, null, AppConstants.APP_OS, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no user there are no tariffs to show, so the screen goes back to carrier
            // selection.
            showCheckbox();
        }
    }

    /**
     * Scans the carrier images in layout order and maps each visible one's view id to its carrier
     * constant. If several are visible, the last one wins; if none is visible, null is returned.
     */
    private String getCarrier() {
        String carrier = null;
        ImageView iv;

        // Non-ImageView children of the container are skipped.
        for (int i = 0; i < ivLayout.getChildCount(); i++) {
            if (ivLayout.getChildAt(i) instanceof ImageView) {
                iv = (ImageView) ivLayout.getChildAt(i);

                // Si esta visible averigua el checkbox seleccionado
                if (iv.getVisibility() == View.VISIBLE) {
                    // Images whose id matches no case leave the result unchanged.
                    switch (iv.getId()) {
                        case R.id.ivTelcel:
                            carrier = RechargeConstants.TELCEL;
                            break;
                        case R.id.ivMovistar:
                            carrier = RechargeConstants.MOVISTAR;
                            break;
                        case R.id.ivIusacell:
                            carrier = RechargeConstants.IUSACELL;
                            break;
                        case R.id.ivUnefon:
                            carrier = RechargeConstants.UNEFON;
                            break;
                    }
                }
            }
        }

        // Normally only the selected carrier is visible here, because the send button appears only
        // after a carrier's tariffs were shown.
        return carrier;
    }

    /**
     * Turns the tariff table's active button id into the amount of that index in currentTariffs,
     * with the decimal part cut off. For example, 50.0 gives "50.0", which becomes "50".
     */
    private String getRechargeAmount() throws Exception {
        // -1 is taken to mean no active button; any other value outside the list is treated the
        // same way.
        int activeID = tgTariffs.getActiveButtonId();

        // Both error branches throw the same "NO_AMOUNT" message, which the caller checks.
        if (activeID == -1) {
            throw new Exception("NO_AMOUNT");
        } else if (activeID >= 0
                && activeID < currentTariffs.size()) {
            // The bounds check above keeps this index inside the list built by updateTariffs.
            String amount = String.valueOf(currentTariffs.get(activeID));
            // Truncates rather than rounds, so 99.9 would become "99".
            if (amount.indexOf(".") > 0) {
                amount = amount.substring(0, amount.indexOf("."));
            }
            return amount;
        } else {
            throw new Exception("NO_AMOUNT");
        }
    }

    /**
     * Shows a non-cancelable summary of a completed recharge from already-formatted strings; only
     * its own button closes it.
     */
    private void displayDialog(String fecha, String telephone, String name, String idoperador,
                               String recarga, String descuento, String margen) {

        // Built from the current activity, so the caller must still be attached.
        final Dialog dialog = new Dialog(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        dialog.setTitle(getString(R.string.detail_recharge_title_1));
        dialog.setContentView(inflater.inflate(R.layout.dialog_detail_recharge, null));

        TextView textView = dialog.findViewById(R.id.detail_recharge_date);
        textView.setText(fecha);

        textView = dialog.findViewById(R.id.detail_recharge_telephone);
        textView.setText(telephone);

        textView = dialog.findViewById(R.id.detail_recharge_name);
        textView.setText(StringUtils.defaultString(name));

        // The carrier image comes from a lookup by carrier id, which here is idCarrierActive as it
        // was before the reset.
        ImageView imageView = dialog.findViewById(R.id.detail_recharge_carrier);
        imageView.setImageDrawable(Utils.findDrawableCarrierByid(getActivity(), idoperador));

        textView = dialog.findViewById(R.id.detail_recharge_recharge);
        textView.setText(recarga);

        textView = dialog.findViewById(R.id.detail_recharge_discount);
        textView.setText(descuento);

        textView = dialog.findViewById(R.id.detail_recharge_profit);
        textView.setText(margen);

        dialog.findViewById(R.id.detail_recharge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Back and outside taps are ignored, so the summary stays until its button is pressed.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * *********************************************************************************************
     * Eventos del servicio de autenticacion con el usuario
     * **********************************************************************************************
     */
    @Override
    public void FensaLioStartedRequest() {
        // Clears any earlier failure so it is not logged again for this request.
        ex = null;
    }

    /**
     * Receives login results. A user object replaces the stored user, which holds balances and
     * denominations, and the host's title is refreshed.
     */
    @Override
    public void FensaLioFinished(String methodName, Object Data) {

        // Results arriving after the fragment is detached are ignored.
        if (isAdded()) {

            // Se contruye el ultimo usuario obtenido del servidor
            if (Data != null && Data instanceof usuarioTO) {
                // Later balance checks and tariff builds read this stored user.
                App.getInstance().setUser((usuarioTO) Data);

                // Assumes the host activity is MainActivity; the cast fails otherwise.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).displayTitle();
                }
            }
        }
    }

    /**
     * Only records the failure; FensaLioEndedRequest decides what to do with it.
     */
    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        this.ex = ex;
    }

    /**
     * Runs after the finished or exception callback and only logs a recorded failure; the user
     * sees nothing here.
     */
    @Override
    public void FensaLioEndedRequest() {
        if (isAdded()) {
            // Verifica si hubo alguna excepcion
            if (ex != null) {
                Log.e(TAG, "Error procesando petición", ex);
            }
        }
    }

    /**
     * *********************************************************************************************
     * Eventos del servicio de la recarga
     * **********************************************************************************************
     */
    private class RechargeWS implements com.FensaLio.WebServices.recharge.IFensaLioEvents {

        /**
         * Failure recorded for the current recharge request, separate from the fragment's
         * login-failure field.
         */
        private Exception ex;

        /**
         * Shows a modal, non-cancelable progress dialog for the duration of the request.
         */
        @Override
        public void FensaLioStartedRequest() {
            ex = null;

            // Relies on onClick having built messageProcessing before starting the request.
            pDialog.setMessage(messageProcessing);
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public void FensaLioFinished(String methodName, Object data) {

            // Any NullPointerException while handling the reply is logged and not rethrown.
            try {
                // The progress dialog is dismissed only while the fragment is attached; otherwise
                // the lifecycle methods handle it.
                if (isAdded()) {

                    // Ocualta el progress dialog
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                    // Interpreta el mensaje recibido
                    if (data instanceof String) {
                        // The reply is XML text; it is parsed once only to check that it is well
                        // formed, and single node values are then read from the raw string.
                        String messageXml = (String) data;

                        // Verifica si existe un xml
                        Document xml = Utils.convertStringToDocument(messageXml, TAG);

                        // A reply that cannot be parsed falls to the generic bad_request message.
                        if (xml != null) {
                            // Success is recognised only when "message" equals the exact Spanish
                            // success sentence; any other text is handled as an error.
                            String message = Utils.getXmlNodeValue(messageXml, "message", TAG);

                            if (StringUtils.isNotBlank(message)
                                    && message.equals("Recarga realizada con exito")) {
                                // Missing or non-numeric values become 0, because NumberUtils
                                // returns its default instead of throwing.
                                int idRecarga = NumberUtils.toInt(Utils.getXmlNodeValue(messageXml, "idrecarga", TAG));
                                double margen = NumberUtils.toDouble(Utils.getXmlNodeValue(messageXml, "margen", TAG));
                                double descuento = NumberUtils.toDouble(Utils.getXmlNodeValue(messageXml, "descuento", TAG));

                                // The recharge id is only logged; it is not shown in the dialog.
                                Log.i(TAG, "Message " + message + " idRecarga " + idRecarga + " margen " + margen + " descuento " + descuento);

                                // Date is the device's current time, not a server value. Amount
                                // "50" shows as "$50.00" and discount 3.456 as "3.46%", since
                                // "#.##" keeps at most two decimals and drops trailing zeros, so
                                // 2.0 shows as "2%".
                                displayDialog(Utils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"),
                                        mTxtNumber.getText().toString(),
                                        mTxtName.getText() != null ? mTxtName.getText().toString() : null,
                                        idCarrierActive,
                                        String.format("$%s.00", rechargeAmount),
                                        new DecimalFormat("#.##").format(descuento) + "%",
                                        Utils.formatNumber(margen));

                                // Reinicia la pantalla mostrando todos los operadores
                                TopUpFragment.this.showCheckbox();
                                // Cleared after the dialog has read it, so the next tap on any
                                // carrier is accepted.
                                idCarrierActive = null;
                                TopUpFragment.this.ivShowCarriers.setVisibility(View.GONE);

                                // Solicita los nuevos saldos al servidor
                                if (getActivity() != null) {
                                    try {
                                        // A fresh login returns the user with updated balances,
                                        // which the fragment's own callbacks store and show in the
                                        // title.
                                        new UscardMobileWS(TopUpFragment.this).doLoginAsync(getActivity(),
                                                null, null, Utils.getAppVersion(getActivity()),
                                                null, null, null, null, null, AppConstants.APP_OS, null, null);
                                    } catch (Exception e) {
                                        Log.e(TAG, "Error", e);
                                    }
                                }
                            } else {
                                // Verifica si hubo un error
                                message = Utils.getXmlNodeValue(messageXml, "errorDesc", TAG);

                                // Shows the server's errorDesc when present, otherwise the generic
                                // bad_request text.
                                if (StringUtils.isNotBlank(message)) {
                                    Log.w(TAG, message);
                                    Utils.showMessage(getActivity(), message);
                                } else {
                                    Utils.showMessage(getActivity(), getString(R.string.bad_request));
                                }
                            }
                        } else {
                            // Reached when the reply is a String that does not parse as XML.
                            Utils.showMessage(getActivity(), getString(R.string.bad_request));
                        }
                    } else {
                        // Reached for null or non-String data.
                        Utils.showMessage(getActivity(), getString(R.string.bad_request));
                    }
                }
            } catch (NullPointerException ex) {
                // Logged only; the user gets no message for this case.
                Log.e(TAG, "Error", ex);
            }
        }

        /**
         * Stored for FensaLioEndedRequest, which dismisses the dialog and informs the user.
         */
        @Override
        public void FensaLioFinishedWithException(Exception ex) {
            this.ex = ex;
        }

        /**
         * Handles a failed request: the error is logged, the progress dialog is closed and a
         * message is shown. Nothing happens when no exception was recorded.
         */
        @Override
        public void FensaLioEndedRequest() {
            // Guards against a NullPointerException from views or the activity while failure
            // handling runs.
            try {
                if (isAdded()) {
                    // Verifica si hubo alguna excepcion
                    if (ex != null) {
                        Log.e(TAG, "Error procesando petición", ex);

                        String message = ex.getMessage();

                        if (message == null || message.equals(""))
                            message = getString(R.string.error);

                        // The dialog shown at request start would otherwise stay up, since it is
                        // non-cancelable.
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // Every failure, "Error" or any other text such as a timeout, is shown to
                        // the user with the generic bad_request text.
                        Utils.showMessage(getActivity(), getString(R.string.bad_request));
                    }
                }
            } catch (NullPointerException ex) {
                Log.e(TAG, "Error", ex);
            }
        }
    }

    /**
     * Receives the proposed-name reply for the number being typed and fills the name field with
     * it.
     */
    private class ProposeNameWS implements IFensaLioEvents {

        /**
         * Failure for the current proposal request, logged when the request ends.
         */
        private Exception ex;

        @Override
        public void FensaLioStartedRequest() {
            // Reset so a failure from an earlier proposal is not logged again.
            ex = null;
        }

        /**
         * Only a String result is used; other types and null are ignored.
         */
        @Override
        public void FensaLioFinished(String methodName, Object Data) {
            if (isAdded()) {
                if (Data != null
                        && Data instanceof String) {
                    Log.i(TAG, "" + Data);
                    // Writes the text into the name field, replacing anything the user typed
                    // there.
                    String name = StringUtils.defaultString((String) Data, "");
                    mTxtName.setText(name);
                }
            }
        }

        @Override
        public void FensaLioFinishedWithException(Exception ex) {
            this.ex = ex;
        }

        @Override
        public void FensaLioEndedRequest() {
            if (isAdded()) {
                // Verifica que no exista excepcion
                if (ex != null) {
                    Log.e(TAG, "Error", ex);
                }
            }
        }
    }

    /**
     * *********************************************************************************************
     * Custom ImageViewListener
     * **********************************************************************************************
     */
    private final class ImageViewListener implements View.OnClickListener {

        /**
         * Carrier constant that this image stands for, fixed when the listener is created.
         */
        private final String idCarrier;

        /**
         * One instance is attached to each carrier image in onViewCreated.
         */
        public ImageViewListener(String idCarrier) {
            this.idCarrier = idCarrier;
        }

        /**
         * Selects this carrier unless it is already active, so a repeated tap doesn't rebuild the
         * tariffs or clear the chosen button.
         */
        @Override
        public void onClick(View v) {
            // Verifica que se haya seleccionado un operador distinto al activo
            if (idCarrierActive == null
                    || !idCarrierActive.equals(idCarrier)) {

                // Actualiza el carrier seleccionado
                idCarrierActive = idCarrier;

                // Deja visible solo el operador seleccionado y muestra sus tarifas
                updateCarriers(idCarrier);

                // Cambia la visibilidad de los elementos
                viewCarriers.setVisibility(View.GONE);
                // Offers a way back to the full carrier list.
                ivShowCarriers.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * *********************************************************************************************
     * Watcher para la validacion del numero
     * **********************************************************************************************
     */
    private final class NumberValidationWatcher implements TextWatcher {
        /**
         * Not used; only onTextChanged matters.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * For example, typing the tenth digit gives start 9 and count 1, and pasting ten digits
         * into an empty field gives start 0 and count 10. Deleting the tenth digit (start 9) also
         * matches, which changes nothing because the views are already visible.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Se dispara al editar la posicion del decimo digito, o al pegar el numero completo
            if (start == 9 || start + count == 10) {

                // Muestra el campo de nombre y el boton de enviar
                if (btnSend.getVisibility() == View.GONE) {
                    // Checked against the send button, so once shown these views are only hidden
                    // again by showCheckbox.
                    nameLayout.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Watches the main number field and reacts when the tenth-digit position is edited, with the
     * same trigger as the confirmation watcher.
     */
    private final class NumberWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Reveals the confirmation field and, when a user is stored, requests a proposed name each
         * time the trigger matches.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Se dispara al editar la posicion del decimo digito, o al pegar el numero completo
            if (start == 9 || start + count == 10) {
                // Muestra el layout del campo de confirmacion
                if (layoutNumberConfirmation.getVisibility() == View.GONE) {
                    // The visibility check keeps this from repeating, but the name request below
                    // runs on every match.
                    viewNumberConfirmation.setVisibility(View.VISIBLE);
                    layoutNumberConfirmation.setVisibility(View.VISIBLE);
                }

                // Solicita al servidor un nombre
                if (App.getInstance().getUser() != null) {
                    // Exceptions from starting the request are logged, and the number field stays
                    // usable.
                    try {
                        // The reply arrives through a new ProposeNameWS, so its result and failure
                        // stay separate from the login and recharge handlers.
                        new UscardMobileWS(new ProposeNameWS()).proposeRechargeNumberAsync(getActivity(), App.getInstance().getUser());
                    } catch (Exception e) {
                        Log.e(TAG, "Error", e);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
