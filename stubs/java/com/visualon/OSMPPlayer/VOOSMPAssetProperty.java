// Stand-in for the VisualOn OSMP player SDK (not served by any registry): the key/value description of one audio, video or subtitle track.
package com.visualon.OSMPPlayer;

import java.util.ArrayList;
import java.util.List;

public class VOOSMPAssetProperty {
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public VOOSMPAssetProperty put(String key, Object value) {
        if (value != null) {
            keys.add(key);
            values.add(value);
        }
        return this;
    }

    public int getPropertyCount() {
        return keys.size();
    }

    public String getKey(int index) {
        return keys.get(index);
    }

    public Object getValue(int index) {
        return values.get(index);
    }
}
