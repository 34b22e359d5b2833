/*
 * Lets the user view and apply wallet points. onAttach requires the host activity to implement
 * onSomeEventListener1. onCreateView reads a user_id argument, wires the views and starts
 * peshawaripoints, which asks a SOAP service for the user's wallet entries and shows the points
 * and rate. When the apply button is pressed with non-empty text, that text goes to the activity
 * through someEvent1 and the field is cleared. The task writes Points, PointRate and
 * totaldiscount_point on a worker thread, and onPostExecute reads them afterwards.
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
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class fragment1 extends Fragment {
	
	/**
	 * Sum of Points times PointRate over every wallet entry; being a field, it grows further if
	 * the task runs again on the same fragment.
	 */
	Integer totaldiscount_point = 0;
	
	TextView points_set_txt;
	EditText ppoint_enter_txt;
	String pointval,user_id,userid,PointRate;
	
	String Points, totall;
	JSONArray jsonArray_points;
	JSONObject jsonObject_points;
	ProgressDialog mProgressDialog;
	
	
	

	String SOAP_ACTION_points = "http://tempuri.org/GetWalletList";
	String METHOD_NAME_points = "GetWalletList";
	String NAMESPACE_points = "http://tempuri.org/";
	String URL_points = "https://www.grocery-shop.example/GetWalletPoints.asmx"; 
	SoapPrimitive resultJson_points;
	
	
	
	Button apply_point;
	
	
	/**
	 * Set in onAttach; the apply button calls through it, so the host must have been attached
	 * first.
	 */
	onSomeEventListener1 someEventListener1;
	// make sure the Activity implemented it
					     @Override
					    public void onAttach(Activity activity) {
						super.onAttach(activity);
						// The cast fails at attach time with a clear message, instead of failing
						// later on a button click.
						try {
						someEventListener1 = (onSomeEventListener1) activity;
							} catch (ClassCastException e) {
							    throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
							    }
						}

	
	
	
	
	
/**
 * Callback the host activity implements to receive the entered point text.
 */
public interface onSomeEventListener1 {
		void someEvent1(String pointval);
		}


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.peshawaripoints, container, false);
	
	
	
	// The arguments bundle must carry user_id; without a bundle, getArguments returns null and
	// this line throws.
	userid =  getArguments().getString("user_id");
	Log.e("userid fragment 1", userid);
	
	
	
	points_set_txt = (TextView)rootView.findViewById(R.id.points_txtt);
	apply_point = (Button)rootView.findViewById(R.id.apply_point);
	
	ppoint_enter_txt = (EditText)rootView.findViewById(R.id.ppoint_enter_txt);
	// This early read is overwritten by the click handler before pointval is used.
	pointval = ppoint_enter_txt.getText().toString();
	
	new peshawaripoints().execute();
	
	apply_point.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			pointval = ppoint_enter_txt.getText().toString();
			// Only the empty string is rejected; the text is passed on unparsed, so a lone space
			// counts as input.
			if(pointval.equalsIgnoreCase("")){
				
				Toast.makeText(getActivity(), "Please Enter Point", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), " You Have got Dalriria points Succesfully", Toast.LENGTH_LONG).show();
				ppoint_enter_txt.setText("");
				// Clearing the field first does not affect pointval, which already holds the
				// entered text.
				someEventListener1.someEvent1(pointval);
				
			}
		}
	});
	
	
	
	
	
	
	return rootView;
	
}

public class peshawaripoints extends AsyncTask<String, String, String> 
{

	 protected void onPreExecute() {
         super.onPreExecute();
         
         mProgressDialog = new ProgressDialog(getActivity());
 		mProgressDialog.show();
 		mProgressDialog.setMessage("Applying Dalriria Points......");
 		// Cancelable, so the user can dismiss the dialog while the request is still running.
 		mProgressDialog.setCancelable(true);
     }
	
	protected String doInBackground(String... params) {
		SoapObject Request = new SoapObject(NAMESPACE_points,METHOD_NAME_points);
		
		PropertyInfo pi = new PropertyInfo();
		pi.setName("UserId");
		// userid is read in onCreateView before execute is called, so it is set by the time this
		// runs.
		pi.setValue(userid);
		Request.addProperty(pi);

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		soapEnvelope.dotNet = true;
		  
		soapEnvelope.setOutputSoapObject(Request);
		HttpTransportSE httpt = new HttpTransportSE(URL_points);
		try{
			httpt.call(SOAP_ACTION_points, soapEnvelope);
			resultJson_points =(SoapPrimitive) soapEnvelope.getResponse();
			 
			 JSONObject jsonResponse = new JSONObject(resultJson_points.toString());
			 // The reply is a JSON string whose WalletList array holds entries with Points and
			 // PointRate as numeric text.
			 jsonArray_points = jsonResponse.getJSONArray("WalletList");
			
			// For each entry, for example Points "10" and PointRate "2", totall becomes "20" and
			// is added to totaldiscount_point. Points and PointRate keep only the last entry's
			// values.
			for (int i=0;i<jsonArray_points.length();i++)
			{
			 jsonObject_points = jsonArray_points.getJSONObject(i);

				 Points = jsonObject_points.getString("Points");
				 PointRate= jsonObject_points.getString("PointRate");
				 
				    // Integer.valueOf throws NumberFormatException on non-numeric text, which the
				    // generic catch below absorbs, ending the loop; int multiplication wraps on
				    // overflow.
				    totall = String.valueOf(Integer.valueOf(Points)*Integer.valueOf(PointRate));  
				    totaldiscount_point = totaldiscount_point + Integer.valueOf(totall);
				    Log.e("Points ", Points);
				    Log.e("PointRate ", PointRate);
				    Log.e("totaldiscount_point ", totaldiscount_point.toString());
			}
			
		}
		
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		catch (Exception e) {
		}

     // The return value is unused; onPostExecute reads the fields instead.
     return null;
	}

	protected void onPostExecute(String data) {
		
		super.onPostExecute(data);
		
		mProgressDialog.dismiss();
		// no points received (network or parse failure)
		if (Points == null) {
			Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
			return;
		}
		// Shows the last entry's points and rate; totaldiscount_point is not displayed.
		points_set_txt.setText("You Have " +Points + " Dalriria Points. 1Point = Rs" +PointRate);
		
		
		
		
	}

}



}
