/*
 * Hands on the whole Response, headers included, under Constant.REQUEST_LOGIN.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.utilities.Constant;

public class LoginCallback extends ApiClient.BaseCallback<LoginResponse> {

    public LoginCallback(ApiClient apiClient) {
        super(apiClient, Constant.REQUEST_LOGIN, true);
    }
}
