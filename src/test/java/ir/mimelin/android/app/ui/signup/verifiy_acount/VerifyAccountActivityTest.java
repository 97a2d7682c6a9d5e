/*
 * Tests the account-verification screen, where a registered phone is confirmed with its SMS code.
 * setUp registers PHONE through the data manager directly, so the stub holds a code for it, and
 * then builds the activity. fill types a phone and a code and presses the given button, so one
 * helper drives both continue and the resend link. Success opens login and finishes the screen.
 * Resend opens the code screen with the same phone.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.login.verify.VerifyPhoneNumberActivity;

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
public class VerifyAccountActivityTest {

    private static final String PHONE = "09121234567";

    private BackendStub backend;
    private VerifyAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.dataManager().register(
                new RegistrationRequests.SignUpRequest(PHONE, "secret1", null).toMap()).blockingFirst();
        activity = Robolectric.buildActivity(VerifyAccountActivity.class,
                VerifyAccountActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private void fill(String phone, String code, int button) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(button).performClick();
        // Idling after each press lets the next press in the same test be handled.
        ShadowLooper.idleMainLooper();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void verifyAccount_withPhoneAndCode_opensLogin() throws Exception {
        // Uses the code the stub actually sent for this phone.
        fill(PHONE, backend.lastSmsCode(PHONE), R.id.btn_continue);

        assertTrue(TestApp.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your phone number is verified. You can log in now.", toastText());
        // The screen finishes after starting login, so back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verifyAccount_refusesEmptyOrInvalidPhoneAndEmptyCode() {
        // The checks run in order: an empty phone gives the input_phone toast, a short phone gives
        // incorrect_phone, and an empty code gives this_feild_required. Each step is judged only
        // by the latest toast.
        fill("", "12345", R.id.btn_continue);
        assertEquals(activity.getString(R.string.input_phone), toastText());
        fill("0912", "12345", R.id.btn_continue);
        assertEquals(activity.getString(R.string.incorrect_phone), toastText());
        fill(PHONE, "", R.id.btn_continue);
        assertEquals(activity.getString(R.string.this_feild_required), toastText());

        TestApp.idle();
        // None of the three refused entries started another screen.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sendSms_requestsCodeForSamePhoneAndOpensCodeScreen() throws Exception {

        // The field shows the phone with the formatter's spaces.
        fill(PHONE, "", R.id.tv_send_sms);

        assertTrue(TestApp.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        // The extra equals PHONE, so the formatter's spaces are stripped before the phone is
        // passed on.
        assertEquals(PHONE, next.getStringExtra(VerifyPhoneNumberActivity.PHONE_EXTRA));
        assertEquals("A new verification code was sent to " + PHONE + ".", toastText());
    }
}
