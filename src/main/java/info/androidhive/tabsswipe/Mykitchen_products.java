/*
 * Lists the subgroups of a group on a screen. The group id, name and level come from the launching
 * intent, and the name is shown as a title. kichenproducts then calls the GetSubGroupsByGroupId
 * SOAP service with that id. It turns each JSON entry into a kichenproductsmodelclass in
 * kichenproductlist, and once the download ends it binds the list to the ListView through
 * MykichenproductAdapter. Tapping the back image opens FragmentmainslidingActivity.
 */
package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.models.kichenproductsmodelclass;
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

	public class Mykitchen_products  extends Activity{
		

		/**
		 * Filled from intent extras in onCreate; id_mykichen is the GroupId sent to the service.
		 */
		String id_mykichen,kich_level,kich_cat_name;
		String kich_cat_id;
		ProgressDialog mProgressDialog;	
		String SOAP_ACTION_product = "http://tempuri.org/GetSubGroupsByGroupId";
		String METHOD_NAME_product = "GetSubGroupsByGroupId";
		String NAMESPACE_product = "http://tempuri.org/";
		String URL_product = "http://www.storefront.example/GetMySubGroups.asmx";
		SoapPrimitive resultJson;
		/**
		 * Parsing scratch state kept as fields and overwritten on every loop pass.
		 */
		JSONObject jsonObject;
		JSONArray jsonArray;
		ImageView back_btn_imgv;
		
	kichenproductsmodelclass product_model;
	/**
	 * Created once in onCreate and filled on the background thread; the adapter is only built from
	 * it in onPostExecute, after filling has stopped.
	 */
	ArrayList<kichenproductsmodelclass> kichenproductlist;
	
	
	String kichen_subimage;
	String kichen_subid,kichen_subname;
	
	private MykichenproductAdapter subcat_kichn;
	TextView txtview_catname;
	
	ListView mykichen_lsv;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.continuecheckout);
		back_btn_imgv=(ImageView)findViewById(R.id.reltlayout);
		
		
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, and that value is then sent as
		// GroupId.
		id_mykichen = intent.getStringExtra("kich_subcat_id");
		kich_cat_name = intent.getStringExtra("kich_subcat_name");
		kich_level = intent.getStringExtra("kich_level");
		
		
		kichenproductlist = new ArrayList<kichenproductsmodelclass>();
		
		txtview_catname= (TextView)findViewById(R.id.back_btn_imgv);
		txtview_catname.setText(kich_cat_name);
		
		mykichen_lsv = (ListView)findViewById(R.id.street_1);

		
		// Runs once per activity creation, so the list is filled a single time.
		new kichenproducts().execute();
		
		
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Starts the main activity without finishing this one, so this screen stays on the
				// back stack.
				Intent i = new Intent(Mykitchen_products.this , FragmentmainslidingActivity.class );
				startActivity(i);
				
			}
		});
		

	}
		
		
		public class kichenproducts extends AsyncTask<String, String, String> {

			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(Mykitchen_products.this);
				mProgressDialog.show();
				mProgressDialog.setMessage("Loading......");
				// Cancelable here, unlike on the login screen; cancelling only closes the dialog,
				// and the task still runs to onPostExecute.
				mProgressDialog.setCancelable(true);
			}

			@Override
			protected String doInBackground(String... params) {
				SoapObject Request = new SoapObject(NAMESPACE_product, METHOD_NAME_product);
				PropertyInfo pisubid = new PropertyInfo();
			

				pisubid.setName("GroupId");
			

				pisubid.setValue(id_mykichen);
		
				
				Request.addProperty(pisubid);
			
				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						110);
				soapEnvelope.dotNet = true;
				soapEnvelope.setOutputSoapObject(Request);
				HttpTransportSE transport = new HttpTransportSE(URL_product);
				try {
					transport.call(SOAP_ACTION_product, soapEnvelope);
					resultJson = (SoapPrimitive) soapEnvelope.getResponse();
					
					JSONObject jsonResponse = new JSONObject(resultJson.toString());
					

					// Expects a "MySubGroups" array whose items carry SubGroupId, SubGroupTitle
					// and PhotoUrl; a missing key throws JSONException mid-loop, so only the items
					// already added are kept.
					jsonArray = jsonResponse.getJSONArray("MySubGroups");

					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObject = jsonArray.getJSONObject(i);
						// A fresh model for each item, so the list entries do not share one
						// object.
						product_model = new kichenproductsmodelclass();
						kichen_subid = jsonObject.getString("SubGroupId");
						kichen_subname = jsonObject.getString("SubGroupTitle");
						// Builds the image address by putting the fixed subgroup-images base in
						// front of PhotoUrl, so "a.jpg" becomes that base followed by "a.jpg".
						kichen_subimage = "http://storefront.example/subgroupimages/"+jsonObject.getString("PhotoUrl");

						Log.e("kichen_subid ", kichen_subid);
						Log.e("kichen_subname ", kichen_subname);
						Log.e("kichen_subimage ", kichen_subimage);

						product_model.setkichnsubid(kichen_subid);
						product_model.setkichnsubname(kichen_subname);
						product_model.setkichnsubimage(kichen_subimage);
						
						kichenproductlist.add(product_model);

						Log.e("kichensublist ", kichenproductlist.toString());
						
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
				mProgressDialog.dismiss();
				Toast.makeText(Mykitchen_products.this, "In The recipe activity", Toast.LENGTH_LONG).show();
				// Built even after a failed download, so the ListView may show an empty or partial
				// list.
				subcat_kichn = new MykichenproductAdapter(Mykitchen_products.this, Mykitchen_products.this, kichenproductlist);
				mykichen_lsv.setAdapter(subcat_kichn);
			}

		}
	}
