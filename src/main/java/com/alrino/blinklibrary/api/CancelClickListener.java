/*
 * Closes the LoginFragment's forgot-password dialog; no request is sent and nothing else on the
 * fragment changes.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

/** The forgot-password dialog's cancel. */
public class CancelClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public CancelClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.forgotDialog.dismiss();
    }
}
