/*
 * Collects a new delivery address: the user picks a city, then a sector, from lists fetched from
 * SOAP services, and the address is posted to another SOAP service. onCreate starts the city task.
 * Its onPostExecute fills the city spinner, each city choice starts the sector task, and that
 * task's onPostExecute fills the sector spinner, whose choice records the sector id. The typed
 * text and the chosen ids sit in activity fields that the submit task reads in the background.
 * Each reply is one string holding JSON, parsed with org.json; leaving the screen always goes to
 * DeliveryAddress with the user id.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class AddNewDestinationAddresses extends Activity
{
	EditText firstname,lastname,phone,mobile,street,area,address;
	ImageView back_btn_imgv;
	/**
	 * Plain-text copies of the EditText contents, refreshed only when initUi runs; user_id is set
	 * once in onCreate from the intent.
	 */
	String firstnamee,lastnamee,phonee,mobilee,streett,areaa,addresss,city_name,user_id;
	Button Add_btn,checkout_btn;
	ProgressDialog mProgressDialog;
	/**
	 * Raw reply of the submit call, a single string primitive that holds JSON.
	 */
	SoapPrimitive resultJson;
	JSONObject jsonObject;
	String city_id, sector_nam, sector_id;
	selectcitiess myallcity;
	selectsectors mysector;
	ArrayList<selectcitiess> citylist;
	ArrayAdapter<selectcitiess> city_adapter;
	ArrayList<selectsectors> arraylist_sector;
	ArrayAdapter<selectsectors> sector_adapter;
	Spinner city_spiner,sector_spiner;
	/**
	 * Ids of the items chosen in the two spinners; both stay null until a selection is made, and
	 * they are sent as CityId and SectorId.
	 */
	String selectedcityy_Id,selectedsectorr_Id;
	String selected_city_spiner_item,selected_sector_spiner_item;
	 /**
	  * Submit endpoint; each service here uses the same namespace, and its action is that
	  * namespace followed by the method name.
	  */
	 String SOAP_ACTION = "http://tempuri.org/InsertDeliveryAddress";
		String METHOD_NAME = "InsertDeliveryAddress";
	String NAMESPACE = "http://tempuri.org/"; 
	String URL = "https://www.shop-service.example/SaveDeliveryAddress.asmx"; 
	
	String SOAP_ACTION_city = "http://tempuri.org/GetCityList";
	String METHOD_NAME_city = "GetCityList";
	String NAMESPACE_city = "http://tempuri.org/"; 
	String URL_city = "https://www.shop-service.example/CityMaster.asmx"; 
	
	String SOAP_ACTION_sector = "http://tempuri.org/GetSectorList";
	String METHOD_NAME_sector = "GetSectorList";
	String NAMESPACE_sector = "http://tempuri.org/"; 
	String URL_sector = "https://www.shop-service.example/GetSectors.asmx"; 
	JSONObject jsonObject1;
	JSONObject jsonObject2;
	/**
	 * Raw replies of the city and sector calls; each onPostExecute treats null as "no reply
	 * arrived".
	 */
	SoapPrimitive resultJson_city;
	SoapPrimitive resultJson_sector;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
	      {
	    	super.onCreate(savedInstanceState);
	        // The layout must be set before initUi, because every findViewById there searches this
	        // content view.
	        setContentView(R.layout.adddeliveryaddress);
	        initUi();
	        
	        city_spiner=(Spinner)findViewById(R.id.cityspinner);
	        sector_spiner=(Spinner)findViewById(R.id.sectorspinner);
	        
	        // The same id goes to the service as UserId and to DeliveryAddress as the "deliveryid"
	        // extra.
	        user_id = getIntent().getStringExtra("user_id");
	        
	          //city array list
	        citylist = new ArrayList<selectcitiess>();
	        //sector array list
	        arraylist_sector = new ArrayList<selectsectors>();
	          
	        // Only the city list is loaded here; sectors are loaded later, from the city spinner's
	        // selection listener.
	        new selectcites().execute();
	          
	          
			Add_btn.setOnClickListener(new View.OnClickListener() 
			 {
				
				public void onClick(View v) {
					// AddValidation re-reads every field before deciding whether to submit.
					AddValidation();
				}
			});
			 back_btn_imgv.setOnClickListener(new View.OnClickListener() 
			 {
					
					@Override
					public void onClick(View arg0) {
						// Same navigation as onBackPressed, so both ways out carry the user id.
						Intent in = new Intent(AddNewDestinationAddresses.this,DeliveryAddress.class);
			    		in.putExtra("deliveryid", user_id);
			    		startActivity(in);
					}
				});
	    }
	    
	    /**
	     * Binds the views and snapshots their current text. In onCreate the snapshot is of the
	     * empty form; AddValidation calls it again so the strings hold what was typed at the
	     * moment of the tap.
	     */
	    private void initUi() 
	     {
	    	firstname=(EditText) findViewById(R.id.edtxt_name);
	    	back_btn_imgv=(ImageView) findViewById(R.id.back_btn_imgv);
	    	lastname=(EditText) findViewById(R.id.editText_email);
	    	phone=(EditText) findViewById(R.id.editText_sector);
	    	mobile=(EditText) findViewById(R.id.editText_phone);
	    	street=(EditText) findViewById(R.id.editText_area);
	    	area=(EditText) findViewById(R.id.editText_Address);
	    	address=(EditText) findViewById(R.id.editText_Address1);
	    	city_spiner=(Spinner)findViewById(R.id.cityspinner);
	        sector_spiner=(Spinner)findViewById(R.id.sectorspinner);
	    	Add_btn=(Button) findViewById(R.id.reg_btn);
	    	
	    	// These are copies taken now; later edits are not seen until initUi runs again.
	    	firstnamee=firstname.getText().toString();
	    	lastnamee=lastname.getText().toString();
	    	phonee=phone.getText().toString();
	    	mobilee=mobile.getText().toString();
	    	streett=street.getText().toString();
	    	areaa=area.getText().toString();
	    	addresss=address.getText().toString();
	     }
	    
	    
	    /**
	     * Shows a one-button dialog built from the given title and message; the OK handler is
	     * empty, so the tap only closes the dialog.
	     */
	    public void showAlertDialog(Context context, String title, String message, Boolean status) 
	      {
	         AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	        alertDialog.setTitle(title);
	        alertDialog.setMessage(message);
	         alertDialog.setButton("OK", new DialogInterface.OnClickListener()
	           {
	                   public void onClick(DialogInterface dialog, int which) 
	                   {
	                  }
	                  });
	 
	              alertDialog.show();
	      }
	    
	   //Add Validation
	    public void AddValidation()  
	     {
	    	 
	    	 // Refresh the cached strings first, or the checks below would test the text captured
	    	 // in onCreate.
	    	 initUi();
	    	
	    	 // Fields are checked in order, and only the first empty one is reported. A value of "
	    	 // " is not equal to "", so a field holding only spaces passes. The spinner choices
	    	 // are not part of these checks.
	    	 if (firstnamee.equalsIgnoreCase("")) 
	        {
	                      Toast.makeText(getApplicationContext(), "Please Enter First Name", Toast.LENGTH_SHORT).show();
	        }
	       else if (lastnamee.equalsIgnoreCase("")) 
	          {
	                      Toast.makeText(getApplicationContext(), "Please Enter Last name", Toast.LENGTH_SHORT).show();
	          }
	       else if (phonee.equalsIgnoreCase("")) 
		      {
		                  Toast.makeText(getApplicationContext(), "Please Enter Phone No..", Toast.LENGTH_SHORT).show();
		      }
	       else if (mobilee.equalsIgnoreCase("")) 
		      {
		                  Toast.makeText(getApplicationContext(), "Please Enter Mobile No.", Toast.LENGTH_SHORT).show();
		      }
	       else if (streett.equalsIgnoreCase("")) 
		      {
		                  Toast.makeText(getApplicationContext(), "Please Enter Street", Toast.LENGTH_SHORT).show();
		      }
	       else if (areaa.equalsIgnoreCase("")) 
		      {
		                  Toast.makeText(getApplicationContext(), "Please Enter Area", Toast.LENGTH_SHORT).show();
		      }
	       else if (addresss.equalsIgnoreCase("")) 
		      {
		                  Toast.makeText(getApplicationContext(), "Please Enter Address", Toast.LENGTH_SHORT).show();
		      }
	          else 
	                {

	                	// Reached only when all seven text fields are non-empty; the task reads
	                	// the cached strings and ids from its background thread.
	                	new AddDeliveryaddresses().execute();
	                	
	                }
	        
	               
	      }
	    
	    
	     @Override
        public void onBackPressed() 
         {
    	    // super is not called, so this activity stays on the stack and DeliveryAddress is
    	    // started over it.
    	    Intent intent = new Intent(this,DeliveryAddress.class);
    		intent.putExtra("deliveryid", user_id);
    		startActivity(intent);
         }
	    
	    
	   //*********************** Task to save the new delivery address *********************** 
	    public class AddDeliveryaddresses extends AsyncTask<String, String, String>
	    {
	    	
	    	/**
	    	 * Stays null unless a reply arrives and holds a "Status" key; onPostExecute uses it to
	    	 * choose between staying and leaving.
	    	 */
	    	String status;
	    	 @Override
	    	protected void onPreExecute() 
	    	 {
	    		super.onPreExecute();
	    		// The dialog goes in the activity field also used by selectcites, so whichever
	    		// task ran last owns the reference.
	    		mProgressDialog = new ProgressDialog(AddNewDestinationAddresses.this);
    	    	mProgressDialog.show();
    	    	mProgressDialog.setMessage("Loading......");
    	    	// Not cancelable, so the form cannot be touched again until onPostExecute
    	    	// dismisses it.
    	    	mProgressDialog.setCancelable(false);
	    	 }

			 @Override
	    	protected String doInBackground(String... params) 
	    	 {
	    		 SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
	    		 
	    		 new PropertyInfo();
	    		 PropertyInfo unamepi=new PropertyInfo();
	    		 PropertyInfo lnamepi=new PropertyInfo();
	    		 PropertyInfo telephonepi=new PropertyInfo();
	    		 PropertyInfo mobilepi=new PropertyInfo();
	    		 PropertyInfo streetpi=new PropertyInfo();
	    		 PropertyInfo areapi=new PropertyInfo();
	    		 PropertyInfo addresspi=new PropertyInfo();
	    		 PropertyInfo useripi=new PropertyInfo();
	    		 PropertyInfo selectedcitypi=new PropertyInfo();
	    		 PropertyInfo selectedsectorpi=new PropertyInfo();
	    		 // Property which holds input parameters
	    		 
	    		 unamepi.setName("FirstName");
	    		 // These names are the parameter names the service method expects.
	    		 lnamepi.setName("LastName");
	    		 telephonepi.setName("Telephone");
	    		 mobilepi.setName("MobileNo");
	    		 streetpi.setName("Street");
	    		 areapi.setName("Area");
	    		 addresspi.setName("Address");
	    		 useripi.setName("UserId");
	    		 selectedcitypi.setName("CityId");
	    		 selectedsectorpi.setName("SectorId");
	    		 
	    		// Value of the property
	    		 unamepi.setValue(firstnamee);
	    		 // Values come from the strings cached by initUi and from the spinner ids, which
	    		 // may still be null if no item was chosen.
	    		 lnamepi.setValue(lastnamee);
	    		 telephonepi.setValue(phonee);
	    		 mobilepi.setValue(mobilee);
	    		 streetpi.setValue(streett);
	    		 areapi.setValue(areaa);
	    		 addresspi.setValue(addresss);
	    		 useripi.setValue(user_id);
	    		 selectedcitypi.setValue(selectedcityy_Id);
	    		 selectedsectorpi.setValue(selectedsectorr_Id);
	    		 
	    		// adding the property pi to request
	    		 Request.addProperty(unamepi);
	    		 // Parameters are written in the order they are added.
	    		 Request.addProperty(lnamepi);
	    		 Request.addProperty(telephonepi);
	    		 Request.addProperty(mobilepi);
	    		 Request.addProperty(streetpi);
	    		 Request.addProperty(areapi);
	    		 Request.addProperty(addresspi);
	    		 Request.addProperty(useripi);
	    		 Request.addProperty(selectedcitypi);
	    		 Request.addProperty(selectedsectorpi);

			         SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			         // Chooses the .NET style of encoding, which matches the asmx endpoint.
			         soapEnvelope.dotNet = true;
			         soapEnvelope.setOutputSoapObject(Request);
			         HttpTransportSE transport = new HttpTransportSE(URL);
			         try
			         {
			              // Blocking network call, allowed here because doInBackground runs off
			              // the main thread.
			              transport.call(SOAP_ACTION, soapEnvelope);
			           // The cast requires a simple string reply; any other reply type, like a
			           // network error, lands in the general catch and status stays null.
			           resultJson =(SoapPrimitive) soapEnvelope.getResponse();
			      
			    	   // The SOAP result is a single string that holds a JSON document. A missing
			    	   // "Status" key goes to the JSONException branch and leaves status null.
			    	   JSONObject jsonResponse     = new JSONObject(resultJson.toString());
			    		
			    		status  = jsonResponse.getString("Status");
			    		 // Runs only after getString succeeded, so status is non-null here.
			    		 Log.e("result >>>>>>>>>is", status);
			         }
			         catch (JSONException e) 
	                    {
	                   e.printStackTrace();
	                      } 
                     catch (Exception e) 
			         {


			         }
			 
	    		// This always returns null; onPostExecute leaves the screen once a Status came back.
	    		return null;
	    	 }
	    	
	    	protected void onPostExecute(String data)
	    	 {
		      super.onPostExecute(data);
	    
	    	   // Dismissed before the status check, so the dialog closes on success and on
	    	   // failure.
	    	   mProgressDialog.dismiss();
	    		    // no status received (network or parse failure): stay with the form filled
	    		    if (status == null) {
	    		    	Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
	    		    	return;
	    		    }
	    		    // It passes the phone number and user id to DeliveryAddress.
	    		    Intent in = new Intent(AddNewDestinationAddresses.this,DeliveryAddress.class);
	    			// The phone number goes under the "phnee" key and the user id under
	    			// "deliveryid".
	    			in.putExtra("phnee", phonee);
	    			in.putExtra("deliveryid", user_id);
	    			startActivity(in);
	    			 // The form is cleared after DeliveryAddress starts, so coming back to this
	    			 // instance shows empty fields; the cached strings keep the old values until
	    			 // initUi runs again.
	    			 firstname.setText("");
	    			 lastname.setText("");
	    			 phone.setText("");
	    			 mobile.setText("");
	    			 street.setText("");
	    			 area.setText("");
	    			 address.setText("");
	    		
	     	 }
	    	 

            }
	    
	    
	  //*********************** Task to fetch the city list *********************** 
	    public class selectcites extends AsyncTask<String, String, String>
	    {
	    	
	    	String status;
	    	 @Override
	    	protected void onPreExecute() 
	    	 {
	    		super.onPreExecute();
	    		// Reuses the shared dialog field.
	    		mProgressDialog = new ProgressDialog(AddNewDestinationAddresses.this);
    	    	mProgressDialog.show();
    	    	mProgressDialog.setMessage("Loading......");
    	    	mProgressDialog.setCancelable(false);
	    	 }

			 @Override
	    	protected String doInBackground(String... params) 
	    	 {
	
				 
				 // The city method takes no parameters.
				 SoapObject cityRequest = new SoapObject(NAMESPACE_city, METHOD_NAME_city);
				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			    soapEnvelope.dotNet = true;
			    soapEnvelope.setOutputSoapObject(cityRequest);
			    HttpTransportSE transport = new HttpTransportSE(URL_city);    
			    try
			    {
			    transport.call(SOAP_ACTION_city, soapEnvelope);
				resultJson_city =(SoapPrimitive) soapEnvelope.getResponse();
			    JSONObject  jResults = new JSONObject(resultJson_city.toString());
				// Expected reply shape: {"CityList":[{"CityId":"3","Title":"..."}]}, where each
				// element becomes one spinner entry.
				JSONArray cityArray = jResults.getJSONArray("CityList");
				 for (int i = 0; i < cityArray.length(); i++)
	                 {

	                   // jsonObject and myallcity are activity fields overwritten on every pass;
	                   // only the list keeps each entry.
	                   jsonObject = cityArray.getJSONObject(i);
	                   myallcity = new selectcitiess();

                          city_id=jsonObject.getString("CityId");
                          city_name=jsonObject.getString("Title");

                   
                   Log.e("city_idd is<<<",city_id);
                   Log.e("city_name is<<<",city_name);
                   
                   myallcity.setcityid(city_id);
                   myallcity.setcityname(city_name);
                   // Items are appended, so if parsing fails part way the cities read before the
                   // failure remain in the list.
                   citylist.add(myallcity);
                   Log.e("city array list isis<<<", citylist.toString());
			 	}
			   }
                catch (JSONException e) 
                 {
               e.printStackTrace();
                  } 
                 catch (Exception e) 
			     {
			      	
			
			      }
				 
	    		return null;
	    	 }
	    	
	    	protected void onPostExecute(String data)
	    	 {
		      super.onPostExecute(data);
		      // no reply came back (network failure)
		      if (resultJson_city == null) {
		      	Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
		      }
	    
	    	 // Closes the dialog opened in onPreExecute, whatever the outcome.
	    	 mProgressDialog.dismiss();
	    	 
	    	 //city method calling
	         city_spiner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	         //CitySpinner
	         ArrayAdapter<selectcitiess> city_adapter = new ArrayAdapter<selectcitiess>(AddNewDestinationAddresses.this,android.R.layout.simple_spinner_item,citylist);
	         city_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	         city_spiner.setAdapter(city_adapter);
	 		        
		        
	     	 }
	    	 

             }
	    
	    //Spinner Customer City Spinner
	    class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
			{
				
				// pos indexes citylist, the same list the adapter shows, so the item and the id
				// match.
				selectcitiess city = citylist.get(pos);
				selectedcityy_Id=city.getcityid();
				// Each selection starts a fresh sector task, and earlier ones are not cancelled.
				new selectsector().execute();
				
				// sector method calling
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
			}
	    
	    
	  //*********************** Task to fetch the sectors of the selected city *********************** 
	    public class selectsector extends AsyncTask<String, String, String>
	    {
	    	
	    	String status;
	    	 @Override
	    	protected void onPreExecute() 
	    	 {
	    		super.onPreExecute();
	    		// Cleared on the main thread before each run, so the null check in onPostExecute
	    		// reflects only this run and not an earlier reply.
	    		resultJson_sector = null;
	    	
	    	 }

			 @Override
	    	protected String doInBackground(String... params) 
	    	 {

	    		 
	    		 SoapObject Request = new SoapObject(NAMESPACE_sector, METHOD_NAME_sector);
	    		 
	    		 // The only parameter is the id of the city chosen in the spinner.
	    		 PropertyInfo cityidddpi=new PropertyInfo();
	    		 
	    		 cityidddpi.setName("CityId");
	    		 cityidddpi.setValue(selectedcityy_Id);
	    		
	    		 Request.addProperty(cityidddpi);
	    		
				 
	    		 SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    		 soapEnvelope.dotNet = true;
	    		 soapEnvelope.setOutputSoapObject(Request);
				
				HttpTransportSE transport = new HttpTransportSE(URL_sector);
				
				
				try
				 {
				    transport.call(SOAP_ACTION_sector, soapEnvelope);
				    resultJson_sector =(SoapPrimitive) soapEnvelope.getResponse();

					JSONObject  jObjects = new JSONObject(resultJson_sector.toString());
					// Expected shape: {"SectorList":[{"PinCodeId":"7","Sector":"..."}]}.
					JSONArray sectorArray = jObjects.getJSONArray("SectorList");
					
					 // A new list is filled here, off the main thread; the adapter shown now keeps
					 // the earlier one until onPostExecute binds a new adapter to this list.
					 arraylist_sector = new ArrayList<selectsectors>();
					 for (int i = 0; i < sectorArray.length(); i++)
	                 {

	                   jsonObject1 = sectorArray.getJSONObject(i);
	                   mysector = new selectsectors();
                       // The value under "PinCodeId" becomes the sector id, later sent as
                       // SectorId.
                       sector_id=jsonObject1.getString("PinCodeId");
                       sector_nam=jsonObject1.getString("Sector");
 
	                   Log.e("sector_idd is<<<",sector_id);
	                   Log.e("sector_nam is<<<",sector_nam);
	                   
	                   mysector.setsectorid(sector_id);
	                   mysector.setsectorname(sector_nam);
	                   // Appended to the new list only, so the spinner's current adapter is not
	                   // changed from this thread.
	                   arraylist_sector.add(mysector);
	                   
	                   Log.e("arraylist_sector is<<<", arraylist_sector.toString());
	                 }
				  
					 
				   
				 }	
					catch (JSONException e) 
					{
					   e.printStackTrace();
					} 
					catch (Exception e) 
					{

				
					}   
			 
	    		return null;
	    	 }
	    
	    			 
	    	
	    	protected void onPostExecute(String data)
	    	 {
		      super.onPostExecute(data);
		      // no reply came back (network failure)
		      if (resultJson_sector == null) {
		      	Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
		      }
	       
	  
	         // Set before the adapter, for the same reason as the city spinner: attaching a
	         // non-empty adapter selects the first sector and records its id.
	         sector_spiner.setOnItemSelectedListener(new CustomOnItemSelectedListener1());
	         // If the call failed before the new list was made, arraylist_sector still points to
	         // the previous list, so the earlier sectors are shown again.
	         ArrayAdapter<selectsectors> sector_adapter = new ArrayAdapter<selectsectors>(AddNewDestinationAddresses.this,android.R.layout.simple_spinner_item,arraylist_sector);
	         sector_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	         sector_spiner.setAdapter(sector_adapter);
	           
	     	 }
	    	 

      }
	      
	    //Sector Spinner
	    class CustomOnItemSelectedListener1 implements AdapterView.OnItemSelectedListener
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
			{
				
				// pos indexes arraylist_sector, which is the list behind the adapter bound most
				// recently in onPostExecute.
				selectsectors sectorr = arraylist_sector.get(pos);
				// Kept until a new selection replaces it, and sent with the address on submit.
				selectedsectorr_Id=sectorr.getsectorid();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
			}
	    
	  

	
}
