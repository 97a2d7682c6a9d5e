/*
 * Models a receipt reply: a success flag, plus data whose only content is one info string, read
 * through getData().getInfo().
 */
package ir.mimelin.android.app.data.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptResponse implements Serializable {
    @SerializedName("success")
    private boolean succeeded;
    @SerializedName("data")
    private ReceiptData data;

    public boolean getSucceeded() {
        return succeeded;
    }

    public ReceiptData getData() {
        return data;
    }

    /**
     * info stays null when the reply has no info key.
     */
    public class ReceiptData implements Serializable {
        @SerializedName("info")
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
