/*
 * Static helpers used by the screens: request signing and password encoding for the backend,
 * storing a signed-in session in the "blink_library" preferences, hiding the keyboard, reapplying
 * a saved language, and listing languages from resources. getAuthentication depends on
 * Constant.USER and Constant.PASSWORD. getLanguageList depends on Global.CONTEXT having been set
 * by an activity.
 */
package com.alrino.blinklibrary.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.LanguageModel;
import com.alrino.blinklibrary.models.login.LoginResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okio.Buffer;

public class Utility {

    /**
     * Name of the private preferences file holding the session and the "language" choice.
     */
    public static final String PREFERENCES = "blink_library";

    /**
     * The Authentication header of a request: USER, a colon and the Base64 HMAC-SHA256, keyed by
     * PASSWORD, of the request's method, path and body, each on its own line.
     */
    public static String getAuthentication(Request request) {
        try {
            Buffer body = new Buffer();
            // A request without a body signs an empty third line.
            if (request.body() != null) {
                request.body().writeTo(body);
            }
            // The header is not part of this string, so signing a copy built with an empty
            // Authentication gives the value for the real call. Example: a forgot-password call
            // signs "POST", "/api/forgot-password" and "email=a%40b.c" joined by newlines.
            String signed = request.method() + "\n" + request.url().encodedPath() + "\n" + body.readUtf8();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Constant.PASSWORD.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // NO_WRAP keeps the Base64 on one line, as a header value must be.
            return Constant.USER + ":" + Base64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked failures from writing the body or setting up the Mac are rethrown to the
            // caller as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64 of the UTF-8 bytes without line breaks; for example, "abc" becomes "YWJj".
     */
    public static String getEncodedValue(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Keeps the signed-in user's session token, name and email. */
    public static void initSignInParam(Activity activity, LoginResponse.Data data) {
        // apply writes the preferences in the background, while the Global fields below are
        // updated at once.
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("token", data.getToken())
                .putString("name", data.getName())
                .putString("email", data.getEmail())
                .apply();
        Global.USERNAME = data.getName();
        Global.EMAIL = data.getEmail();
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With nothing focused there is no window token to use, so nothing is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Applies the app language saved under "language" again (a WebView resets the locale). */
    public static void changeLocale(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String language = preferences.getString("language", "");
        // With no saved choice, the current locale is left untouched.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes the default locale and this context's resources configuration together.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static ArrayList<LanguageModel.Data> getLanguageList() {
        // Names and codes are paired by index, so the code array must be at least as long as the
        // names array.
        String[] names = Global.CONTEXT.getResources().getStringArray(R.array.language_names);
        String[] codes = Global.CONTEXT.getResources().getStringArray(R.array.language_codes);
        ArrayList<LanguageModel.Data> languages = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            languages.add(new LanguageModel.Data(names[i], codes[i]));
        }
        return languages;
    }
}
