/*
 * Delivers the reset-password answer's body to the ApiClient's callback under
 * Constant.REQUEST_RESET_PASS.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.ResetPasswordResponse;
import com.alrino.blinklibrary.utilities.Constant;

public class ResetPasswordCallback extends ApiClient.BaseCallback<ResetPasswordResponse> {

    public ResetPasswordCallback(ApiClient apiClient) {
        super(apiClient, Constant.REQUEST_RESET_PASS, false);
    }
}
