/*
 * Holds a user's profile as parsed from JSON: name, credit, referral data, phone numbers, IBANs,
 * ids, and invite and message counts. Most fields start non-null. The getters for credit, ibans,
 * ids, invitees and messages also replace a null field with a new empty object before returning
 * it, so callers get no null from them even when parsing set the field to null. updateIban edits
 * stored IBAN entries in place.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {
    @SerializedName("name") private String name = "";
    @SerializedName("credit") private UserCredit credit;
    @SerializedName("referrer") private String referrer = "";
    @SerializedName("mainReferralLink") private String mainReferralLink = "";
    @SerializedName("numbers") private ArrayList<UserNumber> numbers = new ArrayList<>();
    @SerializedName("ibans") private ArrayList<UserIban> ibans = new ArrayList<>();
    @SerializedName("ids") private ArrayList<String> ids = new ArrayList<>();
    @SerializedName("invitees") private InviteCounts invitees = new InviteCounts();
    @SerializedName("messages") private MessageCounts messages = new MessageCounts();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserCredit getCredit() {
        if (credit == null) {
            credit = new UserCredit();
        }

        return credit;
    }

    public ArrayList<UserIban> getIbans() {
        if (ibans == null) {
            ibans = new ArrayList<>();
        }

        return ibans;
    }

    public ArrayList<String> getIds() {
        if (ids == null) {
            ids = new ArrayList<>();
        }

        return ids;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public InviteCounts getInvitees() {
        if (invitees == null) {
            invitees = new InviteCounts();
        }
        return invitees;
    }

    public MessageCounts getMessages() {
        if (messages == null) {
            messages = new MessageCounts();
        }
        return messages;
    }

    @SuppressWarnings("WeakerAccess")
    public class InviteCounts implements Serializable {
        /**
         * Both counts start at -1, unlike the zero defaults in MessageCounts and UserCredit, and
         * keep that value unless JSON supplies one.
         */
        @SerializedName("direct") private int direct = -1;
        @SerializedName("all") private int all = -1;

        public int getDirect() {
            return direct;
        }

        public int getAll() {
            return all;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class MessageCounts implements Serializable {
        @SerializedName("all") private int total = 0;
        @SerializedName("unread") private int unread = 0;

        public int getUnread() {
            return unread;
        }
    }

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                ", credit=" + credit.toString() +
                ", numbers=" + numbers.toString() +
                ", ibans=" + ibans.toString() +
                ", ids=" + ids.toString() +
                '}';
    }

    /**
     * Finds the first stored IBAN whose string equals the given one and copies first name, last
     * name and bank name onto it, leaving its verified flag and id untouched. If none matches,
     * nothing changes. Going through getIbans first replaces a null list with an empty one.
     */
    public void updateIban(UserIban iban){
        for (UserIban i: getIbans()){
            if (i.getIban().equals(iban.getIban())){
                i.setFirstName(iban.getFirstName());
                i.setLastName(iban.getLastName());
                i.setBankName(iban.getBankName());
                break;
            }
        }
    }
}
