package com.calterex.mods.utils;

import android.util.Log;

import com.calterex.mods.encryption.CryptoProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Packer
{
   private final String TAG;

   public Packer()
   {
      TAG = "OUTPUT";
   }

   public void compressFile(String savedFilePath, String outputFilePath) throws IOException
   {

      List<String> contents = readText(savedFilePath);

      String signature = new CryptoProvider().getSignature(contents.get(0), false);
      String text = signature + "\n";
      text += contents.get(0);
      new Processor().updateFile(savedFilePath, text);

      //resources are closed on leaving, on error too
      try (FileInputStream fis = new FileInputStream(savedFilePath);
           FileOutputStream fos = new FileOutputStream(outputFilePath);
           GZIPOutputStream gzipOS = new GZIPOutputStream(fos))
      {
         byte[] buffer = new byte[1024];
         int len;
         while ((len = fis.read(buffer)) > 0)
         {
            gzipOS.write(buffer, 0, len);
         }
      }
   }

   public void decompressFile(String zippedFilePath, String filePathToUnpack)
         throws IOException
   {

      //Create decompressed file //
      //resources are closed on leaving, on error too
      try (FileInputStream fis = new FileInputStream(zippedFilePath);
           GZIPInputStream gzipIS = new GZIPInputStream(fis);
           FileOutputStream fos = new FileOutputStream(filePathToUnpack))
      {
         byte[] buffer = new byte[1024];
         int len;
         while ((len = gzipIS.read(buffer)) > 0)
         {
            fos.write(buffer, 0, len);
         }
      }
      //Remove first line (signature) //
      List<String> contents = readText(filePathToUnpack);

      if (contents.size() > 1)
         contents.remove(0);

      new Processor().updateFile(filePathToUnpack, contents.get(0));
   }

   private List<String> readText(String path)
   {
      File savedFile = new File(path);
      String line;
      List<String> contents = new ArrayList<>();

      try (BufferedReader reader = new BufferedReader(new FileReader(savedFile)))
      {
         while ((line = reader.readLine()) != null)
            contents.add(line);
      }
      catch (Exception e)
      {
         Log.e(TAG, "Error occured");
         e.printStackTrace();
      }
      return contents;
   }
}
