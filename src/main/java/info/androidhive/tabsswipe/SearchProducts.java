/*
 * Shows product search results from a SOAP web service, whose reply is a JSON string holding a
 * ProductsList array, beside a sliding cart panel filled from the local DBController cart. On
 * create, one background task searches the keyword passed in the intent and fills the list with
 * SearchProductAdapter rows. After that, each edit leaving more than two characters in the search
 * field starts a second task, whose results replace the list with SearchProductAdapter1 rows. The
 * row listeners in this package write quantities to the database and reach back into package
 * fields here to refresh the cart total and panel.
 */
package info.androidhive.tabsswipe;

import com.dalriria.R;
import com.dalriria.FragmentmainslidingActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.database.DBController;
import com.models.ConnectionDetector;
import com.models.SlidingPanel;
import com.models.cartproducts;
import com.models.searchproductmodel;
import com.models.searchproductmodel1;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SearchProducts extends Activity{
	searchproductmodel searchmodel;
	searchproductmodel1 searchmodel1;
	/**
	 * Name of the SharedPreferences file that checkout reads for the hasLoggedIn flag and the
	 * deliveryid string.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	
	/**
	 * Both search tasks send this same call: the Productsearch method in this namespace, posted to
	 * the service address below.
	 */
	String SOAP_ACTION = "http://tempuri.org/Productsearch";
    String METHOD_NAME = "Productsearch";
    String NAMESPACE = "http://tempuri.org/";
    String URL = "http://www.shop.example/ProductSearch.asmx";
    JSONObject jsonObject;
	JSONArray jsonArray;
    JSONObject jsonObject1;
	JSONArray jsonArray1;
	SoapPrimitive resultJson;
	SoapPrimitive resultJson1;
	ProgressDialog mProgressDialog;
	ProgressDialog mProgressDialog1;
	/**
	 * Scratch fields the first task overwrites for each JSON product before copying them into a
	 * model; the second task uses the matching fields suffixed with 1.
	 */
	String productname,prod_Image,prodquan,prodprice,Product_Idd,quantity_withunit,prod_Unit;
	ArrayList<searchproductmodel> searchlist;
	/**
	 * Typed-search results shown by SearchProductAdapter1; the second task's onPostExecute wraps
	 * whatever list this field holds when it runs.
	 */
	ArrayList<searchproductmodel1> searchlist1=null;
	ArrayList<searchproductmodel1> mAdapterDTOsBackup=null;
	ArrayList<cartproducts> cartproduct1;
	ListView product_search_lsv,cartproduct_lsv;
	SearchProductAdapter searchadapter;
	SearchProductAdapter1 searchadapter1;
	SlidingPanel popup ;
	SearchProductInCartAdapter Productincart_Adapter;
	
	String productname1,prodprice1,Product_Idd1,prod_Unit1,prodquan1,prod_Image1,quantity_withunit1;
	
	String title;
	String searchhval,search_val;
	String deliveryid;
	SharedPreferences.Editor editor;
	public SharedPreferences preferences;
	EditText search_txt;
	/**
	 * This field, showButton, srchprodts, cartproduct1 and cartproduct_lsv are assigned or used by
	 * the row listener classes through their adapter's activity reference.
	 */
	DBController openHelper_ob;
    Button checkout_btn;
    Button btn_go;
    SearchProducts srchprodts;
    ConnectionDetector cd;
    String phnee;
    String searchtext,searchtext1;
	String getentertextontxtchanged;
	String getentertext;
	ImageView back_btn_imgv,search_go_btn;
	ImageButton hideButton;
	TextView txtview_catname,showButton;
	private Animation animShow, animHide;
	Boolean isInternetPresent = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.dalriria.R.layout.notification_template_part_time);
		
		cd = new ConnectionDetector(getApplicationContext());
		// A missing connection only raises a dialog; the first search task below is still started.
		isInternetPresent = cd.isConnectingToInternet();
		if (!isInternetPresent)
		{
			showAlertDialog(SearchProducts.this, "No Internet Connection",
					"You don't have internet connection.", false);
		}
		product_search_lsv=(ListView)findViewById(com.dalriria.R.id.end_padder);
		
		hideButton=(ImageButton) findViewById(com.dalriria.R.id.apply_point);
		showButton=(TextView) findViewById(com.dalriria.R.id.textView);
		
		// initPopup hides this panel and fills the cart list, so these lookups must come before it
		// is called.
		popup=(SlidingPanel)findViewById(com.dalriria.R.id.ppoint_enter_txt);
		checkout_btn=(Button)findViewById(com.dalriria.R.id.com_facebook_picker_done_button);
		cartproduct_lsv=(ListView)findViewById(com.dalriria.R.id.addresname_1);
		back_btn_imgv=(ImageView)findViewById(com.dalriria.R.id.reltlayout);
		search_go_btn=(ImageView)findViewById(com.dalriria.R.id.search_close_btn);
		search_txt=(EditText)findViewById(com.dalriria.R.id.text);
		searchhval = search_txt.getText().toString();
		preferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		searchlist = new ArrayList<searchproductmodel>();
		searchlist1 = new ArrayList<searchproductmodel1>();
		mAdapterDTOsBackup= new ArrayList<searchproductmodel1>();
		cartproduct1 = new ArrayList<cartproducts>();
		// Keyword from the launching screen; it is the first task's only input and is not changed
		// anywhere here.
		searchtext=getIntent().getStringExtra("searchtext");
		
		search_val=search_txt.getText().toString();
		Log.e("searchtext is >>>>", searchtext);
		openHelper_ob = new DBController(getApplicationContext());
		initPopup();
		// The task reads searchtext through the activity field, not from execute's arguments.
		new searchproductslist().execute();
		
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the main screen; finish is not called, so this activity stays on the back
				// stack.
				Intent in=new Intent(SearchProducts.this,FragmentmainslidingActivity.class);
				startActivity(in);
			}
		});
		
		search_go_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is kept before the field is cleared. setText("") then fires the watcher
				// with empty text, which hides this button and, being shorter than three
				// characters, starts no search.
				search_val=search_txt.getText().toString();
				search_txt.setText("");
			}
		});
		
		
		checkout_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Missing preferences count as not logged in, which sends the user to
				// registration. A logged-in user goes to the address screen with the stored
				// deliveryid, or an empty string if none was saved.
				boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);  
				 deliveryid=preferences.getString("deliveryid", "");
				if(hasLoggedIn)
				 {
					Intent Intent1 = new Intent().setClass(getApplicationContext(), DeliveryAddress.class);
					Intent1.putExtra("deliveryid",deliveryid);
					startActivity(Intent1);
				 }
				else
				{
					Intent in = new Intent(getApplicationContext(), Payment_Registration.class);
					startActivity(in);
				}
				
			}
		});
		// Each edit shows the clear button and hides it again when the text is empty. The
		// callbacks also copy the current text into search_val, which the typed search sends as
		// its keyword.
		search_txt.addTextChangedListener(new TextWatcher() {

	        @Override
	        public void afterTextChanged(Editable a) {
	        	search_go_btn.setVisibility(View.VISIBLE);
            	getentertext = a.toString();
            	search_val=search_txt.getText().toString();
            	Log.e("aftertext????????/",getentertext);
            	Log.e("aftertextedittext????/",search_val);
            	if(a.toString().length() < 1)
				{
					search_go_btn.setVisibility(View.INVISIBLE);
				}
            	String text = search_txt.getText().toString().toLowerCase(Locale.getDefault());
	            
	        }

	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            
	        	search_go_btn.setVisibility(View.VISIBLE);
	            // beforeTextChanged sees the text as it was before the edit, so here the button
	            // hides when the old text was empty.
	            if(s.toString().length() < 1)
				{
					search_go_btn.setVisibility(View.INVISIBLE);
				}
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {

	        	search_go_btn.setVisibility(View.VISIBLE);
            	search_val=search_txt.getText().toString();
            	getentertextontxtchanged=s.toString();
            	Log.e("onchange>>>>",getentertextontxtchanged);
            	Log.e("onchangeedittext>>>>",search_val);
            	if(s.toString().length() < 1)
				{
					search_go_btn.setVisibility(View.INVISIBLE);
				}
            	
            	// search again once more than two characters are entered
            	if ( (s.toString().length() > 2))
            	{
            		 // Every qualifying edit starts its own task: typing "milk" runs one search
            		 // for "mil" and another for "milk". Each opens a progress dialog and sets a
            		 // new list adapter when it finishes.
            		 new searchproductslist2().execute();
            	}
	        }
	    });
		
	}

	/**
	 * First search task: it shows a progress dialog, calls the service off the UI thread, appends
	 * one searchproductmodel per JSON product to searchlist, and binds the list on the UI thread
	 * when done.
	 */
	public class searchproductslist extends AsyncTask<String, String, String>

	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(SearchProducts.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(true);	
		}
		@Override
		protected String doInBackground(String... params) {
			
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
	        PropertyInfo pitextsearch = new PropertyInfo();
	        pitextsearch.setName("Keyword");
	        pitextsearch.setValue(searchtext);
	        Request.addProperty(pitextsearch);
	        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
	                SoapEnvelope.VER11);
	                soapEnvelope.dotNet = true;
	                soapEnvelope.setOutputSoapObject(Request);
	                HttpTransportSE transport = new HttpTransportSE(URL);
	                try
	                {    
	                                transport.call(SOAP_ACTION, soapEnvelope);
	                                // The reply is read as one primitive whose text is itself
	                                // JSON; its ProductsList array holds one object per product.
	                                resultJson = (SoapPrimitive) soapEnvelope.getResponse();
	                                JSONObject jsonResponse=new JSONObject(resultJson.toString());
	                                jsonArray = jsonResponse.getJSONArray("ProductsList");
	                                for(int i=0; i<jsonArray.length(); i++)
	                                {
	                                	jsonObject=jsonArray.getJSONObject(i);
	                                	searchmodel=new searchproductmodel();
	                                	productname=jsonObject.getString("Name");
	                    	 			prodquan=jsonObject.getString("Qty");
	                    	 			prodprice=jsonObject.getString("Price");
	                    	 			Product_Idd=jsonObject.getString("VariationId");
	                    	 			prod_Unit=jsonObject.getString("Unit");
	                    	 			// Quantity and unit are joined with no separator: Qty
	                    	 			// "500" and Unit "g" give "500g".
	                    	 			quantity_withunit=prodquan+prod_Unit;
	                    	 			// PhotoUrl is used as a path under the shop's base
	                    	 			// address, and the full address is stored as both the
	                    	 			// image and the image name.
	                    	 			prod_Image="http://www.shop.example/"+jsonObject.getString("PhotoUrl");
	                    	 			Log.e("productname ", productname);
	                    	 			Log.e("prodquan ", prodquan);
	                    	 			Log.e("prodprice ", prodprice);
	                                    searchmodel.setproductname(productname);
	                                    searchmodel.setproductimage(prod_Image);
	                                    searchmodel.setprodquan(quantity_withunit);
	                                    searchmodel.setprodprice(prodprice);
	                                    searchmodel.setprodunit(prod_Unit);
	                                    searchmodel.setprodid(Product_Idd);
	                                    searchmodel.setprodimgname(prod_Image);
	                    	 			searchlist.add(searchmodel);
	                                    Log.e("kichenlist ", searchlist.toString());
	                                }
	                }
	                catch (JSONException e)
	                {
	                                e.printStackTrace();
	                }
	               catch (Exception e)
	                {
	                }
		// Returns null; the results travel through the searchlist field, which onPostExecute
		// reads.
		return null;

		}
		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			// Binds searchlist as it stands, so a request that threw one of the caught exceptions
			// leaves the list empty.
			searchadapter = new SearchProductAdapter(SearchProducts.this,SearchProducts.this, searchlist);
			product_search_lsv.setAdapter(searchadapter);
		}

}
	/**
	 * Builds and shows a dialog with the given title and message and one OK button, which only
	 * closes it.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting OK Button

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
	
	/**
	 * Sets up the sliding cart panel: it starts hidden, opens with animShow when showButton is
	 * tapped, and closes on hideButton. Its list is loaded from the database here and again each
	 * time it opens.
	 */
	public void initPopup() {
		popup.setVisibility(View.GONE);
		animShow = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.popup_hide);

		showButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
				showButton.setEnabled(true);
				hideButton.setEnabled(true);
				
				 // Each open rereads the cart, so quantities changed from the result list appear
				 // in the panel.
				 DBController selectDba = new DBController(getApplicationContext());
				
				 ArrayList<cartproducts> CartProduct1 = selectDba.GetCart();

				SearchProductInCartAdapter Productincart_Adapter = new SearchProductInCartAdapter(SearchProducts.this, getApplicationContext(), CartProduct1);
				cartproduct_lsv.setAdapter(Productincart_Adapter);
			}
		});

		hideButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popup.startAnimation(animHide);
				showButton.setEnabled(true);
				hideButton.setEnabled(false);
				popup.setVisibility(View.GONE);
			}
		});
		
		
		openHelper_ob=new DBController(getApplicationContext());
		cartproduct1 = new ArrayList<cartproducts>();
		// Initial fill, so the panel's list holds the current cart before it is first opened.
		ArrayList<cartproducts> CartProduct1 = new  DBController(getApplicationContext()).GetCart();
		SearchProductInCartAdapter Productincart_Adapter = new SearchProductInCartAdapter(SearchProducts.this, getApplicationContext(), CartProduct1);
		cartproduct_lsv.setAdapter(Productincart_Adapter);
	}
	/**
	 * Typed-search task: it makes the same request and parsing as the first task, but its keyword
	 * is search_val from the text watcher, its models are searchproductmodel1, and its results
	 * replace the list's adapter with SearchProductAdapter1.
	 */
	public class searchproductslist2 extends AsyncTask<String, String, String>

	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog1 = new ProgressDialog(SearchProducts.this);
			mProgressDialog1.show();
			mProgressDialog1.setMessage("Searching......");
			mProgressDialog1.setCancelable(true);	
		}
		@Override
		protected String doInBackground(String... params) {
			// searchhval is read and logged here only; the request below sends search_val.
			searchhval = search_txt.getText().toString();
			Log.e("searchhval json  ", searchhval);
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
	        PropertyInfo pitextsearch = new PropertyInfo();
	        pitextsearch.setName("Keyword");
	        pitextsearch.setValue(search_val);
	        Request.addProperty(pitextsearch);
	        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
	                SoapEnvelope.VER11);
	                soapEnvelope.dotNet = true;
	                soapEnvelope.setOutputSoapObject(Request);
	                HttpTransportSE transport = new HttpTransportSE(URL);
	                try
	                {    
	                                transport.call(SOAP_ACTION, soapEnvelope);
	                                resultJson1 = (SoapPrimitive) soapEnvelope.getResponse();
	                                JSONObject jsonResponse1=new JSONObject(resultJson1.toString());
	                                jsonArray1 = jsonResponse1.getJSONArray("ProductsList");
	                                // The list is replaced only once the response has parsed, so a
	                                // failed call keeps the earlier results.
	                                searchlist1 = new ArrayList<searchproductmodel1>();
	                                for(int i=0; i<jsonArray1.length(); i++)
	                                {
	                                	jsonObject1=jsonArray1.getJSONObject(i);
	                                	searchmodel1=new searchproductmodel1();
	                                	productname1=jsonObject1.getString("Name");
	                    	 			prodquan1=jsonObject1.getString("Qty");
	                    	 			prodprice1=jsonObject1.getString("Price");
	                    	 			Product_Idd1=jsonObject1.getString("VariationId");
	                    	 			prod_Unit1=jsonObject1.getString("Unit");
	                    	 			// Joined as in the first task, so Qty "1" and Unit "kg"
	                    	 			// give "1kg".
	                    	 			quantity_withunit1=prodquan1+prod_Unit1;
	                    	 			prod_Image1="http://www.shop.example/"+jsonObject1.getString("PhotoUrl");
	                    	 			Log.e("productname1 ", productname1);
	                    	 			Log.e("prodquan1 ", prodquan1);
	                    	 			Log.e("prodprice1", prodprice1);
	                    	 			Log.e("prod_Image1", prod_Image1);
	                    	 			
	                                    // Unlike the first task, setproductimage is not called;
	                                    // the image address goes only into setprodimgname.
	                                    searchmodel1.setproductname1(productname1);
	                                    searchmodel1.setprodquan(quantity_withunit1);
	                                    searchmodel1.setprodprice(prodprice1);
	                                    searchmodel1.setprodunit(prod_Unit1);
	                                    searchmodel1.setprodid(Product_Idd1);
	                                    searchmodel1.setprodimgname(prod_Image1);
	                                    searchlist1.add(searchmodel1);
	                                    Log.e("kichenlist ", searchlist1.toString());
	                                    
	                                    mAdapterDTOsBackup.addAll(searchlist1);
	                                    
	                                }
	                                
	                }
	                catch (JSONException e)
	                {
	                                e.printStackTrace();
	                }
	               catch (Exception e)
	                {
	                }
		return null;

		}
		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog1.dismiss();
			// Swaps the list from SearchProductAdapter to a new SearchProductAdapter1. Rows from
			// here on use that adapter's plus and minus listeners and its counts array, and text
			// filtering is turned on for it.
			searchadapter1 = new SearchProductAdapter1(SearchProducts.this,SearchProducts.this, searchlist1);
			product_search_lsv.setAdapter(searchadapter1);
			product_search_lsv.setTextFilterEnabled(true);
		}
		}
}
