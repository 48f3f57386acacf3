// Stand-in for the Obsalio push and analytics SDK (not served by any registry): one remote config value.
package com.obsalio;

public class RemoteConfigEntry {

    private final String value;

    public RemoteConfigEntry(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
