/*
 * Data holder for one subscriber's account state: login name, password, subscriber id, past search
 * strings, a logged-in flag, a blocked time and a remaining attempts count, plus an error message.
 * UserPreferences turns the whole object into Gson JSON for storage and rebuilds it on read, so
 * stored values are matched to fields by their Java names, and renaming a field loses what was
 * saved under the old name. Every field is a boxed type or a list, so any of them can be null when
 * the stored JSON lacks that key.
 */
package com.melveren.tivibucep.storage.user;

import java.util.List;

public class SubscriberUserModel {
    private String errorMessage;
    private String userName;
    private String password;
    private String subscriberId;
    /**
     * Gson fills this from a JSON array on read; it stays null if it was never set before saving.
     */
    private List<String> oldSearches;
    private Boolean hasLoggedIn;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public List<String> getOldSearches() {
        return oldSearches;
    }

    public void setOldSearches(List<String> oldSearches) {
        this.oldSearches = oldSearches;
    }

    public Boolean getHasLoggedIn() {
        return hasLoggedIn;
    }

    public void setHasLoggedIn(Boolean hasLoggedIn) {
        this.hasLoggedIn = hasLoggedIn;
    }

    private Long blockedTime;

    public Long getBlockedTime() {
        return blockedTime;
    }

    public void setBlockedTime(Long blockedTime) {
        this.blockedTime = blockedTime;
    }

    /**
     * Null when unset, so unboxing it straight into an int throws NullPointerException.
     */
    private Integer attemptsLeft;

    public Integer getAttemptsLeft() {
        return attemptsLeft;
    }

    public void setAttemptsLeft(Integer attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public String toString() {
        // Seven fields appear in declaration order; errorMessage is not included.
        return "SubscriberUserModel{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", oldSearches=" + oldSearches +
                ", hasLoggedIn=" + hasLoggedIn +
                ", blockedTime=" + blockedTime +
                ", attemptsLeft=" + attemptsLeft +
                '}';
    }
}
