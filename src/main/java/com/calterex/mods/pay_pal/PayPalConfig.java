package com.calterex.mods.pay_pal;

public class PayPalConfig
{

   public static final String PAYPAL_CLIENT_ID =
         "YOUR_PAYPAL_CLIENT_ID";

   // Flat price of an order
   public static final String PAYPAL_PRICE = "10.00";

   public static final String PAYPAL_CURRENCY = "USD";

}
