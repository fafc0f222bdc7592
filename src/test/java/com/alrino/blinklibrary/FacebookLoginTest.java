/*
 * Drives LoginActivity's Facebook path under Robolectric against the in-memory backend. It covers
 * three cases: the button, which here can only end in a cancel; a sign-in handed straight to
 * LoginFragment.onSuccess, whose token's user id becomes a social login; and a token with no user
 * id. Replies arrive on later looper turns and network threads, so each test waits with await or
 * awaitToast instead of asserting right after the call.
 */
package com.alrino.blinklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrino.blinklibrary.activities.LoginActivity;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.api.LoginFragment;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.facebook.AccessToken;
import com.facebook.login.LoginResult;

import org.junit.Test;

public class FacebookLoginTest extends BackendTest {

    /**
     * The fragment in R.id.frameLayout is cast to LoginFragment, so this holds only while the
     * login form, not the sign-up form, is in the frame.
     */
    private LoginFragment fragment(LoginActivity activity) {
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void facebookButtonReportsTheStandInsCancel() throws Exception {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        // LoginManager.logInWithReadPermissions, as built here, only calls the registered
        // callback's onCancel, so the retry toast is the only outcome the click can have.
        click(activity, R.id.btn_facebook);
        awaitToast(activity.getString(R.string.please_try_again));
    }

    @Test
    public void facebookSignInLogsIntoTheBackendWithTheSocialId() throws Exception {
        LoginActivity activity = start(LoginActivity.class, new Intent().putExtra("fromSplash", true));
        // The user id 1234567890 is sent as both email and password. BackendServer's /api/login
        // treats an unknown email whose password equals it as a social login and creates the
        // account, which is why this login succeeds without any register call.
        fragment(activity).onSuccess(new LoginResult(new AccessToken("1234567890")));
        // peek leaves the recorded start in place, so the get on the next line can still read it.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("1234567890", Global.SOCIAL_ID);
        // A non-empty token in the app's preferences shows that the session from the login reply
        // was stored.
        assertFalse(activity.getSharedPreferences(Utility.PREFERENCES, 0).getString("token", "").isEmpty());
    }

    @Test
    public void profileWithoutIdIsRefused() throws Exception {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        // Global.SOCIAL_ID is a static field, so it is emptied first to rule out a value left
        // behind by earlier code.
        Global.SOCIAL_ID = "";
        // GraphRequest puts the null id into its JSON. JSONObject.put with a null value leaves the
        // key out, so the me answer carries no id at all and the fragment must report the
        // connection failure.
        fragment(activity).onSuccess(new LoginResult(new AccessToken(null)));
        awaitToast(activity.getString(R.string.unable_to_connect_with_facebook));
    }
}
