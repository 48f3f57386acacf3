/*
 * Holds an identifier string and a string naming its type, mapped by Gson from
 * "equipmentOwnIdentifier" and "identifierType". The setters assign values as given, with no check
 * on their content.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EquipmentOwnIdentifierId {

  @SerializedName("equipmentOwnIdentifier")
  @Expose
  private String equipmentOwnIdentifier;
  /**
   * A plain String, so any value from the JSON is accepted as is; no set of allowed types is
   * enforced here.
   */
  @SerializedName("identifierType")
  @Expose
  private String identifierType;

  /**
   * @return value of equipmentOwnIdentifier
   */
  public String getEquipmentOwnIdentifier() {
    return equipmentOwnIdentifier;
  }

  /**
   * @param equipmentOwnIdentifier value of equipmentOwnIdentifier
   */
  public void setEquipmentOwnIdentifier(String equipmentOwnIdentifier) {
    this.equipmentOwnIdentifier = equipmentOwnIdentifier;
  }

  /**
   * @return value of identifierType
   */
  public String getIdentifierType() {
    return identifierType;
  }

  /**
   * @param identifierType value of identifierType
   */
  public void setIdentifierType(String identifierType) {
    this.identifierType = identifierType;
  }

  /**
   * Both fields are quoted, so unset values print as
   * EquipmentOwnIdentifierId{equipmentOwnIdentifier='null', identifierType='null'}.
   */
  @Override
  public String toString() {
    return "EquipmentOwnIdentifierId{" +
        "equipmentOwnIdentifier='" + equipmentOwnIdentifier + '\'' +
        ", identifierType='" + identifierType + '\'' +
        '}';
  }
}
