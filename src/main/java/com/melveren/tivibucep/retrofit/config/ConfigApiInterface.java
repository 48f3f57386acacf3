/*
 * Contract for fetching configuration asynchronously, with the result reported through a
 * GetConfigListener.
 */
package com.melveren.tivibucep.retrofit.config;

public interface ConfigApiInterface {
    void getConfig(GetConfigListener getConfigListener);
}
