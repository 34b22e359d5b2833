/*
 * Displays a recipe list fetched from a SOAP web service and, for a chosen recipe, a popup listing
 * its ingredients. onCreate starts getrecipe, whose background step parses the JSON text returned
 * by the service into recipemodelclass rows in recipelist, and its onPostExecute binds them to the
 * list through RecipeCatAdapter. Tapping a row's image or explore button stores that row's id in
 * id_recipe and calls initiatePopupWindow. That method inflates the popup into the layout field
 * and starts getrecipedetail1, which fetches that id's details into recipee_detail_arraylist for
 * RecipedetailAdapter. The tasks share activity fields: mProgressDialog is created by getrecipe
 * and touched again by getrecipedetail1, and parsed values pass through fields such as jsonArray
 * and ShortDesc.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.models.PagerAdapter;
import com.models.recipedetailclass;
import com.models.recipemodelclass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RecipeCategory extends FragmentActivity {
	/**
	 * recipe_lsv shows the recipe list; recipe_detaill_cat_lsv is looked up inside the popup each
	 * time details arrive.
	 */
	ListView recipe_lsv, recipe_detaill_cat_lsv;
	/**
	 * Raw replies of the two calls; each task's onPostExecute reads its own one to tell a call
	 * that never returned (still null) from one that did.
	 */
	SoapPrimitive resultJson,resultJson_recipe;
	JSONArray jsonArray;
	JSONObject jsonObject,jsonObject_recipe;
	/**
	 * Each service has its own action, method, namespace and endpoint: the "_recipe" set lists all
	 * recipes, the plain set returns details for one recipe id.
	 */
	String SOAP_ACTION = "http://tempuri.org/GetById",SOAP_ACTION_recipe = "http://tempuri.org/GetRecipes";;
	/**
	 * Written by the background tasks while parsing; id_recipe is the id the detail task sends,
	 * set by the row click handlers before the popup opens.
	 */
	String id_recipe,id_recipee,recipe_id, order_phone_is, recipe_name,recipe_detail_name,recipe_image,recipe_detail_Qty,recipe_detail_Unit,recipe_detail_quantity_withunit, ShortDesc, Process, recpe_iddd;
	String METHOD_NAME = "GetById",METHOD_NAME_recipe = "GetRecipes";
	String NAMESPACE = "http://tempuri.org/",NAMESPACE_recipe = "http://tempuri.org/";
	String URL = "http://www.store.example/GetRecipeById.asmx",URL_recipe = "http://www.store.example/GetAllRecipes.asmx";
	ArrayList<recipemodelclass> recipelist;
	ArrayList<recipedetailclass> recipee_detail_arraylist;
	recipemodelclass recipee_cate;
	recipedetailclass recipee_detail;
	ImageView back_btn_imgv;
	public PopupWindow pwindo;
	private ViewPager pager;
	private RecipeCatAdapter recipee_adapter;
	Button btnClosePopup;
	RecipedetailAdapter recipee_detail_adapter;
	TextView recpr_txtt;
	/**
	 * Popup content view, kept as a field so getrecipedetail1 can fill its views after the reply
	 * arrives.
	 */
	View layout;
		ProgressDialog mProgressDialog;
		public PagerAdapter mPagerAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipecategory);

recipe_lsv=(ListView) findViewById(R.id.recipe_cat_lsv);
	back_btn_imgv=(ImageView) findViewById(R.id.back_btn_imgv) ;
	recipelist = new ArrayList<recipemodelclass>();
	recipee_detail_arraylist = new ArrayList<recipedetailclass>();
	// The list fetch starts before the click listeners are set; the adapter is attached only in
	// getrecipe's onPostExecute.
	new getrecipe().execute();	
	
	// Row taps themselves do nothing; only the image and the explore button inside each row open
	// the popup.
	recipe_lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
		}
	});

	back_btn_imgv.setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			
			// Starts the main sliding activity without finishing this one.
			Intent in = new Intent(RecipeCategory.this,FragmentmainslidingActivity.class);
			startActivity(in);
		}
	});
	
	}

	

	/**
	 * Shows a one-button dialog with the given title and message; the OK handler is empty, so the
	 * button just closes the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		@SuppressWarnings("deprecation")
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
	 * Builds a two-page fragment list and attaches it through PagerAdapter to the ViewPager with
	 * id viewpager; the local pager variable shadows the field of the same name.
	 */
	private void initialisePaging() {
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, RecipeCategory.class.getName()));
		fragments.add(Fragment.instantiate(this, Homefragment1.class.getName()));
		mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(mPagerAdapter);
	}

	/**
	 * Binds recipelist rows (name and image) to recipe_listview_items and opens the detail popup
	 * from each row. The list is held by reference, so it is the same list getrecipe filled.
	 */
	public class RecipeCatAdapter extends BaseAdapter {
		private Activity activity;
		private Context context;
		SQLiteDatabase db;
		public PagerAdapter mPagerAdapter;

		int selectedPosition = -1;
		int count = 0;
		ArrayList<recipemodelclass>recipelist = new ArrayList<recipemodelclass>();
		int[] itemStates;

		public RecipeCatAdapter(Activity activity,
				ArrayList<recipemodelclass> recipelist) {
			itemStates = new int[recipelist.size()];

			this.activity = activity;
			this.recipelist = recipelist;
		}

		@Override
		public int getCount() {
			return recipelist.size();
		}

		@Override
		public Object getItem(int position) {
			return recipelist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			context=context;
			final ViewHolder holder;
			// Views are inflated once and then recycled; the ViewHolder stored in the view's tag
			// avoids repeating the findViewById lookups.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.recipe_listview_items, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.recipe_imagee);
				holder.explore_btn = (Button) convertView
						.findViewById(R.id.explore_btn);				
				holder.recipeenamee=(TextView)convertView.findViewById(R.id.recipe_namee);
				
				
				// Tags are set only on first inflation, so a recycled row keeps the position it
				// was created for; the click handlers below therefore look the recipe up by the
				// captured position instead.
				holder.explore_btn.setTag(Integer.valueOf(position));
				holder.imageView.setTag(Integer.valueOf(position));

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			final recipemodelclass rcc = recipelist.get(position);
			notifyDataSetChanged();

			holder.recipeenamee.setText(rcc.getrecipename());
			// Picasso loads the image asynchronously, showing noimage while loading and
			// noimage_new if the load fails, scaled to 100 by 100 pixels.
			Picasso.with(activity).load(rcc.getrecipeimageurl()).placeholder(R.drawable.noimage).error(R.drawable.noimage_new).resize(100, 100).into(holder.imageView);
								// Listeners are replaced on every bind so that a recycled row
								// opens the recipe now at its position.
								holder.imageView.setOnClickListener(new View.OnClickListener() {

				
					public void onClick(View v) {
						selectedPosition = (Integer) v.getTag();
						recipemodelclass recipe = recipelist.get(position);
						id_recipe = recipe.getrecipeid();
						Log.e("id_recipe>>>>>",id_recipe);
						initiatePopupWindow();
					}

				});

				holder.explore_btn.setOnClickListener(new View.OnClickListener() {

					
					public void onClick(View v) {						
						selectedPosition = (Integer) v.getTag();
						recipemodelclass recipe = recipelist.get(position);
						id_recipee = recipe.getrecipeid();
						// the popup loads its details for id_recipe
						id_recipe = id_recipee;
						initiatePopupWindow();


					}
				});					
			return convertView;

		}

		private class ViewHolder {

			ImageView minus_imgv;
			ImageView plus_imgv;
			 ImageView imageView;
			Button explore_btn;			
			TextView recipeenamee;
		}

	}
	/**
	 * Fetches all recipes on a worker thread while a non-cancelable progress dialog blocks the
	 * screen.
	 */
	public class getrecipe extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(RecipeCategory.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject Request = new SoapObject(NAMESPACE_recipe, METHOD_NAME_recipe);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet makes ksoap2 encode the request in the style .NET services expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_recipe);
			try {
				transport.call(SOAP_ACTION_recipe, soapEnvelope);
				// The service returns JSON as a string; it must contain a "Recipes" array whose
				// entries have Title, RecipeId and ImageUrl.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(resultJson.toString());
				jsonArray = jsonResponse.getJSONArray("Recipes");
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject_recipe = jsonArray.getJSONObject(i);
					recipee_cate = new recipemodelclass();
					recipe_name = jsonObject_recipe.getString("Title");
					recipe_id = jsonObject_recipe.getString("RecipeId");
					// ImageUrl is a file name appended to a fixed base path, e.g. "cake.jpg"
					// becomes the base path followed by "cake.jpg".
					recipe_image="http://store.example/recipeimages/"+jsonObject_recipe.getString("ImageUrl");
					Log.e("recipe_name ", recipe_name);
					Log.e("recipe_id_category ", recipe_id);
					Log.e("recipe_image ", recipe_image);
					recipee_cate.setrecipename(recipe_name);
					recipee_cate.setrecipeid(recipe_id);
					recipee_cate.setrecipeimageurl(recipe_image);					
					// Rows are appended to the activity's list on the worker thread; no adapter is
					// bound to it until onPostExecute.
					recipelist.add(recipee_cate);
					Log.e("RecipeArrayList1 ", recipelist.toString());

				}

			} catch (JSONException e) {
				// A missing key or bad JSON stops the loop; rows already added stay in the list
				// and are still shown. Other exceptions are caught without logging.
				e.printStackTrace();
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			// no reply came back (network failure)
			if (resultJson == null) {
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
			}
			// The adapter is attached even after a failure, so the list then shows no rows or only
			// those parsed before the error.
			mProgressDialog.dismiss();
			recipee_adapter = new RecipeCatAdapter(RecipeCategory.this, recipelist);
			recipe_lsv.setAdapter(recipee_adapter);
		}
	}
	/**
	 * Inflates the popup, starts the detail fetch for id_recipe, then shows the popup 600 by 1235
	 * pixels, focusable, at the right edge offset by 4,4. Rows appear when the task finishes; any
	 * exception here is printed and the popup may not show.
	 */
	public void initiatePopupWindow() {
		try {
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));
			recpr_txtt=(TextView)layout.findViewById(R.id.recipe_txt);
			ListView detailList=(ListView)layout.findViewById(R.id.recipe_detaill_cat_lsv);	
			
			// The task runs asynchronously and reads the popup views through layout only in
			// onPostExecute, after the window is shown.
			new getrecipedetail1().execute();			
						
			pwindo = new PopupWindow(layout, 600, 1235, true);
			pwindo.showAtLocation(layout, Gravity.RIGHT, 4, 4);

			btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
			btnClosePopup.setOnClickListener(cancel_button_click_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses pwindo, which holds the popup most recently shown.
	 */
	public View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
		}
	};	
	/**
	 * Fetches the ingredient rows of the recipe whose id is in id_recipe and fills the popup with
	 * them.
	 */
	public class getrecipedetail1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared so a reply left from an earlier popup cannot hide a failure of this call.
			resultJson_recipe = null;
			// Only changes the shared dialog's flag; this task does not show it. The dialog exists
			// because getrecipe must finish before any row can be tapped.
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo piRecipeId = new PropertyInfo();
			piRecipeId.setName("RecipeId");
			// Sends the selected id as the RecipeId parameter.
			piRecipeId.setValue(id_recipe);
			Request.addProperty(piRecipeId);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				transport.call(SOAP_ACTION, soapEnvelope);
				resultJson_recipe = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(resultJson_recipe.toString());
				jsonArray = jsonResponse.getJSONArray("RecipeDetail");
				// Clearing happens only once the reply has parsed into an array, so if the call or
				// parse fails earlier the list keeps the previous recipe's rows.
				recipee_detail_arraylist.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					recipee_detail = new recipedetailclass();
					recipe_detail_name = jsonObject.getString("ProductName");
					recipe_detail_Unit = jsonObject.getString("Unit");
					recipe_detail_Qty=jsonObject.getString("Qty");
					recpe_iddd = jsonObject.getString("RecipeId");
					// Quantity and unit are joined without a space, e.g. Qty "2" and Unit "kg"
					// give "2kg".
					recipe_detail_quantity_withunit=recipe_detail_Qty+recipe_detail_Unit;
					ShortDesc = jsonObject.getString("ShortDesc");
					Process=jsonObject.getString("Process");

					Log.e("recipe_detail_name ", recipe_detail_name);
					Log.e("recpe_iddd ", recpe_iddd);					
					recipee_detail.setrecipedetailname(recipe_detail_name);
					recipee_detail.setrecipedetailid(recpe_iddd);
					// The row stores ShortDesc as its process text.
					recipee_detail.setprocess(ShortDesc);
					recipee_detail.setquantitywithunit(recipe_detail_quantity_withunit);
					recipee_detail_arraylist.add(recipee_detail);
					Log.e("recipee_detail_arra ", recipee_detail_arraylist.toString());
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
			// no reply came back (network failure)
			if (resultJson_recipe == null) {
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
			}
			recpr_txtt=(TextView)layout.findViewById(R.id.recipe_txt);
			// ShortDesc holds the value from the last detail row parsed, or from an earlier fetch
			// if this one produced no rows.
			recpr_txtt.setText(ShortDesc);
			recipe_detaill_cat_lsv=(ListView)layout.findViewById(R.id.recipe_detaill_cat_lsv);		
			// A new adapter is built on each fetch; it shares recipee_detail_arraylist, which the
			// next fetch clears and refills.
			recipee_detail_adapter = new RecipedetailAdapter(RecipeCategory.this, recipee_detail_arraylist);
			recipe_detaill_cat_lsv.setAdapter(recipee_detail_adapter);

		}
	}
	/**
	 * Binds ingredient rows to recipe_detail_listviewitems, showing each product name and its
	 * quantity with unit.
	 */
	public class RecipedetailAdapter extends BaseAdapter {
		private Activity activity;
		private Context context;
		SQLiteDatabase db;
		

		int selectedPosition = -1;
		int count = 0;
		ArrayList<recipedetailclass>recipee_detail_arraylist = new ArrayList<recipedetailclass>();
		int[] itemStates;

		public RecipedetailAdapter(Activity activity,
				ArrayList<recipedetailclass> recipee_detail_arraylist) {
			itemStates = new int[recipee_detail_arraylist.size()];

			this.activity = activity;
			this.recipee_detail_arraylist = recipee_detail_arraylist;
		}

		@Override
		public int getCount() {
			return recipee_detail_arraylist.size();
		}

		@Override
		public Object getItem(int position) {
			return recipee_detail_arraylist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			context=context;
			final ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.recipe_detail_listviewitems, null);
				holder = new ViewHolder();				
				holder.recipeenamee=(TextView)convertView.findViewById(R.id.recipe_namee);
				holder.processtext=(TextView)convertView.findViewById(R.id.recipe_txt);
				
			

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			final recipedetailclass rc = recipee_detail_arraylist.get(position);
			notifyDataSetChanged();

			// processtext shows the quantity with unit, e.g. "2kg", not the process text.
			holder.processtext.setText(rc.getquantitywithunit());
			holder.recipeenamee.setText(rc.getrecipedetailname());
								
			return convertView;

		}

		private class ViewHolder {

			ImageView minus_imgv;
			ImageView plus_imgv;
			 ImageView imageView;
			Button explore_btn;
			TextView recipeenamee;
			TextView processtext;
		}

	}
	// Back leaves for the home screen instead of the previous activity
	@Override
	public void onBackPressed() {
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		// super.onBackPressed is not called, so this activity is not finished when the home screen
		// opens.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
	}


}
