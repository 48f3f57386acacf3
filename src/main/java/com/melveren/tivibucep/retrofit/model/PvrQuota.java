/*
 * Holds recording-quota figures that Gson parses from JSON: total, used, captured and scheduled
 * amounts plus a threshold. Fields are typed Number, so callers convert with intValue, longValue
 * or doubleValue and must handle null when a key is missing. The class does no arithmetic or
 * comparison between the figures.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PvrQuota {
    /**
     * Declared as the abstract Number, so the concrete subclass is whatever Gson creates, and code
     * must not cast it to Integer or Long directly.
     */
    @SerializedName("total")
    @Expose
    private Number total;
    @SerializedName("used")
    @Expose
    private Number used;
    @SerializedName("totalCaptured")
    @Expose
    private Number totalCaptured;
    @SerializedName("totalScheduled")
    @Expose
    private Number totalScheduled;
    @SerializedName("threshold")
    @Expose
    private Number threshold;

    public Number getTotal() {
        return total;
    }

    public void setTotal(Number total) {
        this.total = total;
    }

    public Number getUsed() {
        return used;
    }

    public void setUsed(Number used) {
        this.used = used;
    }

    public Number getTotalCaptured() {
        return totalCaptured;
    }

    public void setTotalCaptured(Number totalCaptured) {
        this.totalCaptured = totalCaptured;
    }

    public Number getTotalScheduled() {
        return totalScheduled;
    }

    public void setTotalScheduled(Number totalScheduled) {
        this.totalScheduled = totalScheduled;
    }

    public Number getThreshold() {
        return threshold;
    }

    public void setThreshold(Number threshold) {
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        return "PvrQuota{" +
                "total=" + total +
                ", used=" + used +
                ", totalCaptured=" + totalCaptured +
                ", totalScheduled=" + totalScheduled +
                ", threshold=" + threshold +
                '}';
    }
}
