// Stand-in for the VisualOn OSMP player SDK (not served by any registry): the parameters of open.
package com.visualon.OSMPPlayer;

public class VOOSMPOpenParam {
    private int decoderType;

    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }
}
