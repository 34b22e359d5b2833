/*
 * Lists the products of the subcategory whose number arrives as the position argument.
 * onCreateView shows the cart size from DBController and wires checkout to DeliveryAddress or
 * Payment_Registration, depending on a saved login flag. It then starts productlist, which shows a
 * progress dialog and sends the position as SubCategoryId to the ProductsList SOAP service off the
 * UI thread. Each JSON entry becomes a product_subcatgry in catArrayList1, and that list is then
 * bound through ProductsAdapter1. Each adapter keeps a per-position counter array beside the rows
 * and gives its plus, minus and image listeners the adapter, holder and position.
 */
package info.androidhive.tabsswipe;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalriria.DeliveryAddress;
import com.dalriria.Payment_Registration;
import com.dalriria.R;
import com.database.DBController;
import com.models.product_subcatgry;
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
import android.widget.NumberPicker;

/**
 * The products of one kitchen subcategory, with a cart count button; a page of Productslistkitchen.
 */
public class Productlistfragment extends Fragment {

	private static final String ARG_POSITION = "position";
	private static final String ARG_LEVEL = "level";
	/**
	 * Name of the preferences file holding hasLoggedIn, phonee and deliveryid, which the checkout
	 * button reads.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";

	String SOAP_ACTION = "http://tempuri.org/ProductsList";
	String METHOD_NAME = "ProductsList";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.shop.example/GetProductsList.asmx";

	DBController openHelper_ob;
	Productlistfragment tpfragment;
	TextView showButton;
	ListView subcat_lsv;
	/**
	 * Filled on the background thread and handed to an adapter only in onPostExecute; nothing here
	 * clears it, so every run of productlist appends to the rows of earlier runs.
	 */
	ArrayList<product_subcatgry> catArrayList1 = new ArrayList<product_subcatgry>();
	ProgressDialog mProgressDialog;
	/**
	 * Subcategory number read from the arguments and sent to the service as SubCategoryId.
	 */
	int position;

	/**
	 * Arguments go in a Bundle so the system can rebuild the fragment with them; only the position
	 * is read back in onCreate.
	 */
	public static Productlistfragment newInstance(int position, String level) {
		Productlistfragment f = new Productlistfragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putString(ARG_LEVEL, level);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is null unless the fragment came from newInstance or had arguments set, so
		// creating it with the bare constructor fails here.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_top_rated, container, false);
		subcat_lsv = (ListView) rootView.findViewById(R.id.subcate_lsv);
		showButton = (TextView) rootView.findViewById(R.id.countproduct_txtview);
		openHelper_ob = new DBController(getActivity());
		// Counted once when the view is built; for example, three cart rows give 3 Item(s) In
		// Cart.
		showButton.setText(openHelper_ob.GetCart().size() + " Item(s) In Cart");
		rootView.findViewById(R.id.checkout_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences preferences = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				// With no saved flag, the default false sends the user to registration. A
				// logged-in user goes to DeliveryAddress with the phone and delivery id, each
				// defaulting to an empty string.
				if (preferences.getBoolean("hasLoggedIn", false)) {
					Intent in = new Intent(getActivity(), DeliveryAddress.class);
					in.putExtra("phnee", preferences.getString("phonee", ""));
					in.putExtra("deliveryid", preferences.getString("deliveryid", ""));
					startActivity(in);
				} else {
					startActivity(new Intent(getActivity(), Payment_Registration.class));
				}
			}
		});
		// Runs on each view creation; the dialog it opens is dismissed in onPostExecute.
		new productlist().execute();
		return rootView;
	}

	/**
	 * Caches one row's view lookups and is stored as the row's tag, so recycled rows skip
	 * findViewById.
	 */
	public static class ViewHolder1 {
		ImageView imageView, plus_imgv, minus_imgv;
		TextView txtTitle, productid, unit, imgName, pricee, quantity, counter_txtvieww;
	}

	public static class ProductsAdapter1 extends BaseAdapter {
		Productlistfragment fragment;
		Context activity;
		ArrayList<product_subcatgry> products;
		/**
		 * Counter per row position, sized once from products, so the list must not grow after
		 * construction; productlist builds the adapter only after the list is complete. Keeping
		 * counts here rather than in views lets them survive row recycling.
		 */
		int b[];

		public ProductsAdapter1(Productlistfragment fragment, Context activity, ArrayList<product_subcatgry> products) {
			this.fragment = fragment;
			this.activity = activity;
			this.products = products;
			b = new int[products.size()];
		}

		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder;
			// A null convertView means there is no row to recycle, so a new one is inflated and
			// its holder attached; otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.products_listview, parent, false);
				holder = new ViewHolder1();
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
				holder = (ViewHolder1) convertView.getTag();
			}
			product_subcatgry bean = products.get(position);
			holder.txtTitle.setText(bean.getTitle());
			holder.quantity.setText(bean.getquantity());
			holder.pricee.setText(bean.getprice());
			holder.productid.setText(bean.getproductid());
			holder.unit.setText(bean.getunit());
			holder.imgName.setText(bean.getimgname());
			// Restores this position's counter so a recycled row does not show the count of the
			// row it last displayed.
			holder.counter_txtvieww.setText(String.valueOf(b[position]));
			Picasso.with(activity).load(bean.getIcon()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new).resize(100, 100).into(holder.imageView);
			// Listeners are replaced on every bind, so a recycled row's buttons act on its current
			// position, not the one it was built for.
			holder.plus_imgv.setOnClickListener(new Adapter1PlusClickListener(this, holder, position));
			holder.minus_imgv.setOnClickListener(new Adapter1MinusClickListener(this, holder, position));
			holder.imageView.setOnClickListener(new Adapter1DetailClickListener(this, holder));
			return convertView;
		}
	}

	/** The same rows in a RecyclerView. */
	public static class ProductsAdapter2 extends RecyclerView.Adapter<ProductsAdapter2.MyViewHolder> {
		Productlistfragment fragment;
		Context activity;
		ArrayList<product_subcatgry> products;
		int b[];

		public ProductsAdapter2(Productlistfragment fragment, Context activity, ArrayList<product_subcatgry> products) {
			this.fragment = fragment;
			this.activity = activity;
			this.products = products;
			b = new int[products.size()];
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.products_recyclerrow, parent, false));
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			product_subcatgry bean = products.get(position);
			holder.txtTitle.setText(bean.getTitle());
			holder.quantity.setText(bean.getquantity());
			holder.pricee.setText(bean.getprice());
			holder.productid.setText(bean.getproductid());
			holder.unit.setText(bean.getunit());
			holder.imgName.setText(bean.getimgname());
			// Counter text comes from b, so a rebound holder shows this position's count.
			holder.counter_txtvieww.setText(String.valueOf(b[position]));
			holder.plus_imgv.setOnClickListener(new Adapter2PlusClickListener(this, holder, position));
			holder.minus_imgv.setOnClickListener(new Adapter2MinusClickListener(this, holder, position));
			holder.imageView.setOnClickListener(new Adapter2DetailClickListener(this, holder));
		}

		@Override
		public int getItemCount() {
			return products.size();
		}

		static class MyViewHolder extends RecyclerView.ViewHolder {
			TextView price,txtTitle,product_count_txtv,txtoutletname,unit,productid,quantity,imgName,pricee,counter_txtvieww;
			ImageView imageView,plus_imgv,minus_imgv;
			NumberPicker np;
			public MyViewHolder(View itemView) {
				super(itemView);
				imageView = (ImageView) itemView.findViewById(R.id.qty);
				txtTitle = (TextView)itemView.findViewById(R.id.list_item);
				quantity = (TextView)itemView.findViewById(R.id.price);
				pricee = (TextView)itemView.findViewById(R.id.productid);
				productid = (TextView)itemView.findViewById(R.id.unit);
				unit = (TextView)itemView.findViewById(R.id.image_nam_txt);
				imgName = (TextView)itemView.findViewById(R.id.rlt_new2);
				minus_imgv=(ImageView)itemView.findViewById(R.id.txt_counter);
				plus_imgv=(ImageView)itemView.findViewById(R.id.drawer_layout);
				counter_txtvieww=(TextView)itemView.findViewById(R.id.Plus_icon);
			}
		}
	}

	/**
	 * Loads the subcategory's products; each instance runs once, because an AsyncTask cannot be
	 * executed twice.
	 */
	public class productlist extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			// Not cancelable, so the dialog stays until onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pisubid = new PropertyInfo();
			pisubid.setName("SubCategoryId");
			pisubid.setValue(String.valueOf(position));
			Request.addProperty(pisubid);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Makes ksoap2 shape the request for a .NET-style service, matching the .asmx
			// endpoint.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				transport.call(SOAP_ACTION, soapEnvelope);
				// The reply is one string holding a JSON object whose ProductsList array carries
				// the rows.
				SoapPrimitive resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONArray jsonArray = new JSONObject(resultJson.toString()).getJSONArray("ProductsList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					product_subcatgry bean = new product_subcatgry();
					// PhotoUrl is appended to the fixed host prefix, so img/a.jpg becomes that
					// prefix followed by img/a.jpg; the same value is stored as both icon and
					// image name.
					String image = "http://www.shop.example/" + jsonObject.getString("PhotoUrl");
					bean.setTitle(jsonObject.getString("Name"));
					// Qty and Unit join with no space: 500 and g give 500g.
					bean.setquantity(jsonObject.getString("Qty") + jsonObject.getString("Unit"));
					bean.setproductid(jsonObject.getString("VariationId"));
					bean.setunit(jsonObject.getString("Unit"));
					bean.setprice(jsonObject.getString("Price"));
					bean.setIcon(image);
					bean.setimgname(image);
					catArrayList1.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is always null; onPostExecute does not read it.
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			// Runs on the UI thread after the list is final, which the counter array size of
			// ProductsAdapter1 relies on.
			subcat_lsv.setAdapter(new ProductsAdapter1(Productlistfragment.this, getActivity(), catArrayList1));
		}
	}
}
