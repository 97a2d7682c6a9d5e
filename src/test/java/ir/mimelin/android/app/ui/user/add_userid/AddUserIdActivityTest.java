/*
 * Tests AddUserIdActivity on a freshly signed-in account: submit opens the screen, types an id and
 * taps add. The success test waits for the screen to finish, then checks the toast, RESULT_OK with
 * the id in EXTRA_USERNAME, and that the server now lists the id. The blank test checks the field
 * error, that the screen stays open and that the server list is unchanged.
 */
package ir.mimelin.android.app.ui.user.add_userid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AddUserIdActivityTest {

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110081", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /**
     * Does not wait for the request; each caller awaits or idles on its own.
     */
    private static AddUserIdActivity submit(String id) {
        AddUserIdActivity activity = Robolectric.buildActivity(AddUserIdActivity.class,
                AddUserIdActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.et_id)).setText(id);
        activity.findViewById(R.id.btn_add).performClick();
        return activity;
    }

    @Test
    public void addUserId_serverTakesItAndItIsReturned() throws Exception {
        AddUserIdActivity activity = submit("reza7");
        // The add goes through the server, so the test polls until the activity has called finish.
        assertTrue(TestApp.await(activity::isFinishing));
        assertEquals("The referral id reza7 was added.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("reza7", Shadows.shadowOf(activity).getResultIntent().getStringExtra(AddUserIdActivity.EXTRA_USERNAME));
        assertTrue(dataManager.getServerUserInfo().blockingFirst().body().getData().getIds().contains("reza7"));
    }

    @Test
    public void addUserId_emptyIdIsRefused() {
        // Input made only of spaces counts as empty and gets the required-field error.
        AddUserIdActivity activity = submit("  ");
        TestApp.idle();
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_id)).getError().toString());
        assertFalse(activity.isFinishing());
        // A fresh account holds exactly one id, so size 1 shows that nothing reached the server.
        assertEquals(1, dataManager.getServerUserInfo().blockingFirst().body().getData().getIds().size());
    }
}
