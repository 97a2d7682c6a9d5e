/*
 * Maps a JSON reply that has a success flag and a data object carrying a list of UserIban entries
 * under the key ibans; fields are only read, through getters.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class IbansResponse implements Serializable{
    @SerializedName("success") private boolean success;
    @SerializedName("data") private IbansData data;

    public boolean getSuccess() {
        return success;
    }

    public IbansData getData() {
        return data;
    }

    public class IbansData implements Serializable{
        @SerializedName("ibans") private ArrayList<UserIban> ibans;
        public ArrayList<UserIban> getIbans() {
            return ibans;
        }
    }
}
