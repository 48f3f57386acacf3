/*
 * Models an encryption description parsed by Gson: two string ids plus a list of NameValuePair
 * entries under "accessInformations". It carries no logic beyond accessors and a toString that
 * nests the list's own text.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EncryptionMethod {

  @SerializedName("caClientTypeId")
  @Expose
  private String caClientTypeId;
  @SerializedName("caClientId")
  @Expose
  private String caClientId;
  /**
   * Not initialised, so it stays null when the key is absent; an empty JSON array gives an empty
   * list instead.
   */
  @SerializedName("accessInformations")
  @Expose
  private List<NameValuePair> accessInformations;

  /**
   * @return value of caClientTypeId
   */
  public String getCaClientTypeId() {
    return caClientTypeId;
  }

  /**
   * @param caClientTypeId value of caClientTypeId
   */
  public void setCaClientTypeId(String caClientTypeId) {
    this.caClientTypeId = caClientTypeId;
  }

  /**
   * @return value of caClientId
   */
  public String getCaClientId() {
    return caClientId;
  }

  /**
   * @param caClientId value of caClientId
   */
  public void setCaClientId(String caClientId) {
    this.caClientId = caClientId;
  }

  /**
   * @return value of accessInformations
   */
  public List<NameValuePair> getAccessInformations() {
    return accessInformations;
  }

  /**
   * @param accessInformations value of accessInformations
   */
  public void setAccessInformations(List<NameValuePair> accessInformations) {
    this.accessInformations = accessInformations;
  }

  /**
   * The list is appended through its own toString, so each NameValuePair prints through that
   * class's toString. When unset, the output ends with ", accessInformations=null}".
   */
  @Override
  public String toString() {
    return "EncryptionMethod{" +
        "caClientTypeId='" + caClientTypeId + '\'' +
        ", caClientId='" + caClientId + '\'' +
        ", accessInformations=" + accessInformations +
        '}';
  }
}
