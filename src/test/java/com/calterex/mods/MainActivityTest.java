package com.calterex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
}
