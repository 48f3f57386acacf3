// Stand-in for the VisualOn OSMP player SDK (not served by any registry): the DRM verification data.
package com.visualon.OSMPPlayer;

public class VOOSMPVerificationInfo {
    private int dataFlag;
    private String verificationString;

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public void setVerificationString(String verificationString) {
        this.verificationString = verificationString;
    }
}
