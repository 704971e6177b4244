/*
 * Stand-in for PayPal's Android SDK payment confirmation (a billing service, not rebuilt here). The stand-in
 * PaymentActivity never makes one: only a test's own call delivers a paid result.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {
    private final PayPalPayment payment;
    private final JSONObject json = new JSONObject();

    public PaymentConfirmation(PayPalPayment payment, String paymentId, String state) {
        this.payment = payment;
        try {
            json.put("response", new JSONObject().put("id", paymentId).put("state", state));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        payment.writeToParcel(parcel, flags);
    }
}
