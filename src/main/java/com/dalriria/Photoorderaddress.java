/*
 * Collects a delivery address and saves it through SOAP web services whose replies carry JSON
 * text. On start a background task loads the city list into the city spinner. Picking a city
 * stores its id and starts a second task that loads that city's sectors into the sector spinner,
 * where a pick stores the sector id. The Add button re-reads every text field, checks them in a
 * fixed order, then sends them with the user id and both selected ids. A reply with a Status opens
 * Photoorderdelivery, and back navigation in either form opens DeliveryAddress. The tasks and
 * listeners share state only through the activity's fields, which each task fills in
 * doInBackground and reads in onPostExecute.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.models.selectcitiess;
import com.models.selectsectors;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * All state sits in instance fields so the inner AsyncTask and listener classes can read and write
 * it directly.
 */
public class Photoorderaddress extends Activity {


    ImageView back_btn_imgv;
    // Shared Preferences
    public SharedPreferences preferences;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    /**
     * Read from the "imgurl1" preference in onCreate and written back under the same key after a
     * successful save.
     */
    String newimg;
    public static final String PREFS_NAME = "Dalriria_login_check";
    /**
     * Snapshots of the text fields taken by initUi; the save request sends these strings, not the
     * live EditText contents.
     */
    String firstnamee, lastnamee, phonee, mobilee, streett, areaa, addresss;
    /**
     * Backs the city spinner; the city listener looks up entries by spinner position, so its order
     * must match the adapter's.
     */
    ArrayList<selectcitiess> citylist;
    Button checkout_btn;
    byte[] byteArray;
    EditText firstname, lastname, phone, mobile, street, area, address;
    Button Add_btn;
    String user_id;

    /**
     * Settings for the save call; each SOAP action is the namespace followed by the method name.
     */
    String SOAP_ACTION = "http://tempuri.org/InsertDeliveryAddress";
    String METHOD_NAME = "InsertDeliveryAddress";
    String NAMESPACE = "http://tempuri.org/";
    String URL = "https://www.shop.example/SaveDeliveryAddress.asmx";
    /**
     * Raw service replies; resultJson_city is also used after the city load to tell whether any
     * reply came back.
     */
    SoapPrimitive resultJson, resultJson_city, resultJson_sector;
    /**
     * Shared by the city load and the save; each onPreExecute creates a new dialog in this field
     * and its own onPostExecute dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Set only by the spinner listeners, so they stay null until a city or sector has been
     * selected.
     */
    String selectedcityy_Id,selectedsectorr_Id;
    Spinner city_spiner,sector_spiner;

    // for select cities
    String SOAP_ACTION_city = "http://tempuri.org/GetCityList";
    String METHOD_NAME_city = "GetCityList";
    String NAMESPACE_city = "http://tempuri.org/";
    String URL_city = "http://www.shop.example/CityMaster.asmx";
    JSONObject jsonObject;
    String city_name;
    selectcitiess myallcity;
    String city_id;

    // for select sectors
    String SOAP_ACTION_sector = "http://tempuri.org/GetSectorList";
    String METHOD_NAME_sector = "GetSectorList";
    String NAMESPACE_sector = "http://tempuri.org/";
    String URL_sector = "http://www.shop.example/GetSectors.asmx";
    JSONObject sectorJsonObject;
    String sector_nam;
    selectsectors mysector;
    String sector_id;
    ArrayAdapter<selectcitiess>  city_adapter;
    ArrayAdapter<selectsectors> sector_adapter;
    /**
     * Backs the sector spinner; each sector load puts a new list in this field before the adapter
     * is rebuilt from it.
     */
    ArrayList<selectsectors> arraylist_sector;
    JSONObject jsonObject2;

    String selected_city_spiner_item,selected_sector_spiner_item;
    /**
     * Passed on as extras to the delivery screen after a successful save.
     */
    String prod_name,prod_qty,unitt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddeliveryaddress);
        initUi();
        city_spiner = (Spinner) findViewById(R.id.cityspinner);
        sector_spiner = (Spinner) findViewById(R.id.sectorspinner);

        // The same id goes to the service as UserId and back to DeliveryAddress as "deliveryid".
        user_id = getIntent().getStringExtra("user_id");
        // START SHARED PREFERENCES

        newimg = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("imgurl1", "");

        // END SHARED PREFERENCES

        citylist = new ArrayList<selectcitiess>();
        arraylist_sector = new ArrayList<selectsectors>();
        // Only the city load starts here; the sector load follows from the city spinner's
        // selection.
        new selectcites().execute();

        Add_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddValidation();
            }
        });

        // Same navigation as onBackPressed: a new DeliveryAddress is started with the user id, and
        // this activity is not finished here.
        back_btn_imgv
                .setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(Photoorderaddress.this,DeliveryAddress.class);
                        in.putExtra("deliveryid", user_id);
                        startActivity(in);
                    }
                });
    }

    /**
     * Shows a dialog with a single OK button whose handler does nothing beyond letting the dialog
     * close.
     */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Looks up the views and copies the current text of each field into the matching string field;
     * onCreate and AddValidation both call it, so the snapshot reflects the form at the time of
     * the call.
     */
    private void initUi() {
        firstname = (EditText) findViewById(R.id.edtxt_name);
        back_btn_imgv = (ImageView) findViewById(R.id.back_btn_imgv);
        lastname = (EditText) findViewById(R.id.editText_email);
        phone = (EditText) findViewById(R.id.editText_sector);
        mobile = (EditText) findViewById(R.id.editText_phone);
        street = (EditText) findViewById(R.id.editText_area);
        area = (EditText) findViewById(R.id.editText_Address);
        address = (EditText) findViewById(R.id.editText_Address1);
        city_spiner = (Spinner) findViewById(R.id.cityspinner);
        sector_spiner = (Spinner) findViewById(R.id.sectorspinner);
        Add_btn = (Button) findViewById(R.id.reg_btn);




        // EditText entered values retrieved into string

        firstnamee = firstname.getText().toString();
        lastnamee = lastname.getText().toString();

        phonee = phone.getText().toString();
        mobilee = mobile.getText().toString();
        streett = street.getText().toString();
        areaa = area.getText().toString();
        addresss = address.getText().toString();


    }

    /**
     * Checks the fields in order: first name, last name, phone, mobile, street, area, address. The
     * first empty one shows its own toast and ends the check, so a form missing both the phone and
     * the street reports only the phone. The city and sector ids are not checked here.
     */
    public void AddValidation() {
        initUi();
        if (firstnamee.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter First Name",
                    Toast.LENGTH_SHORT).show();

        } else if (lastnamee.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Last name",
                    Toast.LENGTH_SHORT).show();

        } else if (phonee.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Phone No..",
                    Toast.LENGTH_SHORT).show();


        } else if (mobilee.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Mobile No.",
                    Toast.LENGTH_SHORT).show();

        } else if (streett.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Street",
                    Toast.LENGTH_SHORT).show();

        } else if (areaa.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Area",
                    Toast.LENGTH_SHORT).show();

        } else if (addresss.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Address",
                    Toast.LENGTH_SHORT).show();

        }
        else {
            // Reached only when all seven snapshots hold text.
            new AddDeliveryaddresses().execute();
        }
    }

    /**
     * super is not called, so back does not finish this activity; a new DeliveryAddress is started
     * on top with the user id.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,DeliveryAddress.class);
        intent.putExtra("deliveryid", user_id);
        startActivity(intent);
    }


    /**
     * Sends the address; status stays null unless the reply parses as JSON with a "Status" key,
     * and onPostExecute uses that to choose between retry and success.
     */
    public class AddDeliveryaddresses extends AsyncTask<String, String, String> {

        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, which keeps the form blocked while the request is in
            // flight.
            mProgressDialog = new ProgressDialog(Photoorderaddress.this);
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading......");
            mProgressDialog.setCancelable(false);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... para) {
            // Ten named parameters; each name must match a parameter of the InsertDeliveryAddress
            // web method, and CityId and SectorId come from the spinner listeners.
            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo unameprop = new PropertyInfo();
            PropertyInfo unameprop2 = new PropertyInfo();
            PropertyInfo unameprop3 = new PropertyInfo();
            PropertyInfo unameprop4 = new PropertyInfo();
            PropertyInfo unameprop5 = new PropertyInfo();
            PropertyInfo unameprop6 = new PropertyInfo();
            PropertyInfo unameprop7 = new PropertyInfo();
            PropertyInfo unameprop8 = new PropertyInfo();
            PropertyInfo unameprop10 = new PropertyInfo();
            PropertyInfo unameprop11 = new PropertyInfo();
            unameprop.setName("FirstName");
            unameprop2.setName("LastName");
            unameprop3.setName("Telephone");
            unameprop4.setName("MobileNo");
            unameprop5.setName("Street");
            unameprop6.setName("Area");
            unameprop7.setName("Address");
            unameprop8.setName("UserId");
            unameprop10.setName("CityId");
            unameprop11.setName("SectorId");

            unameprop.setValue(firstnamee);
            unameprop2.setValue(lastnamee);
            unameprop3.setValue(phonee);
            unameprop4.setValue(mobilee);
            unameprop5.setValue(streett);
            unameprop6.setValue(areaa);
            unameprop7.setValue(addresss);
            unameprop8.setValue(user_id);
            unameprop10.setValue(selectedcityy_Id);
            unameprop11.setValue(selectedsectorr_Id);

            Request.addProperty(unameprop);
            Request.addProperty(unameprop2);
            Request.addProperty(unameprop3);
            Request.addProperty(unameprop4);
            Request.addProperty(unameprop5);
            Request.addProperty(unameprop6);
            Request.addProperty(unameprop7);
            Request.addProperty(unameprop8);
            Request.addProperty(unameprop10);
            Request.addProperty(unameprop11);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Marks the envelope for a .NET web service so ksoap2 encodes the parameters in the
            // form such a service expects.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            HttpTransportSE transport = new HttpTransportSE(URL);

            try {
                transport.call(SOAP_ACTION, soapEnvelope);
                // The web method returns a string that holds JSON, so the primitive's text is
                // parsed as a JSON object.
                resultJson = (SoapPrimitive) soapEnvelope.getResponse();

                JSONObject jsonResponse = new JSONObject(resultJson.toString());

                // Any failure in the call or parsing skips this line and leaves status null; any
                // Status text at all counts as success afterwards.
                status = jsonResponse.getString("Status");

                Log.e("result >>>>>>>>>is", status);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }

            // The return value is not used; the result reaches onPostExecute through the status
            // field.
            return null;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            mProgressDialog.dismiss();
            // no status received (network or parse failure): stay with the form filled
            if (status == null) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                return;
            }
            // The "imgurl1" value read in onCreate is stored again before leaving; commit writes
            // synchronously.
            Photoorderaddress activity1 = Photoorderaddress.this;
            SharedPreferences preferences = activity1.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.putString("imgurl1", newimg);
            editor.commit();
            // The next screen receives the phone snapshot, the user id as "deliveryid", and the
            // three product fields.
            Intent in = new Intent(activity1, Photoorderdelivery.class);
            in.putExtra("phnee", phonee);
            in.putExtra("deliveryid", user_id);
            in.putExtra("prod_name", prod_name);
            in.putExtra("prod_qty", prod_qty);
            in.putExtra("unitt", unitt);
            startActivity(in);
            // Finishing removes this form from the back stack, so returning from the delivery
            // screen does not show it again.
            finish();

            firstname.setText("");
            lastname.setText("");
            phone.setText("");
            mobile.setText("");
            street.setText("");
            area.setText("");
            address.setText("");
        }
    }


    /**
     * Loads the sectors of the city in selectedcityy_Id; unlike the other two tasks it shows no
     * progress dialog.
     */
    public class selectsector extends AsyncTask<String, String, String> {

        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... para) {
            // The only parameter is the selected city id, read when the task runs in the
            // background.
            SoapObject Request = new SoapObject(NAMESPACE_sector, METHOD_NAME_sector);
            PropertyInfo unameprop = new PropertyInfo();
            unameprop.setName("CityId");
            unameprop.setValue(selectedcityy_Id);
            Request.addProperty(unameprop);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            HttpTransportSE transport = new HttpTransportSE(URL_sector);

            try {
                transport.call(SOAP_ACTION_sector, soapEnvelope);
                resultJson_sector = (SoapPrimitive) soapEnvelope.getResponse();
                JSONObject jsonResponse2 = new JSONObject(
                        resultJson_sector.toString());
                JSONArray sectorArray = jsonResponse2.getJSONArray("SectorList");
                // A new list for each load keeps a previous city's sectors out; if the call or
                // parse fails before this line, the old list is kept, and a failure partway
                // through the loop leaves only the entries read so far.
                arraylist_sector = new ArrayList<selectsectors>();
                for (int i = 0; i < sectorArray.length(); i++) {
                    sectorJsonObject = sectorArray.getJSONObject(i);
                    mysector = new selectsectors();
                    // Each sector's id comes from "PinCodeId" and its label from "Sector".
                    sector_id = sectorJsonObject.getString("PinCodeId");
                    sector_nam = sectorJsonObject.getString("Sector");

                    Log.e("sector_idd is<<<", sector_id);
                    Log.e("sector_nam is<<<", sector_nam);

                    mysector.setsectorid(sector_id);
                    mysector.setsectorname(sector_nam);
                    arraylist_sector.add(mysector);


                    Log.e("arraylist_sector is<<<",
                            arraylist_sector.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);

            // The listener is attached before the adapter, so when the Spinner reports its initial
            // selection the first sector's id is recorded without a user pick.
            sector_spiner.setOnItemSelectedListener(new CustomOnItemSelectedListener1());

            // Items are shown by their toString text, and the adapter wraps the list just built,
            // so listener positions match the list entries.
            ArrayAdapter<selectsectors> sector_adapter = new ArrayAdapter<selectsectors>(
                    Photoorderaddress.this,
                    android.R.layout.simple_spinner_item, arraylist_sector);

            sector_adapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sector_spiner.setAdapter(sector_adapter);

        }
    }


    /**
     * Loads every city once at start and appends each one to citylist.
     */
    public class selectcites extends AsyncTask<String, String, String> {

        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(
                    Photoorderaddress.this);
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading......");
            mProgressDialog.setCancelable(false);

        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... para) {
            // GetCityList takes no parameters, so the request carries only the method name and
            // namespace.
            SoapObject Request2 = new SoapObject(NAMESPACE_city,
                    METHOD_NAME_city);

            SoapSerializationEnvelope soapEnvelope2 = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            soapEnvelope2.dotNet = true;
            soapEnvelope2.setOutputSoapObject(Request2);
            HttpTransportSE transport2 = new HttpTransportSE(URL_city);

            try {
                transport2.call(SOAP_ACTION_city, soapEnvelope2);
                resultJson_city = (SoapPrimitive) soapEnvelope2.getResponse();

                JSONObject jsonResponse2 = new JSONObject(
                        resultJson_city.toString());
                JSONArray cityArray = jsonResponse2.getJSONArray("CityList");

                // Each entry supplies "CityId" and "Title"; a missing key throws, ending the loop
                // and keeping the cities already added.
                for (int i = 0; i < cityArray.length(); i++) {
                    jsonObject = cityArray.getJSONObject(i);


                    myallcity = new selectcitiess();

                    city_id = jsonObject.getString("CityId");
                    city_name = jsonObject.getString("Title");


                    Log.e("city_idd is<<<", city_id);
                    Log.e("city_name is<<<", city_name);


                    myallcity.setcityid(city_id);
                    myallcity.setcityname(city_name);


                    citylist.add(myallcity);
                    Log.e("city array list isis<<<", citylist.toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            // no reply came back (network failure)
            if (resultJson_city == null) {
            	Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
            mProgressDialog.dismiss();

            // Attaching this listener before the adapter means the initial selection of the first
            // city records its id and starts that city's sector load automatically.
            city_spiner.setOnItemSelectedListener(new CustomOnItemSelectedListener());

            ArrayAdapter<selectcitiess> city_adapter = new ArrayAdapter<selectcitiess>(
                    Photoorderaddress.this,
                    android.R.layout.simple_spinner_item, citylist);

            city_adapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            city_spiner.setAdapter(city_adapter);

        }
    }

    /**
     * Records the chosen sector's id for the save request.
     */
    class CustomOnItemSelectedListener1 implements AdapterView.OnItemSelectedListener
    {

        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // The position indexes arraylist_sector, which is the list the current sector adapter
            // was built from.
            selectsectors sectorr = arraylist_sector.get(pos);
            selectedsectorr_Id = sectorr.getsectorid();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Records the chosen city's id and triggers the load of that city's sectors.
     */
    class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {

            selectcitiess city = citylist.get(pos);
            // The id is stored before the sector task starts because the task reads this field in
            // doInBackground.
            selectedcityy_Id = city.getcityid();

            // load the sectors of the chosen city
            new selectsector().execute();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }
}
