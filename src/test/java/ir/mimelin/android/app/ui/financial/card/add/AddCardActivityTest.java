/*
 * Tests adding and editing a destination card. setUp has one user register the card with a holder
 * name, then signs in a second user and runs the handshake, so the second user's number inquiry
 * can return that name. The main test types the number one character at a time, waits for the name
 * to fill in, adds the card, and checks Room and the activity result. It then reopens the screen
 * in edit mode with the saved card and checks that the new name reached both Room and the server.
 * A second test shows that a short number is refused, with nothing stored locally or on the
 * server.
 */
package ir.mimelin.android.app.ui.financial.card.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    private static final String NUMBER = "6037991234567893";

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // Another user registered the card with its holder's name, so the stand-in knows the holder.
        DataManager holder = TestApp.signIn(backend, "09121110005", "secret1");
        BankCard card = new BankCard();
        card.setCardNumber(NUMBER);
        card.setBankName("melli");
        card.setOwnerName("Sara Ahmadi");
        card.setOwnsTheCard(true);
        holder.addCard(card).blockingFirst();

        // From here on the screens act as this second user, who has no cards of their own.
        dataManager = TestApp.signIn(backend, "09121110004", "secret1");
        TestApp.handshake(dataManager);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private AddCardActivity start(Intent intent) {
        // Every start passes EXTRA_OWNS_THE_CARD as false, so the form works as a destination card
        // form, matching the "destination" error text checked later.
        intent.putExtra(BankCardsFragment.EXTRA_OWNS_THE_CARD, false);
        return Robolectric.buildActivity(AddCardActivity.class, intent).setup().get();
    }

    /**
     * Characters are appended one at a time so text watchers fire once per keystroke, as they do
     * when typing, not once for the whole string.
     */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    @Test
    public void addCard_holderInquiryFillsTheName_addSavesTheCard_editUpdatesIt() throws Exception {
        AddCardActivity activity = start(AddCardActivity.newIntent(RuntimeEnvironment.getApplication()));
        EditText number = activity.findViewById(R.id.et_number);
        type(number, "603798"); // no bank has this prefix: the bank list shows until one that has is typed
        // Removing index 5 leaves "60379"; appending NUMBER.substring(5), "91234567893", then
        // makes the field exactly "6037991234567893".
        number.getText().delete(5, 6);
        type(number, NUMBER.substring(5));
        EditText name = activity.findViewById(R.id.et_name);
        // The holder inquiry is asynchronous, so the test waits for the name field to change.
        assertTrue(TestApp.await(() -> "Sara Ahmadi".equals(name.getText().toString())));

        activity.findViewById(R.id.btn_add).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The screen finishes only after a successful save, so waiting on isFinishing also waits
        // for the request.
        assertTrue(TestApp.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Card saved = dataManager.getDebitCards(false).get(0);
        assertEquals(NUMBER, saved.getBankName());
        assertEquals("Sara Ahmadi", saved.getHolderName());
        // The token in the result extra must match the stored card's, so the list can put the new
        // row to its card.
        assertEquals(saved.getToken(), ((Card) shadow.getResultIntent().getSerializableExtra("object")).getToken());

        Intent edit = AddCardActivity.newIntent(RuntimeEnvironment.getApplication());
        edit.setAction("action_edit");
        // Position 0 is echoed back in the result, as checked below, so the list knows which row
        // to replace.
        edit.putExtra("position", 0);
        edit.putExtra("object", saved);
        AddCardActivity editor = start(edit);
        EditText editName = editor.findViewById(R.id.et_name);
        assertEquals("Sara Ahmadi", editName.getText().toString());
        editName.setText("Sara Ahmadi Rad");
        editor.findViewById(R.id.btn_add).performClick();
        assertTrue(TestApp.await(editor::isFinishing));
        assertEquals(0, Shadows.shadowOf(editor).getResultIntent().getIntExtra("position", -1));
        assertEquals("Sara Ahmadi Rad", dataManager.getDebitCards(false).get(0).getHolderName());
        // The server copy also carries the new name, so editing sends an update and does not only
        // change Room.
        assertEquals("Sara Ahmadi Rad",
                dataManager.getServerCards().blockingFirst().body().getData().getCards().get(0).getOwnerName());
    }

    @Test
    public void addCard_shortNumberIsRefusedAndNothingIsSent() {
        AddCardActivity activity = start(AddCardActivity.newIntent(RuntimeEnvironment.getApplication()));
        EditText number = activity.findViewById(R.id.et_number);
        // Ten digits, short of the sixteen in NUMBER.
        type(number, "6037991234");
        activity.findViewById(R.id.btn_add).performClick();
        TestApp.idle();
        // The message is formatted with the "destination" string because the form was started as a
        // destination card form.
        assertEquals(activity.getString(R.string.fill_card_number_correctly, activity.getString(R.string.destination)),
                number.getError().toString());
        assertEquals(0, dataManager.getDebitCards(false).size());
        assertEquals(0, dataManager.getServerCards().blockingFirst().body().getData().getCards().size());
    }
}
