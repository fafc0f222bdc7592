/* Stand-in for the Facebook SDK (a sign-in service that is not rebuilt here): a sign-in's token. */
package com.facebook;

public class AccessToken {

    private final String userId;

    /**
     * The SDK's AccessToken has no one-argument constructor; it takes the token string,
     * application id and user id among others.
     */
    public AccessToken(String userId) {
        this.userId = userId;
    }

    /** Nobody is signed in to Facebook here. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getUserId() {
        return userId;
    }
}
