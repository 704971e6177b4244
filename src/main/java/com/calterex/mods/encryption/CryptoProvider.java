package com.calterex.mods.encryption;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class CryptoProvider
{
   public byte[] getEncryptionKey(boolean ocean)
   {
      String key = ocean ? "SIGNING_KEY_PLACEHOLDER_1" : "SIGNING_KEY_PLACEHOLDER_2";
      return key.getBytes(StandardCharsets.UTF_8);
   }

   public String getSignature(String str, boolean ocean)
   {
      String sig = "";
      try
      {
         SecretKeySpec signingKey = new SecretKeySpec(getEncryptionKey(ocean), "HmacSHA1");

         Mac mac = Mac.getInstance("HmacSHA1");
         mac.init(signingKey);

         byte[] bytes = mac.doFinal(str.getBytes(StandardCharsets.UTF_8));
         sig = hexString(bytes);
      }
      catch (Exception ignore)
      {
      }
      return sig;
   }

   private static String hexString(byte[] bytes)
   {
      return Hex.encodeHexString(bytes);
   }
}
