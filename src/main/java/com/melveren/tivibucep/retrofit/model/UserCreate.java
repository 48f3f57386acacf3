/*
 * Carries the data for a new user account as a Gson-mapped object, with list and boxed fields left
 * null until set. Setters fill it without validation, so whatever the caller sets is what Gson
 * writes.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCreate {

    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * It starts null, and with Gson's default settings a null field is left out of the JSON output
     * rather than written as null.
     */
    @SerializedName("radiusFields")
    @Expose
    private List<String> radiusFields = null;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("authenticationId")
    @Expose
    private String authenticationId;
    @SerializedName("preferredPvrEquipment")
    @Expose
    private String preferredPvrEquipment;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * The Java name differs from the JSON key, so setRoleType fills the userRole key.
     */
    @SerializedName("userRole")
    @Expose
    private String roleType;
    /**
     * Boxed Long, so Gson writes it as a JSON number, not a string.
     */
    @SerializedName("mobilePhoneNumber")
    @Expose
    private Long mobilePhoneNumber;
    @SerializedName("lastName")
    @Expose
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public List<String> getRadiusFields() {
        return radiusFields;
    }

    public void setRadiusFields(List<String> radiusFields) {
        this.radiusFields = radiusFields;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthenticationId() {
        return authenticationId;
    }

    public void setAuthenticationId(String authenticationId) {
        this.authenticationId = authenticationId;
    }

    public String getPreferredPvrEquipment() {
        return preferredPvrEquipment;
    }

    public void setPreferredPvrEquipment(String preferredPvrEquipment) {
        this.preferredPvrEquipment = preferredPvrEquipment;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * These read and write the field that is serialized under the userRole key.
     */
    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public Long getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(Long mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        // Prints mobilePhoneNumber inside quotes, so 5551234 shows as '5551234' and an unset value
        // shows as 'null', even though the JSON holds a bare number.
        return "UserCreate{" +
                "firstName='" + firstName + '\'' +
                ", radiusFields=" + radiusFields +
                ", password='" + password + '\'' +
                ", authenticationId='" + authenticationId + '\'' +
                ", preferredPvrEquipment='" + preferredPvrEquipment + '\'' +
                ", language='" + language + '\'' +
                ", rating='" + rating + '\'' +
                ", roleType='" + roleType + '\'' +
                ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                ", lastName='" + lastName + '\'' +
                '}';
    }
}
