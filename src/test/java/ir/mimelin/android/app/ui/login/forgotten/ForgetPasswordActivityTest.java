/*
 * Tests the forgotten-password screen. Requesting a code for a registered phone reveals the token
 * section. Submitting the SMS code the BackendStub recorded, together with a new password,
 * finishes the screen and changes the password on the server. The change is confirmed by driving
 * fresh login screens with the old and the new password. The second test checks local validation
 * in order: empty phone, short phone, missing code, then missing password, with the screen never
 * finishing.
 */
package ir.mimelin.android.app.ui.login.forgotten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private static final String PHONE = "09121234567";

    private BackendStub backend;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        DataManager dataManager = TestApp.dataManager();
        dataManager.register(new RegistrationRequests.SignUpRequest(PHONE, "secret1", null).toMap()).blockingFirst();
        dataManager.verifyRegistration(
                new RegistrationRequests.VerifyRequest(PHONE, backend.lastSmsCode(PHONE)).toMap()).blockingFirst();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class,
                ForgetPasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private static void type(BaseActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(BaseActivity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Builds its own login screen and reports whether this attempt opened the main screen; a
     * refused attempt leaves the server's toast for the caller to read.
     */
    private static boolean logIn(String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Resetting first makes the await below wait for this attempt's toast, not the one left by
        // the reset flow.
        ShadowToast.reset();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_continue);
        // Waits for either outcome, a toast or a started screen; the return value below decides
        // which one happened.
        TestApp.await(() -> ShadowToast.getLatestToast() != null
                || Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return Shadows.shadowOf(login).peekNextStartedActivity() != null
                && MainActivity.class.getName().equals(
                        Shadows.shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPassword_tokenFromSmsSetsNewPassword() throws Exception {
        type(activity, R.id.et_phone, PHONE);
        click(activity, R.id.btn_send_code);

        // The token section stays hidden until the code request succeeds.
        assertTrue(TestApp.await(() -> activity.findViewById(R.id.ll_token).getVisibility() == View.VISIBLE));
        assertEquals("A password reset code was sent to " + PHONE + ".", toastText());

        // lastSmsCode returns the reset code the backend recorded for this phone.
        type(activity, R.id.et_code, backend.lastSmsCode(PHONE));
        type(activity, R.id.et_password, "newpass1");
        click(activity, R.id.btn_continue);

        assertTrue(TestApp.await(activity::isFinishing));
        assertEquals("Your password was changed.", toastText());
        // The old password must now fail with the server's message and the new one must succeed.
        assertFalse(logIn("secret1"));
        assertEquals("wrong phone number or password", toastText());
        assertTrue(logIn("newpass1"));
    }

    @Test
    public void forgottenPassword_refusesBadPhoneAndEmptyFields() throws Exception {
        // Continue-side checks run one at a time: each click below adds one field and expects the
        // error to move to the next empty field.
        click(activity, R.id.btn_send_code);
        assertEquals(activity.getString(R.string.input_phone), toastText());
        type(activity, R.id.et_phone, "0912");
        click(activity, R.id.btn_send_code);
        assertEquals(activity.getString(R.string.incorrect_phone), toastText());

        type(activity, R.id.et_phone, PHONE);
        click(activity, R.id.btn_continue);
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_code)).getError().toString());
        // Any digits fill the field here, since the test expects validation to stop at the empty
        // password before anything is submitted.
        type(activity, R.id.et_code, "12345");
        click(activity, R.id.btn_continue);
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_password)).getError().toString());

        // Drains remaining work so a late finish would show up in the check below.
        TestApp.idle();
        assertFalse(activity.isFinishing());
    }
}
