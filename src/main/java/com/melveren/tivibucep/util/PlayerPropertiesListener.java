/*
 * Callbacks that each take an integer id and a string value.
 */
package com.melveren.tivibucep.util;

public interface PlayerPropertiesListener {
    void setVideo(int id_, String value);
    void setAudio(int id_, String value);
    void setSubtitle(int id_, String value);
}
