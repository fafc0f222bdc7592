/*
 * Drives a sign-in screen offering email and password login, Facebook login, sign-up, skipping,
 * and a forgot/reset password flow. Every server result, including the Facebook profile, comes
 * back through onResponse and is routed by request code. The fragment is the callback of one
 * shared ApiClient, and a single progress display is shown before a call and dismissed there.
 * Email and Facebook login both first fetch a Firebase messaging token and then send a login call
 * whose authentication header comes from a first, unsent copy of the same call. A successful login
 * or a skip ends in navigateAfterLogin, which either opens the main screen or finishes the hosting
 * activity.
 */
package com.alrino.blinklibrary.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.models.login.ForgotPasswordResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.login.ResetPasswordResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginFragment extends Fragment implements View.OnClickListener, FacebookCallback<LoginResult>, ApiClient.ApiCallback {

    /**
     * Static, so it is shared across instances and replaced by a new manager every time
     * onCreateView runs.
     */
    public static CallbackManager callbackManager;
    /**
     * Created in onCreateView with this fragment as its callback and passed to every callback
     * object, so all results reach onResponse.
     */
    public ApiClient apiClient;
    public EditText emailInput;
    public AppCompatEditText passwordInput;
    public KProgressHUD progressHud;
    public AlertDialog forgotDialog, resetDialog;
    /**
     * Sent as the account email in the reset-password request; it starts as an empty string.
     */
    public String email = "";

    /**
     * Facebook login succeeded: a Graph "me" request fetches the profile asynchronously, and
     * FacebookProfileCallback delivers it to onResponse under REQUEST_FB_DETAILS.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        final GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(), new FacebookProfileCallback(apiClient));
        Bundle parameters = new Bundle();
        // picture.type(large) yields the nested picture.data.url that saveFacebookProfile reads.
        parameters.putString("fields", "id,name,email,gender,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Cancel and error get the same retry message, shown only while the fragment is attached.
     */
    @Override
    public void onCancel() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(FacebookException error) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(int reqcode, Object response) {

        // Async results can arrive after detachment; without an activity neither toasts nor the
        // dialogs can be used.
        if (getActivity() == null) {
            return;
        }

        switch (reqcode) {
            case Constant.REQUEST_LOGIN:
                try {
                    Response<LoginResponse> logInResponse = (Response<LoginResponse>) response;
                    // The status is a string inside the body: "500" shows the server message,
                    // "200" signs in, and any other status shows nothing beyond the final dismiss.
                    if (logInResponse.body().getResponse().getStatus().equalsIgnoreCase("500")) {
                        Toast.makeText(getActivity(), logInResponse.body().getResponse().getMsg(), Toast.LENGTH_SHORT).show();
                    } else if (logInResponse.body().getResponse().getStatus().equalsIgnoreCase("200")) {
                        // The session token comes from the "Session" response header, not the
                        // body, and is stored on the data before Utility.initSignInParam receives
                        // it.
                        logInResponse.body().getResponse().getData().setToken(logInResponse.headers().get("Session"));
                        Utility.initSignInParam(getActivity(),
                                logInResponse.body().getResponse().getData());

                        navigateAfterLogin();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_FAILED:
                try {
                    String errorString = (String) response;
                    Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_FB_DETAILS:
                try {
                    JSONObject fbResponse = (JSONObject) response;
                    // An empty id means the profile could not be used, so the login call is never
                    // made.
                    String socialId = saveFacebookProfile(fbResponse);
                    if (TextUtils.isEmpty(socialId)) {
                        Toast.makeText(getActivity(), getString(R.string.unable_to_connect_with_facebook), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Completes after onResponse has returned, so the dismiss at its end has
                    // already run by the time this listener fires.
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    if (!task.isSuccessful()) {
                                        Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                                        progressHud.dismiss();
                                        return;
                                    }

                                    // Get new FCM registration token
                                    String token = task.getResult();

                                    // The social id is sent as both user name and password
                                    ApiService service = RetrofitClient.getService();
                                    // The inner call with an empty auth header only supplies a
                                    // request to sign; the outer call with the computed header is
                                    // the one queued.
                                    service.login(Utility.getAuthentication(service.login("", socialId, socialId, token).request()),
                                            socialId, socialId, token).enqueue(new LoginCallback(apiClient));
                                }
                            });
                } catch (Exception e) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_FORGOT_PASS:
                try {
                    ForgotPasswordResponse forgotResponse = (ForgotPasswordResponse) response;

                    // Only status "200" moves on to the reset dialog; the forgot dialog itself is
                    // not closed here.
                    if (forgotResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        showResetPasswordDialog();

                    } else {
                        // The early return skips the final dismiss, so it is done here as well.
                        Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
                        progressHud.dismiss();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_RESET_PASS:
                try {
                    ResetPasswordResponse resetPasswordResponse = (ResetPasswordResponse) response;

                    if (resetPasswordResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        // The dialog closes only on success; on a wrong code it stays open so the
                        // user can retry.
                        resetDialog.dismiss();
                        Toast.makeText(getActivity(), R.string.your_password_has_been_reset, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.incorrect_code, Toast.LENGTH_SHORT).show();
                        progressHud.dismiss();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
        }

        progressHud.dismiss();
    }

    /**
     * Copies the Facebook profile into Global fields, each read on its own, so one missing key
     * does not stop the others. A missing key leaves that Global field at its previous value, so
     * when "id" is absent the returned social id is whatever was stored before, possibly empty.
     */
    public final String saveFacebookProfile(JSONObject object) {

        try {
            Global.SOCIAL_ID = object.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Follows picture → data → url as requested through the "fields" parameter in
            // onSuccess.
            Global.PROFILE_PIC_URL = object.getJSONObject("picture").getJSONObject("data").getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Global.EMAIL = object.getString("email");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Global.USERNAME = object.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Global.SOCIAL_ID;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        apiClient = new ApiClient();
        apiClient.callback = this;

        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The SDK is initialized before the callback manager and login manager are used below.
        FacebookSdk.sdkInitialize(getContext());
        callbackManager = CallbackManager.Factory.create();
        // Facebook login results reach onSuccess, onCancel or onError only through this
        // registration; onDestroyView removes it.
        LoginManager.getInstance().registerCallback(callbackManager, this);

        Button loginButton = view.findViewById(R.id.btn_login);
        Button signUpButton = view.findViewById(R.id.btn_sign_up);
        Button facebookButton = view.findViewById(R.id.btn_facebook);
        TextView skipButton = view.findViewById(R.id.text_skip);
        TextView forgotPasswordButton = view.findViewById(R.id.text_forgot);

        emailInput = view.findViewById(R.id.text_email);
        passwordInput = view.findViewById(R.id.text_password);

        forgotPasswordButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skipping goes straight to navigation without any sign-in.
        if (id == R.id.text_skip) {
            navigateAfterLogin();
        } else if (id == R.id.btn_sign_up) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.addToBackStack("MainFragment");
            SignUpFragment signUpFragment = new SignUpFragment();
            // Holds one boolean under SignUpFragment's argumentKey, set to false for this entry
            // point.
            Bundle arguments = new Bundle(2);
            arguments.putBoolean(signUpFragment.argumentKey, false);
            signUpFragment.setArguments(arguments);
            // Added over this screen on the back stack, so Back returns to login.
            transaction.add(R.id.frameLayout, signUpFragment);
            transaction.commit();
        } else if (id == R.id.btn_login) {
            // Empty fields are checked first, then the email format, so "a@b" without a valid
            // domain gets the format message.
            if (emailInput.getText().toString().equalsIgnoreCase("") || passwordInput.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                Toast.makeText(getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
            } else {

                String enteredEmail = emailInput.getText().toString();
                // The password is encoded before it leaves the fragment; the plain text is not
                // sent.
                String encodedPassword = Utility.getEncodedValue(passwordInput.getText().toString());

                // The login call waits for the messaging token; if the fetch fails a toast is
                // shown and the progress display is dismissed.
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                if (!task.isSuccessful()) {
                                    Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                                    progressHud.dismiss();
                                    return;
                                }

                                // Get new FCM registration token
                                String token = task.getResult();

                                ApiService service = RetrofitClient.getService();
                                service.login(Utility.getAuthentication(service.login("", enteredEmail, encodedPassword, token).request()),
                                        enteredEmail, encodedPassword, token).enqueue(new LoginCallback(apiClient));
                            }
                        });

                // Runs right after the token fetch starts, before its listener fires.
                progressHud.show();
            }
        } else if (id == R.id.text_forgot) {
            // Inflated with no parent because the AlertDialog provides the container; the lint
            // warning is suppressed for that.
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_forgot_password, null);
            TextView submitButton = dialogView.findViewById(R.id.btn_submit);
            TextView cancelButton = dialogView.findViewById(R.id.btn_cancel);
            EditText emailAddInput = dialogView.findViewById(R.id.text_email_add);

            // The submit listener receives this fragment and the email field so it can act on the
            // fragment.
            submitButton.setOnClickListener(new ForgotPasswordClickListener(this, emailAddInput));
            cancelButton.setOnClickListener(new CancelClickListener(this));

            // Not cancelable, so only its own buttons close it.
            forgotDialog = new AlertDialog.Builder(getActivity())
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();
            forgotDialog.show();
        } else if (id == R.id.btn_facebook) {
            // Any existing token is logged out first so that every tap runs a fresh login and
            // returns a new result.
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            // The "email" permission is needed for the email field that the Graph request asks
            // for.
            LoginManager.getInstance().logInWithReadPermissions(getActivity(),
                    Arrays.asList("public_profile", "email"));
        }
    }

    /**
     * Opened from onResponse once the forgot-password request returns "200"; it takes the emailed
     * code and a new password and sends a reset request whose result returns as
     * REQUEST_RESET_PASS.
     */
    public final void showResetPasswordDialog() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reset_password, null);
        TextView submitButton = view.findViewById(R.id.btn_submit);
        TextView cancelButton = view.findViewById(R.id.btn_cancel);
        EditText codeInput = view.findViewById(R.id.text_code);
        EditText newPasswordInput = view.findViewById(R.id.text_password_new);
        EditText confirmPasswordInput = view.findViewById(R.id.text_confirm_new);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: any empty field, then a new password shorter than 8
                // characters (7 fails, 8 passes), then an exact, case-sensitive match with the
                // confirmation.
                if (codeInput.getText().toString().equalsIgnoreCase("") ||
                        newPasswordInput.getText().toString().equalsIgnoreCase("") ||
                        confirmPasswordInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getString(R.string.field_cannot_be_left_empty), Toast.LENGTH_SHORT).show();
                } else if (newPasswordInput.getText().toString().length() < 8) {
                    Toast.makeText(getActivity(), R.string.insufficient_password_length, Toast.LENGTH_SHORT).show();
                } else if (!confirmPasswordInput.getText().toString().equals(newPasswordInput.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
                } else {
                    String encodedPassword = Utility.getEncodedValue(newPasswordInput.getText().toString());
                    String code = codeInput.getText().toString();
                    ApiService service = RetrofitClient.getService();
                    // The email field is sent with the code and the encoded password, using the
                    // same signed-copy pattern as login.
                    service.resetPassword(Utility.getAuthentication(service.resetPassword("", code, email, encodedPassword).request()),
                            code, email, encodedPassword).enqueue(new ResetPasswordCallback(apiClient));

                    // The progress display is shown after the call is queued; onResponse dismisses
                    // it on both success and a wrong code.
                    Utility.hideSoftKeyboard(getActivity());
                    progressHud.show();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideSoftKeyboard(getActivity());
                // Closes the dialog and also clears any progress display left from the
                // forgot-password step.
                resetDialog.dismiss();
                progressHud.dismiss();
            }
        });

        resetDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(false)
                .create();
        resetDialog.show();
    }

    /**
     * Opened from the splash flow (extra "fromSplash" true), it starts MainActivity for a result.
     * Otherwise it finishes the hosting activity, first returning RESULT_OK with "CART_INTENT"
     * only when that extra is non-empty, so callers can tell a cart-triggered login.
     */
    public final void navigateAfterLogin() {
        if (getActivity().getIntent().getBooleanExtra("fromSplash", false)) {
            startActivityForResult(new Intent(getActivity(), MainActivity.class), Constant.MAIN_ACTIVITY_INTENT);
        } else {
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("CART_INTENT"))) {
                Intent i = new Intent();
                i.putExtra("CART_INTENT", "CART_INTENT");
                getActivity().setResult(Activity.RESULT_OK, i);
            }
            // Without a CART_INTENT extra no result is set, so the caller receives the default
            // RESULT_CANCELED.
            getActivity().finish();
        }
    }
}
