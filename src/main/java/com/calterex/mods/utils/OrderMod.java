package com.calterex.mods.utils;

public class OrderMod
{
   private Long cash;
   private Long gold;
   private Long bronzeKeys;
   private Long silverKeys;
   private Long goldKeys;
   private int carsCount;
   private Long greenTokens;
   private Long blueTokens;
   private Long redTokens;
   private Long yellowTokens;
   private String cars;

   public Long getCash()
   {
      return cash;
   }

   public void setCash(Long cash)
   {
      this.cash = cash;
   }

   public Long getGold()
   {
      return gold;
   }

   public void setGold(Long gold)
   {
      this.gold = gold;
   }

   public Long getBronzeKeys()
   {
      return bronzeKeys;
   }

   public void setBronzeKeys(Long bronzeKeys)
   {
      this.bronzeKeys = bronzeKeys;
   }

   public Long getSilverKeys()
   {
      return silverKeys;
   }

   public void setSilverKeys(Long silverKeys)
   {
      this.silverKeys = silverKeys;
   }

   public Long getGoldKeys()
   {
      return goldKeys;
   }

   public void setGoldKeys(Long goldKeys)
   {
      this.goldKeys = goldKeys;
   }

   public int getCarsCount()
   {
      return carsCount;
   }

   public void setCarsCount(int carsCount)
   {
      this.carsCount = carsCount;
   }

   public Long getGreenTokens()
   {
      return greenTokens;
   }

   public void setGreenTokens(Long greenTokens)
   {
      this.greenTokens = greenTokens;
   }

   public Long getBlueTokens()
   {
      return blueTokens;
   }

   public void setBlueTokens(Long blueTokens)
   {
      this.blueTokens = blueTokens;
   }

   public Long getRedTokens()
   {
      return redTokens;
   }

   public void setRedTokens(Long redTokens)
   {
      this.redTokens = redTokens;
   }

   public Long getYellowTokens()
   {
      return yellowTokens;
   }

   public void setYellowTokens(Long yellowTokens)
   {
      this.yellowTokens = yellowTokens;
   }

   public String getCars()
   {
      return cars;
   }

   public void setCars(String cars)
   {
      this.cars = cars;
   }
}
