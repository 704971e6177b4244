package com.calterex.mods.data;

import com.calterex.mods.utils.Mod;
import com.calterex.mods.utils.Order;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Values {
    private static FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    public static Mod mod;
    public static FirebaseUser user;
    public static Order order;
    public static boolean allTransactionsPaid;
    private static Boolean playStoreVersion;

    public static String csrTRBPath;
    public static String csrSCBPath;
    public static String csrLongFilePath;
    public static String csrNSBPath;

    public static String decrytedCsrLongFilePath;
    public static String decrytedCsrSCBPath;
    public static String decrytedCsrNSBPath;
    public static String decrytedTrbPath;

    public static String backupDecrytedNsbPath;
    public static String backupDecrytedScbPath;
    public static String backupDecrytedLongNumberedPath;


    static {
        FirebaseDatabase.getInstance().getReference("all_transactions_paid").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                allTransactionsPaid = snapshot.getValue(Boolean.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        mod = new Mod(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L);
        user = firebaseAuth.getCurrentUser();
    }

}
