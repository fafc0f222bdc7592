/*
 * Checks the typed email, first for emptiness and then against the pattern, and shows a toast on
 * the first problem. A valid address is stored on the fragment, then signed and sent. After that
 * the keyboard is hidden, the dialog closed and the fragment's progress HUD shown. The answer goes
 * to the fragment's apiClient via ForgotPasswordCallback.
 */
package com.alrino.blinklibrary.api;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Utility;

/** The forgot-password dialog's submit: asks the backend to send a reset code to the email. */
public class ForgotPasswordClickListener implements View.OnClickListener {

    public final LoginFragment fragment;
    public final EditText emailInput;

    public ForgotPasswordClickListener(LoginFragment fragment, EditText emailInput) {
        this.fragment = fragment;
        this.emailInput = emailInput;
    }

    @Override
    public void onClick(View v) {
        String enteredEmail = emailInput.getText().toString();
        // Emptiness is tested before the pattern, so a blank field gets its own message.
        if (enteredEmail.isEmpty()) {
            Toast.makeText(fragment.getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
            Toast.makeText(fragment.getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
        } else {
            fragment.email = enteredEmail;
            ApiService service = RetrofitClient.getService();
            // The request is enqueued before the UI changes; its answer arrives later, on the main
            // thread.
            service.forgotPassword(Utility.getAuthentication(service.forgotPassword("", enteredEmail).request()), enteredEmail)
                    .enqueue(new ForgotPasswordCallback(fragment.apiClient));
            Utility.hideSoftKeyboard(fragment.getActivity());
            fragment.forgotDialog.dismiss();
            fragment.progressHud.show();
        }
    }
}
