/*
 * Contact form that checks the user's input and sends it to the InsertData SOAP service. initUi
 * binds the views and copies each field's text with spaces removed. contactusValidation refreshes
 * those copies and tests name, email presence, email format and enquiry in that order, showing a
 * Toast for the first check that fails. When all pass, contactusjson shows a blocking progress
 * dialog, sends five fields and reads an integer "list" from the JSON reply. A positive result
 * shows a success message and opens FragmentmainslidingActivity, the same screen the back image
 * and back key open.
 */
package com.dalriria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ContactUs extends Activity
{
	EditText name;
	EditText Email;
	EditText phone;
	EditText subject;
	EditText Enqiry;
	ImageView back_btn_imgv;
	String namee,email_id,phonee,subjectt,Enquiryy;
	Button submit_btn;
	SoapPrimitive resultJson;
	/**
	 * Starts at 0 and changes only when a reply parses; a failed call leaves the value from any
	 * earlier submit, which onPostExecute then reads.
	 */
	int resulttd;
	ProgressDialog mProgressDialog;
	
	String SOAP_ACTION_contact="http://tempuri.org/InsertData";
	String METHOD_NAME_contact="InsertData";
	String NAMESPACE_contact="http://tempuri.org/";
	String URL_contact="https://www.shop-api.example/contactus.asmx";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.contactus);
		initUi();
		
		back_btn_imgv=(ImageView)findViewById(R.id.back_btn_imgv);
		
		back_btn_imgv.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent in = new Intent(ContactUs.this,FragmentmainslidingActivity.class);
				startActivity(in);
			}
		});
		
		
		submit_btn.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				contactusValidation();
				
			}
		});
		
	}
	
	private void initUi()
	{
		
		name=(EditText)findViewById(R.id.edtxt_name);
		back_btn_imgv=(ImageView)findViewById(R.id.back_btn_imgv);
		Email=(EditText)findViewById(R.id.editText_email);
		phone=(EditText)findViewById(R.id.editText_sector);
		subject=(EditText)findViewById(R.id.editText_phone);
		Enqiry=(EditText)findViewById(R.id.edt_txt_enqry);
		submit_btn=(Button)findViewById(R.id.reg_btn);
	
		namee=name.getText().toString().replace(" ","");
		email_id=Email.getText().toString().replace(" ","");
		phonee=phone.getText().toString().replace(" ","");
		subjectt=subject.getText().toString().replace(" ","");
		Enquiryy=Enqiry.getText().toString().replace(" ","");
	
	}
	
public void contactusValidation()
{
	
	// Called again so the checks use the text typed since onCreate; without it the empty values
	// captured when the screen opened would be tested.
	initUi();
	String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";
	
	// Phone and subject are not checked here, so either may be sent empty.
	if(namee.equalsIgnoreCase(""))
	{
		Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
	}
	
	else if(email_id.equalsIgnoreCase(""))
	{
		Toast.makeText(getApplicationContext(), "Please Enter Email.", Toast.LENGTH_SHORT).show();
	}
	else if(!email_id.trim().matches(emailPattern))
	{ 
		Toast.makeText(getApplicationContext(), "Email address is not valid.", Toast.LENGTH_SHORT).show(); 
	}
	else if(Enquiryy.equalsIgnoreCase(""))
	{
		Toast.makeText(getApplicationContext(), "Please Enter Enquiry", Toast.LENGTH_SHORT).show();
	}
	
	else
	{
		// Each valid tap starts a new task instance, because an AsyncTask can only be executed
		// once.
		new contactusjson().execute();		
	}
}
public class contactusjson extends AsyncTask<String,String ,String>
{
	String status ;
	@Override  
	protected void onPreExecute() 
	{
		super.onPreExecute();	
		mProgressDialog = new ProgressDialog(ContactUs.this);
	    mProgressDialog.show();
	    mProgressDialog.setMessage("Loading......");
	    // Being non-cancelable, the dialog stays up until onPostExecute dismisses it.
	    mProgressDialog.setCancelable(false);
						
	}
	@Override
	protected String doInBackground(String... params)
	{
			initUi();
			SoapObject Request = new SoapObject(NAMESPACE_contact, METHOD_NAME_contact); 	
			
			PropertyInfo piname = new PropertyInfo();
			PropertyInfo piemail = new PropertyInfo();
			PropertyInfo piphone = new PropertyInfo();
			PropertyInfo pisubject = new PropertyInfo();
			PropertyInfo pienquiry= new PropertyInfo();
		
			
			// The raw text is read again here, so the service receives values with their spaces
			// kept, unlike the stripped copies used for validation.
			namee=name.getText().toString();
			email_id=Email.getText().toString();
			phonee=phone.getText().toString();
			subjectt=subject.getText().toString();
			Enquiryy=Enqiry.getText().toString();
			
			// These names must match the InsertData method's parameter names, because ksoap2 sends
			// each property as an element with that name.
			piname.setName("FirstName"); 
			piemail.setName("Email"); 
			piphone.setName("Phoneno");
			pisubject.setName("Subject");
			pienquiry.setName("Enquiry");
			
			piname.setValue(namee);
			piemail.setValue(email_id);
			piphone.setValue(phonee);
			pisubject.setValue(subjectt);
			pienquiry.setValue(Enquiryy);
		
			
			
			Request.addProperty(piname);
			Request.addProperty(piemail);
			Request.addProperty(piphone);
			Request.addProperty(pisubject);
			Request.addProperty(pienquiry);
			
		
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL_contact);
			try 
			{
		
					transport.call(SOAP_ACTION_contact, soapEnvelope);
					resultJson = (SoapPrimitive) soapEnvelope.getResponse();
			
					JSONObject jsonResponse=new JSONObject(resultJson.toString());
					// getInt throws JSONException when "list" is missing or not numeric, which
					// leaves resulttd at its previous value.
					resulttd = jsonResponse.getInt("list");
					
					Log.e("resulttd >>>>>>>>>is", String.valueOf(resulttd));
					
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			} 
			catch(Exception ex)
			{
				
			}	
		return null;
	}	
		@Override
		protected void onPostExecute(String result) 
		{
					super.onPostExecute(result);  
					mProgressDialog.dismiss();
					// Only a positive count reports success: list = 1 shows the Toast and
					// navigates, while list = 0 just closes the dialog and keeps the form open.
					if(resulttd>0)
					{
						
						Toast.makeText(getApplicationContext(), "Your Request is Submitted Successfully", Toast.LENGTH_LONG).show();
						Intent in=new Intent(ContactUs.this,FragmentmainslidingActivity.class);
						startActivity(in);
					}
		 }
	}
@Override
public void onBackPressed()
{
			// Starts the main screen with a new intent and does not call super, so this activity
			// is not finished.
			Intent in=new Intent(ContactUs.this,FragmentmainslidingActivity.class);
			startActivity(in);
}
 }
