package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike Equipment, this has no equipmentId or subscriberId, and it names the model by
 * equipmentModelId rather than a nested EquipmentModel. With default Gson settings, fields left
 * null are omitted when serializing, so only values that were set become keys.
 */
public class EquipmentCreate {

  @SerializedName("ownIdentifierId")
  @Expose
  private EquipmentOwnIdentifierId ownIdentifierId;
  @SerializedName("name")
  @Expose
  private String name;
  @SerializedName("defaultUserId")
  @Expose
  private String defaultUserId;
  @SerializedName("equipmentModelId")
  @Expose
  private String equipmentModelId;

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
   * @return value of equipmentModelId
   */
  public String getEquipmentModelId() {
    return equipmentModelId;
  }

  /**
   * @param equipmentModelId value of equipmentModelId
   */
  public void setEquipmentModelId(String equipmentModelId) {
    this.equipmentModelId = equipmentModelId;
  }

  @Override
  public String toString() {
    return "EquipmentCreate{" +
        "ownIdentifierId=" + ownIdentifierId +
        ", name='" + name + '\'' +
        ", defaultUserId='" + defaultUserId + '\'' +
        ", equipmentModelId='" + equipmentModelId + '\'' +
        '}';
  }
}
