package com.calterex.mods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calterex.mods.constants.Items;
import com.calterex.mods.constants.SnackbarType;
import com.calterex.mods.data.Values;
import com.calterex.mods.email.OrderMail;
import com.calterex.mods.pay_pal.PayPalConfig;
import com.calterex.mods.utils.Mod;
import com.calterex.mods.utils.Order;
import com.calterex.mods.utils.OrderMod;
import com.calterex.mods.utils.Packer;
import com.calterex.mods.utils.Processor;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;

public class CheckoutActivity extends AppCompatActivity {

    private static final PayPalConfiguration config = new PayPalConfiguration()
            .clientId(PayPalConfig.PAYPAL_CLIENT_ID);

    private TextView tvSummary;
    private Button btnCheckout;

    private final String TAG = "OUTPUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        initializeView();
        initializeBottomBar();

        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout();
            }
        });
    }

    private void initializeView() {
        tvSummary = findViewById(R.id.tv_summary);
        btnCheckout = findViewById(R.id.btn_checkout);

        Mod mod = Values.mod;
        StringBuilder summary = new StringBuilder()
                .append("RP Rank: ").append(mod.getRpRank())
                .append("\nCash: ").append(mod.getCash())
                .append("\nGold: ").append(mod.getGold())
                .append("\nBronze Keys: ").append(mod.getBronzeKeys())
                .append("\nSilver Keys: ").append(mod.getSilverKeys())
                .append("\nGold Keys: ").append(mod.getGoldKeys())
                .append("\nGreen Tokens: ").append(mod.getGreenTokens())
                .append("\nBlue Tokens: ").append(mod.getBlueTokens())
                .append("\nRed Tokens: ").append(mod.getRedTokens())
                .append("\nYellow Tokens: ").append(mod.getYellowTokens())
                .append("\nNew Cars: ").append(mod.getCars().size());
        for (JsonObject action : mod.getExistingCars()) {
            summary.append("\n").append(action.get("car").getAsJsonObject().get("crdb").getAsString())
                    .append(": ").append(action.get("action").getAsString());
        }
        summary.append("\nRemove Ban: ").append(mod.isUnban() ? "Yes" : "No")
                .append("\nFix Loop Sync: ").append(mod.isFixLoopSync() ? "Yes" : "No");
        tvSummary.setText(summary.toString());
    }

    private void checkout() {
        if (!Values.mod.isValid()) {
            showSnackbar("Invalid order: an amount is above its maximum", SnackbarType.ERROR);
            return;
        }

        if (Values.order != null || Values.allTransactionsPaid) {
            // a verified refund order or a free period: no payment
            applyChanges();
            if (Values.order != null) {
                Values.order.setLoaded(true);
                FirebaseDatabase.getInstance().getReference("order").child(Values.order.getReference()).setValue(Values.order);
            }
            return;
        }

        PayPalPayment payment = new PayPalPayment(new BigDecimal(PayPalConfig.PAYPAL_PRICE),
                PayPalConfig.PAYPAL_CURRENCY, "CSR2 resources", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intent, ExistingCarsActivity.PAYPAL_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ExistingCarsActivity.PAYPAL_REQUEST_CODE) {
            return;
        }

        PaymentConfirmation confirmation = (resultCode == RESULT_OK && data != null)
                ? data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION) : null;
        if (confirmation == null) {
            showSnackbar("Payment was not completed, nothing was added", SnackbarType.ERROR);
            return;
        }

        try {
            JSONObject response = confirmation.toJSONObject().getJSONObject("response");
            Order order = new Order();
            order.setReference(response.getString("id"));
            order.setState(response.getString("state"));
            order.setEmail(Values.user.getEmail());
            order.setConfirmation(confirmation.getPayment().toJSONObject().toString());
            order.setMod(getOrderMod());
            order.setLoaded(true);

            FirebaseDatabase.getInstance().getReference("order").child(order.getReference()).setValue(order);
            new OrderMail(this, order.getEmail(), "Order " + order.getReference(), order).execute();
            applyChanges();
        } catch (JSONException e) {
            Log.e(TAG, "reading the payment confirmation", e);
            showSnackbar("Payment confirmation could not be read, nothing was added", SnackbarType.ERROR);
        }
    }

    private OrderMod getOrderMod() {
        Mod mod = Values.mod;
        OrderMod orderMod = new OrderMod();
        orderMod.setCash(mod.getCash());
        orderMod.setGold(mod.getGold());
        orderMod.setBronzeKeys(mod.getBronzeKeys());
        orderMod.setSilverKeys(mod.getSilverKeys());
        orderMod.setGoldKeys(mod.getGoldKeys());
        orderMod.setGreenTokens(mod.getGreenTokens());
        orderMod.setBlueTokens(mod.getBlueTokens());
        orderMod.setRedTokens(mod.getRedTokens());
        orderMod.setYellowTokens(mod.getYellowTokens());
        orderMod.setCarsCount(mod.getCars().size());
        orderMod.setCars(mod.getCars().toString());
        return orderMod;
    }

    // writes the picked changes into the unpacked files, then packs them back into the game's files
    private void applyChanges() {
        Mod mod = Values.mod;
        Processor processor = new Processor();
        String nsb = Values.decrytedCsrNSBPath;
        String scb = Values.decrytedCsrSCBPath;

        if (mod.isUnban()) {
            processor.removeBanFromNsb();
            processor.removeBanFromScb();
        }
        if (mod.isFixLoopSync()) {
            processor.fixLoopSyncFromNsb(nsb);
            processor.fixLoopSyncFromScb(scb);
        }

        addItem(processor, Items.RP, mod.getRpRank());
        addItem(processor, Items.CashEarned, mod.getCash());
        addItem(processor, Items.GoldEarned, mod.getGold());
        addItem(processor, Items.GachaBronzeKeysEarned, mod.getBronzeKeys());
        addItem(processor, Items.GachaSilverKeysEarned, mod.getSilverKeys());
        addItem(processor, Items.GachaGoldKeysEarned, mod.getGoldKeys());
        addTokenItem(processor, Items.AMPartGreenEarned, mod.getGreenTokens());
        addTokenItem(processor, Items.AMPartBlueEarned, mod.getBlueTokens());
        addTokenItem(processor, Items.AMPartRedEarned, mod.getRedTokens());
        addTokenItem(processor, Items.AMPartYellowEarned, mod.getYellowTokens());

        processor.addCars(nsb, mod.getCars());
        processor.processExistingCars(nsb, mod.getExistingCars());
        processor.updateCRC(scb, nsb);

        try {
            Packer packer = new Packer();
            packer.compressFile(nsb, Values.csrNSBPath);
            packer.compressFile(scb, Values.csrSCBPath);
            displayModal("Your order has been added to the game files");
        } catch (IOException e) {
            Log.e(TAG, "writing the game files", e);
            showSnackbar("Failed to write the game files", SnackbarType.ERROR);
        }
    }

    private void addItem(Processor processor, Items item, long amount) {
        processor.addItem(Values.decrytedCsrNSBPath, item.getValue(), amount);
        processor.addItem(Values.decrytedCsrSCBPath, item.name(), amount);
    }

    private void addTokenItem(Processor processor, Items item, long amount) {
        processor.addTokenItem(Values.decrytedCsrNSBPath, item.getValue(), amount);
        processor.addItem(Values.decrytedCsrSCBPath, item.name(), amount);
    }

    private void displayModal(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Done");
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //RESET VALUES
                Values.mod = new Mod();
                Values.order = null;
                //REDIRECT HOME
                Intent intent = new Intent(CheckoutActivity.this, MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void showSnackbar(String message, SnackbarType type) {

        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        TextView textView = sbView.findViewById(R.id.snackbar_text);

        if (type == SnackbarType.ERROR) {
            sbView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
        } else {
            sbView.setBackgroundColor(Color.GREEN);
            textView.setTextColor(Color.BLUE);
        }

        // show the snackbar at the top of the screen
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.topMargin = 100;
        sbView.setLayoutParams(params);

        sbView.setAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.slide_in_snack_bar));
        snackbar.show();
    }

    private void initializeBottomBar() {
        // bottom navigation bar
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // used to set the selected page/activity
        bottomNavigation.setSelectedItemId(R.id.page_checkout);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Intent intent;
                        switch (item.getItemId()) {
                            case R.id.page_add_cars:
                                intent = new Intent(CheckoutActivity.this, CarsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_cars_actions:
                                intent = new Intent(CheckoutActivity.this, ExistingCarsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_checkout:
                                intent = new Intent(CheckoutActivity.this, CheckoutActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_remove_ban:
                                intent = new Intent(CheckoutActivity.this, RemoveBanActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_items:
                                intent = new Intent(CheckoutActivity.this, ItemsActivity.class);
                                startActivity(intent);
                                break;
                        }
                        return true;
                    }
                }
        );
    }
}
