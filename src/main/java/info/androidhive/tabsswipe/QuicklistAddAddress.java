/*
 * Collects a delivery address for a quick-list order and saves it through a SOAP web service
 * before moving on to the delivery screen. The city and sector are picked from lists the server
 * supplies. onCreate reads the user and product extras and starts the city download, and when that
 * finishes the city spinner is filled. Each city selection stores the city id and fetches that
 * city's sectors; a sector selection stores the sector id. The Add button re-reads every text
 * field, rejects the first empty one with a toast, and otherwise posts all fields plus the user,
 * city and sector ids from a background task. Each call returns JSON text inside a SOAP primitive,
 * and results pass between tasks, listeners and the UI through activity fields, not return values.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.dalriria.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class QuicklistAddAddress extends Activity{
	
	/**
	 * Text inputs whose contents initUi copies into the string fields below; they are cleared only
	 * after a successful save.
	 */
	EditText firstname,lastname,phone,mobile,street,area,address;
	Button Add_btn,checkout_btn;
	ImageView back_btn_imgv; 
	Spinner city_spiner,sector_spiner;
	/**
	 * Shared by the city task and the save task: each onPreExecute puts a new dialog here, and
	 * each onPostExecute dismisses whichever dialog the field holds at that moment.
	 */
	ProgressDialog mProgressDialog;
	SoapPrimitive resultJson,resultJson_city,resultJson_sector;
	JSONObject jsonObject, jsonObject1,jsonObject2;
	
	selectcitiess myallcity;
	selectsectors mysector;
	
	ArrayList<selectcitiess> citylist;
    ArrayAdapter<selectcitiess> city_adapter;
    
    /**
     * Scratch values overwritten on every iteration of the city parsing loop.
     */
    String city_id,city_name;
	/**
	 * Set by the city spinner listener and read both as the CityId of the sector request and in
	 * the save request; null until a city is selected.
	 */
	String selectedcityy_Id;
    /**
     * Set only when the sector spinner reports a selection, then sent with the address as
     * SectorId.
     */
    String selectedsectorr_Id;
    /**
     * Backing list for the sector adapter; replaced on each sector download, so the sector
     * listener indexes the most recent result.
     */
    ArrayList<selectsectors> arraylist_sector;
    
    ArrayAdapter<selectsectors> sector_adapter;
   
    String sector_id,sector_nam;
    
	
	/**
	 * Endpoint settings for the three services: save address, list cities, and list sectors for a
	 * city; each SOAP action is the namespace followed by the method name.
	 */
	String SOAP_ACTION = "http://tempuri.org/InsertDeliveryAddress";  
	String METHOD_NAME = "InsertDeliveryAddress";  
	String NAMESPACE = "http://tempuri.org/";
	String URL="https://www.shop.example/SaveDeliveryAddress.asmx";
	
	String SOAP_ACTION_city = "http://tempuri.org/GetCityList";  
	String METHOD_NAME_city = "GetCityList";  
	String NAMESPACE_city = "http://tempuri.org/";
	String URL_city="http://www.shop.example/CityMaster.asmx";
	
	String SOAP_ACTION_sector = "http://tempuri.org/GetSectorList";  
	String METHOD_NAME_sector = "GetSectorList";  
	String NAMESPACE_sector = "http://tempuri.org/";
	String URL_sector="http://www.shop.example/GetSectors.asmx";
	
	
	/**
	 * Snapshots of the text fields taken by initUi; validation and the save request use these, not
	 * the views.
	 */
	String firstnamee,lastnamee,phonee,mobilee,streett,areaa,addresss;
	String selected_city_spiner_item, selected_sector_spiner_item;
	/**
	 * Extras from the starting intent, forwarded to the next screen after saving; null if the
	 * caller did not supply them.
	 */
	String user_id,prod_name,prod_qty,unitt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddeliveryaddress);
		
		initUi();
		
		city_spiner=(Spinner)findViewById(R.id.sectorspinner);
		sector_spiner=(Spinner)findViewById(R.id.editText_area);
		
		Intent intent=getIntent();
		user_id=intent.getStringExtra("user_id");
		prod_name=intent.getStringExtra("prod_name");
		prod_qty=intent.getStringExtra("prod_qty");
		unitt=intent.getStringExtra("unitt");
		
		citylist=new ArrayList<selectcitiess>();
		arraylist_sector=new ArrayList<selectsectors>();
		
		// Starts the loading chain: cities load first, and sectors load only once a city is
		// selected.
		new selectcites().execute();
		
		Add_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				AddValidation();
			}
		});
		
		
		back_btn_imgv.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v)
				{
					// Back opens the address list keyed by user_id under "deliveryid"; this
					// activity is not finished, so it stays on the back stack.
					Intent in=new Intent(QuicklistAddAddress.this,DeliveryAddress.class);
					in.putExtra("deliveryid", user_id);
					startActivity(in);
				}
			});
		
		
		
	}
	
	/**
	 * Looks up the views and copies their current text into the string fields. In onCreate the
	 * fields are still empty, so the call before each validation is what captures real input.
	 */
	private void initUi()
	{
		firstname = (EditText) findViewById(R.id.textView_city);
		back_btn_imgv=(ImageView)findViewById(R.id.reltlayout);
		lastname=(EditText)findViewById(R.id.txt_sector);
		phone = (EditText) findViewById(R.id.txt_phone);;
		mobile = (EditText) findViewById(R.id.cityspinner);
		street = (EditText) findViewById(R.id.editText_Address);
		area = (EditText) findViewById(R.id.editText_Address1);
		address = (EditText) findViewById(R.id.reg_btn);
		
		city_spiner=(Spinner)findViewById(R.id.sectorspinner);
		sector_spiner=(Spinner)findViewById(R.id.editText_area);
		
		Add_btn=(Button)findViewById(R.id.icon2);
		
		firstnamee=firstname.getText().toString();
		lastnamee=lastname.getText().toString();
		phonee=phone.getText().toString();
		mobilee=mobile.getText().toString();
		streett=street.getText().toString();
		areaa=area.getText().toString();
		addresss=address.getText().toString();
	}
	/**
	 * Checks fields in a fixed order and reports only the first empty one; e.g. with both names
	 * filled but phone empty, only "Please Enter Phone No.." is shown and nothing is sent.
	 * Whitespace-only text passes, since only the empty string is rejected.
	 */
	public void AddValidation() {
		initUi();
		if(firstnamee.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "Please Enter First Name" , Toast.LENGTH_SHORT).show();
		}

		else if(lastnamee.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "Please Enter Last name", Toast.LENGTH_SHORT).show();
		}
		
		else if(phonee.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "Please Enter Phone No..", Toast.LENGTH_SHORT).show();
		}
		
		else if(mobilee.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "Please Enter Mobile No." , Toast.LENGTH_SHORT).show();
		}
		else if(streett.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "Please Enter Street", Toast.LENGTH_SHORT).show();
		 }
		 
		 else if(areaa.equalsIgnoreCase("")){
				Toast.makeText(getApplicationContext(), "Please Enter Area", Toast.LENGTH_SHORT).show();
			 }
		 
		 else if(addresss.equalsIgnoreCase("")){
				Toast.makeText(getApplicationContext(), "Please Enter Address", Toast.LENGTH_SHORT).show();
			 }
		
			else {
			// The save task reads the snapshots just refreshed by initUi above.
			new AddDeliveryaddresses().execute();
		}
		
	}
	
	public class AddDeliveryaddresses extends AsyncTask<String, String, String> {
		String status;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(QuicklistAddAddress.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			// Not cancelable, so the form can't be edited or resubmitted while the request runs.
			mProgressDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			// Builds the request from the latest text snapshots, the intent's user id and the ids
			// chosen in the spinners.
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pi = new PropertyInfo();
		    PropertyInfo fname = new PropertyInfo();
			PropertyInfo lname = new PropertyInfo();
			PropertyInfo phon = new PropertyInfo();
			PropertyInfo mob = new PropertyInfo();
			PropertyInfo strt = new PropertyInfo();
			PropertyInfo areaaa = new PropertyInfo();
			PropertyInfo adrs = new PropertyInfo();
			PropertyInfo userid = new PropertyInfo();
			PropertyInfo cityid = new PropertyInfo();
			PropertyInfo sectorid = new PropertyInfo();
			
			
			
			
			// These names are the parameter names the service receives, paired with the values set
			// below.
			fname.setName("FirstName");
			lname.setName("LastName");
			phon.setName("Telephone");
			mob.setName("MobileNo");
			strt.setName("Street");
			areaaa.setName("Area");
			adrs.setName("Address");
			userid.setName("UserId");
			cityid.setName("CityId");
			sectorid.setName("SectorId");
			
			fname.setValue(firstnamee);
			lname.setValue(lastnamee);
			phon.setValue(phonee);
			mob.setValue(mobilee);
			strt.setValue(streett);
			areaaa.setValue(areaa);
			adrs.setValue(addresss);;
			userid.setValue(user_id);
			cityid.setValue(selectedcityy_Id);
			sectorid.setValue(selectedsectorr_Id);

			
			Request.addProperty(fname);		
			Request.addProperty(lname);		
			Request.addProperty(phon);		
			Request.addProperty(mob);		
			Request.addProperty(strt);		
			Request.addProperty(areaaa);		
			Request.addProperty(adrs);		
			Request.addProperty(userid);	
			Request.addProperty(cityid);	
			Request.addProperty(sectorid);	

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			// Set because all three endpoints are .asmx services.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try
			{
				transport.call(SOAP_ACTION, soapEnvelope);
				// The service returns JSON text inside a SOAP primitive, and only its "Status"
				// string is read; a missing "Status" throws JSONException and leaves status null.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(resultJson.toString());
				status=jsonResponse.getString("Status");
				Log.e("result >>>>>>>>>is", status);
				
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			} 
			
			
			catch (Exception e) {
				
			}
			// The outcome travels in the status field, not the return value.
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
			// Any non-null Status proceeds, whatever its value; the next screen gets the phone,
			// user id and product details.
			Intent in=new Intent(QuicklistAddAddress.this,Quicklistdelivery.class);
			in.putExtra("phnee", phonee);
			in.putExtra("deliveryid", user_id);
			in.putExtra("prod_name", prod_name);
			in.putExtra("prod_qty", prod_qty);
			in.putExtra("unitt", unitt);
			startActivity(in);
			// finish() removes this form from the back stack; the fields are then cleared on the
			// finishing activity.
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
	 * Loads the full city list once, started from onCreate; the request carries no parameters.
	 */
	public class selectcites extends AsyncTask<String, String, String> {
		String status;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(QuicklistAddAddress.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			SoapObject Request122 = new SoapObject(NAMESPACE_city, METHOD_NAME_city);
			
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request122);
			HttpTransportSE transport = new HttpTransportSE(URL_city);
			try
			{
				transport.call(SOAP_ACTION_city, soapEnvelope);
				resultJson_city = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(resultJson_city.toString());
				// Each entry needs "CityId" and "Title"; a missing key throws JSONException and
				// ends the loop, keeping the cities already added.
				JSONArray jsonArray11 = jsonResponse.getJSONArray("CityList");	
				for(int i=0;i<jsonArray11.length();i++)
				{
					jsonObject=jsonArray11.getJSONObject(i);
					myallcity=new selectcitiess();
					city_id=jsonObject.getString("CityId");
					city_name=jsonObject.getString("Title");
					Log.e("city_idd is<<<", city_id);
					Log.e("city_name is<<<", city_name);
					myallcity.setcityid(city_id);
					myallcity.setcityname(city_name);
					
					// Appends to the list created in onCreate, which the adapter is built over, so
					// spinner positions equal list indices.
					citylist.add(myallcity);
					Log.e("city array list isis<<<", citylist.toString());
				}
				
				
				
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			} 
			
			
			catch (Exception e) {
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			// The listener is attached before the adapter; once a non-empty adapter is set, the
			// spinner reports its initial selection (position 0), which loads the first city's
			// sectors without user action. An empty city list leaves the sector spinner unfilled.
			city_spiner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
			ArrayAdapter<selectcitiess> city_adapter = new ArrayAdapter<selectcitiess>(QuicklistAddAddress.this,
	        		android.R.layout.simple_spinner_item, citylist);
			city_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			city_spiner.setAdapter(city_adapter);	
			}
		}
	
	
	class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id)
		{
    		// pos indexes citylist directly, which works because the adapter shows that same list.
    		selectcitiess city=citylist.get(pos);
			selectedcityy_Id=city.getcityid();
			// reload the sector list for the chosen city
			new selectsector().execute();
			
	
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0)
		{
		}
	}	
	
	/**
	 * Has no progress dialog, so sectors load while the form stays usable.
	 */
	public class selectsector extends AsyncTask<String, String, String> {
		String status;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			SoapObject Request = new SoapObject(NAMESPACE_sector, METHOD_NAME_sector);
	 
			PropertyInfo cityidd = new PropertyInfo();
			
			cityidd.setName("CityId");
			
			// Sends the city id the city listener stored just before starting this task.
			cityidd.setValue(selectedcityy_Id);

	
			Request.addProperty(cityidd);		

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_sector);
			try
			{
				transport.call(SOAP_ACTION_sector, soapEnvelope);
				resultJson_sector = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(resultJson_sector.toString());
				JSONArray jsonArray3 = jsonResponse.getJSONArray("SectorList");	
				 
				// A fresh list is created only after the response parses; if the call fails
				// earlier, the previous city's sectors stay in arraylist_sector.
				arraylist_sector = new ArrayList<selectsectors>();
				for(int i=0;i<jsonArray3.length();i++)
				{
					jsonObject1=jsonArray3.getJSONObject(i);
					mysector=new selectsectors();
					 // The sector id comes from "PinCodeId" and the display name from "Sector".
					 sector_id=jsonObject1.getString("PinCodeId");
					 sector_nam=jsonObject1.getString("Sector");
						Log.e("sector_idd is<<<", sector_id);
						Log.e("sector_nam is<<<", sector_nam);
						mysector.setsectorid(sector_id);
						mysector.setsectorname(sector_nam);
						arraylist_sector.add(mysector);
						Log.e("arraylist_sector is<<<", arraylist_sector.toString());
					
				}
				
				
				
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			} 
			
			
			catch (Exception e) {
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			// Each load installs a new adapter; the spinner then reports a selection again, which
			// refreshes selectedsectorr_Id from the new list.
			sector_spiner.setOnItemSelectedListener(new CustomOnItemSelectedListener1());
			ArrayAdapter<selectsectors> sector_adapter= new ArrayAdapter<selectsectors>(QuicklistAddAddress.this,
	        		android.R.layout.simple_spinner_item, arraylist_sector);
			sector_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sector_spiner.setAdapter(sector_adapter);	
			
			}
		}
	class CustomOnItemSelectedListener1 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id)
		{
    		// Reads from the current arraylist_sector, the list the latest adapter was built over,
    		// so pos lines up with it.
    		selectsectors sectorr=arraylist_sector.get(pos);
			selectedsectorr_Id=sectorr.getsectorid();
			
	
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0)
		{
		}
	}	
		

	}
