package com.calterex.mods.utils;

import android.util.Log;

import com.calterex.mods.constants.ExistingCarAction;
import com.calterex.mods.constants.Items;
import com.calterex.mods.data.Values;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class Processor {
    private final String TAG = "OUTPUT";

    public void addItem(String source, String key, long amount) {
        try {
            var line = readText(source).get(0);
            var object = new Gson().fromJson(line, JsonObject.class);
            if (object.has(key))
                object.addProperty(key, object.get(key).getAsLong() + amount);
            updateFile(source, object.toString());
        } catch (Exception ex){ ex.printStackTrace(); }
    }

    public void removeBanFromNsb() {
        try {
            var originNsbFilePath = Values.backupDecrytedNsbPath;
            var destinationNsbFilePath = Values.decrytedCsrNSBPath;
            var line = readText(originNsbFilePath).get(0);
            var object = new Gson().fromJson(line, JsonObject.class);
            updateFile(destinationNsbFilePath, object.toString());
        } catch (Exception ex){ex.printStackTrace();}
    }

    public void removeBanFromScb() {
        try {
            var originScbFilePath = Values.backupDecrytedScbPath;
            var destinationScbFilePath = Values.decrytedCsrSCBPath;
            var line = readText(originScbFilePath).get(0);
            var object = new Gson().fromJson(line, JsonObject.class);
            updateFile(destinationScbFilePath, object.toString());
        } catch (Exception ex){ex.printStackTrace();}
    }

    public void addCars(String source, List<JsonObject> cars)
    {
        for (var car: cars) {
            var carList = new CarList();
            var carData = carList.getUrlFileContents(car.get("carLink").getAsString());
            JsonElement fusions = null;

            if(car.has("fusions")) {
                Log.e(TAG, "Car has upgrade");
                var upgradeData = car.get("fusions").getAsString();
                fusions = getFusions(upgradeData);
            }

            addCar(source, Items.CarsOwned.getValue(), carData, fusions);
        }
    }

    private JsonElement getFusions(String upgradeData) {
        var carList = new CarList();
        var downloadedLine = carList.getUrlFileContents("https://files.example/fusions/" + upgradeData.trim() + ".txt").trim();
        var wrapped = "[" + downloadedLine + "]";
        return new Gson().fromJson(wrapped, JsonElement.class);
    }

    public void processExistingCars(String source, List<JsonObject> carsAction){
        for (var action: carsAction) {
            Log.e(TAG, action.toString());

            if(action.get("action").getAsString().equals(ExistingCarAction.REMOVE.name()))
                removeCar(source, action.get("car").getAsJsonObject());

            if(action.get("action").getAsString().equals(ExistingCarAction.UPGRADE.name()))
                upgradeCar(source, action.get("fusions").getAsString(), action.get("car").getAsJsonObject());

            if(action.get("action").getAsString().equals(ExistingCarAction.INCREASE_BOOST.name()))
                increaseRpBoost(source, action.get("car").getAsJsonObject(), action.get("amount").getAsLong());
        }
    }

    private void increaseRpBoost(String source, JsonObject carData, long boost){
        var line = readText(source).get(0);
        var object = new Gson().fromJson(line, JsonObject.class);
        var carsOwnedKey = Items.CarsOwned.getValue();

        if(object.has(carsOwnedKey)){
            var carsOwned = object.get(carsOwnedKey).getAsJsonArray();
            for (int i = 0; i < carsOwned.size(); i++) {
                if(carsOwned.get(i).getAsJsonObject().equals(carData)){
                    var rpbb = carsOwned.get(i).getAsJsonObject().get("rpbb").getAsLong();
                    carsOwned.get(i).getAsJsonObject().addProperty("rpbb", rpbb + boost);
                    break;
                }
            }
        }

        updateFile(source, object.toString());
    }

    private void upgradeCar(String source, String upgradeData, JsonObject carData) {
        var line = readText(source).get(0);
        var upgrades = getFusions(upgradeData);
        var object = new Gson().fromJson(line, JsonObject.class);
        var carsOwnedKey = Items.CarsOwned.getValue();

        if(object.has(carsOwnedKey)){
            var carsOwned = object.get(carsOwnedKey).getAsJsonArray();
            for (int i = 0; i < carsOwned.size(); i++) {
                if(carsOwned.get(i).getAsJsonObject().equals(carData)){
                    carsOwned.get(i).getAsJsonObject().add("upst", upgrades);
                    break;
                }
            }
        }

        updateFile(source, object.toString());
    }

    private void removeCar(String source, JsonObject carData) {
        var line = readText(source).get(0);
        var object = new Gson().fromJson(line, JsonObject.class);
        var carsOwnedKey = Items.CarsOwned.getValue();
        var garageCarsPositioning = Items.GaragePositioning.getValue();

        if(object.has(carsOwnedKey)){
            var carsOwned = object.get(carsOwnedKey).getAsJsonArray();
            for (int i = 0; i < carsOwned.size(); i++) {
                if(carsOwned.get(i).getAsJsonObject().equals(carData)){
                    carsOwned.remove(i);
                    object.get(garageCarsPositioning).getAsJsonArray().remove(i);
                    break;
                }
            }
        }

        updateFile(source, object.toString());
    }

    public void addTokenItem(String source, String key, long amount) {
        try {
            var originFile = readText(source);
            var line = originFile.get(0);
            var object = new Gson().fromJson(line, JsonObject.class);
            if(object.has("afme")) {
                var itemKey = object.get("afme").getAsJsonObject();
                itemKey.addProperty(key, Math.abs(itemKey.get(key).getAsLong() + amount));
            }
            updateFile(source, object.toString());
        } catch (Exception ex){ ex.printStackTrace(); }
    }

    private void addCar(String source, String key, String carData, JsonElement fusions) {
        try {
            var originFile = readText(source);
            var line  = originFile.get(0);
            var object = new Gson().fromJson(line, JsonObject.class);
            if(object.has(key)) {
                JsonArray array = object.getAsJsonArray(key);
                object = updateGarageCarsPositions(object);

                JsonElement data = getJsonElement(carData);
                if(fusions != null)
                    data.getAsJsonObject().add("upst", fusions);

                array.add(data);
            }
            updateFile(source, object.toString());
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    private JsonElement getJsonElement(String line) {
        return new Gson().fromJson(line.trim(), JsonElement.class);
    }

    private JsonArray getJsonArray(String line) {
        return new Gson().fromJson(line.trim(), JsonArray.class);
    }

    private JsonObject updateGarageCarsPositions(JsonObject object) {
        var garagePositionKey = Items.GaragePositioning.getValue();
        var carsOwnedKey = Items.CarsOwned.getValue();

        if(object.has(garagePositionKey)) {
            object = removeEmptyGarageSpaces(object);
            JsonArray array = object.get(garagePositionKey).getAsJsonArray();
            array.add(object.get(carsOwnedKey).getAsJsonArray().size());
        }
        return object;
    }

    private JsonObject removeEmptyGarageSpaces(JsonObject object) {
        var garagePositionKey = Items.GaragePositioning.getValue();
        var carsOwnedKey = Items.CarsOwned.getValue();

        if (object.has(garagePositionKey)) {
            long ownedCarsSize = object.get(carsOwnedKey).getAsJsonArray().size();
            long garagePositionSize = object.get(garagePositionKey).getAsJsonArray().size();
            JsonArray positioning = object.get(garagePositionKey).getAsJsonArray();
            while (ownedCarsSize != garagePositionSize) {
                garagePositionSize -= 1;
                positioning.remove((int) garagePositionSize);
                garagePositionSize = object.get(garagePositionKey).getAsJsonArray().size();
            }
        }
        return object;
    }

    public void updateFile(String source, String data) {
        var file = new File(source);
        try {
            var output = new BufferedWriter(new FileWriter(file));
            output.write(data);
            output.close();
        } catch (Exception ex) {
            Log.e(TAG, "Error occured while writting");
            ex.printStackTrace();
        }
    }

    private long hashFile(String source) {
        long checksum = 0;
        CRC32 crc = null;
        try {
            String dataLine = readText(source).get(0);
            crc = new CRC32();
            crc.update(dataLine.getBytes());
            checksum = crc.getValue();
        } catch (Exception ex) { ex.printStackTrace(); }
        return checksum;
    }

    public void updateCRC(String source, String originCheksumFile) {
        var file = readText(source);
        var checksum = hashFile(originCheksumFile);
        var line = file.get(0);

        String checkString = line.substring(line.indexOf("CRC") - 1 );
        checkString = checkString.substring(0, checkString.indexOf("}"));

        var key = checkString.split(":")[0];
        var value = String.valueOf(checksum);

        line = line.replace(checkString, key + ":" + "\"" + value + "\"");
        updateFile(source, line);
    }

    public List<String> readText(String source) {
        var file = new File(source);
        List<String> fileText = new ArrayList<>();
        try (var input = new BufferedReader(new FileReader(file))) {
            String line = null;
            while ((line = input.readLine()) != null)
                fileText.add(line);
        } catch (Exception ex) {
            Log.e(TAG, "Error occured");
            ex.printStackTrace();
        }
        return fileText;
    }

    public void fixLoopSyncFromNsb(String source) {
        var input = readText(source);
        var line = input.get(0);
        var object = new Gson().fromJson(line, JsonObject.class);

        object = removeCarsError(object);

        object = clearTokens(object, "afme", "Green", 15);
        object = clearTokens(object, "afme", "Blue", 0);
        object = clearTokens(object, "afme", "Red", 0);
        object = clearTokens(object, "afme", "Yellow", 0);

        object = clearTokens(object, "afms", "Green", 15);
        object = clearTokens(object, "afms", "Blue", 0);
        object = clearTokens(object, "afms", "Red", 0);
        object = clearTokens(object, "afms", "Yellow", 0);

        object = clearTokens(object, "iafm", "Green", 0);
        object = clearTokens(object, "iafm", "Blue", 0);
        object = clearTokens(object, "iafm", "Red", 0);
        object = clearTokens(object, "iafm", "Yellow", 0);

        updateFile(source, object.toString());
    }

    private JsonObject clearTokens(JsonObject object, String mainKey, String subKey, int value) {
        object.get(mainKey).getAsJsonObject().addProperty(subKey, value);
        return object;
    }

    private JsonObject removeCarsError(JsonObject object) {
        var ownedCarsArray = object.get(Items.CarsOwned.getValue()).getAsJsonArray();
        ownedCarsArray.forEach(jsonElement -> jsonElement.getAsJsonObject().addProperty("cmlv", 0));
        return object;
    }

    public void fixLoopSyncFromScb(String source) {
        var text = readText(source);
        Integer value = 0;

        var line = text.get(0);
        var object = new Gson().fromJson(line, JsonObject.class);

        value = 15;
        object.addProperty("AMPartGreenEarned", value);
        object.addProperty("AMPartBlueEarned", value - 15);
        object.addProperty("AMPartRedEarned", value - 15);

        object.addProperty("AMPartYellowEarned", value - 15);
        object.addProperty("AMPartGreenSpent", value);

        value = 0;
        object.addProperty("AMPartBlueSpent", value);
        object.addProperty("AMPartRedSpent", value);
        object.addProperty("AMPartYellowSpent", value);
        object.add("CarsSecureData", new JsonObject());

        updateFile(source, object.toString());
    }
}
