/*
 * Robolectric tests of the sign-up screen against a backend started fresh for each test and torn
 * down after it. Each test builds the activity from its own create-intent, types a phone and
 * password, and presses continue. It then checks what the screen did: the intent it started, the
 * toast or field error it showed, and whether the backend recorded an SMS code for the phone.
 */
package ir.mimelin.android.app.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.ui.login.verify.VerifyPhoneNumberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /**
     * Eleven digits, used both as the typed phone and as the key for looking up the SMS code the
     * backend issued.
     */
    private static final String PHONE = "09121234567";

    private BackendStub backend;
    private ActivityController<SignUpActivity> controller;
    private SignUpActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        controller = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private void fill(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // Every fill is a full submission, so a test that calls it twice submits the form twice on
        // the same activity.
        click(R.id.btn_continue);
    }

    // Butterknife's click debounce is let go again on the main looper.
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String toastText() {
        // Reads the text child of the most recent toast's view, so it reports the last toast
        // shown, not one tied to the latest fill.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void signUp_registersAndOpensCodeScreenWithThePhone() throws Exception {
        fill(PHONE, "secret1");

        // Registration finishes asynchronously, so this polls with peek, which leaves the intent
        // queued for the get on the next line.
        assertTrue(TestApp.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra(VerifyPhoneNumberActivity.PHONE_EXTRA));
        assertEquals("A verification code was sent to " + PHONE + ".", toastText());
        // A non-null code shows the backend really issued a code for this phone, not just that the
        // screen moved on.
        assertNotNull(backend.lastSmsCode(PHONE));
    }

    @Test
    public void signUp_refusesInvalidPhoneAndEmptyPassword() throws Exception {
        // A four-digit phone is refused with a toast rather than a field error.
        fill("0912", "secret1");
        assertEquals(activity.getString(R.string.incorrect_phone), toastText());

        // Second submission on the same activity: the phone is now valid, so only the empty
        // password is caught, and it shows as an error on that field.
        fill(PHONE, "");
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_password)).getError().toString());

        // Lets any pending async work finish, so the two null checks below prove nothing was sent
        // rather than that it had not arrived yet.
        TestApp.idle();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertNull(backend.lastSmsCode(PHONE));
    }

    @Test
    public void termsLink_opensTermsUrl_andBackTheFormIsAsItWas() {
        EditText phone = activity.findViewById(R.id.et_phone);
        // The phone field's watcher count is taken before leaving the screen.
        int watchers = Shadows.shadowOf(phone).getWatchers().size();
        click(R.id.tv_terms);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://app.example/terms", next.getDataString());
        // Pausing and resuming acts out returning from the browser; an equal count afterwards
        // means resuming does not attach the watchers again.
        controller.pause().resume();
        assertEquals(watchers, Shadows.shadowOf(phone).getWatchers().size());
    }
}
