/*
 * Carries the payload of a GetSaleResultMPAY call: a token element and an MPAY string, set through
 * the constructor and written under the request body.
 */
package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ser:GetSaleResultMPAY", strict = false)
public class PurchaseRequestData {

    /**
     * Neither element sets required=false, so Simple XML treats both as mandatory when the request
     * is written; pass non-null values to the constructor.
     */
    @Element(name= "ser:token")
    private PurchaseTokenData tokenData;

    @Element(name= "ser:MPAY")
    private String mPay;

    public PurchaseRequestData(PurchaseTokenData tokenData, String mPay) {
        this.tokenData = tokenData;
        this.mPay = mPay;
    }

    public PurchaseTokenData getTokenData() {
        return tokenData;
    }

    public void setTokenData(PurchaseTokenData tokenData) {
        this.tokenData = tokenData;
    }

    public String getmPay() {
        return mPay;
    }

    public void setmPay(String mPay) {
        this.mPay = mPay;
    }

    @Override
    public String toString() {
        return "PurchaseRequestData{" +
                "tokenData=" + tokenData +
                ", mPay='" + mPay + '\'' +
                '}';
    }
}
