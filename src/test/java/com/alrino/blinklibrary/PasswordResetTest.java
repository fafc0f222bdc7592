/*
 * Exercises the forgot-password flow of LoginFragment end to end. The forgot dialog submits an
 * email; the backend stores a six-digit code in resetCodes instead of mailing it; the reset dialog
 * then submits the code and a new password. The main test reads the code straight from
 * server.resetCodes and tries a wrong code first. It then proves the change by failing with the
 * old password and finishing the activity with the new one. Dialog views are filled through the
 * fragment's forgotDialog and resetDialog fields.
 */
package com.alrino.blinklibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alrino.blinklibrary.activities.LoginActivity;
import com.alrino.blinklibrary.api.LoginFragment;

import org.junit.Test;

public class PasswordResetTest extends BackendTest {

    private LoginActivity activity;
    private LoginFragment fragment;

    /**
     * Sets both the activity and fragment fields that the tests and reset read afterwards.
     * forgotDialog is used only after the click on text_forgot that shows it.
     */
    private void forgot(String email) throws Exception {
        activity = start(LoginActivity.class, new Intent());
        fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        register("Sara", "sara@example.com", "old-password");
        click(activity, R.id.text_forgot);
        fill(fragment.forgotDialog, R.id.text_email_add, email);
        fragment.forgotDialog.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * setText still notifies any TextWatcher on the field, so input handlers run as they would for
     * typed text.
     */
    private static void fill(AlertDialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Both password fields get the same value, so only the code decides whether the reset is
     * accepted.
     */
    private void reset(String code) {
        fill(fragment.resetDialog, R.id.text_code, code);
        fill(fragment.resetDialog, R.id.text_password_new, "new-password");
        fill(fragment.resetDialog, R.id.text_confirm_new, "new-password");
        fragment.resetDialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void codeFromForgotPasswordResetsThePassword() throws Exception {
        forgot("sara@example.com");
        // The forgot dialog must already be closed right after submit; the reset dialog opens only
        // once the backend has answered, hence the wait.
        assertFalse(fragment.forgotDialog.isShowing());
        await(() -> fragment.resetDialog != null && fragment.resetDialog.isShowing());

        // A wrong code leaves resetCodes untouched on the backend, so the real code still works on
        // the next try.
        reset("not-the-code");
        awaitToast(activity.getString(R.string.incorrect_code));
        // The backend removes the code on success, so each code resets the password only once.
        reset(server.resetCodes.get("sara@example.com"));
        awaitToast(activity.getString(R.string.your_password_has_been_reset));
        assertFalse(fragment.resetDialog.isShowing());

        type(activity, R.id.text_email, "sara@example.com");
        type(activity, R.id.text_password, "old-password");
        click(activity, R.id.btn_login);
        // The old password must now be refused with the backend's own message.
        awaitToast("Incorrect email or password.");
        type(activity, R.id.text_password, "new-password");
        click(activity, R.id.btn_login);
        // Finishing the activity is the sign of a successful login; it happens after the
        // asynchronous reply, so it is awaited.
        await(activity::isFinishing);
    }

    @Test
    public void unknownEmailIsInvalid() throws Exception {
        forgot("nobody@example.com");
        awaitToast(activity.getString(R.string.invalid_email));
    }

    @Test
    public void malformedEmailIsRefusedAndCancelClosesTheDialog() throws Exception {
        // Lacking an @, the email is refused locally, and the forgot dialog stays open for another
        // try until cancel closes it.
        forgot("sara.example.com");
        awaitToast(activity.getString(R.string.please_enter_correct_email));
        assertTrue(fragment.forgotDialog.isShowing());
        fragment.forgotDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(fragment.forgotDialog.isShowing());
    }
}
