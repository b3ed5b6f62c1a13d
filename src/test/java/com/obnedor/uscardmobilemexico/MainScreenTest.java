/*
 * Drives MainActivity end to end: each test signs in through the sign-in screen, follows the
 * MainActivity it starts, then clicks and types as a user does and checks views, dialogs, App
 * state and the server's SMS outbox. Small helpers find the shown section, the visible tariff
 * buttons, history rows, mail rows and dialog texts. show() clicks a section button and applies
 * the fragment transaction at once, so checks see the new section. The expected balances, tariffs,
 * discounts and server messages rest on what the test server answers. Tests are grouped by
 * section: main screen, top-up, history, deposits, profile, then help and terms.
 */
package com.obnedor.uscardmobilemexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.obnedor.uscardmobilemexico.activities.MainActivity;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.fragments.DepositFragment;
import com.obnedor.uscardmobilemexico.fragments.ProfileFragment;
import com.obnedor.uscardmobilemexico.fragments.TopUpFragment;
import com.obnedor.uscardmobilemexico.fragments.TopUpHistoricFragment;
import com.obnedor.uscardmobilemexico.views.TableGroup;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity and its four sections, for a user signed in through the sign-in screen. */
public class MainScreenTest extends AppTestBase {

    /**
     * follow asserts that sign-in started MainActivity and opens it with that intent, so a sign-in
     * that leads to any other screen fails here.
     */
    private MainActivity signedIn(String user, String password, String number) {
        return follow(signIn(user, password, number), MainActivity.class);
    }

    /**
     * A signed-in user whose starting balance is 500, as the title checks below expect.
     */
    private MainActivity maria() {
        return signedIn("maria", "maria123", "5512345678");
    }

    /**
     * The fragment MainActivity.showSection last put in main_content.
     */
    private Fragment section(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private MainActivity show(MainActivity main, int button) {
        click(main, button);
        // showSection uses commit(), which runs later; executing pending transactions puts the new
        // fragment in place now, and the idle afterwards delivers any request that fragment
        // starts.
        main.getSupportFragmentManager().executePendingTransactions();
        idle();
        return main;
    }

    /**
     * Counts how many of the given views are visible; the top-up tests use it to tell whether the
     * carrier logos collapsed to the chosen one (1) or are all shown again (4).
     */
    private int visible(MainActivity main, int... ids) {
        int count = 0;
        for (int id : ids)
            count += main.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        return count;
    }

    // ------------------------------------------------------------------ 1. main screen

    @Test
    public void mainScreenSwitchesSectionsAndShowsTheBalance() {
        MainActivity main = maria();
        assertTrue(section(main) instanceof TopUpFragment);
        // displayTitle puts the number first and the formatted balance last; the regex allows any
        // text between them, and the title is passed as the failure message.
        assertTrue(main.getTitle().toString(), main.getTitle().toString().matches("5512345678.*\\$500\\.00"));
        assertTrue(section(show(main, R.id.main_historic)) instanceof TopUpHistoricFragment);
        assertTrue(section(show(main, R.id.main_deposit)) instanceof DepositFragment);
        assertTrue(section(show(main, R.id.main_profile)) instanceof ProfileFragment);
        // Each button click makes a new fragment instance, so going back to top-up gives a fresh
        // TopUpFragment.
        assertTrue(section(show(main, R.id.main_topup)) instanceof TopUpFragment);
    }

    @Test
    public void mainScreenRestoresTheSavedUser() {
        // Signing in backs up the user; clearing the in-memory user and opening MainActivity again
        // plays a process restart, so onCreate takes the loadUser branch.
        maria();
        App.getInstance().setUser(null);
        MainActivity main = open(MainActivity.class);
        assertEquals("maria", App.getInstance().getUser().getUsuario());
        assertTrue(main.getTitle().toString().contains("$500.00"));
    }

    // ------------------------------------------------------------------ 2. top-up

    private List<Button> tariffs(MainActivity main) {
        // Only visible buttons are collected, so after a tariff is picked the hidden ones drop out
        // and the list shrinks to the chosen button and the close button.
        List<Button> buttons = new ArrayList<>();
        TableGroup group = (TableGroup) main.findViewById(R.id.recharges_tablegroup_tariffs);
        for (int r = 0; r < group.getChildCount(); r++) {
            TableRow row = (TableRow) group.getChildAt(r);
            for (int b = 0; b < row.getChildCount(); b++)
                if (row.getChildAt(b).getVisibility() == View.VISIBLE)
                    buttons.add((Button) row.getChildAt(b));
        }
        return buttons;
    }

    private Button tariff(MainActivity main, String label) {
        for (Button button : tariffs(main))
            if (button.getText().toString().equals(label))
                return button;
        // Fails the test naming the label, rather than returning null.
        throw new AssertionError("no tariff " + label);
    }

    /** Picks carrier and tariff and types number, confirmation and name, as a user does. */
    private void fillTopUp(MainActivity main, int carrier, String tariff, String number, String confirmation, String name) {
        // The carrier is clicked first because the tariff buttons are only filled in once a
        // carrier is chosen.
        click(main, carrier);
        click(tariff(main, tariff));
        type(main, R.id.recharges_number, number);
        type(main, R.id.recharges_number_confirmation, confirmation);
        // The name field can already hold a proposed name, so it is cleared before typing; a null
        // name leaves whatever is there.
        if (name != null) {
            ((EditText) main.findViewById(R.id.txtName)).setText("");
            type(main, R.id.txtName, name);
        }
    }

    private Dialog rechargeDialog() {
        // Must still be showing, so a dialog that has already been closed does not pass as the new
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void topUpOfATariffShowsItsDetailAndNewBalance() {
        MainActivity main = maria();
        click(main, R.id.ivTelcel);
        // Choosing a carrier hides the other three logos.
        assertEquals(1, visible(main, R.id.ivTelcel, R.id.ivMovistar, R.id.ivIusacell, R.id.ivUnefon));
        TableGroup group = (TableGroup) main.findViewById(R.id.recharges_tablegroup_tariffs);
        assertEquals(2, group.getChildCount());
        assertEquals(5, tariffs(main).size());
        assertEquals("$ 20.0", tariffs(main).get(0).getText().toString());

        click(tariff(main, "$ 100.0"));
        // Picking one tariff leaves it and a close button at index 1; clicking that close button
        // brings back all five.
        assertEquals(2, tariffs(main).size()); // the chosen one and the close button
        click(tariffs(main).get(1));
        assertEquals(5, tariffs(main).size());

        click(tariff(main, "$ 50.0"));
        type(main, R.id.recharges_number, "5544332211");
        // The confirmation field is asserted visible only after the number has been typed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.recharges_layout_number_confirmation).getVisibility());
        type(main, R.id.recharges_number_confirmation, "5544332211");
        type(main, R.id.txtName, "Juan");
        click(main, R.id.recharges_btn);

        Dialog detail = rechargeDialog();
        assertEquals("5544332211", dialogText(detail, R.id.detail_recharge_telephone));
        assertEquals("Juan", dialogText(detail, R.id.detail_recharge_name));
        assertEquals("$50.00", dialogText(detail, R.id.detail_recharge_recharge));
        assertEquals("6%", dialogText(detail, R.id.detail_recharge_discount));
        // Profit traced: 6% of $50.00 is $3.00.
        assertEquals("$3.00", dialogText(detail, R.id.detail_recharge_profit));
        // Only the four-character year of the detail's date is compared.
        assertTrue(dialogText(detail, R.id.detail_recharge_date).startsWith(LocalDate.now().toString().substring(0, 4)));
        assertEquals(4, visible(main, R.id.ivTelcel, R.id.ivMovistar, R.id.ivIusacell, R.id.ivUnefon));
        // 500 minus the $50.00 top-up leaves 450, both in App's user and at the end of the title.
        assertEquals(450, App.getInstance().getUser().getSaldo(), 0.001);
        assertTrue(main.getTitle().toString(), main.getTitle().toString().endsWith("$450.00"));
    }

    @Test
    public void topUpProposesTheLastNameAndTheNextDiscount() {
        MainActivity main = maria();
        fillTopUp(main, R.id.ivTelcel, "$ 20.0", "5544332211", "5544332211", "Juan");
        click(main, R.id.recharges_btn);
        // Closes the detail dialog through its own button before the second top-up.
        rechargeDialog().findViewById(R.id.detail_recharge_btn).performClick();

        click(main, R.id.ivTelcel);
        click(tariff(main, "$ 20.0"));
        ((EditText) main.findViewById(R.id.recharges_number)).setText("5544332211"); // pasted whole
        idle();
        type(main, R.id.recharges_number_confirmation, "5544332211");
        // The name of the last top-up to that same number is filled in without typing.
        assertEquals("Juan", ((EditText) main.findViewById(R.id.txtName)).getText().toString());
        click(main, R.id.recharges_btn);
        // The second top-up to the same number shows 5% where the first showed 6%.
        assertEquals("5%", dialogText(rechargeDialog(), R.id.detail_recharge_discount));
    }

    @Test
    public void topUpChecksBeforeSending() {
        MainActivity main = maria();
        fillTopUp(main, R.id.ivTelcel, "$ 20.0", "5544332211", "5544332299", "Juan");
        click(main, R.id.recharges_btn);
        // A confirmation that differs is flagged on the confirmation field before anything is
        // sent.
        assertEquals(text(R.string.recharges_bad_number_confirmation), error(main, R.id.recharges_number_confirmation));

        ((EditText) main.findViewById(R.id.recharges_number)).setText("554433221");
        click(main, R.id.recharges_btn);
        // Nine digits is below the 10-digit minimum, so the number field is flagged.
        assertEquals(text(R.string.invalid_number), error(main, R.id.recharges_number));

        ((EditText) main.findViewById(R.id.recharges_number)).setText("5544332299");
        click(tariffs(main).get(1)); // the close button: no tariff any more
        click(main, R.id.recharges_btn);
        // After the close button no tariff is chosen, and sending shows the no-amount message
        // instead of a field error.
        assertEquals(text(R.string.recharges_no_amount), dialogMessage());

        click(tariff(main, "$ 20.0"));
        ((EditText) main.findViewById(R.id.recharges_number)).setText("55-4433229");
        ((EditText) main.findViewById(R.id.recharges_number_confirmation)).setText("55-4433229");
        click(main, R.id.recharges_btn);
        // A number with a dash gets past the screen's checks and is refused by the server, whose
        // message is shown as is; the balance stays at 500.
        assertEquals("Numero de destino invalido", dialogMessage());
        assertEquals(500, App.getInstance().getUser().getSaldo(), 0.001);

        server.stop();
        click(main, R.id.recharges_btn);
        // With the server stopped, the failed request shows bad_request.
        assertEquals(text(R.string.bad_request), dialogMessage());
    }

    @Test
    public void topUpWithoutBalanceIsRefusedUnderEachMode() {
        MainActivity jose = signedIn("jose", "jose123", "5587654321");
        fillTopUp(jose, R.id.ivTelcel, "$ 200.0", "5544332211", "5544332211", "Juan");
        click(jose, R.id.recharges_btn);
        // A $200.0 top-up is refused with no_balance for this user.
        assertEquals(text(R.string.recharges_no_balance), dialogMessage());

        MainActivity carlos = signedIn("carlos", "carlos123", "5555556666");
        fillTopUp(carlos, R.id.ivTelcel, "$ 50.0", "5544332211", "5544332211", "Juan");
        click(carlos, R.id.recharges_btn);
        // This user is refused $50.0; ivShowCarriers brings the logos back so a second carrier and
        // tariff can be chosen.
        assertEquals(text(R.string.recharges_no_balance), dialogMessage());
        click(carlos, R.id.ivShowCarriers);
        fillTopUp(carlos, R.id.ivTelcel, "$ 20.0", "5544332211", "5544332211", "Juan");
        click(carlos, R.id.recharges_btn);
        assertEquals("$20.00", dialogText(rechargeDialog(), R.id.detail_recharge_recharge));
        // A $20.00 top-up is accepted, and afterwards the user's remanente reads 10.
        assertEquals(10, App.getInstance().getUser().getRemanente(), 0.001);
    }

    // ------------------------------------------------------------------ 3. history

    private void topUp(MainActivity main, String number, String name) {
        // One $20.0 top-up to the number, with the detail dialog closed afterwards.
        fillTopUp(main, R.id.ivTelcel, "$ 20.0", number, number, name);
        click(main, R.id.recharges_btn);
        rechargeDialog().findViewById(R.id.detail_recharge_btn).performClick();
    }

    private ListView history(MainActivity main) {
        show(main, R.id.main_historic);
        // Measuring and laying out the list attaches its header and rows as child views, which
        // findViewById on the list below needs; 4000 pixels of height leaves room for every row.
        ListView list = ((TopUpHistoricFragment) section(main)).getListView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private String row(ListView list, int index, int id) {
        // Adapter positions count header views first, so a data index is shifted by the header
        // count.
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheRechargesNewestFirst() {
        MainActivity main = maria();
        topUp(main, "5544332211", "Juan");
        topUp(main, "5511223344", "Rosa");
        ListView list = history(main);
        // Only data rows are counted: two top-ups give 2.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Newest first: the second top-up is at data row 0.
        assertEquals("5511223344", row(list, 0, R.id.viewHistoricRechargeNumber));
        assertEquals("$20.00", row(list, 0, R.id.viewHistoricRechargeAmount));
        // The row's date is compared with today's date at a UTC offset of minus six hours.
        assertEquals(LocalDate.now(java.time.ZoneOffset.ofHours(-6)).toString(), row(list, 0, R.id.viewHistoricRechargeDate));
        View number = list.getAdapter().getView(1, null, list).findViewById(R.id.viewHistoricRechargeNumber);
        // Position 1 here counts headers; the text colour is compared as an ARGB int.
        assertEquals(0xFF2E7D32, ((TextView) number).getCurrentTextColor());

        Spinner filter = (Spinner) list.findViewById(R.id.spinner);
        assertEquals(4, filter.getCount());
        filter.setSelection(3);
        // The selection listener is called by hand with the same position, so the filter runs now
        // instead of depending on a later layout pass.
        filter.getOnItemSelectedListener().onItemSelected(filter, null, 3, 3);
        idle();
        // Position 2 counts headers; it opens the older top-up, whose profit is 6% of $20.00, i.e.
        // $1.20.
        list.performItemClick(null, 2, 2);
        idle();
        Dialog detail = rechargeDialog();
        assertEquals("Juan", dialogText(detail, R.id.detail_recharge_name));
        assertEquals("6%", dialogText(detail, R.id.detail_recharge_discount));
        assertEquals("$1.20", dialogText(detail, R.id.detail_recharge_profit));

        App.getInstance().setUser(null);
        show(main, R.id.main_topup);
        list = history(main);
        // With the in-memory user cleared, the reopened history still lists the newest top-up
        // first.
        assertEquals("5511223344", row(list, 0, R.id.viewHistoricRechargeNumber));
    }

    @Test
    public void historyWithoutRechargesShowsOneRow() {
        ListView list = history(signedIn("jose", "jose123", "5587654321"));
        // A user with no top-ups gets one placeholder row, and its date column carries the
        // message.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("No hay recargas", row(list, 0, R.id.viewHistoricRechargeDate));
    }

    // ------------------------------------------------------------------ 4. deposits

    private void pickDate(MainActivity main, LocalDate date) {
        click(main, R.id.txt_deposit_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so March (3) is passed as 2; the positive button
        // then confirms the date.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void fillDeposit(MainActivity main, String monto, String confirmation, String reference) {
        type(main, R.id.txt_deposit_monto, monto);
        type(main, R.id.txt_deposit_monto_confirmation, confirmation);
        type(main, R.id.txt_deposit_reference, reference);
    }

    @Test
    public void depositIsReportedAndTheFormCleared() {
        MainActivity main = show(maria(), R.id.main_deposit);
        Spinner banks = (Spinner) main.findViewById(R.id.spinner);
        assertEquals(2, banks.getCount());
        // Each bank appears as its name followed by a number in parentheses.
        assertEquals("Banorte (0123456789)", banks.getItemAtPosition(0));
        banks.setSelection(1);
        pickDate(main, LocalDate.of(2024, 3, 5));
        // The picked date is written into the field in ISO form.
        assertEquals("2024-03-05", ((EditText) main.findViewById(R.id.txt_deposit_date)).getText().toString());
        fillDeposit(main, "500", "500", "REF123");
        click(main, R.id.btn_deposit);
        // The folio number varies, so only its digits are matched; a successful report empties the
        // amount field.
        assertTrue(dialogMessage(), dialogMessage().matches("Deposito registrado con folio \\d+ en BBVA"));
        assertEquals("", ((EditText) main.findViewById(R.id.txt_deposit_monto)).getText().toString());
    }

    @Test
    public void depositErrors() {
        MainActivity main = show(maria(), R.id.main_deposit);
        click(main, R.id.btn_deposit);
        // With an empty form, the date field is the one flagged as required.
        assertEquals(text(R.string.required), error(main, R.id.txt_deposit_date));

        pickDate(main, LocalDate.now().plusYears(1));
        fillDeposit(main, "500", "400", "REF123");
        click(main, R.id.btn_deposit);
        assertEquals(text(R.string.deposit_montos_not_matches), error(main, R.id.txt_deposit_monto_confirmation));
        // Mismatched amounts are flagged on the confirmation field and no dialog appears, so
        // nothing was sent.
        assertNull(dialogMessage());

        ((EditText) main.findViewById(R.id.txt_deposit_monto_confirmation)).setText("500");
        click(main, R.id.btn_deposit);
        // Once the amounts match, the future date goes out and the server's refusal text is shown.
        assertEquals("Error: la fecha no puede ser futura", dialogMessage());

        ((EditText) main.findViewById(R.id.txt_deposit_monto)).setText("5.0.0");
        ((EditText) main.findViewById(R.id.txt_deposit_monto_confirmation)).setText("5.0.0");
        click(main, R.id.btn_deposit);
        assertTrue(main.findViewById(R.id.btn_deposit).isEnabled());
        // An amount such as 5.0.0 makes the button do nothing visible: it stays enabled and no
        // progress dialog is left showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        server.stop();
        show(main, R.id.main_deposit);
        assertEquals(text(R.string.bad_request), dialogMessage());
        // With the server stopped, reopening the section makes its request fail, which shows
        // bad_request and disables the deposit button.
        assertFalse(main.findViewById(R.id.btn_deposit).isEnabled());
    }

    // ------------------------------------------------------------------ 5. profile

    private List<EditText> mails(MainActivity main) {
        // Each row of layoutCorreos holds the mail field at child 0 and its button at child 1.
        List<EditText> fields = new ArrayList<>();
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.layoutCorreos);
        for (int r = 0; r < rows.getChildCount(); r++)
            fields.add((EditText) ((ViewGroup) rows.getChildAt(r)).getChildAt(0));
        return fields;
    }

    private Button mailButton(MainActivity main, int row) {
        return (Button) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.layoutCorreos)).getChildAt(row)).getChildAt(1);
    }

    @Test
    public void profileIsShownAndSaved() {
        MainActivity main = show(signedIn("carlos", "carlos123", "5555556666"), R.id.main_profile);
        assertEquals("Carlos", ((EditText) main.findViewById(R.id.profile_name)).getText().toString());
        // The stored ten-digit number is shown formatted as (555) 555 6666.
        assertEquals("(555) 555 6666", ((EditText) main.findViewById(R.id.profile_telephone)).getText().toString());
        assertEquals(2, mails(main).size());
        assertEquals("ventas@example.com", mails(main).get(1).getText().toString());

        // The last row's button adds a row; the first row's button removes one.
        click(mailButton(main, 1)); // "+"
        assertEquals(3, mails(main).size());
        mails(main).get(2).setText("otro@example.com");
        click(mailButton(main, 0)); // "-"
        assertEquals(2, mails(main).size());
        click(mailButton(main, 1)); // "+"
        // A row added after a removal gets an id different from the row before it.
        assertNotEquals(mails(main).get(1).getId(), mails(main).get(2).getId());
        ((EditText) main.findViewById(R.id.profile_last_name)).setText("Díaz Ruiz");
        click(main, R.id.profile_btn_save);
        assertEquals("Su perfil se guardo correctamente", dialogMessage());

        // Signing in again reloads the profile, showing that the last name and the added mail were
        // saved.
        main = show(signedIn("carlos", "carlos123", "5555556666"), R.id.main_profile);
        assertEquals("Díaz Ruiz", ((EditText) main.findViewById(R.id.profile_last_name)).getText().toString());
        assertEquals("otro@example.com", mails(main).get(1).getText().toString());
    }

    @Test
    public void profileChecksMailAndNumber() {
        MainActivity main = show(maria(), R.id.main_profile);
        mails(main).get(0).setText("no es correo");
        click(main, R.id.profile_btn_save);
        // An invalid mail is flagged on that mail field itself.
        assertEquals(text(R.string.invalid_mail), mails(main).get(0).getError().toString());

        mails(main).get(0).setText("maria@example.com");
        ((EditText) main.findViewById(R.id.profile_telephone)).setText("(551) 234");
        click(main, R.id.profile_btn_save);
        assertEquals(text(R.string.invalid_number), error(main, R.id.profile_telephone));
        // A telephone with too few digits is flagged and no dialog appears, so the save was not
        // sent.
        assertNull(dialogMessage());
    }

    @Test
    public void changedNumberIsValidatedByTheIncomingSms() {
        MainActivity main = show(maria(), R.id.main_profile);
        ((EditText) main.findViewById(R.id.profile_telephone)).setText("(552) 000 1111");
        click(main, R.id.profile_btn_save);
        String code = smsCodeSentTo("5520001111");
        // Saving a changed number makes the server send an SMS to it, and the code in that SMS
        // equals the register code App holds.
        assertEquals(App.getInstance().getRegisterCode(), code);
        assertNull(dialogMessage());

        SigninFlowTest.receiveSms(app, "plusrecarga code: " + code);
        // After the SMS is delivered with that code, one second of device time lets the delayed
        // work that follows it run.
        idleSeconds(1);
        assertTrue(dialogMessage(), dialogMessage().startsWith("Su perfil se guardo. Valide"));
        assertTrue(main.getTitle().toString().startsWith("5520001111"));
        // Afterwards the save message appears, the title starts with the new number and the user's
        // estado is Activo.
        assertEquals("Activo", App.getInstance().getUser().getEstado().toString());
    }

    @Test
    public void changedNumberIsAskedToBeValidatedUntilSaved() {
        MainActivity main = show(maria(), R.id.main_profile);
        ((EditText) main.findViewById(R.id.profile_telephone)).setText("(553) 333 4444");
        click(main, R.id.profile_btn_save);
        // For this number the server's SMS fails, and each save attempt shows error_sms again.
        assertEquals(text(R.string.error_sms), dialogMessage());
        click(main, R.id.profile_btn_save);
        assertEquals(text(R.string.error_sms), dialogMessage());

        ((EditText) main.findViewById(R.id.profile_telephone)).setText("(552) 000 1111");
        click(main, R.id.profile_btn_save);
        show(main, R.id.main_topup);
        // With the SMS sent but never answered, 181 seconds pass while another section is shown;
        // error_sms appearing means the wait for the code ended within that time.
        idleSeconds(181);
        assertEquals(text(R.string.error_sms), dialogMessage());
    }

    // ------------------------------------------------------------------ 6. help and terms

    @Test
    public void helpAndTermsOfEachSectionOpenTheirPages() {
        MainActivity main = maria();
        // Each of the four sections is shown in turn and its help and terms buttons are clicked.
        for (int section : new int[]{R.id.main_topup, R.id.main_historic, R.id.main_deposit, R.id.main_profile}) {
            show(main, section);
            View root = section(main).getView();
            for (int id : new int[]{R.id.btnAyudaEnLinea, R.id.btnTerminosCondiciones}) {
                click(root.findViewById(id));
                Intent page = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                // Each button starts an ACTION_VIEW intent whose address ends in its own page.
                assertTrue(page.getDataString(), page.getDataString().endsWith(
                        id == R.id.btnAyudaEnLinea ? "/contacto.jsp" : "/terminos_condiciones.jsp"));
            }
        }
    }
}
