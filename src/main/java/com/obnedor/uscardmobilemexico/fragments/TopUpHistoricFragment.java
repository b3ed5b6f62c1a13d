/*
 * Shows the user's recharge history as a list, filled by asynchronous UscardMobileWS requests
 * whose results come back through the IFensaLioEvents callbacks this fragment implements. onResume
 * and the footer spinner both start a request: a login when App holds no user, otherwise a
 * recharges request with a row count. FensaLioFinished acts on the type of the result. A
 * VectorrecargaTO becomes HistoricRecharge rows in a new HistoricRechargeAdapter, while a
 * usuarioTO is stored and then followed by a recharges request. An error reported during a request
 * is kept in the ex field, cleared when the next request starts, and shown when the request ends.
 * Tapping a row opens a dialog with that recharge's details.
 */
package com.obnedor.uscardmobilemexico.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.VectorrecargaTO;
import com.FensaLio.WebServices.UscardMobileWS.recargaTO;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.flurry.android.FlurryAgent;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.activities.MainActivity;
import com.obnedor.uscardmobilemexico.adapters.HistoricRechargeAdapter;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.beans.HistoricRecharge;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class TopUpHistoricFragment extends ListFragment implements
        IFensaLioEvents {

    /**
     * Error of the request in progress: reset to null by FensaLioStartedRequest, set by
     * FensaLioFinishedWithException and read by FensaLioEndedRequest to decide whether to warn the
     * user.
     */
    private Exception ex;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Rows behind the current adapter, rebuilt as a new list for every recharge result; null until
     * the first result arrives, which onListItemClick checks before indexing.
     */
    private List<HistoricRecharge> rowItems;
    private HistoricRechargeAdapter adapter;
    /**
     * Raw service result that the rows were built from, replaced on each VectorrecargaTO received.
     */
    private List<recargaTO> rechargesList;


    /**
     * Keeps ListFragment's default view, which provides the ListView that onViewCreated decorates
     * through getListView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FlurryAgent.logEvent("Histórico Recargas");

        // setBackground only exists from Jelly Bean on, so older devices use the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getListView().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.background));
        } else {
            getListView().setBackground(getActivity().getResources().getDrawable(R.drawable.background));
        }

        // Header and footer are added here, before FensaLioFinished sets any adapter; older
        // Android versions only accept header views before setAdapter.
        getListView().addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.header_recharges_historic, null));
        getListView().addFooterView(createFooter());
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back to the foreground, so the history is requested
        // again on every return.
        super.onResume();

        // Without a cached user, a login is sent first; its usuarioTO result is stored in
        // FensaLioFinished, which then asks for the history.
        if (App.getInstance().getUser() == null) {
            try {
                new UscardMobileWS(this).doLoginAsync(getActivity(), null,
                        null, Utils.getAppVersion(getActivity()), null, null,
                        null, null, null, AppConstants.APP_OS, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With a cached user, 10 recharges are asked for at once, the same count as the
            // spinner's first option.
            try {
                new UscardMobileWS(this).getRechargesAsync(getActivity(), App
                        .getInstance().getUser(), 10);
            } catch (Exception ex) {
                Log.e(TAG, "Error", ex);
            }
        }

    }

    @Override
    public void onListItemClick(ListView l, final View v, int position, long id) {

        // The list position includes the header view
        int index = position - l.getHeaderViewsCount();
        // Header and footer taps give an index outside rowItems and are ignored; e.g. with one
        // header, position 1 becomes index 0 and position 0 becomes -1.
        if (rowItems != null && index >= 0 && index < rowItems.size()) {
            Log.i(TAG, " " + rowItems.get(index));

            displayDialog(rowItems.get(index));
        }

        super.onListItemClick(l, v, position, id);

    }

    /**
     * Builds a dialog from dialog_detail_recharge; defaultString turns a null field into an empty
     * text, and the carrier image is replaced only when idoperador is not blank, so otherwise the
     * layout's own image stays.
     */
    private void displayDialog(final HistoricRecharge hr) {

        if (hr != null) {
            final Dialog dialog = new Dialog(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();

            dialog.setTitle(getString(R.string.detail_recharge_title_2));

            dialog.setContentView(inflater.inflate(R.layout.dialog_detail_recharge, null));

            ((TextView) dialog.findViewById(R.id.detail_recharge_date)).setText(StringUtils.defaultString(hr.getDetailDate()));
            ((TextView) dialog.findViewById(R.id.detail_recharge_telephone)).setText(StringUtils.defaultString(hr.getNumber()));
            ((TextView) dialog.findViewById(R.id.detail_recharge_name)).setText(StringUtils.defaultString(hr.getName()));
            if (StringUtils.isNotBlank(hr.getIdoperador()))
                ((ImageView) dialog.findViewById(R.id.detail_recharge_carrier)).setImageDrawable(Utils.findDrawableCarrierByid(getActivity(), hr.getIdoperador()));
            ((TextView) dialog.findViewById(R.id.detail_recharge_recharge)).setText(StringUtils.defaultString(hr.getAmount()));
            ((TextView) dialog.findViewById(R.id.detail_recharge_discount)).setText(StringUtils.defaultString(hr.getDescuento()));
            ((TextView) dialog.findViewById(R.id.detail_recharge_profit)).setText(StringUtils.defaultString(hr.getMargen()));


            dialog.findViewById(R.id.detail_recharge_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // Back key and outside touches do not close the dialog, so the detail_recharge_btn
            // listener above is the only way to dismiss it.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // A null row gives a retry message instead of a dialog.
            Utils.showMessage(getActivity(), "No fue posible cargar la información, por favor vuelva a intentarlo.");
        }
    }

    /**
     * Inflates the footer with two buttons that open web pages through ACTION_VIEW and a spinner
     * that picks how many recharges to fetch.
     */
    private View createFooter() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.footer_recharges_historic, null);

        // Spinner choices as text; the listener below turns the three numeric ones into row counts
        // and the last, non-numeric one into 0.
        List<String> filter = new ArrayList<String>();
        filter.add("10");
        filter.add("20");
        filter.add("50");
        filter.add("Todas");

        v.findViewById(R.id.btnAyudaEnLinea).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri
                        .parse("http://help.example/contacto.jsp"));
                startActivity(i);
            }
        });

        Button button = v.findViewById(R.id.btnTerminosCondiciones);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri
                        .parse("http://help.example/terminos_condiciones.jsp"));
                startActivity(i);
            }
        });

        final Spinner spinner = v.findViewById(R.id.spinner);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_dropdown_item, filter);

        spinner.setAdapter(spinnerAdapter);
        // Each selection sends a new request, and the result replaces the whole list through
        // FensaLioFinished.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // position is only logged; the count is read from the selected item's text
                // instead.
                Log.i(TAG, "Position " + position);

                if (App.getInstance().getUser() != null) {
                    // The count comes from the selected text: "20" gives 20, while "Todas" is not
                    // a number and gives 0.
                    try {
                        new UscardMobileWS(TopUpHistoricFragment.this)
                                .getRechargesAsync(
                                        getActivity(),
                                        App.getInstance().getUser(),
                                        NumberUtils.isNumber(spinner
                                                .getSelectedItem().toString()) ? NumberUtils.toInt(spinner
                                                .getSelectedItem().toString()) : 0);
                    } catch (Exception ex) {
                        Log.e(TAG, "Error", ex);
                    }
                } else {
                    // Without a user, a login is sent instead; after it, FensaLioFinished requests
                    // 10 recharges, not the count chosen here.
                    try {
                        new UscardMobileWS(TopUpHistoricFragment.this)
                                .doLoginAsync(getActivity(), null, null,
                                        Utils.getAppVersion(getActivity()),
                                        null, null, null, null, null,
                                        AppConstants.APP_OS, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return v;


    }

    /**
     * Clears any earlier error so that an error from a previous request is not shown again when
     * this one ends.
     */
    @Override
    public void FensaLioStartedRequest() {
        this.ex = null;

    }

    @Override
    public void FensaLioFinished(String methodName, Object Data) {

        try {
            // Results that arrive after the fragment is detached are dropped, since getActivity
            // and the list view would no longer be usable.
            if (isAdded()) {
                if (Data != null && Data instanceof VectorrecargaTO) {

                    rechargesList = (VectorrecargaTO) Data;
                    rowItems = new ArrayList<HistoricRecharge>();

                    // An empty or null result still gives one placeholder row, so the list shows a
                    // message rather than nothing.
                    if (rechargesList != null && !rechargesList.isEmpty()) {

                        String fechaConHora;
                        // Each fecha must contain a "T", or the split below throws; for a value
                        // shaped date T hh:mm:ss-offset, the date goes to the list and the date
                        // with hh:mm:ss goes to the detail dialog.
                        for (recargaTO recarga : rechargesList) {
                            // Date plus the time part before the zone offset
                            fechaConHora = recarga.fecha.split("T")[0];
                            fechaConHora += " " + recarga.fecha.split("T")[1].split("-")[0];
                            // recarga and margen go through Utils.formatNumber, and descuento is
                            // shown with at most two decimals and a percent sign, e.g. 2.5 gives
                            // "2.5%" and 3.456 gives "3.46%".
                            rowItems.add(new HistoricRecharge(recarga.fecha.split("T")[0], fechaConHora, recarga.numero, Utils.formatNumber(Double.valueOf(recarga.recarga)), recarga.rgbColor, recarga.operador, Utils.formatNumber(Double.valueOf(recarga.margen)), new DecimalFormat("#.##").format(recarga.descuento) + "%", recarga.nombre));
                        }

                    } else
                        rowItems.add(new HistoricRecharge("No hay recargas", "", "", "#000000"));

                    // A fresh adapter is created for each result, and setListAdapter replaces the
                    // one set by the previous result.
                    adapter = new HistoricRechargeAdapter(getActivity(),
                            rowItems);
                    adapter.notifyDataSetChanged();
                    setListAdapter(adapter);

                } else if (Data != null && Data instanceof usuarioTO) {
                    // The login result is cached in App and backed up, after which the activity
                    // title is refreshed and the first 10 recharges are asked for.
                    App.getInstance().setUser((usuarioTO) Data);
                    try {
                        new UscardMobileWS(this).getRechargesAsync(getActivity(), App.getInstance().getUser(), 10);
                    } catch (Exception ex) {
                        Log.e(TAG, "Error", ex);
                    }

                    // The backup and the cast both need an attached activity; the cast also
                    // requires the host to be a MainActivity.
                    if (getActivity() != null) {
                        App.getInstance().backupUser(getActivity());
                        ((MainActivity) getActivity()).displayTitle();
                    }
                }
            }
        } catch (NullPointerException npe) {
            // A null field in a recharge, such as fecha, ends up here and is only logged; the
            // previously set adapter stays on screen.
            Log.e(TAG, "Error", npe);
        }

    }

    /**
     * Only stores the exception; the user is told in FensaLioEndedRequest, once the request has
     * finished.
     */
    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        this.ex = ex;
    }

    @Override
    public void FensaLioEndedRequest() {
        // The message needs an attached fragment for getString, and a request that ended without
        // an exception shows nothing.
        if (isAdded() && this.ex != null && getActivity() != null) {
            Log.e(TAG, "Error", this.ex);
            Utils.showMessage(getActivity(),
                    getString(R.string.bad_request));
        }
    }

}
