/*
 * Stand-in for the Facebook SDK (a sign-in service that is not rebuilt here): there is nothing to
 * set up without Facebook.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    /**
     * Does nothing here, whereas the SDK's version initializes the SDK before its other calls are
     * used.
     */
    public static void sdkInitialize(Context context) {
    }
}
