/*
 * Shows the products of one subcategory, fetched from a SOAP web service, next to a sliding cart
 * panel whose contents live in a local SQLite cart reached through DBController. newInstance
 * stores a position in the arguments, onCreate reads it, and onCreateView sends it as the
 * SubCategoryId to JSONAsyncTask. That task fills catArrayList1 on a background thread, then binds
 * ProductsAdapter in onPostExecute. Plus and minus taps in either adapter write quantities through
 * DBController and show the returned CartQty in showButton. The checkout button picks its next
 * screen from a login flag in SharedPreferences.
 */
package com.dalriria;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.models.ConnectionDetector;
import com.models.NavDrawerItem;
import com.models.SlidingPanel;
import com.models.cartproducts;
import com.models.product_subcatgry;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TopRatedFragment extends Fragment  {

	/**
	 * Bundle key under which newInstance stores the position and onCreate reads it back.
	 */
	private static final String ARG_POSITION = "position";
	/**
	 * SharedPreferences file holding the login flag, phone and delivery id that the checkout
	 * button reads.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";

	/**
	 * Read from the arguments in onCreate and turned into subcat_id, the SubCategoryId sent to the
	 * service.
	 */
	private int position;
	TextView counter_txtview, product_count_txtview,
			txt, locationName, locationDescription, catnam_txtv;

	/**
	 * jsonArray is set by JSONAsyncTask to the "ProductsList" array of the response.
	 */
	JSONArray jsonArray = null, jsonArray1 = null;
	/**
	 * Raw SOAP response, whose string form is parsed as a JSON object.
	 */
	SoapPrimitive resultJson;
	/**
	 * jsonObject holds the current element of the parse loop and is overwritten on each pass.
	 */
	JSONObject jsonObject,jsonObject_subcate;

	JSONArray subCategories;
	ArrayList<cartproducts> cartproduct;
	ListView cartproduct_lsv, subcat_lsv;

	ImageView minus_imgc, plus_imgv;
	/**
	 * cateName and cateImage are scratch values that the parse loop refills for each product
	 * before copying them into a bean.
	 */
	String cateID, cateName, cateImage, subcateID, subcateName, subcateImage,cat_idd_subcate;

	/**
	 * Loaded in initPopup and played when the cart panel opens or closes.
	 */
	private Animation animShow, animHide;
	/**
	 * Cart panel, hidden at start by initPopup and toggled by showButton and hideButton.
	 */
	SlidingPanel popup;
	/**
	 * Opens the cart panel and shows the running cart count as "N Item(s) In Cart".
	 */
	TextView showButton;
	ImageButton hideButton;
	Button checkout_btn, search_go_btn;

	EditText search_txt;
	String search;

	String subcategoryy;
	// instance of db class, to get cart items
	DBController openHelper_ob;
	/**
	 * Filled on the background thread by JSONAsyncTask and handed to ProductsAdapter only in
	 * onPostExecute, so it is never bound while still being filled.
	 */
	ArrayList<product_subcatgry> catArrayList1;
	private ProductincartAdapter Productincart_Adapter;
	private Cursor c;
	TopRatedFragment tpfragment;
	private ActionBar actionBar;

	ProgressDialog mProgressDialog;

	product_subcatgry beansObject1;
	private ProductsAdapter productadapterr;

	// connection detector class to check if the internet availble
	ConnectionDetector cd;

	/**
	 * Set once in onCreateView; being offline only brings up a dialog and does not stop the fetch.
	 */
	Boolean isInternetPresent = false;

	SQLiteDatabase db;

	SQLiteDatabase database_ob;

	/**
	 * Cart panel state: "1" means closed and ready to open, "0" means open; showButton sets it to
	 * "0" and hideButton back to "1".
	 */
	String selected = "1";
	ImageView Back_btn_imgv;
	public SharedPreferences preferences;
	SharedPreferences.Editor editor;
	ArrayList<cartproducts> myrecent;
	Integer myrecentsizee;
	String title, count, quantity, Unit, price;
	/**
	 * SOAP action, method, namespace and endpoint, used together by JSONAsyncTask to build and
	 * send its request.
	 */
	String SOAP_ACTION = "http://tempuri.org/ProductsList";
	String METHOD_NAME = "ProductsList";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.shop.example/GetProductsList.asmx";
	/**
	 * subcat_id is the string form of position; ProductId and quantity_withunit are scratch values
	 * of the parse loop.
	 */
	String subcat_id,ProductId,quantity_withunit;

	/**
	 * Read from preferences on each checkout tap and forwarded as extras to DeliveryAddress.
	 */
	String phnee, deliveryid;
	/**
	 * Stores the position in the arguments bundle rather than a constructor, so the value is
	 * restored when the system recreates the fragment.
	 */
	public static TopRatedFragment newInstance(int position) {
		TopRatedFragment f = new TopRatedFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() returns null for an instance not built through newInstance, so this line
		// needs that factory.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View rootView = inflater.inflate(R.layout.fragment_top_rated,
				container, false);


		cd = new ConnectionDetector(getActivity());

		// Checked only here; on a lost connection the user gets the dialog below, but the request
		// at the end of this method still runs.
		isInternetPresent = cd.isConnectingToInternet();
		myrecent = new ArrayList<cartproducts>();

		if (!isInternetPresent) {
			showAlertDialog(getActivity(), "No Internet Connection",
					"You don't have internet connection.", false);
		}
		subcat_lsv = (ListView) rootView.findViewById(R.id.subcate_lsv);
		minus_imgc = (ImageView) rootView.findViewById(R.id.minus_icon);
		plus_imgv = (ImageView) rootView.findViewById(R.id.Plus_icon);
		counter_txtview = (TextView) rootView.findViewById(R.id.txt_counter);
		hideButton = (ImageButton) rootView.findViewById(R.id.hide_popup_button);
		showButton = (TextView) rootView.findViewById(R.id.countproduct_txtview);
		popup = (SlidingPanel) rootView.findViewById(R.id.popup_window);
		cartproduct_lsv = (ListView) rootView.findViewById(R.id.productcart_lsv);
		hideButton = (ImageButton) rootView.findViewById(R.id.hide_popup_button);
		// this button take you to payment registration or  delivery address screen
		checkout_btn = (Button) rootView.findViewById(R.id.checkout_btn);

		openHelper_ob = new DBController(getActivity());
		cartproduct = new ArrayList<cartproducts>();
		preferences = getActivity().getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// For example, position 3 becomes "3", which is sent as SubCategoryId.
		subcat_id =String.valueOf(position);
		catArrayList1 = new ArrayList<product_subcatgry>();

		// Runs asynchronously; the product list stays empty until onPostExecute sets its adapter.
		new JSONAsyncTask().execute();

		// Must run after the findViewById calls above, because initPopup uses popup, showButton,
		// hideButton, cartproduct_lsv and checkout_btn.
		initPopup();


		//on click if user a;ready logged in then take him to shipping screen else login
		checkout_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Defaults to false, so a missing flag sends the user to Payment_Registration.
				boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn",
						false);

				// Missing entries default to empty strings, which are still forwarded as extras.
				phnee = preferences.getString("phonee", "");
				deliveryid = preferences.getString("deliveryid", "");

				if (hasLoggedIn) {



					Intent Intent1 = new Intent().setClass(getActivity(),
							DeliveryAddress.class);

					Intent1.putExtra("phnee", phnee);
					Intent1.putExtra("deliveryid", deliveryid);

					startActivity(Intent1);
				}

				else {
					Intent in = new Intent(getActivity(), Payment_Registration.class);

					startActivity(in);
				}
			}
		});

		return rootView;
	}

	public void SetCartText() {


	}

	/**
	 * Shows a dialog with one OK button whose listener does nothing; pressing it dismisses the
	 * dialog through the standard AlertDialog behaviour.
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
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * RecyclerView adapter that binds the title of each NavDrawerItem into a nav_drawer_row view;
	 * data starts as an empty list until the constructor replaces it.
	 */
	public class NavigationDrawerAdapter1 extends
			RecyclerView.Adapter<NavigationDrawerAdapter1.MyViewHolder> {
		List<NavDrawerItem> data = Collections.emptyList();
		private LayoutInflater inflater;
		private Context context;

		public NavigationDrawerAdapter1(Context context,
				List<NavDrawerItem> data) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.data = data;

		}

		/**
		 * The list passed to the constructor must support remove, and position must be in range;
		 * notifyItemRemoved then lets RecyclerView animate just that row.
		 */
		public void delete(int position) {
			data.remove(position);
			notifyItemRemoved(position);
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.nav_drawer_row, parent,
					false);
			MyViewHolder holder = new MyViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, final int position) {
			NavDrawerItem current = data.get(position);
			holder.title.setText(current.getTitle());

		}

		@Override
		public int getItemCount() {
			return data.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			TextView title;

			public MyViewHolder(View itemView) {
				super(itemView);
				title = (TextView) itemView.findViewById(R.id.title);

			}
		}
	}

	/**
	 * Downloads one image off the main thread and sets it on the given ImageView in onPostExecute,
	 * which runs on the main thread.
	 */
	private class LoadImageFromURL extends
			AsyncTask<String, Void, Bitmap> {

		ImageView bmImage;

		public LoadImageFromURL(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			// Only the first URL argument is used.
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try {
				java.net.URL url = new java.net.URL(urldisplay);
				InputStream is = (InputStream) url.openConnection()
						.getInputStream();
				// decodeStream returns null for data it cannot decode; null also results from the
				// caught exceptions, and setting a null bitmap clears the image.
				mIcon11 = BitmapFactory.decodeStream(is);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return mIcon11;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Hides the cart panel, loads its animations, wires the show and hide buttons, and fills the
	 * cart list once from the database.
	 */
	public void initPopup() {
		popup.setVisibility(View.GONE);

		animShow = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popup_hide);
		showButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only while the panel is closed; after opening, showButton is also made
				// invisible, so it cannot be tapped again until hideButton restores it.
				if (selected == "1") {
					popup.setVisibility(View.VISIBLE);
					popup.startAnimation(animShow);
					showButton.setEnabled(true);
					hideButton.setEnabled(true);
					selected = "0";
					// The cart is read again on each opening, so items added through
					// ProductsAdapter since the last opening appear.
					DBController cartd = new DBController(getActivity());

					ArrayList<cartproducts> CartProduct = cartd.GetCart();
					ProductincartAdapter Productincart_Adapter = new ProductincartAdapter(
							getActivity(), CartProduct);
					cartproduct_lsv.setAdapter(Productincart_Adapter);
					// Checkout and the count button are hidden while the panel covers the screen
					// and are made visible again by hideButton.
					checkout_btn.setVisibility(View.INVISIBLE);
					showButton.setVisibility(View.INVISIBLE);

				}
			}
		});

		hideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the state so the next tap on showButton opens the panel again.
				selected = "1";
				popup.startAnimation(animHide);
				showButton.setEnabled(true);
				hideButton.setEnabled(false);
				popup.setVisibility(View.GONE);
				checkout_btn.setVisibility(View.VISIBLE);
				showButton.setVisibility(View.VISIBLE);

			}
		});
		// Fills the cart list at setup, so it has content even before the panel is first opened.
		openHelper_ob = new DBController(getActivity());
		cartproduct = new ArrayList<cartproducts>();
		DBController cartd = new DBController(getActivity());

		ArrayList<cartproducts> CartProduct = cartd.GetCart();
		ProductincartAdapter Productincart_Adapter = new ProductincartAdapter(getActivity(),
				CartProduct);
		cartproduct_lsv.setAdapter(Productincart_Adapter);
	}

	/**
	 * Caches the row views looked up once per inflated row, so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		ImageView imageView, plus_imgv, minus_imgv;

		TextView counter_txtvieww;
		TextView txtTitle, txtoutletname, quantity, unit, pricee,productid,imgName;
		TextView price, product_count_txtv;
		NumberPicker np;
	}

	/**
	 * Binds product_subcatgry rows to products_listview; each row's plus and minus buttons keep a
	 * count in b and write it to the cart through DBController.
	 */
	public class ProductsAdapter extends BaseAdapter {
		private Activity activity;
		private Context context;

		SQLiteDatabase db;
		int count=0;

		ArrayList<product_subcatgry> catArrayList1 = new ArrayList<product_subcatgry>();

		// per-row counters shown next to the plus/minus buttons
		int b[];

		public ProductsAdapter(Activity a,
				ArrayList<product_subcatgry> catArrayList1) {
			b = new int[catArrayList1.size()];
			activity = a;
			this.catArrayList1 = catArrayList1;
		}

		@Override
		public int getCount() {
			return catArrayList1.size();
		}

		@Override
		public Object getItem(int position) {
			return catArrayList1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			this.context = context;
			final ViewHolder holder1;

			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates and caches a holder only when no recycled view is offered; otherwise the
			// holder stored in the tag is reused.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.products_listview, null);
				holder1 = new ViewHolder();
				holder1.imageView = (ImageView) convertView
						.findViewById(R.id.icon2);
				holder1.txtTitle = (TextView) convertView
						.findViewById(R.id.title);
				holder1.quantity = (TextView) convertView
						.findViewById(R.id.qty);
				holder1.pricee = (TextView) convertView
						.findViewById(R.id.price);

				holder1.productid = (TextView) convertView
						.findViewById(R.id.productid);

				holder1.unit = (TextView) convertView
						.findViewById(R.id.unit);

				holder1.imgName = (TextView) convertView
						.findViewById(R.id.image_nam_txt);

				holder1.minus_imgv = (ImageView) convertView
						.findViewById(R.id.minus_icon);

				holder1.plus_imgv = (ImageView) convertView
						.findViewById(R.id.Plus_icon);

				holder1.counter_txtvieww = (TextView) convertView
						.findViewById(R.id.txt_counter);

				convertView.setTag(holder1);
			} else {
				holder1 = (ViewHolder) convertView.getTag();
			}
			product_subcatgry bean = catArrayList1.get(position);

			notifyDataSetChanged();

			// The hidden product id, unit and image name are written into the row's views, so the
			// click handlers can read them back from the same holder.
			holder1.txtTitle.setText(bean.getTitle());
			holder1.quantity.setText(bean.getquantity());
			holder1.pricee.setText(bean.getprice());
			holder1.productid.setText(bean.getproductid());
			holder1.unit.setText(bean.getunit());
			holder1.imgName.setText(bean.getimgname());
			
			
			// Picasso shows noimage while loading and noimage_new on failure, scaling the icon to
			// 100 by 100 pixels.
			Picasso.with(activity)
					.load(bean.getIcon()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new).resize(100, 100)
					.into(holder1.imageView);

			holder1.plus_imgv.setTag(position);
			holder1.minus_imgv.setTag(position);

			// Shows this position's own count, so a recycled row never keeps the count of the item
			// it showed before.
			holder1.counter_txtvieww.setText(String.valueOf(b[position]));

			// Reads the product's values back from the row's TextViews, not from the bean, and
			// uses the captured position to index b.
			holder1.plus_imgv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					openHelper_ob = new DBController(activity);

					final String productname = holder1.txtTitle.getText()
							.toString();
					final String productid	 = holder1.productid.getText()
							.toString();
					final String unit	 = holder1.unit.getText()
							.toString();
					final String cartimage =  holder1.imgName.getText().toString();
					final String price_cart=holder1.pricee.getText()
							.toString();

					Log.e("productid is <<<<<", productid);
					Log.e("unit is <<<<<", unit);

					// b never goes below 0 because the minus handler resets negatives, so after
					// this increment the check below always holds; e.g. 0 becomes 1.
					b[position] = b[position] + 1;
					if (b[position] > 0) {

						holder1.counter_txtvieww.setText(String.valueOf(b[position]));
						// values holds the running count for the cart, while values1 records the
						// product in the recent list with a quantity of 1.
						ContentValues values = new ContentValues();

						ContentValues values1 = new ContentValues();

						values.put("productid", productid);
						values.put("productname", productname);
						values.put("unit", unit);
						values.put("productimage", cartimage);
						values.put("product_price_cart", price_cart);
						values.put("quantity", b[position]);
						//save to recent
						values1.put("productid", productid);
						values1.put("productname", productname);
						values1.put("unit", unit);
						values1.put("productimage", cartimage);
						values1.put("product_price_cart", price_cart);
						values1.put("quantity", 1);

				// insertproductquantity is keyed by productid; its returned CartQty becomes the
				// button text, e.g. a CartQty of 3 gives "3 Item(s) In Cart".
				SearchResult	objResult = new DBController(activity)
								.insertproductquantity(values,
										productid);

						// update recent
						new DBController(activity).insertrecent(values1,
								productid);

						tpfragment = new TopRatedFragment();
						showButton.setText(objResult.CartQty
								+ " Item(s) In Cart");

					}
				}
			});

			holder1.minus_imgv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					openHelper_ob = new DBController(activity);

					final String productname = holder1.txtTitle.getText()
							.toString();
					final String productid	 = holder1.productid.getText()
							.toString();
					final String unit	 = holder1.unit.getText()
							.toString();
					final String cartimage =  holder1.imgName.getText().toString();
					final String price_cart=holder1.pricee.getText()
							.toString();

					// From 1 the count becomes 0, which passes the check and is written as
					// quantity 0; from 0 it becomes -1, which fails, is reset to 0, and skips the
					// database call.
					b[position] = b[position] - 1;
					if (b[position] >= 0) {

						holder1.counter_txtvieww.setText(String.valueOf(b[position]));

						ContentValues values = new ContentValues();
						values.put("productid", productid);
						values.put("productname", productname);
						values.put("unit", unit);
						values.put("productimage", cartimage);
						values.put("quantity", b[position]);
						values.put("product_price_cart", price_cart);

					SearchResult	objResult = new DBController(activity)
								.removeproductquantity(values,
										productid);

						tpfragment = new TopRatedFragment();

						showButton.setText(objResult.CartQty
								+ " Item(s) In Cart");
					} else {
						b[position] = 0;
					}
				}
			});

			// Tapping the image adds the product to the recent list with quantity "1" and opens
			// the description screen with the row's values as extras.
			holder1.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					openHelper_ob = new DBController(activity);

					final String productname = holder1.txtTitle.getText()
							.toString();
					final String productid	 = holder1.productid.getText()
							.toString();
					final String unit	 = holder1.unit.getText()
							.toString();
					final String cartimage =  holder1.imgName.getText().toString();
					final String price_cart=holder1.pricee.getText()
							.toString();
					// The qty text is quantity and unit joined, for example "1kg", as built in
					// JSONAsyncTask.
					final String quantyy=holder1.quantity.getText()
							.toString();

					ContentValues values = new ContentValues();

					values.put("productid", productid);
					values.put("productname", productname);
					values.put("unit", unit);
					values.put("productimage", cartimage);
					values.put("quantity", "1");
					values.put("product_price_cart", price_cart);


					// insert to recent
					new DBController(activity).insertrecent(values, productid);

					Intent in = new Intent(getActivity(), Productcomplte_description.class);

					in.putExtra("prodt_namee", productname);
					in.putExtra("prodt_image", cartimage);
					in.putExtra("prodt_unit", unit);
					in.putExtra("prodt_price", price_cart);
					in.putExtra("prodt_idd", productid);
					in.putExtra("quantyy", quantyy);
					 startActivity(in);

				}
			});

			return convertView;
		}

	}

	/**
	 * Same download-and-set behaviour as LoadImageFromURL.
	 */
	private class LoadImageFromURL1 extends
			AsyncTask<String, Void, Bitmap> {

		ImageView bmImage;

		public LoadImageFromURL1(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try {
				java.net.URL url = new java.net.URL(urldisplay);
				InputStream is = (InputStream) url.openConnection()
						.getInputStream();
				mIcon11 = BitmapFactory.decodeStream(is);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return mIcon11;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Binds the cart rows returned by DBController.GetCart to cartproductadapter views; plus and
	 * minus write a new quantity and rebuild the panel list.
	 */
	public class ProductincartAdapter extends BaseAdapter {

		Context context;
		ArrayList<cartproducts> rowItems;
		int b[];

		public ProductincartAdapter(Context context,
				ArrayList<cartproducts> items) {
			this.context = context;
			this.rowItems = items;
			// b starts at 0 for every row, whatever quantity is stored; the plus and minus
			// handlers write b[position], not the displayed quantity, as the new quantity.
			b = new int[rowItems.size()];
		}

		/* private view holder class */
		private class ViewHolder {
			ImageView imageView, plus_imgv, minus_imgv;

			TextView counter_txtvieww;
			TextView txtTitle, txtoutletname, quantity, unit, pricee, productid, imgName;
			TextView price, product_count_txtv;
			NumberPicker np;
		}

		public int getCount() {
			return rowItems.size();
		}

		public Object getItem(int position) {
			return rowItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.cartproductadapter,
						null);
				holder = new ViewHolder();

				holder.imageView = (ImageView) convertView
						.findViewById(R.id.icon2);
				holder.txtTitle = (TextView) convertView
						.findViewById(R.id.title);
				holder.quantity = (TextView) convertView
						.findViewById(R.id.qty);
				holder.pricee = (TextView) convertView
						.findViewById(R.id.price);
				holder.productid = (TextView) convertView
						.findViewById(R.id.productid);

				holder.unit = (TextView) convertView
						.findViewById(R.id.unit);
				holder.imgName = (TextView) convertView
						.findViewById(R.id.image_nam_txt);
				holder.minus_imgv = (ImageView) convertView
						.findViewById(R.id.minus_icon);

				holder.plus_imgv = (ImageView) convertView
						.findViewById(R.id.Plus_icon);

				holder.counter_txtvieww = (TextView) convertView
						.findViewById(R.id.txt_counter);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			// get position
			cartproducts rowItem = (cartproducts) getItem(position);
			notifyDataSetChanged();
			holder.txtTitle.setText(rowItem.getTitle());
			holder.quantity.setText(rowItem.getquantity());
			holder.unit.setText(rowItem.getunit());
			holder.pricee.setText(rowItem.getprice());
			holder.productid.setText(rowItem.getproductid());

			Picasso.with(context)
					.load(rowItem.getimgname()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new).resize(100, 100)
					.into(holder.imageView);

			holder.plus_imgv.setTag(position);
			holder.minus_imgv.setTag(position);
			holder.imageView.setTag(position);

			// The counter shows the quantity stored in the cart row, not b.
			holder.counter_txtvieww
					.setText(String.valueOf(rowItem.getquantity()));

			// Final copy so the anonymous click listeners below can capture the holder.
			final ViewHolder holder1 = holder;

			holder.plus_imgv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					cartproducts item = (cartproducts) getItem(position);
					openHelper_ob = new DBController(context);
					final String productname =holder1.txtTitle
							.getText().toString();

                    final String productid = holder1.productid
                            .getText().toString();

                    final String unit = holder1.unit
                            .getText().toString();

					final String cartimage = holder1.imgName
							.getText().toString();


					final String price_cart = holder1.pricee
							.getText().toString();

					Log.e("productid dialog is ", productid);
					Log.e("unit is <<<<<", unit);

					// For example, the first plus on a row writes quantity 1, because b starts at
					// 0.
					b[position] = b[position] + 1;

					ContentValues values = new ContentValues();
					values.put("productid", productid);
					values.put("productname", productname);
					values.put("unit", unit);
					values.put("productimage", cartimage);
					values.put("product_price_cart", price_cart);
					values.put("quantity", b[position]);
					// ADD TO SQLITE
					SearchResult objResult = new DBController(context)
							.insertproductquantity(values, productid);


					// After the write, the cart is read again and a new adapter replaces this one
					// on cartproduct_lsv, so the panel matches the database; the new adapter's
					// counters start at 0.
					cartproduct = new ArrayList<cartproducts>();
					DBController cartd = new DBController(getActivity());

					ArrayList<cartproducts> CartProduct = cartd.GetCart();
					ProductincartAdapter Productincart_Adapter = new ProductincartAdapter(
							getActivity(), CartProduct);
					cartproduct_lsv.setAdapter(Productincart_Adapter);
					ProductincartAdapter.this.notifyDataSetChanged();
					tpfragment = new TopRatedFragment();

					// Update cart
					holder1.counter_txtvieww.setText(String
							.valueOf(b[position]));
					showButton.setText(objResult.CartQty + " Item(s) In Cart");

				}
			});

			holder.minus_imgv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					cartproducts item = (cartproducts) getItem(position);

					final String productname =holder1.txtTitle
							.getText().toString();

                    final String productid = holder1.productid
                            .getText().toString();

                    final String unit = holder1.unit
                            .getText().toString();

					final String cartimage = holder1.imgName
							.getText().toString();

					final String price_cart = holder1.pricee
							.getText().toString();
					// The decremented value is written as it is, with no clamp; from 0 the
					// quantity sent is -1.
					b[position] = b[position] - 1;

					ContentValues values = new ContentValues();
					values.put("productid", productid);
					values.put("productname", productname);
					values.put("unit", unit);
					values.put("productimage", cartimage);
					values.put("quantity", b[position]);
					values.put("product_price_cart", price_cart);

					SearchResult objResult = new DBController(context)
							.removeproductquantity(values, productid);

					tpfragment = new TopRatedFragment();

					holder1.counter_txtvieww.setText(String
							.valueOf(b[position]));

					// Rebuilds the panel list from the database, as the plus handler does.
					cartproduct = new ArrayList<cartproducts>();
					DBController cartd = new DBController(getActivity());

					ArrayList<cartproducts> CartProduct = cartd.GetCart();
					ProductincartAdapter Productincart_Adapter = new ProductincartAdapter(
							getActivity(), CartProduct);
					cartproduct_lsv.setAdapter(Productincart_Adapter);
					ProductincartAdapter.this.notifyDataSetChanged();
					// Update cart

					showButton.setText(objResult.CartQty + " Item(s) In Cart");

				}
			});

			return convertView;
		}
	}


	//async task to fetch data from the given url
	public class JSONAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Builds a SOAP 1.1 request with a single SubCategoryId property, calls the service, and
		 * expects a string response holding a JSON object with a "ProductsList" array.
		 */
		@Override
		protected String doInBackground(String... params) {

			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);// Methodname
			PropertyInfo sayHelloPI = new PropertyInfo(); // input value

			sayHelloPI.setName("SubCategoryId");
			sayHelloPI.setValue(subcat_id);
			Request.addProperty(sayHelloPI);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Sets ksoap2 to serialize the request in the form expected by ASP.NET web services.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL);

			try {
				transport.call(SOAP_ACTION, soapEnvelope);

				// The cast throws if the response is not a primitive; the generic catch below
				// swallows that, leaving the list empty.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse = new JSONObject(resultJson.toString());

				// getJSONArray throws JSONException when the key is missing, which ends parsing
				// with no products added.
				jsonArray = jsonResponse.getJSONArray("ProductsList");
				// Each element needs Name, Qty, Price, VariationId, Unit and PhotoUrl; a missing
				// key throws and ends the loop, keeping the products already added.
				for (int i = 0; i < jsonArray.length(); i++) {

					jsonObject = jsonArray.getJSONObject(i);

					beansObject1 = new product_subcatgry();

					cateName = jsonObject.getString("Name"); // title
					quantity = jsonObject.getString("Qty"); // quantity
					price = jsonObject.getString("Price");   // price
					// The VariationId is used as the product id in the cart and recent tables.
					ProductId = jsonObject.getString("VariationId"); // ProductId
					Unit = jsonObject.getString("Unit");   // unit


					//mixing quantity + unit  EG. (1 kg)
					quantity_withunit = quantity + Unit; //quantity with unit

					// PhotoUrl is relative and gets the site base prepended; the same full URL is
					// stored as both the icon and the image name.
					cateImage =  "http://www.shop.example/" + jsonObject.getString("PhotoUrl");


					Log.e("quantit ", quantity_withunit);

					// set in bean class array list
					beansObject1.setTitle(cateName);
					beansObject1.setquantity(quantity_withunit);
					beansObject1.setproductid(ProductId);
					beansObject1.setunit(Unit);
					beansObject1.setprice(price);
					beansObject1.setIcon(cateImage);
					beansObject1.setimgname(cateImage);

					// Added on the background thread; read by the UI only after onPostExecute.
					catArrayList1.add(beansObject1);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {


			}

			// The result is not used; onPostExecute reads catArrayList1 directly.
			return null;
		}

		/**
		 * Runs on the main thread after doInBackground and binds whatever was parsed, so a failed
		 * request leaves an empty list.
		 */
		protected void onPostExecute(String data) {

			super.onPostExecute(data);
			// set into listview
			productadapterr = new ProductsAdapter(getActivity(), catArrayList1);
			subcat_lsv.setAdapter(productadapterr);


		}

	}
}
