/*
 * Shows the subgroups of one group as a list of titles and images. onCreate reads the group id and
 * title from the starting intent, shows the title, and starts kichenproducts. That task asks a
 * SOAP service for the group's subgroups, turns each entry of the MySubGroups JSON array into a
 * model in kichenproductlist, and then hands the list to MykichenproductAdapter for the ListView.
 * The adapter reads the same list object, so it shows whatever the task added before any failure.
 */
package com.dalriria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.models.kichenproductsmodelclass;
import com.squareup.picasso.Picasso;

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

public class Mykitchen_products extends Activity{
	
	
	ListView mykichen_lsv;
	ProgressDialog mProgressDialog;
	ArrayList<kichenproductsmodelclass> kichenproductlist;
	kichenproductsmodelclass product_model;
	
	/**
	 * Per-entry scratch values, overwritten on each pass of the parsing loop.
	 */
	String kichen_subid,kichen_subname,kichen_subimage,kich_cat_name,kich_level,id_mykichen,kich_cat_id;
	
	private MykichenproductAdapter subcat_kichn;
	
	String SOAP_ACTION_product="http://tempuri.org/GetSubGroupsByGroupId";
	String METHOD_NAME_product="GetSubGroupsByGroupId";
	String NAMESPACE_product="http://tempuri.org/";
	String URL_product="http://www.grocery-store.example/GetMySubGroups.asmx";
	
	JSONArray jsonArray;
	JSONObject jsonObject;
	SoapPrimitive resultJson;
	TextView txtview_catname;
	ImageView back_btn_imgv; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kichen_products);
		
		back_btn_imgv=(ImageView) findViewById(R.id.back_btn_imgv);		
		
		Intent intent=getIntent();
		// Sent to the service as GroupId; a missing extra sends null.
		id_mykichen=intent.getStringExtra("kich_subcat_id");
		kich_cat_name=intent.getStringExtra("kich_subcat_name");
		kich_level=intent.getStringExtra("kich_level");
		
		kichenproductlist = new ArrayList<kichenproductsmodelclass>();
		txtview_catname=(TextView) findViewById(R.id.txtview_catname);
		txtview_catname.setText(kich_cat_name);
		
		mykichen_lsv=(ListView) findViewById(R.id.mykichen_lsv); 
		 // Started after the list and ListView exist, since onPostExecute uses both.
		 new kichenproducts().execute();
		 
		 back_btn_imgv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The back image opens the main screen.
					Intent i = new Intent(Mykitchen_products.this, FragmentmainslidingActivity.class);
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
			// Cancelable, unlike the registration dialog; the user can dismiss it while loading.
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {

			// Fetch Data

			SoapObject Request = new SoapObject(NAMESPACE_product,
					METHOD_NAME_product);
			PropertyInfo pisubid = new PropertyInfo();
			pisubid.setName("GroupId");
			pisubid.setValue(id_mykichen);
			Request.addProperty(pisubid);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL_product);
			try {
				transport.call(SOAP_ACTION_product, soapEnvelope);

				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject reader = new JSONObject(resultJson.toString());
				// A reply without MySubGroups throws here, leaving the list empty.
				jsonArray = reader.getJSONArray("MySubGroups");

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					product_model = new kichenproductsmodelclass();

					kichen_subid = jsonObject.getString("SubGroupId");
					kichen_subname = jsonObject.getString("SubGroupTitle");
					// The image URL is a fixed prefix plus PhotoUrl, e.g. "rice.jpg" is appended
					// to the subgroupimages path.
					kichen_subimage = "http://grocery-store.example/subgroupimages/"+ jsonObject.getString("PhotoUrl");
					
					Log.e("kichen_subid ", kichen_subid);
					Log.e("kichen_subname ", kichen_subname);
					Log.e("kichen_subimage ", kichen_subimage);
										
					product_model.setkichnsubid(kichen_subid);
					product_model.setkichnsubname(kichen_subname);
					product_model.setkichnsubimage(kichen_subimage);

					// If a later entry throws, entries added so far stay in the list and are still
					// shown.
					kichenproductlist.add(product_model);
					
					Log.e("kichensublist ", kichenproductlist.toString());
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			
			Toast.makeText(Mykitchen_products.this, "In The recipe activity", Toast.LENGTH_LONG).show();
					
			// Runs even after a failure, so the ListView then shows an empty or partial list.
			subcat_kichn = new MykichenproductAdapter(Mykitchen_products.this,kichenproductlist);			
			mykichen_lsv.setAdapter(subcat_kichn);
                        
		}
	}	
	
	
	/**
	 * Adapts the given list of kitchen subgroup models to rows with a title and an image.
	 */
	public class MykichenproductAdapter extends BaseAdapter{

		private Activity activity;	
		private Context context;
		
		ArrayList<kichenproductsmodelclass> kichenproductlist= new ArrayList<kichenproductsmodelclass>();
		
		SQLiteDatabase db;	
		
		int selectedPosition = -1;
		int count=0;
		   int b[];
		public MykichenproductAdapter(Activity a,ArrayList<kichenproductsmodelclass> kichenproductlist2) {
			super();
			
			b=new int[kichenproductlist2.size()];
			activity= a;
			// Keeps a reference to the caller's list rather than the empty list created above.
			kichenproductlist=kichenproductlist2;					
		}

		
		@Override
		public int getCount() {
			return kichenproductlist.size();
		}

		@Override
		public Object getItem(int position) {
			return kichenproductlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			context = context;
			final ViewHolder holder;
			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = vi.inflate(R.layout.mykitchen_subcat_listview_item, null);
				holder = new ViewHolder();				
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.recipe_imagee);
				holder.recipeenamee = (TextView) convertView
						.findViewById(R.id.recipe_namee);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final kichenproductsmodelclass rcc = kichenproductlist.get(position);
			notifyDataSetChanged();
			
			holder.recipeenamee.setText(rcc.getkichnsubname());
			// Picasso loads the image asynchronously, shows a placeholder meanwhile and another
			// drawable on error, and scales it to 100 by 100 pixels.
			Picasso.with(activity)
			.load(rcc.getkichnsubimage())
			.placeholder(R.drawable.noimage)
			.error(R.drawable.noimage_new)
			.resize(100, 100)
			.into(holder.imageView);
			
			
	
			return convertView;
		}

		/**
		 * Only imageView and recipeenamee are bound in getView.
		 */
		private class ViewHolder {
			
			ImageView imageView,plus_imgv,minus_imgv;
			
			TextView  recipeenamee;
			Button explore_btn;
		}
		
			
}
	 /**
	  * Back sends the user to the home screen; super is not called, so this activity is not
	  * finished.
	  */
	 @Override
	 public void onBackPressed() {
	    	        
	        Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
	
	    }
	
}
