package com.calterex.mods.utils;

public class Order
{
   private String email;
   private String reference;
   private String state;
   private String confirmation;
   private OrderMod mod;
   private boolean loaded;

   public Order()
   {
   }

   public String getEmail()
   {
      return email;
   }

   public void setEmail(String email)
   {
      this.email = email;
   }

   public String getReference()
   {
      return reference;
   }

   public void setReference(String reference)
   {
      this.reference = reference;
   }

   public String getState()
   {
      return state;
   }

   public void setState(String state)
   {
      this.state = state;
   }

   public String getConfirmation()
   {
      return confirmation;
   }

   public void setConfirmation(String confirmation)
   {
      this.confirmation = confirmation;
   }

   public OrderMod getMod()
   {
      return mod;
   }

   public void setMod(OrderMod mod)
   {
      this.mod = mod;
   }

   public boolean isLoaded()
   {
      return loaded;
   }

   public void setLoaded(boolean loaded)
   {
      this.loaded = loaded;
   }
}
