/*
 * Collects card details, validates them and sends a checkout request, then hands any returned
 * redirect to a web checkout step whose outcome is reported back to the hosting payment screen.
 * The flow runs onClick → checkout call → onResponse → WebCheckoutFragment → onCheckoutResult. The
 * shared finished flag keeps onDestroy from reporting a user rejection once a checkout result has
 * arrived. The listener must be a PaymentFragment, because both result paths cast it to reach its
 * callback, payment info and progress display.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.CheckoutRequest;
import com.alrino.blinklibrary.models.CheckoutResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.CreditCardFormatTextWatcher;
import com.alrino.blinklibrary.utilities.Utility;

public class CardDetailFragment extends Fragment implements View.OnClickListener, ApiClient.ApiCallback, ActionMode.Callback, WebCheckoutFragment.CheckoutResultListener {

    /**
     * Cast to PaymentFragment in onCheckoutResult and onDestroy, so any other CardDetailListener
     * implementation throws ClassCastException there.
     */
    public CardDetailListener listener;
    public EditText nameInput, numberInput, monthInput, yearInput, cvvInput;
    public KProgressHUD progressHud;
    public String orderId;
    /**
     * Set to true on the first CHECKOUT_PAY result; onDestroy reads it to tell a finished checkout
     * from the user leaving the screen.
     */
    public boolean finished = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing key yields an empty order id, which is still sent with the request.
        orderId = getArguments().getString("ORDER_ID", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);

        nameInput = view.findViewById(R.id.editText_name);
        numberInput = view.findViewById(R.id.editText_number);
        monthInput = view.findViewById(R.id.editText_month);
        yearInput = view.findViewById(R.id.editText_year);
        cvvInput = view.findViewById(R.id.editText_cvv);
        Button continueButton = view.findViewById(R.id.btn_continue);

        continueButton.setOnClickListener(this);
        // Because onCreateActionMode returns false, text selection on the month and year fields
        // shows no copy, cut or paste menu.
        monthInput.setCustomSelectionActionModeCallback(this);
        yearInput.setCustomSelectionActionModeCallback(this);

        numberInput.addTextChangedListener(new CreditCardFormatTextWatcher(numberInput));

        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            if (!TextUtils.isEmpty(nameInput.getText())
                    && !TextUtils.isEmpty(numberInput.getText())
                    && !TextUtils.isEmpty(monthInput.getText())
                    && !TextUtils.isEmpty(yearInput.getText())
                    && !TextUtils.isEmpty(cvvInput.getText())) {
                // Checked by raw text length, so 15 characters fail and 16 or more pass.
                if (numberInput.getText().toString().length() < 16) {
                    Toast.makeText(getContext(), "Incorrect card number.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cvvInput.getText().toString().length() < 3) {
                    Toast.makeText(getContext(), "Incorrect cvv code.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A value such as "07" parses to 7 and passes; "13" or "0" is rejected. The year
                // gets no range check here.
                int month = Integer.parseInt(monthInput.getText().toString());
                if (month < 1 || month > 12) {
                    Toast.makeText(getContext(), "Incorrect value of month.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shown before the request is queued; onResponse dismisses it whatever the
                // outcome.
                progressHud.show();
                CheckoutRequest request = new CheckoutRequest();
                request.setNumber(numberInput.getText().toString());
                request.setExpiry_month(monthInput.getText().toString());
                request.setExpiry_year(yearInput.getText().toString());
                request.setCvv(cvvInput.getText().toString());
                request.setType("card");
                request.setOrderId(orderId);
                ApiClient apiClient = new ApiClient();
                // This fragment implements ApiClient.ApiCallback, so results come back through
                // onResponse with a request code.
                apiClient.callback = this;
                ApiService service = RetrofitClient.getService();
                // An unsigned call is built first so its request can be used to compute the authentication header
                service.checkout(Constant.CHECKOUT_AUTH, Utility.getAuthentication(service.checkout(Constant.CHECKOUT_AUTH, "", request).request()), request)
                        .enqueue(new CheckoutCallback(apiClient));
            } else
                Toast.makeText(getContext(), "Field cannot be left empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(int reqcode, Object response) {

        // Network results can arrive after the fragment is detached; without an activity nothing
        // is shown.
        if (getActivity() == null) {
            return;
        }

        switch (reqcode) {
            case Constant.REQUEST_CHECKOUT:
                try {
                    CheckoutResponse content = (CheckoutResponse) response;
                    // Only a non-empty redirect href moves on to the web step; a null link, null
                    // redirect or blank href counts as an invalid card.
                    if (content.get_links() != null && content.get_links().getRedirect() != null && !TextUtils.isEmpty(content.get_links().getRedirect().getHref())) {
                        // CHECKOUT_PAY is echoed back as resultCode, which is the only case
                        // onCheckoutResult handles.
                        WebCheckoutFragment checkoutFragment = WebCheckoutFragment.newInstance(content.get_links().getRedirect().getHref(), Constant.CHECKOUT_PAY);
                        checkoutFragment.resultListener = this;
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Kept on the back stack so the onBackPressed call in onCheckoutResult can
                        // pop it off again.
                        transaction.addToBackStack("CheckoutFragment");
                        transaction.add(R.id.frameLayout, checkoutFragment);
                        transaction.commit();
                    } else {
                        Toast.makeText(getActivity(), R.string.invalid_card_detail, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_FAILED:
                try {
                    String error = (String) response;
                    Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                }
                break;
        }

        progressHud.dismiss();
    }

    @Override
    public void onCheckoutResult(String response, String orderId, boolean isSuccess, int resultCode) {
        switch (resultCode) {
            case Constant.CHECKOUT_PAY:
                // Set before anything else so that the later onDestroy does not also report
                // "Rejected by user".
                finished = true;
                if (listener != null) {
                    PaymentFragment paymentFragment = (PaymentFragment) listener;
                    Utility.changeLocale(paymentFragment.getContext());
                    if (isSuccess) {
                        // On success the payment screen's progress display is shown before its
                        // callback runs, and the response text is prefixed with "Checkout
                        // Response: ".
                        paymentFragment.progressHud.show();
                        paymentFragment.paymentCallback.onPaymentSucceeded(paymentFragment.paymentInfo, orderId, "Checkout Response: " + response);
                    } else {
                        paymentFragment.paymentCallback.onPaymentFailed(paymentFragment.paymentInfo, response);
                        Toast.makeText(paymentFragment.getActivity(),
                                R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                    }
                }

                // Runs on success and failure alike, and also when no listener is set.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // isRemoving excludes destruction caused by configuration changes, so failure is only
        // reported when the screen is really being removed before any checkout result.
        if (listener != null && !finished && isRemoving()) {
            PaymentFragment paymentFragment = (PaymentFragment) listener;
            Utility.changeLocale(paymentFragment.getContext());
            paymentFragment.paymentCallback.onPaymentFailed(paymentFragment.paymentInfo, "Rejected by user at enter card detail screen.");
        }
        super.onDestroy();
    }

    /**
     * Returning false stops the action mode from starting, so the other three callbacks do nothing
     * in practice.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * Declares no methods; it only marks the listener, which must in practice be a
     * PaymentFragment.
     */
    public interface CardDetailListener {
    }
}
