/*
 * A TableLayout whose TableRows hold recharge buttons; tapping one button collapses the table to
 * that single choice. Each TableRow added through any addView overload has its Button cells wired
 * to this view's onClick. A tap records the button as active, hides every other Button, removes
 * the tapped button's listener, adds a close button wired to the outside listener to its row,
 * shows the number layout and hides the tariffs text. getActiveButtonId then gives the chosen
 * button's id to the screen.
 */
package com.obnedor.uscardmobilemexico.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.utils.Utils;

/**
 * <code>TableGroup.java</code>
 *
 * Grupo con botones de recarga
 *
 */
public class TableGroup extends TableLayout implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Made visible on a tap if it was GONE; may be null.
     */
    private LinearLayout numberLayout;
    private Button activeBtn;
    /**
     * Hidden on a tap if it was visible; may be null.
     */
    private TextView viewTariffs;
    /**
     * Set on the close button that each tap creates; no method in this class restores the hidden
     * buttons.
     */
    private View.OnClickListener listenerClose;

    /**
     * Used when the view is inflated from layout XML; the collaborators then come through the
     * setters.
     */
    public TableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableGroup(Context context, Button activeBtn, LinearLayout numberLayout, TextView viewTariffs, View.OnClickListener listenerClose) {
        super(context);
        this.activeBtn = activeBtn;
        this.numberLayout = numberLayout;
        this.viewTariffs = viewTariffs;
        this.listenerClose = listenerClose;
    }

    @Override
    public void onClick(View v) {
        // Only Buttons inside the rows are given this listener, so the cast holds.
        Button btn = (Button) v;
        activeBtn = btn;
        TableRow activeRow = null;

        //Mostrar layout teclado numerico
        if (numberLayout != null && numberLayout.getVisibility() == View.GONE)
            numberLayout.setVisibility(View.VISIBLE);

        //Obtener viewgroups
        for (int i = 0; i < getChildCount(); i++) {
            View rowView = getChildAt(i);
            if (rowView instanceof TableRow) {
                TableRow tr = (TableRow) rowView;
                for (int j = 0; j < tr.getChildCount(); j++) {
                    View cellView = tr.getChildAt(j);
                    if (cellView instanceof Button) {
                        Button rowButton = (Button) cellView;

                        // View equality is identity, so only the tapped instance stays visible;
                        // removing its listener stops a second tap from adding another close
                        // button.
                        if (!rowButton.equals(btn))
                            rowButton.setVisibility(View.GONE);
                        else {
                            rowButton.setOnClickListener(null);
                            activeRow = tr;
                        }
                    }
                }
            }
        }

        //Boton Cerrar
        Button btnClose = new Button(getContext());
        TableRow.LayoutParams lParams;

        // Tablets get a fixed 25 pixel square, and phones get 20 dp converted to pixels.
        if (Utils.isTablet(getContext()))
            lParams = new TableRow.LayoutParams(25, 25);
        else {
            lParams = new TableRow.LayoutParams(Utils.dpToPixel(getContext(), 20), Utils.dpToPixel(getContext(), 20));
        }

        lParams.setMargins(0, 10, 15, 10);
        btnClose.setLayoutParams(lParams);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            btnClose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.close));
        else
            btnClose.setBackground(getContext().getResources().getDrawable(R.drawable.close));

        btnClose.setOnClickListener(listenerClose);
        // activeRow is the row in which the tapped Button was found during the scan above.
        activeRow.addView(btnClose);

        if (viewTariffs != null && viewTariffs.getVisibility() == View.VISIBLE)
            viewTariffs.setVisibility(View.GONE);

        activeBtn.setBackgroundColor(Color.TRANSPARENT);
        activeBtn.setTextColor(getResources().getColor(android.R.color.black));
        // The chosen button is restyled as a black label on a transparent background and its text
        // gets a prefix, e.g. "$100" becomes "Recargar $100".
        activeBtn.setText("Recargar " + activeBtn.getText());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Each child must be a TableRow, or this cast throws ClassCastException; Buttons added to
        // a row after the row joins the table are not wired.
        setChildrenOnClickListener((TableRow) child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setChildrenOnClickListener((TableRow) child);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        setChildrenOnClickListener((TableRow) child);
    }

    private void setChildrenOnClickListener(TableRow tr) {
        for (int i = 0; i < tr.getChildCount(); i++) {
            View v = tr.getChildAt(i);
            if (v instanceof Button)
                v.setOnClickListener(this);
        }
    }

    public int getActiveButtonId() {
        // Gives -1 when no button is active or the active button is not visible.
        int id = -1;

        if (activeBtn != null
                && activeBtn.getVisibility() == View.VISIBLE)
            id = activeBtn.getId();

        return id;
    }

    public void setNumberLayout(LinearLayout numberLayout) {
        this.numberLayout = numberLayout;
    }

    public void setActiveBtn(Button activeBtn) {
        this.activeBtn = activeBtn;
    }

    public void setViewTariffs(TextView viewTariffs) {
        this.viewTariffs = viewTariffs;
    }

    public void setListenerClose(View.OnClickListener listenerClose) {
        this.listenerClose = listenerClose;
    }
}
