/*
 * Shows the products of one subcategory, lets the user change per-product quantities that are
 * stored in a local cart database, and offers a sliding cart panel and a checkout button. The
 * fragment's position argument is used as the subcategory id: onCreateView sends it to a SOAP
 * ProductsList service in a background task, and the JSON reply becomes product_subcatgry rows
 * shown by ProductsAdapter. Plus and minus taps read the row's displayed texts, update the
 * DBController cart and set the "Item(s) In Cart" label from the returned CartQty. The cart panel
 * lists DBController.GetCart() rows through ProductincartAdapter, whose taps also rewrite
 * quantities and rebuild the panel's adapter. Checkout opens DeliveryAddress when the saved login
 * flag is set and Payment_Registration otherwise.
 */
package info.androidhive.tabsswipe;

import com.dalriria.R;
import com.models.NavDrawerItem;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.database.DBController;
import com.models.ConnectionDetector;
import com.models.SlidingPanel;
import com.models.cartproducts;
import com.models.product_subcatgry;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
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
import android.app.Activity;
import android.widget.BaseAdapter;
import com.squareup.picasso.Picasso;
import com.dalriria.SearchResult;
import android.content.ContentValues;
import com.dalriria.Productcomplte_description;

public class TopRatedFragment extends Fragment {
private static final String ARG_POSITION = "position";
/**
 * Read from the arguments in onCreate and turned into the SubCategoryId sent to the service.
 */
private int position;
ImageView minus_imgc,plus_imgv;
SQLiteDatabase db,database_ob;
TopRatedFragment tpfragment;
DBController openHelper_ob;
private ProductincartAdapter Productincart_Adapter;
private ProductsAdapter productadapterr;
TextView counter_txtview,catnam_txtv,txt;
ArrayList<cartproducts> cartproduct;
ListView cartproduct_lsv;
TextView product_count_txtview,locationName,locationDescription;
ImageButton hideButton;
TextView showButton;
private ActionBar actionBar;
private Cursor cursor;
EditText search_txt;
String count;

private Animation animShow, animHide;
SlidingPanel popup;
Button checkout_btn,search_go_btn;

/**
 * The framework recreates fragments through a public no-argument constructor and restores the
 * saved arguments, so state must travel through newInstance rather than constructor parameters.
 */
public TopRatedFragment(){
}

/**
 * Stores the position in the argument bundle, which onCreate reads back; for example
 * newInstance(3) makes the fragment request SubCategoryId "3".
 */
public static TopRatedFragment newInstance(int position) {
	TopRatedFragment f = new TopRatedFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
   }
/**
 * Same preferences file name that onCreateView opens with a literal string.
 */
public static final String PREFS_NAME = "Dalriria_login_check";
/**
 * Downloads one image on a background thread and puts it into the given ImageView on the UI
 * thread.
 */
private class LoadImageFromURL extends AsyncTask<String, Void, Bitmap> {
    ImageView bmImage;

    public LoadImageFromURL(ImageView bmImage) {
        this.bmImage = bmImage;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0]);
            InputStream is = url.openConnection().getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A bad URL or failed read is only logged, and the task still finishes with a null bitmap.
        return null;
    }
    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // A null result clears whatever image the view showed before.
        bmImage.setImageBitmap(result);
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// getArguments() is null unless arguments were set, so a fragment not built through newInstance
// fails here with a NullPointerException.
position = getArguments().getInt(ARG_POSITION);
}
/**
 * Opened in onCreateView; the checkout listener reads the login flag, phone and delivery id from
 * it.
 */
public SharedPreferences preferences;
SharedPreferences.Editor editor;

String ProductId,Unit,phnee,quantity_withunit,deliveryid;

/**
 * Row view holder shared by ProductsAdapter; each inflated row keeps one in its tag so views are
 * looked up only once per row.
 */
public static class ViewHolder{
		ImageView plus_imgv,minus_imgv,imageView;
		TextView productid,counter_txtvieww,unit,quantity,price,pricee,txtTitle,imgName,product_count_txtv,txtoutletname;
		NumberPicker np;
	}

JSONArray jsonArray; JSONArray jsonArray1;
/**
 * Filled on the background thread by JSONAsyncTask and handed to ProductsAdapter in onPostExecute.
 */
ArrayList<product_subcatgry> catArrayList1;
product_subcatgry beansObject1;
JSONObject jsonObject;

String subcat_id;
ListView subcat_lsv; 

ImageView Back_btn_imgv;

/**
 * Behaves the same as LoadImageFromURL: fetch on a background thread, set the bitmap or null on
 * the UI thread.
 */
private class LoadImageFromURL1 extends AsyncTask<String, Void, Bitmap> {
    ImageView bmImage;

    public LoadImageFromURL1(ImageView bmImage) {
        this.bmImage = bmImage;
    }
    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0]);
            InputStream is = url.openConnection().getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        bmImage.setImageBitmap(result);
    }
}
/**
 * RecyclerView adapter that shows each NavDrawerItem title in a drawer_list_item row.
 */
public class NavigationDrawerAdapter1 extends RecyclerView.Adapter<NavigationDrawerAdapter1.MyViewHolder> {
        /**
         * Immutable empty list until the constructor replaces it, so delete only works on a list
         * passed in.
         */
        List<NavDrawerItem> data = Collections.emptyList();
        private LayoutInflater inflater;
        private Context context;
        
        /**
         * Removes the item from the backing list and tells the RecyclerView, which animates only
         * that row instead of rebinding all.
         */
        public void delete(int position) {
            data.remove(position);
            notifyItemRemoved(position);
        }
        public NavigationDrawerAdapter1(Context context, List<NavDrawerItem> data) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.data = data;
        }       
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(com.dalriria.R.layout.drawer_list_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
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
                title = (TextView) itemView.findViewById(com.dalriria.R.id.list_item);
            }
        }
    }
String subcategoryy ;
ConnectionDetector cd;
/**
 * Set once in onCreateView; there is no later recheck.
 */
Boolean isInternetPresent = false;

SoapPrimitive resultJson;
JSONArray subCategories;
JSONObject jsonObject_subcate;
ProgressDialog mProgressDialog;


/**
 * Action, method, namespace and endpoint of the ProductsList call made in
 * JSONAsyncTask.doInBackground.
 */
String SOAP_ACTION = "http://tempuri.org/ProductsList";
String METHOD_NAME = "ProductsList";
String NAMESPACE = "http://tempuri.org/";
String URL = "http://www.shop.example/GetProductsList.asmx";
String subcateID,subcateName,subcateImage,quantity,price,cateID,cateName,cateImage,title,cat_idd_subcate,search;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
View rootView = inflater.inflate(com.dalriria.R.layout.com_facebook_search_bar_layout, container, false);
cd = new ConnectionDetector(getActivity());
isInternetPresent = cd.isConnectingToInternet();
// The dialog only informs the user; the product request below is started even when offline and
// then yields an empty list.
if (!isInternetPresent) {
showAlertDialog(getActivity(), "No Internet Connection","You don't have internet connection.", false);}
subcat_lsv=(ListView)rootView.findViewById(com.dalriria.R.id.main_rltv);
minus_imgc=(ImageView)rootView.findViewById(com.dalriria.R.id.txt_counter);
plus_imgv=(ImageView)rootView.findViewById(com.dalriria.R.id.drawer_layout); 
counter_txtview=(TextView)rootView.findViewById(com.dalriria.R.id.Plus_icon);

hideButton = (ImageButton) rootView.findViewById(com.dalriria.R.id.apply_point);
showButton = (TextView) rootView.findViewById(com.dalriria.R.id.textView);
popup = (SlidingPanel) rootView.findViewById(com.dalriria.R.id.ppoint_enter_txt);
cartproduct_lsv=(ListView)rootView.findViewById(com.dalriria.R.id.addresname_1);
hideButton = (ImageButton) rootView.findViewById(com.dalriria.R.id.apply_point);
checkout_btn=(Button)rootView.findViewById(com.dalriria.R.id.com_facebook_picker_done_button);
// Cart and recent-item storage; the click listeners create their own DBController instances too.
openHelper_ob =new DBController(getActivity());
cartproduct=new ArrayList<cartproducts>();

preferences= getActivity().getSharedPreferences("Dalriria_login_check", Context.MODE_PRIVATE);
// The fragment's position is the subcategory id, e.g. position 7 sends "7".
subcat_id=String.valueOf(position);
// Must exist before the task starts, because doInBackground appends to it.
catArrayList1 = new ArrayList<product_subcatgry>();
new JSONAsyncTask().execute();
// Must run after the view lookups above, because it uses popup, showButton, hideButton and
// cartproduct_lsv.
initPopup();


checkout_btn.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {

// Read at click time, so a login finished after the fragment was created is seen here.
boolean hasLoggedIn=preferences.getBoolean("hasLoggedIn", false);
phnee=preferences.getString("phonee", "");
deliveryid=preferences.getString("deliveryid","");
if(hasLoggedIn)
{
        Intent Intent1=new Intent().setClass(getActivity(), DeliveryAddress.class);
        Intent1.putExtra("phnee",phnee);
		Intent1.putExtra("deliveryid",deliveryid);
        startActivity(Intent1);
}
else
{
	Intent in = new Intent(getActivity(), Payment_Registration.class);
	startActivity(in);
}
}
});

return rootView;}

public void SetCartText()
{


	}

/**
 * Builds and shows a one-button dialog; the OK handler is empty, so pressing it only dismisses the
 * dialog.
 */
public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }  


/**
 * Wires the cart panel's show and hide buttons and fills the panel list once from the cart table.
 */
public void initPopup() {
// The panel starts hidden; only showButton makes it visible.
popup.setVisibility(View.GONE);
animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_show);
animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_hide);
	showButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(animShow);
			showButton.setEnabled(true);
			hideButton.setEnabled(true);
			// Reloads the cart from the database on every open, so quantities changed in the
			// product list appear in the panel.
			ArrayList<cartproducts> CartProduct = new DBController(getActivity()).GetCart();
			ProductincartAdapter Productincart_Adapter=new ProductincartAdapter(TopRatedFragment.this,TopRatedFragment.this.getActivity(),CartProduct);
	        cartproduct_lsv.setAdapter(Productincart_Adapter);
		}
	});
	// Hides the panel and disables hideButton until showButton enables it again.
	hideButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		popup.startAnimation(animHide);
		showButton.setEnabled(true);
		hideButton.setEnabled(false);
		popup.setVisibility(View.GONE);

		}
	});	
	
	// Fills the panel list now as well, so it already holds the stored cart before the first open.
	openHelper_ob =new DBController(getActivity());
	cartproduct=new ArrayList<cartproducts>(); 
	ArrayList<cartproducts> CartProduct=new DBController(getActivity()).GetCart();
	ProductincartAdapter Productincart_Adapter=new ProductincartAdapter(this,getActivity(),CartProduct);
	cartproduct_lsv.setAdapter(Productincart_Adapter);
}
		
		
/**
 * Fetches the subcategory's products in the background and binds them to subcat_lsv on the UI
 * thread.
 */
public class JSONAsyncTask extends AsyncTask<String, String, String> { 
@Override
protected void onPreExecute() {
super.onPreExecute();
}

@Override
protected String doInBackground(String... params) {
// Request ProductsList(SubCategoryId = subcat_id) in the namespace given by the fields above.
SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);// request
PropertyInfo sayHelloPI = new PropertyInfo();
sayHelloPI.setName("SubCategoryId");
sayHelloPI.setValue(subcat_id);
Request.addProperty(sayHelloPI);
SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
// The endpoint is an .asmx service; ksoap2's dotNet flag formats the request the way such services
// expect.
soapEnvelope.dotNet = true;
soapEnvelope.setOutputSoapObject(Request);
HttpTransportSE transport = new HttpTransportSE(URL);
try { transport.call(SOAP_ACTION, soapEnvelope);
		
		// The reply is a single string holding JSON of the form {"ProductsList":[...]}.
		resultJson = (SoapPrimitive) soapEnvelope.getResponse();
		JSONObject jsonResponse = new JSONObject(resultJson.toString());
		jsonArray = jsonResponse.getJSONArray("ProductsList");

		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.getJSONObject(i);
			beansObject1 = new product_subcatgry();
			cateName = jsonObject.getString("Name");
			quantity = jsonObject.getString("Qty");
			price=jsonObject.getString("Price");
			ProductId=jsonObject.getString("VariationId");
			Unit=jsonObject.getString("Unit");
			// Displayed quantity is Qty and Unit joined with no space, e.g. "500" and "g" give
			// "500g".
			quantity_withunit=quantity+Unit;
			// PhotoUrl is relative and is prefixed with the site root; the full URL serves both as
			// the icon and as the image name that rows display and later save to the cart.
			cateImage = "http://www.shop.example/"+jsonObject.getString("PhotoUrl");
			Log.e("quantit ", quantity_withunit);
			beansObject1.setTitle(cateName);
			beansObject1.setquantity(quantity_withunit);
			beansObject1.setproductid(ProductId);
			beansObject1.setunit(Unit);
			beansObject1.setprice(price);
			beansObject1.setIcon(cateImage);
			beansObject1.setimgname(cateImage);
			catArrayList1.add(beansObject1);
			}} catch(JSONException e) {
e.printStackTrace();
} catch (Exception e) {
}

// The result is unused; onPostExecute reads catArrayList1 instead.
return null;
}

@Override
protected void onPostExecute(String data) {
		super.onPostExecute(data);
		// Built after parsing has finished, so the adapter's per-row counters match the final list
		// size.
		productadapterr = new ProductsAdapter(TopRatedFragment.this, getActivity(), catArrayList1);
		subcat_lsv.setAdapter(productadapterr);
		}
}

	/**
	 * The product rows of a subcategory, with plus, minus and the detail screen.
	 */
	static class ProductsAdapter extends BaseAdapter {
		final TopRatedFragment fragment;
		final Context context;
		final ArrayList<product_subcatgry> items;
		/**
		 * Per-row tap counters indexed by list position; they start at 0 for each new adapter and
		 * are not read from the cart table.
		 */
		int[] counts;

		ProductsAdapter(TopRatedFragment fragment, Activity context, ArrayList<product_subcatgry> items) {
			this.fragment = fragment;
			this.context = context;
			this.items = items;
			counts = new int[items.size()];
		}

		/**
		 * Lets the static listener classes reach the adapter's context.
		 */
		static Context contextOf(ProductsAdapter adapter) {
			return adapter.context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids, so the position serves as one.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TopRatedFragment.ViewHolder holder;
			// Inflates and caches the row views only when the ListView has no recycled row to
			// reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.searchproduct_listview_item, parent, false);
				holder = new TopRatedFragment.ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
				holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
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
				holder = (TopRatedFragment.ViewHolder) convertView.getTag();
			}
			// Every bind rewrites all texts, because a recycled row still holds the previous
			// product's values.
			product_subcatgry item = items.get(position);
			holder.txtTitle.setText(item.getTitle());
			holder.quantity.setText(item.getquantity());
			holder.pricee.setText(item.getprice());
			holder.productid.setText(item.getproductid());
			holder.unit.setText(item.getunit());
			holder.imgName.setText(item.getimgname());
			// The counter comes from counts, not from the row, so it follows the product rather
			// than the recycled view.
			holder.counter_txtvieww.setText(String.valueOf(counts[position]));
			// Picasso loads the image URL stored as the image name, scaled to 100 by 100, with one
			// drawable while loading and another on error.
			Picasso.with(context).load(item.getimgname()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new).resize(100, 100).into(holder.imageView);
			// Listeners are replaced on every bind so a recycled row acts for the product now
			// shown in it.
			holder.plus_imgv.setOnClickListener(new PlusClickListener(this, holder, position));
			holder.minus_imgv.setOnClickListener(new MinusClickListener(this, holder, position));
			holder.imageView.setOnClickListener(new DetailClickListener(this, holder));
			return convertView;
		}

		/**
		 * Adds one unit of the row's product to the cart and records it as recently viewed.
		 */
		static class PlusClickListener implements View.OnClickListener {

			final ProductsAdapter adapter;
			final TopRatedFragment.ViewHolder holder;
			final int position;

			PlusClickListener(
					ProductsAdapter adapter,
					TopRatedFragment.ViewHolder holder,
					int position) {
				this.adapter = adapter;
				this.holder = holder;
				this.position = position;
			}

			/* (non-Javadoc)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			public void onClick(View arg0) {
				//view all products
					this.adapter.fragment.openHelper_ob =new DBController(ProductsAdapter.contextOf(adapter));

					// Product data is taken from the row's TextViews, which getView filled from
					// the same list item.
					String productname=holder.txtTitle.getText().toString();
					String productid=holder.productid.getText().toString();
					String unit=holder.unit.getText().toString();
					String cartimage=holder.imgName.getText().toString();
					String price_cart=holder.pricee.getText().toString();

					Log.e("productid is <<<<<", productid);
					Log.e("unit is <<<<<", unit);
					// Counts never stay below 0, so after this increment the test below holds on
					// every tap; e.g. 0 becomes 1.
					adapter.counts[this.position]++;
					if(adapter.counts[this.position]>0)
					{
					holder.counter_txtvieww.setText(String.valueOf(adapter.counts[this.position]));
					ContentValues values = new ContentValues();
					// values carries the new running count for the cart; values1 always records
					// quantity 1 for the recent list.
					ContentValues values1 = new ContentValues();
					values.put("productid",productid);
					values.put("productname",productname);
					values.put("unit",unit);
					values.put("productimage",cartimage);
					values.put("product_price_cart",price_cart);
					values.put("quantity",adapter.counts[this.position]);
					values1.put("productid", productid); 
					values1.put("productname", productname); 
					values1.put("unit", unit); 
					values1.put("productimage", cartimage);
					values1.put("product_price_cart", price_cart); 
					values1.put("quantity", 1);

					// The returned SearchResult carries the cart's total in CartQty, used for the
					// label below.
					SearchResult objResult =new DBController(ProductsAdapter.contextOf(adapter)).insertproductquantity(values, productid);
					new DBController(ProductsAdapter.contextOf(adapter)).insertrecent(values1, productid);

					adapter.fragment.tpfragment = new TopRatedFragment();
					// For example a CartQty of 4 shows "4 Item(s) In Cart".
					adapter.fragment.showButton.setText(objResult.CartQty + " Item(s) In Cart");

				}   }
			}

		/**
		 * Takes one unit of the row's product out of the cart, never letting the row counter fall
		 * below 0.
		 */
		static class MinusClickListener implements View.OnClickListener {

			final ProductsAdapter adapter;
			final TopRatedFragment.ViewHolder holder;
			final int position;

			MinusClickListener(
					ProductsAdapter adapter, TopRatedFragment.ViewHolder holder, int position) {
				this.adapter = adapter;
				this.holder = holder;
				this.position = position;
			}

			/* (non-Javadoc)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			public void onClick(View arg0) {
				//view all products
				this.adapter.fragment.openHelper_ob =new DBController(ProductsAdapter.contextOf(adapter));

				String productname=holder.txtTitle.getText().toString();
				String productid=holder.productid.getText().toString();
				String unit=holder.unit.getText().toString();
				String cartimage=holder.imgName.getText().toString();
				String price_cart=holder.pricee.getText().toString();

				// Example: a count of 2 becomes 1 and the cart row is updated with quantity 1; a
				// count of 1 becomes 0 and the update is sent with quantity 0.
				adapter.counts[this.position]--;
				// At zero a further click skips the update and sets the count back to 0.
				if(adapter.counts[this.position]>=0)
				{
					holder.counter_txtvieww.setText(String.valueOf(adapter.counts[this.position]));
					ContentValues values = new ContentValues();
					values.put("productid", productid);
					values.put("productname",productname);
					values.put("unit", unit);
					values.put("productimage",
					cartimage);
					values.put("quantity",adapter.counts[this.position]);
					values.put("product_price_cart",
					price_cart);
					// CartQty from the result sets the panel button's label, as in the plus
					// listener.
					SearchResult objResult =new DBController(ProductsAdapter.contextOf(adapter)).removeproductquantity(values, productid);

					adapter.fragment.tpfragment = new TopRatedFragment();
					adapter.fragment.showButton.setText(objResult.CartQty + " Item(s) In Cart");
				} else {
					adapter.counts[this.position] = 0;
				}
			}
		}

		/**
		 * Records the product as recently viewed and opens its detail screen with the row's texts
		 * as extras.
		 */
		static class DetailClickListener implements View.OnClickListener {

			final ProductsAdapter adapter;
			final TopRatedFragment.ViewHolder holder;

			DetailClickListener(
					ProductsAdapter adapter, TopRatedFragment.ViewHolder holder) {
				this.adapter = adapter;
				this.holder = holder;
			}

			/* (non-Javadoc)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			public void onClick(View arg0) {

				this.adapter.fragment.openHelper_ob =new DBController(ProductsAdapter.contextOf(adapter));

				String productname=holder.txtTitle.getText().toString();
				String productid=holder.productid.getText().toString();
				String unit=holder.unit.getText().toString();
				String cartimage=holder.imgName.getText().toString();
				String price_cart=holder.pricee.getText().toString();
				// Here quantity is the row's quantity-with-unit text, such as "500g", passed on as
				// "quantyy".
				String quantyy=holder.quantity.getText().toString();

				ContentValues values = new ContentValues();
				values.put("productid", productid);
				values.put("productname", productname);
				values.put("unit", unit);
				values.put("productimage", cartimage);
				// The recent entry is always stored with quantity "1", whatever the row counter
				// shows.
				values.put("quantity", "1");
				values.put("product_price_cart", price_cart);
				// Saved before the detail screen starts, so the recent entry exists even if the
				// user comes straight back.
				new DBController(ProductsAdapter.contextOf(adapter)).insertrecent(values, productid);
				Intent in= new Intent(adapter.fragment.getActivity(),Productcomplte_description.class);
				in.putExtra("prodt_namee",productname);
				in.putExtra("prodt_image",cartimage);
				in.putExtra("prodt_unit",unit);
				in.putExtra("prodt_price",price_cart);
				in.putExtra("prodt_idd",productid);
				in.putExtra("quantyy",quantyy);
				adapter.fragment.startActivity(in);
			}
		}
	}

	/**
	 * The cart rows of the product list's cart panel, with plus and minus.
	 */
	static class ProductincartAdapter extends CartRowsAdapter<ProductincartAdapter.ViewHolder> {
		/**
		 * Adds no views of its own; the shared row fields are enough for the cart rows.
		 */
		static class ViewHolder extends CartRowsAdapter.Holder {
		}

		/**
		 * Gives the listeners access to the fragment's cart list view and panel button.
		 */
		final TopRatedFragment fragment;

		ProductincartAdapter(TopRatedFragment fragment, Activity context, ArrayList<cartproducts> items) {
			super(context, items);
			this.fragment = fragment;
		}

		@Override
		ViewHolder newHolder() {
			return new ViewHolder();
		}

		@Override
		void attach(ViewHolder holder, int position) {
			holder.plus_imgv.setOnClickListener(new PlusClickListener(this, position, holder));
			holder.minus_imgv.setOnClickListener(new MinusClickListener(this, position, holder));
		}

		/**
		 * Raises one cart item's quantity by one, saves it and rebuilds the panel from the
		 * database.
		 */
		static class PlusClickListener implements View.OnClickListener {

			final  ProductincartAdapter adapter;
			final  int position;
			final  ProductincartAdapter.ViewHolder holder;

			PlusClickListener(ProductincartAdapter adapter, int position,
					ProductincartAdapter.ViewHolder holder) {
				this.adapter = adapter;
				this.position = position;
				this.holder = holder;
			}

			public void onClick(View arg0) {
				//view cart
				cartproducts item = (cartproducts) this.adapter.getItem(this.position);
				this.adapter.fragment.openHelper_ob = new DBController(this.adapter.context);

				String productname = holder.txtTitle.getText().toString();
				String productid = holder.productid.getText().toString();
				String unit = holder.unit.getText().toString();
				String cartimage = holder.imgName.getText().toString();
				String price_cart = holder.pricee.getText().toString();

				Log.e("productid dialog is ", productid);
				Log.e("unit is <<<<<", unit);
				// The adapter counter is what gets stored as the new quantity.
				this.adapter.counts[this.position]++;
				ContentValues values = new ContentValues();
				values.put("productid", productid);
				values.put("productname", productname);
				values.put("unit", unit);
				values.put("productimage", cartimage);
				values.put("product_price_cart", price_cart);
				values.put("quantity", (this.adapter.counts[this.position]));
				// Stores the quantity for this product id and returns the cart total in CartQty.
				SearchResult objResult = new DBController(this.adapter.context).insertproductquantity(values, productid);

				// The panel gets a fresh adapter over rows reread with GetCart, so it shows the
				// stored quantities.
				this.adapter.fragment.cartproduct = new ArrayList<cartproducts>();
				final DBController b = new DBController(this.adapter.fragment.getActivity());
				ArrayList<cartproducts> CartProduct = b.GetCart();
				ProductincartAdapter Productincart_Adapter = new ProductincartAdapter(this.adapter.fragment,this.adapter.fragment.getActivity(),
						CartProduct);
				this.adapter.fragment.cartproduct_lsv.setAdapter(Productincart_Adapter);
				this.adapter.notifyDataSetChanged();

				this.adapter.fragment.tpfragment = new TopRatedFragment();
				// Updates the tapped row's counter and the panel button label from the saved
				// result.
				holder.counter_txtvieww.setText(String.valueOf(this.adapter.counts[this.position]));
				this.adapter.fragment.showButton.setText(objResult.CartQty
				+ " Item(s) In Cart");
			}
		}

		/**
		 * Lowers one cart item's quantity by one, saves it and rebuilds the panel from the
		 * database.
		 */
		static class MinusClickListener implements View.OnClickListener {

			final ProductincartAdapter adapter;
			final int position;
			final ProductincartAdapter.ViewHolder holder;

			MinusClickListener(
					ProductincartAdapter adapter, int position,
					ProductincartAdapter.ViewHolder holder) {
				this.adapter = adapter;
				this.position = position;
				this.holder = holder;
			}

			/* (non-Javadoc)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			public void onClick(View arg0) {
				cartproducts item = (cartproducts) this.adapter.getItem(this.position);

				String productname = holder.txtTitle.getText().toString();
				String productid = holder.productid.getText().toString();
				String unit = holder.unit.getText().toString();
				String cartimage = holder.imgName.getText().toString();
				String price_cart = holder.pricee.getText().toString();

				// The decremented count is sent as is, e.g. 2 becomes 1 and the cart row is
				// updated to 1.
				this.adapter.counts[this.position]--;
				ContentValues values = new ContentValues();
				values.put("productid", productid);
				values.put("productname",
				productname);
				values.put("unit", unit);
				values.put("productimage",
				cartimage);
				values.put("quantity", this.adapter.counts[this.position]);
				values.put("product_price_cart",
				price_cart);
				// Returns the cart total in CartQty, which sets the label at the end.
				SearchResult objResult =new DBController(this.adapter.context).removeproductquantity(values, productid);

				this.adapter.fragment.tpfragment = new TopRatedFragment();
				holder.counter_txtvieww.setText(String.valueOf(this.adapter.counts[this.position]));

				// As in the plus listener, the panel is rebuilt from GetCart so it matches the
				// stored cart.
				this.adapter.fragment.cartproduct = new ArrayList<cartproducts>();
				final DBController b = new DBController(this.adapter.fragment.getActivity());
				ArrayList<cartproducts> CartProduct = b.GetCart();
				ProductincartAdapter Productincart_Adapter = new ProductincartAdapter(
						this.adapter.fragment,this.adapter.fragment.getActivity(), CartProduct);
				this.adapter.fragment.cartproduct_lsv.setAdapter(Productincart_Adapter);
				this.adapter.notifyDataSetChanged();
				this.adapter.fragment.showButton.setText(objResult.CartQty + " Item(s) In Cart");
			}
		}
	}
}
