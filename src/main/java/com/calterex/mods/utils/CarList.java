package com.calterex.mods.utils;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class CarList
{
   private static final String HOST = "https://files.example";
   private final String TAG = "OUTPUT";

   // Reads the text at link on a worker thread (Android refuses network on the main thread) and waits for it
   public String getUrlFileContents(String link)
   {
      String host = System.getProperty("files.host");
      String url = host == null ? link : link.replace(HOST, host);
      String[] contents = {""};
      Thread reader = new Thread(() -> {
         try (InputStream input = new URL(url).openStream())
         {
            contents[0] = new Scanner(input, "UTF-8").useDelimiter("\\A").next();
         }
         catch (Exception e)
         {
            Log.e(TAG, "Error reading " + url, e);
         }
      });
      reader.start();
      try
      {
         reader.join();
      }
      catch (InterruptedException e)
      {
         Log.e(TAG, "Interrupted reading " + url, e);
      }
      return contents[0];
   }
}
