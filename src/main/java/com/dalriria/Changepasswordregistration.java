/*
 * Registers a new user through a SOAP call and then opens Changepassword for that user. onCreate
 * binds the views, builds two date pickers that start at today and fill the disabled birthday and
 * anniversary fields, and wires the buttons. Register re-reads the form with initUi and runs
 * RegistrationValidation, which starts Registrationjson only when every check passes. The task
 * sends name, email, phone, password and the two picked dates, then reads a JSON "Status" from the
 * reply. "-1" reports an existing phone number; any other non-null value is stored as the user id
 * in the local database and shared preferences, then passed on as the "deliveryid" extra.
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

public class Changepasswordregistration extends Activity {
	
	/**
	 * mYear, mMonth and mDay hold the last date picked in either dialog; the mCurrent values are
	 * today's date, used only as the pickers' starting date.
	 */
	int mYear,mMonth,mDay,mCurrentYear, mCurrentMonth, mCurrentDay;
	Calendar c;
	DatePickerDialog mDatePickerDialog,mDatePickerDialog1 ;
	Button register_btn,login_btn,buttonDatePickup,anniversary_buttonDatePickup;
	ImageView back_btn_imgv;
    String namee,email_id,phonee,paswrd,cityy,sectorr,birthday,anniversary;
    EditText name,Email,city,sector,phone,password,birthday_editText,anniversary_editText;
    /**
     * Dates in year-month-day form for the request; each stays null until its picker is used, and
     * is then sent as null.
     */
    String combined_birthdat_date,combined_anniversery_date;
	/**
	 * Name of the private preferences file that onPostExecute writes the login flag, phone and
	 * user id into.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";

	public SharedPreferences preferences;
	SharedPreferences.Editor editor;
	ProgressDialog mProgressDialog;
	DBController openHelper_ob;
	SQLiteDatabase database_ob;
	ContentValues values;
	SoapPrimitive resultJson;
	
	
    Long time;
	
	/**
	 * Action, method name, namespace and endpoint of the remote UserRegistration operation.
	 */
	String SOAP_ACTION = "http://tempuri.org/UserRegistration";
	String METHOD_NAME = "UserRegistration";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "https://www.grocer-shop.example/Registration.asmx";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		initUi();
		
		 c =Calendar.getInstance();
	        mCurrentYear = c.get(Calendar.YEAR);
	        mCurrentMonth = c.get(Calendar.MONTH);
	        mCurrentDay = c.get(Calendar.DAY_OF_MONTH);
	        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
	        // adjustment is needed here.
	        mDatePickerDialog = new DatePickerDialog(this,
	                mDateSetListener, mCurrentYear, mCurrentMonth, mCurrentDay);

	        
	        mDatePickerDialog1 = new DatePickerDialog(this,
	                mDateSetListener1, mCurrentYear, mCurrentMonth, mCurrentDay);
		openHelper_ob = new DBController(getApplicationContext());
		
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent in = new Intent(Changepasswordregistration.this,FragmentmainslidingActivity.class);
				startActivity(in);
			}
		});
		
		// Re-reads the form before validating, since the string fields only hold what initUi
		// captured on its last call.
		register_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initUi();
				RegistrationValidation();
			}
		});
		
		login_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent inn = new Intent(Changepasswordregistration.this, Loginpayment.class);
				startActivity(inn);
				
			}
		});
		
		buttonDatePickup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 mDatePickerDialog.show();
			}
		});
		
		anniversary_buttonDatePickup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 mDatePickerDialog1.show();
			}
		});
		
		// Disabled so the date fields can only be filled by the pickers, keeping the shown text
		// and the combined request dates in step.
		birthday_editText.setEnabled(false);
		anniversary_editText.setEnabled(false);
	}
	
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
	 * Binds every view and copies its text; name, email, phone and password lose every space, e.g.
	 * "98 765 4321" becomes "987654321", so a field of only spaces counts as empty in validation.
	 * The phone value comes from the view with id editText_sector and the password from
	 * editText_phone.
	 */
	private void initUi() {
		
		name=(EditText) findViewById(R.id.edtxt_name);
		back_btn_imgv=(ImageView) findViewById(R.id.back_btn_imgv);
		Email=(EditText) findViewById(R.id.editText_email);
		phone=(EditText) findViewById(R.id.editText_sector);
		password=(EditText) findViewById(R.id.editText_phone);
		birthday_editText=(EditText) findViewById(R.id.birthday_editText);
		anniversary_editText=(EditText) findViewById(R.id.anniversary_editText);
		register_btn=(Button) findViewById(R.id.reg_btn);
		login_btn=(Button) findViewById(R.id.login_btn);
		buttonDatePickup=(Button) findViewById(R.id.buttonDatePickup);
		anniversary_buttonDatePickup=(Button) findViewById(R.id.anniversary_buttonDatePickup);
		 namee=name.getText().toString();
		 namee = namee.replace(" ", "");
		 email_id=Email.getText().toString();
		 email_id = email_id.replace(" ", "");
		 phonee=phone.getText().toString();
		 phonee = phonee.replace(" ", "");
		 paswrd = password.getText().toString();
		 paswrd = paswrd.replace(" ", "");
		 birthday=birthday_editText.getText().toString();
		 anniversary=anniversary_editText.getText().toString();
		
	}
    
 /**
  * Birthday picker callback; it shares mYear, mMonth and mDay with the anniversary callback, so
  * those fields reflect whichever date was set last.
  */
 private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			  mYear = year;
		        mMonth = monthOfYear;
		        mDay = dayOfMonth;
		        
		        initUi();
		  		 
		        // monthOfYear is zero-based, hence the +1: picking 5 March 1990 (month 2) shows
		        // "5-3-1990" while combined_birthdat_date becomes "1990-3-5", with no zero padding
		        // in either.
		        birthday_editText.setText(mDay+"-"+(mMonth+1)+"-"+mYear);
		        Log.e("selected birthday year", Integer.toString(mYear));
		        Log.e("selected birthdaymMonth", Integer.toString(mMonth));
		        Log.e("selected birthday mDay", Integer.toString(mDay));
		       combined_birthdat_date=Integer.toString(mYear)+"-"+Integer.toString(mMonth+1)+"-"+Integer.toString(mDay);
		       Log.e("combined_birthdat_date", combined_birthdat_date);
				
		  
		}
	};
	
	
	 /**
	  * Anniversary picker callback; same two formats as the birthday one, written to the
	  * anniversary field and to combined_anniversery_date.
	  */
	 private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				
				  mYear = year;
			        mMonth = monthOfYear;
			        mDay = dayOfMonth;
			        
			        initUi();
			  		 
			        anniversary_editText.setText(mDay+"-"+(mMonth+1)+"-"+mYear);
			        
			        combined_anniversery_date=Integer.toString(mYear)+"-"+Integer.toString(mMonth+1)+"-"+Integer.toString(mDay);
					 Log.e("combined_annivrserydate", combined_anniversery_date);
					 
			        Log.e("anniversary year", Integer.toString(mYear));
			        Log.e("anniversary mMonth", Integer.toString(mMonth));
			        Log.e(" anniversary mDay", Integer.toString(mDay));
			        
			        
			        // anniversary was copied by initUi before the setText above, so this logs the
			        // field's previous text.
			        Log.e(anniversary, anniversary);
			  
			}
		};
	
	
	/**
	 * Checks stop at the first failure with a single toast, in the order name, phone, email
	 * present, email format, password; neither date is required.
	 */
	public void RegistrationValidation() {
		
		initUi();
		String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";
		
		
		if (namee.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(), "Please Enter Name",
					Toast.LENGTH_SHORT).show();

		}
		
		else if (phonee.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(), "Please Enter Phone No.",
					Toast.LENGTH_SHORT).show();

		}

		else if (email_id.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(), "Please Enter Email.",
					Toast.LENGTH_SHORT).show();

		}
		else if (!email_id.trim().matches(emailPattern)) {
			Toast.makeText(Changepasswordregistration.this, "Email address is not valid.",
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
	 * Performs the registration call off the main thread; status stays null if the call or the
	 * JSON parse throws, since both catch blocks only swallow or print.
	 */
	public class Registrationjson extends AsyncTask<String, String, String> {
		String status;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// NOTE: You can call UI Element here.

			// Start Progress Dialog (Message)

			mProgressDialog = new ProgressDialog(Changepasswordregistration.this);

			// Set progressdialog message
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {

				
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				PropertyInfo piname = new PropertyInfo();
				PropertyInfo piemail = new PropertyInfo();
				PropertyInfo piphone = new PropertyInfo();
				PropertyInfo pipassword = new PropertyInfo();
				PropertyInfo pibday_date = new PropertyInfo();
				PropertyInfo pianiversry_date = new PropertyInfo();
				 
				   // These fresh reads replace the values from initUi and keep any spaces, so the
				   // sent values can differ from the ones validated.
				   namee=name.getText().toString();
				 email_id=Email.getText().toString();
				 phonee=phone.getText().toString();
				 paswrd = password.getText().toString();
				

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
				pibday_date.setValue(combined_birthdat_date);
				pianiversry_date.setValue(combined_anniversery_date);

				Request.addProperty(piname);
				Request.addProperty(piemail);
				Request.addProperty(piphone);
				Request.addProperty(pipassword);
				Request.addProperty(pibday_date);
				Request.addProperty(pianiversry_date);

				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// Makes ksoap2 serialize the envelope in the form .NET ASMX services expect.
				soapEnvelope.dotNet = true;

				soapEnvelope.setOutputSoapObject(Request);

				HttpTransportSE transport = new HttpTransportSE(URL);
				try {
					transport.call(SOAP_ACTION, soapEnvelope);

					resultJson = (SoapPrimitive) soapEnvelope.getResponse();
					
					JSONObject json = new JSONObject(resultJson.toString());
					// The reply is a single primitive whose text is a JSON object; its "Status"
					// value doubles as the new user id on success.
					status  = json.getString("Status");
					
					Log.e("result >>>>>>>>>is", status);
					

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
                 
				}
				return null;
			
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
		 
			  // no status received (network or parse failure)
			  if (status == null) {
			  	Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
			  	return;
			  }
			  // "-1" means the phone number is already registered; every other status, e.g. "42",
			  // is treated as the id of the new user.
			  if(status.equalsIgnoreCase("-1")){
				  
				  Toast.makeText(getApplicationContext(), "Already Registered Phone Number", Toast.LENGTH_LONG).show();  
			  }
			  
			  else{
			  
					// Row for the local database; the phone is also passed on its own to
					// insertpaymentregister alongside these values.
					ContentValues values = new ContentValues();

					values.put("reg_name", namee);
					values.put("reg_emailid", email_id);
					values.put("phonenum", phonee);
					values.put("paswrdd", paswrd);
					values.put("userid",status);

					new DBController(getApplicationContext()).insertpaymentregister(values, phonee);
			 
			 
					name.setText("");
					Email.setText("");
					phone.setText("");
					password.setText("");
						
			// commit writes synchronously, so the login flag, phone and id are saved before
			// Changepassword starts.
			SharedPreferences settings = Changepasswordregistration.this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor = settings.edit();
			editor.putBoolean("hasLoggedIn", true);
			
			editor.putString("phonee", phonee);
			editor.putString("deliveryid",status);
			editor.commit();
					
					// Changepassword reads its user id from the "deliveryid" extra; finish removes
					// this screen from the back stack.
					Intent in = new Intent(Changepasswordregistration.this, Changepassword.class);
					in.putExtra("phnee", phonee);
					in.putExtra("deliveryid", status);
					startActivity(in);	
					finish();
				}
						

			}

	}

	@Override
	public void onBackPressed() {
		// Like the back icon, opens the main screen without calling super, so this activity is not
		// finished.
		Intent in = new Intent(this, FragmentmainslidingActivity.class);
		 startActivity(in);
	};

}
