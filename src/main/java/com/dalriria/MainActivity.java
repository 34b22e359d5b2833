/*
 * Shows sliding tabs, one per subcategory of the category whose id arrives in the "cat_Id" intent
 * extra, with a toolbar and options menu that open other screens. onCreate starts two background
 * SOAP calls. orderoncall fetches the phone number used by the call-to-order menu item.
 * JSONAsyncTask fetches the subcategory list and fills catArrayList1 and lstSubCategories in the
 * same order. Its onPostExecute then attaches a ViewPagerAdapter to the pager and tab strip, and
 * the adapter reads both lists by position, so they must stay index-aligned.
 */
package com.dalriria;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.TextView;

import com.models.NavDrawerItem;
import com.models.SlidingTabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends ActionBarActivity {

	private CharSequence mTitle;
	private CharSequence mDrawerTitle;

	NavDrawerItem beansObject1;
	private Toolbar mToolbar;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ViewPagerAdapter mAdapter;

	SharedPreferences.Editor editor;
	/**
	 * Name of the private preferences file from which the change-password menu item reads the
	 * "hasLoggedIn" flag and the "deliveryid" value.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	public SharedPreferences preferences;
	private TypedArray navMenuIcons;
	private String[] navMenuTitles;

	TextView catnam_txtv;
	View logoView;
	ImageView quicklist_imgv;
	ImageView searchimgv;
	int strData = 0;
	JSONArray jsonArray;
	JSONObject jsonObject;

	GridView grid;
	private ViewPager viewPager;

	TopRatedFragment tpfragment1;
	ArrayList<NavDrawerItem> catArrayList1;
	String cateName, cat_id, cateID;

	String user_id, phone_numbr;
	SlidingTabLayout tabs;

	private ActionBar actionBar;

	String cateImage;

	JSONArray subCategories;
	String subcategory_all;
	String subcateName, subcateID, subcateImage;


	/**
	 * Endpoint, action and method of the subcategory SOAP call; JSONAsyncTask builds the envelope
	 * in .NET mode against these.
	 */
	String SOAP_ACTION = "http://tempuri.org/SubCategoryList";
	String METHOD_NAME = "SubCategoryList";
	SoapPrimitive resultJson;
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.grocer.example/GetSubCategories.asmx";

	/**
	 * Subcategory ids, appended in the same order as catArrayList1 so that pager position i maps
	 * to both the tab title and the id passed to TopRatedFragment.
	 */
	ArrayList<String> lstSubCategories = new ArrayList<String>();
	
	// for order placed on call
	String SOAP_ACTION_Ordercall = "http://tempuri.org/GetMobileNo";
	String METHOD_NAME_Ordercall = "GetMobileNo";
	SoapPrimitive resultJsonorder;
	String NAMESPACE_Ordercall = "http://tempuri.org/";
	String URL_Ordercall = "http://www.grocer.example/GetOrderOnCall.asmx";

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		viewPager = (ViewPager) findViewById(R.id.pager);

		mToolbar.setNavigationIcon(R.drawable.backfromtab);

		quicklist_imgv = (ImageView) mToolbar.findViewById(R.id.myaccount);

		// Started before the menu can be used so phone_numbr has a chance to be set first; if it
		// is still null when the ordercall item is tapped, that item starts the call again.
		new orderoncall().execute();
		preferences = getApplicationContext().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						FragmentmainslidingActivity.class);

				startActivity(intent);

			}
		});

		searchimgv = (ImageView) mToolbar.findViewById(R.id.searchh_imgv);
		searchimgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent next = new Intent(getApplicationContext(), SearchProducts.class);
				// The search screen is opened with a fixed query string, not text typed by the
				// user.
				next.putExtra("searchtext","apple");
				startActivity(next);
			}
		});

		quicklist_imgv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(getApplicationContext(), Quicklist.class);
				startActivity(in);

			}
		});

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		tabs.setDistributeEvenly(true);

		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});
		// Null if the launching intent has no such extra; the value is sent unchanged as the
		// CategoryId of the SOAP request.
		cat_id = getIntent().getStringExtra("cat_Id");

		tpfragment1 = new TopRatedFragment();
		catArrayList1 = new ArrayList<NavDrawerItem>();
		// Started after cat_id and catArrayList1 are set, because doInBackground reads cat_id and
		// appends to catArrayList1.
		new JSONAsyncTask().execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.

		boolean result = true;

		int actionId = item.getItemId();

		// Code to make the up button work
		if (actionId == android.R.id.home) {
			// Up starts the main sliding screen and then finishes this activity, so it leaves the
			// back stack.
			Intent intent = new Intent(this, FragmentmainslidingActivity.class);

			startActivity(intent);
			finish();
		}

		if (actionId == R.id.action_settings) {

		}

		else if (actionId == R.id.ordercall && phone_numbr == null) {
			// the number did not come (network or parse failure): ask for it again
			new orderoncall().execute();
			// The retry runs in the background, so the toast asks the user to tap again once the
			// number may have arrived.
			Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
		}

		else if (actionId == R.id.ordercall) {

			// ACTION_CALL dials at once without showing the dialer first; Android requires the
			// CALL_PHONE permission for it.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + phone_numbr));
			startActivity(intent);

		} else if (actionId == R.id.orderemail) {

			// SENDTO with a mailto URI offers only apps that handle email, with recipient, subject
			// and body filled in.
			Intent intent = new Intent(Intent.ACTION_SENDTO,
					Uri.fromParts("mailto",
							"orders@grocer.example", null));
			intent.putExtra(Intent.EXTRA_SUBJECT, "My order");
			intent.putExtra(Intent.EXTRA_TEXT, "My Order is");
			startActivity(Intent.createChooser(intent, "Choose an Email client :"));

		}
		
		else if (actionId == R.id.pictureorder) {

			   Intent in = new Intent(
		        		getApplicationContext(),
		        		PhotoOrderActivity.class);
		        startActivity(in);

		      
		        
		    }
		else if (actionId == R.id.changepaswd) {
			// The login flag is read on each tap, so a login made after this screen opened is
			// seen; logged-in users get the change-password screen with their delivery id, others
			// the registration screen.
			boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);

			user_id = preferences.getString("deliveryid", "");

			if (hasLoggedIn) {

				Intent Intent1 = new Intent().setClass(getApplicationContext(),
						Changepassword.class);
				Intent1.putExtra("deliveryid", user_id);
				startActivity(Intent1);
			} else {
				Intent in = new Intent(
						getApplicationContext(),
						Changepasswordregistration.class);
				startActivity(in);

			}

		}

		else if(actionId == R.id.action_search){
			
			Intent next = new Intent(getApplicationContext(),SearchProducts.class);
			next.putExtra("searchtext","apple");
			startActivity(next);
		}
		else if (actionId == R.id.contactus) {

		      Intent in = new Intent(
		        		getApplicationContext(),
		        		ContactUs.class);
		        startActivity(in);

		   
		        
		    }
		else if (actionId == R.id.pp) {

		      Intent in = new Intent(
		        		getApplicationContext(),
		        		PrivacyPolicy.class);
		        startActivity(in);

		   
		        
		    }
		else if (actionId == R.id.fa) {

		      Intent in = new Intent(
		        		getApplicationContext(),
		        		FrequencyAsked.class);
		        startActivity(in);

		   
		        
		    }
		else if (actionId == R.id.sharefb) {

		      Intent in = new Intent(
		        		getApplicationContext(),
		        		facebookactivity.class);
		        startActivity(in);

		   
		        
		    }
		else if (actionId == R.id.tac) {

		      Intent in = new Intent(
		        		getApplicationContext(),
		        		TermsCondtions.class);
		        startActivity(in);

		   
		        
		    }
		
		else {
			// Any other id falls through to the default handling, whose return value becomes the
			// result.
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Loads the subcategories of cat_id off the main thread, behind a progress dialog that cannot
	 * be cancelled and is dismissed in onPostExecute.
	 */
	public class JSONAsyncTask extends AsyncTask<Void, String, String> {

		ProgressDialog mProgressDialog1;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			mProgressDialog1 = new ProgressDialog(MainActivity.this);

			mProgressDialog1.show();

			mProgressDialog1.setMessage("Loading......");

			mProgressDialog1.setCancelable(false);
		}

		@Override
		protected String doInBackground(Void... params) {

			// The request carries one property, CategoryId; the reply is a SOAP string holding
			// JSON with a "SubCategoryList" array of objects that have "Title" and "CategoryId".
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo sayHelloPI = new PropertyInfo();
			sayHelloPI.setName("CategoryId");
			sayHelloPI.setValue(cat_id);
			Request.addProperty(sayHelloPI);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {

				transport.call(SOAP_ACTION, soapEnvelope);
				// A failed call, a non-primitive reply or bad JSON ends in one of the catch
				// blocks; items added before the failure stay in the lists.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(resultJson.toString());
				jsonArray = jsonResponse
						.getJSONArray("SubCategoryList");
				// Example: a reply listing Fruit with id "3" then Veg with id "7" gives
				// catArrayList1 titles [Fruit, Veg] and lstSubCategories ["3", "7"], so tab 1
				// shows Veg and builds TopRatedFragment.newInstance(7).
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);

					beansObject1 = new NavDrawerItem();

					cateName = jsonObject.getString("Title");
					
					cateID = jsonObject.getString("CategoryId");
					Log.e("cateNames are+++++", cateName);
					// Added in the same pass as the NavDrawerItem below, which keeps both lists at
					// the same indices.
					lstSubCategories.add(cateID);
											

					beansObject1.setTitle(cateName);
					beansObject1.setid(cateID);
					catArrayList1.add(beansObject1);

				}
				Log.e("sizee kitchen ??",String.valueOf(catArrayList1.size()));

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String str) {
			super.onPostExecute(str);
			// no reply came back (network failure)
			if (resultJson == null) {
				// resultJson is set only after transport.call returns, so null here means no reply
				// was received; the pager is still set up below with whatever was collected.
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
			}
			
			mProgressDialog1.dismiss();
			Object[] mStringArray = catArrayList1.toArray();
			for(int i=0; i<mStringArray.length; i++)
			{
			Log.e("mStringArray< is", mStringArray[i].toString());
			}
			
			for (NavDrawerItem tst : catArrayList1) {
				
				// getPageTitle and getCount read catArrayList1 directly, so the char array passed
				// here does not change the tab labels or the tab count.
				mAdapter = new ViewPagerAdapter( getSupportFragmentManager(), tst.getTitle().toCharArray() , catArrayList1.size());
				
			}
			// Set only after doInBackground has filled both lists, so getCount and getItem see the
			// complete data.
			viewPager.setAdapter(mAdapter);
			tabs.setViewPager(viewPager);

		}

	}

	/**
	 * Retains each fragment it creates, mapping a position to a subcategory id in the same way as
	 * ViewPagerAdapter.
	 */
	public class TabsPagerAdapter extends FragmentPagerAdapter {

		public TabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {

			// Integer.parseInt throws NumberFormatException if a CategoryId from the server is not
			// a whole number.
			return TopRatedFragment.newInstance(Integer.parseInt(lstSubCategories.get(index)));
			
		}

		@Override
		public int getCount() {
			return catArrayList1.size();
		}

	}

	
	/**
	 * State-saving adapter: fragments out of view can be destroyed with their state saved and
	 * rebuilt through getItem.
	 */
	public class ViewPagerAdapter extends FragmentStatePagerAdapter {

		public ViewPagerAdapter(FragmentManager fm, char[] mTitles , int mNumbOfTabsumb) {
			super(fm);
			this.Titles1 = mTitles;
			this.NumbOfTabs = mNumbOfTabsumb;

		}

		CharSequence Titles[];
		ArrayList<NavDrawerItem> rowItems;
		char[] Titles1;
		int NumbOfTabs;

		@Override
		public Fragment getItem(int position) {
			// position stays below lstSubCategories.size() because getCount returns
			// catArrayList1.size() and both lists grow together.
			return TopRatedFragment.newInstance(Integer.parseInt(lstSubCategories.get(position)));

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return catArrayList1.get(position).getTitle();
		}

		@Override
		public int getCount() {

			return catArrayList1.size();
		}
	}

	/**
	 * Fetches the order-by-phone number with a SOAP call that has no parameters; the number goes
	 * into phone_numbr rather than being returned, and onPostExecute adds nothing.
	 */
	public class orderoncall extends
			AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		

		}

		@Override
		protected  String doInBackground( String... params) {

			SoapObject Request1 = new SoapObject(
					NAMESPACE_Ordercall, METHOD_NAME_Ordercall);
			

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request1);
			HttpTransportSE transport1 = new HttpTransportSE(URL_Ordercall);

			try {
				transport1.call(SOAP_ACTION_Ordercall, soapEnvelope);

				resultJsonorder = (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse = new JSONObject(
						resultJsonorder.toString());
				// If the key is missing or the call fails, phone_numbr keeps its previous value,
				// null on the first run, which the ordercall menu item treats as a cue to retry.
				phone_numbr = jsonResponse.getString("OrderOnCall");
				
				Log.e("result >>>>>>>>>is", phone_numbr);
				



			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) 
			{
			}

			return null;

		}

		@Override
		protected void onPostExecute( String data) {
			super.onPostExecute(data);
			

			}

	}
	 @Override
	 public void onBackPressed(){
		 
		    // Back starts the main sliding screen without calling finish, so this activity stays
		    // on the back stack beneath it.
		    Intent intent = new Intent(this, FragmentmainslidingActivity.class);

			startActivity(intent);
	 }
}
