/*
 * Holds current, all-time and blocked credit amounts as ints, each zero until set from JSON.
 */
package ir.mimelin.android.app.data.user.model;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class UserCredit implements Serializable{
    @SerializedName("current") private int current = 0;
    @SerializedName("allTime") private int allTime = 0;
    @SerializedName("blockedCredit") private int blockedCredit = 0;

    public int getCurrent() {
        return current;
    }

    public int getAllTime() {
        return allTime;
    }

    @Override
    public String toString() {
        return "UserCredit{" +
                "current='" + current + '\'' +
                ", allTime='" + allTime + '\'' +
                ", blockedCredit='" + blockedCredit + '\'' +
                '}';
    }

    /**
     * Parses c as a decimal int and adds it to current, so "250" raises current from 100 to 350. A
     * null or unparseable string only prints the stack trace and leaves current unchanged.
     */
    public void addCurrent(String c){
        try{
            int cc = Integer.parseInt(c);
            current += cc;
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }
}
