/*
 * Turns Retrofit outcomes into one callback shape. Each BaseCallback subclass fixes a request
 * code, and every answer reaches the ApiClient's callback as onResponse(reqcode, value). A success
 * passes on the body or the whole Response. HTTP errors, empty bodies and network exceptions
 * become REQUEST_FAILED, with a message chosen by the two errorMessage overloads. The callback
 * field must be set before a BaseCallback is enqueued, because answers read it when they arrive.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.utilities.Constant;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the backend's answers on to its callback, and every failure as
 * onResponse(Constant.REQUEST_FAILED, message).
 */
public class ApiClient {

    public ApiCallback callback;

    public interface ApiCallback {
        void onResponse(int reqcode, Object response);
    }

    /**
     * Maps an HTTP status to a message: 401 and 403 share one message, and 503 and 504 share
     * another. Any other code is split at 500, so 500 gives SERVICE__ERROR while 400 or 422 give
     * SERVICE_ERROR.
     */
    public static String errorMessage(int httpCode) {
        switch (httpCode) {
            case 401:
            case 403:
                return Constant.UNAUTHORIZED_ERROR;
            case 404:
                return Constant.HOST_ERROR;
            case 502:
                return Constant.BAD_GATEWAY;
            case 503:
            case 504:
                return Constant.SERVER_ERROR;
            default:
                return httpCode >= 500 ? Constant.SERVICE__ERROR : Constant.SERVICE_ERROR;
        }
    }

    public static String errorMessage(Throwable t) {
        // The order matters. MalformedJsonException, SocketTimeoutException, ConnectException and
        // UnknownHostException are all IOExceptions, so they must be tested before the general
        // IOException branch, which would otherwise report them all as HOST_ERROR.
        if (t instanceof JsonParseException || t instanceof MalformedJsonException) {
            return Constant.CONVERSION_ERROR;
        } else if (t instanceof SocketTimeoutException) {
            return Constant.SLOW_NETWORK_ERROR;
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            return Constant.NETWORK_ERROR;
        } else if (t instanceof IOException) {
            return Constant.HOST_ERROR;
        }
        // Any other throwable, including runtime exceptions that are not a JsonParseException,
        // ends here.
        return Constant.UNKNOWN_ERROR;
    }

    /**
     * A retrofit callback that hands a successful answer on under reqcode: the whole Response when
     * wholeResponse (its headers are needed), else its body.
     */
    public static class BaseCallback<T> implements Callback<T> {

        public final ApiClient apiClient;
        public final int reqcode;
        public final boolean wholeResponse;

        public BaseCallback(ApiClient apiClient, int reqcode, boolean wholeResponse) {
            this.apiClient = apiClient;
            this.reqcode = reqcode;
            this.wholeResponse = wholeResponse;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Non-2xx status: for example, a 404 is reported as REQUEST_FAILED with HOST_ERROR.
            if (!response.isSuccessful()) {
                apiClient.callback.onResponse(Constant.REQUEST_FAILED, errorMessage(response.code()));
            } else if (response.body() == null) {
                apiClient.callback.onResponse(Constant.REQUEST_FAILED, Constant.CONVERSION_ERROR);
            } else {
                apiClient.callback.onResponse(reqcode, wholeResponse ? response : response.body());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            apiClient.callback.onResponse(Constant.REQUEST_FAILED, errorMessage(t));
        }
    }
}
