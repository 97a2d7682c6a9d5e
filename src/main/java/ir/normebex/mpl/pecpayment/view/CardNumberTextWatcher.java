/*
 * Formats a card-number field as four dash-separated groups of four digits as the user types, and
 * reacts to the entered prefix. onTextChanged decides whether to add a dash, widen a dash deletion
 * or undo over-long input. afterTextChanged then applies that choice with setText, and
 * suppressChange mutes the nested callbacks. At seven characters the field shows a bank logo for
 * its dash-free prefix. A static check reports signs of a rooted device.
 */
package ir.normebex.mpl.pecpayment.view;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.normebex.mpl.pecpayment.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public final class CardNumberTextWatcher implements TextWatcher {
    private AutoCompleteTextView cardInput;
    /**
     * Snapshot of the field taken in onTextChanged, which afterTextChanged extends with a dash or
     * shortens by one character.
     */
    private String lastSegment;
    /**
     * Text captured before an edit at index 19 or later, written back to undo that edit.
     */
    private String lastFullText;
    /**
     * True while afterTextChanged rewrites the field, so the nested onTextChanged ignores the
     * insertion; the nested afterTextChanged finds no flag and clears it again.
     */
    private boolean suppressChange;
    private boolean insertDash;
    private boolean restoreFullText;
    private boolean deleteSeparator;
    private ImageView bankIcon;
    private boolean autoHideKeyboard;
    private List<String> knownCards;
    private KeyboardView keyboard;
    private LinearLayout container;
    private HashMap<String,Integer> bankLogos = new HashMap<>();
    public CardNumberTextWatcher(AutoCompleteTextView et, ImageView bankIcon, boolean autoHideKeyboard, List<String> knownCards, KeyboardView keyboard,LinearLayout container) {
        this.cardInput = et;
        suppressChange = false;
        insertDash = false;
        restoreFullText = false;
        deleteSeparator = false;
        this.bankIcon = bankIcon;
        this.autoHideKeyboard = autoHideKeyboard;
        this.knownCards = knownCards;
        this.keyboard = keyboard;
        // onTextChanged reads this map with the dash-free text of a seven-character entry.
        bankLogos.put("",R.drawable.bank_meli_iran_pec);
        bankLogos.put("",R.drawable.bank_sepah_pec);
        bankLogos.put("",R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("",R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("",R.drawable.bank_sanaat_o_maadan_pec);
        bankLogos.put("",R.drawable.bank_keshavarzi_pec);
        bankLogos.put("",R.drawable.bank_keshavarzi_pec);
        bankLogos.put("",R.drawable.bank_maskan_pec);
        bankLogos.put("",R.drawable.bank_post_nabk_pec);
        bankLogos.put("",R.drawable.bank_toose_taavon_pec);
        bankLogos.put("",R.drawable.bank_eghtesad_novin_pec);
        bankLogos.put("",R.drawable.bank_parsian_pec);
        bankLogos.put("",R.drawable.bank_parsian_pec);
        bankLogos.put("",R.drawable.bank_pasargad_pec);
        bankLogos.put("",R.drawable.bank_pasargad_pec);
        bankLogos.put("",R.drawable.bank_karafarin_pec);
        bankLogos.put("",R.drawable.bank_karafarin_pec);
        bankLogos.put("",R.drawable.bank_saman_pec);
        bankLogos.put("",R.drawable.bank_sina_pec);
        bankLogos.put("",R.drawable.bank_sarmaye_pec);
        bankLogos.put("",R.drawable.bank_ayande_pec);
        bankLogos.put("",R.drawable.bank_shahr_pec);
        bankLogos.put("",R.drawable.bank_shahr_pec);
        bankLogos.put("",R.drawable.bank_dey_pec);
        bankLogos.put("",R.drawable.bank_saderat_pec);
        bankLogos.put("",R.drawable.bank_mellat_pec);
        bankLogos.put("",R.drawable.bank_mellat_pec);
        bankLogos.put("",R.drawable.bank_tejarat_pec);
        bankLogos.put("",R.drawable.bank_refah_pec);
        bankLogos.put("",R.drawable.bank_ansar_pec);
        bankLogos.put("",R.drawable.bank_iran_zamin_pec);
        bankLogos.put("",R.drawable.bank_hekmat_pec);
        bankLogos.put("",R.drawable.bank_gardeshgari_pec);
        bankLogos.put("",R.drawable.bank_gh_mehr);
        bankLogos.put("",R.drawable.bank_etebarie_tosee_pec);
        bankLogos.put("",R.drawable.bank_kosar_pec);
        bankLogos.put("",R.drawable.bank_mehr_pec);
        bankLogos.put("",R.drawable.bank_ghavamin_pec);
        this.container = container;
    }

    public CardNumberTextWatcher() {}


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A complete number fills indexes 0 to 18, so only edits past it are saved for undoing.
        if (start >= 19) {
            // 16 digits plus 3 dashes already entered
            lastFullText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Length is measured on the current text, which already includes this edit.
        if (cardInput.getText().toString().length() == 1){
            this.container.setVisibility(View.VISIBLE);
        }
        // Seven characters, such as 1234-56, hold six digits once the dash is removed; that string
        // is checked against knownCards and used as the logo key.
        if (cardInput.getText().toString().length() == 7){
            bankIcon.setVisibility(View.VISIBLE);
            if (knownCards.contains(cardInput.getText().toString().replace("-",""))){
                keyboard.onKnownPrefixEntered();
            }
            // A missing key makes get return null, and unboxing it throws a NullPointerException,
            // so the catch shows the default logo instead.
            try {
                bankIcon.setImageResource(bankLogos.get(cardInput.getText().toString().replace("-","")));
                Log.d("BOOOOOOO","here");
            }catch (Exception e){
                Log.d("BOOOOOOO","here2");
                bankIcon.setImageResource(R.drawable.default_bank_pec);
            }

        } else if (cardInput.getText().toString().length() < 7) {
            // The keyboard is told the prefix is gone only when autoHideKeyboard is false.
            bankIcon.setVisibility(View.INVISIBLE);
            if (!autoHideKeyboard){
                keyboard.onPrefixCleared();
            }
        }
        // An insertion at index 3, 8 or 13 completes a four-digit group, for example the fourth
        // digit of 1234, so a dash is queued.
        if (before < count && !suppressChange) {
            if (start == 3|| start == 8|| start == 13) {
                lastSegment = s.toString();
                insertDash = true;
                return;
            }

            // Typing at index 19 or beyond would exceed 16 digits and 3 dashes, so the text saved
            // in beforeTextChanged is queued for restoring.
            if (start >= 19) {
                lastSegment = s.toString();
                restoreFullText = true;
                return;
            }
        }
        else {
            // A change at a dash position, such as backspacing the dash in 1234-, queues removal
            // of the digit before it too, leaving 123; setText reports start 0, so rewrites never
            // match.
            if (start == 4|| start == 9|| start == 14) {
                lastSegment = s.toString();
                deleteSeparator = true;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each branch clears its flag and sets suppressChange before setText, because setText runs
        // these callbacks again synchronously and would otherwise repeat the rewrite.
        if (insertDash) {
            suppressChange = true;
            insertDash = false;
            cardInput.setText(lastSegment + "-");
            return;
        }

        if (restoreFullText) {
            restoreFullText = false;
            suppressChange = true;
            cardInput.setText(lastFullText);
            return;
        }

        if (deleteSeparator) {
            deleteSeparator = false;
            suppressChange = true;
            // lastSegment already lacks the deleted dash, so dropping one more character removes
            // the preceding digit.
            lastSegment = lastSegment.substring(0,lastSegment.length()-1);
            cardInput.setText(lastSegment);
            return;
        }
        // Reached by ordinary edits and by the nested pass of each rewrite, which re-enables
        // handling and puts the cursor at the end.
        suppressChange = false;
        cardInput.setSelection(cardInput.getText().length());
    }


    /**
     * Returns true at the first sign found: a test-keys build tag, any listed su or Superuser
     * file, or output from hasSuCommand.
     */
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        String[] pathCheckList = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"
                , "/su/bin/su"};
        for (String file:pathCheckList) {
            if(new File(file).exists()){
                return true;
            }
        }
        if(hasSuCommand()){
            return true;
        }
        return false;
    }

    /**
     * Any first output line counts as found; any Throwable yields false, and a started process is
     * destroyed in finally.
     */
    private static boolean hasSuCommand() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which","" });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null)
                return true;
            else
                return false;
        } catch(Throwable t) {
            return false;
        } finally {
            if (process != null){
                process.destroy();
            }
        }
    }
}
