/*
 * Reads a failed-login reply made of attempts left, block time, proxy and result, each kept as a
 * String and bound by Gson to the JSON key on its field.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginFailResponseModel {

    /**
     * LoginResponseModel holds the keys attemptsLeft and blockTime as Integers, but here they are
     * Strings. When reading a String, Gson accepts a JSON number and keeps its text, so a caller
     * that needs arithmetic must parse the value and handle null.
     */
    @SerializedName("attemptsLeft")
    @Expose
    private String attemptsLeft;

    @SerializedName("blockTime")
    @Expose
    private String blockTime;

    @SerializedName("proxy")
    @Expose
    private String proxy;

    @SerializedName("result")
    @Expose
    private String result;

    public String getAttemptsLeft() {
        return attemptsLeft;
    }

    public void setAttemptsLeft(String attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    public String getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(String blockTime) {
        this.blockTime = blockTime;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LoginFailResponseModel{" +
                "attemptsLeft='" + attemptsLeft + '\'' +
                ", blockTime='" + blockTime + '\'' +
                ", proxy='" + proxy + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
