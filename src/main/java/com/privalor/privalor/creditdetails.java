/*
 * Checks a payment card for a booking: it collects the card number, card type and month/year
 * expiry, posts them as JSON to GlobalData.creditcardUrl and, when the reply says the card is
 * valid, opens the license screen with every booking value plus the card fields. onCreate copies
 * the booking values from the intent extras, fills the screen and wires up the expiry picker, the
 * card-type spinner and the PROCEED button. The button handler writes the inputs into static
 * fields that the static GET method reads on HttpAsyncTask's background thread. The reply is
 * handled in onPostExecute on the UI thread, which closes the progress dialog on every path. The
 * back key and the footer rebuild intents to leave for other screens.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.GlobalData;
import com.privalor.utils.DataFunctions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class creditdetails  extends Activity{
    ImageView titleim;
    private TextView etPickADate;
    private TextView initialcost;
    TextView aedd,cost,dates,dates1,chekindate,chekoutdate,number,first,total,trns,tax,bedprf,breakfast,serv,details;
    private String[] states;
    Button nextbutton;
    String expdate;
    /**
     * These are static so that the static GET method can read them. The PROCEED handler writes
     * them just before it starts the task, so GET always sends the values of the latest click.
     */
    static String years;
    static String ll;
    static String ss;
    static String creditnumb;
    static  String months;
    static String audlt, child;
    String title, amount, logo, fname, lname, mail, address;
    String discount,comment,previous,namefirst;
    String instagram,youtube,facebook,titlename,password,personalnbr,phonenbr,email,addval,mailval,phoneval,WEBSITE;
    /**
     * Filled from the "name" extra and passed on unchanged under the same key to both booknow and
     * license.
     */
    public static  String ids;
    EditText cnumber;
    public static int cust,roo,typ;


    /**
     * Of these, only in and out are set in this class. They come from the "IN" and "out" extras
     * and are shown as the check-in and check-out dates.
     */
    public static String intime,outtime,in,out,gsttitle,gstname,addresss,phones,emails,namePeople,newobss1,newobss2,newobss3;
    /**
     * Created in onPreExecute only when no dialog is already showing, and dismissed on every
     * branch of onPostExecute.
     */
    private ProgressDialog progressDialog ;

    Spinner cardtype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_details);
        nextbutton = (Button) findViewById(R.id.next);
        Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
        nextbutton.setTypeface(font);
        nextbutton.setText(" PROCEED");
        nextbutton.setGravity(Gravity.CENTER_HORIZONTAL);
        nextbutton.setTextColor(Color.WHITE);
        cnumber=(EditText) findViewById(R.id.cardnum);
        cost =(TextView)findViewById(R.id.aed);
        titleim=(ImageView)findViewById(R.id.icon);
        cardtype=(Spinner)findViewById(R.id.spinner1);
        View footer = findViewById(R.id.fDashbook);
        ImageButton infoButton = (ImageButton) footer.findViewById(R.id.info);
        infoButton.setBackgroundResource(R.drawable.infobook);

        // Reads the stored user id, which defaults to an empty string when none has been saved.
        // That empty case decides below whether the struck-through earlier price is shown at all.
        SharedPreferences preferences = getSharedPreferences(
                "UserInfo", MODE_PRIVATE);

        String username = preferences.getString("UserId", "").toString();
        initialcost = (TextView) findViewById(R.id.aedTST2);

        // The spinner entries come from the credit_details string array. The entry the user picks
        // is sent as card_type.
        states = getResources().getStringArray(R.array.credit_details);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, states);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        cardtype.setAdapter(dataAdapter);


        Typeface fontnormal = Typeface.createFromAsset(getAssets(), "TREBUC.TTF");


        Bundle extras = getIntent().getExtras();

        // Without extras, every copied field stays null, and those nulls are later passed on in
        // the bundles.
        if (extras != null) {
            ids=extras.getString("name");
            in=extras.getString("IN");
            out=extras.getString("out");
            logo= extras.getString("logo");
            fname = extras.getString("fname");
            lname = extras.getString("lname");
            mail = extras.getString("mail");
            address = extras.getString("address");
            title = extras.getString("country");
            amount = extras.getString("amount");
            audlt = extras.getString("audlt");
            child = extras.getString("child");
            email = extras.getString("email");
            phonenbr = extras.getString("phone");
            youtube = extras.getString("youtube");
            facebook = extras.getString("facebook");
            instagram = extras.getString("instagram");
            titlename = extras.getString("gusttitle");
            personalnbr = extras.getString("phoneperson");
            password = extras.getString("password");
            comment = extras.getString("comments");
            discount=extras.getString("discount_code");
            previous=extras.getString("costprevious");
            WEBSITE=extras.getString("website");

        }
        // A user with a stored id sees the earlier price in red with a strike-through. For
        // example, a costprevious of "500" appears as a crossed-out "AED 500". For other users the
        // view is removed from the layout.
        if(!"".equals(username)){
            initialcost.setTextColor(Color.RED);
            initialcost.setTypeface(fontnormal);
            initialcost.setText("AED "+previous);

            initialcost.setPaintFlags(initialcost.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            initialcost.setVisibility(View.GONE);

        }
        cost.setText(amount);

        // Hands the logo value from the extras to ImageLoader so it is shown in the title icon.
        ImageLoader imgLoader = new ImageLoader(getApplicationContext());
        imgLoader.DisplayImage(logo, titleim);

        etPickADate = (TextView) findViewById(R.id.et_datePicker);
        etPickADate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the managed dialog with this id, which onCreateDialog builds through
                // customDatePicker.
                showDialog(DATE_DIALOG_ID);

            }
        });

        // Seeds the picker with today's date. mMonth keeps Calendar's zero-based month, so March
        // is stored as 2.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        chekindate=(TextView)findViewById(R.id.textView2);
        chekoutdate=(TextView)findViewById(R.id.textView3);
        chekindate.setText(in);
        chekoutdate.setText(out);

        chekindate.setTypeface(fontnormal);
        chekoutdate.setTypeface(fontnormal);

        nextbutton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                creditnumb = cnumber.getText().toString();
                expdate = etPickADate.getText().toString();
                // Both the card number and the expiry must be non-empty. The card type is not
                // checked here.
                if(!creditnumb.equals("") && !expdate.equals("")){
                    if (DataFunctions.isNetworkAvailable(creditdetails.this)) {

                        // Takes the card type that onItemSelected last recorded.
                        ss = selectedtype;

                        // expiry text is "month/year"
                        String[] separated = expdate.split("/");
                        // updateDate writes the expiry as, for example, "3/" plus the year plus a
                        // trailing space. Splitting on "/" gives "3" and the year with that space,
                        // and trim removes the space before the year is sent.
                        years = separated[1].trim();
                        months=separated[0];
                        foocusmnth=Integer.parseInt(months);

                        // Entry 0 is filler so that a month number indexes its name directly. For
                        // example, month 3 sets ll to "March", and ll is what the server receives
                        // as expiration_month.
                        String[] dat={"0","January","February","March","April","May","June","July","August","September","October","November","December"};
                        for (int i = 0; i < dat.length; i++) {
                            ll = dat[foocusmnth];
                        }

                        // Sends the request off the UI thread. GET reads the static fields that
                        // were set just above.
                        new HttpAsyncTask().execute(GlobalData.creditcardUrl);

                    } else {
                        // When DataFunctions reports no network, the user gets the nonet message
                        // and no request is sent.
                        Context context = getApplicationContext();
                        CharSequence text = getString(R.string.nonet);

                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }


                }else{
                    Toast.makeText(creditdetails.this,"All Fields are Required.", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Records the chosen card type for the PROCEED handler and greys the text of the selected
        // item.
        cardtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                selectedtype = parent.getItemAtPosition(pos).toString();
                TextView tv = (TextView) cardtype.getSelectedView();
                tv.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Fires only when the spinner loses its selection. The user then sees this long
                // toast.
                Toast.makeText(getApplicationContext(), "Some fields are missing, please make sure you choose the number of Adults who wish to check-in.", Toast.LENGTH_LONG)
                        .show();

            }
        });
    }
    String selectedtype;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // The back key rebuilds the booknow screen with every key this screen received except
        // discount_code, so that booknow can refill its form.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent i=new Intent(creditdetails.this,booknow.class);
            Bundle bund= new Bundle();
            bund.putString("name",ids);
            bund.putString("fname", fname);
            bund.putString("lname", lname);
            bund.putString("mail", mail);
            bund.putString("address", address);
            bund.putString("country",title);
            bund.putString("logo",logo);
            bund.putString("amount", amount);
            bund.putString("audlt", audlt);
            bund.putString("child", child);
            bund.putString("email", email);
            bund.putString("phone" ,phonenbr);
            bund.putString("youtube",youtube);
            bund.putString("facebook",facebook);
            bund.putString("instagram",instagram);
            bund.putString("gusttitle",titlename);
            bund.putString("phoneperson",personalnbr);
            bund.putString("password",password);
            bund.putString("comments",comment);
            bund.putString("IN",in);
            bund.putString("out",out);
            bund.putString("costprevious",previous);
            bund.putString("website",WEBSITE);


            // NEW_TASK together with CLEAR_TASK clears the current task, so booknow becomes the
            // only activity. finish then ends this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtras(bund);
            startActivity(i);
            finish();
        }
        // Every key event, back included, is still handed to the base class after the handling
        // above.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles taps on the footer buttons. Dashboard opens hotellist in a cleared task without
     * finishing this screen. Info does nothing. About opens aboutus in a cleared task and finishes
     * this screen. Any other view id throws.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.dashboard:



                Intent i = new Intent(this, hotellist.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

                break;
            case R.id.info:
                break;
            case R.id.about:

                Intent i2 = new Intent(this, aboutus.class);
                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i2);
                finish();
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }
    /**
     * Id of the managed expiry dialog, used by both showDialog and onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 1;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Holds the expiry month parsed from the picker text, which is 1 to 12 when the text comes
     * from updateDate.
     */
    int foocusmnth;

    /**
     * The Activity calls this only the first time showDialog is used with a given id. After that
     * it reuses the cached dialog, so the picker is built once with the date it had at that
     * moment.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
            case DATE_DIALOG_ID:
                dialog = customDatePicker();
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * DatePicker months are zero-based, so one is added. For example, mMonth 2 produces a text
     * that starts with "3/", then the four-digit year and a trailing space. showDialog then shows
     * the same cached picker again.
     */
    protected void updateDate() {
        int actualMonth = mMonth + 1;
        String month = Integer.toString(actualMonth);
        String year = Integer.toString(mYear);
        etPickADate.setText(new StringBuilder().append(month).append("/").append(year).append(" "));
        showDialog(DATE_DIALOG_ID);
    }

    /**
     * Stores the picked date and rewrites the expiry text. The day is kept even though its column
     * is hidden.
     */
    DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDate();
        }
    };

    /**
     * Builds a traditional-theme picker that starts at the stored date. It then looks up the
     * platform's internal day column by name; getIdentifier returns 0 when that id does not exist,
     * hence the two guards. Hiding the column leaves only month and year to choose.
     */
    private DatePickerDialog customDatePicker() {
        DatePickerDialog dpd = new DatePickerDialog(this,
                AlertDialog.THEME_TRADITIONAL, mDateSetListner, mYear,
                mMonth, mDay);
        int dayId = getResources().getIdentifier("android:id/day", null, null);
        if (dayId != 0) {
            View dayPicker = dpd.getDatePicker().findViewById(dayId);
            if (dayPicker != null) {
                // hide the day picker.
                dayPicker.setVisibility(View.GONE);
            }
        }

        return dpd;

    }

    /**
     * Builds a JSON body from the four static card fields, posts it and returns the response body
     * as one string. Any exception is logged and "" is returned, which onPostExecute treats as a
     * connection problem. A response without content returns "Did not work!", which fails JSON
     * parsing and ends in the same message.
     */
    public static String GET(String urls) {
        String result = "";
        try {


            JSONObject json = new JSONObject();
            System.out.println("dddiscprtion");
            json.put("card_number",creditnumb);
            json.put("expiration_year",years);
            json.put("expiration_month",ll);
            json.put("card_type",ss);

            HttpPost httpPost = new HttpPost(urls);
            httpPost.setHeader(new BasicHeader("Content-Type", "application/json"));
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Accept", "application/json");
            httpPost.setEntity(new StringEntity(json.toString(),"UTF-8"));


            // A new client is created for every call, and nothing here closes it.
            HttpClient httpclient = new DefaultHttpClient();

            HttpResponse httpResponse = httpclient.execute(httpPost);

            InputStream in = httpResponse.getEntity().getContent();

            if(in != null)
                result =convertInputStreamToString(in);

            else
                result = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * readLine strips line breaks, so a body spread over several lines comes back joined with no
     * separators. That does not change a JSON document's meaning.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException{
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        System.out.println("eeeediscr");
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }


    /**
     * Returns true only when there is an active network and it reports itself connected.
     */
    public boolean isConnected(){
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }
    /**
     * Runs GET in the background and turns the reply into either navigation to license or a toast.
     */
    private class HttpAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Shows a new "please wait" dialog only when none is already on screen, so the field
            // never replaces a dialog that is still visible.
            if (progressDialog == null || !progressDialog.isShowing())
            {
                progressDialog = ProgressDialog.show(creditdetails.this, "", getString(R.string.please_wait));
            }
        }
        protected String doInBackground(String... urls) {
            return GET(urls[0]);
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            System.out.println("FFFdisc");
            Log.d("receivedSSSdisc", "" + result);

            try {
                // An empty body, which is GET's result on any failure, goes to the else branch.
                if (result.trim().length() > 0){
                    JSONObject json = new JSONObject(result);
                    System.out.println("gggdisc");

                    // getString throws JSONException when "valid" is missing, which lands in the
                    // catch below. A JSON boolean true is also returned as the string "true", so
                    // it passes this check.
                    String vaild = json.getString("valid");
                    if(vaild.equals("true")){

                        // Passes every booking value on to license, with check-in and check-out
                        // under lowercase "in" and "out". expiration_month here is the month
                        // number from months, while the server received the month name from ll.
                        Bundle bund= new Bundle();
                        bund.putString("name",ids);
                        bund.putString("logo",logo);
                        bund.putString("fname", fname);
                        bund.putString("lname", lname);
                        bund.putString("mail", mail);
                        bund.putString("address", address);
                        bund.putString("country",title);
                        bund.putString("in",in);
                        bund.putString("out",out);
                        bund.putString("amount", amount);
                        bund.putString("audlt", audlt);
                        bund.putString("child", child);
                        bund.putString("email", email);
                        bund.putString("phone" ,phonenbr);
                        bund.putString("youtube",youtube);
                        bund.putString("facebook",facebook);
                        bund.putString("instagram",instagram);
                        bund.putString("gusttitle",titlename);
                        bund.putString("phoneperson",personalnbr);
                        bund.putString("card_number",creditnumb);
                        bund.putString("card_type",ss);
                        bund.putString("expiration_year", years);
                        bund.putString("expiration_month", months);
                        bund.putString("password",password);
                        bund.putString("comments",comment);
                        bund.putString("discount_code",discount);
                        bund.putString("costprevious",previous);
                        bund.putString("website",WEBSITE);
                        Intent booking = new Intent(creditdetails.this,license.class);

                        booking.putExtras(bund);
                        // finish is not called, so this screen stays on the back stack behind
                        // license.
                        startActivity(booking);

                    }else{
                        Toast.makeText(getApplicationContext(), "Credit Card details are not valid or already expired",Toast.LENGTH_SHORT).show();

                    }


                    // Runs after both the valid and the invalid branch, so the dialog closes
                    // either way.
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    DisplayMetrics display = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(display);
                    int viewWidth = display.widthPixels;
                    int viewlHeight = display.heightPixels/2 - display.heightPixels/12;

                }

                else {
                    // Empty result: close the dialog and report a connection problem.
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Please Check your Internet Connection.",Toast.LENGTH_SHORT).show();

                }
            }

            catch (JSONException e) {

                // Malformed JSON or a missing "valid" key gets the same handling as an empty
                // reply.
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();


                }
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Please Check your Internet Connection.",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
