/*
 * Runs MainActivity's card payment screen for order-7 against the backend's checkout and 3-D
 * Secure endpoints. For a valid card, /api/checkout answers Pending with a redirect link, which
 * the activity loads in a WebView. finish3ds fetches that page, reads where it redirects, and
 * passes that address to the WebView client as a browser would. Success depends only on whether
 * order-7 is in server.approvedOrders when the page is fetched. Further tests cover field checks,
 * back press, recreation and grouping of the card number.
 */
package com.alrino.blinklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.api.RetrofitClient;
import com.alrino.blinklibrary.utilities.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

public class PaymentTest extends BackendTest {

    private MainActivity activity;

    /**
     * Starts a fresh MainActivity for order-7 and submits once. Later attempts in the same test
     * call fill directly, so the same screen is reused.
     */
    private void pay(String number, String month, String cvv) throws Exception {
        activity = start(MainActivity.class, new Intent().putExtra(Constant.ORDER_ID, "order-7"));
        fill(number, month, cvv);
    }

    private void fill(String number, String month, String cvv) {
        type(activity, R.id.editText_name, "Ali Khan");
        type(activity, R.id.editText_number, number);
        type(activity, R.id.editText_month, month);
        // The year stays 30 in every case, so no test here exercises the year check.
        type(activity, R.id.editText_year, "30");
        type(activity, R.id.editText_cvv, cvv);
        click(activity, R.id.btn_continue);
    }

    /** Plays the browser: follows the 3-D Secure page to the address it sends the WebView to. */
    private void finish3ds() throws Exception {
        // The WebView appears only after the checkout reply, so this waits for it before reading
        // the loaded URL.
        await(() -> activity.findViewById(R.id.webView) != null);
        WebView webView = activity.findViewById(R.id.webView);
        // Robolectric's WebView records the URL but loads nothing, so the test fetches the 3-D
        // Secure page itself from the href that checkout returned.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // With redirects off, the 302 reply can be read for its Location header, /payment/success
        // or /payment/failure with the order and payment ids.
        page.setInstanceFollowRedirects(false);
        // substring(1) drops the leading slash before appending to RetrofitClient.BASE_URL. For
        // example, "/payment/failure?orderId=order-7&paymentId=pay_…" becomes BASE_URL plus
        // "payment/failure?orderId=order-7&paymentId=pay_…".
        String address = RetrofitClient.BASE_URL + page.getHeaderField("Location").substring(1);
        // The app's own WebViewClient decides from this address whether the activity ends with
        // RESULT_OK or RESULT_CANCELED.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, address);
    }

    @Test
    public void approvedPaymentSucceeds() throws Exception {
        pay("4242424242424242", "12", "123");
        // Added after checkout but before finish3ds; the backend only consults approvedOrders when
        // the 3-D Secure page is requested.
        server.approvedOrders.add("order-7");
        finish3ds();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("order-7", shadowOf(activity).getResultIntent().getStringExtra(Constant.ORDER_ID));
    }

    @Test
    public void unapprovedPaymentFails() throws Exception {
        pay("4242424242424242", "12", "123");
        // Without an approval the page redirects to the failure address, which the app turns into
        // RESULT_CANCELED and the card-issuer toast.
        finish3ds();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidCardGetsNoPage() throws Exception {
        // Only the last digit differs from the valid number. The backend's luhn sum falls from 80
        // to 79, so checkout answers Declined with no redirect link and no WebView page.
        pay("4242424242424241", "12", "123");
        awaitToast(activity.getString(R.string.invalid_card_detail));
    }

    @Test
    public void cardFormChecksItsFields() throws Exception {
        // These checks run in the app before any request, so each toast is read right after its
        // click.
        pay("", "12", "123");
        assertEquals("Field cannot be left empty", ShadowToast.getTextOfLatestToast());
        // Each case breaks one field: a spaced number of only eight digits, a two-digit cvv, and
        // month 13.
        String[][] cases = {{"4242 4242", "12", "123", "Incorrect card number."},
                {"4242424242424242", "12", "12", "Incorrect cvv code."}, {"4242424242424242", "13", "123", "Incorrect value of month."}};
        for (String[] bad : cases) {
            type(activity, R.id.editText_number, bad[0]);
            type(activity, R.id.editText_month, bad[1]);
            type(activity, R.id.editText_cvv, bad[2]);
            click(activity, R.id.btn_continue);
            assertEquals(bad[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void leavingTheCardScreenReportsARejection() throws Exception {
        pay("", "12", "123");
        // Leaving before paying must report a cancel with this exact reason in the result intent.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Rejected by user at enter card detail screen.", shadowOf(activity).getResultIntent().getStringExtra("reason"));
    }

    @Test
    public void rotatingTheCardScreenKeepsThePayment() throws Exception {
        pay("", "12", "123");
        // recreate rebuilds the activity as a rotation does. The old instance must not be
        // finishing, so recreation is not mistaken for the user leaving the payment.
        MainActivity rotated = (MainActivity) controller.recreate().get();
        assertFalse(activity.isFinishing());
        // fill and finish3ds read the activity field, so it must point at the new instance before
        // the form is submitted again.
        activity = rotated;
        fill("4242424242424242", "12", "123");
        server.approvedOrders.add("order-7");
        finish3ds();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cardNumberIsGroupedInFours() throws Exception {
        pay("", "12", "123");
        EditText number = activity.findViewById(R.id.editText_number);
        // Digits are appended one at a time so the field's formatting runs after each keystroke,
        // as it would during typing.
        for (char digit : "4242424242424242".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("4242 4242 4242 4242", number.getText().toString());
    }
}
