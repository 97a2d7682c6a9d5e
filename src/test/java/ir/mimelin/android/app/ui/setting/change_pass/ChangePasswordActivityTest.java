/*
 * Drives the change-password screen in Robolectric against a backend stub with a signed-in user,
 * and checks each outcome on screen and by logging in again through the data layer. Each test
 * signs in fresh in setUp, fills the three fields through submit, then waits for the activity to
 * finish or for a toast before it asserts. logsIn reuses the signed-in DataManager, so a login
 * that works with a given password shows what the server has stored.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.LoginRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private static final String PHONE = "09121110041";

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, PHONE, "secret1");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /**
     * Builds a new activity on every call, so the second submit in the refusal test starts with
     * empty fields and a new screen instead of reusing the first one.
     */
    private static ChangePasswordActivity submit(String current, String next, String repeat) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.et_current_pass)).setText(current);
        ((EditText) activity.findViewById(R.id.et_newpass)).setText(next);
        ((EditText) activity.findViewById(R.id.et_newpass2)).setText(repeat);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    private boolean logsIn(String password) {
        // blockingFirst waits for the first response. A refused password must come back as a
        // non-success response, not an error, for assertFalse to hold.
        return dataManager.login(new LoginRequest.PasswordRequest(PHONE, password).toMap()).blockingFirst().isSuccessful();
    }

    private static String toast() {
        // Reads the text from the latest toast's custom view, R.id.text. This throws if no toast
        // has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void changePassword_serverAcceptsTheNewPassword() throws Exception {
        ChangePasswordActivity activity = submit("secret1", "secret22", "secret22");
        // The screen finishes only after the server accepts the change. await polls the condition
        // instead of assuming the request has already completed.
        assertTrue(TestApp.await(activity::isFinishing));
        assertEquals("Your password was changed.", toast());
        assertTrue(logsIn("secret22"));
        // The old password must stop working, so the server really replaced it.
        assertFalse(logsIn("secret1"));
    }

    @Test
    public void changePassword_mismatchAndWrongCurrentAreRefused() throws Exception {
        ChangePasswordActivity activity = submit("secret1", "secret22", "secret23");
        // A mismatch is caught on the form before any request. Idling is enough here and no toast
        // is awaited.
        TestApp.idle();
        assertEquals(activity.getString(R.string.passwords_not_match),
                ((EditText) activity.findViewById(R.id.et_newpass2)).getError().toString());

        ChangePasswordActivity wrong = submit("secret9", "secret22", "secret22");
        assertTrue(TestApp.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("the current password is wrong", toast());
        assertFalse(wrong.isFinishing());
        // Neither refused attempt changed the stored password.
        assertTrue(logsIn("secret1"));
    }
}
