/*
 * Lists the kitchen groups under the id passed in kich_cat_id. onCreate reads the id and name from
 * the intent, then kichensubgroups calls the SOAP service off the UI thread and fills
 * kichensublist. When it ends, KichenSubcategoryAdapter is set over that list. Each row leads two
 * ways through subcategoryIntent: its image opens Mykitchen_products, and the row opens
 * Productslistkitchen with this screen's id and name as back values. Back leads to a new home
 * screen.
 */
package com.dalriria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.models.kichensubcategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * "My kitchen": the groups under kich_cat_id. A row opens the group's product tabs; its image opens
 * the list of the group's subgroups.
 */
public class Mykithens_Subcategory extends Activity {

	/**
	 * SOAP_ACTION_product is NAMESPACE_product followed by METHOD_NAME_product; all four values
	 * are used in doInBackground.
	 */
	String SOAP_ACTION_product = "http://tempuri.org/GetSubGroupsByGroupId";
	String METHOD_NAME_product = "GetSubGroupsByGroupId";
	String NAMESPACE_product = "http://tempuri.org/";
	String URL_product = "http://www.grocery-store.example/GetMySubGroups.asmx";

	/**
	 * Taken from the launching intent (null if absent); the id is sent as GroupId, and both are
	 * passed on as back values.
	 */
	String kich_cat_id, kich_cat_name;
	ListView mykichen_lsv;
	/**
	 * Filled only on the worker thread, before the adapter that reads it is created.
	 */
	ArrayList<kichensubcategory> kichensublist = new ArrayList<kichensubcategory>();
	/**
	 * A field so that onPreExecute and onPostExecute work on the same dialog.
	 */
	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kichen_products);
		kich_cat_id = getIntent().getStringExtra("kich_cat_id");
		kich_cat_name = getIntent().getStringExtra("kich_cat_name");
		((TextView) findViewById(R.id.txtview_catname)).setText(kich_cat_name);
		mykichen_lsv = (ListView) findViewById(R.id.mykichen_lsv);
		findViewById(R.id.back_btn_imgv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Mykithens_Subcategory.this, FragmentmainslidingActivity.class));
			}
		});
		new kichensubgroups().execute();
	}

	/**
	 * Copies the group's id, name and level into the kich_subcat_* and kich_level extras that both
	 * target screens receive.
	 */
	Intent subcategoryIntent(Class<?> screen, kichensubcategory group) {
		Intent in = new Intent(this, screen);
		in.putExtra("kich_subcat_id", group.getkichnsubid());
		in.putExtra("kich_subcat_name", group.getkichnsubname());
		in.putExtra("kich_level", group.getlevelno());
		return in;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so this screen stays and a new home screen starts on top.
		startActivity(new Intent(this, FragmentmainslidingActivity.class));
	}

	public class kichensubgroups extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Mykithens_Subcategory.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			// Cancelable: dismissing the dialog does not stop the task, and the adapter is still
			// set when the task ends.
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject Request = new SoapObject(NAMESPACE_product, METHOD_NAME_product);
			PropertyInfo pisubid = new PropertyInfo();
			pisubid.setName("GroupId");
			pisubid.setValue(kich_cat_id);
			Request.addProperty(pisubid);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_product);
			try {
				transport.call(SOAP_ACTION_product, soapEnvelope);
				SoapPrimitive resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				// Under key "MySubGroups" each item gives SubGroupId, SubGroupTitle, PhotoUrl and
				// LevelNo; PhotoUrl is a file name added to the end of a fixed image folder
				// address.
				JSONArray jsonArray = new JSONObject(resultJson.toString()).getJSONArray("MySubGroups");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					kichensublist.add(new kichensubcategory(jsonObject.getString("SubGroupId"),
							jsonObject.getString("SubGroupTitle"),
							"http://grocery-store.example/subgroupimages/" + jsonObject.getString("PhotoUrl"),
							jsonObject.getString("LevelNo")));
				}
			} catch (Exception e) {
				// A failure is only printed; the groups parsed before it stay and are shown.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			// The adapter reads kichensublist directly, so it is built only after the list is
			// filled.
			mykichen_lsv.setAdapter(new KichenSubcategoryAdapter());
		}
	}

	public class KichenSubcategoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return kichensublist.size();
		}

		@Override
		public Object getItem(int position) {
			return kichensublist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled; the text, image and both listeners are set again on every
			// call, so they always refer to the group at the current position.
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.mykitchen_subcat_listview_item, parent, false);
			}
			final kichensubcategory group = kichensublist.get(position);
			((TextView) convertView.findViewById(R.id.recipe_namee)).setText(group.getkichnsubname());
			ImageView image = (ImageView) convertView.findViewById(R.id.recipe_imagee);
			// Picasso shows noimage while loading and noimage_new if the load fails, and resizes
			// the image to 100 by 100 pixels.
			Picasso.with(Mykithens_Subcategory.this).load(group.getkichnsubimage()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new).resize(100, 100).into(image);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(subcategoryIntent(Mykitchen_products.class, group));
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = subcategoryIntent(Productslistkitchen.class, group);
					// The back values carry this screen's own id and name, so the product screen
					// can reopen this group list.
					in.putExtra("back_kich_subcat_id", kich_cat_id);
					in.putExtra("back_kich_subcat_name", kich_cat_name);
					startActivity(in);
				}
			});
			return convertView;
		}
	}
}
