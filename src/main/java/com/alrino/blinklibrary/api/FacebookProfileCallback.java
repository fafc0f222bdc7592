/*
 * Forwards the Graph request's JSON profile object unchanged to the ApiClient's callback under
 * REQUEST_FB_DETAILS. The GraphResponse argument is not read.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.utilities.Constant;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/** Hands the Facebook profile on as onResponse(Constant.REQUEST_FB_DETAILS, profile). */
public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final ApiClient apiClient;

    public FacebookProfileCallback(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        apiClient.callback.onResponse(Constant.REQUEST_FB_DETAILS, object);
    }
}
