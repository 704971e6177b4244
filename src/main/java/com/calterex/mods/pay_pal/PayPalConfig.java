package com.calterex.mods.pay_pal;

public class PayPalConfig
{

   public static final String PAYPAL_CLIENT_ID =
         "YOUR_PAYPAL_CLIENT_ID";

}
