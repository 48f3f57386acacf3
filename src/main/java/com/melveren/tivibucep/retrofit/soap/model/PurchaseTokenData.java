package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The merchant credentials of the sale result query. Written inside PurchaseRequestEnvelope,
 * which declares the ser prefix.
 */
@Root(name = "ser:token", strict = false)
public class PurchaseTokenData {

    @Element(name = "ser:UserCode")
    private String userCode;

    @Element(name = "ser:Pin")
    private String pin;

    public PurchaseTokenData(String userCode, String pin) {
        this.userCode = userCode;
        this.pin = pin;
    }
}
