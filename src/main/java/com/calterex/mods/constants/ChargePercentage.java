package com.calterex.mods.constants;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ChargePercentage {
    public static long percentage = 1;

    static {
        FirebaseDatabase.getInstance().getReference("price_charge_percent").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                percentage = snapshot.getValue(Long.class);
                Log.e("OUTPUT","amount " + percentage);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }
}
