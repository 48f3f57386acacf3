package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With default Gson settings, null fields are left out when serializing, so only the values that
 * were set appear in the JSON.
 */
public class EquipmentUpdate {

  /**
   * This is Long rather than long, so an unset age stays null and is omitted from the JSON rather
   * than written as 0.
   */
  @SerializedName("syncAge")
  @Expose
  private Long syncAge;
  @SerializedName("serviceInfo")
  @Expose
  private EquipmentServiceInfo serviceInfo;
  @SerializedName("defaultUserId")
  @Expose
  private String defaultUserId;
  @SerializedName("nameSetting")
  @Expose
  private String nameSetting;

  /**
   * @return value of syncAge
   */
  public Long getSyncAge() {
    return syncAge;
  }

  /**
   * @param syncAge value of syncAge
   */
  public void setSyncAge(Long syncAge) {
    this.syncAge = syncAge;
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
   * @return value of nameSetting
   */
  public String getNameSetting() {
    return nameSetting;
  }

  /**
   * @param nameSetting value of nameSetting
   */
  public void setNameSetting(String nameSetting) {
    this.nameSetting = nameSetting;
  }

  @Override
  public String toString() {
    // Every value is quoted, including the Long and the nested object. For example, a syncAge of 5
    // prints as syncAge='5'.
    return "EquipmentUpdate{" +
        "syncAge='" + syncAge + '\'' +
        ", serviceInfo='" + serviceInfo + '\'' +
        ", defaultUserId='" + defaultUserId + '\'' +
        ", nameSetting='" + nameSetting + '\'' +
        '}';
  }
}
