package com.calterex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.calterex.mods.constants.MaxUnits;
import com.calterex.mods.data.Values;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.util.function.ToLongFunction;

import com.calterex.mods.utils.Mod;

@RunWith(RobolectricTestRunner.class)
public class ItemsActivityTest {

    @Before
    public void setUp() throws Exception {
        GameFiles.reset();
        GameFiles.layOut();
    }

    @Test
    public void eachFieldKeepsItsAmountWithinItsMaximum() throws Exception {
        Values.mod.setGold(77);
        ItemsActivity items = GameFiles.open(GameFiles.startMain(), R.id.page_items);
        assertEquals("77", ((EditText) items.findViewById(R.id.et_gold)).getText().toString());
        assertEquals("", ((EditText) items.findViewById(R.id.et_cash)).getText().toString());

        check(items, R.id.et_rp_ranking, R.id.til_rp_ranking, MaxUnits.rpRanking, Mod::getRpRank);
        check(items, R.id.et_cash, R.id.til_cash, MaxUnits.cash, Mod::getCash);
        check(items, R.id.et_gold, R.id.til_gold, MaxUnits.gold, Mod::getGold);
        check(items, R.id.et_bronze_keys, R.id.til_bronze_keys, MaxUnits.bronzeKeys, Mod::getBronzeKeys);
        check(items, R.id.et_silver_keys, R.id.til_silver_keys, MaxUnits.silverKeys, Mod::getSilverKeys);
        check(items, R.id.et_gold_keys, R.id.til_gold_keys, MaxUnits.goldKeys, Mod::getGoldKeys);
        check(items, R.id.et_green_tokens, R.id.til_green_tokens, MaxUnits.greenTokens, Mod::getGreenTokens);
        check(items, R.id.et_blue_tokens, R.id.til_blue_tokens, MaxUnits.blueTokens, Mod::getBlueTokens);
        check(items, R.id.et_red_tokens, R.id.til_red_tokens, MaxUnits.redTokens, Mod::getRedTokens);
        check(items, R.id.et_yellow_tokens, R.id.til_yellow_tokens, MaxUnits.yellowTokens, Mod::getYellowTokens);
    }

    @Test
    public void maximaFollowThePriceChargePercent() throws Exception {
        FirebaseDatabase.getInstance().getReference("price_charge_percent").setValue(2);
        ItemsActivity items = GameFiles.open(GameFiles.startMain(), R.id.page_items);

        assertEquals("Maximum of 40", ((TextInputLayout) items.findViewById(R.id.til_rp_ranking)).getHelperText().toString());
        ((EditText) items.findViewById(R.id.et_cash)).setText("40000000");
        assertEquals(40000000, Values.mod.getCash());
    }

    private static void check(ItemsActivity items, int field, int layout, MaxUnits max, ToLongFunction<Mod> amount) {
        EditText editText = items.findViewById(field);
        TextInputLayout til = items.findViewById(layout);
        String maximum = "Maximum of " + new DecimalFormat("###,###.###").format(max.getMaxValue());
        assertEquals(maximum, til.getHelperText().toString());
        assertNull(til.getError());

        editText.setText("3");
        assertEquals(3, amount.applyAsLong(Values.mod));
        editText.setText(String.valueOf(max.getMaxValue() + 1));
        assertEquals(maximum, til.getError().toString());
        assertEquals(3, amount.applyAsLong(Values.mod));
        editText.setText(String.valueOf(max.getMaxValue()));
        assertEquals(max.getMaxValue(), amount.applyAsLong(Values.mod));
        editText.setText("");
        assertEquals(0, amount.applyAsLong(Values.mod));
    }
}
