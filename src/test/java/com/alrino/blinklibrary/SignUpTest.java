/*
 * Tests the sign-up form that LoginActivity shows in R.id.frameLayout. A new account is registered
 * and then used to log in. A taken email shows the backend's 409 message, and local checks reject
 * an empty name and a short password. After a successful registration the frame holds
 * LoginFragment again, so the login fields are ready for the next step.
 */
package com.alrino.blinklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrino.blinklibrary.activities.LoginActivity;
import com.alrino.blinklibrary.api.LoginFragment;
import com.alrino.blinklibrary.api.SignUpFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends BackendTest {

    private LoginActivity activity;

    /**
     * The fragment switch is asserted before typing, so a failed switch shows up here and not as a
     * missing view later.
     */
    private void signUp(String name, String email, String password) {
        click(activity, R.id.btn_sign_up);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof SignUpFragment);
        type(activity, R.id.text_name, name);
        type(activity, R.id.text_sign_up_email, email);
        type(activity, R.id.text_sign_up_password, password);
        click(activity, R.id.btn_register);
    }

    @Test
    public void newUserRegistersAndThenLogsIn() throws Exception {
        activity = start(LoginActivity.class, new Intent());
        signUp("Omar", "omar@example.com", "password1");
        awaitToast(activity.getString(R.string.registration_successful));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof LoginFragment);
        type(activity, R.id.text_email, "omar@example.com");
        type(activity, R.id.text_password, "password1");
        click(activity, R.id.btn_login);
        // The activity finishing after login proves the password stored by /api/register is the
        // one accepted by /api/login.
        await(activity::isFinishing);
    }

    @Test
    public void takenEmailShowsTheBackendMessage() throws Exception {
        activity = start(LoginActivity.class, new Intent());
        // The account already exists on the backend, so the form's /api/register call gets status
        // 409 with this msg.
        register("Omar", "omar@example.com", "password1");
        signUp("Other", "omar@example.com", "password2");
        awaitToast("This email is already registered.");
    }

    @Test
    public void formChecksItsFields() throws Exception {
        activity = start(LoginActivity.class, new Intent());
        // The empty name must stop the form locally. The name is then filled and the password cut
        // to five characters, so only the length check can fail.
        signUp("", "omar@example.com", "password1");
        assertEquals(activity.getString(R.string.field_cannot_be_left_empty), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.text_name, "Omar");
        type(activity, R.id.text_sign_up_password, "short");
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.insufficient_password_length), ShadowToast.getTextOfLatestToast());
    }
}
