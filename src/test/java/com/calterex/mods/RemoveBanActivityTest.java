package com.calterex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.calterex.mods.data.Values;
import com.calterex.mods.utils.Packer;
import com.calterex.mods.utils.Processor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class RemoveBanActivityTest {
    private final Processor processor = new Processor();

    @Before
    public void setUp() throws Exception {
        GameFiles.reset();
        GameFiles.layOut();
    }

    @Test
    public void ticksSetTheFlagsAndShowAgain() throws Exception {
        RemoveBanActivity screen = GameFiles.open(GameFiles.startMain(), R.id.page_remove_ban);
        ((CheckBox) screen.findViewById(R.id.cb_unban)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cb_fix_loop_sync)).setChecked(true);
        assertTrue(Values.mod.isUnban());
        assertTrue(Values.mod.isFixLoopSync());

        RemoveBanActivity again = GameFiles.open(screen, R.id.page_remove_ban);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_unban)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_fix_loop_sync)).isChecked());
    }

    @Test
    public void loadingKeepsTheFirstBackups() throws Exception {
        GameFiles.startMain();
        assertEquals(sample("nsb"), read(Values.backupDecrytedNsbPath));
        assertEquals(sample("scb"), read(Values.backupDecrytedScbPath));
        assertEquals(sample(GameFiles.LONG_FILE), read(Values.backupDecrytedLongNumberedPath));

        processor.addItem(Values.decrytedCsrNSBPath, "caea", 5);
        new Packer().compressFile(Values.decrytedCsrNSBPath, GameFiles.userFile("nsb").getPath());
        GameFiles.startMain();

        assertEquals(1005, nsb().get("caea").getAsLong());
        assertEquals(sample("nsb"), read(Values.backupDecrytedNsbPath));
    }

    @Test
    public void unbanBringsTheBackupsBackAndFixLoopSyncResetsTokens() throws Exception {
        GameFiles.startMain();
        processor.addItem(Values.decrytedCsrNSBPath, "caea", 5);
        processor.addItem(Values.decrytedCsrSCBPath, "CashEarned", 5);

        processor.removeBanFromNsb();
        processor.removeBanFromScb();
        assertEquals(sample("nsb"), read(Values.decrytedCsrNSBPath));
        assertEquals(sample("scb"), read(Values.decrytedCsrSCBPath));

        processor.fixLoopSyncFromNsb(Values.decrytedCsrNSBPath);
        processor.fixLoopSyncFromScb(Values.decrytedCsrSCBPath);
        JsonObject nsb = nsb();
        assertEquals(JsonParser.parseString("{\"Green\":15,\"Blue\":0,\"Red\":0,\"Yellow\":0}"), nsb.get("afme"));
        assertEquals(JsonParser.parseString("{\"Green\":0,\"Blue\":0,\"Red\":0,\"Yellow\":0}"), nsb.get("iafm"));
        nsb.getAsJsonArray("caow").forEach(car -> assertEquals(0, car.getAsJsonObject().get("cmlv").getAsInt()));
        JsonObject scb = JsonParser.parseString(read(Values.decrytedCsrSCBPath)).getAsJsonObject();
        assertEquals(15, scb.get("AMPartGreenEarned").getAsInt());
        assertEquals(0, scb.get("AMPartYellowEarned").getAsInt());
        assertEquals(0, scb.get("AMPartBlueSpent").getAsInt());
    }

    private JsonObject nsb() {
        return JsonParser.parseString(read(Values.decrytedCsrNSBPath)).getAsJsonObject();
    }

    private String read(String path) {
        return processor.readText(path).get(0);
    }

    private static String sample(String name) throws Exception {
        return Files.readAllLines(Paths.get("stubs/game", name)).get(0);
    }
}
