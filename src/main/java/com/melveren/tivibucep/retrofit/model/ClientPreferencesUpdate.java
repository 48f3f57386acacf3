/*
 * Carries one client preference change: the preference id, its new value and a syncAge value, all
 * held as strings. Gson writes the fields under their @SerializedName keys, and the accessors and
 * toString add no logic.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientPreferencesUpdate
{
    @Expose
    @SerializedName("preferenceId")
    private String preferenceId;
    /**
     * A String field: Gson reads a JSON number into it as text, but always writes it back as a
     * JSON string.
     */
    @Expose
    @SerializedName("syncAge")
    private String syncAge;
    @Expose
    @SerializedName("value")
    private String value;

    public String getPreferenceId()
    {
        return preferenceId;
    }

    public void setPreferenceId(String preferenceId)
    {
        this.preferenceId = preferenceId;
    }

    public String getSyncAge()
    {
        return syncAge;
    }

    public void setSyncAge(String syncAge)
    {
        this.syncAge = syncAge;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "ClientPreferencesUpdate{" +
                "preferenceId='" + preferenceId + '\'' +
                ", syncAge='" + syncAge + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
