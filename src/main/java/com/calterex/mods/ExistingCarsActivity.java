/*
 * Lets the user pick cars from the owned-cars array of the save file at Values.decrytedCsrNSBPath
 * and attach an action to each: REMOVE, INCREASE_BOOST with an amount, or UPGRADE with a fusion
 * entry. The resulting list is kept in Values.mod as its existing cars. The list addedCars is
 * shared by the list adapter, the long-click removal and addCar, and each change is written back
 * with Values.mod.setExistingCars before the adapter is notified. Adding runs through a chain of
 * dialogs: the button opens a searchable picker filled by getExistingCars, a tap opens openAlert
 * for that car, and its Add button hands the built action object to addCar. addCar validates the
 * object and closes both dialogs. A bottom bar starts the app's other activities.
 */
package com.calterex.mods;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calterex.mods.adpters.AddedExistingCarAdapter;
import com.calterex.mods.adpters.ExistingCarAdapter;
import com.calterex.mods.constants.ExistingCarAction;
import com.calterex.mods.constants.Items;
import com.calterex.mods.constants.SnackbarType;
import com.calterex.mods.data.Values;
import com.calterex.mods.utils.CarList;
import com.calterex.mods.utils.Mod;
import com.calterex.mods.utils.Processor;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ExistingCarsActivity extends AppCompatActivity {

    public static final int PAYPAL_REQUEST_CODE = 123;
    /**
     * Each entry is built by openAlert: a "car" copy of an owned-car object plus an "action" key
     * and, depending on the action, "amount" or "fusions"; the add button allows at most 10
     * entries.
     */
    private List<JsonObject> addedCars;
    private  AddedExistingCarAdapter adapter;
    private Button btnAddExistingCar;
    private ListView lv_added_existing_Cars;
    /**
     * Set by addCar to whichever view has focus in the car picker dialog at that moment.
     */
    View view;
    private final String TAG = "OUTPUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_cars);

        // Must run before the adapter is built, because it assigns addedCars and the list view
        // used on the next lines.
        initializeView();
        initializeBottomBar();


        // The removal handler and addCar change addedCars in place and then only call
        // notifyDataSetChanged, so the adapter is handed that same list object.
        adapter = new AddedExistingCarAdapter(this, addedCars);
        lv_added_existing_Cars.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        lv_added_existing_Cars.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExistingCarsActivity.this);
                builder.setTitle("Remove Car");
                // Reads the "crdb" string of the nested "car" object, which every entry made by
                // openAlert carries.
                builder.setMessage("Are you sure you want to remove the car: \n" + addedCars.get(position).get("car").getAsJsonObject().get("crdb").getAsString() + " from the list" );
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the row that was long-pressed; the shortened list is pushed
                        // to Values.mod before the view is refreshed.
                        addedCars.remove(position);

                        Values.mod.setExistingCars(addedCars);

                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
                return false;
            }
        });

        btnAddExistingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked only here, before the picker opens: with 10 entries no picker
                // is shown and a red snackbar appears instead.
                if (addedCars.size() < 10) {
                    // The save file is read again on every press, so the picker reflects its
                    // current contents.
                    List<JsonObject> ls = getExistingCars();
                    displayCarsModal(ls);
                } else {
                    showSnackbar("Only a maximum of 10 cars can be added", SnackbarType.ERROR);
                }

            }
        });
    }

    /**
     * ERROR gives a red bar with white text and any other type a green bar with blue text; the bar
     * is anchored to the window's root view and slides in near the top.
     */
    private void showSnackbar(String message, SnackbarType snackbarType) {
        View decorView = this.getWindow().getDecorView();
        View rootView = decorView.getRootView();

        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();

        // Set customizable attributes
        TextView tv = snackBarView.findViewById(R.id.snackbar_text);
        if (snackbarType == SnackbarType.ERROR) {
            snackBarView.setBackgroundColor(Color.RED); // Background color
            tv.setTextColor(Color.WHITE);
        } else {
            snackBarView.setBackgroundColor(Color.GREEN); // Background color
            tv.setTextColor(Color.BLUE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        // The margin is set in raw pixels, so its visual size varies with screen density.
        params.topMargin = 100; // Adjust margin as needed

        snackBarView.setLayoutParams(params);
        Animation slideUp = AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.slide_in_snack_bar);
        snackBarView.setAnimation(slideUp);
        snackbar.show();

    }

    /**
     * Pressing Ok discards the whole current Mod and order by replacing Values.mod and clearing
     * Values.order, then opens MainActivity.
     */
    private void displayModal(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Done");
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Values.mod = new Mod();
                Values.order = null;
                Intent intent = new Intent(ExistingCarsActivity.this, MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void displayCarsModal(List<JsonObject> lsCars) {

        // Inflate the custom layout
        View customView = getLayoutInflater().inflate(R.layout.add_car_dailog, null);
        Dialog dialog = new Dialog(ExistingCarsActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.setContentView(customView);

        // A one-element array lets the anonymous listeners below swap in a new filtered list,
        // since captured locals must be effectively final.
        List<JsonObject>[] displayCars = new List[]{new ArrayList<>()};
        displayCars[0].addAll(lsCars);

        ListView lv_available_cars = customView.findViewById(R.id.lv_available_cars);
        EditText et_cars_filter = customView.findViewById(R.id.et_car_filter);

        ExistingCarAdapter adapter = new ExistingCarAdapter(this, displayCars[0]);
        lv_available_cars.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        et_cars_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String filter = et_cars_filter.getText().toString().toUpperCase();
                // Filtering always starts from the full lsCars, so deleting characters widens the
                // list again; both sides are upper-cased, so "gt" and "GT" match the same names,
                // and an empty filter matches every car.
                displayCars[0] = lsCars.stream().filter(car -> car.get("crdb").getAsString().toUpperCase()
                        .contains(filter)).collect(Collectors.toList());

                // A fresh adapter is set on each keystroke, so the click handler must read
                // displayCars[0] for positions to match the rows shown.
                ExistingCarAdapter adapter = new ExistingCarAdapter(ExistingCarsActivity.this, displayCars[0]);
                lv_available_cars.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        final JsonObject[] selectedItem = new JsonObject[1];
        lv_available_cars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the currently shown (possibly filtered) list, not lsCars.
                selectedItem[0] = displayCars[0].get(position);
                openAlert(selectedItem[0], dialog);
            }
        });
        dialog.show();
    }


    /**
     * Builds a per-car dialog in which the user chooses an action; the spinners fill
     * existingCarAction step by step, and the Add button passes it to addCar together with the
     * picker dialog so both can be closed on success.
     */
    private boolean openAlert(JsonObject car, Dialog mainDialog) {
        final boolean[] isAdded = {false};
        // Inflate the custom layout
        View customView = getLayoutInflater().inflate(R.layout.view_existing_car_dialog, null);
        Dialog dialog = new Dialog(ExistingCarsActivity.this, android.R.style.ThemeOverlay_Material_Dialog);
        dialog.setContentView(customView);

        // Get references to the views in the custom layout
        TextView tvCarName = customView.findViewById(R.id.tv_car_name);
        EditText etAmount = customView.findViewById(R.id.et_amount);

        Button btnBack = customView.findViewById(R.id.btn_back);
        Button btnAdd = customView.findViewById(R.id.btn_add);

        Spinner spinFusions = customView.findViewById(R.id.spinner_fussions);
        // Stays disabled until UPGRADE is chosen in the action spinner.
        spinFusions.setEnabled(false);
        Spinner spinAction = customView.findViewById(R.id.spinner_action);

        // Index 0 is a placeholder; selecting it removes "action" from the object being built.
        List<String> lsActions = new ArrayList<>();
        lsActions.add("Select Action");
        lsActions.add(ExistingCarAction.REMOVE.name());
        lsActions.add(ExistingCarAction.INCREASE_BOOST.name());
        lsActions.add(ExistingCarAction.UPGRADE.name());

        // Keep only the '#'-separated fusion entries that mention the car's ctie
        String ctie = car.get("ctie").getAsString();
        List<String> lsFusions =  Arrays.asList(new CarList()
                .getUrlFileContents("https://files.example/applications_list/master/fusions_list.txt")
                .trim().split("#")).stream().filter(fusion -> fusion.contains(ctie)).collect(Collectors.toList());

        // The placeholder does not contain "TIER", so selecting it clears any stored "fusions".
        lsFusions.add(0, "Select Fusions");

        ArrayAdapter<String> fAdapter = new ArrayAdapter<>(ExistingCarsActivity.this, android.R.layout.simple_spinner_item, lsFusions);
        fAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinFusions.setAdapter(fAdapter);

        ArrayAdapter<String> actionsAdapter = new ArrayAdapter<>(ExistingCarsActivity.this, android.R.layout.simple_spinner_item, lsActions);
        actionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinAction.setAdapter(actionsAdapter);

        JsonObject existingCarAction = new JsonObject();
        Gson gson = new Gson();
        // Round-tripping through a string gives the action object its own parsed copy of the car,
        // separate from the picker's list entry.
        existingCarAction.add("car", gson.fromJson(car.toString(), JsonElement.class));


        spinFusions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only entries containing "TIER" count as a real choice, and the whole entry
                // string is stored as "fusions".
                if (parent.getItemAtPosition(position).toString().contains("TIER")) {
                    existingCarAction.addProperty("fusions", parent.getItemAtPosition(position).toString());
                } else {
                    existingCarAction.remove("fusions");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedAction = parent.getItemAtPosition(position).toString();

                if (selectedAction.equals(ExistingCarAction.REMOVE.name())
                        || selectedAction.equals(ExistingCarAction.UPGRADE.name())
                        || selectedAction.equals(ExistingCarAction.INCREASE_BOOST.name())) {

                    existingCarAction.addProperty("action", selectedAction);
                    // Only INCREASE_BOOST takes an amount, and only UPGRADE lets a fusion be
                    // chosen.
                    if (selectedAction.equals(ExistingCarAction.INCREASE_BOOST.name())) {
                        etAmount.setEnabled(true);
                    } else {
                        etAmount.setEnabled(false);
                        // Clearing the field means a later Add press writes no "amount" from it.
                        etAmount.setText("");
                    }
                    if (selectedAction.equals(ExistingCarAction.UPGRADE.name())) {
                        spinFusions.setEnabled(true);
                    } else {
                        spinFusions.setEnabled(false);
                    }
                } else {
                    existingCarAction.remove("action");
                    etAmount.setEnabled(false);
                    etAmount.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The same existingCarAction object is reused on each press, so after a failed validation
        // the user can correct the inputs and press Add again.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = etAmount.getText().toString();
                // Empty text adds no "amount"; non-empty text that is not a whole number within
                // long range makes Long.parseLong throw NumberFormatException.
                if (!amountStr.isEmpty()) {
                    long amount = Long.parseLong(amountStr);
                    existingCarAction.addProperty("amount", amount);
                }
                addCar(existingCarAction, dialog, mainDialog);
            }
        });
        tvCarName.setText(car.get("crdb").getAsString());

        dialog.show();
        return isAdded[0];
    }

    /**
     * REMOVE needs only "action", INCREASE_BOOST also needs "amount" and UPGRADE also needs
     * "fusions". For example, UPGRADE with the fusion placeholder still selected has no "fusions",
     * so the snackbar "Fusions is a required field" appears, both dialogs stay open and false is
     * returned. On success the object is appended, synced to Values.mod and both dialogs are
     * closed, leaving the user on this activity's list.
     */
    private boolean addCar(JsonObject carObject, Dialog dialog, Dialog mainDialog) {
        view = mainDialog.getCurrentFocus();

        boolean inputsValid = true;
        // Each failed check shows its own snackbar; when both the amount and the fusion checks
        // could apply, only the matching action's check runs.
        if (!carObject.has("action")) {
            showSnackbar("Select Action to be performed to the existing car", SnackbarType.ERROR);
            inputsValid = false;
        } else {
            if (carObject.get("action").getAsString().equals(ExistingCarAction.INCREASE_BOOST.name())) {
                if (!carObject.has("amount")) {
                    showSnackbar("Amount is a required field", SnackbarType.ERROR);
                    inputsValid = false;
                }
            }

            if (carObject.get("action").getAsString().equals(ExistingCarAction.UPGRADE.name())) {
                if (!carObject.has("fusions")) {
                    showSnackbar("Fusions is a required field", SnackbarType.ERROR);
                    inputsValid = false;
                }
            }
        }

        if (inputsValid) {
            addedCars.add(carObject);
            Values.mod.setExistingCars(addedCars);
            adapter.notifyDataSetChanged();
            mainDialog.dismiss();
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }

    private List<JsonObject> getExistingCars() {
        String nsbPath = Values.decrytedCsrNSBPath;

        // Only the first line returned for the path is parsed, and it must hold a JSON object.
        String data = new Processor().readText(nsbPath).get(0);
        JsonObject nsbObject = new Gson().fromJson(data, JsonObject.class);

        String key = Items.CarsOwned.getValue();
        List<JsonObject> ls = new ArrayList<>();
        // A save without the owned-cars key yields an empty list, so the picker opens with no
        // rows; each array element must be a JSON object.
        if (nsbObject.has(key)) {
            nsbObject.get(key).getAsJsonArray().forEach(car -> {
                ls.add(car.getAsJsonObject());
            });
        }

        return ls;
    }

    private void initializeView() {
        // An empty list from Values.mod is replaced by a fresh one, which reaches Values.mod on
        // the first add through setExistingCars.
        addedCars = Values.mod.getExistingCars().size() != 0 ? Values.mod.getExistingCars() : new ArrayList<>();

        btnAddExistingCar = findViewById(R.id.btn_add_existing_car);

        lv_added_existing_Cars = findViewById(R.id.lv_existing_cars);

    }

    private void initializeBottomBar() {
        // Initializing the bottom navigation bar
        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        // Marks this page's tab before the listener is attached, so setting it does not start any
        // activity.
        bottomNav.setSelectedItemId(R.id.page_cars_actions);
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.page_add_cars:
                        Intent intent = new Intent(ExistingCarsActivity.this, CarsActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.page_remove_ban:
                        intent = new Intent(ExistingCarsActivity.this, RemoveBanActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.page_items:
                        intent = new Intent(ExistingCarsActivity.this, ItemsActivity.class);
                        startActivity(intent);
                        break;
                    // Choosing this page's own tab starts a new instance of this activity on top
                    // of the current one.
                    case R.id.page_cars_actions:
                        intent = new Intent(ExistingCarsActivity.this, ExistingCarsActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.page_checkout:
                        intent = new Intent(ExistingCarsActivity.this, CheckoutActivity.class);
                        startActivity(intent);
                        break;
                }

                // Returning true keeps the chosen item shown as selected, including for ids not
                // handled above.
                return true;
            }
        });
    }

}
