/*
 * Holds one IBAN with the owner's first and last name, a bank name and a verified flag, mapped
 * from the JSON keys iban, fname, lname, bank and verified. getBankNameFa translates the bank name
 * through the app's bank_list resource arrays. getDescription joins the full name, the translated
 * bank and the IBAN into three lines.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;

import java.io.Serializable;
import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class UserIban implements Serializable {
    @SerializedName("iban") private String iban = "";
    @SerializedName("fname") private String firstName = "";
    @SerializedName("lname") private String lastName = "";
    @SerializedName("bank") private String bankName = "";
    /**
     * Has no SerializedName and is set in code only through setId; Gson maps it under its field
     * name id.
     */
    private int id;
    @SerializedName("verified") private boolean verified;

    public UserIban() {
    }

    public UserIban(String iban, String firstName, String lastName, String bankName) {
        this.iban = iban;
        this.firstName = firstName;
        this.lastName = lastName;
        this.bankName = bankName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIban() {
        return iban;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Finds the bank name's index in bank_list_en and returns the entry at the same index in
     * bank_list_fa. Both arrays must list banks in the same order, and bank_list_fa must be at
     * least as long. A name not in the list, including null, returns the string error. The lookup
     * depends on Base.getContext() giving a usable context.
     */
    public String getBankNameFa() {
        String[]c = Base.getContext().getResources().getStringArray(R.array.bank_list_en);
        int i = Arrays.asList(c).indexOf(getBankName());
        if (i < 0 || i >= c.length) {
            return "error";
        }

        String[] f = Base.getContext().getResources().getStringArray(R.array.bank_list_fa);
        return f[i];
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public String toString() {
        return "UserIban{" +
                "iban='" + iban + '\'' +
                ", verified=" + verified +
                '}';
    }

    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }

    public String getDescription() {
        return getFullName()
                + "\n" + getBankNameFa()
                + "\n" + getIban();
    }
}
