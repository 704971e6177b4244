package com.calterex.mods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.calterex.mods.constants.MaxUnits;
import com.calterex.mods.data.Values;
import com.calterex.mods.encryption.CryptoProvider;
import com.calterex.mods.utils.Order;
import com.calterex.mods.utils.Packer;
import com.calterex.mods.utils.Processor;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import javax.mail.Message;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        GameFiles.reset();
        GameFiles.layOut();
        main = GameFiles.startMain();
    }

    @Test
    public void unpaidWritesNothing() throws Exception {
        pick();
        byte[] nsb = Files.readAllBytes(GameFiles.userFile("nsb").toPath());
        JsonElement orders = read("order");
        CheckoutActivity checkout = checkout();

        ShadowActivity.IntentForResult payPal = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), payPal.intent.getComponent().getClassName());
        assertEquals(ExistingCarsActivity.PAYPAL_REQUEST_CODE, payPal.requestCode);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, payPal.intent).setup().get();
        shadowOf(checkout).receiveResult(payPal.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        GameFiles.idle();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        assertEquals("Payment was not completed, nothing was added", GameFiles.snackbar(checkout));
        assertArrayEquals(nsb, Files.readAllBytes(GameFiles.userFile("nsb").toPath()));
        assertEquals(orders, read("order"));
    }

    @Test
    public void paidOrderIsSavedMailedAndWritten() throws Exception {
        pick();
        CaptureTransport.SENT.clear();
        CheckoutActivity checkout = checkout();
        String summary = ((TextView) checkout.findViewById(R.id.tv_summary)).getText().toString();
        for (String line : new String[]{"Cash: 250", "Green Tokens: 7", "New Cars: 1", "nissan_gtr: INCREASE_BOOST", "Remove Ban: No"}) {
            assertTrue(line, summary.contains(line));
        }

        Intent payPal = shadowOf(checkout).getNextStartedActivityForResult().intent;
        PayPalPayment payment = payPal.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        Intent paid = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation(payment, "PAY-1", "approved"));
        shadowOf(checkout).receiveResult(payPal, Activity.RESULT_OK, paid);
        GameFiles.idle();

        JsonObject nsb = written("nsb");
        assertEquals(1250, nsb.get("caea").getAsLong());
        assertEquals(12, nsb.getAsJsonObject("afme").get("Green").getAsLong());
        assertEquals(4, nsb.getAsJsonArray("caow").size());
        assertEquals(4, nsb.getAsJsonArray("cgpi").size());
        JsonObject porsche = nsb.getAsJsonArray("caow").get(3).getAsJsonObject();
        assertEquals("porsche_911", porsche.get("crdb").getAsString());
        assertEquals(2, porsche.getAsJsonArray("upst").size());
        assertEquals(75, nsb.getAsJsonArray("caow").get(2).getAsJsonObject().get("rpbb").getAsLong());
        JsonObject scb = written("scb");
        assertEquals(1250, scb.get("CashEarned").getAsLong());
        assertEquals(12, scb.get("AMPartGreenEarned").getAsLong());
        CRC32 crc = new CRC32();
        crc.update(GameFiles.unpack(GameFiles.userFile("nsb")).get(1).getBytes());
        assertEquals(String.valueOf(crc.getValue()), scb.get("ScbDataCRC").getAsString());

        Order order = new Gson().fromJson(read("order/PAY-1"), Order.class);
        assertTrue(order.isLoaded());
        assertEquals("approved", order.getState());
        assertEquals(Values.user.getEmail(), order.getEmail());
        assertEquals(1, order.getMod().getCarsCount());

        Message mail = CaptureTransport.SENT.poll(10, TimeUnit.SECONDS);
        assertEquals(Values.user.getEmail(), mail.getAllRecipients()[0].toString());
        String text = mail.getContent().toString();
        for (String line : new String[]{"Amount: 10.00", "Currency: USD", "Reference: PAY-1", "Cash: 250", "Green Tokens: 7", "Number of Cars: 1"}) {
            assertTrue(line, text.contains(line));
        }

        done(checkout);
    }

    @Test
    public void aMailThatFailsIsNotShownAsSent() throws Exception {
        pick();
        CaptureTransport.refuse = true;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CheckoutActivity checkout = checkout();

        Intent payPal = shadowOf(checkout).getNextStartedActivityForResult().intent;
        Intent paid = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation(payPal.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT), "PAY-2", "approved"));
        shadowOf(checkout).receiveResult(payPal, Activity.RESULT_OK, paid);
        GameFiles.idle();
        CaptureTransport.refuse = false;

        assertEquals("order mail failed to send", ShadowToast.getTextOfLatestToast());
        assertTrue(new Gson().fromJson(read("order/PAY-2"), Order.class).isLoaded());
    }

    @Test
    public void aVerifiedRefundIsFreeOnce() throws Exception {
        Order refund = new Order();
        refund.setReference("REF-FREE");
        refund.setEmail(Values.user.getEmail());
        FirebaseDatabase.getInstance().getReference("order").child("REF-FREE").setValue(refund);
        MainActivityTest.verify(main, "REF-FREE");
        Values.mod.setCash(250);

        CheckoutActivity checkout = checkout();

        assertNull(shadowOf(checkout).getNextStartedActivity());
        assertEquals(1250, written("nsb").get("caea").getAsLong());
        assertTrue(new Gson().fromJson(read("order/REF-FREE"), Order.class).isLoaded());
        done(checkout);
        MainActivityTest.verify(main, "REF-FREE");
        assertEquals("Invalid: Enter reported ref number for a refund transaction", GameFiles.snackbar(main));
        assertNull(Values.order);
    }

    @Test
    public void allTransactionsPaidMakesCheckoutFree() throws Exception {
        FirebaseDatabase.getInstance().getReference("all_transactions_paid").setValue(true);
        Values.mod.setGold(10);

        CheckoutActivity checkout = checkout();

        assertNull(shadowOf(checkout).getNextStartedActivity());
        assertEquals(60, written("nsb").get("goea").getAsLong());
        assertEquals(60, written("scb").get("GoldEarned").getAsLong());
    }

    @Test
    public void anAmountAboveItsMaximumIsRefused() throws Exception {
        FirebaseDatabase.getInstance().getReference("all_transactions_paid").setValue(true);
        Values.mod.setYellowTokens(MaxUnits.yellowTokens.getMaxValue() + 1);
        byte[] nsb = Files.readAllBytes(GameFiles.userFile("nsb").toPath());

        CheckoutActivity checkout = checkout();

        assertEquals("Invalid order: an amount is above its maximum", GameFiles.snackbar(checkout));
        assertArrayEquals(nsb, Files.readAllBytes(GameFiles.userFile("nsb").toPath()));
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void unbanAndFixLoopSyncStartFromTheBackups() throws Exception {
        Processor processor = new Processor();
        processor.addItem(Values.decrytedCsrNSBPath, "caea", 999);
        new Packer().compressFile(Values.decrytedCsrNSBPath, GameFiles.userFile("nsb").getPath());
        main = GameFiles.startMain();
        FirebaseDatabase.getInstance().getReference("all_transactions_paid").setValue(true);
        Values.mod.setUnban(true);
        Values.mod.setFixLoopSync(true);
        Values.mod.setCash(100);
        Values.mod.setBlueTokens(3);

        checkout();

        JsonObject nsb = written("nsb");
        assertEquals(1100, nsb.get("caea").getAsLong());
        assertEquals(JsonParser.parseString("{\"Green\":15,\"Blue\":3,\"Red\":0,\"Yellow\":0}"), nsb.get("afme"));
        nsb.getAsJsonArray("caow").forEach(car -> assertEquals(0, car.getAsJsonObject().get("cmlv").getAsInt()));
        JsonObject scb = written("scb");
        assertEquals(1100, scb.get("CashEarned").getAsLong());
        assertEquals(3, scb.get("AMPartBlueEarned").getAsLong());
        assertEquals(15, scb.get("AMPartGreenSpent").getAsLong());
    }

    /** Cash, green tokens, a new car with a fusion, as the pick screens leave them, and a boost of the nissan_gtr. */
    private static void pick() {
        Values.mod.setCash(250);
        Values.mod.setGreenTokens(7);
        JsonObject car = JsonParser.parseString("{\"name\":\"Porsche_911\",\"imageLink\":\"https://files.example/images/Porsche_911.png\","
                + "\"carLink\":\"https://files.example/applications_list/master/cars/Porsche_911.txt\",\"fusions\":\"T3_TIER_ENGINE_GOLD\"}").getAsJsonObject();
        Values.mod.getCars().add(car);
        JsonObject boost = new JsonObject();
        boost.add("car", JsonParser.parseString(new Processor().readText(Values.decrytedCsrNSBPath).get(0))
                .getAsJsonObject().getAsJsonArray("caow").get(2));
        boost.addProperty("action", "INCREASE_BOOST");
        boost.addProperty("amount", 25);
        Values.mod.getExistingCars().add(boost);
    }

    private CheckoutActivity checkout() throws Exception {
        CheckoutActivity checkout = GameFiles.open(GameFiles.open(main, R.id.page_items), R.id.page_checkout);
        checkout.findViewById(R.id.btn_checkout).performClick();
        GameFiles.idle();
        return checkout;
    }

    /** The Done dialog's Ok resets the selection and goes home. */
    private static void done(CheckoutActivity checkout) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameFiles.idle();
        assertEquals(0, Values.mod.getCash());
        assertEquals(0, Values.mod.getCars().size());
        assertNull(Values.order);
        assertEquals(MainActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    /** A game file as the checkout wrote it: signed JSON. */
    private static JsonObject written(String name) throws Exception {
        List<String> lines = GameFiles.unpack(GameFiles.userFile(name));
        assertEquals(2, lines.size());
        assertEquals(new CryptoProvider().getSignature(lines.get(1), false), lines.get(0));
        return JsonParser.parseString(lines.get(1)).getAsJsonObject();
    }

    private static JsonElement read(String path) {
        JsonElement[] value = new JsonElement[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(JsonElement.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }
}
