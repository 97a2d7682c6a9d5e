/*
 * Holds a generic reply decoded by Gson: a success flag plus an info message, readable through
 * getters, with a toString that renders both fields.
 */
package ir.mimelin.android.app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonResponse implements Serializable {

    @SerializedName("success")
    private boolean success;
    @SerializedName("info")
    private String info;

    public boolean getSuccess() {
        return this.success;
    }

    public String getInfo() {
        return this.info;
    }

    /**
     * Produces text such as CommonResponse{success=true, info='ok'}, and a null info prints as
     * info='null'.
     */
    @Override
    public String toString() {
        return "CommonResponse{" +
                "success=" + success +
                ", info='" + info + '\'' +
                '}';
    }
}
