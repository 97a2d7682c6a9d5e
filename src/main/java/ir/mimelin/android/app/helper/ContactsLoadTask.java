/*
 * Runs one contacts query on a background thread and keeps the rows whose number passes
 * AppUtils.isValidMobileNumber, skipping repeats. Back on the main thread, onPostExecute passes
 * that list to the callback given at construction. The query uses the context from Base, not one
 * passed in.
 */
package ir.mimelin.android.app.helper;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;

import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.dialog.AppUtils;

/**
 * Reads the phone's contacts off the main thread and hands back those with a valid mobile number,
 * once each. Needs the READ_CONTACTS permission; without it the list comes back empty.
 */
public class ContactsLoadTask extends AsyncTask<Void, Void, ArrayList<UserNumber>> {

    public interface ContactsCallback {
        void onContactsLoaded(ArrayList<UserNumber> alFilteredNumbers);
    }

    /**
     * May be null, in which case onPostExecute drops the result.
     */
    private final ContactsCallback callback;

    public ContactsLoadTask(ContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<UserNumber> doInBackground(Void... voids) {
        ArrayList<UserNumber> alFilteredNumbers = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = Base.getContext().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            // A null cursor returns the empty list at once; the finally block still runs but has
            // nothing to close.
            if (cursor == null) return alFilteredNumbers;
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is DISPLAY_NAME and 1 is NUMBER.
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null || !AppUtils.isValidMobileNumber(number)) continue;
                // Rows arrive sorted by name, so when two contacts share a number, the one whose
                // name sorts first is the one kept.
                UserNumber userNumber = new UserNumber(name, number);
                // UserNumber.equals ignores spaces, so a contact saved twice is listed once
                if (!alFilteredNumbers.contains(userNumber))
                    alFilteredNumbers.add(userNumber);
            }
        } catch (SecurityException e) {
            // A missing permission ends the query, and whatever was collected before it, usually
            // nothing, is still returned.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on every path, including the permission
            // failure.
            if (cursor != null) cursor.close();
        }
        return alFilteredNumbers;
    }

    @Override
    protected void onPostExecute(ArrayList<UserNumber> alFilteredNumbers) {
        if (callback != null)
            callback.onContactsLoaded(alFilteredNumbers);
    }
}
