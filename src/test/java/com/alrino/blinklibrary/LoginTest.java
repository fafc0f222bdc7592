/*
 * Covers email and password sign-in on LoginActivity against the in-memory backend. The cases are
 * a correct login that stores the session and starts MainActivity, the skip link that hands
 * control back to the cart, the backend's rejection message, and client-side checks that stop any
 * request. The last test covers the messages shown when the request signature is refused or the
 * server is gone. The login helper registers the account before submitting, so each test runs
 * against a known user.
 */
package com.alrino.blinklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrino.blinklibrary.activities.LoginActivity;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends BackendTest {

    /**
     * Returns as soon as the button is clicked. The backend's reply comes later, so callers must
     * wait with await or awaitToast before checking any result of the login.
     */
    private LoginActivity login(Intent intent, String email, String password) throws Exception {
        LoginActivity activity = start(LoginActivity.class, intent);
        register("Ali", "ali@example.com", "secret123");
        type(activity, R.id.text_email, email);
        type(activity, R.id.text_password, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void rightPasswordSavesTheSessionAndStartsMainActivity() throws Exception {
        LoginActivity activity = login(new Intent().putExtra("fromSplash", true), "ali@example.com", "secret123");
        ShadowActivity shadow = shadowOf(activity);
        // The round trip ends off the main thread, so this polls until a start is recorded.
        // getNextStartedActivityForResult then reads it and removes it from the shadow's queue.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        // An empty default makes a missing token fail the assertion, since getString returns ""
        // when the key was never written.
        assertFalse(activity.getSharedPreferences(Utility.PREFERENCES, 0).getString("token", "").isEmpty());
        // Global.EMAIL is set from the login reply; the backend answers with the stored name and
        // email in its data map.
        assertEquals("ali@example.com", Global.EMAIL);
    }

    @Test
    public void skipReturnsToTheCart() throws Exception {
        // The CART_INTENT extra marks the screen as opened from the cart. Skipping must hand that
        // same extra back in the result.
        LoginActivity activity = start(LoginActivity.class, new Intent().putExtra("CART_INTENT", "CART_INTENT"));
        click(activity, R.id.text_skip);
        // Skip finishes without any network step, so the result is checked at once with no
        // waiting.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("CART_INTENT", shadowOf(activity).getResultIntent().getStringExtra("CART_INTENT"));
    }

    @Test
    public void wrongPasswordShowsTheBackendMessage() throws Exception {
        // The wrong password reaches /api/login. It answers status 500 with the msg "Incorrect
        // email or password.", which the app shows unchanged.
        login(new Intent(), "ali@example.com", "wrong-password");
        awaitToast("Incorrect email or password.");
    }

    @Test
    public void emptyFieldOrMalformedEmailSendsNothing() throws Exception {
        // The empty email must be caught before any request, so the latest toast is read
        // immediately rather than awaited.
        LoginActivity activity = login(new Intent(), "", "secret123");
        assertEquals(activity.getString(R.string.field_cannot_be_left_empty), ShadowToast.getTextOfLatestToast());
        // ali.example.com has no @, so it must fail the email format check on the same screen.
        type(activity, R.id.text_email, "ali.example.com");
        click(activity, R.id.btn_login);
        assertEquals(activity.getString(R.string.please_enter_correct_email), ShadowToast.getTextOfLatestToast());
        // KProgressHUD here is a plain Dialog. A null latest dialog therefore means no progress
        // indicator was shown, which the test takes as the sign that no request began.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedSignatureAndStoppedBackendShowTheirMessages() throws Exception {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        type(activity, R.id.text_email, "ali@example.com");
        type(activity, R.id.text_password, "secret123");
        // The test relies on Constant.PASSWORD being the HMAC key the app signs with. With a
        // different key, the Authentication header no longer matches what BackendServer computes,
        // and the server answers 401.
        String password = Constant.PASSWORD;
        Constant.PASSWORD = "not-the-backend-key";
        click(activity, R.id.btn_login);
        awaitToast(Constant.UNAUTHORIZED_ERROR);
        // Restored before the next step because the field is static and the following login
        // attempt must sign correctly.
        Constant.PASSWORD = password;

        // The server stays stopped for the rest of the test, so this check has to come last. The
        // next login cannot connect, and the app shows NETWORK_ERROR.
        server.stop();
        click(activity, R.id.btn_login);
        awaitToast(Constant.NETWORK_ERROR);
    }
}
