/*
 * Delivers the registration answer's body to the ApiClient's callback under
 * Constant.REQUEST_REGISTRATION.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.utilities.Constant;

public class RegisterCallback extends ApiClient.BaseCallback<LoginResponse> {

    public RegisterCallback(ApiClient apiClient) {
        super(apiClient, Constant.REQUEST_REGISTRATION, false);
    }
}
