/*
 * Pairs a success flag with a User decoded by Gson from the reply's data key; neither field has a
 * setter or constructor, so both are set only by deserialization.
 */
package ir.mimelin.android.app.data.model;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.app.data.user.model.User;

import java.io.Serializable;

public class DataResponse implements Serializable {

    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private User data;

    public boolean getSuccess() {
        return this.success;
    }

    public User getData() {
        return this.data;
    }

}
