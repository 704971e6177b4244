package com.calterex.mods.constants;

public enum Items {
    CashEarned("caea"),
    RP("plrp"),
    GoldEarned("goea"),
    GachaBronzeKeysEarned("gbke"),
    GachaSilverKeysEarned("gske"),
    GachaGoldKeysEarned("ggke"),
    AMPartGreenEarned("Green"),
    AMPartBlueEarned("Blue"),
    AMPartRedEarned("Red"),
    AMPartYellowEarned("Yellow"),

    CarsOwned("caow"),
    GaragePositioning("cgpi");


    private String value;

    Items(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
