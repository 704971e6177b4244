package com.calterex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;

import com.calterex.mods.data.Values;
import com.calterex.mods.encryption.CryptoProvider;
import com.calterex.mods.utils.Order;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        GameFiles.reset();
    }

    @Test
    public void startLoadsTheGameFiles() throws Exception {
        GameFiles.layOut();
        MainActivity main = GameFiles.startMain();

        Button nsb = main.findViewById(R.id.btn_nsb);
        assertEquals("NSB LOADED", nsb.getText().toString());
        assertEquals(Color.GREEN, nsb.getCurrentTextColor());
        assertEquals("SCB LOADED", ((Button) main.findViewById(R.id.btn_scb)).getText().toString());
        assertEquals("LONG NUMBERED FILE LOADED", ((Button) main.findViewById(R.id.btn_long_file)).getText().toString());
        assertTrue(main.findViewById(R.id.btn_createTrb).isEnabled());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void startRefusesTwoLongNumberedFiles() throws Exception {
        GameFiles.layOut();
        GameFiles.pack(GameFiles.LONG_FILE, new File(GameFiles.gameDir(), "10522519563750992308/another"));
        MainActivity main = GameFiles.startMain();

        assertEquals("Make Sure there is only 1 long numbered file", GameFiles.snackbar(main));
        assertFalse(main.findViewById(R.id.btn_createTrb).isEnabled());
    }

    @Test
    public void trbButtonWritesTheTransactionsFile() throws Exception {
        GameFiles.layOut();
        MainActivity main = GameFiles.startMain();

        main.findViewById(R.id.btn_createTrb).performClick();
        GameFiles.idle();

        List<String> trb = GameFiles.unpack(GameFiles.userFile("trb"));
        assertEquals(2, trb.size());
        assertEquals(new CryptoProvider().getSignature(trb.get(1), false), trb.get(0));
        long rp = 0;
        for (JsonElement transaction : JsonParser.parseString(trb.get(1)).getAsJsonObject().getAsJsonArray("transactions")) {
            JsonObject t = transaction.getAsJsonObject();
            if (t.get("action").getAsString().equals("RPEarned")) {
                rp += t.get("increase").getAsLong() + t.get("boost").getAsLong();
            }
        }
        assertEquals(300000, rp);
        assertEquals("trb file loaded successfully", GameFiles.snackbar(main));
    }

    @Test
    public void donateOpensPayPal() {
        MainActivity main = GameFiles.startMain();

        main.findViewById(R.id.btn_payPal_donate).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.paypal.com/paypalme/exampleuser", intent.getDataString());
    }

    @Test
    public void refundReferenceIsVerifiedForItsOwnerOnly() {
        saveOrder("REF-OWN", Values.user.getEmail(), false);
        saveOrder("REF-LOADED", Values.user.getEmail(), true);
        saveOrder("REF-OTHER", "someone@example.com", false);
        MainActivity main = GameFiles.startMain();
        TextInputLayout til = main.findViewById(R.id.til_ref_num);

        verify(main, "");
        assertEquals("Enter a reported reference number for a refund transaction", GameFiles.snackbar(main));

        for (String ref : new String[]{"REF-LOADED", "REF-OTHER", "REF-UNKNOWN"}) {
            verify(main, ref);
            assertNull(Values.order);
            if (ref.equals("REF-OTHER")) {
                assertEquals("Only order owner can redeem this order thanks for trying", GameFiles.snackbar(main));
            } else {
                assertEquals("Invalid: Enter reported ref number for a refund transaction", GameFiles.snackbar(main));
                assertEquals("Enter reported reference number for a free transaction", til.getError().toString());
            }
        }

        verify(main, "REF-OWN");
        assertEquals("REF-OWN", Values.order.getReference());
        assertEquals("Verified... This transaction will is free proceed", til.getHelperText().toString());

        // a later change of the order, as its checkout makes, is not verified again
        saveOrder("REF-OWN", Values.user.getEmail(), true);
        GameFiles.idle();
        assertEquals("Verified: proceed to add items this order is free of charge", GameFiles.snackbar(main));
    }

    @Test
    public void aCorruptOrRenamedLongNumberedFileDoesNotStopTheStart() throws Exception {
        GameFiles.layOut();
        File longFile = new File(GameFiles.gameDir(), "10522519563750992308/" + GameFiles.LONG_FILE);
        Files.write(longFile.toPath(), "not packed".getBytes());
        MainActivity main = GameFiles.startMain();
        assertEquals("LONG NUMBERED FILE FAILED TO LOAD", ((Button) main.findViewById(R.id.btn_long_file)).getText().toString());
        assertFalse(main.findViewById(R.id.btn_createTrb).isEnabled());

        assertTrue(longFile.delete());
        GameFiles.pack(GameFiles.LONG_FILE, new File(longFile.getParentFile(), "0a1b2c3d4e5f"));
        main = GameFiles.startMain();
        assertEquals("LONG NUMBERED FILE LOADED", ((Button) main.findViewById(R.id.btn_long_file)).getText().toString());
        assertEquals("NSB LOADED", ((Button) main.findViewById(R.id.btn_nsb)).getText().toString());
    }

    @Test
    public void grantingStorageLoadsTheFilesWithoutARestart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = GameFiles.startMain();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertFalse(main.findViewById(R.id.btn_createTrb).isEnabled());

        // what the permission lets the app read appears once it is granted
        GameFiles.layOut();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals("NSB LOADED", ((Button) main.findViewById(R.id.btn_nsb)).getText().toString());
        assertTrue(main.findViewById(R.id.btn_createTrb).isEnabled());
    }

    @Test
    public void bottomBarOpensTheScreensOnceTheFilesAreLoaded() throws Exception {
        MainActivity notLoaded = GameFiles.startMain();
        GameFiles.select(notLoaded, R.id.page_add_cars);
        assertNull(shadowOf(notLoaded).getNextStartedActivity());
        assertTrue(GameFiles.snackbar(notLoaded).startsWith("Game Files not loaded"));

        GameFiles.layOut();
        MainActivity main = GameFiles.startMain();
        int[] pages = {R.id.page_add_cars, R.id.page_cars_actions, R.id.page_items, R.id.page_remove_ban};
        Class<?>[] screens = {CarsActivity.class, ExistingCarsActivity.class, ItemsActivity.class, RemoveBanActivity.class};
        for (int i = 0; i < pages.length; i++) {
            GameFiles.select(main, pages[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    static void verify(MainActivity main, String reference) {
        ((EditText) main.findViewById(R.id.et_payment_ref)).setText(reference);
        main.findViewById(R.id.btn_verify).performClick();
        GameFiles.idle();
    }

    private static void saveOrder(String reference, String email, boolean loaded) {
        Order order = new Order();
        order.setReference(reference);
        order.setEmail(email);
        order.setLoaded(loaded);
        FirebaseDatabase.getInstance().getReference("order").child(reference).setValue(order);
    }
}
