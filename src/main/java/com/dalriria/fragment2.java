/*
 * A fragment that lets a user enter a coupon code and checks it against a SOAP GetDiscount
 * service. On each click of the apply button, a non-empty code starts an Ecouponcodes task. The
 * task sends the "user_id" argument and the code as CustomerId and CouponNo, then parses the reply
 * text as JSON holding a WalletList array. It keeps the last entry's DisAmt, DisType and Message
 * in fields that the background step fills and onPostExecute reads on the UI thread. onPostExecute
 * then shows a toast for the outcome and passes the code to the host activity through
 * onSomeEventListener.
 */
package com.dalriria;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class fragment2 extends Fragment{

	
	String selected_deliveryaddress_Id,selected_slot_id,selecteddate_value,selected_slct_time,selected_dat,seleted_payment_mode,userid;
	SoapPrimitive cartdata,resultJson;
	String SOAP_ACTION = "http://tempuri.org/GetDiscount";
    String METHOD_NAME = "GetDiscount";
    String NAMESPACE = "http://tempuri.org/";
    String URL = "https://shop.example/GetDiscountCoupon.asmx";
    ProgressDialog mProgressDialog,mProgressDialog1;
    TextView points_txt;
    EditText ppoint_enter_txt;
    String pointval,user_id;
    String total_new_discount_amount,total_percentdiscount_amount,totalsum;
    double sum1;
    ImageView back_btn_imgv;
    
    /**
     * Fields holding the last WalletList entry, written in doInBackground and read in
     * onPostExecute.
     */
    Integer DisAmt;
    String DisType;
    String Message;
    
    Button apply_point;
    Integer totaldiscount=0;
    Double totalsum14 = 0.0;
    
    JSONObject jsonObject;
    JSONArray jsonArray;

	/**
	 * Set in onAttach; every onPostExecute branch except the retry path calls it with the entered
	 * code.
	 */
	onSomeEventListener someEventListener;
	
	public interface onSomeEventListener {
		public void someEvent(String s);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here at attach time, with a
			// message naming the activity.
			someEventListener = (onSomeEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
		}
	}

    
	  
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
		        Bundle savedInstanceState) {
		 
			
		    View rootView = inflater.inflate(R.layout.couponcodes, container, false);
		    
		    // The fragment must be created with an arguments Bundle; if getArguments() returns
		    // null, this line throws.
		    userid = getArguments().getString("user_id");
			Log.e("userid fragment 2",userid);
	    
		    points_txt = (TextView)rootView.findViewById(R.id.points_txt);
			ppoint_enter_txt = (EditText)rootView.findViewById(R.id.ppoint_enter_txt);
			pointval = ppoint_enter_txt.getText().toString();
			back_btn_imgv = (ImageView)rootView.findViewById(R.id.back_btn_imgv);
			apply_point = (Button)rootView.findViewById(R.id.apply_point);
	    
		    
		     apply_point.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The code is read again on each click; only an exactly empty string is
					// refused, so spaces still start a request.
					pointval = ppoint_enter_txt.getText().toString();
					if(pointval.equalsIgnoreCase("")){
						Toast.makeText(getActivity(), "Please Enter coupon code", Toast.LENGTH_SHORT).show();
					}else{
					new Ecouponcodes().execute();
					}
					}
			});

		    
		   
		    return rootView;
		}
		
		public class Ecouponcodes extends AsyncTask<String, String, String> {

			protected void onPreExecute() {
				super.onPreExecute();
				// Only Message is cleared, so a failed call or an empty list cannot reuse the
				// previous run's message.
				Message = null;
				mProgressDialog = new ProgressDialog(getActivity());
				mProgressDialog.show();
				mProgressDialog.setMessage("Loading......");
				// Dismissing the dialog with back does not stop the task; onPostExecute still
				// runs.
				mProgressDialog.setCancelable(true);
			}

			@Override
			protected String doInBackground(String... params) {
			
				// This overwrites pointval with the field's current text, which is the value later
				// passed to the listener.
				pointval = ppoint_enter_txt.getText().toString();
				
				
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				PropertyInfo pUserId = new PropertyInfo(),pcupn = new PropertyInfo();
				
				pUserId.setName("CustomerId");
				pcupn.setName("CouponNo");
				
				pUserId.setValue(userid);
		        pcupn.setValue(pointval);
		      
		           
		        Request.addProperty(pUserId);
		        Request.addProperty(pcupn);
		       
		       
		        
				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				// With dotNet set, ksoap2 serializes the request in the form ASMX services expect.
				soapEnvelope.dotNet = true;
				soapEnvelope.setOutputSoapObject(Request);

				HttpTransportSE transport = new HttpTransportSE(URL);

				try {
					transport.call(SOAP_ACTION,
							soapEnvelope);
					
					// The reply must be a single primitive whose text is JSON; a failed call or
					// cast goes to the outer catch and leaves the fields unchanged.
					resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				
				
		
					
					JSONObject jsonResponse;
					
					try {
						jsonResponse = new JSONObject(resultJson.toString());
						jsonArray = jsonResponse.getJSONArray("WalletList");
						// Each pass overwrites the three fields, so only the last entry counts; an
						// empty array leaves Message null.
						for (int i = 0; i < jsonArray.length(); i++)
						{
						    jsonObject = jsonArray.getJSONObject(i);
						    DisAmt = jsonObject.getInt("DisAmt");
						    DisType = jsonObject.getString("DisType");
						    Message = jsonObject.getString("Message");
						    
						    
						   Log.e("DisAmt ",DisAmt.toString());
						    
						}

					} catch (JSONException e) {
						e.printStackTrace();
					} 
					

				

					
				} catch (Exception e) {

				}

				return null;
			}

			protected void onPostExecute(String data) {
				super.onPostExecute(data);
				mProgressDialog.dismiss();
				
				
				// Message, DisType and DisAmt are set only by a parsed WalletList entry; each run
				// starts with no Message, so a failed call or an empty list ends here.
				if(Message==null || DisType==null || DisAmt==null){
					Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
					return;
				}
				// The invalid-coupon message is checked before DisType, so it wins whatever the
				// discount type.
				if(Message.equalsIgnoreCase("Invalid Coupon Code")){
					Toast.makeText(getActivity(), "Invalid Coupon Code", Toast.LENGTH_LONG).show();
					ppoint_enter_txt.setText("");
					
					someEventListener.someEvent(pointval);
				}
				else
				
				if(DisType.equalsIgnoreCase("")){
								
					Toast.makeText(getActivity(), "10 Points will be added to your Wallet", Toast.LENGTH_LONG).show();
					ppoint_enter_txt.setText("");
					
					someEventListener.someEvent(pointval);
				}else if(DisType.equalsIgnoreCase("Percent")){
					
						// For example, with sum1 200.0 and DisAmt 15 this gives "30.0", and
						// leftamount below is "170.0"; both values are only logged.
						total_percentdiscount_amount = String.valueOf(sum1 * Double.valueOf(DisAmt)/100);
						Log.e("percentdiscount_amount ",total_percentdiscount_amount);
						
						String leftamount = String.valueOf(sum1 - Double.valueOf(total_percentdiscount_amount));
						Log.e("leftamount ",leftamount);
						
						
						ppoint_enter_txt.setText("");
						
						someEventListener.someEvent(pointval);
						
						Toast.makeText(getActivity(), "Offer Applied Succesfully", Toast.LENGTH_LONG).show();
					
				}else{
				
					// Any other DisType is handled as a flat amount: with sum1 200.0 and DisAmt 50
					// this gives "150.0".
					total_new_discount_amount = String.valueOf(sum1 - Double.valueOf(DisAmt));
					Log.e("total_new_amount is+ ", total_new_discount_amount);
					ppoint_enter_txt.setText("");
					
					someEventListener.someEvent(pointval);
					
					Toast.makeText(getActivity(), " Cash Offer Applied Succesfully", Toast.LENGTH_LONG).show();
				}
				

			
			}

		}

		
		
	}
