/*
 * Reads a login reply as Gson parses it: attempt and block counters, a proxy, a result string, an
 * online-user flag and a list of Subscriptions, each bound to the JSON key on its field. The
 * accessors pass values through without checks.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponseModel {
    /**
     * attemptsLeft and blockTime are Integers, so a JSON value that is not a whole number, such as
     * "abc" or 2.5, makes Gson fail the whole parse rather than leave the field null.
     */
    @SerializedName("attemptsLeft")
    @Expose
    private Integer attemptsLeft;

    @SerializedName("blockTime")
    @Expose
    private Integer blockTime;

    @SerializedName("proxy")
    @Expose
    private String proxy;

    @SerializedName("result")
    @Expose
    private String result;

    /**
     * onlineUser is a Boolean, so testing it with Boolean.TRUE.equals(getOnlineUser()) avoids
     * unboxing a null when the key is absent.
     */
    @SerializedName("onlineUser")
    @Expose
    private Boolean onlineUser;

    @SerializedName("subscriptions")
    @Expose
    private List<Subscriptions> subscriptions;

    public Boolean getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(Boolean onlineUser) {
        this.onlineUser = onlineUser;
    }

    public Integer getAttemptsLeft() {
        return attemptsLeft;
    }

    public void setAttemptsLeft(Integer attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    public Integer getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(Integer blockTime) {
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

    public List<Subscriptions> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<Subscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        return "LoginResponseModel{" +
                "attemptsLeft=" + attemptsLeft +
                ", blockTime=" + blockTime +
                ", proxy='" + proxy + '\'' +
                ", result='" + result + '\'' +
                ", onlineUser=" + onlineUser +
                ", subscriptions=" + subscriptions +
                '}';
    }
}
