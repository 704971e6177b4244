package com.calterex.mods.email;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.calterex.mods.utils.Order;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class OrderMail extends AsyncTask {

    //Declaring Variables
    private Context context;
    private Session session;

    //Information to send email
    private String email;
    private String subject;
    private Order message;

    //Progressdialog to show while sending email
    private ProgressDialog progressDialog;

    //Class Constructor
    public OrderMail(Context context, String email, String subject, Order message) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(context, "Saving Order", "Please wait...", false, false);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        progressDialog.dismiss();
        Toast.makeText(context, o == null ? "order mail sent" : "order mail failed to send", Toast.LENGTH_LONG).show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Properties props = new Properties();
        props.put("mail.smtp.host", "smtp.gmail.com");
        props.put("mail.smtp.socketFactory.port", "465");
        props.put("mail.smtp.socketFactory.class",
                "javax.net.ssl.SSLSocketFactory");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.port", "465");

        session = Session.getDefaultInstance(props,
                new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(Config.EMAIL, Config.PASSWORD);
                    }
                });

        try {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(Config.EMAIL));
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            mm.setSubject(subject);


            JsonObject paypalObject = new Gson().fromJson(message.getConfirmation(),JsonObject.class);
            mm.setContent("Greetings <br/><br/>This email serves as a confirmation for the purchase of CSR2 resources vai PayPal <b>" +
                    "<br/><br/>" +
                    "<b style=\"color:red\">Payment details are as follows:</b>" +
                    "<br/>" +
                    "<b style=\"color:red\">Amount: "+ paypalObject.get("amount").getAsString()+"</b>" +
                    "<br/>" +
                    "<b style=\"color:red\">Currency: "+ paypalObject.get("currency_code").getAsString()+"</b>" +
                    "<br/>" +
                    "<b style=\"color:red\">Reference: "+ message.getReference()+"</b>" +
                    "<br/>" +
                    "<b style=\"color:red\">Payment Status: " + message.getState() +"</b>" +
                    "<br/><br/>" +
                    "<b style=\"color:blue\">Sales details are as follows:</b>" +
                    "<br/>" +
                    "<b style=\"color:blue\">Cash: " + message.getMod().getCash() +"</b><br/>" +
                    "<b style=\"color:blue\">Gold: " + message.getMod().getGold() +"</b><br/>" +
                    "<b style=\"color:blue\">Bronze Keys: " + message.getMod().getBronzeKeys() +"</b><br/>" +
                    "<b style=\"color:blue\">Silver Keys: " + message.getMod().getSilverKeys() +"</b><br/>" +
                    "<b style=\"color:blue\">Gold Keys: " + message.getMod().getGoldKeys() +"</b><br/>" +
                    "<b style=\"color:blue\">Green Tokens: " + message.getMod().getGreenTokens() +"</b><br/>" +
                    "<b style=\"color:blue\">Blue Tokens: " + message.getMod().getBlueTokens() +"</b><br/>" +
                    "<b style=\"color:blue\">Red Tokens: " + message.getMod().getRedTokens() +"</b><br/>" +
                    "<b style=\"color:blue\">Yellow Tokens: " + message.getMod().getYellowTokens() +"</b><br/>" +
                    "<b style=\"color:blue\">Number of Cars: " + message.getMod().getCarsCount() +"</b><br/>" +
                    "<br/><b>if the items have not been added correctly, report the issue by means of a reply to this message and once everything <br/>" +
                    "is confirmed you can the invoice number to checkout the order for no fee</b></br>" +
                    "</br><i style=\"color:purple\">NB: This is an automated email Please do not reply directly to it unless there were issues with your order.</i></b><br/>" +"</br></br>" +
                    "<b>Thank You ... </b></br>", "text/html");

            Transport.send(mm);
            Log.d("OUTPUT","Mail Send");
        } catch (MessagingException e) {
            e.printStackTrace();
            return e;
        }

        return null;
    }
}
