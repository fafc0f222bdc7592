/*
 * Validates the registration form, sends a register call to the backend and reacts to the answer.
 * onClick checks, in order, emptiness, the email pattern and the password length. It then creates
 * a fresh ApiClient with this fragment as its callback, sends a signed register call carrying the
 * Base64-encoded password, and shows a progress HUD that cannot be cancelled. onResponse closes
 * the HUD and either pops back to the previous screen or shows a message.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;
import com.kaopiz.kprogresshud.KProgressHUD;

/** Registration form (name, email, password); on success goes back to the login screen. */
public class SignUpFragment extends Fragment implements View.OnClickListener, ApiClient.ApiCallback {

    public final String argumentKey = Constant.SignUpFragment;
    public EditText nameInput, emailInput, passwordInput;
    public KProgressHUD progressHud;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        nameInput = view.findViewById(R.id.text_name);
        emailInput = view.findViewById(R.id.text_sign_up_email);
        passwordInput = view.findViewById(R.id.text_sign_up_password);
        view.findViewById(R.id.btn_register).setOnClickListener(this);

        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false);

        return view;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        String enteredEmail = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Any one empty field stops the submit with a single shared message.
        if (name.isEmpty() || enteredEmail.isEmpty() || password.isEmpty()) {
            Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
            Toast.makeText(getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
        } else if (password.length() < 8) {
            Toast.makeText(getActivity(), R.string.insufficient_password_length, Toast.LENGTH_SHORT).show();
        } else {
            // A new ApiClient is made per submit, so each answer goes to this fragment's
            // onResponse.
            ApiClient apiClient = new ApiClient();
            apiClient.callback = this;
            // Encoded once and used in both builds of the call, so the signed body matches the
            // body sent.
            String encodedPassword = Utility.getEncodedValue(password);
            ApiService service = RetrofitClient.getService();
            service.register(Utility.getAuthentication(service.register("", name, enteredEmail, encodedPassword).request()),
                    name, enteredEmail, encodedPassword).enqueue(new RegisterCallback(apiClient));
            Utility.hideSoftKeyboard(getActivity());
            progressHud.show();
        }
    }

    @Override
    public void onResponse(int reqcode, Object response) {
        // Closed before the detach check, so the HUD never stays on screen whatever the answer.
        progressHud.dismiss();
        // The answer may arrive after the fragment has left its activity, and toasts and
        // back-stack changes need one.
        if (getActivity() == null) {
            return;
        }
        if (reqcode == Constant.REQUEST_REGISTRATION) {
            LoginResponse.Response answer = ((LoginResponse) response).getResponse();
            // The status is a string in the envelope. Only "200" counts as success; anything else
            // shows the backend's msg.
            if (answer.getStatus().equalsIgnoreCase("200")) {
                Toast.makeText(getActivity(), R.string.registration_successful, Toast.LENGTH_SHORT).show();
                // Pops this form off the back stack, returning to the screen below it.
                getParentFragmentManager().popBackStack();
            } else {
                Toast.makeText(getActivity(), answer.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other request code is REQUEST_FAILED, whose value is the String message chosen
            // by ApiClient.
            Toast.makeText(getActivity(), (String) response, Toast.LENGTH_SHORT).show();
        }
    }
}
