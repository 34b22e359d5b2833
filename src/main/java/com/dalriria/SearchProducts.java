/*
 * Searches a product catalogue through a SOAP web service, shows the matches in a list, and lets
 * the user raise or lower quantities that are written to a local cart database, with the cart
 * shown in a sliding panel. onCreate reads the "searchtext" extra and runs searchproductslist,
 * which sends it as "Keyword", parses the JSON string reply's "ProductsList" into
 * searchproductmodel rows and binds them to Searchproductadapter. Typing three or more characters
 * queues searchproductslist2 five seconds later; it searches with search_val and binds
 * Searchproductadapter1. All three adapters are inner classes that write through DBController and
 * update the activity's showButton label and cart list.
 */
package com.dalriria;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.database.DBController;
import com.models.SlidingPanel;
import com.models.cartproducts;
import com.models.searchproductmodel;
import com.models.searchproductmodel1;
import com.squareup.picasso.Picasso;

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

/**
 * Holds the activity-wide state that the inner tasks and adapters share: showButton shows the cart
 * count, cartproduct_lsv shows the cart panel's list, and openHelper_ob is reassigned by the click
 * handlers.
 */
public class SearchProducts extends Activity {
	/**
	 * mProgressDialog is created in searchproductslist.onPreExecute and dismissed in its
	 * onPostExecute; the live search task shows no dialog.
	 */
	ProgressDialog mProgressDialog,mProgressDialog1;
	EditText search_txt;
	ListView product_search_lsv, cartproduct_lsv;
	/**
	 * Scratch fields written from the background tasks while they walk the "ProductsList" array;
	 * the first task uses the unsuffixed names and the live search task uses the "1" names.
	 */
	JSONArray jsonArray, jsonArray1;
	JSONObject jsonObject, jsonObject1;
	/**
	 * Raw SOAP replies: the service returns one string primitive holding a JSON document, which
	 * the tasks parse with JSONObject.
	 */
	SoapPrimitive resultJson=null, resultJson1 = null;private Animation animShow,animHide;
	searchproductmodel searchmodel;
	searchproductmodel1 searchmodel1;
	Searchproductadapter searchadapter;
	Searchproductadapter1 searchadapter1;
	/**
	 * searchlist receives the initial search results; searchlist1 is replaced by each live search
	 * and handed to a new Searchproductadapter1.
	 */
	ArrayList<searchproductmodel> searchlist;
	ArrayList<searchproductmodel1> searchlist1 = null;
	ArrayList<searchproductmodel1> mAdapterDTOsBackup = null;
	ArrayList<cartproducts> cartproduct1;
	ImageButton hideButton;
	TextView showButton,txtview_catname;
	SlidingPanel popup;
	DBController openHelper_ob;
	ImageView back_btn_imgv, search_go_btn;
	/**
	 * Same preference file name as the literal passed to getSharedPreferences in onCreate, where
	 * hasLoggedIn and deliveryid are read.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	String searchtext,searchtext1,phnee;
	Button btn_go;
	/**
	 * search_val is kept in step with the search field by the text watcher and is the keyword that
	 * searchproductslist2 sends.
	 */
	String search_val, searchhval,deliveryid;
	SearchProductincartAdapter Productincart_Adapter;
	SearchProducts srchprodts;
	SharedPreferences.Editor editor;
	Button checkout_btn;
	/**
	 * Per-product parse scratch; quantity_withunit is Qty joined directly to Unit, e.g. "500" and
	 * "g" give "500g".
	 */
	String prod_Image,prod_Image1,prodprice,prodprice1,prodquan,prodquan1,productname,productname1,getentertext,getentertextontxtchanged;
	String Product_Idd,Product_Idd1,prod_Unit,prod_Unit1,quantity_withunit,quantity_withunit1;
	
    Thread background;
    /**
     * SOAP action, method name and namespace shared by both search tasks; the action is the
     * namespace followed by the method name.
     */
    String title,SOAP_ACTION="http://tempuri.org/Productsearch",METHOD_NAME="Productsearch",NAMESPACE="http://tempuri.org/";
    /**
     * Service endpoint that both tasks post their SOAP envelope to over HTTPS.
     */
    String URL="https://www.grocery-shop.example/ProductSearch.asmx";
    /**
     * Login preferences; the checkout handler reads hasLoggedIn (default false) and deliveryid
     * (default empty string) from here.
     */
    public SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchproducts);

		product_search_lsv = (ListView) findViewById(R.id.product_search_lsv);
		hideButton = (ImageButton) findViewById(R.id.hide_popup_button);
		showButton = (TextView) findViewById(R.id.countproduct_txtview);
		popup = (SlidingPanel) findViewById(R.id.popup_window);
		checkout_btn = (Button) findViewById(R.id.checkout_btn);cartproduct_lsv = (ListView) findViewById(R.id.productcart_lsv);
		back_btn_imgv = (ImageView) findViewById(R.id.back_btn_imgv);
		search_go_btn = (ImageView) findViewById(R.id.search_go_btn);

		// searchhval is only read into and logged; searchproductslist2 overwrites it with the
		// field text before logging.
		search_txt = (EditText) findViewById(R.id.search_edittxt);searchhval = search_txt.getText().toString();
		preferences = getApplicationContext().getSharedPreferences("Dalriria_login_check",Context.MODE_PRIVATE);

			searchlist = new ArrayList<searchproductmodel>();
			searchlist1 = new ArrayList<searchproductmodel1>();
			mAdapterDTOsBackup=new ArrayList<searchproductmodel1>();
			cartproduct1 = new ArrayList<cartproducts>();
			// Keyword for the first search comes from the launching intent, not from the search
			// field.
			searchtext = getIntent().getStringExtra("searchtext");
			search_val = search_txt.getText().toString();
// get search text
			Log.e("searchtext is >>>>", searchtext);

			// openHelper_ob is also reassigned in initPopup and by the adapters' click handlers
			// before each database write.
			openHelper_ob = new DBController(getApplicationContext());

	/**************sliding panel***************************/
	initPopup();
			// initPopup must run first: it hides the panel and fills cartproduct_lsv, and it wires
			// showButton, whose label the adapters later update.
			new searchproductslist().execute();

/*************************************button click listener********************************************************/
		back_btn_imgv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the main sliding activity as a new screen; this activity is not finished
				// here.
				Intent in = new Intent(SearchProducts.this,
						FragmentmainslidingActivity.class);
				startActivity(in);

			}
		});

		/**************************search image button click listener*********************************************************************/
		search_go_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing the field runs the text watcher with empty text, which hides this
				// button again and schedules no search.
				search_val = search_txt.getText().toString();
				search_txt.setText("");
				
			}
		});
			
			/***************************check out button click listener********************************************************************/
			
			checkout_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Missing preferences fall back to not logged in and an empty delivery id.
					boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);
					 // get delivery id
		                deliveryid = preferences.getString("deliveryid","");
					if (hasLoggedIn) {
						// A logged-in user goes to the delivery address screen carrying the saved
						// delivery id.
						Intent Intent = new Intent().setClass( getApplicationContext(), DeliveryAddress.class);
						Intent.putExtra("deliveryid"  ,deliveryid);
						startActivity(Intent);
					}
					else{
					    // Without a login the user goes to registration instead, and no delivery
					    // id is passed.
					    Intent in = new Intent(getApplicationContext(), Payment_Registration.class);
						startActivity(in);
					}
				}
			});
			
			/**************************search edittext click listener*********************************************************************/
	search_txt.addTextChangedListener(new TextWatcher() {

		public void onTextChanged(CharSequence c, int start, int before,
								  int count) {
			// The go button is shown and then hidden again if the text is empty; e.g. deleting the
			// only character leaves c as "" so the button ends up invisible.
			search_go_btn.setVisibility(View.VISIBLE);
			 search_val = search_txt.getText().toString();
				
			 getentertextontxtchanged = c.toString();
			Log.e("onchange>>>>", getentertextontxtchanged);
			Log.e("onchangeedittext>>>>", search_val);

			if (c.toString().length() < 1) {
				search_go_btn.setVisibility(View.INVISIBLE);
			}
		
		}

		// Here c is the text before the edit, so deleting the last character still sees length 1;
		// the later onTextChanged and afterTextChanged calls set the final visibility.
		public void beforeTextChanged(CharSequence c, int start, int count,
									  int after) {
			
			search_go_btn.setVisibility(View.VISIBLE);

			if (c.toString().length() < 1) {
				search_go_btn.setVisibility(View.INVISIBLE);
			}
		
		}

		public void afterTextChanged(Editable c) {
			search_go_btn.setVisibility(View.VISIBLE);

			// getentertext and search_val both hold the full current text; search_val is what the
			// delayed search sends.
			getentertext = c.toString();
			 search_val = search_txt.getText().toString();
			Log.e("aftertext????????/", getentertext);
			Log.e("aftertextedittext????/", search_val);
			

			if (c.toString().length() < 1) {
				search_go_btn.setVisibility(View.INVISIBLE);
			}
			String search_txtval = search_txt.getText().toString()
					.toLowerCase(Locale.getDefault());
			// search again five seconds after more than two characters are typed
			if(c.toString().length() > 2){
				// Created on the UI thread, so the Runnable runs there, which is where
				// AsyncTask.execute must be called.
				final Handler handler = new Handler();
				 
			    handler.postDelayed(new Runnable() {
			      @Override
			      public void run() {
			    	  new searchproductslist2().execute();
			    	 
			      }
			    }, 5000);}
		}
	});

    }

		public void searchtimer (){
	    	background = new Thread() {
	    		
	            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				public void run() {
					
	                try {
	                    sleep(5000);
	                    
	                    
	                } catch (Exception e) {
	                	
	                }
	            }
	            
	        };
	        background.start();
	    }

	/**
	 * Builds and shows a one-button alert; the OK listener is empty, and tapping it closes the
	 * dialog as alert buttons do by default.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);


		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Sets up the cart panel: starts hidden, loads the show and hide animations, wires the count
	 * label to open it and the hide button to close it, and fills the cart list once from the
	 * database.
	 */
	public void initPopup(){
		
		popup.setVisibility(View.GONE);
		 animShow = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.popup_show);
	        animHide = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.popup_hide);
		showButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opening the panel reloads the cart from DBController.GetCart each time, so
				// quantities changed with the plus and minus buttons since the last opening are
				// shown.
				popup.setVisibility(View.VISIBLE);
		        popup.startAnimation( animShow );
				showButton.setEnabled(true);
				hideButton.setEnabled(true);
 		       
 		        ArrayList<cartproducts> CartProduct1 = new DBController(getApplicationContext()).GetCart();
 		        SearchProductincartAdapter Productincart_Adapter = new SearchProductincartAdapter(getApplicationContext(),CartProduct1);
 		        cartproduct_lsv.setAdapter(Productincart_Adapter);
				
			}
		});
		
		hideButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
		        // Hiding disables hideButton until the panel is opened again; the panel is set to
		        // GONE right after the hide animation is started.
		        popup.startAnimation( animHide );
				showButton.setEnabled(true);
				hideButton.setEnabled(false);
		        popup.setVisibility(View.GONE);
			}
		});
		
	      
	        // Initial cart list, shown before the panel is first opened; it repeats the same
	        // GetCart and adapter setup used by the show handler.
	        openHelper_ob = new DBController(getApplicationContext());
			cartproduct1 = new ArrayList<cartproducts>();
			ArrayList<cartproducts> CartProduct1 = new DBController(getApplicationContext()).GetCart();
			SearchProductincartAdapter Productincart_Adapter = new SearchProductincartAdapter(getApplicationContext(),CartProduct1);
			cartproduct_lsv.setAdapter(Productincart_Adapter);
	}

	/******************override onBackPressed**********************************************/ 
    public void onBackPressed () { 
		Intent in = new Intent(SearchProducts.this,
				FragmentmainslidingActivity.class);
		startActivity(in);
    }
	
	//-----------------------asyn 1------------------------------//
		public class searchproductslist extends
					AsyncTask<String, String, String> {
			
			/**
			 * Runs the initial search for searchtext behind a progress dialog.
			 */
			protected void onPreExecute() {
						super.onPreExecute();
						mProgressDialog = new ProgressDialog(SearchProducts.this);
						
						mProgressDialog.show();
						mProgressDialog.setMessage("Loading......");
						
						// Cancelling the dialog only closes it; the task keeps running and
						// onPostExecute still binds whatever was parsed.
						mProgressDialog.setCancelable(true);
					}
			
					protected String doInBackground(String... args) {
						 
				        // The request carries one property, "Keyword", set to the text passed in
				        // by the launching intent.
				        SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
				   
				        PropertyInfo pitextsearch = new PropertyInfo();
				        pitextsearch.setName("Keyword");
				        pitextsearch.setValue(searchtext);
				        Request.addProperty(pitextsearch);
				        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				        // dotNet makes ksoap2 encode the request for an ASP.NET web service; the
				        // envelope uses SOAP 1.1.
				        soapEnvelope.dotNet = true;
				        soapEnvelope.setOutputSoapObject(Request);

						HttpTransportSE transport=new HttpTransportSE(URL);
						 try
					      {
						 transport.call(SOAP_ACTION, soapEnvelope);
						 // The reply is expected as a JSON string shaped like
						 // {"ProductsList":[{"Name","Qty","Price","VariationId","Unit","PhotoUrl"},
						 // ...]}; each of these keys must be present or getString throws and
						 // parsing stops at that item.
						 resultJson=(SoapPrimitive) soapEnvelope.getResponse();
					         
						 JSONObject jsonResponse = new JSONObject(resultJson.toString());
							jsonArray = jsonResponse.getJSONArray("ProductsList");
							
							for (int i = 0; i < jsonArray.length(); i++) {
								jsonObject = jsonArray.getJSONObject(i);
								searchmodel = new searchproductmodel();
							
								productname = jsonObject.getString("Name");
								prodquan = jsonObject.getString("Qty");
								prodprice = jsonObject.getString("Price");
								Product_Idd = jsonObject.getString("VariationId");
                                prod_Unit = jsonObject.getString("Unit");
                                quantity_withunit = prodquan+prod_Unit;
								// PhotoUrl is a path relative to the shop's site, so the image
								// address is built by prefixing the site root.
								prod_Image = "https://www.grocery-shop.example/"
										+ jsonObject.getString("PhotoUrl");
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

								// Items are appended, so searchlist keeps every row parsed so far;
								// it is only filled by this task, which onCreate starts.
								searchlist.add(searchmodel);
								Log.e("kichenlist ", searchlist.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} 
						catch (Exception e) {
			 
						}
			return null;
		}
	
	
		
		
		 /**
		  * Runs on the UI thread after the call, so it can dismiss the dialog and bind the list; a
		  * fresh adapter means every quantity counter starts at zero.
		  */
		 protected void onPostExecute(String result){
			 super.onPostExecute(result);
			mProgressDialog.dismiss();
				searchadapter = new Searchproductadapter(
						SearchProducts.this, searchlist);
				product_search_lsv.setAdapter(searchadapter);
				
				
		    
	}
		
	}
		//---------------------------async 2------------------------------------------------------//
				public class searchproductslist2 extends
				AsyncTask<String, String, String> {
		
			protected void onPreExecute() {
				super.onPreExecute();
			}
	
			protected String doInBackground(String... args) {
				 // The field text is only logged; the keyword actually sent is search_val, kept
				 // current by the text watcher.
				 searchhval = search_txt.getText().toString();
				 Log.e("searchhval json  ", searchhval);
				 SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
					   
				        PropertyInfo pitextsearch = new PropertyInfo();
				        pitextsearch.setName("Keyword");
				        // Same SOAP request as the first task, but keyed by the live search text.
				        pitextsearch.setValue(search_val);
				        Request.addProperty(pitextsearch);
				        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				        soapEnvelope.dotNet = true;
				        soapEnvelope.setOutputSoapObject(Request);

						HttpTransportSE transport=new HttpTransportSE(URL);
						 try
					      {
						 transport.call(SOAP_ACTION, soapEnvelope);
						 resultJson1=(SoapPrimitive) soapEnvelope.getResponse();
					         
						 JSONObject jsonResponse1 = new JSONObject(resultJson1.toString());
							jsonArray1 = jsonResponse1.getJSONArray("ProductsList");
							 // Replaced only after a response has been parsed, so a failed call
							 // leaves the previous results in place.
							 searchlist1 = new ArrayList<searchproductmodel1>();
							for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
								jsonObject1 = jsonArray1.getJSONObject(i1);
								searchmodel1 = new searchproductmodel1();
							
								productname1 = jsonObject1.getString("Name");
								prodquan1 = jsonObject1.getString("Qty");
								prodprice1 = jsonObject1.getString("Price");
								Product_Idd1 = jsonObject1.getString("VariationId");
                                prod_Unit1 = jsonObject1.getString("Unit");
                                quantity_withunit1 = prodquan1+prod_Unit1;
								prod_Image1 = "https://www.grocery-shop.example/"
										+ jsonObject1.getString("PhotoUrl");
								Log.e("productname1 ", productname1);
								Log.e("prodquan1 ", prodquan1);
								Log.e("prodprice1", prodprice1);
								Log.e("prod_Image1", prod_Image1);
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
						} catch (JSONException e) {
							e.printStackTrace();
						} 
						catch (Exception e) {
			 
						}
			return null;
		}
	
	
		
		
		 /**
		  * A new adapter is made for each live search, so counters start at zero and the initial
		  * results are replaced in the same list view.
		  */
		 protected void onPostExecute(String result){
			 super.onPostExecute(result);
				searchadapter1 = new Searchproductadapter1(SearchProducts.this, searchlist1);
				product_search_lsv.setAdapter(searchadapter1);
				product_search_lsv.setTextFilterEnabled(true);
				
				
		    
	}
		
	}
		
		
			//-------------------------------------Searchproductadapter1----------------------------------------------//
	
	public class Searchproductadapter1 extends BaseAdapter{
		/** The selected position. */
	    int selectedPosition = -1;
		private Activity activity;
		int count = 0;
	    int counts[];
		private Context context;
	    SQLiteDatabase db;
		ArrayList<searchproductmodel1> searchlist1 = new ArrayList<searchproductmodel1>();
		public Searchproductadapter1(Activity act,
				ArrayList<searchproductmodel1> searchlist1) {
			// counts holds the quantity picked on this screen for each row, starting at zero; it
			// is sized to the list at construction and indexed by row position.
			counts = new int[searchlist1.size()];
			this.activity = act;
			this.searchlist1 = searchlist1;
		}

		@Override
		public int getCount() {
			return searchlist1.size();
		}

		@Override
		public Object getItem(int position) {
			return searchlist1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder;
			
			context = context;
			// Rows are recycled: a new view is inflated and its child views cached in a
			// ViewHolder1 tag only when the list offers no old view to reuse.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.searchproduct_listview_item,null);
				
				holder = new ViewHolder1();

				holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
				holder.prodtname = (TextView) convertView.findViewById(R.id.title);
				holder.quantity = (TextView) convertView.findViewById(R.id.qty);
				holder.pricee = (TextView) convertView.findViewById(R.id.price);
				holder.productid = (TextView) convertView
						.findViewById(R.id.productid);
				holder.unit = (TextView) convertView.findViewById(R.id.unit);
				holder.imgName = (TextView) convertView
						.findViewById(R.id.image_nam_txt);
				holder.minus_imgv = (ImageView) convertView
						.findViewById(R.id.minus_icon);
				holder.plus_imgv = (ImageView) convertView.findViewById(R.id.Plus_icon);
				holder.counter_txtvieww = (TextView) convertView.findViewById(R.id.txt_counter);
				
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder1) convertView.getTag();
			}

			searchproductmodel1 rcc1 = (searchproductmodel1) searchlist1.get(position);
			notifyDataSetChanged();
			holder.prodtname.setText(rcc1.getproductname());
			holder.quantity.setText(rcc1.getprodquan());
			holder.pricee.setText(rcc1.getprodprice());
			holder.productid.setText(rcc1.getprodid());
			holder.unit.setText(rcc1.getprodunit());
			// The image URL is stored in a text view so the click handlers can read it back with
			// the other product fields.
			holder.imgName.setText(rcc1.getprodimgname());

			// Picasso loads the product image at 100 by 100 pixels, showing one drawable while
			// loading and another if loading fails.
			Picasso.with(activity)
					.load(rcc1.getprodimgname())
					.placeholder(R.drawable.noimage).error(R.drawable.noimage_new)
					.resize(100, 100).into(holder.imageView);
			
			
		
			
			holder.plus_imgv.setTag(position);
			holder.minus_imgv.setTag(position);
			
			
			// The counter comes from counts, not from the cart database, so it reflects only taps
			// made since this adapter was created.
			holder.counter_txtvieww.setText(String.valueOf(counts[position]));
			
			
/*****************plus button click listener**************************************************************/
			final ViewHolder1 holder1 = holder;
			holder.plus_imgv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openHelper_ob = new DBController(Searchproductadapter1.this.activity);
				// Product data for the cart row is read from the holder's text views, which
				// getView has just filled from the model at this position.
				String productname = holder1.prodtname.getText().toString();
				String productid = holder1.productid.getText().toString();
				String unit = holder1.unit.getText().toString();
				String cartimage = holder1.imgName.getText().toString();
				String price_cart = holder1.pricee.getText().toString();
				Log.e("productid is <<<<<", productid);
				Log.e("unit is <<<<<", unit);
				// Example: a counter at 2 becomes 3, the label shows 3, and the cart row is
				// written with quantity 3.
				counts[position]++;
				
				if(counts[position] > 0 ){


					holder1.counter_txtvieww.setText(String.valueOf(counts[position]));

					  ContentValues values = new ContentValues();
				        
				        values.put("productid", productid);
				        values.put("productname", productname);
				        values.put("unit", unit);
				        values.put("productimage", cartimage);
				        values.put("product_price_cart" , price_cart);
				        values.put("quantity", counts[position]);
				        
						// insertproductquantity receives the whole row plus the product id and
						// returns a SearchResult whose CartQty drives the label; e.g. CartQty 4
						// shows "4 Item(s) In Cart".
						SearchResult objResult = new DBController(Searchproductadapter1.this.activity).insertproductquantity(values, productid);
				        
				        srchprodts = new SearchProducts();
		        
		        showButton.setText(objResult.CartQty+" Item(s) In Cart");

			}
				
		}
			});
			
			/*****************minus button click listener**************************************************************/

			
			holder.minus_imgv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same field reads as the plus handler; only the database call differs.
				openHelper_ob = new DBController(Searchproductadapter1.this.activity);
			// getting data from text boxes
				String productname = holder1.prodtname.getText().toString();
				String productid = holder1.productid.getText().toString();
				String unit = holder1.unit.getText().toString();
				String cartimage = holder1.imgName.getText().toString();
				String price_cart = holder1.pricee.getText().toString();
				
				// The count is lowered first. The database is written only while the count is
				// still zero or more; below zero it is set back to zero.
				counts[position]--;
				if(counts[position] >= 0 ){

					holder1.counter_txtvieww.setText(String.valueOf(counts[position]));
					  
					  ContentValues values = new ContentValues();
				        
				        values.put("productid", productid);
				        values.put("productname", productname);
				        values.put("unit", unit);
				        values.put("productimage", cartimage);
				        values.put("quantity", counts[position]);
				        values.put("product_price_cart" , price_cart);
						// removeproductquantity receives the lowered quantity, e.g. 1 after a tap
						// from 2; a tap from 1 sends quantity 0.
						SearchResult objResult = new DBController(Searchproductadapter1.this.activity).removeproductquantity(values, productid);
				        
				        srchprodts = new SearchProducts();
		        
		        showButton.setText(objResult.CartQty+" Item(s) In Cart");

			} else {
				counts[position] = 0;
			}
				
			}
			});
			
			return convertView;
		}
		private class ViewHolder1 {
			Button explore_btn;
			ImageView minus_imgv,plus_imgv;
			ImageView imageView;
			TextView prodtname;
			TextView quantity;
			TextView pricee;
			TextView productid;
			TextView imgName;

			TextView unit;
		    TextView counter_txtvieww;
	}
	
	}
		// ----------------------------------searchproductadaper------------------------------------//
		public class Searchproductadapter extends BaseAdapter{
			/** The selected position. */
		    int selectedPosition = -1;
			private Activity activity;
			int count = 0;
		    int counts[];
			private Context context;
		    SQLiteDatabase db;
			ArrayList<searchproductmodel> searchlist = new ArrayList<searchproductmodel>();
			public Searchproductadapter(Activity act,
					ArrayList<searchproductmodel> searchlist) {
				// Counters start at zero per row and are indexed by position, like the live search
				// adapter.
				counts = new int[searchlist.size()];
				this.activity = act;
				this.searchlist = searchlist;
			}

			@Override
			public int getCount() {
				return searchlist.size();
			}

			@Override
			public Object getItem(int position) {
				return searchlist.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				
				context = context;
				// Views are inflated only for new rows; recycled rows reuse the cached ViewHolder
				// from the tag.
				if (convertView == null) {

					LayoutInflater inflater = (LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater.inflate(R.layout.searchproduct_listview_item,null);
					
					holder = new ViewHolder();
					
					holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
					holder.prodtname = (TextView) convertView.findViewById(R.id.title);
					holder.quantity = (TextView) convertView.findViewById(R.id.qty);
					holder.pricee = (TextView) convertView.findViewById(R.id.price);
					holder.productid = (TextView) convertView.findViewById(R.id.productid);
					holder.unit = (TextView) convertView.findViewById(R.id.unit);
					holder.imgName = (TextView) convertView.findViewById(R.id.image_nam_txt);
					holder.minus_imgv = (ImageView) convertView.findViewById(R.id.minus_icon);
					holder.plus_imgv = (ImageView) convertView.findViewById(R.id.Plus_icon);
					holder.counter_txtvieww = (TextView) convertView.findViewById(R.id.txt_counter);
					
					
				
					
					
					convertView.setTag(holder);

				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				searchproductmodel rcc = (searchproductmodel) searchlist.get(position);
				notifyDataSetChanged();

				
				holder.prodtname.setText(rcc.getproductname());
				holder.quantity.setText(rcc.getprodquan());
				holder.pricee.setText(rcc.getprodprice());
				holder.productid.setText(rcc.getprodid());
				holder.unit.setText(rcc.getprodunit());
				holder.imgName.setText(rcc.getprodimgname());

				// The image is loaded from getproductimage; the initial task sets it to the same
				// URL it stores as the image name.
				Picasso.with(activity)
						.load(rcc.getproductimage())
						.placeholder(R.drawable.noimage).error(R.drawable.noimage_new)
						.resize(100, 100).into(holder.imageView);
				
				
			
				
				holder.plus_imgv.setTag(position);
				holder.minus_imgv.setTag(position);
				
				
				// The counter shows this adapter's count for the row, not the quantity stored in
				// the cart.
				holder.counter_txtvieww.setText(String.valueOf(counts[position]));
				
				
	/*****************plus button click listener**************************************************************/
				final ViewHolder holder1 = holder;
				holder.plus_imgv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openHelper_ob = new DBController(Searchproductadapter.this.activity);
					String productname = holder1.prodtname.getText().toString();
					String productid = holder1.productid.getText().toString();
					String unit = holder1.unit.getText().toString();
					String cartimage = holder1.imgName.getText().toString();
					String price_cart = holder1.pricee.getText().toString();
					
					Log.e("productid is <<<<<", productid);
					Log.e("unit is <<<<<", unit);
					// Example: first tap moves the counter from 0 to 1 and inserts the row with
					// quantity 1.
					counts[position]++;
					
					if(counts[position] > 0 ){


						holder1.counter_txtvieww.setText(String.valueOf(counts[position]));

						  ContentValues values = new ContentValues();
					        
					        values.put("productid", productid);
					        values.put("productname", productname);
					        values.put("unit", unit);
					        values.put("productimage", cartimage);
					        values.put("product_price_cart" , price_cart);
					        
					        values.put("quantity", counts[position]);

							// The returned CartQty sets the cart label on the activity's
							// showButton.
							SearchResult objResult = new DBController(Searchproductadapter.this.activity).insertproductquantity(values, productid);
					        
					        srchprodts = new SearchProducts();
			        
			        showButton.setText(objResult.CartQty+" Item(s) In Cart");

				}
					
			}
				});
				
				/*****************minus button click listener**************************************************************/

				
				holder.minus_imgv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openHelper_ob = new DBController(Searchproductadapter.this.activity);
				// getting data from text boxes
					String productname = holder1.prodtname.getText().toString();
					String productid = holder1.productid.getText().toString();
					String unit = holder1.unit.getText().toString();
					String cartimage = holder1.imgName.getText().toString();
					String price_cart = holder1.pricee.getText().toString();
					
					// Below zero the count is set back to zero; the on-screen counter and the
					// database are left unchanged.
					counts[position]--;
					if(counts[position] >= 0 ){

						holder1.counter_txtvieww.setText(String.valueOf(counts[position]));
						  
						  ContentValues values = new ContentValues();
					        
					        values.put("productid", productid);
					        values.put("productname", productname);
					        values.put("unit", unit);
					        values.put("productimage", cartimage);
					        values.put("quantity", counts[position]);
					        values.put("product_price_cart" , price_cart);

							// A tap from 1 writes quantity 0 through removeproductquantity; what
							// that does with a zero row is decided by DBController.
							SearchResult objResult = new DBController(Searchproductadapter.this.activity).removeproductquantity(values, productid);
					        
					        srchprodts = new SearchProducts();
			        
			        showButton.setText(objResult.CartQty+" Item(s) In Cart");

				} else {
					counts[position] = 0;
				}
					
				}
				});
				
				return convertView;
			}
			private class ViewHolder {
				Button explore_btn;
				ImageView minus_imgv,plus_imgv;
				ImageView imageView;
				TextView prodtname;
				TextView quantity;
				TextView pricee;
				TextView productid;
				TextView imgName;

				TextView unit;
			    TextView counter_txtvieww;
		}
		
		}
		// ------------------------------------SearchProductincartAdapter(Database)------------------------------------//
		public class SearchProductincartAdapter extends BaseAdapter {

			Context context;
			ArrayList<cartproducts> rowItems;
			int counts[];
		/************************constructor******************************************************/
			public SearchProductincartAdapter(Context context,ArrayList<cartproducts> items) {
				this.context = context;
				rowItems = items;
				// counts starts at zero for every row, independent of the stored quantity that
				// getView shows in the counter.
				counts = new int[rowItems.size()];
			}
			
		/************************get view******************************************************/
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// As in the other adapters, a view is inflated and tagged with a ViewHolder only
				// when no recycled view is given.
				LayoutInflater mInflater = (LayoutInflater) context
				        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final ViewHolder holder ;
				if (convertView == null) {
							convertView = mInflater.inflate(
									R.layout.cartproductadapter, null);
							holder = new ViewHolder();
							holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
							holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
							holder.quantity = (TextView) convertView.findViewById(R.id.qty);
							holder.pricee = (TextView) convertView.findViewById(R.id.price);
							holder.productid = (TextView) convertView.findViewById(R.id.productid);
							holder.unit = (TextView) convertView.findViewById(R.id.unit);
							holder.imgName = (TextView) convertView.findViewById(R.id.image_nam_txt);
							holder.minus_imgv = (ImageView) convertView
									.findViewById(R.id.minus_icon);
							holder.plus_imgv = (ImageView) convertView.findViewById(R.id.Plus_icon);
							holder.counter_txtvieww = (TextView) convertView.findViewById(R.id.txt_counter);
							convertView.setTag(holder);
				}
				else{
					holder = (ViewHolder) convertView.getTag();
				}
				
				
				
				
				// Rows come from the list GetCart returned when this adapter was built.
				cartproducts rowItem = (cartproducts) getItem(position);
				notifyDataSetChanged();
				holder.txtTitle.setText(rowItem.getTitle());
				holder.quantity.setText(rowItem.getquantity());
				holder.unit.setText(rowItem.getunit());
				holder.pricee.setText(rowItem.getprice());
				holder.productid.setText(rowItem.getproductid());
				
				Picasso.with(context)
				.load(rowItem.getimgname())
				.placeholder(R.drawable.noimage).error(R.drawable.noimage_new)
				.resize(100, 100).into(holder.imageView);
		
				holder.plus_imgv.setTag(position);
				holder.minus_imgv.setTag(position);
			
				// Until a button is tapped, the counter shows the stored quantity read from the
				// cart row.
				holder.counter_txtvieww.setText(String.valueOf(rowItem.getquantity()));
				
		/*****************plus button click listener**************************************************************/
				final ViewHolder holder1 = holder;
				holder.plus_imgv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cartproducts rowItem = (cartproducts) getItem(position);
					openHelper_ob = new DBController(SearchProductincartAdapter.this.context);
				// getting data from text boxes
					
					String productname = holder1.txtTitle.getText().toString();
					String productid = holder1.productid.getText().toString();
					String unit = holder1.unit.getText().toString();
					String cartimage = holder1.imgName.getText().toString();
					String price_cart = holder1.pricee.getText().toString();
					Log.e("productid dialog is ", productid);
					Log.e("unit is <<<<<", unit);
					// The quantity sent is this adapter's count for the row, e.g. 1 after the
					// first tap, not the stored quantity plus one.
					counts[position]++;
					  ContentValues values = new ContentValues();
				        
				        values.put("productid", productid);
				        values.put("productname", productname);
				        values.put("unit", unit);
				        values.put("productimage", cartimage);
				        values.put("product_price_cart" , price_cart);
				        values.put("quantity", counts[position]);
						// After the write the cart is read again and a new adapter is set on the
						// panel list, so the panel shows the database state and the new adapter's
						// counts start at zero.
						SearchResult objResult = new DBController(SearchProductincartAdapter.this.context).insertproductquantity(values, productid);
						cartproduct1 = new ArrayList<cartproducts>();
						 ArrayList<cartproducts> CartProduct1 = new DBController(getApplicationContext()).GetCart();
						 SearchProductincartAdapter Productincart_Adapter = new SearchProductincartAdapter(getApplicationContext(),CartProduct1);
						 cartproduct_lsv.setAdapter(Productincart_Adapter);
						 notifyDataSetChanged();
				        
				        srchprodts = new SearchProducts();
				        holder1.counter_txtvieww.setText(String.valueOf(counts[position]));

		        
		        // The cart count label is updated from the CartQty returned by
		        // insertproductquantity.
		        showButton.setText(objResult.CartQty+" Item(s) In Cart");
			}
				
		
			});
				
		/*****************minus button click listener**************************************************************/

				
				holder.minus_imgv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cartproducts rowItem = (cartproducts) getItem(position);
				// getting data from text boxes
					String productname = holder1.txtTitle.getText().toString();
					String productid = holder1.productid.getText().toString();
					String unit = holder1.unit.getText().toString();
					String cartimage = holder1.imgName.getText().toString();
					String price_cart = holder1.pricee.getText().toString();
					
					// No lower limit is applied here: from zero, a tap sends quantity -1 to
					// removeproductquantity.
					counts[position]--;
					  ContentValues values = new ContentValues();
				        
				        values.put("productid", productid);
				        values.put("productname", productname);
				        values.put("unit", unit);
				        values.put("productimage", cartimage);
				        values.put("quantity",counts[position]);
				        values.put("product_price_cart" , price_cart);
				        
						SearchResult objResult = new DBController(SearchProductincartAdapter.this.context).removeproductquantity(values, productid);
				        
				        srchprodts = new SearchProducts();
				        holder1.counter_txtvieww.setText(String.valueOf(counts[position]));
				        cartproduct1 = new ArrayList<cartproducts>();
						 // As in the plus handler, the panel list is rebuilt from a fresh GetCart
						 // after the write.
						 ArrayList<cartproducts> CartProduct1 = new DBController(getApplicationContext()).GetCart();
						 SearchProductincartAdapter Productincart_Adapter = new SearchProductincartAdapter(getApplicationContext(),CartProduct1);
						 cartproduct_lsv.setAdapter(Productincart_Adapter);
						 notifyDataSetChanged();
		       
		        showButton.setText(objResult.CartQty+" Item(s) In Cart");

				
				}
				});
		        return convertView;
			}
			
			@Override
			public int getCount() {
				return rowItems.size();
			}

			@Override
			public Object getItem(int position) {
				return rowItems.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			/**
			 * Caches the row's child views so recycled rows skip the findViewById lookups.
			 */
			private class ViewHolder {
				ImageView minus_imgv,plus_imgv;
				TextView counter_txtvieww;
				ImageView imageView;
				NumberPicker np;
				
				TextView product_count_txtv,quantity;
				TextView txtTitle;
				TextView price;
				TextView pricee;
				TextView productid;
				TextView imgName;
			
				TextView unit;
				TextView txtoutletname;
				
			}

		}

		}
