/*
 * Describes an equipment model as Gson reads it: a "modelId", a "businessClass" string and a list
 * of EquipmentCapabilityProfile objects. Each of those profiles holds its own NameValuePair list,
 * so the data nests two levels deep.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentModel {

  @SerializedName("modelId")
  @Expose
  private String modelId;
  /**
   * Null rather than empty when the JSON omits the key; a present array yields one
   * EquipmentCapabilityProfile per element.
   */
  @SerializedName("capabilityProfiles")
  @Expose
  private List<EquipmentCapabilityProfile> capabilityProfiles = null;
  @SerializedName("businessClass")
  @Expose
  private String businessClass;

  /**
   * @return value of businessClass
   */
  public String getBusinessClass() {
    return businessClass;
  }

  /**
   * @param businessClass value of businessClass
   */
  public void setBusinessClass(String businessClass) {
    this.businessClass = businessClass;
  }

  /**
   * @return value of capabilityProfiles
   */
  public List<EquipmentCapabilityProfile> getCapabilityProfiles() {
    return capabilityProfiles;
  }

  /**
   * @param capabilityProfiles value of capabilityProfiles
   */
  public void setCapabilityProfiles(List<EquipmentCapabilityProfile> capabilityProfiles) {
    this.capabilityProfiles = capabilityProfiles;
  }

  /**
   * @return value of modelId
   */
  public String getModelId() {
    return modelId;
  }

  /**
   * @param modelId value of modelId
   */
  public void setModelId(String modelId) {
    this.modelId = modelId;
  }

  /**
   * Fields appear in getter order, with businessClass first, not in declaration order. The list
   * expands each profile through that profile's own toString.
   */
  @Override
  public String toString() {
    return "EquipmentModel{" +
        "businessClass='" + businessClass + '\'' +
        ", capabilityProfiles=" + capabilityProfiles +
        ", modelId='" + modelId + '\'' +
        '}';
  }
}
