/*
 * Collects a top-up order through setters and turns it into request parameters and a button label.
 * toParams always sends operator, priceRial and isdirect, and it adds amazing, transferredTo and
 * mobile only when their conditions hold. The string fields start as "", so toParams works on a
 * freshly built instance.
 */
package ir.mimelin.android.app.data.transaction;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Top-up order, turned into request parameters by {@link #toParams()}.
 */
public class TopUpRequest implements Serializable {
    /**
     * toParams calls equals on this value, so it must not be set to null.
     */
    private String operator = "";
    private boolean direct;
    private boolean amazing;
    private String mobile = "";
    private String priceRial = "";
    /**
     * An empty value means no transfer target. A null here would break the equals check in
     * toParams.
     */
    private String transferredTo = "";

    public boolean isDirect() {
        return direct;
    }

    public String getTransferredTo() {
        return transferredTo;
    }

    public String getOperator() {
        return operator;
    }

    public void setTransferredTo(String transferredTo) {
        this.transferredTo = transferredTo;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPriceRial() {
        return priceRial;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPriceRial(String priceRial) {
        this.priceRial = priceRial;
    }

    public boolean isAmazing() {
        return amazing;
    }

    public void setAmazing(boolean amazing) {
        this.amazing = amazing;
    }
    
    /**
     * Example: direct true, amazing true, a non-matching operator, priceRial "50000" and
     * transferredTo "" give operator, priceRial, isdirect "true" and mobile. amazing is dropped
     * because the operator check fails, and transferredTo is left out because it is empty. Only
     * price and mobile pass through AppUtils.convertPersianDigits.
     */
    public Map<String, String> toParams() {
        Map< String, String > map = new HashMap< String, String >();
        map.put( "operator", getOperator() );
        map.put( "priceRial", AppUtils.convertPersianDigits(getPriceRial()) );
        map.put( "isdirect", "" + isDirect() );
        if (getOperator().equals(Operator.IRANCELL.toString())) {
            map.put("amazing", "" + isAmazing());
        }
        if (!getTransferredTo().equals("")){
            map.put( "transferredTo", getTransferredTo() );
        }

        if (isDirect()) {
            map.put( "mobile", AppUtils.convertPersianDigits(getMobile()));
        }
        return map;
    }

    /**
     * amazing changes the label only for a direct top-up. A non-direct order gets the purchase
     * label whatever amazing holds.
     */
    public  String getButtonText () {
        if ( isDirect() ) {
            if ( isAmazing() ) {
                return Base.getContext().getString(R.string.amazing_direct_charge );
            } else {
                return  Base.getContext().getString(R.string.direct_charging ) ;
            }
        } else {
            return Base.getContext().getString(R.string.purchase_charging_code);
        }
    }
}
