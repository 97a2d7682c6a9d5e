/*
 * Exercises the login screen against a BackendStub on which setup has registered and verified one
 * phone. Each test types into the real fields and taps continue or a link. A correct login stores
 * the session and phone, saves a first number named with the "me" string, finishes and opens the
 * main screen. A wrong password shows the server's message and leaves server mode off. Empty
 * fields are refused locally, and each of the three links opens its own screen.
 */
package ir.mimelin.android.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordActivity;
import ir.mimelin.android.app.ui.main.MainActivity;
import ir.mimelin.android.app.ui.signup.SignUpActivity;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountActivity;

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
public class LoginActivityTest {

    private static final String PHONE = "09121234567";

    private BackendStub backend;
    private DataManager dataManager;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.dataManager();
        // A null refer id registers the user without an inviter.
        dataManager.register(new RegistrationRequests.SignUpRequest(PHONE, "secret1", null).toMap()).blockingFirst();
        dataManager.verifyRegistration(
                new RegistrationRequests.VerifyRequest(PHONE, backend.lastSmsCode(PHONE)).toMap()).blockingFirst();
        activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private void logIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_continue).performClick();
        // Runs posted main-looper work such as local validation toasts; server replies may arrive
        // later, which is why the tests that reach the backend use await.
        ShadowLooper.idleMainLooper();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void login_savesSessionAndOpensMainScreen() throws Exception {
        logIn(PHONE, "secret1");

        // peek leaves the intent queued, so the get on the next line still returns it.
        assertTrue(TestApp.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(dataManager.isServerMode());
        assertEquals(PHONE, dataManager.getUserPhone());
        assertEquals(PHONE, dataManager.getUserNumbers().get(0).getNumber());
        assertEquals(activity.getString(R.string.me), dataManager.getUserNumbers().get(0).getName());
        // The stored token is the one the stand-in issued.
        assertTrue(dataManager.getServerUserInfo().blockingFirst().body().getSuccess());
    }

    @Test
    public void login_wrongPasswordShowsServerMessageAndStays() throws Exception {
        logIn(PHONE, "wrong-pass");

        assertTrue(TestApp.await(() -> ShadowToast.getLatestToast() != null));
        // The toast shows the server's error text word for word rather than a local string.
        assertEquals("wrong phone number or password", toastText());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Server mode stays off after a refused login, so no session was stored.
        assertFalse(dataManager.isServerMode());
    }

    @Test
    public void login_refusesEmptyFields() {
        // An empty phone is reported by a toast, while an empty password sets an error on its
        // field instead.
        logIn("", "secret1");
        assertEquals(activity.getString(R.string.input_phone), toastText());
        logIn(PHONE, "");
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_password)).getError().toString());

        // Drains remaining work before confirming that neither refusal started another screen.
        TestApp.idle();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void links_openSignUpForgottenPasswordAndVerifyAccount() {
        // The two arrays are parallel: tapping links[i] must open screens[i].
        int[] links = {R.id.tv_signup, R.id.tv_forgot_password, R.id.tv_verify_account};
        Class<?>[] screens = {SignUpActivity.class, ForgetPasswordActivity.class, VerifyAccountActivity.class};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            // Each getNextStartedActivity removes the intent it returns, so each pass of the loop
            // reads only the intent its own tap started.
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
