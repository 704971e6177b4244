/* Stand-in for PayPal's Android SDK service (a billing service, not rebuilt here): only the name of its configuration extra. */
package com.paypal.android.sdk.payments;

public final class PayPalService {
    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";
}
