/*
 * Drives the IBAN add/edit screen under Robolectric against a BackendStub started fresh for each
 * test. Setup signs in one user and loads that user's server profile into DataManager. Each test
 * builds the activity, fills the form through its real views and taps add. It then checks three
 * things: the activity's result, what the backend stores, and the locally stored user info. In the
 * add-then-edit test, the second pass gets the stored IBAN object and its list position through
 * the intent, so it edits the entry it just created.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.UserIban;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AddShebaActivityTest {

    /**
     * Digits only, with no country prefix; the assertions expect the screen to prepend "IR" to
     * them in its result and in what it stores.
     */
    private static final String NUMBER = "110170000000123456789001";

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110007", "secret1");
        // Copies the server's user info into the local store, so the later reads of
        // getUserInfo().getIbans() start from the server's state and can see the entry the screen
        // adds.
        dataManager.setUserInfo(dataManager.getServerUserInfo().blockingFirst().body().getData());
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private AddShebaActivity start(Intent intent) {
        // setup() runs create, start and resume, and idle then drains posted main-looper work, so
        // anything scheduled during startup has run before the form is touched.
        AddShebaActivity activity = Robolectric.buildActivity(AddShebaActivity.class, intent).setup().get();
        TestApp.idle();
        return activity;
    }

    /** Fills the form as a user does and taps add; the IBAN list's test fills it the same way. */
    public static void fill(AddShebaActivity activity, int bank, String number, String name, String lastName) {
        ((Spinner) activity.findViewById(R.id.sp_bank_list)).setSelection(bank);
        // Idles between selecting the bank and typing, so any listener that reacts to the
        // selection runs before the text fields change.
        TestApp.idle();
        ((EditText) activity.findViewById(R.id.et_number)).setText(number);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_lastname)).setText(lastName);
        activity.findViewById(R.id.btn_add).performClick();
    }

    private List<UserIban> serverIbans() {
        // Asks the backend through DataManager rather than the screen, so the assertions see what
        // the server actually saved.
        return dataManager.getBankIban().blockingFirst().body().getData().getIbans();
    }

    @Test
    public void addSheba_addThenEdit_reachServerAndStoredUser() throws Exception {
        AddShebaActivity activity = start(AddShebaActivity.createIntent(RuntimeEnvironment.getApplication()));
        fill(activity, 1, NUMBER, "Ali", "Karimi");
        // Saving is asynchronous; await polls until the screen finishes, which this test expects
        // only after a successful save.
        assertTrue(TestApp.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("IR" + NUMBER, Shadows.shadowOf(activity).getResultIntent().getStringExtra("number"));
        // Index 0 is the new entry because a fresh backend starts this user with no IBANs; the
        // invalid-number test shows an empty list after a refusal.
        UserIban added = serverIbans().get(0);
        // The test expects spinner position 1 to reach the server as the bank name "sepah".
        assertEquals("sepah", added.getBankName());
        assertEquals("Karimi", added.getLastName());
        assertEquals("IR" + NUMBER, dataManager.getUserInfo().getIbans().get(0).getIban());

        Intent edit = AddShebaActivity.createIntent(RuntimeEnvironment.getApplication());
        // The position and object extras open the screen in edit mode; the next assertion shows
        // the number field prefilled without the "IR" prefix.
        edit.putExtra("position", 0);
        edit.putExtra("object", dataManager.getUserInfo().getIbans().get(0));
        AddShebaActivity editor = start(edit);
        assertEquals(NUMBER, ((EditText) editor.findViewById(R.id.et_number)).getText().toString());
        // Changes only the bank and the last name. Index 0 must then show the new last name on
        // both the server and the stored copy, so the entry was updated in place.
        fill(editor, 2, NUMBER, "Ali", "Karimi Rad");
        assertTrue(TestApp.await(editor::isFinishing));
        // The result echoes the position it was given, so a caller can replace the matching row.
        assertEquals(0, Shadows.shadowOf(editor).getResultIntent().getIntExtra("position", -1));
        assertEquals("Karimi Rad", serverIbans().get(0).getLastName());
        assertEquals("Karimi Rad", dataManager.getUserInfo().getIbans().get(0).getLastName());
    }

    @Test
    public void addSheba_invalidNumberIsRefused() {
        AddShebaActivity activity = start(AddShebaActivity.createIntent(RuntimeEnvironment.getApplication()));
        // Differs from NUMBER only in its last digit, and the test expects the screen to reject it
        // locally.
        fill(activity, 1, "110170000000123456789002", "Ali", "Karimi");
        // Lets the posted toast appear before the test reads it.
        TestApp.idle();
        assertEquals(activity.getString(R.string.incorrect_sheba),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertTrue(!activity.isFinishing());
        // The server list is still empty, so the number is rejected before any request is sent.
        assertEquals(0, serverIbans().size());
    }
}
