package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One equipment record. Nested objects and lists are parsed into their own model classes, and any
 * key absent from the JSON leaves the matching field null.
 */
public class Equipment {

  @SerializedName("equipmentId")
  @Expose
  private String equipmentId;
  @SerializedName("subscriberId")
  @Expose
  private String subscriberId;
  @SerializedName("ownIdentifierId")
  @Expose
  private EquipmentOwnIdentifierId ownIdentifierId;
  /**
   * This is a Boolean wrapper, so a missing "managed" key gives null and unboxing it throws
   * NullPointerException. Boolean.TRUE.equals(getManaged()) treats null as false.
   */
  @SerializedName("managed")
  @Expose
  private Boolean managed;
  @SerializedName("name")
  @Expose
  private String name;
  @SerializedName("serviceInfo")
  @Expose
  private EquipmentServiceInfo serviceInfo;
  @SerializedName("defaultUserId")
  @Expose
  private String defaultUserId;
  /**
   * Unlike other list fields here, this has no explicit null initializer, but the result is the
   * same: null when the key is absent.
   */
  @SerializedName("preferences")
  @Expose
  private List<ClientPreference> preferences;
  @SerializedName("equipmentAddedTime")
  @Expose
  private Long equipmentAddedTime;
  @SerializedName("equipmentModel")
  @Expose
  private EquipmentModel equipmentModel;

  /**
   * @return value of equipmentId
   */
  public String getEquipmentId() {
    return equipmentId;
  }

  /**
   * @param equipmentId value of equipmentId
   */
  public void setEquipmentId(String equipmentId) {
    this.equipmentId = equipmentId;
  }

  /**
   * @return value of subscriberId
   */
  public String getSubscriberId() {
    return subscriberId;
  }

  /**
   * @param subscriberId value of subscriberId
   */
  public void setSubscriberId(String subscriberId) {
    this.subscriberId = subscriberId;
  }

  /**
   * @return value of ownIdentifierId
   */
  public EquipmentOwnIdentifierId getOwnIdentifierId() {
    return ownIdentifierId;
  }

  /**
   * @param ownIdentifierId value of ownIdentifierId
   */
  public void setOwnIdentifierId(EquipmentOwnIdentifierId ownIdentifierId) {
    this.ownIdentifierId = ownIdentifierId;
  }

  /**
   * @return value of managed
   */
  public Boolean getManaged() {
    return managed;
  }

  /**
   * @param managed value of managed
   */
  public void setManaged(Boolean managed) {
    this.managed = managed;
  }

  /**
   * @return value of name
   */
  public String getName() {
    return name;
  }

  /**
   * @param name value of name
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return value of serviceInfo
   */
  public EquipmentServiceInfo getServiceInfo() {
    return serviceInfo;
  }

  /**
   * @param serviceInfo value of serviceInfo
   */
  public void setServiceInfo(EquipmentServiceInfo serviceInfo) {
    this.serviceInfo = serviceInfo;
  }

  /**
   * @return value of defaultUserId
   */
  public String getDefaultUserId() {
    return defaultUserId;
  }

  /**
   * @param defaultUserId value of defaultUserId
   */
  public void setDefaultUserId(String defaultUserId) {
    this.defaultUserId = defaultUserId;
  }

  /**
   * @return value of preferences
   */
  public List<ClientPreference> getPreferences() {
    return preferences;
  }

  /**
   * @param preferences value of preferences
   */
  public void setPreferences(List<ClientPreference> preferences) {
    this.preferences = preferences;
  }

  /**
   * @return value of equipmentAddedTime
   */
  public Long getEquipmentAddedTime() {
    return equipmentAddedTime;
  }

  /**
   * @param equipmentAddedTime value of equipmentAddedTime
   */
  public void setEquipmentAddedTime(Long equipmentAddedTime) {
    this.equipmentAddedTime = equipmentAddedTime;
  }

  /**
   * @return value of equipmentModel
   */
  public EquipmentModel getEquipmentModel() {
    return equipmentModel;
  }

  /**
   * @param equipmentModel value of equipmentModel
   */
  public void setEquipmentModel(EquipmentModel equipmentModel) {
    this.equipmentModel = equipmentModel;
  }

  @Override
  public String toString() {
    // Nested objects and the preferences list are printed through their own toString methods.
    return "Equipment{" +
        "equipmentId='" + equipmentId + '\'' +
        ", subscriberId='" + subscriberId + '\'' +
        ", ownIdentifierId=" + ownIdentifierId +
        ", managed=" + managed +
        ", name='" + name + '\'' +
        ", serviceInfo=" + serviceInfo +
        ", defaultUserId='" + defaultUserId + '\'' +
        ", preferences=" + preferences +
        ", equipmentAddedTime=" + equipmentAddedTime +
        ", equipmentModel=" + equipmentModel +
        '}';
  }
}
