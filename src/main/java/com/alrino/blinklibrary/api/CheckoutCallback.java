/*
 * Delivers the checkout answer's body, a CheckoutResponse, to the ApiClient's callback under
 * Constant.REQUEST_CHECKOUT.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.CheckoutResponse;
import com.alrino.blinklibrary.utilities.Constant;

public class CheckoutCallback extends ApiClient.BaseCallback<CheckoutResponse> {

    public CheckoutCallback(ApiClient apiClient) {
        super(apiClient, Constant.REQUEST_CHECKOUT, false);
    }
}
