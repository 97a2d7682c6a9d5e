/*
 * Checks that MoneyTransferActivity, opened with the card-list action and a card id, finishes at
 * once and shows the comming_soon toast. A BackendStub with a signed-in user is set up before the
 * test and torn down after it.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;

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
public class MoneyTransferActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.signIn(backend, "09121110010", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    @Test
    public void moneyTransfer_showsComingSoonAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyTransferActivity.class);
        intent.setAction("ir.mimelin.android.app.ui.vitrin.money_transfer.from_card_list");
        // An empty card id is enough here, since the check covers only closing and the toast.
        intent.putExtra("extra_card_id", "");
        MoneyTransferActivity activity = Robolectric.buildActivity(MoneyTransferActivity.class, intent).setup().get();
        // Runs pending main-thread work so the finish and the toast have happened before they are
        // asserted.
        TestApp.idle();
        assertTrue(activity.isFinishing());
        // The message is read from the toast's own view through its R.id.text TextView.
        assertEquals(activity.getString(R.string.comming_soon),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }
}
