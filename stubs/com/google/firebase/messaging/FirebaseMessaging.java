/*
 * Stand-in for Firebase Cloud Messaging (a push service that is not rebuilt here): the device token
 * is made once per install and kept in the app's preferences; no message is ever pushed.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.alrino.blinklibrary.utilities.Global;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences preferences = Global.CONTEXT.getSharedPreferences("firebase_messaging", 0);
        if (!preferences.contains("token")) {
            preferences.edit().putString("token", UUID.randomUUID().toString()).apply();
        }
        // Already completed here, while the SDK's token task finishes only after contacting the
        // messaging service.
        return Tasks.forResult(preferences.getString("token", ""));
    }
}
