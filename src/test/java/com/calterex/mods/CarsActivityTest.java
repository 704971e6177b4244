package com.calterex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarsActivityTest {
    private CarsActivity cars;

    @Before
    public void setUp() throws Exception {
        GameFiles.reset();
        GameFiles.layOut();
        cars = GameFiles.open(GameFiles.startMain(), R.id.page_add_cars);
    }

    @Test
    public void addCarsFromTheListWithAFusion() {
        ListView available = openCarList();
        EditText filter = ShadowDialog.getLatestDialog().findViewById(R.id.et_car_filter);
        assertEquals(List.of("Ford_Mustang", "Koenigsegg_One", "McLaren_Senna", "Porsche_911", "Nissan_GTR_Nismo"), names(available));

        filter.setText("nismo");
        assertEquals(List.of("Nissan_GTR_Nismo"), names(available));
        assertEquals(List.of("Select Fusions", "T4_TIER_TURBO_PURPLE"), fusions(tapCar(available, 0)));

        filter.setText("porsche");
        Dialog view = tapCar(available, 0);
        assertEquals("Porsche_911", ((TextView) view.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals(List.of("Select Fusions", "T3_TIER_ENGINE_GOLD"), fusions(view));
        pickAndAdd(view, 1);

        ListView added = cars.findViewById(R.id.lv_added_cars);
        assertEquals(1, added.getAdapter().getCount());
        assertSame(Values.mod.getCars().get(0), added.getAdapter().getItem(0));
        assertEquals("T3_TIER_ENGINE_GOLD", Values.mod.getCars().get(0).get("fusions").getAsString());

        added.getOnItemLongClickListener().onItemLongClick(added, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameFiles.idle();
        assertEquals(0, Values.mod.getCars().size());
        assertEquals(0, added.getAdapter().getCount());
    }

    @Test
    public void aSixthCarIsRefused() {
        for (int i = 0; i < 5; i++) {
            pickAndAdd(tapCar(openCarList(), i), 0);
        }
        Dialog last = ShadowDialog.getLatestDialog();

        cars.findViewById(R.id.btn_add_car).performClick();
        GameFiles.idle();

        assertEquals("Only a maximum of 5 cars can be added", GameFiles.snackbar(cars));
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(5, Values.mod.getCars().size());
    }

    @Test
    public void addCarsWritesTheCarsIntoTheNsb() throws Exception {
        pickAndAdd(tapCar(openCarList(), 3), 1);
        pickAndAdd(tapCar(openCarList(), 0), 0);

        new Processor().addCars(Values.decrytedCsrNSBPath, Values.mod.getCars());

        JsonObject nsb = JsonParser.parseString(new Processor().readText(Values.decrytedCsrNSBPath).get(0)).getAsJsonObject();
        JsonArray owned = nsb.getAsJsonArray("caow");
        assertEquals(5, owned.size());
        assertEquals(JsonParser.parseString("[0,1,2,3,4]"), nsb.getAsJsonArray("cgpi"));
        JsonObject porsche = owned.get(3).getAsJsonObject();
        assertEquals("porsche_911", porsche.get("crdb").getAsString());
        assertEquals(JsonParser.parseString("[" + read("fusions/T3_TIER_ENGINE_GOLD.txt") + "]"), porsche.get("upst"));
        JsonObject mustang = owned.get(4).getAsJsonObject();
        assertEquals("ford_mustang", mustang.get("crdb").getAsString());
        assertEquals(false, mustang.has("upst"));
    }

    static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/files", file))).trim();
    }

    private ListView openCarList() {
        cars.findViewById(R.id.btn_add_car).performClick();
        GameFiles.idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_available_cars);
    }

    private static Dialog tapCar(ListView available, int position) {
        shadowOf(available).performItemClick(position);
        GameFiles.idle();
        return ShadowDialog.getLatestDialog();
    }

    static void pickAndAdd(Dialog carView, int fusion) {
        Spinner spinner = carView.findViewById(R.id.spinner_fussions);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, fusion, fusion);
        carView.findViewById(R.id.btn_add).performClick();
        GameFiles.idle();
    }

    static List<String> fusions(Dialog carView) {
        Spinner spinner = carView.findViewById(R.id.spinner_fussions);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            entries.add(spinner.getAdapter().getItem(i).toString());
        }
        return entries;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((JsonObject) list.getAdapter().getItem(i)).get("name").getAsString());
        }
        return names;
    }
}
