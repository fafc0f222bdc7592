/*
 * Runs a card payment as a screen that returns a result to its caller. It reads ORDER_ID from its
 * intent, attaches a PaymentFragment with no view under the tag "PaymentFragment", and registers
 * itself as that fragment's PaymentCallback. The fragment reports back through onPaymentSucceeded
 * or onPaymentFailed, and each of these sets the activity result and finishes.
 */
package com.alrino.blinklibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.api.PaymentFragment;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;

/**
 * Pays the order in the intent's ORDER_ID extra by card. Returns RESULT_OK with ORDER_ID and
 * "response", or RESULT_CANCELED with "reason", to its caller.
 */
public class MainActivity extends AppCompatActivity implements PaymentFragment.PaymentCallback {

    public PaymentFragment paymentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Global.CONTEXT = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        String orderId = getIntent().getStringExtra(Constant.ORDER_ID);
        // Looks the fragment up by tag first, so that after recreation the restored instance is
        // reused instead of a second one being added.
        paymentFragment = (PaymentFragment) getSupportFragmentManager().findFragmentByTag("PaymentFragment");
        if (paymentFragment == null) {
            paymentFragment = new PaymentFragment();
            Bundle arguments = new Bundle();
            arguments.putString(Constant.ORDER_ID, orderId);
            paymentFragment.setArguments(arguments);
            // Added without a container, so this fragment has no view of its own; it puts its card
            // screen into R.id.frameLayout.
            getSupportFragmentManager().beginTransaction()
                    .add(paymentFragment, "PaymentFragment")
                    .commit();
        }
        // Set on every creation, new or restored, because these plain fields are not kept across
        // recreation.
        paymentFragment.paymentInfo = orderId;
        paymentFragment.paymentCallback = this;
    }

    @Override
    public void onPaymentSucceeded(Object paymentInfo, String orderId, String response) {
        // The progress HUD belongs to the fragment, so it is closed here before the activity
        // finishes.
        paymentFragment.progressHud.dismiss();
        setResult(RESULT_OK, new Intent().putExtra(Constant.ORDER_ID, orderId).putExtra("response", response));
        finish();
    }

    @Override
    public void onPaymentFailed(Object paymentInfo, String reason) {
        setResult(RESULT_CANCELED, new Intent().putExtra("reason", reason));
        finish();
    }
}
