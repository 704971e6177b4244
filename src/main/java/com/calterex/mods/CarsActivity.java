/*
 * Lets the user build a list of up to five cars for the current mod order, which is held in
 * Values.mod. Car choices come from a remote list that is parsed as JSON and can be filtered by
 * name in a full-screen dialog. A detail dialog fetches that car's record and a remote fusions
 * file to fill a spinner; its choice is stored on the car object before it is added. Every add or
 * remove writes the whole list back through Values.mod.setCars and then refreshes the adapter. A
 * bottom bar starts the other order pages.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calterex.mods.adpters.AddedCarAdapter;
import com.calterex.mods.adpters.CarAdapter;
import com.calterex.mods.constants.SnackbarType;
import com.calterex.mods.data.Values;
import com.calterex.mods.utils.CarList;
import com.calterex.mods.utils.Mod;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class CarsActivity extends AppCompatActivity {
    private final String TAG = "OUTPUT";

    // ui components
    private ListView lv_added_Cars;
    private Button btn_add_car;

    /**
     * Backing list of the added-cars ListView; it is mutated in place so the adapter created in
     * onCreate keeps seeing the same list object.
     */
    private List<JsonObject> addedCars;
    private AddedCarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars);

        // Must run before the adapter is built, because it assigns addedCars and lv_added_Cars;
        // otherwise the adapter would get a null list and setAdapter would be called on a null
        // view.
        initializeView();
        initializeBottomBar();

        //DEFINE ADAPTER
        adapter = new AddedCarAdapter(this, addedCars);
        lv_added_Cars.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //ONLONGCLICK LISTENER ITEMS LIST
        lv_added_Cars.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CarsActivity.this);
                alertDialog.setTitle("Remove Car");
                // The position i indexes addedCars directly, since the adapter shows that list in
                // the same order.
                alertDialog.setMessage("Are you sure you want to remove the car: \n" + addedCars.get(i).get("name").getAsString());
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Removes by the captured position, then writes the shortened list back to
                        // Values.mod so the order matches what is shown.
                        addedCars.remove(i);
                        Values.mod.setCars(addedCars);
                        adapter.notifyDataSetChanged();
                        dialogInterface.dismiss();
                    }
                });

                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialog.show();
                return false;
            }
        });

        //ONCLICK LISTENER BTN ADD CAR
        btn_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit is checked only when the button is pressed: with 4 cars the picker
                // opens, adding one makes 5, and the next press shows the error snackbar instead.
                if (addedCars.size() < 5) {
                    List<JsonObject> cars = getAvailableCars();
                    displayCarsModal(cars);
                } else {
                    showSnackbar("Only a maximum of 5 cars can be added", SnackbarType.ERROR);
                }
            }
        });

    }

    /**
     * SnackbarType.ERROR gives red with white text; any other value gives green with blue text.
     */
    public void showSnackbar(String msg, SnackbarType state) {
        Snackbar snackbar = Snackbar
                .make(getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView snackbarTextView = sbView.findViewById(R.id.snackbar_text);
        if (state == SnackbarType.ERROR) {
            sbView.setBackgroundColor(Color.RED);
            snackbarTextView.setTextColor(Color.WHITE);
        } else {
            sbView.setBackgroundColor(Color.GREEN);
            snackbarTextView.setTextColor(Color.BLUE);
        }
        // Pins the bar to the top of its parent with a 100-pixel top margin, and sets the slide-in
        // animation before show.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.topMargin = 100;
        sbView.setLayoutParams(params);
        Animation slide_down = AnimationUtils.loadAnimation(snackbar.getContext(),
                R.anim.slide_in_snack_bar);
        sbView.setAnimation(slide_down);
        snackbar.show();
    }

    /**
     * On Ok the shared order state is cleared, a new Mod and a null Values.order, before
     * MainActivity is started.
     */
    private void displayModal(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CarsActivity.this);
        alertDialog.setTitle("Done");
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //RESET VALUES
                Values.mod = new Mod();
                Values.order = null;
                //REDIRECT HOME
                Intent intent = new Intent(CarsActivity.this, MainActivity.class);
                startActivity(intent);
                dialogInterface.dismiss();
            }
        });

        alertDialog.show();
    }

    private void displayCarsModal(List<JsonObject> lsCars) {
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.add_car_dailog, null);

        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.setContentView(dialogView);

        // One-element array so the anonymous TextWatcher and item listener can swap in a new
        // filtered list while the captured variable stays effectively final.
        List<JsonObject>[] displayCars = new List[]{new ArrayList<JsonObject>()};
        displayCars[0].addAll(lsCars);
        //COMPONENTS Declaration
        ListView lv_available_cars = dialogView.findViewById(R.id.lv_available_cars);
        EditText et_cars_filter = dialogView.findViewById(R.id.et_car_filter);

        //DEFINE ADAPTER
        CarAdapter adapter = new CarAdapter(this, displayCars[0]);
        lv_available_cars.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        et_cars_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both the filter and each name are upper-cased, so the match ignores case: typing
                // "gt" becomes "GT" and keeps any name containing GT. An empty filter keeps every
                // car, because every string contains "".
                String filter = et_cars_filter.getText().toString().toUpperCase(); //GET FILTER
                //FILTER LIST
                displayCars[0] = lsCars.stream().filter(car -> car.get("name").getAsString().toUpperCase().contains(filter)).collect(Collectors.toList());
                // A new adapter is set on each keystroke, built over the freshly filtered list.
                CarAdapter adapter = new CarAdapter(CarsActivity.this, displayCars[0]);
                lv_available_cars.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // ONCLICK LISTENER ITEMS LIST
        JsonObject[] selectedCar = new JsonObject[]{null};
        lv_available_cars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from displayCars[0], not lsCars, so the tapped position maps into the
                // filtered list that is currently shown.
                selectedCar[0] = displayCars[0].get(i);
                openAlert(selectedCar[0], dialog);
            }
        });
        dialog.show();
    }


    /**
     * Builds the detail dialog for one car: name, image, fusion spinner, and add and back buttons.
     * The returned flag is never set inside this method and stays false.
     */
    private boolean openAlert(JsonObject car, Dialog mainDialog) {
        boolean[] result = new boolean[1];
        result[0] = false;
        //VIEW DECLARATION
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_car_dialog, null);
        Dialog dialog = new Dialog(this, android.R.style.ThemeOverlay_Material_Dialog);
        dialog.setContentView(dialogView);
        //DECLARE ITEMS
        TextView tv_car_name = dialogView.findViewById(R.id.tv_car_name);
        ImageView img_car_pic = dialogView.findViewById(R.id.img_car_pic);
        Button btn_cancel_add = dialogView.findViewById(R.id.btn_back);
        Button btn_add = dialogView.findViewById(R.id.btn_add);
        // Adding closes both this dialog and the picker passed in as mainDialog, leaving the user
        // back on the added-cars list.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCar(car);
                mainDialog.dismiss();
                dialog.dismiss();
            }
        });
        //FUSIONS
        Spinner spinner = dialogView.findViewById(R.id.spinner_fussions);
        //SPINNER FUSIONS DECLARATION
        String carDetailsString = new CarList().getUrlFileContents(car.get("carLink").getAsString()).trim();
        JsonObject carDetails = new Gson().fromJson(carDetailsString, JsonObject.class);
        String ctie = carDetails.get("ctie").getAsString();
        Log.e(TAG, ctie);
        //LOAD FILE
        String unModifiedFileString = new CarList().getUrlFileContents("https://files.example/applications_list/master/fusions_list.txt").trim();
        // The fusions file is one string with entries separated by '#'.
        List<String> unModifiedFileList = Arrays.asList(unModifiedFileString.split("#"));

        String csrc = carDetails.get("csrc").getAsString();
        boolean showGolds;
        boolean showPurple;
        // Cars whose csrc is IAPSpecial, Prize or IAP get PURPLE entries only; every other source
        // gets GOLD entries only.
        if ("IAPSpecial".equals(csrc) || "Prize".equals(csrc) || "IAP".equals(csrc)) {
            showGolds = false;
            showPurple = true;
        } else {
            showGolds = true;
            showPurple = false;
        }

        // An entry is kept only if it contains the car's ctie and the allowed colour word: for a
        // car with csrc "Prize", an entry containing its ctie and "GOLD" is dropped, while one
        // containing "PURPLE" is kept.
        List<String> fusionList = unModifiedFileList.stream().filter(e -> e.contains(ctie))
                .filter(e -> (e.contains("GOLD") && showGolds) || (e.contains("PURPLE") && showPurple)).collect(Collectors.toList());
        // The placeholder at index 0 does not contain "TIER", so selecting it clears any fusions
        // value instead of storing it.
        fusionList.add(0, "Select Fusions");
        //LOAD ADAPTER TO SPINNER
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, fusionList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        //SPINNER ONCLICK EVENT
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedItem = adapterView.getItemAtPosition(i).toString();
                // The choice is written onto the same JsonObject that the add button passes to
                // addCar, so the fusion travels with the car into the order.
                if (selectedItem.contains("TIER"))
                    car.addProperty("fusions", selectedItem);
                else
                    car.remove("fusions");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //CANCEL BTN ONCLICK EVENT
        btn_cancel_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //ASSIGN VALUES TO COMPONENTS
        tv_car_name.setText(car.get("name").getAsString());
        // Picasso loads the image from imageLink into the view.
        Picasso.get().load(car.get("imageLink").getAsString()).into(img_car_pic);

        dialog.show();
        return result[0];
    }


    /**
     * Appends without checking the five-car limit, which is enforced only by the add button in
     * onCreate.
     */
    private boolean addCar(JsonObject car) {
        addedCars.add(car);
        Values.mod.setCars(addedCars);
        adapter.notifyDataSetChanged();
        return true;
    }

    private List<JsonObject> getAvailableCars() {
        //GET CARS LIST FROM REMOTE FILE
        String unModifiedFileString = new CarList().getUrlFileContents("https://files.example/applications_list/master/cars_list.txt");
        String newFileString = "[" + unModifiedFileString + "]";
        JsonArray carsList = new Gson().fromJson(newFileString, JsonArray.class);
        List<JsonObject> result = new ArrayList<>();
        //ADD AVAILABLE CARS TO LIST
        for (int i = 0; i < carsList.size() - 1; i++) {
            // Entries whose name contains "fusion" in any case are left out, so only the other
            // cars are offered.
            if (!carsList.get(i).getAsJsonObject().get("name").getAsString().toLowerCase().contains("fusion")) {
                result.add(carsList.get(i).getAsJsonObject());
            }
        }

        return result;
    }

    private void initializeView() {
        //DEFINE COMPONENTS
        addedCars = Values.mod.getCars().size() != 0 ? Values.mod.getCars() : new ArrayList<>();
        btn_add_car = findViewById(R.id.btn_add_car);
        lv_added_Cars = findViewById(R.id.lv_added_cars);
    }


    private void initializeBottomBar() {
        //BOTTOM BAR
        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        // Marking this page as selected before the listener is attached means no listener is
        // called, so no navigation happens during setup.
        bottomNav.setSelectedItemId(R.id.page_add_cars);
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.page_items:
                        Intent page_items_intent = new Intent(CarsActivity.this, ItemsActivity.class);
                        startActivity(page_items_intent);
                        break;
                    // Choosing this page starts a new instance of this activity.
                    case R.id.page_add_cars:
                        Intent page_add_cars_intent = new Intent(CarsActivity.this, CarsActivity.class);
                        startActivity(page_add_cars_intent);
                        break;
                    case R.id.page_cars_actions:
                        Intent page_existing_cars_intent = new Intent(CarsActivity.this, ExistingCarsActivity.class);
                        startActivity(page_existing_cars_intent);
                        break;
                    case R.id.page_remove_ban:
                        Intent page_remove_ban_intent = new Intent(CarsActivity.this, RemoveBanActivity.class);
                        startActivity(page_remove_ban_intent);
                        break;
                    case R.id.page_checkout:
                        Intent page_checkout_intent = new Intent(CarsActivity.this, CheckoutActivity.class);
                        startActivity(page_checkout_intent);
                        break;
                }
                // Returning true marks the tapped item as the selected one in the bar.
                return true;
            }
        });
    }
}
