/*
 * Builds the home screen from two sources. onCreate wires three lists and fills the recently
 * viewed list at once from the local database. It then starts categorylist, which fetches the top
 * categories over SOAP on a worker thread and shows them in onPostExecute. The shared categories
 * list is filled only in doInBackground, and its order is kept in the titles, so a row position in
 * category_lsv indexes the same category. Drawer rows become screens through drawerIntent by
 * position, so that switch must follow the order of DRAWER_ENTRIES.
 */
package com.dalriria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.database.DBController;
import com.models.NavDrawerItem;
import com.models.cartproducts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The home screen: the top categories, the recently viewed products, and a drawer with the screens
 * that nothing else opens.
 */
public class FragmentmainslidingActivity extends ActionBarActivity {

	/**
	 * The same preferences file as PhotoOrderActivity; drawerIntent reads the hasLoggedIn flag and
	 * deliveryid from it.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	/**
	 * Order matters: drawerIntent switches on the row position, index 1 is also the title handed
	 * to the kitchen screen, and position 6 reaches the switch's default, the search screen.
	 */
	static final String[] DRAWER_ENTRIES = { "My Cart", "My Kitchen", "Recipes", "Quick List",
			"My Wallet", "Picture Order", "Search" };

	/**
	 * SOAP_ACTION is NAMESPACE followed by METHOD_NAME, and all four values go into the request
	 * built in doInBackground.
	 */
	String SOAP_ACTION = "http://tempuri.org/SubCategoryList";
	String METHOD_NAME = "SubCategoryList";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.grocer.example/GetSubCategories.asmx";

	ListView category_lsv, recent_lsv, drawer_lsv;
	DrawerLayout mDrawerLayout;
	/**
	 * Written on the worker thread and read on the UI thread after onPostExecute; a category click
	 * is only possible once that method has set the adapter.
	 */
	ArrayList<NavDrawerItem> categories = new ArrayList<NavDrawerItem>();
	/**
	 * Kept as a field so the recent-row click handler can map a row position back to its product;
	 * recentnames is built in the same order.
	 */
	ArrayList<cartproducts> recentlist;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentmainsliding);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		category_lsv = (ListView) findViewById(R.id.category_lsv);
		recent_lsv = (ListView) findViewById(R.id.recent_lsv);
		drawer_lsv = (ListView) findViewById(R.id.drawer_lsv);

		toolbar.setNavigationIcon(R.drawable.ic_menu);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the drawer whose panel is drawer_lsv, the same view the item handler
				// closes.
				mDrawerLayout.openDrawer(drawer_lsv);
			}
		});
		drawer_lsv.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, R.id.title, DRAWER_ENTRIES));
		drawer_lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The drawer is closed before the new screen starts, so it is not left open when
				// the user comes back.
				mDrawerLayout.closeDrawer(drawer_lsv);
				startActivity(drawerIntent(position));
			}
		});

		category_lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent in = new Intent(FragmentmainslidingActivity.this, MainActivity.class);
				// cat_Id carries the server's CategoryId string for the tapped row.
				in.putExtra("cat_Id", categories.get(position).getid());
				startActivity(in);
			}
		});

		// Read once, on the UI thread, when the activity is created; later changes to recent views
		// show only when it is created again.
		recentlist = new DBController(this).GetRecentlyviews();
		ArrayList<String> recentnames = new ArrayList<String>();
		for (cartproducts product : recentlist) {
			// Each row reads, for example, title "Rice", unit "1 kg", price "60" as "Rice  1 kg
			// Rs 60", with two spaces between parts.
			recentnames.add(product.getTitle() + "  " + product.getunit() + "  Rs " + product.getprice());
		}
		recent_lsv.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, R.id.title, recentnames));
		recent_lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cartproducts product = recentlist.get(position);
				Intent in = new Intent(FragmentmainslidingActivity.this, Recentviewitem.class);
				in.putExtra("prodt_namee", product.getTitle());
				in.putExtra("prodt_image", product.getimgname());
				in.putExtra("prodt_unit", product.getunit());
				in.putExtra("prodt_price", product.getprice());
				in.putExtra("prodt_idd", product.getproductid());
				in.putExtra("quantyy", product.getquantity());
				startActivity(in);
			}
		});

		// The fetch is started last; its rows reach the screen only in onPostExecute, after the
		// views and listeners above exist.
		new categorylist().execute();
	}

	/**
	 * Maps a drawer row position to the screen to open. Position 4 branches on hasLoggedIn: a
	 * logged-in user gets ManageWallet with the stored deliveryid (empty if none was stored),
	 * anyone else gets wallet registration.
	 */
	Intent drawerIntent(int position) {
		switch (position) {
		case 0:
			return new Intent(this, ProductsInCart.class);
		case 1:
			Intent kitchen = new Intent(this, Mykithens_Subcategory.class);
			// Mykithens_Subcategory sends this "0" as the GroupId of its request.
			kitchen.putExtra("kich_cat_id", "0");
			kitchen.putExtra("kich_cat_name", DRAWER_ENTRIES[1]);
			return kitchen;
		case 2:
			return new Intent(this, RecipeCategory.class);
		case 3:
			return new Intent(this, Quicklist.class);
		case 4:
			if (preferences.getBoolean("hasLoggedIn", false)) {
				Intent wallet = new Intent(this, ManageWallet.class);
				wallet.putExtra("deliveryid", preferences.getString("deliveryid", ""));
				return wallet;
			}
			return new Intent(this, Managewalletregistration.class);
		case 5:
			return new Intent(this, PhotoOrderActivity.class);
		default:
			Intent search = new Intent(this, SearchProducts.class);
			search.putExtra("searchtext", "apple");
			return search;
		}
	}

	/**
	 * Loads the categories: a progress dialog on the UI thread, the SOAP call and JSON parse on a
	 * worker thread, then the adapter back on the UI thread.
	 */
	public class categorylist extends AsyncTask<Void, String, String> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(FragmentmainslidingActivity.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			// Not cancelable, so the dialog stays until onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(Void... params) {
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo picatid = new PropertyInfo();
			picatid.setName("CategoryId");
			picatid.setValue("0");
			Request.addProperty(picatid);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			// dotNet makes ksoap2 write the request in the form an ASMX (.NET) service reads.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				transport.call(SOAP_ACTION, soapEnvelope);
				// The service answers with a JSON string as a SOAP primitive; under key
				// "SubCategoryList" each item gives a Title and a CategoryId.
				SoapPrimitive resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONArray jsonArray = new JSONObject(resultJson.toString()).getJSONArray("SubCategoryList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					NavDrawerItem category = new NavDrawerItem();
					category.setTitle(jsonObject.getString("Title"));
					category.setid(jsonObject.getString("CategoryId"));
					categories.add(category);
				}
			} catch (Exception e) {
				// Any failure (network, cast, missing key) is only printed; categories keeps the
				// items added before it, and onPostExecute shows those, possibly none.
				e.printStackTrace();
			}
			// The result is not used; onPostExecute reads the shared categories list.
			return null;
		}

		@Override
		protected void onPostExecute(String str) {
			super.onPostExecute(str);
			mProgressDialog.dismiss();
			// Titles follow the order of categories, so the click handler's position indexes the
			// same item.
			ArrayList<String> titles = new ArrayList<String>();
			for (NavDrawerItem category : categories) {
				titles.add(category.getTitle());
			}
			category_lsv.setAdapter(new ArrayAdapter<String>(FragmentmainslidingActivity.this,
					R.layout.drawer_list_item, R.id.title, titles));
		}
	}
}
