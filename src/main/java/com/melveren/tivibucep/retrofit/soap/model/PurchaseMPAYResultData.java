/*
 * Receives the fields of the GetSaleResultMPAYResult element from a purchase reply, which Simple
 * XML reads in through PurchaseMPAYResponse. Only the State value can be read back through
 * accessors.
 */
package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "GetSaleResultMPAYResult")
public class PurchaseMPAYResultData {

    /**
     * Every element here is optional, so a reply that omits any of them still parses and leaves
     * that field null.
     */
    @Element(name= "GsmOperator", required = false)
    private String gsmOperator;

    @Element(name= "SubscriberId", required = false)
    private String subscriberId;

    @Element(name= "Gsm", required = false)
    private String gsm;

    @Element(name= "MPAY", required = false)
    private String mPay;

    /**
     * This is Integer rather than int, so a missing State stays null; check for null before
     * unboxing it.
     */
    @Element(name= "State", required = false)
    private Integer state;

    @Element(name= "GsmType", required = false)
    private String gsmType;

    @Element(name= "PaymentCategoryId", required = false)
    private String paymentCategoryId;

    @Element(name= "OrderObjectId", required = false)
    private String orderObjectId;

    @Element(name= "OrderChannelId", required = false)
    private String orderChannelId;

    @Element(name= "StatusCode", required = false)
    private String statusCode;

    @Element(name= "ErrorCode", required = false)
    private String errorCode;

    @Element(name= "ErrorMessage", required = false)
    private String errorMessage;

    @Element(name= "LastTransactionDate", required = false)
    private String lastTransactionDate;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
