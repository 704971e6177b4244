package com.calterex.mods;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calterex.mods.data.Values;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class RemoveBanActivity extends AppCompatActivity {

    private CheckBox cbUnban;
    private CheckBox cbFixLoopSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ban);

        initializeView();
        initializeBottomBar();
    }

    private void initializeView() {
        cbUnban = findViewById(R.id.cb_unban);
        cbFixLoopSync = findViewById(R.id.cb_fix_loop_sync);

        cbUnban.setChecked(Values.mod.isUnban());
        cbFixLoopSync.setChecked(Values.mod.isFixLoopSync());

        cbUnban.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Values.mod.setUnban(isChecked);
            }
        });

        cbFixLoopSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Values.mod.setFixLoopSync(isChecked);
            }
        });
    }

    private void initializeBottomBar() {
        // bottom navigation bar
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // used to set the selected page/activity
        bottomNavigation.setSelectedItemId(R.id.page_remove_ban);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Intent intent;
                        switch (item.getItemId()) {
                            case R.id.page_add_cars:
                                intent = new Intent(RemoveBanActivity.this, CarsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_cars_actions:
                                intent = new Intent(RemoveBanActivity.this, ExistingCarsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_checkout:
                                intent = new Intent(RemoveBanActivity.this, CheckoutActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_remove_ban:
                                intent = new Intent(RemoveBanActivity.this, RemoveBanActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.page_items:
                                intent = new Intent(RemoveBanActivity.this, ItemsActivity.class);
                                startActivity(intent);
                                break;
                        }
                        return true;
                    }
                }
        );
    }
}
