/*
 * Tests EditFullnameActivity: submit opens it with an empty starting name, types a name and taps
 * continue. The success test waits for finish and checks RESULT_OK, the name returned in
 * EXTRA_FULLNAME, and the name in both the locally stored user and the server's user. The empty
 * test checks for the required-field error and that the screen stays open.
 */
package ir.mimelin.android.app.ui.user.edit_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class EditFullnameActivityTest {

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110091", "secret1");
        // Puts a stored user in place before the edit, so the test can check that the screen also
        // updates the local copy.
        dataManager.setUserInfo(dataManager.getServerUserInfo().blockingFirst().body().getData());
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private static EditFullnameActivity submit(String name) {
        Intent intent = EditFullnameActivity.newIntent(RuntimeEnvironment.getApplication());
        // Starts with an empty name, so the text field holds only what the test types.
        intent.putExtra(EditFullnameActivity.EXTRA_FULLNAME, "");
        EditFullnameActivity activity = Robolectric.buildActivity(EditFullnameActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.btn_continue).performClick();
        return activity;
    }

    @Test
    public void editFullName_serverAndStoredUserHaveIt() throws Exception {
        EditFullnameActivity activity = submit("Sara Karimi");
        // The save goes through the server, so the test polls until the activity finishes.
        assertTrue(TestApp.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("Sara Karimi", Shadows.shadowOf(activity).getResultIntent().getStringExtra(EditFullnameActivity.EXTRA_FULLNAME));
        // The local and server copies are checked separately; the screen must update both.
        assertEquals("Sara Karimi", dataManager.getUserInfo().getName());
        assertEquals("Sara Karimi", dataManager.getServerUserInfo().blockingFirst().body().getData().getName());
    }

    @Test
    public void editFullName_emptyNameIsRefused() {
        // An empty name is caught in the form, so no server call is made and the screen stays
        // open.
        EditFullnameActivity activity = submit("");
        TestApp.idle();
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_name)).getError().toString());
        assertFalse(activity.isFinishing());
    }
}
