/*
 * Describes one VOD service as Gson builds it from JSON. It carries the service's identity and
 * type, its display texts for ordering, billing and EBC code lists, a nested VodCategory tree, a
 * Price and an activation flag. Each field maps to its JSON key by @SerializedName and is marked
 * @Expose. The accessors only read or replace fields, and toString renders all thirteen.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodService {

    @Expose
    @SerializedName("serviceId")
    private String serviceId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Unlike VodRental, these lists have no initializers, but either way they stay null when the
     * key is absent from the JSON.
     */
    @Expose
    @SerializedName("billingCodes")
    private List<String> billingCodes;
    @Expose
    @SerializedName("allowedEbcs")
    private List<String> allowedEbcs;
    /**
     * A nested object that Gson parses recursively; this class's toString calls its toString in
     * turn.
     */
    @Expose
    @SerializedName("categoryTree")
    private VodCategory categoryTree;
    @Expose
    @SerializedName("deliveryPolicies")
    private List<String> deliveryPolicies;
    @Expose
    @SerializedName("thankYouMessage")
    private String thankYouMessage;
    @Expose
    @SerializedName("orderDescriptionMessage")
    private String orderDescriptionMessage;
    @Expose
    @SerializedName("phoneNumberMessage")
    private String phoneNumberMessage;
    @Expose
    @SerializedName("price")
    private Price price;
    /**
     * Boxed Boolean, so null means the key was absent; unboxing it directly in an if-test would
     * throw NullPointerException.
     */
    @Expose
    @SerializedName("isActivated")
    private Boolean isActivated;

    public String getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getBillingCodes() {
        return this.billingCodes;
    }

    public void setBillingCodes(List<String> billingCodes) {
        this.billingCodes = billingCodes;
    }

    public List<String> getAllowedEbcs() {
        return this.allowedEbcs;
    }

    public void setAllowedEbcs(List<String> allowedEbcs) {
        this.allowedEbcs = allowedEbcs;
    }

    public VodCategory getCategoryTree() {
        return this.categoryTree;
    }

    public void setCategoryTree(VodCategory categoryTree) {
        this.categoryTree = categoryTree;
    }

    public List<String> getDeliveryPolicies() {
        return this.deliveryPolicies;
    }

    public void setDeliveryPolicies(List<String> deliveryPolicies) {
        this.deliveryPolicies = deliveryPolicies;
    }

    public String getThankYouMessage() {
        return this.thankYouMessage;
    }

    public void setThankYouMessage(String thankYouMessage) {
        this.thankYouMessage = thankYouMessage;
    }

    public String getOrderDescriptionMessage() {
        return this.orderDescriptionMessage;
    }

    public void setOrderDescriptionMessage(String orderDescriptionMessage) {
        this.orderDescriptionMessage = orderDescriptionMessage;
    }

    public String getPhoneNumberMessage() {
        return this.phoneNumberMessage;
    }

    public void setPhoneNumberMessage(String phoneNumberMessage) {
        this.phoneNumberMessage = phoneNumberMessage;
    }

    /**
     * Returns the Price object held by this service, so editing it changes this service.
     */
    public Price getPrice() {
        return this.price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * The accessors drop the is prefix, but the JSON key stays isActivated because the field's
     * SerializedName sets it, not the method name.
     */
    public Boolean getActivated() {
        return this.isActivated;
    }

    public void setActivated(Boolean activated) {
        this.isActivated = activated;
    }

    @Override
    public String toString() {
        return "VodService{" +
                "serviceId='" + serviceId + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", billingCodes=" + billingCodes +
                ", allowedEbcs=" + allowedEbcs +
                ", categoryTree=" + categoryTree +
                ", deliveryPolicies=" + deliveryPolicies +
                ", thankYouMessage='" + thankYouMessage + '\'' +
                ", orderDescriptionMessage='" + orderDescriptionMessage + '\'' +
                ", phoneNumberMessage='" + phoneNumberMessage + '\'' +
                ", price=" + price +
                ", isActivated=" + isActivated +
                '}';
    }
}
