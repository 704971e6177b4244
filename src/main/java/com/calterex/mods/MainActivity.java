package com.calterex.mods;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.calterex.mods.constants.ChargePercentage;
import com.calterex.mods.constants.SnackbarType;
import com.calterex.mods.data.Values;
import com.calterex.mods.trb.TRB;
import com.calterex.mods.utils.Mod;
import com.calterex.mods.utils.Order;
import com.calterex.mods.utils.Packer;
import com.calterex.mods.utils.Processor;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Button btnNsbChooseFile;
    private Button btnScbChooseFile;
    private Button btnLongFileChooseFile;
    private Button btnTrb;
    private Button btnPayPalDonate;
    private Button btnVerify;
    private EditText etReferenceNum;
    private TextInputLayout tilPaymentRef;

    private final String TAG = "OUTPUT";

    private ProgressDialog progressDialog;

    private boolean fileLoaded = false;
    private final String SELECT_FILE = "FAILED TO LOAD";
    private final String FILE_SELECTED = "LOADED";
    private RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        progressDialog = ProgressDialog.show(this, "Checking Game Files", "Please wait...", false, false);

        long percentage = ChargePercentage.percentage;


        initializeView();

        //load ads
        loadAd();

        initializeBottomBar();

        verifyStoragePermissions(this);

        fileLoaded = checkGameFileDirs();


        btnTrb.setEnabled(fileLoaded);


        btnTrb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (rewardedAd.isLoaded()) {
                        Activity activityContext = MainActivity.this;
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                               loadAd();
                            }

                            @Override
                            public void onRewardedAdClosed() {
                            }

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                TRB trb = new TRB();
                                boolean isTrbCreated = trb.createTrbFile();

                                if (isTrbCreated){
                                    showSnackbar("trb file loaded successfully",SnackbarType.SUCCESS);
                                }else {
                                    showSnackbar("failed to load trb file",SnackbarType.ERROR);
                                }

                            }

                            @Override
                            public void onRewardedAdFailedToShow(AdError adError) {

                            }
                        };
                        rewardedAd.show(activityContext, adCallback);
                    } else {
                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        loadAd();

                        TRB trb = new TRB();
                        boolean isTrbCreated = trb.createTrbFile();

                        if (isTrbCreated){
                            showSnackbar("trb file loaded successfully",SnackbarType.SUCCESS);
                        }else {
                            showSnackbar("failed to load trb file",SnackbarType.ERROR);
                        }

                    }


            }
        });

        btnPayPalDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://www.paypal.com/paypalme/exampleuser"));
                startActivity(intent);

            }
        });


        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!etReferenceNum.getText().toString().isEmpty()){
                    readRefNum();
                }else {
                    showSnackbar("Enter a reported reference number for a refund transaction", SnackbarType.ERROR);
                }
            }
        });

    }

    public boolean isDebugMode() {
        // Check if the app is in debug mode
        return ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    private void loadAd(){
        if (isDebugMode()) {
            // In debug mode, use test ads
            rewardedAd = new RewardedAd(this, "ca-app-pub-3940256099942544/5224354917");
        } else {
            // In release mode, use the actual ad unit ID
            rewardedAd = new RewardedAd(this, "YOUR_AD_UNIT_ID");
        }
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                progressDialog.dismiss();
                // Ad successfully loaded.
                Log.e(TAG,"Ad successfully loaded.");
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                progressDialog.dismiss();

                // Ad failed to load.
                Log.e(TAG,"Ad failed to load.");
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    private void readRefNum(){
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("order");

        String ref_num = etReferenceNum.getText().toString();


        databaseReference.child(ref_num).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Order order = snapshot.getValue(Order.class);
                if (order != null && !order.isLoaded()) {
                    if (!order.getEmail().equals(Values.user.getEmail())){
                        showSnackbar("Only order owner can redeem this order thanks for trying", SnackbarType.ERROR);
                    }else {
                        // The snapshot contains data, and key is valid
                        showSnackbar("Verified: proceed to add items this order is free of charge",SnackbarType.SUCCESS);
                        Values.order = order;

                        Values.mod = new Mod();

                        tilPaymentRef.setHelperText("Verified... This transaction will is free proceed");
                        tilPaymentRef.setHelperTextColor(ColorStateList.valueOf(Color.GREEN));

                    }
                } else {
                    // The snapshot doesn't contain data or key is null for a free transaction to be valid an order must exist and it must have  not been loaded by another user
                    showSnackbar("Invalid: Enter reported ref number for a refund transaction", SnackbarType.ERROR);
                    tilPaymentRef.setError("Enter reported reference number for a free transaction");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                showSnackbar("The reference number could not be verified, try again", SnackbarType.ERROR);
            }
        });

    }


    private String getBtnName(String fileType, String state) {
        return (fileType + " " + state).toUpperCase();
    }

    private void showSnackbar(String message, SnackbarType snackbarType) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();

        TextView snackBar_text = view.findViewById(R.id.snackbar_text);
        if (snackbarType == SnackbarType.ERROR) {
            view.setBackgroundColor(Color.RED);
            snackBar_text.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.GREEN);
            snackBar_text.setTextColor(Color.BLUE);
        }


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.topMargin = 100; // Adjust margin as needed
        view.setLayoutParams(params);

        // Set a custom animation
        view.setAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.slide_in_snack_bar));

        snackbar.show();
    }


    private void initializeView() {
        btnNsbChooseFile = findViewById(R.id.btn_nsb);
        btnScbChooseFile = findViewById(R.id.btn_scb);
        btnLongFileChooseFile = findViewById(R.id.btn_long_file);
        btnTrb = findViewById(R.id.btn_createTrb);
        btnPayPalDonate = findViewById(R.id.btn_payPal_donate);

        // payment ref view
        etReferenceNum = findViewById(R.id.et_payment_ref);
        btnVerify = findViewById(R.id.btn_verify);
        tilPaymentRef = findViewById(R.id.til_ref_num);
        tilPaymentRef.setHelperTextColor(ColorStateList.valueOf(Color.BLUE));

        btnNsbChooseFile.setText(getBtnName("nsb", SELECT_FILE));
        btnNsbChooseFile.setTextColor(Color.RED);

        btnScbChooseFile.setText(getBtnName("scb", SELECT_FILE));
        btnScbChooseFile.setTextColor(Color.RED);

        btnLongFileChooseFile.setText(getBtnName("long numbered file", SELECT_FILE));
        btnLongFileChooseFile.setTextColor(Color.RED);
    }

    private boolean checkGameFileDirs() {
        String editPath = getExternalFilesDir(null).toString();
        Values.decrytedTrbPath = editPath + "/trb.txt";
        int delimiterIndex = editPath.indexOf("data");
        editPath = editPath.substring(0, delimiterIndex + 4);
        editPath += "/com.naturalmotion.customstreetracer2/files";
        String longFileCsrPath = editPath + "/10522519563750992308";
        Log.e(TAG, "Path: " + longFileCsrPath);

        File longFileFolder = new File(longFileCsrPath);
        File[] listOfFiles = longFileFolder.listFiles();
        Log.e(TAG, "Size: " + (listOfFiles == null ? 0 : listOfFiles.length));

        if (listOfFiles != null && listOfFiles.length == 1) {
            for (int i = 0; i < listOfFiles.length; i++) {
                Log.e(TAG, "FileName:" + listOfFiles[i].getName());
                Values.csrLongFilePath = editPath + "/10522519563750992308/" + listOfFiles[i].getName();
            }

            File longFile = new File(Values.csrLongFilePath);
            if (unpack(Values.csrLongFilePath)) {
                btnLongFileChooseFile.setText(getBtnName("Long Numbered File", FILE_SELECTED));
                btnLongFileChooseFile.setTextColor(Color.GREEN);
            } else {
                return false;
            }


            Processor processor = new Processor();
            String csrLongFileData = processor.readText(Values.decrytedCsrLongFilePath).get(0);

            // Parsing JSON data
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(csrLongFileData, JsonObject.class);

            // Getting userId
            String userId = jsonObject.get("userid").getAsString();

            Values.csrNSBPath = editPath + "/pp/" + userId + "/nsb";
            Values.csrSCBPath = editPath + "/pp/" + userId + "/scb";
            Values.csrTRBPath = editPath + "/pp/" + userId + "/trb";

            File nsbFile = new File(Values.csrNSBPath);
            File scbFile = new File(Values.csrSCBPath);


            if (longFile.exists() && nsbFile.exists() && scbFile.exists()) {
                if (unpack(Values.csrNSBPath)) {
                    btnNsbChooseFile.setText(getBtnName("nsb", FILE_SELECTED));
                    btnNsbChooseFile.setTextColor(Color.GREEN);
                }

                if (unpack(Values.csrSCBPath)) {
                    btnScbChooseFile.setText(getBtnName("scb", FILE_SELECTED));
                    btnScbChooseFile.setTextColor(Color.GREEN);
                }
            }


            if (btnNsbChooseFile.getText().toString().contains(FILE_SELECTED) && btnScbChooseFile.getText().toString().contains(FILE_SELECTED) && btnLongFileChooseFile.getText().toString().contains(FILE_SELECTED)) {
                return true;
            }

            return false;

        } else {
            showSnackbar("Make Sure there is only 1 long numbered file", SnackbarType.ERROR);
            return false;
        }
    }


    private boolean unpack(String path) {
        String[] paths = path.split("/");
        String fileName = paths[paths.length - 1];

        String outputFileName = getExternalFilesDir("MyFileStorage").toString() + fileName + ".txt";
        String backupFileName = getExternalFilesDir("backup").toString() + "/" + fileName + ".txt";

        if (fileName.equals("nsb")) {
            Values.decrytedCsrNSBPath = outputFileName;
            Values.backupDecrytedNsbPath = backupFileName;
        }

        if (fileName.equals("scb")) {
            Values.decrytedCsrSCBPath = outputFileName;
            Values.backupDecrytedScbPath = backupFileName;
        }
        if (path.equals(Values.csrLongFilePath)) {
            Values.decrytedCsrLongFilePath = outputFileName;
            Values.backupDecrytedLongNumberedPath = backupFileName;
        }

        File outputFilePath = new File(outputFileName);
        try {
            if (!outputFilePath.exists()) {
                outputFilePath.createNewFile();
            }

            // Decompress the file data
            Packer packer = new Packer();
            packer.decompressFile(path, outputFileName);

            // Keep the save as the app first loaded it, for a later unban
            if (!new File(backupFileName).exists()) {
                Processor processor = new Processor();
                processor.updateFile(backupFileName, processor.readText(outputFileName).get(0));
            }

            return true;

        } catch (IOException e) {
            Log.e(TAG, "decompiling");
            e.printStackTrace();
        }
        return false;

    }


    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String filePath;

        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }

        if (filePath == null || filePath.isEmpty()) {
            filePath = uri.getPath();
        }
        return filePath;
    }


    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the files could not be read before the grant
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fileLoaded = checkGameFileDirs();
            btnTrb.setEnabled(fileLoaded);
        }
    }

    private void initializeBottomBar(){
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);

        // Set an OnNavigationItemSelectedListener to handle menu item clicks
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.page_home:
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.page_add_cars:
                        if (fileLoaded) {
                            intent = new Intent(MainActivity.this, CarsActivity.class);
                            startActivity(intent);
                        } else {
                            showSnackbar("Game Files not loaded, You cannot proceed. open the game and close it to load the files", SnackbarType.ERROR);
                        }
                        break;
                    case R.id.page_cars_actions:
                        if (fileLoaded) {
                            intent = new Intent(MainActivity.this, ExistingCarsActivity.class);
                            startActivity(intent);
                        } else {
                            showSnackbar("Game Files not loaded, You cannot proceed. open the game and close it to load the files", SnackbarType.ERROR);
                        }
                        break;
                    case R.id.page_items:
                        if (fileLoaded) {
                            intent = new Intent(MainActivity.this, ItemsActivity.class);
                            startActivity(intent);
                        } else {
                            showSnackbar("Game Files not loaded, You cannot proceed. open the game and close it to load the files", SnackbarType.ERROR);
                        }
                        break;
                    case R.id.page_remove_ban:
                        if (fileLoaded) {
                            intent = new Intent(MainActivity.this, RemoveBanActivity.class);
                            startActivity(intent);
                        } else {
                            showSnackbar("Game Files not loaded, You cannot proceed. open the game and close it to load the files", SnackbarType.ERROR);
                        }
                        break;
                }
                return true;
            }
        });
    }

}
