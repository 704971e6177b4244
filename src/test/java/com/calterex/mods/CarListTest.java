package com.calterex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calterex.mods.utils.CarList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarListTest {

    @Test
    public void readsFromTheHostSettingAndGivesNothingOnAFailure() {
        assertTrue(new CarList().getUrlFileContents("https://files.example/applications_list/master/fusions_list.txt")
                .startsWith("T2_TIER_ENGINE_GOLD#"));
        assertEquals("", new CarList().getUrlFileContents("https://files.example/applications_list/master/missing.txt"));
    }
}
