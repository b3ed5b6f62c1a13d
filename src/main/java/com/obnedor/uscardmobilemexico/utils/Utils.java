/*
 * Static helpers used by the app's screens: device checks (screen size, telephony id,
 * connectivity, OS version text), dp to pixel conversion, blocking OK dialogs, required-field
 * checks, US dollar and date formatting, and conversion between XML strings and DOM documents. The
 * methods keep no state between calls; each reads what it needs from the given Context or
 * arguments. getIdDispositivo builds on isTablet, and getXmlNodeValue parses through
 * convertStringToDocument, so changing either of those changes the result of its caller.
 */
package com.obnedor.uscardmobilemexico.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.constants.RechargeConstants;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    public Utils() {
    }

    /**
     * Treats a device as a tablet when its screen is large or extra large, or when it reports no
     * usable telephony device id; the telephony check runs only when the screen test fails.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the screen size bits of screenLayout, and large or more means a large
        // or extra large screen.
        boolean tablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Devices without a valid telephony id are treated as tablets too
        if (!tablet) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null device id is blank for the checks below.
            String idDevice = telephonyManager.getDeviceId();
            // Example: an id of "000000000000000" is all digits and parses to 0.0, so the device
            // counts as a tablet; an id containing any letter fails isDigits and is accepted as a
            // phone id.
            if (StringUtils.isBlank(idDevice) || (NumberUtils.isDigits(idDevice) && NumberUtils.toDouble(idDevice) <= 0.0))
                tablet = true;
        }
        return tablet;
    }

    public static int dpToPixel(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 is
        // 4.5 + 0.5 = 5.0, giving 5 where a plain cast would give 4.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting already counts as
        // connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void showMessage(Activity activity, String message) {
        // The default listener only dismisses the dialog, so OK simply closes it.
        showMessage(activity, message, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }

        });
    }

    public static void showMessage(Activity activity, String message, DialogInterface.OnClickListener listener) {
        // When the activity is finishing, nothing is shown and the message is dropped instead of
        // going to a closing window.
        if (!activity.isFinishing()) {
            AlertDialog.Builder ad = new AlertDialog.Builder(activity);
            // The dialog is not cancelable, so Back and taps outside do nothing and the positive
            // button's listener is the only way to leave it.
            ad.setCancelable(false);
            ad.setMessage(message);
            ad.setPositiveButton(activity.getString(R.string.message_ok), listener);
            ad.show();
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, giving it the error text and
     * focus, so later empty fields get no error until that one is filled; with no fields it
     * returns true.
     */
    public static boolean validateEmpty(String emptyText, EditText... items) {
        for (int i = 0; i < items.length; i++) {
            EditText edit = items[i];
            if (TextUtils.isEmpty(edit.getText().toString())) {
                edit.setError(emptyText);
                edit.requestFocus();
                return false;
            }
        }
        return true;
    }

    public static String formatNumber(BigDecimal number) {
        if (number == null)
            number = new BigDecimal(0);
        // Null becomes zero, so a string is always returned, e.g. null gives "$0.00" and 1234.5
        // gives "$1,234.50", with US grouping and dollar sign whatever the device locale.
        NumberFormat formatString = NumberFormat.getCurrencyInstance(Locale.US);
        return formatString.format(number);
    }

    /**
     * Same output as the BigDecimal overload, but the amount goes through a double first.
     */
    public static String formatNumber(Double number) {
        if (number == null)
            number = new Double(0);
        NumberFormat formatString = NumberFormat.getCurrencyInstance(Locale.US);
        return formatString.format(number);
    }

    public static String formatDate(Date date) {
        // A null date yields an empty string rather than reaching SimpleDateFormat; otherwise the
        // result is zero-padded year-month-day.
        return date == null ?
                "" :
                formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String mask) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread safe; it uses
        // the device default locale, and a null date throws here.
        SimpleDateFormat formatString = new SimpleDateFormat(mask);
        return formatString.format(date);
    }

    public static boolean isNumber(String text) {
        // True only for a one-character string holding one ASCII digit: "7" gives true, while "12"
        // and "" give false; null text throws NullPointerException.
        return text.equals("0") || text.equals("1") || text.equals("2") || text.equals("3") || text.equals("4")
                || text.equals("5") || text.equals("6")
                || text.equals("7") || text.equals("8") || text.equals("9");
    }

    public static String getAppVersion(Context ctx) {
        // Stays "0" when the package lookup throws or the version name is blank.
        String code = "0";
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            if (StringUtils.isNotBlank(pInfo.versionName)) {
                code = pInfo.versionName;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error obteniendo version", e);
        }

        return code;

    }

    public static String convertDocumentToString(Document doc) {
        // Serializes with an identity transformer and its default output settings; on a
        // TransformerException it prints the stack trace and returns null.
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer;
        try {
            transformer = tf.newTransformer();

            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            return writer.getBuffer().toString();

        } catch (TransformerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The TAG parameter hides the class constant, so the log line below carries the caller's tag.
     */
    public static Document convertStringToDocument(String xmlStr, String TAG) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Reject DTDs where supported, otherwise at least keep entity references unexpanded
        try {
            // This feature name is understood only by some parsers; others throw
            // ParserConfigurationException and take the fallback.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            factory.setExpandEntityReferences(false);
        }

        Document document;
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(new InputSource(new StringReader(xmlStr)));
            // normalize merges adjacent text nodes and removes empty ones, so getTextContent reads
            // each value in one piece.
            document.getDocumentElement().normalize();
            Log.i(TAG, "Root element :" + document.getDocumentElement().getNodeName());
            return document;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the trimmed text of the last element with the tag name, or null when parsing fails
     * or no such element exists, e.g. for <a><b> x </b><b>y</b></a> and "b" it returns "y".
     */
    public static String getXmlNodeValue(String xml, String element, String TAG) {
        String val = null;

        Document document = convertStringToDocument(xml, TAG);

        if (document != null) {
            NodeList list = document.getElementsByTagName(element);
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                Log.i(TAG, "Node " + node.getNodeName() + " " + node.getTextContent());
                val = node.getTextContent().trim();
            }
        }

        return val;
    }

    /**
     * A new map is built on each call; SDK levels that are not listed have no entry, so lookups
     * for them return null.
     */
    private static Map getMapAndroidVersions() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(Build.VERSION_CODES.BASE, "Android Base");
        map.put(Build.VERSION_CODES.BASE_1_1, "Android Base_1");
        map.put(Build.VERSION_CODES.CUPCAKE, "Android Cupcake");
        map.put(Build.VERSION_CODES.DONUT, "Android Donut");
        map.put(Build.VERSION_CODES.ECLAIR, "Android Eclair");
        map.put(Build.VERSION_CODES.ECLAIR_0_1, "Android Eclair_0_1");
        map.put(Build.VERSION_CODES.ECLAIR_MR1, "Android Eclair_MR1");
        map.put(Build.VERSION_CODES.FROYO, "Android Froyo");
        map.put(Build.VERSION_CODES.GINGERBREAD, "Android Gingerbread");
        map.put(Build.VERSION_CODES.GINGERBREAD_MR1, "Android Gingerbread_MR1");
        map.put(Build.VERSION_CODES.HONEYCOMB, "Android Honeycomb");
        map.put(Build.VERSION_CODES.HONEYCOMB_MR1, "Android Honeycomb_MR1");
        map.put(Build.VERSION_CODES.HONEYCOMB_MR2, "Android Honeycomb_MR2");
        map.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH, "Android Ice_Cream_Sandwich");
        map.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1, "Android Ice_Cream_Sandwich_MR1");
        map.put(Build.VERSION_CODES.JELLY_BEAN, "Android Jelly_Bean");
        map.put(Build.VERSION_CODES.JELLY_BEAN_MR1, "Android Jelly_Bean_MR1");
        map.put(Build.VERSION_CODES.JELLY_BEAN_MR2, "Android Jelly_Bean_MR2");
        map.put(Build.VERSION_CODES.KITKAT, "Android Kitkat");
        map.put(Build.VERSION_CODES.KITKAT_WATCH, "Android Kitkat_Watch");
        map.put(Build.VERSION_CODES.LOLLIPOP, "Android Lollipop");
        return map;
    }

    public static String getInfoAndroid() {
        // For an SDK level with no map entry, string concatenation puts the text "null" between
        // the OS name and the release.
        return System.getProperty("os.name") + " " + getMapAndroidVersions().get(Build.VERSION.SDK_INT) + " " + Build.VERSION.RELEASE;
    }

    /**
     * Prefers the telephony device id and uses ANDROID_ID for tablets or when that id is blank or
     * all zeros, the same id test that isTablet applies.
     */
    public static String getIdDispositivo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String idDevice = telephonyManager.getDeviceId();
        // Concatenation turns a null ANDROID_ID into the text "null", so this value is never null.
        String android_id = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (Utils.isTablet(context) || StringUtils.isBlank(idDevice) || (NumberUtils.isDigits(idDevice) && NumberUtils.toDouble(idDevice) <= 0.0))
            idDevice = android_id;
        return idDevice;
    }

    public static String getIdSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimSerialNumber();
    }

    public static Drawable findDrawableCarrierByid(Context context, String idoperador) {
        int idDrawable = 0;
        // Each known operator id selects its carrier logo. Any other id has none and gives null.
        if (idoperador.equals(RechargeConstants.TELCEL)) {
            idDrawable = R.drawable.telcel;
        } else if (idoperador.equals(RechargeConstants.MOVISTAR)) {
            idDrawable = R.drawable.movistar;
        } else if (idoperador.equals(RechargeConstants.IUSACELL)) {
            idDrawable = R.drawable.iusacell;
        } else if (idoperador.equals(RechargeConstants.UNEFON)) {
            idDrawable = R.drawable.unefon;
        }

        // Zero is never a valid resource id, so it marks an unknown operator; a null operator id
        // throws on the first equals.
        return idDrawable == 0 ? null : context.getResources().getDrawable(idDrawable);
    }
}
