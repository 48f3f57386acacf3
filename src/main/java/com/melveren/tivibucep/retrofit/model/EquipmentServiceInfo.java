/*
 * Nests an EquipmentPvrInfo under the "pvrInfo" key and adds no fields of its own.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EquipmentServiceInfo {

  @SerializedName("pvrInfo")
  @Expose
  private EquipmentPvrInfo pvrInfo;

  /**
   * @return value of pvrInfo
   */
  public EquipmentPvrInfo getPvrInfo() {
    return pvrInfo;
  }

  /**
   * @param pvrInfo value of pvrInfo
   */
  public void setPvrInfo(EquipmentPvrInfo pvrInfo) {
    this.pvrInfo = pvrInfo;
  }

  /**
   * Delegates to the nested object's toString, e.g.
   * EquipmentServiceInfo{pvrInfo=EquipmentPvrInfo{recordability=true}}.
   */
  @Override
  public String toString() {
    return "EquipmentServiceInfo{" +
        "pvrInfo=" + pvrInfo +
        '}';
  }
}
