package com.calterex.mods;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterex.mods.data.Values;
import com.calterex.mods.utils.Mod;
import com.calterex.mods.utils.Packer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

/** Lays the sample save files of stubs/game out where the game keeps them, and starts the app as a user does. */
final class GameFiles {
    static final String LONG_FILE = "8ed9e902c5c024bfb899e99893d4eb525d3ad179";
    static final String USER_ID = "2718281828";

    private GameFiles() {
    }

    // beside the app's own folder under Android/data, as on a device (test names must not hold "data")
    static File gameDir() {
        String appDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        return new File(appDir.substring(0, appDir.indexOf("Android/data") + 12), "com.naturalmotion.customstreetracer2/files");
    }

    static File userFile(String name) {
        return new File(gameDir(), "pp/" + USER_ID + "/" + name);
    }

    static void layOut() throws IOException {
        pack(LONG_FILE, new File(gameDir(), "10522519563750992308/" + LONG_FILE));
        pack("nsb", userFile("nsb"));
        pack("scb", userFile("scb"));
    }

    // Packer.compressFile rewrites its input, so it packs a copy
    static void pack(String sample, File target) throws IOException {
        target.getParentFile().mkdirs();
        File copy = File.createTempFile(sample, ".txt");
        Files.copy(Paths.get("stubs/game", sample), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        new Packer().compressFile(copy.getPath(), target.getPath());
    }

    /** The lines of a packed file: its signature, then its JSON. */
    static List<String> unpack(File packed) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(packed))))) {
            return reader.lines().collect(Collectors.toList());
        }
    }

    /** Each test starts as the app does: nothing picked, no refund order, checkout not free. */
    static void reset() {
        Values.mod = new Mod(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L);
        Values.order = null;
        FirebaseDatabase.getInstance().getReference("all_transactions_paid").setValue(false);
        FirebaseDatabase.getInstance().getReference("price_charge_percent").setValue(1);
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void select(Activity activity, int page) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(page);
        idle();
    }

    /** Opens a screen from the bottom bar of another, as a tap does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int page) throws ClassNotFoundException {
        select(from, page);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar that the activity showed last, or null. */
    static String snackbar(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
