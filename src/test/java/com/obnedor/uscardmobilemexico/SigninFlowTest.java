/*
 * Walks the sign-in screens as a user would, from SigninActivity through the phone request, code
 * validation and user choice. Each test types into views and clicks, then follows the next started
 * activity. It checks that the flow reaches MainActivity with the right user held by App, or stops
 * on the expected message. Codes are read back with smsCodeSentTo and compared with the one App
 * keeps. An arriving SMS is simulated by broadcasting a hand-built PDU, so the app's own receiver
 * parses it. idle and idleSeconds let pending calls and the validation countdown run before the
 * assertions.
 */
package com.obnedor.uscardmobilemexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obnedor.uscardmobilemexico.activities.ChooseUserActivity;
import com.obnedor.uscardmobilemexico.activities.MainActivity;
import com.obnedor.uscardmobilemexico.activities.PhoneRequestActivity;
import com.obnedor.uscardmobilemexico.activities.PhoneValidationActivity;
import com.obnedor.uscardmobilemexico.activities.SigninActivity;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.constants.AppConstants;
import com.obnedor.uscardmobilemexico.utils.Utils;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher to MainActivity: sign-in, phone validation and user choice. */
public class SigninFlowTest extends AppTestBase {
    /**
     * A number used to register a fresh user; typedCodeLogsInAsANewUser expects the created user
     * to carry it.
     */
    private static final String NEW_NUMBER = "5599998888";

    /** Asks for a code on a number from the phone request screen. */
    private PhoneRequestActivity requestCode(String number) {
        // Types the number and presses send on the request screen, then returns that screen so
        // callers can follow where it goes.
        PhoneRequestActivity request = open(PhoneRequestActivity.class);
        type(request, R.id.txtNumber, number);
        click(request, R.id.btnSend);
        return request;
    }

    private PhoneValidationActivity validationFor(String number) {
        return follow(requestCode(number), PhoneValidationActivity.class);
    }

    private void receiveSms(String text) {
        receiveSms(app, text);
    }

    /** Hands an incoming SMS to the receivers, as the radio does. */
    static void receiveSms(android.content.Context app, String text) {
        // Static so that code holding another Context can simulate an arrival; the "pdus" extra
        // holds one byte array per message part, and here there is a single part.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("5550001234", text)});
        app.sendBroadcast(sms);
        // Lets the broadcast reach its receivers before the caller asserts anything.
        idle();
    }

    /** A 3GPP SMS-DELIVER PDU with 7-bit text, as the radio hands it over. */
    private static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes, so "5550001234" writes 10.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits go in as swapped nibble pairs, padded with F when the count is odd. For example
        // "5550001234" becomes 0x55, 0x05, 0x00, 0x21, 0x43.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit alphabet
        // A seven-byte time stamp: six bytes of 0x11 and a final zero.
        for (int i = 0; i < 7; i++)
            pdu.write(i < 6 ? 0x11 : 0x00); // time stamp
        // The user-data length counts characters (septets), not the packed bytes that follow.
        pdu.write(text.length());
        int bits = 0, buffer = 0;
        // Packs 7-bit characters end to end. Each character is shifted in above the bits already
        // held, and a byte is written whenever eight or more bits are pending. For example "ab"
        // puts 0x61 in the buffer, then 0x3161, writes 0x61 and keeps 0x31 with 6 bits.
        for (char c : text.toCharArray()) {
            buffer |= (c & 0x7f) << bits;
            for (bits += 7; bits >= 8; bits -= 8, buffer >>>= 8)
                pdu.write(buffer & 0xff);
        }
        // Writes the leftover bits of the last character, such as the 0x31 in the "ab" example.
        if (bits > 0)
            pdu.write(buffer);
        return pdu.toByteArray();
    }

    // ------------------------------------------------------------------ 1. sign in

    @Test
    public void signInOpensMainWithTheUserSaved() {
        SigninActivity signin = signIn("maria", "maria123", "5512345678");
        follow(signin, MainActivity.class);
        assertEquals("maria", App.getInstance().getUser().getUsuario());
        // The saved preference must contain the user name as a quoted string.
        assertTrue(App.getInstance().loadValue(app, AppConstants.USER_PREFERENCE).contains("\"maria\""));
    }

    @Test
    public void signInRefusalsShowTheirMessage() {
        // The empty password is caught on the screen before any request is sent, so no dialog may
        // appear.
        SigninActivity signin = open(SigninActivity.class);
        type(signin, R.id.email, "maria");
        click(signin, R.id.email_sign_in_button);
        assertEquals(text(R.string.login_error_field_required), error(signin, R.id.password));
        assertNull(dialogMessage());

        EditText password = (EditText) signin.findViewById(R.id.password);
        type(signin, R.id.password, "wrong");
        type(signin, R.id.telephone, "5512345678");
        // The editor action with R.id.login submits like the sign-in button; each refusal below
        // changes one field and expects its own message.
        password.onEditorAction(R.id.login);
        idle();
        assertEquals(text(R.string.login_error_incorrect_password), dialogMessage());

        password.setText("maria123");
        ((EditText) signin.findViewById(R.id.telephone)).setText("5500000000");
        password.onEditorAction(R.id.login);
        idle();
        assertEquals(text(R.string.login_error_incorrect_number), dialogMessage());

        ((EditText) signin.findViewById(R.id.email)).setText("nadie");
        password.onEditorAction(R.id.login);
        idle();
        assertEquals(text(R.string.login_error_incorrect_user), dialogMessage());
        assertNull(shadowOf(signin).getNextStartedActivity());
    }

    @Test
    public void signInOfAnUnvalidatedNumberOpensValidation() {
        // luis's number is not yet validated. The screen opens ready to retry, with retry and
        // new-number buttons shown and no countdown, and no code has been sent yet.
        PhoneValidationActivity validation = follow(signIn("luis", "luis123", "5511112222"), PhoneValidationActivity.class);
        assertEquals(View.VISIBLE, validation.findViewById(R.id.btnRetry).getVisibility());
        assertEquals(View.VISIBLE, validation.findViewById(R.id.btnNewNumber).getVisibility());
        assertNotEquals(View.VISIBLE, validation.findViewById(R.id.txtxCountDown).getVisibility());
        assertNull(smsCodeSentTo("5511112222"));
        click(validation, R.id.btnRetry);
        type(validation, R.id.txtRequestCode, smsCodeSentTo("5511112222"));
        click(validation, R.id.btnSend);
        follow(validation, MainActivity.class);
        assertEquals("luis", App.getInstance().getUser().getUsuario());
        // Once validated, the same sign-in goes straight to MainActivity.
        follow(signIn("luis", "luis123", "5511112222"), MainActivity.class);
    }

    // ------------------------------------------------------------------ 2. SIM number

    @Test
    public void newUserButtonLogsInWithTheSimNumber() {
        // The SIM number carries a +52 prefix, while App must hold the bare ten digits.
        setSimNumber("+525512345678");
        SigninActivity signin = open(SigninActivity.class);
        click(signin, R.id.login_new_user);
        follow(signin, MainActivity.class);
        assertEquals("5512345678", App.getInstance().getNumber());
        assertEquals("maria", App.getInstance().getUser().getUsuario());
    }

    @Test
    public void simNumberBranches() {
        // Without a SIM number, the new-user button leads to the phone request.
        SigninActivity signin = open(SigninActivity.class);
        click(signin, R.id.login_new_user);
        follow(signin, PhoneRequestActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty()); // no login is sent from the closed screen

        // This SIM number belongs to several users, so the user choice screen opens.
        setSimNumber("+525587654321");
        signin = open(SigninActivity.class);
        click(signin, R.id.login_new_user);
        follow(signin, ChooseUserActivity.class);
    }

    @Test
    public void aDeviceWithoutTelephonyIdIsKnownByItsAndroidId() {
        // With no telephony device id, Utils.getIdDispositivo falls back to
        // Settings.Secure.ANDROID_ID.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", Utils.getIdDispositivo(app));
    }

    // ------------------------------------------------------------------ 3. phone request

    @Test
    public void phoneRequestSendsTheCodeAndStartsTheCountdown() {
        PhoneValidationActivity validation = validationFor(NEW_NUMBER);
        // The code App keeps must be the one sent by SMS, and the number must already be saved.
        assertEquals(App.getInstance().getRegisterCode(), smsCodeSentTo(NEW_NUMBER));
        assertEquals(NEW_NUMBER, App.getInstance().loadValue(app, AppConstants.NUMBER_PREFERENCE));
        View clock = validation.findViewById(R.id.txtxCountDown);
        assertEquals(View.VISIBLE, clock.getVisibility());
        // Two seconds into the countdown, retry is still hidden.
        idleSeconds(2);
        assertEquals(View.GONE, validation.findViewById(R.id.btnRetry).getVisibility());
    }

    @Test
    public void phoneRequestChecksTheNumber() {
        PhoneRequestActivity request = open(PhoneRequestActivity.class);
        // An empty field and a five-digit number are refused on the screen, so the outbox must
        // stay empty.
        click(request, R.id.btnSend);
        assertEquals(text(R.string.required), error(request, R.id.txtNumber));
        type(request, R.id.txtNumber, "55123");
        click(request, R.id.btnSend);
        assertEquals(text(R.string.invalid_number), error(request, R.id.txtNumber));
        assertTrue(server.outbox.isEmpty());

        // The server cannot send an SMS to 5533334444, so the request ends in the SMS error
        // dialog.
        requestCode("5533334444");
        assertEquals(text(R.string.error_sms), dialogMessage());
    }

    // ------------------------------------------------------------------ 4. typed code

    @Test
    public void typedCodeLogsInAsANewUser() {
        PhoneValidationActivity validation = validationFor(NEW_NUMBER);
        type(validation, R.id.txtRequestCode, smsCodeSentTo(NEW_NUMBER));
        click(validation, R.id.btnSend);
        follow(validation, MainActivity.class);
        assertEquals(NEW_NUMBER, App.getInstance().getUser().getTelefono());
        assertTrue(App.getInstance().loadValue(app, AppConstants.USER_PREFERENCE).contains(NEW_NUMBER));
    }

    @Test
    public void typedCodeErrors() {
        PhoneValidationActivity validation = validationFor(NEW_NUMBER);
        click(validation, R.id.btnSend);
        assertEquals(text(R.string.required), error(validation, R.id.txtRequestCode));
        String code = smsCodeSentTo(NEW_NUMBER);
        // Picks a code sure to differ from the sent one: 1111 if the sent code is 0000, otherwise
        // 0000.
        type(validation, R.id.txtRequestCode, code.equals("0000") ? "1111" : "0000");
        click(validation, R.id.btnSend);
        assertEquals(text(R.string.phone_validation_bad_code), dialogMessage());
        assertNull(App.getInstance().getUser());
    }

    // ------------------------------------------------------------------ 5. resend, new number, timeout

    @Test
    public void retrySendsANewCode() {
        PhoneValidationActivity validation = validationFor(NEW_NUMBER);
        String first = smsCodeSentTo(NEW_NUMBER);
        // 181 seconds runs past the countdown; the clock check below shows it starting near three
        // minutes, reading 02:5x after one second.
        idleSeconds(181);
        assertEquals(text(R.string.phone_validation_timeout), dialogMessage());
        assertEquals(View.VISIBLE, validation.findViewById(R.id.btnNewNumber).getVisibility());
        assertEquals(View.VISIBLE, validation.findViewById(R.id.btnRetry).getVisibility());

        click(validation, R.id.btnRetry);
        assertEquals(App.getInstance().getRegisterCode(), smsCodeSentTo(NEW_NUMBER));
        // Two messages in the outbox: the first code and the retried one.
        assertEquals(2, server.outbox.size());
        idleSeconds(1);
        String clock = ((TextView) validation.findViewById(R.id.txtxCountDown)).getText().toString();
        assertTrue(clock, clock.startsWith("02:5"));

        click(validation, R.id.btnNewNumber);
        follow(validation, PhoneRequestActivity.class);
        // After the screen is left for a new number, a valid code may no longer act on it.
        destroyFinished();
        receiveSms("plusrecarga code: " + smsCodeSentTo(NEW_NUMBER));
        idleSeconds(1);
        // The validation screen must start nothing, because its countdown ended with it.
        assertNull(shadowOf(validation).getNextStartedActivity()); // its countdown ended with it
    }

    @Test
    public void retryOnANumberWithoutSmsShowsTheSmsError() {
        requestCode("5533334444");
        // Opens validation directly, as sign-in would, after requestCode has put the refused
        // number through the request screen; the retry then meets the SMS error.
        Intent intent = new Intent().putExtra("isFromLoginActivity", true);
        PhoneValidationActivity validation = open(PhoneValidationActivity.class, intent);
        click(validation, R.id.btnRetry);
        assertEquals(text(R.string.error_sms), dialogMessage());
    }

    // ------------------------------------------------------------------ 6. incoming SMS

    @Test
    public void incomingSmsValidatesTheNumber() {
        PhoneValidationActivity validation = validationFor(NEW_NUMBER);
        // A message with the plusrecarga code prefix and the right code validates at once and
        // creates the user with that number.
        receiveSms("plusrecarga code: " + smsCodeSentTo(NEW_NUMBER));
        assertTrue(App.isValidated);
        assertEquals(NEW_NUMBER, App.getInstance().getUser().getTelefono());
        // The move to MainActivity comes after a short delay, so a second is let pass first.
        idleSeconds(1);
        follow(validation, MainActivity.class);
    }

    @Test
    public void smsWithAnotherCodeChangesNothing() {
        validationFor(NEW_NUMBER);
        String code = smsCodeSentTo(NEW_NUMBER);
        // Neither a wrong code with the prefix nor the right code without it may validate.
        receiveSms("plusrecarga code: " + (code.equals("0000") ? "1111" : "0000"));
        receiveSms("Hola " + code);
        assertFalse(App.isValidated);
        assertNull(App.getInstance().getUser());
    }

    // ------------------------------------------------------------------ 7. choose user

    private ChooseUserActivity chooseUser() {
        // This SIM number has several users on the server, so sign-in offers a choice.
        setSimNumber("+525587654321");
        SigninActivity signin = open(SigninActivity.class);
        click(signin, R.id.login_new_user);
        return follow(signin, ChooseUserActivity.class);
    }

    private void select(ChooseUserActivity choose, int position) {
        Spinner spinner = (Spinner) choose.findViewById(R.id.spinnerUsers);
        spinner.setSelection(position);
        // Calls the listener by hand so the screen reacts now, rather than depending on when the
        // spinner reports the change.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void chooseUserWithItsPassword() {
        ChooseUserActivity choose = chooseUser();
        Spinner spinner = (Spinner) choose.findViewById(R.id.spinnerUsers);
        // Three users and a final new-user entry. A name is shown with the user's full name in
        // parentheses, and a user with only a surname shows user_no_name instead.
        assertEquals(4, spinner.getCount());
        assertEquals("jose (José Pérez)", spinner.getItemAtPosition(0));
        assertEquals("pedro (Pedro)", spinner.getItemAtPosition(1));
        assertEquals("rosa (" + text(R.string.user_no_name) + ")", spinner.getItemAtPosition(2)); // only a surname
        assertEquals(text(R.string.choose_user_new_user), spinner.getItemAtPosition(3));

        select(choose, 1);
        type(choose, R.id.txtPsw, "pedro123");
        click(choose, R.id.btnSend);
        follow(choose, MainActivity.class);
        assertEquals("pedro", App.getInstance().getUser().getUsuario());
    }

    @Test
    public void chooseUserWrongPasswordAndNewUser() {
        ChooseUserActivity choose = chooseUser();
        // The first entry, jose, is selected by default, so a wrong password for him is refused
        // and nothing starts.
        type(choose, R.id.txtPsw, "nope");
        click(choose, R.id.btnSend);
        assertEquals(text(R.string.choose_user_bad_psw), dialogMessage());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // The new-user entry hides the password. Sending then requests a code for the SIM number
        // and leads to validation, which creates a user other than jose.
        select(choose, 3);
        assertEquals(View.GONE, choose.findViewById(R.id.txtPsw).getVisibility());
        click(choose, R.id.btnSend);
        assertEquals(App.getInstance().getRegisterCode(), smsCodeSentTo("5587654321"));
        PhoneValidationActivity validation = follow(choose, PhoneValidationActivity.class);
        type(validation, R.id.txtRequestCode, smsCodeSentTo("5587654321"));
        click(validation, R.id.btnSend);
        follow(validation, MainActivity.class);
        assertNotEquals("jose", App.getInstance().getUser().getUsuario());
        assertEquals("5587654321", App.getInstance().getUser().getTelefono());
    }

    // ------------------------------------------------------------------ 8. help and terms

    @Test
    public void helpAndTermsOpenTheirPages() {
        // Each of the three screens carries both buttons; chooseUser opens its own sign-in screen
        // before the user choice.
        Activity[] screens = {open(SigninActivity.class), open(PhoneValidationActivity.class), chooseUser()};
        for (Activity screen : screens) {
            for (int id : new int[]{R.id.btnAyudaEnLinea, R.id.btnTerminosCondiciones}) {
                click(screen, id);
                Intent page = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                // Both open an ACTION_VIEW intent, told apart only by the page that ends the
                // address.
                assertTrue(page.getDataString(), page.getDataString().endsWith(
                        id == R.id.btnAyudaEnLinea ? "/contacto.jsp" : "/terminos_condiciones.jsp"));
            }
        }
    }
}
