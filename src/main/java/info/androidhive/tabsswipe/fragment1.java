/*
 * Shows a user's wallet points in a tab and passes points that the user types to the host
 * activity. When the view is created, the fragment reads the user id from its arguments and starts
 * peshawaripoints. That task calls the GetWalletList SOAP service off the main thread and parses
 * the JSON string in the reply. The task writes its results into fields of the enclosing fragment,
 * and onPostExecute reads them back on the main thread to fill the label. The apply button never
 * calls the server; it hands the entered text to the activity through onSomeEventListener1.
 */
package info.androidhive.tabsswipe;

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

import com.dalriria.R;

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
	 * Set in onAttach, and the click handler calls it without a null check, so the hosting
	 * activity must implement onSomeEventListener1.
	 */
	onSomeEventListener1 someEventListener1;
	TextView points_set_txt;
	Button apply_point;
	EditText ppoint_enter_txt;
	String userid,pointval,user_id;
	SoapPrimitive resultJson_points;
	JSONArray jsonArray_points = null;
	JSONObject jsonObject_points = null;
	String SOAP_ACTION_points = "http://tempuri.org/GetWalletList";
	String METHOD_NAME_points = "GetWalletList";
	String NAMESPACE_points = "http://tempuri.org/";
	ProgressDialog mProgressDialog;
	String URL_points = "https://www.shop-backend.example/GetWalletPoints.asmx";
	String Points,PointRate,totall;
	/**
	 * Running sum of Points times PointRate over the wallet entries, starting at zero.
	 */
	Integer totaldiscount_point=0;

	@Override

	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The cast fails at attach time, so a host that lacks the interface crashes here
			// rather than at the first click.
			someEventListener1 = (onSomeEventListener1) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onSomeEventListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		View rootView = inflater.inflate(R.layout.kichen_product_listview,
				container, false);
		// The arguments Bundle must be set and hold a user_id string, because the call is made on
		// getArguments() directly.
		userid=getArguments().getString("user_id");
		Log.e("userid fragment 1", userid);
		points_set_txt=(TextView)rootView.findViewById(R.id.popup_window);
		apply_point=(Button)rootView.findViewById(R.id.com_facebook_search_bar_view);
		ppoint_enter_txt=(EditText)rootView.findViewById(R.id.picker_subtitle);
		// Read once at creation, when the field is normally empty; the click handler reads it
		// again.
		pointval=ppoint_enter_txt.getText().toString();
	
		 // Started on every view creation, so recreating the view repeats the request.
		 new peshawaripoints().execute();
		 
		 
		
		apply_point.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pointval=ppoint_enter_txt.getText().toString();
                // Only the empty string is rejected; any other text, including text that is not a
                // number, is passed on unchanged.
                if(pointval.equalsIgnoreCase("")){
                Toast.makeText(getActivity(), "Please Enter Point",Toast.LENGTH_SHORT).show();
                
                }else{
                Toast.makeText(getActivity(), " You Have got Greenleaf points Succesfully",Toast.LENGTH_LONG).show(); 
                 // Clearing the field is safe here because pointval already holds the entered
                 // text.
                 ppoint_enter_txt.setText("");
                someEventListener1.someEvent1(pointval);
                }               
            }
        });
	
		
		return rootView;
	}
	
	/**
	 * Takes no parameters and returns null; it communicates only through the fragment's fields.
	 */
	public class peshawaripoints extends AsyncTask<String, String, String> {
		 
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // Create a progressdialog
	        mProgressDialog = new ProgressDialog(getActivity());
	        mProgressDialog.show();
	        mProgressDialog.setMessage("Applying Greenleaf Points......");        
	        mProgressDialog.setCancelable(true);

	 
	    }
	 
	    @Override
	    protected String doInBackground(String... params) {
	    	// Create request to server and fetch message
            
        	SoapObject Request = new SoapObject(NAMESPACE_points, METHOD_NAME_points);
         PropertyInfo pUserId = new PropertyInfo();

        pUserId.setName("UserId");

        pUserId.setValue(userid);

         Request.addProperty(pUserId);
         
         SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
         // The dotNet flag makes ksoap2 encode the request in the form .NET services expect.
         soapEnvelope.dotNet = true;
         soapEnvelope.setOutputSoapObject(Request);
         HttpTransportSE ht = new HttpTransportSE(URL_points);
         try
         {
             ht.call(SOAP_ACTION_points, soapEnvelope);
             // The service returns a single string, which is parsed as JSON holding a WalletList
             // array.
             resultJson_points = (SoapPrimitive) soapEnvelope.getResponse();
             JSONObject jsonResponse = new JSONObject(resultJson_points.toString());
             jsonArray_points = jsonResponse.getJSONArray("WalletList");
             for (int i = 0; i < jsonArray_points.length(); i++) {
 				 jsonObject_points = jsonArray_points.getJSONObject(i);
 				 Points= jsonObject_points.getString("Points");
 				 PointRate = jsonObject_points.getString("PointRate");
 				 
 				 // For example, Points "50" and PointRate "2" give totall "100", adding 100 to the
 				 // sum. A value that is not an integer throws NumberFormatException, which the
 				 // outer catch takes, so the loop stops at that entry. Points and PointRate end up
 				 // holding the last parsed entry.
 				 totall=String.valueOf(Integer.valueOf(Points)*Integer.valueOf(PointRate));
 				 totaldiscount_point+= Integer.valueOf(totall);
 				 
 				Log.e("Points ", Points);
 				Log.e("PointRate ", PointRate);
 				Log.e("totaldiscount_point ", totaldiscount_point.toString());
 				 
 			}
		
         }
         catch (JSONException e)
         {
             e.printStackTrace();
         } catch (Exception e) {
         }

	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(String data) {
	        super.onPostExecute(data);
	        
	        mProgressDialog.dismiss();  
	       
	        // If the call failed or the list was empty, Points and PointRate are still null, and
	        // string concatenation shows them as the word null.
	        points_set_txt.setText("You Have "+Points+" Greenleaf Points. "+"1Point = Rs"+PointRate);
	    }
	}
	
	/**
	 * Implemented by the host activity to receive the text entered in this tab.
	 */
	public interface onSomeEventListener1 {
		public void someEvent1(String s);
	}
	
	
}
