/*
 * Decodes a charity list reply by reading data.charities into a list of CharityItem. It carries no
 * success flag, and a reply without the charities key leaves the list null.
 */
package ir.mimelin.android.app.data.model.charity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CharitiesResponse implements Serializable {

    @SerializedName("data")
    private CharitiesData data;

    public CharitiesData getData() {
        return this.data;
    }

    public class CharitiesData implements Serializable {

        @SerializedName("charities")
        private List<CharityItem> charities;

        public List<CharityItem> getCharities() {
            return this.charities;
        }

    }

}
