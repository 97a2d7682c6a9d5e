/*
 * Decodes a user-info reply nested as data.info into a PersonName, whose first and last names
 * getFullName joins into one string.
 */
package ir.mimelin.android.app.data.model.bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoResponse implements Serializable {

    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private UserInfoData data;

    public boolean getSuccess() {
        return this.success;
    }

    public UserInfoData getData() {
        return this.data;
    }

    public class UserInfoData implements Serializable {

        @SerializedName("info")
        private PersonName info;

        public PersonName getInfo() {
            return this.info;
        }

    }

    public static class PersonName implements Serializable {

        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;

        public String getFullName() {
            // Joins the names with one space, so A and B give A B. A null part prints as null, so
            // a missing lastName gives A null.
            return String.format("%s %s", this.firstName, this.lastName);
        }

    }

}
