/*
 * Drives the account calls that no screen makes through the app's UscardMobileWS client: logout,
 * closing every session of a user and changing the balance mode. After each call it asks the
 * server again for the device's session user. All these clients report to one listener, which
 * keeps the last exception message and counts finished calls. JUnit builds a new instance for each
 * test, so those fields start at null and zero.
 */
package com.obnedor.uscardmobilemexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.FensaLio.WebServices.UscardMobileWS.IFensaLioEvents;
import com.FensaLio.WebServices.UscardMobileWS.UscardMobileWS;
import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.FensaLio.WebServices.recharge.recharge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The calls no screen makes, through the app's own client against the stand-in server. */
public class ServiceCallsTest extends AppTestBase {
    /**
     * Message of the latest exception the shared listener received.
     */
    private String fault;
    /**
     * Successful completions reported to the shared listener.
     */
    private int finished;

    private final IFensaLioEvents events = new IFensaLioEvents() {
        public void FensaLioFinished(String methodName, Object data) {
            finished++;
        }

        public void FensaLioFinishedWithException(Exception ex) {
            fault = ex.getMessage();
        }

        public void FensaLioEndedRequest() {
        }

        public void FensaLioStartedRequest() {
        }
    };

    private usuarioTO signIn() {
        // Signs in as maria with her registered number, giving the idusuario and idacceso that
        // later calls hand back to the server.
        return new UscardMobileWS(events).signIn(app, "maria", "maria123", "5512345678", "Android", "1.0", "0", "0");
    }

    /** The user whose session this device holds, as the screens ask for it. */
    private usuarioTO sessionUser() {
        return new UscardMobileWS(events).doLogin(app, null, null, "1.0", null, null, null, null, null, "Android", null, null);
    }

    @Test
    public void doLogoutEndsTheSession() {
        usuarioTO user = signIn();
        assertEquals(user.getIdusuario(), sessionUser().getIdusuario());
        new UscardMobileWS(events).doLogout(app, user.getIdacceso());
        // After logout the session lookup must yield no user, and the listener must have received
        // the failure message "03".
        assertNull(sessionUser());
        assertEquals("03", fault);
    }

    @Test
    public void closeSessionEndsAllSessionsOfTheUser() {
        signIn();
        usuarioTO user = signIn();
        // The user signed in twice, so the answer must contain 2 and no session may remain.
        String answer = new UscardMobileWS(events).closeSession(app, user.getIdusuario());
        assertTrue(answer, answer.contains("2"));
        assertNull(sessionUser());
    }

    @Test
    public void updateUserBalanceModeIsSeenByTheNextLogin() {
        usuarioTO user = signIn();
        // The mode changes on the local object before it is sent, so both the reply and a fresh
        // session lookup must carry it.
        user.setDescontarEn("saldo_ganancial");
        assertEquals("saldo_ganancial", new UscardMobileWS(events).updateUserBalanceMode(app, user).getDescontarEn());
        assertEquals("saldo_ganancial", sessionUser().getDescontarEn());

        // Clearing estado and formapago checks that the update still succeeds with those fields
        // null.
        user.setEstado(null);
        user.setFormapago(null);
        user.setDescontarEn("saldo");
        assertEquals("saldo", new UscardMobileWS(events).updateUserBalanceMode(app, user).getDescontarEn());
    }

    /** A call that fails reports its exception and no result, for the UscardMobileWS and the recharge client. */
    @Test
    public void failedCallsReportNoResult() throws Exception {
        usuarioTO user = signIn();
        // With the server stopped, every later call fails when it connects.
        server.stop();
        new UscardMobileWS(events).updateProfileAsync(app, user, null);
        idle();
        assertNotNull(fault);
        final List<Object> results = new ArrayList<>();
        // The recharge client takes its own listener type, so its callbacks go into results and
        // not into the shared fields.
        new recharge(new com.FensaLio.WebServices.recharge.IFensaLioEvents() {
            public void FensaLioFinished(String methodName, Object data) {
                results.add(data);
            }

            public void FensaLioFinishedWithException(Exception ex) {
                results.add(ex);
            }

            public void FensaLioEndedRequest() {
            }

            public void FensaLioStartedRequest() {
            }
        }).newRechargeAsync("2", DEVICE_ID, 20, "33402", "5544332211", "5512345678", "Juan", "MX");
        idle();
        // No client may report a finished call: the shared counter stays zero, and the recharge
        // listener gets exactly one callback, the exception.
        assertEquals(0, finished);
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof Exception);
    }
}
