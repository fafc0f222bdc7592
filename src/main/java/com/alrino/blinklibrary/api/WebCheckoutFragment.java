/*
 * newInstance stores the page address and a result code chosen by the caller as arguments.
 * onCreateView loads that page in a WebView whose client checks every navigation. checkAddress
 * recognises the result paths, reports once to resultListener with the paymentId and orderId query
 * values, and then pops this screen. The reported flag ensures the first match wins.
 */
package com.alrino.blinklibrary.api;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;

/**
 * Shows the card issuer's 3-D Secure page. When the page sends the browser to the backend's
 * payment/success or payment/failure address, the result is reported once and the screen left.
 */
public class WebCheckoutFragment extends Fragment {

    public CheckoutResultListener resultListener;
    /**
     * Set on the first match and never cleared, so later result addresses from either hook are
     * ignored.
     */
    public boolean reported = false;

    public interface CheckoutResultListener {
        void onCheckoutResult(String response, String orderId, boolean isSuccess, int resultCode);
    }

    public static WebCheckoutFragment newInstance(String url, int resultCode) {
        WebCheckoutFragment fragment = new WebCheckoutFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putInt("resultCode", resultCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web_checkout, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the result address itself; other
            // addresses load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return checkAddress(url);
            }

            // Also checked here because some loads, such as the initial loadUrl, do not pass
            // through shouldOverrideUrlLoading. The reported flag prevents a second report.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkAddress(url);
            }
        });
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }

    /** Reports the payment's end (its payment id and order id) when url is the backend's success or failure address. */
    public boolean checkAddress(String url) {
        Uri address = Uri.parse(url);
        // String.valueOf turns a missing path into "null", so the endsWith tests never run on
        // null.
        String path = String.valueOf(address.getPath());
        // Example: path "/api/payment/success" with query "paymentId=7&orderId=42" reports ("7",
        // "42", true, resultCode). A failure path passes false instead, and a missing query value
        // is passed as null.
        boolean success = path.endsWith("/payment/success");
        if (reported || !(success || path.endsWith("/payment/failure"))) {
            return false;
        }
        // Marked before calling out, so a navigation triggered by the listener cannot report
        // again.
        reported = true;
        // May be null until the host re-links it after recreation; the screen is still closed
        // either way.
        if (resultListener != null) {
            resultListener.onCheckoutResult(address.getQueryParameter("paymentId"), address.getQueryParameter("orderId"),
                    success, getArguments().getInt("resultCode"));
        }
        // The parent FragmentManager is only available while the fragment is attached, and the
        // WebView hooks may fire after it has detached.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
        return true;
    }
}
