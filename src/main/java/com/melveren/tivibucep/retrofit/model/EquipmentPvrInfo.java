/*
 * Wraps a single Boolean read from the "recordability" key.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EquipmentPvrInfo {

  /**
   * This is boxed, so it has three states: true, false, or null when the key is absent.
   * Auto-unboxing a null throws NullPointerException.
   */
  @SerializedName("recordability")
  @Expose
  private Boolean recordability;

  /**
   * @return value of recordability
   */
  public Boolean getRecordability() {
    return recordability;
  }

  /**
   * @param recordability value of recordability
   */
  public void setRecordability(Boolean recordability) {
    this.recordability = recordability;
  }

  @Override
  public String toString() {
    return "EquipmentPvrInfo{" +
        "recordability=" + recordability +
        '}';
  }
}
