/*
 * Holds a phone number with a class, a provider, a name and a code; number, class and provider are
 * mapped by SerializedName. equals and hashCode count two entries as the same when their numbers
 * match once spaces are removed and their names match ignoring case. That lets such pairs behave
 * as one key in sets and maps.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class UserNumber implements Serializable{
    public static int DEFAULT_CODE = 10;
    public static int ALT_CODE = 12;

    @SerializedName("number") private String number = "";
    @SerializedName("class") private String clazz = "";
    @SerializedName("provider") private String provider = "";
    private String name = "";
    /**
     * Starts as DEFAULT_CODE. Only the UserNumber(int) constructor sets another value, as there is
     * no setter.
     */
    private int code = DEFAULT_CODE;

    public UserNumber() {
    }
    public UserNumber(int code) {
        this.code = code;
    }

    public UserNumber(String name, String number) {
        this.number = number;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        UserNumber u = (UserNumber) obj;
        if (u == null) return false;

        boolean equals = u.getNumber()
                .replace(" ", "")
                .equals(this.getNumber().replace(" ", ""));
        if(!equals) return equals;
        if (u.getName() == null || this.getName() == null) return false;
        equals = u.getName().toLowerCase().equals(this.getName().toLowerCase());

        return equals;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: "0912 000" named "Home" and "0912000" named "home" reduce to the same
        // pair of strings, so both hash alike. A null number or name counts as empty.
        String n = this.getNumber() == null ? "" : this.getNumber().replace(" ", "");
        String m = this.getName() == null ? "" : this.getName().toLowerCase();
        return 31 * n.hashCode() + m.hashCode();
    }

    @Override
    public String toString() {
        return "UserNumber{" +
                "number='" + number + '\'' +
                ", clasz='" + clazz + '\'' +
                ", provider='" + provider + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String toDisplayString() {
        return this.getName()
                + " " + "\n"
                + "\n"
                + this.getNumber();
    }
}
