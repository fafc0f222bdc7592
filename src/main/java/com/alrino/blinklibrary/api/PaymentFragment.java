/*
 * Coordinates, without a view of its own, between the hosting activity and the card screens. On a
 * fresh start it creates a CardDetailFragment carrying the order id, registers itself as that
 * fragment's listener, and adds it to R.id.frameLayout on the back stack. After recreation it
 * instead re-links the restored CardDetailFragment and any WebCheckoutFragment, because those
 * links are plain fields. The host sets paymentCallback and paymentInfo after creation.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Constant;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Runs a card payment for the order in its ORDER_ID argument: opens the card screen in
 * R.id.frameLayout, which reports the outcome to paymentCallback.
 */
public class PaymentFragment extends Fragment implements CardDetailFragment.CardDetailListener {

    public Object paymentInfo;
    public PaymentCallback paymentCallback;
    public KProgressHUD progressHud;

    public interface PaymentCallback {
        void onPaymentSucceeded(Object paymentInfo, String orderId, String response);

        void onPaymentFailed(Object paymentInfo, String reason);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The HUD cannot be cancelled by the user, so whoever shows it must dismiss it;
        // MainActivity does so on success.
        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false);

        CardDetailFragment restored = (CardDetailFragment) getParentFragmentManager().findFragmentByTag(Constant.CardDetailFragment);
        if (restored != null) {
            // Recreated (e.g. rotated): the restored card and 3-D Secure screens report to this instance
            restored.listener = this;
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                // CardDetailFragment also serves as the 3-D Secure screen's
                // CheckoutResultListener.
                if (fragment instanceof WebCheckoutFragment) {
                    ((WebCheckoutFragment) fragment).resultListener = restored;
                }
            }
            // Returning here avoids adding a second card screen on top of the restored one.
            return;
        }

        CardDetailFragment cardDetailFragment = new CardDetailFragment();
        Bundle arguments = new Bundle();
        // A missing or null ORDER_ID becomes an empty string. MainActivity always sets the
        // arguments, so getArguments() is not null here.
        arguments.putString(Constant.ORDER_ID, getArguments().getString(Constant.ORDER_ID, ""));
        cardDetailFragment.setArguments(arguments);
        cardDetailFragment.listener = this;
        // Added with a back-stack entry, so popping the stack removes the card screen.
        getParentFragmentManager().beginTransaction()
                .add(R.id.frameLayout, cardDetailFragment, Constant.CardDetailFragment)
                .addToBackStack(Constant.CardDetailFragment)
                .commit();
    }
}
