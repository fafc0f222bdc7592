/*
 * Hosts LoginFragment in the shared frame layout and passes activity results to LoginFragment's
 * static callbackManager. Global.CONTEXT is set before super.onCreate, because super.onCreate
 * recreates saved fragments, which may read Constant.
 */
package com.alrino.blinklibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.api.LoginFragment;
import com.alrino.blinklibrary.utilities.Global;

/**
 * The login screen. Extras: "fromSplash" (true: MainActivity follows a sign-in) or "CART_INTENT"
 * (a sign-in returns RESULT_OK with it).
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Global.CONTEXT = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // The fragment is added only on a fresh start. After recreation the fragment manager has
        // already restored the existing LoginFragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, new LoginFragment())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginFragment.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
