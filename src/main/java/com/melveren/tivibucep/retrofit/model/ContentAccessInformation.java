package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs a content asset with its encryption details. Every field stays null when its key is
 * missing from the JSON.
 */
public class ContentAccessInformation {

  @SerializedName("contentType")
  @Expose
  private String contentType;
  @SerializedName("contentAssetId")
  @Expose
  private String contentAssetId;
  /**
   * This is parsed as a nested EncryptionMethod and is null when there is no "encryption" key.
   */
  @SerializedName("encryption")
  @Expose
  private EncryptionMethod encryption;

  /**
   * @return value of contentType
   */
  public String getContentType() {
    return contentType;
  }

  /**
   * @param contentType value of contentType
   */
  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  /**
   * @return value of contentAssetId
   */
  public String getContentAssetId() {
    return contentAssetId;
  }

  /**
   * @param contentAssetId value of contentAssetId
   */
  public void setContentAssetId(String contentAssetId) {
    this.contentAssetId = contentAssetId;
  }

  /**
   * @return value of encryption
   */
  public EncryptionMethod getEncryption() {
    return encryption;
  }

  /**
   * @param encryption value of encryption
   */
  public void setEncryption(EncryptionMethod encryption) {
    this.encryption = encryption;
  }

  @Override
  public String toString() {
    // The output includes the nested encryption, printed through EncryptionMethod.toString.
    return "ContentAccessInformation{" +
        "contentType='" + contentType + '\'' +
        ", contentAssetId='" + contentAssetId + '\'' +
        ", encryption=" + encryption +
        '}';
  }
}
