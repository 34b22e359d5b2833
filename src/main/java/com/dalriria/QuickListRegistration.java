/*
 * A registration screen that collects name, email, phone, password and optional birthday and
 * anniversary dates, checks them, and sends them to a SOAP web service on a background task.
 * initUi binds the views and copies their current text into string fields, so it runs again before
 * each validation and in each date callback. The date listeners build year-month-day strings,
 * which the task sends as DOB and DOA. A "-1" status shows an already-registered message. Any
 * other status is saved locally as the user id, written to shared preferences with a logged-in
 * flag, and passed on to Quicklistdelivery along with the product extras this screen received.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.database.DBController;
import info.androidhive.tabsswipe.Loginpayment;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class QuickListRegistration extends Activity {

	/**
	 * mYear, mMonth and mDay hold the last date picked in either dialog, with mMonth zero-based as
	 * DatePicker reports it; the mCurrent values are today's date and are only used to open both
	 * dialogs on it.
	 */
	int mYear, mMonth, mDay,mCurrentYear,mCurrentMonth,mCurrentDay;
	 Calendar c;
	 Button register_btn,login_btn,buttonDatePickup,anniversary_buttonDatePickup;
	EditText name, Email, phone, password,city,sector,birthday_editText,anniversary_editText;
	/**
	 * combined_birthdat_date and combined_anniversery_date stay null until a date is picked, and
	 * are sent in that state; prod_name, prod_qty and unitt come from the launching intent and are
	 * only passed through.
	 */
	String namee, email_id, phonee, paswrd,cityy,sectorr,birthday,anniversary,combined_birthdat_date,combined_anniversery_date,prod_name,prod_qty,unitt;
	ImageView back_btn_imgv;
	/**
	 * Name of the private preferences file that gets hasLoggedIn, the phone number and the
	 * delivery id after a successful registration.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	public SharedPreferences preferences;
	SharedPreferences.Editor editor;
	DBController openHelper_ob;
	ContentValues values;
	Long time;
	SQLiteDatabase database_ob;
	ProgressDialog mProgressDialog;
	/**
	 * These four values address the registration operation; the getcities task below reuses them
	 * as well.
	 */
	String SOAP_ACTION = "http://tempuri.org/UserRegistration";
	String METHOD_NAME = "UserRegistration";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "https://www.shop.example/Registration.asmx";
	/**
	 * Written on the background thread by whichever task last completes its call.
	 */
	SoapPrimitive resultJson;
	DatePickerDialog mDatePickerDialog, mDatePickerDialog1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		initUi();
		c = Calendar.getInstance();
		mCurrentYear = c.get(Calendar.YEAR);
		mCurrentMonth = c.get(Calendar.MONTH);
		mCurrentDay = c.get(Calendar.DAY_OF_MONTH);
		// Each field has its own dialog, so each can have its own listener that writes its own
		// text box and date string.
		mDatePickerDialog = new DatePickerDialog(this,mDateSetListener,mCurrentYear, mCurrentMonth, mCurrentDay);
		mDatePickerDialog1 = new DatePickerDialog(this,mDateSetListener1,mCurrentYear, mCurrentMonth, mCurrentDay);
		// Any of these extras may be null if the caller did not set them; they are forwarded
		// unchanged.
		Intent i = getIntent();
		prod_name = i.getStringExtra("prod_name");
		prod_qty = i.getStringExtra("prod_qty");
		unitt = i.getStringExtra("unitt");
		openHelper_ob = new DBController(getApplicationContext());

// back button
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent in = new Intent(QuickListRegistration.this,Quicklist.class);
					startActivity(in);
				
			}
		});
//    for registration new user      	
		register_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 // RegistrationValidation calls initUi itself, so the text snapshot is taken
					 // again just before checking.
					 initUi();
					 RegistrationValidation();
					 
					
					
				}
			});
// for new user already in database show login page by button  
			login_btn.setOnClickListener(new View.OnClickListener() {
						
				@Override
				public void onClick(View v) {
					 Intent inn =new Intent(QuickListRegistration.this, Loginpayment.class);
					 startActivity(inn);
				}
			});
			  				
				
			buttonDatePickup
				.setOnClickListener(new Button.OnClickListener() {
								@Override
								public void onClick(View v) {
									
									
									mDatePickerDialog.show();
									
								}
				});		       
		
			anniversary_buttonDatePickup
				.setOnClickListener(new Button.OnClickListener() {
								@Override
								public void onClick(View v) {
									mDatePickerDialog1.show();
								}
				});
		
		
			// The date boxes are read-only, so a date can only come from a picker, which also sets
			// the matching combined string.
			birthday_editText.setEnabled(false);//  don not enable edittext
			anniversary_editText.setEnabled(false); }
			private DatePickerDialog.OnDateSetListener mDateSetListener =
					new DatePickerDialog.OnDateSetListener() {
				
						@Override
						public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
							mYear = year;
							mMonth = monthOfYear;
							mDay = dayOfMonth;
							// Refreshes the view bindings and text snapshot before the birthday
							// box is written.
							initUi();
							
							
							// Example: picking 5 March 2001 gives monthOfYear 2, so the box shows
							// "5-3-2001" and the string sent is "2001-3-5", with no zero padding.
							birthday_editText.setText(mDay+"-"+(mMonth+1)+"-"+mYear);
							Log.e("selected birthday year",Integer.toString(mYear));
							Log.e("selected birthdaymMonth",Integer.toString(mMonth));
							Log.e("selected birthday mDay",Integer.toString(mDay));
							
							
							combined_birthdat_date = Integer.toString(mYear)+"-"+Integer.toString(mMonth+1)+"-"+Integer.toString(mDay);
							Log.e("combined_birthdat_date",combined_birthdat_date);
							
							
						}
					};
			/**
			 * Same steps as the birthday listener, but it writes the anniversary box and
			 * combined_anniversery_date.
			 */
			private DatePickerDialog.OnDateSetListener mDateSetListener1 =
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
							mYear = year;
							mMonth = monthOfYear;
							mDay = dayOfMonth;
							initUi();
							
							
							anniversary_editText.setText(mDay+"-"+(mMonth+1)+"-"+mYear);
							combined_anniversery_date = Integer.toString(mYear)+"-"+Integer.toString(mMonth+1)+"-"+Integer.toString(mDay);
							Log.e("combined_annivrserydate",combined_anniversery_date);

							Log.e("anniversary year",Integer.toString(mYear));
							Log.e("anniversary mMonth",Integer.toString(mMonth));
							Log.e(" anniversary mDay",Integer.toString(mDay));
							
							
							// anniversary was captured by initUi before setText above, so this
							// logs the box's previous text, not the date just picked.
							Log.e(anniversary,anniversary);
							
						}
					};

     /**
      * Shows a one-button dialog whose OK handler does nothing beyond closing it.
      */
     public void showAlertDialog(Context context, String title, String message,
		Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// Setting Dialog Title
		alertDialog.setTitle(title);
		// Setting Dialog Message
		alertDialog.setMessage(message);
		// Setting Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();

	}

	/**
	 * Looks up every view again and stores its text in the fields; name, email, phone and password
	 * have all spaces removed, so "98 76 54" is stored as "987654".
	 */
	private void initUi() { 
	
         
         name = (EditText) findViewById(R.id.edtxt_name);
         back_btn_imgv = (ImageView) findViewById(R.id.back_btn_imgv);
         Email = (EditText) findViewById(R.id.editText_email);
         phone = (EditText) findViewById(R.id.editText_sector);
         password = (EditText) findViewById(R.id.editText_phone);
         birthday_editText= (EditText) findViewById(R.id.birthday_editText);
         anniversary_editText= (EditText) findViewById(R.id.anniversary_editText);
         register_btn = (Button) findViewById(R.id.reg_btn);
         login_btn = (Button) findViewById(R.id.login_btn);
         buttonDatePickup = (Button) findViewById(R.id.buttonDatePickup);
         anniversary_buttonDatePickup = (Button) findViewById(R.id.anniversary_buttonDatePickup);

		// Get name, Email ID, phone, Password and dates from EditText

         namee = name.getText().toString();
		namee = namee.replace(" ", "");
		email_id = Email.getText().toString();
		email_id = email_id.replace(" ", "");
		phonee = phone.getText().toString();
		phonee = phonee.replace(" ", "");
		paswrd = password.getText().toString();
		paswrd = paswrd.replace(" ", "");
		// Date texts are kept as displayed, with no spaces removed.
		birthday = birthday_editText.getText().toString();
		anniversary = anniversary_editText.getText().toString();
	}

	/**
	 * Checks run in order (name, phone, empty email, email format, password) and stop at the first
	 * failure with a toast; the request starts only when all pass, and the dates are never
	 * required.
	 */
	public void RegistrationValidation() {
		// call initUI method to initialize UI objects
		initUi();
		String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";

		if (namee.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(), "Please Enter Name",
					Toast.LENGTH_SHORT).show();

		} 
		 else if (phonee.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Please Enter Phone No.",
					Toast.LENGTH_SHORT).show();
		}else if (email_id.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Please Enter Email.",
					Toast.LENGTH_SHORT).show();
		}
		else if (!email_id.trim().matches(emailPattern)) {
			Toast.makeText(this, "Email address is not valid.",
					Toast.LENGTH_SHORT).show();
			
		}
		else if (paswrd.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Please Enter password",
					Toast.LENGTH_SHORT).show();
		} 
		else {
			
			new Registrationjson().execute();
		}
	}

	/**
	 * Back opens Quicklist with a new intent instead of returning to the previous screen.
	 */
	@Override
	public void onBackPressed() {

			Intent in = new Intent(QuickListRegistration.this,Quicklist.class);
			startActivity(in);
	}
//registration from Registration.asmx database by using Webservice  
   public class Registrationjson extends AsyncTask<String, String, String> {

       /**
        * Stays null unless the response is fetched and its "Status" key is read, and onPostExecute
        * depends on this.
        */
       String status;

      @Override

      protected void onPreExecute() {
                     super.onPreExecute();
                     // The dialog cannot be cancelled, so the screen is blocked until
                     // onPostExecute dismisses it.
                     mProgressDialog = new ProgressDialog(QuickListRegistration.this);
                     mProgressDialog.show();
                     mProgressDialog.setMessage("Loading......");
                     mProgressDialog.setCancelable(false);
       }
       @Override

       protected String doInBackground(String... arg0) {

            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo piname = new PropertyInfo();
            PropertyInfo piemail = new PropertyInfo();
            PropertyInfo piphone = new PropertyInfo();
            PropertyInfo pipassword = new PropertyInfo();
            PropertyInfo pibday_date = new PropertyInfo();
            PropertyInfo pianiversry_date = new PropertyInfo();
        	// Get name, Email ID, phone, Password from EditText
            namee = name.getText().toString();
            email_id = Email.getText().toString();
            phonee = phone.getText().toString();
            paswrd = password.getText().toString();
          // now pass this properties to webservice by using Request key 
          
            piname.setName("Name");
            piemail.setName("EmailId");
            piphone.setName("MobileNo");
            pipassword.setName("Password");
            pibday_date.setName("DOB");
            pianiversry_date.setName("DOA");

           piname.setValue(namee);
           piemail.setValue(email_id);
           piphone.setValue(phonee);
           pipassword.setValue(paswrd);
           // Either date is null here if its picker was never used.
           pibday_date.setValue(combined_birthdat_date);
           pianiversry_date.setValue(combined_anniversery_date);	

           Request.addProperty(piname);
           Request.addProperty(piemail);
           Request.addProperty(piphone);
           Request.addProperty(pipassword);
           Request.addProperty(pibday_date);
           Request.addProperty(pianiversry_date);
        
           SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
           // ksoap2's dotNet flag formats the envelope the way .NET services expect.
           soapEnvelope.dotNet = true;
           soapEnvelope.setOutputSoapObject(Request);
           HttpTransportSE transport = new HttpTransportSE(URL);
           try {
                transport.call(SOAP_ACTION, soapEnvelope);
                // The response is a primitive holding JSON text; for example {"Status":"42"} sets
                // status to "42".
                resultJson = (SoapPrimitive) soapEnvelope.getResponse();
                JSONObject obj = new JSONObject(resultJson.toString());
                status = obj.getString("Status");
                Log.e("result >>>>>>>>>is", status);
            } catch (JSONException e) {
                e.printStackTrace();
            } 
              catch (Exception e) {
            } return null;
	   }
     @Override
     protected void onPostExecute(String data) {
		super.onPostExecute(data);
        mProgressDialog.dismiss();

        // no response from the web service
        if (status == null) {
        	return;
        }
	
// the web service returns -1 when the phone number is already registered
	   if (status.equalsIgnoreCase("-1")) {
			Toast.makeText(getApplicationContext(),"Already Registered Phone Number",
				Toast.LENGTH_LONG).show();


	    } else {
			// Every status other than "-1" is taken as the new user's id and is stored both as
			// userid and as deliveryid.
			ContentValues values = new ContentValues();
			values.put("reg_name", namee);
			values.put("reg_emailid",email_id); 
			values.put("phonenum", phonee);
			values.put("paswrdd", paswrd);
			values.put("userid", status);
			DBController dbController = new DBController(
					getApplicationContext());
			//insert  values in paymentregitser
			dbController.insertpaymentregister(values, phonee);

			// The inputs are cleared only after the record has been handed to the database helper.
			name.setText("");
			Email.setText("");
			phone.setText("");
			password.setText("");

			SharedPreferences preferences = QuickListRegistration.this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			editor = preferences.edit();
			editor.putBoolean("hasLoggedIn", true);
			editor.putString("phonee", phonee);
			editor.putString("deliveryid",status);
			// commit writes the preferences synchronously, before the next screen starts.
			editor.commit();

			Intent in = new Intent(QuickListRegistration.this,
			   Quicklistdelivery.class);
			   in.putExtra("phnee", phonee);
			   in.putExtra("deliveryid", status);
			   in.putExtra("prod_name", prod_name);
			   in.putExtra("prod_qty",prod_qty);
			   in.putExtra("unitt", unitt);
			 
			   
			   // finish takes this screen off the back stack, so pressing back on the delivery
			   // screen does not come here.
			   startActivity(in);
			   finish();}
	              }
        }
		/**
		 * Sends only the Name property to the same operation and reads a "Result" key, which is
		 * only logged; its onPostExecute shows a fixed toast whatever the outcome.
		 */
		public class getcities extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... arg0) {
				String result;

				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				PropertyInfo piname = new PropertyInfo();

				piname.setName("Name");
				piname.setValue(namee);

				Request.addProperty(piname);
			

				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				soapEnvelope.dotNet = true;
				soapEnvelope.setOutputSoapObject(Request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				try {
					transport.call(SOAP_ACTION, soapEnvelope);
					resultJson = (SoapPrimitive) soapEnvelope.getResponse();
					JSONObject obj = new JSONObject(resultJson.toString());
					result = obj.getString("Result");
					Log.e("result >>>>>>>>>is", result);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(String data) {
				super.onPostExecute(data);
				Toast.makeText(getApplicationContext(), "hellooo",
						Toast.LENGTH_LONG).show();

			}

		}

	}
