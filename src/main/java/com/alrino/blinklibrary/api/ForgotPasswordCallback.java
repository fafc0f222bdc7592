/*
 * Delivers the forgot-password answer's body to the ApiClient's callback under
 * Constant.REQUEST_FORGOT_PASS.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.ForgotPasswordResponse;
import com.alrino.blinklibrary.utilities.Constant;

public class ForgotPasswordCallback extends ApiClient.BaseCallback<ForgotPasswordResponse> {

    public ForgotPasswordCallback(ApiClient apiClient) {
        super(apiClient, Constant.REQUEST_FORGOT_PASS, false);
    }
}
