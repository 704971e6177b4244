/*
 * Shows an editable form of ten numeric amounts, from RP ranking to yellow tokens, and keeps each
 * amount in step with the shared Values.mod object. onCreate inflates the layout. initializeView
 * then binds each EditText and its TextInputLayout, prefills the text from Values.mod, and sets a
 * "Maximum of" helper and a length counter from MaxUnits. Only after that does it attach one
 * TextWatcher per field. Each watcher checks the whole text on every edit, marks values above the
 * MaxUnits limit as an error, and stores in-range values, with an empty field stored as 0. A
 * bottom navigation bar starts the other screens' activities, and a snackbar helper styles
 * messages by SnackbarType.
 */
package com.calterex.mods;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calterex.mods.constants.MaxUnits;
import com.calterex.mods.constants.SnackbarType;
import com.calterex.mods.data.Values;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;

/**
 * Activity whose til* layouts carry the helper, counter and error text, while the matching et*
 * fields hold the digits typed by the user. Fields pair up by name, e.g. tilCash with etCash, and
 * all of them are null until initializeView has run.
 */
public class ItemsActivity extends AppCompatActivity {

    /**
     * private variables
     */
    // Text Input layouts
    private TextInputLayout tilRpRanking;
    private TextInputLayout tilCash;
    private TextInputLayout tilGold;
    private TextInputLayout tilBronzeKeys;
    private TextInputLayout tilSilverKeys;
    private TextInputLayout tilGoldKeys;
    private TextInputLayout tilGreenTokens;
    private TextInputLayout tilBlueTokens;
    private TextInputLayout tilRedTokens;
    private TextInputLayout tilYellowTokens;

    // Edit text values
    private EditText etRpRanking;
    private EditText etCash;
    private EditText etGold;
    private EditText etBronzeKeys;
    private EditText etSilverKeys;
    private EditText etGoldKeys;
    private EditText etGreenTokens;
    private EditText etBlueTokens;
    private EditText etRedTokens;
    private EditText etYellowTokens;

    // helper text
    private String helperTxtPerfix = "Maximum of ";

    // number format
    private String pattern = "###,###.###";
    /**
     * Groups digits in threes with the default locale's separator and prints no trailing zero
     * decimals. For example, a limit of 5000000 shows as 5,000,000 under an English locale. The
     * same instance formats every helper and error message.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(pattern);

    private final String TAG = "OUTPUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initializeView, because every findViewById there searches this inflated
        // layout and would find nothing without it.
        setContentView(R.layout.activity_items);

        initializeView();
        initializeBottomBar();
    }

    /**
     * Binds the views, copies the current Values.mod amounts into them, configures helpers and
     * counters, and attaches the watchers last. Attaching them after the prefill keeps the setText
     * calls below from firing the watchers and writing the same values back into Values.mod.
     */
    private void initializeView() {

        // text inputs
        etRpRanking = findViewById(R.id.et_rp_ranking);
        etCash = findViewById(R.id.et_cash);
        etGold = findViewById(R.id.et_gold);
        etBronzeKeys = findViewById(R.id.et_bronze_keys);
        etSilverKeys = findViewById(R.id.et_silver_keys);
        etGoldKeys = findViewById(R.id.et_gold_keys);
        etGreenTokens = findViewById(R.id.et_green_tokens);
        etBlueTokens = findViewById(R.id.et_blue_tokens);
        etRedTokens = findViewById(R.id.et_red_tokens);
        etYellowTokens = findViewById(R.id.et_yellow_tokens);

        // Set values if exists
        etRpRanking.setText((Values.mod.getRpRank() != 0) ? String.valueOf(Values.mod.getRpRank()) : "");
        // Same rule as the RP ranking line above: a stored 0 is shown as an empty field rather
        // than "0". The watchers map an empty field back to 0, so an untouched field keeps its
        // stored value.
        etCash.setText((Values.mod.getCash() != 0) ? String.valueOf(Values.mod.getCash()) : "");
        etGold.setText((Values.mod.getGold() != 0) ? String.valueOf(Values.mod.getGold()) : "");
        etBronzeKeys.setText((Values.mod.getBronzeKeys() != 0) ? String.valueOf(Values.mod.getBronzeKeys()) : "");
        etSilverKeys.setText((Values.mod.getSilverKeys() != 0) ? String.valueOf(Values.mod.getSilverKeys()) : "");
        etGoldKeys.setText((Values.mod.getGoldKeys() != 0) ? String.valueOf(Values.mod.getGoldKeys()) : "");
        etGreenTokens.setText((Values.mod.getGreenTokens() != 0) ? String.valueOf(Values.mod.getGreenTokens()) : "");
        etBlueTokens.setText((Values.mod.getBlueTokens() != 0) ? String.valueOf(Values.mod.getBlueTokens()) : "");
        etRedTokens.setText((Values.mod.getRedTokens() != 0) ? String.valueOf(Values.mod.getRedTokens()) : "");
        etYellowTokens.setText((Values.mod.getYellowTokens() != 0) ? String.valueOf(Values.mod.getYellowTokens()) : "");

        // text input layouts
        tilRpRanking = findViewById(R.id.til_rp_ranking);
        tilCash = findViewById(R.id.til_cash);
        tilGold = findViewById(R.id.til_gold);
        tilBronzeKeys = findViewById(R.id.til_bronze_keys);
        tilSilverKeys = findViewById(R.id.til_silver_keys);
        tilGoldKeys = findViewById(R.id.til_gold_keys);
        tilGreenTokens = findViewById(R.id.til_green_tokens);
        tilBlueTokens = findViewById(R.id.til_blue_tokens);
        tilRedTokens = findViewById(R.id.til_red_tokens);
        tilYellowTokens = findViewById(R.id.til_yellow_tokens);

        // Set helper text for counter
        tilRpRanking.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.rpRanking.getMaxValue()));
        // The counter limit is the digit count of the maximum, e.g. a maximum of 5000000 gives 7.
        // The counter only tracks length, so 9999999 still fits it and is caught by the value
        // check in the watcher instead.
        tilRpRanking.setCounterMaxLength(String.valueOf(MaxUnits.rpRanking.getMaxValue()).length());
        tilRpRanking.setCounterEnabled(true);

        tilCash.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.cash.getMaxValue()));
        tilCash.setCounterMaxLength(String.valueOf(MaxUnits.cash.getMaxValue()).length());
        tilCash.setCounterEnabled(true);

        tilGold.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.gold.getMaxValue()));
        tilGold.setCounterMaxLength(String.valueOf(MaxUnits.gold.getMaxValue()).length());
        tilGold.setCounterEnabled(true);

        tilBronzeKeys.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.bronzeKeys.getMaxValue()));
        tilBronzeKeys.setCounterMaxLength(String.valueOf(MaxUnits.bronzeKeys.getMaxValue()).length());
        tilBronzeKeys.setCounterEnabled(true);

        tilSilverKeys.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.silverKeys.getMaxValue()));
        tilSilverKeys.setCounterMaxLength(String.valueOf(MaxUnits.silverKeys.getMaxValue()).length());
        tilSilverKeys.setCounterEnabled(true);

        tilGoldKeys.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.goldKeys.getMaxValue()));
        tilGoldKeys.setCounterMaxLength(String.valueOf(MaxUnits.goldKeys.getMaxValue()).length());
        tilGoldKeys.setCounterEnabled(true);

        tilGreenTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.greenTokens.getMaxValue()));
        tilGreenTokens.setCounterMaxLength(String.valueOf(MaxUnits.greenTokens.getMaxValue()).length());
        tilGreenTokens.setCounterEnabled(true);

        tilBlueTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.blueTokens.getMaxValue()));
        tilBlueTokens.setCounterMaxLength(String.valueOf(MaxUnits.blueTokens.getMaxValue()).length());
        tilBlueTokens.setCounterEnabled(true);

        tilRedTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.redTokens.getMaxValue()));
        tilRedTokens.setCounterMaxLength(String.valueOf(MaxUnits.redTokens.getMaxValue()).length());
        tilRedTokens.setCounterEnabled(true);

        tilYellowTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.yellowTokens.getMaxValue()));
        tilYellowTokens.setCounterMaxLength(String.valueOf(MaxUnits.yellowTokens.getMaxValue()).length());
        tilYellowTokens.setCounterEnabled(true);

        // helper text color
        tilRpRanking.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        // Set once here; no other method in this class changes the helper colour.
        tilCash.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilGold.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilBronzeKeys.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilSilverKeys.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilGoldKeys.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilGreenTokens.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilBlueTokens.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilRedTokens.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));
        tilYellowTokens.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));


        // Must stay after the setText prefill above, or each prefilled value would run through its
        // watcher.
        addListeners();

    }

    /**
     * Attaches one TextWatcher per field. All ten apply the same rule and differ only in the
     * MaxUnits entry, the layout that shows the message and the Values.mod setter they call. Only
     * onTextChanged does any work; the before and after callbacks are left empty.
     */
    private void addListeners() {

        /**
         * OnTextChangeListener
         */

        etRpRanking.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Reads the field's own text instead of s; when this callback runs, both already hold
            // the new content.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field skips the parse through the short-circuit &&. The text must parse
                // as a long, or Long.parseLong throws NumberFormatException. Example with a
                // maximum of 100: typing 1, 5, 0 stores 1 and then 15, and the third keystroke
                // sets the error while Values.mod keeps 15.
                if (!etRpRanking.getText().toString().isEmpty() && Long.parseLong(etRpRanking.getText().toString()) > MaxUnits.rpRanking.getMaxValue()) {
                    tilRpRanking.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.rpRanking.getMaxValue()));
                } else {
                    // In-range branch: restores the maximum hint and then stores the value, so
                    // this watcher writes only values at or below the maximum.
                    tilRpRanking.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.rpRanking.getMaxValue()));

                    if (!etRpRanking.getText().toString().isEmpty()) {
                        Values.mod.setRpRank(Long.parseLong(etRpRanking.getText().toString()));
                    } else {
                        // An emptied field counts as 0, matching the prefill that shows 0 as an
                        // empty field.
                        Values.mod.setRpRank(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cash follows the rule above with MaxUnits.cash and setCash. The comparison is
                // strictly greater-than, so an amount equal to the maximum is accepted and stored.
                if (!etCash.getText().toString().isEmpty() && Long.parseLong(etCash.getText().toString()) > MaxUnits.cash.getMaxValue()) {
                    tilCash.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.cash.getMaxValue()));
                } else {
                    tilCash.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.cash.getMaxValue()));

                    if (!etCash.getText().toString().isEmpty()) {
                        Values.mod.setCash(Long.parseLong(etCash.getText().toString()));
                    } else {
                        Values.mod.setCash(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With a gold maximum of 1000, deleting a digit from 10000 leaves 1000. That is
                // not above the limit, so it is stored, and the error branch is left.
                if (!etGold.getText().toString().isEmpty() && Long.parseLong(etGold.getText().toString()) > MaxUnits.gold.getMaxValue()) {
                    tilGold.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.gold.getMaxValue()));
                } else {
                    tilGold.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.gold.getMaxValue()));

                    if (!etGold.getText().toString().isEmpty()) {
                        Values.mod.setGold(Long.parseLong(etGold.getText().toString()));
                    } else {
                        Values.mod.setGold(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBronzeKeys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Leading zeros parse normally, so 007 is stored as 7 while the field keeps
                // showing 007.
                if (!etBronzeKeys.getText().toString().isEmpty() && Long.parseLong(etBronzeKeys.getText().toString()) > MaxUnits.bronzeKeys.getMaxValue()) {
                    tilBronzeKeys.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.bronzeKeys.getMaxValue()));
                } else {
                    tilBronzeKeys.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.bronzeKeys.getMaxValue()));

                    if (!etBronzeKeys.getText().toString().isEmpty()) {
                        Values.mod.setBronzeKeys(Long.parseLong(etBronzeKeys.getText().toString()));
                    } else {
                        Values.mod.setBronzeKeys(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSilverKeys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A 0 typed on purpose is stored as 0, the same as an empty field. The next
                // prefill of this screen therefore shows it as empty.
                if (!etSilverKeys.getText().toString().isEmpty() && Long.parseLong(etSilverKeys.getText().toString()) > MaxUnits.silverKeys.getMaxValue()) {
                    tilSilverKeys.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.silverKeys.getMaxValue()));
                } else {
                    tilSilverKeys.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.silverKeys.getMaxValue()));

                    if (!etSilverKeys.getText().toString().isEmpty()) {
                        Values.mod.setSilverKeys(Long.parseLong(etSilverKeys.getText().toString()));
                    } else {
                        Values.mod.setSilverKeys(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etGoldKeys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Gold keys change in Values.mod only when the parsed number is within range or
                // the field is empty. Every out-of-range edit leaves the stored amount as it was.
                if (!etGoldKeys.getText().toString().isEmpty() && Long.parseLong(etGoldKeys.getText().toString()) > MaxUnits.goldKeys.getMaxValue()) {
                    tilGoldKeys.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.goldKeys.getMaxValue()));
                } else {
                    tilGoldKeys.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.goldKeys.getMaxValue()));

                    if (!etGoldKeys.getText().toString().isEmpty()) {
                        Values.mod.setGoldKeys(Long.parseLong(etGoldKeys.getText().toString()));
                    } else {
                        Values.mod.setGoldKeys(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etGreenTokens.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With a maximum of 500, turning 99 into 990 by one keystroke shows the error and
                // keeps 99 stored.
                if (!etGreenTokens.getText().toString().isEmpty() && Long.parseLong(etGreenTokens.getText().toString()) > MaxUnits.greenTokens.getMaxValue()) {
                    tilGreenTokens.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.greenTokens.getMaxValue()));
                } else {
                    tilGreenTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.greenTokens.getMaxValue()));
                    if (!etGreenTokens.getText().toString().isEmpty()) {
                        Values.mod.setGreenTokens(Long.parseLong(etGreenTokens.getText().toString()));
                    } else {
                        Values.mod.setGreenTokens(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBlueTokens.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The check runs on every kind of edit, including pasted text. A paste that
                // exceeds the maximum therefore leaves the previous stored value in place.
                if (!etBlueTokens.getText().toString().isEmpty() && Long.parseLong(etBlueTokens.getText().toString()) > MaxUnits.blueTokens.getMaxValue()) {
                    tilBlueTokens.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.blueTokens.getMaxValue()));
                } else {
                    tilBlueTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.blueTokens.getMaxValue()));

                    if (!etBlueTokens.getText().toString().isEmpty()) {
                        Values.mod.setBlueTokens(Long.parseLong(etBlueTokens.getText().toString()));
                    } else {
                        Values.mod.setBlueTokens(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etRedTokens.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text longer than 19 digits is beyond the long range, so Long.parseLong throws
                // before the comparison is reached.
                if (!etRedTokens.getText().toString().isEmpty() && Long.parseLong(etRedTokens.getText().toString()) > MaxUnits.redTokens.getMaxValue()) {
                    tilRedTokens.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.redTokens.getMaxValue()));
                } else {
                    tilRedTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.redTokens.getMaxValue()));

                    if (!etRedTokens.getText().toString().isEmpty()) {
                        Values.mod.setRedTokens(Long.parseLong(etRedTokens.getText().toString()));
                    } else {
                        Values.mod.setRedTokens(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etYellowTokens.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // setError and setHelperText here use the same "Maximum of" message, so the limit
                // shown is the same in both branches.
                if (!etYellowTokens.getText().toString().isEmpty() && Long.parseLong(etYellowTokens.getText().toString()) > MaxUnits.yellowTokens.getMaxValue()) {
                    tilYellowTokens.setError(helperTxtPerfix + decimalFormat.format(MaxUnits.yellowTokens.getMaxValue()));
                } else {
                    tilYellowTokens.setHelperText(helperTxtPerfix + decimalFormat.format(MaxUnits.yellowTokens.getMaxValue()));

                    if (!etYellowTokens.getText().toString().isEmpty()) {
                        Values.mod.setYellowTokens(Long.parseLong(etYellowTokens.getText().toString()));
                    } else {
                        Values.mod.setYellowTokens(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    //clear all data
    private void clearData() {

        // Empties the nine fields other than RP ranking. Each setText fires that field's watcher,
        // which stores 0 in Values.mod, so this resets both the views and the model. It must run
        // after initializeView has bound the fields and attached the watchers.
        etCash.setText("");
        etGold.setText("");
        etBronzeKeys.setText("");
        etSilverKeys.setText("");
        etGoldKeys.setText("");
        etGreenTokens.setText("");
        etBlueTokens.setText("");
        etRedTokens.setText("");
        etYellowTokens.setText("");
    }


    /**
     * snackbars
     */
    private void showSnackbar(String message, SnackbarType type) {

        // Snackbar.make walks up from the window's root view to find a parent to attach to.
        // LENGTH_LONG keeps the message up for the library's long duration.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        // snackbar_text is the message TextView inside the Material snackbar view; it is fetched
        // so its colour can be changed.
        TextView textView = sbView.findViewById(R.id.snackbar_text);

        // ERROR gives white text on red; every other SnackbarType falls through to blue text on
        // green.
        if (type == SnackbarType.ERROR) {
            sbView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
        } else {
            sbView.setBackgroundColor(Color.GREEN);
            textView.setTextColor(Color.BLUE);
        }

        // show the snackbar at the top of the screen
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the snackbar view's layout params with top gravity and a top margin of 100.
        // LayoutParams margins are in pixels, so the visible gap varies with screen density.
        params.gravity = Gravity.TOP;
        params.topMargin = 100;
        sbView.setLayoutParams(params);

        // The slide-in animation is set on the view before show(), so it applies as the snackbar
        // appears.
        sbView.setAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.slide_in_snack_bar));
        snackbar.show();
    }


    /**
     * Marks this screen's tab as selected, then registers the listener that starts the activity
     * for whichever tab is tapped.
     */
    private void initializeBottomBar() {
        // bottom navigation bar
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // used to set the selected page/activity
        bottomNavigation.setSelectedItemId(R.id.page_items);
        // Registered after setSelectedItemId, so marking the current tab above does not start any
        // activity.
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Intent intent;
                        switch (item.getItemId()) {
                            case R.id.page_add_cars:
                                intent = new Intent(ItemsActivity.this, CarsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_cars_actions:
                                intent = new Intent(ItemsActivity.this, ExistingCarsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_checkout:
                                intent = new Intent(ItemsActivity.this, CheckoutActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_remove_ban:
                                intent = new Intent(ItemsActivity.this, RemoveBanActivity.class);
                                startActivity(intent);
                                break;
                            // page_items points back to this class, so tapping it launches
                            // ItemsActivity again with a plain intent.
                            case R.id.page_items:
                                intent = new Intent(ItemsActivity.this, ItemsActivity.class);
                                startActivity(intent);
                                break;
                        }
                        // Returns true for every id, including ids not in the switch, which tells
                        // the view to show the tapped item as selected.
                        return true;
                    }
                }
        );
    }


}
