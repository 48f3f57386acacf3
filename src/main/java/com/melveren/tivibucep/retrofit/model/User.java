/*
 * Holds one user's profile as Gson reads it from JSON, plus four fields with no Gson annotations:
 * preferences, favorite channels, a channel lineup and a purchase flag. Every field has a plain
 * getter and setter with no checks, so values go in and come out unchanged.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("subscriberId")
    @Expose
    private String subscriberId;
    /**
     * This is a boxed Boolean, so an absent key leaves it null, and unboxing it, as in an if on
     * getAnonymous(), then throws NullPointerException.
     */
    @SerializedName("isAnonymous")
    @Expose
    private Boolean isAnonymous;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("userRole")
    @Expose
    private String userRole;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("serviceRegion")
    @Expose
    private String serviceRegion;
    /**
     * It starts null, so the getter returns null, not an empty list, when the key is missing.
     */
    @SerializedName("equipmentBusinessClasses")
    @Expose
    private List<String> equipmentBusinessClasses = null;
    @SerializedName("blockedStateInfo")
    @Expose
    private BlockedStateInfo blockedStateInfo;

    private Boolean isPurchaseActive;

    /**
     * Both lists start empty, so callers can add to them without a null check unless a setter has
     * been given null.
     */
    private List<ClientPreference> userPreferences = new ArrayList<>();
    private List<Channel> favoriteChannelList = new ArrayList<>();

    private ChannelLineup channelLineup;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Boolean getAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(Boolean anonymous) {
        isAnonymous = anonymous;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getServiceRegion() {
        return serviceRegion;
    }

    public void setServiceRegion(String serviceRegion) {
        this.serviceRegion = serviceRegion;
    }

    public List<String> getEquipmentBusinessClasses() {
        return equipmentBusinessClasses;
    }

    public void setEquipmentBusinessClasses(List<String> equipmentBusinessClasses) {
        this.equipmentBusinessClasses = equipmentBusinessClasses;
    }

    public BlockedStateInfo getBlockedStateInfo() {
        return blockedStateInfo;
    }

    public void setBlockedStateInfo(BlockedStateInfo blockedStateInfo) {
        this.blockedStateInfo = blockedStateInfo;
    }

    /**
     * Returns the list held in the field itself, not a copy, so changes the caller makes are seen
     * by this User.
     */
    public List<ClientPreference> getUserPreferences() {
        return userPreferences;
    }

    public void setUserPreferences(List<ClientPreference> userPreferences) {
        this.userPreferences = userPreferences;
    }

    public List<Channel> getFavoriteChannelList() {
        return favoriteChannelList;
    }

    public void setFavoriteChannelList(List<Channel> favoriteChannelList) {
        this.favoriteChannelList = favoriteChannelList;
    }

    /**
     * Despite the plural name, this returns the single ChannelLineup held in channelLineup, and
     * the setter below replaces that one object.
     */
    public ChannelLineup getChannelLineups() {
        return channelLineup;
    }

    public void setChannelLineups(ChannelLineup channelLineup) {
        this.channelLineup = channelLineup;
    }

    /**
     * This field has no initializer, so it is null until the setter is called, and callers that
     * unbox it must check for null first.
     */
    public Boolean getPurchaseActive() {
        return isPurchaseActive;
    }

    public void setPurchaseActive(Boolean purchaseActive) {
        isPurchaseActive = purchaseActive;
    }

    @Override
    public String toString() {
        // Prints every field, including the four unannotated ones, and the lists and nested
        // objects print through their own toString.
        return "User{" +
                "userId='" + userId + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", isAnonymous=" + isAnonymous +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userRole='" + userRole + '\'' +
                ", rating='" + rating + '\'' +
                ", language='" + language + '\'' +
                ", serviceRegion='" + serviceRegion + '\'' +
                ", equipmentBusinessClasses=" + equipmentBusinessClasses +
                ", blockedStateInfo=" + blockedStateInfo +
                ", userPreferences=" + userPreferences +
                ", favoriteChannelList=" + favoriteChannelList +
                ", channelLineup=" + channelLineup +
                ", isPurchaseActive=" + isPurchaseActive +
                '}';
    }
}
