/*
 * Callback pair for a request: a response string on success, or an error.
 */
package com.taltator.addapptr.http;

public interface RequestCallback {
    void onGetRequestResponse(String response);
    void onGetRequestError();
}
