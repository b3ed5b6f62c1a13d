/*
 * Binds a list of HistoricRecharge records to list rows, showing each record's date, number and
 * amount as text. Each freshly inflated row gets a ViewHolder stored as its tag, so a recycled row
 * skips the findViewById lookups. The number's text colour comes from the record's rgbcolor string
 * when that string parses as a colour.
 */
package com.obnedor.uscardmobilemexico.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.beans.HistoricRecharge;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HistoricRechargeAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept as the same list object the caller passed in, so later changes to that list show up
     * once the adapter is refreshed.
     */
    List<HistoricRecharge> rowItem;

    public HistoricRechargeAdapter(Context context, List<HistoricRecharge> rowItem) {
        this.context = context;
        this.rowItem = rowItem;
    }

    /*private view holder class*/
    static class ViewHolder {
        TextView txtDate;
        TextView txtNumber;
        TextView txtAmount;
    }

    @Override
    public int getCount() {
        return rowItem.size();
    }

    @Override
    public Object getItem(int position) {
        return rowItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf finds the first equal element, and HistoricRecharge does not override equals, so
        // this is identity: normally it equals position, but an object added twice gets the
        // earlier index.
        return rowItem.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate only when there is no recycled row; attachToRoot is false because the list view
        // attaches the row itself.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_recharges_historic, parent, false);
            holder = new ViewHolder();
            holder.txtDate = convertView.findViewById(R.id.viewHistoricRechargeDate);
            holder.txtNumber = convertView.findViewById(R.id.viewHistoricRechargeNumber);
            holder.txtAmount = convertView.findViewById(R.id.viewHistoricRechargeAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoricRecharge recharge = rowItem.get(position);

        // A recycled row first gets back the default colour, which its date keeps, so a row
        // without a valid colour does not show the previous row's.
        holder.txtNumber.setTextColor(holder.txtDate.getTextColors());

        // A blank or null rgbcolor skips parsing; an unparsable value such as "red-ish" throws
        // from Color.parseColor and is caught, so the row keeps the default colour; "#FF0000"
        // turns the number red.
        if (StringUtils.isNotBlank(recharge.getRgbcolor())) {
            try {
                holder.txtNumber.setTextColor(Color.parseColor(recharge.getRgbcolor()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        holder.txtDate.setText(recharge.getDate());
        holder.txtNumber.setText(recharge.getNumber());
        holder.txtAmount.setText(recharge.getAmount());

        return convertView;
    }
}
