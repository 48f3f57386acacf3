/*
 * Hands over a response as a plain Object together with an int action code.
 */
package com.melveren.tivibucep.interfaces;

public interface ResponsesBody {
    void getResponseBody(Object data, int action);
}
