package com.calterex.mods.utils;

import com.calterex.mods.constants.MaxUnits;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Mod
{
   private long cash;
   private long gold;
   private long bronzeKeys;
   private long silverKeys;
   private long goldKeys;
   private long greenTokens;
   private long blueTokens;
   private long redTokens;
   private long yellowTokens;
   private boolean unban = false;
   private boolean fixLoopSync = false;
   private long rpRank;

   private List<JsonObject> existingCars;
   private List<JsonObject> cars;

   public Mod(long cash, long gold, long bronzeKeys, long silverKeys, long goldKeys, long greenTokens,
         long blueTokens, long redTokens, long yellowTokens)
   {
      this.cash = cash;
      this.gold = gold;
      this.bronzeKeys = bronzeKeys;
      this.silverKeys = silverKeys;
      this.goldKeys = goldKeys;
      this.greenTokens = greenTokens;
      this.blueTokens = blueTokens;
      this.redTokens = redTokens;
      this.yellowTokens = yellowTokens;
      this.cars = new ArrayList<>();
      this.existingCars = new ArrayList<>();
   }

   public void setCars(List<JsonObject> cars)
   {
      this.cars = cars;
   }

   public void setUnban(boolean unban)
   {
      this.unban = unban;
   }

   public boolean isFixLoopSync()
   {
      return fixLoopSync;
   }

   public void setFixLoopSync(boolean fixLoopSync)
   {
      this.fixLoopSync = fixLoopSync;
   }

   public boolean isUnban()
   {
      return unban;
   }

   public Mod()
   {
      this.existingCars = new ArrayList<>();
      this.cars = new ArrayList<>();
   }

   public long getCash()
   {
      return cash;
   }

   public long getGold()
   {
      return gold;
   }

   public long getBronzeKeys()
   {
      return bronzeKeys;
   }

   public long getSilverKeys()
   {
      return silverKeys;
   }

   public long getGoldKeys()
   {
      return goldKeys;
   }

   public long getGreenTokens()
   {
      return greenTokens;
   }

   public long getBlueTokens()
   {
      return blueTokens;
   }

   public long getRedTokens()
   {
      return redTokens;
   }

   public long getYellowTokens()
   {
      return yellowTokens;
   }

   public void setCash(long cash)
   {
      this.cash = cash;
   }

   public void setGold(long gold)
   {
      this.gold = gold;
   }

   public void setBronzeKeys(long bronzeKeys)
   {
      this.bronzeKeys = bronzeKeys;
   }

   public void setSilverKeys(long silverKeys)
   {
      this.silverKeys = silverKeys;
   }

   public void setGoldKeys(long goldKeys)
   {
      this.goldKeys = goldKeys;
   }

   public void setGreenTokens(long greenTokens)
   {
      this.greenTokens = greenTokens;
   }

   public void setBlueTokens(long blueTokens)
   {
      this.blueTokens = blueTokens;
   }

   public void setRedTokens(long redTokens)
   {
      this.redTokens = redTokens;
   }

   public void setYellowTokens(long yellowTokens)
   {
      this.yellowTokens = yellowTokens;
   }

   public List<JsonObject> getCars()
   {
      return cars;
   }

   public List<JsonObject> getExistingCars()
   {
      return existingCars;
   }

   public void setExistingCars(List<JsonObject> existingCars)
   {
      this.existingCars = existingCars;
   }

   public long getRpRank()
   {
      return rpRank;
   }

   public void setRpRank(long rpRank)
   {
      this.rpRank = rpRank;
   }

   public boolean isValid()
   {
      return this.cash <= MaxUnits.cash.getMaxValue()
            && this.gold <= MaxUnits.gold.getMaxValue()
            && this.bronzeKeys <= MaxUnits.bronzeKeys.getMaxValue()
            && this.silverKeys <= MaxUnits.silverKeys.getMaxValue()
            && this.goldKeys <= MaxUnits.goldKeys.getMaxValue()
            && this.greenTokens <= MaxUnits.greenTokens.getMaxValue()
            && this.blueTokens <= MaxUnits.blueTokens.getMaxValue()
            && this.redTokens <= MaxUnits.redTokens.getMaxValue()
            && this.yellowTokens <= MaxUnits.yellowTokens.getMaxValue();
   }

   @Override
   public String toString()
   {
      return "Mod{" + "cash=" + cash + ", gold=" + gold + ", bronzeKeys=" + bronzeKeys
            + ", silverKeys=" + silverKeys + ", goldKeys=" + goldKeys + ", greenTokens="
            + greenTokens + ", blueTokens=" + blueTokens + ", redTokens=" + redTokens
            + ", yellowTokens=" + yellowTokens + ", cars=" + cars + ", existingCars="
            + existingCars + ", RpRanking=" + rpRank + '}';
   }
}
