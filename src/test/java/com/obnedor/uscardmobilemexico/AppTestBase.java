package com.obnedor.uscardmobilemexico;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.obnedor.uscardmobilemexico.activities.SigninActivity;
import com.obnedor.uscardmobilemexico.app.App;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import topup.TopUpServer;

/**
 * Plays the device for the tests: a fresh stand-in server for each test, the manifest's
 * permissions, a SIM, typing and clicking. Web service calls run their background part inline,
 * so idling the main looper delivers each answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String DEVICE_ID = "356938035643809";
    protected TopUpServer server;
    protected Application app;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startDevice() throws Exception {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(DEVICE_ID);
        shadowOf(tm).setSimSerialNumber("8952020000000000001");
        App.getInstance().setUser(null);
        App.getInstance().setNumber(null);
        App.getInstance().setRegisterCode(null);
        App.isValidated = false;
        App.multiplesUsers = false;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screens.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The stand-in on a free port of this machine, with both service URLs pointed at it. */
    public static TopUpServer startServer() throws Exception {
        TopUpServer server = new TopUpServer(0, "stubs/server/seed.txt");
        String base = "http://127.0.0.1:" + server.port();
        System.setProperty("UscardMobileWS.url", base + "/UscardMobileWS");
        System.setProperty("recharge.url", base + "/ws/recharge.php");
        return server;
    }

    protected String text(int id) {
        return app.getString(id);
    }

    /** Fills the sign-in screen and presses its button. */
    protected static SigninActivity signIn(String user, String password, String number) {
        SigninActivity signin = open(SigninActivity.class);
        type(signin, R.id.email, user);
        type(signin, R.id.password, password);
        type(signin, R.id.telephone, number);
        click(signin, R.id.email_sign_in_button);
        return signin;
    }

    protected void setSimNumber(String number) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /** Destroys the screens that called finish, as the system does. */
    protected static void destroyFinished() {
        for (ActivityController<?> screen : screens)
            if (screen.get().isFinishing() && !screen.get().isDestroyed())
                screen.pause().stop().destroy();
        idle();
    }

    /** Opens the activity a screen started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets that much time pass on the device's clock. */
    protected static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Types key by key, so text watchers see each new character. */
    protected static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        for (char c : text.toCharArray())
            field.append(String.valueOf(c));
        idle();
    }

    /** The message of the last message box shown (progress and date dialogs left aside). */
    protected static String dialogMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)
                    && !(shown.get(i) instanceof DatePickerDialog))
                return String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage());
        return null;
    }

    protected static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The code in the last SMS the server sent to that number. */
    protected String smsCodeSentTo(String number) {
        for (int i = server.outbox.size() - 1; i >= 0; i--)
            if (server.outbox.get(i).startsWith(number + ": "))
                return server.outbox.get(i).replaceAll(".*code: ", "");
        return null;
    }
}
