package com.calterex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.calterex.mods.data.Values;
import com.calterex.mods.utils.Processor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExistingCarsActivityTest {
    private static final int REMOVE = 1;
    private static final int INCREASE_BOOST = 2;
    private static final int UPGRADE = 3;

    private ExistingCarsActivity screen;

    @Before
    public void setUp() throws Exception {
        GameFiles.reset();
        GameFiles.layOut();
        screen = GameFiles.open(GameFiles.startMain(), R.id.page_cars_actions);
    }

    @Test
    public void ownedCarsAreListedAndFiltered() {
        ListView owned = openCarList();
        assertEquals(List.of("audi_r8", "bmw_m3", "nissan_gtr"), names(owned));

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_car_filter)).setText("BMW");
        assertEquals(List.of("bmw_m3"), names(owned));
        assertEquals(List.of("Select Fusions", "T3_TIER_ENGINE_GOLD", "T3_TIER_BODY_PURPLE"), CarsActivityTest.fusions(tapCar(owned, 0)));
    }

    @Test
    public void anActionNeedsItsFields() {
        Dialog car = tapCar(openCarList(), 1);

        add(car, 0, "", 0);
        assertEquals("Select Action to be performed to the existing car", GameFiles.snackbar(screen));
        add(car, INCREASE_BOOST, "", 0);
        assertEquals("Amount is a required field", GameFiles.snackbar(screen));
        add(car, UPGRADE, "", 0);
        assertEquals("Fusions is a required field", GameFiles.snackbar(screen));
        assertEquals(0, Values.mod.getExistingCars().size());

        add(car, UPGRADE, "", 1);
        assertEquals(1, Values.mod.getExistingCars().size());
        JsonObject action = Values.mod.getExistingCars().get(0);
        assertEquals("UPGRADE", action.get("action").getAsString());
        assertEquals("T3_TIER_ENGINE_GOLD", action.get("fusions").getAsString());
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_existing_cars)).getAdapter().getCount());
    }

    @Test
    public void anEleventhCarIsRefusedAndALongPressRemovesOne() {
        for (int i = 0; i < 10; i++) {
            add(tapCar(openCarList(), i % 3), REMOVE, "", 0);
        }
        Dialog last = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_add_existing_car).performClick();
        GameFiles.idle();
        assertEquals("Only a maximum of 10 cars can be added", GameFiles.snackbar(screen));
        assertEquals(last, ShadowDialog.getLatestDialog());

        ListView added = screen.findViewById(R.id.lv_existing_cars);
        added.getOnItemLongClickListener().onItemLongClick(added, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameFiles.idle();
        assertEquals(9, Values.mod.getExistingCars().size());
        assertEquals(9, added.getAdapter().getCount());
    }

    @Test
    public void processExistingCarsRemovesBoostsAndUpgrades() throws Exception {
        add(tapCar(openCarList(), 2), INCREASE_BOOST, "25", 0);
        add(tapCar(openCarList(), 1), UPGRADE, "", 2);
        add(tapCar(openCarList(), 0), REMOVE, "", 0);

        new Processor().processExistingCars(Values.decrytedCsrNSBPath, Values.mod.getExistingCars());

        JsonObject nsb = JsonParser.parseString(new Processor().readText(Values.decrytedCsrNSBPath).get(0)).getAsJsonObject();
        JsonArray owned = nsb.getAsJsonArray("caow");
        assertEquals(2, owned.size());
        assertEquals(2, nsb.getAsJsonArray("cgpi").size());
        JsonObject bmw = owned.get(0).getAsJsonObject();
        assertEquals("bmw_m3", bmw.get("crdb").getAsString());
        assertEquals(JsonParser.parseString("[" + CarsActivityTest.read("fusions/T3_TIER_BODY_PURPLE.txt") + "]"), bmw.get("upst"));
        JsonObject nissan = owned.get(1).getAsJsonObject();
        assertEquals(75, nissan.get("rpbb").getAsLong());
        assertFalse(nissan.has("upst"));
    }

    private ListView openCarList() {
        screen.findViewById(R.id.btn_add_existing_car).performClick();
        GameFiles.idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_available_cars);
    }

    private static Dialog tapCar(ListView owned, int position) {
        shadowOf(owned).performItemClick(position);
        GameFiles.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void add(Dialog car, int action, String amount, int fusion) {
        select(car.findViewById(R.id.spinner_action), action);
        ((EditText) car.findViewById(R.id.et_amount)).setText(amount);
        select(car.findViewById(R.id.spinner_fussions), fusion);
        car.findViewById(R.id.btn_add).performClick();
        GameFiles.idle();
    }

    private static void select(Spinner spinner, int position) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((JsonObject) list.getAdapter().getItem(i)).get("crdb").getAsString());
        }
        return names;
    }
}
