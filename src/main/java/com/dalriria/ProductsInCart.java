/*
 * Lists the products stored in the local cart and lets the user change each one's quantity or go
 * on to checkout. onCreate loads the cart rows once through DBController.GetCart and hands them to
 * ProductincartAdapter, which keeps one int counter per row, seeded from the stored quantities.
 * Plus and minus taps on a row change that counter, write the row back through DBController and
 * copy the new count into the row's cartproducts item, so the list shows it when rebound. The
 * checkout button reads a login flag from shared preferences to choose between the payment screen
 * and registration.
 */
package com.dalriria;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DBController;
import info.androidhive.tabsswipe.Loginpayment;
import com.models.cartproducts;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ProductsInCart extends Activity {
	DBController openHelper_ob;
	SQLiteDatabase database_ob;
	ListView cartproduct_lsv;
	Button checkout_btn;
	ArrayList<cartproducts> cartproduct;
	private ProductincartAdapter Productincart_Adapter;
	ImageView back_imgv;
	String phnee;
	int[] b;
	public static final String PREFS_NAME = "Dalriria_login_check";
	public SharedPreferences preferences;
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productsincart);
		 
		 openHelper_ob = new DBController(getApplicationContext());
		 cartproduct_lsv = (ListView)findViewById(R.id.productcart_lsv);
		 checkout_btn = (Button)findViewById(R.id.checkout_btn);
		 
		 
		 cartproduct = new ArrayList<cartproducts>();
			DBController db = new DBController(this);
			// The list is read once here; later quantity changes update the same item objects in
			// place rather than reloading from the database.
			ArrayList<cartproducts> cartList = db.GetCart();
			ProductincartAdapter  	Productincart_Adapter = new ProductincartAdapter(this,
					cartList);
			 cartproduct_lsv.setAdapter(Productincart_Adapter);
			checkout_btn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				// The flag defaults to false and the phone number to an empty string when they
				// were never saved. A logged-in user goes to Loginpayment with the stored phone
				// number; anyone else goes to registration.
				preferences = ProductsInCart.this.getSharedPreferences(
						PREFS_NAME, Context.MODE_PRIVATE);
				boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn",
						false);
				phnee = preferences.getString("phonee", "");
				if(hasLoggedIn)
				{
			 		Intent Intent1 = new Intent().setClass(ProductsInCart.this,
					Loginpayment.class);
			 		Intent1.putExtra("phnee", phnee);
			 		startActivity(Intent1);
				}
				else {
					Intent in = new Intent(ProductsInCart.this,Payment_Registration.class);
		         startActivity(in);
				}

				
	        }

	});
		
	}
	
	 @Override
	public void onBackPressed() {
		    // Back sends the user to the device home screen instead of the previous screen, and
		    // this activity is not finished.
		    Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(intent);   
		    
	}
	/**
	 * Downloads the image at the first URL on a background thread and decodes it. A malformed URL
	 * or an I/O error is logged and yields null, which onPostExecute then sets on the view,
	 * leaving it empty.
	 */
	private class LoadImageFromURL extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		public LoadImageFromURL(ImageView bmImage){
			this.bmImage=bmImage;
		}
		protected Bitmap doInBackground(String... urls) {
			try{
				URL url=new URL(urls[0]);
				InputStream input=url.openConnection().getInputStream();
				return BitmapFactory.decodeStream(input);
			}catch(MalformedURLException e){
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;		
		}
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			bmImage.setImageBitmap(result);
		}
	}
	  /**
	   * Binds cart items to rows. The counters in b are indexed by list position, so the list must
	   * not change size after construction.
	   */
	  public class ProductincartAdapter extends BaseAdapter {
		    Context context;
		    List<cartproducts> rowItems;
		    /**
		     * One counter per row, indexed by list position and starting at the stored quantity.
		     */
		    int b[];

		    public ProductincartAdapter(Context context, List<cartproducts> items) {
		        this.context = context;
		        this.rowItems = items;
		        // Each stored quantity string is parsed once here. For quantities "2" and "5", b
		        // becomes {2, 5}; a non-numeric quantity throws NumberFormatException and the
		        // adapter is never built.
		        this.b = new int[rowItems.size()];
		        for (int i = 0; i < b.length; i++) {
		            b[i] = Integer.parseInt(rowItems.get(i).getquantity());
		        }
		    }

		    /*private view holder class*/
		    private class ViewHolder {
		    	ImageView imageView,minus_imgv,plus_imgv;
		    	NumberPicker np;
				TextView txtTitle, quantity, pricee, price,txtoutletname,productid,product_count_txtv,unit,counter_txtvieww;
			}

		    public View getView(final int position, View convertView, ViewGroup parent) {
		        final ViewHolder holder ;
		        LayoutInflater mInflater = (LayoutInflater) context
		                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        // Reuses a recycled row's ViewHolder when one is given, so findViewById runs only
		        // for newly inflated rows. That is why every field below is reassigned on each
		        // bind.
		        if (convertView == null) {
		            convertView = mInflater.inflate(R.layout.cartproductadapter, null);
		            holder = new ViewHolder();
		            holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
		            holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
		            holder.quantity = (TextView) convertView.findViewById(R.id.qty);
		            holder.pricee = (TextView) convertView.findViewById(R.id.price);
		            holder.productid = (TextView) convertView.findViewById(R.id.productid);
		            holder.unit = (TextView) convertView.findViewById(R.id.unit);
		            
		            holder.minus_imgv = (ImageView)convertView.findViewById(R.id.minus_icon);
		            
		            holder.plus_imgv = (ImageView)convertView.findViewById(R.id.Plus_icon);
		            holder.counter_txtvieww =(TextView)convertView.findViewById(R.id.txt_counter);
		            convertView.setTag(holder);
		            
		        } else {
		        	holder = (ViewHolder) convertView.getTag();
		        }

		        final cartproducts rowItem = (cartproducts) getItem(position);

		        holder.txtTitle.setText(rowItem.getTitle());
		        holder.productid.setText(rowItem.getproductid());
		        holder.unit.setText(rowItem.getunit());
		        // The unit label is fixed here; the unit field is shown separately in its own
		        // view.
		        holder.quantity.setText(rowItem.getquantity() +"mg");
				holder.pricee.setText(rowItem.getprice());
				Picasso.with(context).load(rowItem.getimgname()).placeholder(R.drawable.noimage).error(R.drawable.noimage_new)
				.resize(100, 100).into(holder.imageView);
				
				 holder.plus_imgv.setTag(position);
					holder.minus_imgv.setTag(position);
				 // The counter shows the stored quantity string rather than b[position]; the two
				 // stay equal because each tap copies b[position] back into the item.
				 holder.counter_txtvieww.setText(String.valueOf(rowItem.getquantity()));
			     // Listeners are replaced on every bind, so they capture this bind's position and
			     // holder, not those of a row the view once showed.
			     holder.plus_imgv.setOnClickListener(new View.OnClickListener() {  

		                @Override
		                public void onClick(View v) {
		                	  cartproducts products = null;
		                	
		                      products = (cartproducts) getItem(position);
		                      // With b[position] at 2, a tap makes it 3; the counter shows "3",
		                      // and quantity 3 goes to the database as an int, unlike the string
		                      // used elsewhere.
		                      b[position]=b[position]+1;
		                	   if (b[position] > 0) {
		                           holder.counter_txtvieww.setText(String.valueOf(b[position]));
		                       }
		                       ContentValues cv = new ContentValues();
		                       cv.put("productid", products.getproductid());
		                       cv.put("productname", products.getTitle());
		                       cv.put("unit", products.getunit());
		                       cv.put("productimage", products.getimgname());
		                       cv.put("quantity", b[position]);
		                       cv.put("product_price_cart", products.getprice());
		                       // The product id is passed alongside the row as the key for the
		                       // write, and the item is updated afterwards so a later rebind shows
		                       // the new count.
		                       new DBController(context).insertproductquantity(cv, products.getproductid());
		                       products.setquantity(String.valueOf(b[position]));

		                     	}

		            });

		            holder.minus_imgv.setOnClickListener(new View.OnClickListener() {  

		                @Override
		                public void onClick(View v) {
		                	  // These values are read back from the row's text views, which were
		                	  // filled from this item during this bind. No image is put in the row
		                	  // sent below.
		                	  String names = holder.txtTitle.getText().toString();
		                      String productids = holder.productid.getText().toString();
		                      String units = holder.unit.getText().toString();
		                     String pricess = holder.pricee.getText().toString();
			                     
                           // From 1, a tap gives 0, and quantity 0 is written through
                           // removeproductquantity. From 0, it gives -1, which is reset to 0 with
                           // a toast and no database write.
                           b[position]=b[position]-1;
			                	
		                    if(b[position]<0)
		                    {
		                    	b[position]=0;
		                    	Toast.makeText(getApplicationContext(), "Product Can Not be Less than Zero",Toast.LENGTH_LONG).show();
		                    }
		                    else
		                    {
	                                 holder.counter_txtvieww.setText(String.valueOf(b[position]));
	                                 // Refreshing the list rebinds every row from the stored
	                                 // quantity, which is set below.
	                                 notifyDataSetChanged();
	                              
	                         	ContentValues cv = new ContentValues();
	             		
	             			cv.put("productid", productids);
	             			cv.put("productname", names);
	             			cv.put("unit", units);
	             			cv.put("quantity", b[position]);
	             			cv.put("product_price_cart", pricess);
	             			new DBController(context).removeproductquantity(cv, productids);
	             			rowItem.setquantity(String.valueOf(b[position]));
		                    }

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
		        // Returns the index of the first entry equal to this item, which equals position
		        // unless an earlier entry compares equal.
		        return rowItems.indexOf(getItem(position));
		    }

		}
}
