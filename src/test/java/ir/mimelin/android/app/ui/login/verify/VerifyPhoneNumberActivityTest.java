/*
 * Exercises the phone-verification screen under Robolectric against a local backend stub. setUp
 * registers the account on the server first and then opens the screen with the phone and password
 * extras, so a real SMS code already exists when a test reads it. Each test types into et_code,
 * taps continue, idles the main looper and then polls with TestApp.await, because the server's
 * answer lands after the click returns. Outcomes are checked on the screen (toast, next activity,
 * finishing) and on the server through canLogIn, which reports whether password login now
 * succeeds.
 */
package ir.mimelin.android.app.ui.login.verify;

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
import ir.mimelin.android.app.data.model.LoginRequest;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.ui.login.LoginActivity;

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
public class VerifyPhoneNumberActivityTest {

    private static final String PHONE = "09121234567";

    private BackendStub backend;
    private DataManager dataManager;
    private VerifyPhoneNumberActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.dataManager();
        // blockingFirst waits until registration completes, so the backend has already issued the
        // code that lastSmsCode returns later.
        dataManager.register(new RegistrationRequests.SignUpRequest(PHONE, "secret1", null).toMap()).blockingFirst();
        // As the sign-up screen opens it.
        Intent intent = VerifyPhoneNumberActivity.newIntent(RuntimeEnvironment.getApplication());
        intent.putExtra(VerifyPhoneNumberActivity.PHONE_EXTRA, PHONE);
        intent.putExtra("password", "secret1");
        // setup() runs create, start and resume, so the views exist and the phone is already bound
        // when a test starts.
        activity = Robolectric.buildActivity(VerifyPhoneNumberActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs only what the click posted to the main looper; replies from the io thread
        // still need TestApp.await.
        ShadowLooper.idleMainLooper();
    }

    private void submit(String code) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        click(R.id.btn_continue);
    }

    private static String toastText() {
        // Assumes the latest toast uses a layout with an R.id.text TextView; with no toast shown
        // this throws instead of returning null.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private boolean canLogIn() {
        return dataManager.login(new LoginRequest.PasswordRequest(PHONE, "secret1").toMap()).blockingFirst().isSuccessful();
    }

    @Test
    public void verifyPhone_withSmsCode_opensLogin() throws Exception {
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        submit(backend.lastSmsCode(PHONE));

        assertTrue(TestApp.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your phone number is verified. You can log in now.", toastText());
        assertTrue(activity.isFinishing());
        // The correct code must leave the account able to log in with the registered password.
        assertTrue(canLogIn());
    }

    @Test
    public void verifyPhone_wrongCodeShowsServerMessage_emptyCodeRefused() throws Exception {
        submit("");
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_code)).getError().toString());

        String code = backend.lastSmsCode(PHONE);
        // Picks a code that surely differs from the real one: a sent code of 00000 gets 11111, and
        // any other gets 00000.
        submit(code.equals("00000") ? "11111" : "00000");

        assertTrue(TestApp.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("the code is wrong", toastText());
        // getNextStartedActivity returns null when nothing was started, so a refused code opens no
        // screen.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(canLogIn());
    }

    @Test
    public void resend_asksStandInForNewCode() throws Exception {
        click(R.id.tv_send_sms);

        assertTrue(TestApp.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("A new verification code was sent to " + PHONE + ".", toastText());
    }
}
