package com.calterex.mods.trb;

import com.calterex.mods.data.Values;
import com.calterex.mods.encryption.CryptoProvider;
import com.calterex.mods.utils.Processor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

public class TRB
{
   private static final String TAG = "OUTPUT";

   public boolean createTrbFile()
   {

      String decryptedFilePath = Values.decrytedTrbPath;
      String outputFilePath = Values.csrTRBPath;
      File decryptedFile = new File(decryptedFilePath);
      File outputFile = new File(outputFilePath);
      checkFiles(decryptedFile, outputFile);

      try
      {
         String trbText = createTrbText();
         Processor processor = new Processor();
         processor.updateFile(decryptedFilePath, trbText);
         compressFile(decryptedFilePath, outputFilePath);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return false;
      }
      return true;
   }

   private void checkFiles(File decryptedFile, File outputFile)
   {
      if (!decryptedFile.exists())
      {
         try
         {
            decryptedFile.createNewFile();
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
      }

      if (!outputFile.exists())
      {
         try
         {
            outputFile.createNewFile();
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
      }
   }

   private String createTrbText()
   {
      // Current time three hours back, truncated to whole seconds
      Date date = new Date();
      date.setHours(date.getHours() - 3);
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      long seconds;
      try
      {
         seconds = format.parse(format.format(date)).getTime() / 1000L;
      }
      catch (ParseException e)
      {
         e.printStackTrace();
         seconds = 0L;
      }

      String trb = "{\n" + "  \"transactions\": [\n" + "        allRace\n" + "  ]\n" + "}";

      String rpOneRaceBefore = "{\n      \"action\": \"CashEarned\",\n"
            + "      \"timestamp\": tz,\n" + "      \"isUploading\": false,\n"
            + "      \"increase\": 3250,\n" + "      \"boost\": 163,\n"
            + "      \"reason\": \"RaceRewardWithBonus\"\n" + "    },\n" + "    {\n"
            + "      \"action\": \"CashEarned\",\n" + "      \"timestamp\": tz,\n"
            + "      \"isUploading\": false,\n" + "      \"increase\": 35,\n"
            + "      \"reason\": \"RaceReward\"\n" + "    },\n" + "    {\n"
            + "      \"action\": \"RacesInCrewEarned\",\n"
            + "      \"timestamp\": tz,\n" + "      \"isUploading\": false,\n"
            + "      \"increase\": 1,\n" + "      \"reason\": \"RacedWhileInACrew\"\n"
            + "    },\n" + "    {\n" + "      \"action\": \"RPEarned\",\n"
            + "      \"timestamp\": tz,\n" + "      \"isUploading\": false,\n"
            + "      \"increase\": ";
      String rpOneRaceAfter = ",\n      \"reason\": \"RaceWin\",\n"
            + "      \"boost\": 0\n" + "    }";

      String rpOneRace = "{\n      \"action\": \"CashEarned\",\n"
            + "      \"timestamp\": tz,\n" + "      \"isUploading\": false,\n"
            + "      \"increase\": 3250,\n" + "      \"boost\": 163,\n"
            + "      \"reason\": \"RaceRewardWithBonus\"\n" + "    },\n" + "    {\n"
            + "      \"action\": \"CashEarned\",\n" + "      \"timestamp\": tz,\n"
            + "      \"isUploading\": false,\n" + "      \"increase\": 35,\n"
            + "      \"reason\": \"RaceReward\"\n" + "    },\n" + "    {\n"
            + "      \"action\": \"RacesInCrewEarned\",\n"
            + "      \"timestamp\": tz,\n" + "      \"isUploading\": false,\n"
            + "      \"increase\": 1,\n" + "      \"reason\": \"RacedWhileInACrew\"\n"
            + "    },\n" + "    {\n" + "      \"action\": \"RPEarned\",\n"
            + "      \"timestamp\": tz,\n" + "      \"isUploading\": false,\n"
            + "      \"increase\": 637,\n" + "      \"reason\": \"RaceWin\",\n"
            + "      \"boost\": 192\n" + "    },";

      String timestamp = String.valueOf(seconds);
      int lvl = 300000;
      int incBy = 829;
      int racesDone = lvl / incBy;
      timestamp = String.valueOf(Long.parseLong(timestamp) + 27L);
      String allrace = "";
      for (int i = 0; i < racesDone; i++)
      {
         String newRace = rpOneRace;

         newRace = newRace.replace("tz", timestamp);
         timestamp = String.valueOf(Long.parseLong(timestamp) + 25L);

         allrace += newRace;
      }
      int lastLv = lvl - racesDone * incBy;
      String rpBefore = rpOneRaceBefore;
      String rpAfter = rpOneRaceAfter;
      rpBefore = rpBefore + lastLv;
      rpAfter = rpBefore + rpAfter;
      rpAfter = rpAfter.replace("tz", timestamp);
      allrace += rpAfter;
      allrace = allrace.replace(" ", "");
      allrace = allrace.replace("\n", "");

      trb = trb.replace("allRace", allrace);
      trb = trb.replace(" ", "");
      trb = trb.replace("\n", "");

      return trb;
   }

   private String readText(String path)
   {
      File trbFile = new File(path);
      String line;
      String allText = "";
      try
      {
         BufferedReader reader = new BufferedReader(new FileReader(trbFile));
         while ((line = reader.readLine()) != null)
            allText += line;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return allText;

   }

   public void compressFile(String decryptedFilePath, String outputFilePath)
         throws IOException
   {
      List<String> contents = new Processor().readText(decryptedFilePath);
      String signature = new CryptoProvider().getSignature(contents.get(0), false);

      String text = signature + "\n";
      text += contents.get(0).trim();

      new Processor().updateFile(decryptedFilePath, text);

      FileInputStream fis = new FileInputStream(decryptedFilePath);
      FileOutputStream fos = new FileOutputStream(outputFilePath);
      GZIPOutputStream gzipOS = new GZIPOutputStream(fos);
      byte[] buffer = new byte[1024];
      int len;
      while ((len = fis.read(buffer)) > 0)
      {
         gzipOS.write(buffer, 0, len);
      }
      fis.close();
      gzipOS.close();
   }
}
