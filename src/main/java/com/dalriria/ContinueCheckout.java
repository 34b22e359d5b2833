/*
 * Shows the final checkout screen. It lists the cart rows from the local database, totals price
 * times quantity, and fetches delivery settings from a SOAP service to show the delivery charge
 * and payable amount. The checkout button sends the order along with the delivery choices passed
 * in by the calling intent. Shared state lives in fields: the intent extras, the settings strings
 * that deliverycharges fills and jsonforcartitems later reads, and the point and coupon strings
 * set by fragment callbacks. A placed order clears the productscount table and opens
 * ShowPlacedOrder with the returned order number.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DBController;
import com.models.cartproducts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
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

/**
 * Implements both fragment listener interfaces so the fragments shown in fragment_place can hand
 * point and coupon strings back through someEvent1 and someEvent.
 */
public class ContinueCheckout extends Activity implements fragment2.onSomeEventListener,fragment1.onSomeEventListener1
{

    /**
     * Filled by the fragment callbacks; each stays null until its callback runs and is sent as-is
     * in the Point or Coupon order property.
     */
    String pointss,couponss;
    ArrayList<cartproducts> cartproducts;
    Button checkout_btn;
    TextView totalamount_txtview,points_set_txt,ecoupon_txt,delivery_charge_txt,net_amount_txt,points_txt;
    DBController openHelper_ob;
    ImageView back_btn_imgv;
    SQLiteDatabase database_ob;
    public SharedPreferences preferences;
    public static final String PREFS_NAME = "Dalriria_login_check";
    SharedPreferences.Editor editor;
    ProgressDialog mProgressDialog,mProgressDialog1;
    ListView checkout_lsv;
    /**
     * Raw SOAP responses; each task that fills one parses its text as a JSON object.
     */
    SoapPrimitive resultJson,cartdata,resultJson_points;
    String user_id,selected_slot_id, selected_deliveryaddress_Id,total_charge_amount;
    /**
     * DeliveryCharge, MinimumCheckOutAmt and FreeDeliveryAmt are decimal strings filled by
     * deliverycharges and parsed with Double.valueOf wherever they are compared; Points, PointRate
     * and totall are filled by peshawaripoints.
     */
    String selected_dat, selected_slct_time, seleted_payment_mode,DeliveryCharge,MinimumCheckOutAmt,FreeDeliveryAmt,
            Emi_numbr,selecteddate_value,PointRate,Points,totall,totaldiscount;
    Double MinimumCheckOutAmt1;
    JSONArray jsonArray_points;
    JSONObject jsonObject_charges,jsonObject_points;

    private ProductsInCart.ProductincartAdapter Productincart_Adapter;
    /**
     * Order submission endpoint; action, method name and namespace go together in the InsertData
     * call.
     */
    String  SOAP_ACTION = "http://tempuri.org/InsertData";
    String METHOD_NAME = "InsertData";
    String NAMESPACE =  "http://tempuri.org/";
    String URL = "https://www.shop-service.example/InsertMobileData.asmx";

    /**
     * Settings endpoint, called with no request properties; its response carries the delivery
     * thresholds and charge.
     */
    String  SOAP_ACTION1 = "http://tempuri.org/GetDeliverySettings";
    String METHOD_NAME1 = "GetDeliverySettings";
    String NAMESPACE1 =  "http://tempuri.org/";
    String URL1 = "http://www.shop-service.example/GetSettings.asmx";

    /**
     * Wallet endpoint, queried with the user id as the only property.
     */
    String  SOAP_ACTION_points = "http://tempuri.org/GetWalletList";
    String METHOD_NAME_points = "GetWalletList";
    String NAMESPACE_points =  "http://tempuri.org/";
    String URL_points = "https://www.shop-service.example/GetWalletPoints.asmx";




    /**
     * Comma-joined product ids and quantities built by jsonforcartitems, each entry followed by a
     * comma, for example "12,15," and "2,1,".
     */
    String  arrProductId = "";
    String  arrQty = "";
    String arrQty1,arrprice;
    String total_amount="";
    String totalcost,mul;
    /**
     * Sum of price times quantity over all cart rows; onCreate computes it for display and
     * jsonforcartitems recomputes it before sending.
     */
    Double totalsum = 0.0;
    Integer totalsum1 = 0;
    /**
     * Starts at 0.0 and receives the cart total plus delivery charge each time deliverycharges
     * takes its middle branch.
     */
    Double total_charge_amount_new= 0.0;
    Integer totaldiscount_point= 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.continuecheckout);

        Intent intent = getIntent();
        // All extras are read as strings; selected_datee must be present, because its spaces are
        // stripped right away and a missing extra would make the replace call throw.
        user_id = intent.getStringExtra("user_id");
        selected_slot_id = intent.getStringExtra("selected_slot_id");
        selected_deliveryaddress_Id = intent.getStringExtra("selected_deliveryaddress_Id");
        selected_dat = intent.getStringExtra("selected_datee");
        selected_slct_time = intent.getStringExtra("selected_time_slott");
        seleted_payment_mode = intent.getStringExtra("payment_mode");

        // Removes every space from the display date; this value goes on to ShowPlacedOrder, while
        // the order request sends selecteddate_value instead.
        selected_dat   = selected_dat.replace(" ", "");


        preferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        totaldiscount = intent.getStringExtra("totaldiscount");

        selecteddate_value  = intent.getStringExtra("selecteddate_value");



        Log.e("user_id  is <<<<<",user_id);
        Log.e("selected_dat  is>> <<<",selected_dat);
        Log.e("seleted_payment_mode is",seleted_payment_mode);

        checkout_btn = (Button)findViewById(R.id.checkout_btn);
        // The readable handle kept in database_ob is used later to clear productscount after an
        // order is placed.
        openHelper_ob = new DBController(getApplicationContext());
        database_ob=openHelper_ob.getReadableDatabase();

        back_btn_imgv = (ImageView)findViewById(R.id.back_btn_imgv);
        totalamount_txtview = (TextView)findViewById(R.id.totalamount_txtview);
        net_amount_txt = (TextView)findViewById(R.id.payable_txtview);
        delivery_charge_txt = (TextView)findViewById(R.id.totalshiffing_txtview);
        points_txt = (TextView)findViewById(R.id.points_txt);
        ecoupon_txt = (TextView)findViewById(R.id.ecoupon_txt);
        points_set_txt = (TextView)findViewById(R.id.points_txtt);

        checkout_lsv= (ListView)findViewById( R.id.conti_checkout_lstv );

        // Started before the total is computed below; onPostExecute runs on the UI thread, so it
        // cannot run until onCreate has returned and totalsum is set.
        new deliverycharges().execute();


        cartproducts = new ArrayList<cartproducts>();

        totalsum = 0.0;
        DBController db = new DBController(this);
        // The same GetCart list backs both the adapter and the total.
        ArrayList<cartproducts> CartProducts = db.GetCart();
        final checkoutorderAdapter adapter =new checkoutorderAdapter(this, CartProducts);


        // Each row adds quantity times price through String.valueOf and Double.valueOf, so a
        // quantity of 2 at price 50.0 adds 100.0; a quantity that does not parse as a number makes
        // Double.valueOf throw.
        for (int i=0;i<CartProducts.size();i++)
        {
            arrQty1= String.valueOf(CartProducts.get(i).getquantity());
            arrprice= String.valueOf(CartProducts.get(i).getprice());

            mul = String.valueOf(Double.valueOf(arrQty1) * Double.valueOf(arrprice) );
            totalsum += Double.valueOf(mul);

        }
        totalamount_txtview.setText(String.valueOf(totalsum));
        checkout_lsv.setAdapter(adapter);




        // Opens DeliveryAddress with user_id under the deliveryid key; this activity is not
        // finished here.
        back_btn_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent( ContinueCheckout.this,DeliveryAddress.class);
                i.putExtra("deliveryid",user_id);
                startActivity(i);
            }
        });


        checkout_btn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0) {

                // A new task is built on each click because an AsyncTask instance can run only
                // once; its constructor rereads the cart at that moment.
                new jsonforcartitems().execute();
            }

        });


        // The first fragment receives both user_id and selected_slot_id, while the one created
        // from the points label gets only user_id.
        Fragment fr = new fragment1();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        bundle.putString("selected_slot_id", selected_slot_id);
        fr.setArguments(bundle);



        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, fr);
        // replace swaps out whatever fragment sits in fragment_place, so the points and e-coupon
        // labels show one fragment at a time.
        fragmentTransaction.commit();

        points_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fr = new fragment1();
                Bundle bundle = new Bundle();
                bundle.putString("user_id", user_id);
                fr.setArguments(bundle);



                FragmentManager fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, fr);
                fragmentTransaction.commit();

            }
        });


        ecoupon_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fr = new fragment2();
                Bundle bundle = new Bundle();
                bundle.putString("user_id", user_id);
                fr.setArguments(bundle);



                FragmentManager fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, fr);
                fragmentTransaction.commit();

            }
        });

    }

    /**
     * Sends the order on a background thread, then decides the outcome on the UI thread from the
     * fields totalsum and order_numbr rather than from the return value, which is always null.
     */
    public  class jsonforcartitems extends AsyncTask<Void, Void, JSONObject>{
        String order_numbr;
        ArrayList<cartproducts> cartproducts;
        JSONArray jsonArray2;
        ArrayList<cartproducts> CartProducts;

        public jsonforcartitems()
        {

            // Runs on the thread that creates the task, so the background work uses the cart as it
            // was when checkout was clicked.
            DBController db = new DBController(ContinueCheckout.this);
            CartProducts = db.GetCart();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            mProgressDialog1 = new ProgressDialog(ContinueCheckout.this);
            mProgressDialog1.show();
            mProgressDialog1.setMessage("Placing The Order......");
            mProgressDialog1.setCancelable(false);
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONArray finalJarray = new JSONArray();

            String abc[] = { "one", "two", "three", "four", "five" };

            // The shared strings and total are reset first, so a repeated click does not append to
            // the previous attempt's ids and quantities.
            totalsum = 0.0;
            arrProductId = "";
            arrQty = "";
            for (int i=0;i<CartProducts.size();i++)
            {
                // Ids and quantities are appended in the same cart order, which keeps the two
                // lists aligned by index.
                arrProductId += String.valueOf(CartProducts.get(i).getproductid()) + "," ;
                arrQty += String.valueOf(CartProducts.get(i).getquantity()) + "," ;

                arrQty1= String.valueOf(CartProducts.get(i).getquantity());
                arrprice= String.valueOf(CartProducts.get(i).getprice());
                mul = String.valueOf(Double.valueOf(arrQty1) * Double.valueOf(arrprice) );

                totalsum += Double.valueOf(mul);

                Log.e("totalcost",mul);
                Log.e("totalsum",String.valueOf(totalsum));



            }

            Log.e("arrProductId",arrProductId);
            Log.e("arrQty",arrQty);
            // below the minimum no order is sent; onPostExecute tells the user
            if (totalsum < Double.valueOf(MinimumCheckOutAmt)) return null;

            SoapObject Request = new SoapObject( NAMESPACE, METHOD_NAME );

            final PropertyInfo pid    = new PropertyInfo();
            final PropertyInfo puid   = new PropertyInfo();
            final PropertyInfo pqty   = new PropertyInfo();
            final PropertyInfo DeliveryAddressId   = new PropertyInfo();
            final PropertyInfo DeliveryDate   = new PropertyInfo();
            final PropertyInfo DeliverySlotId   = new PropertyInfo();
            final PropertyInfo PaymentMode   = new PropertyInfo();
            final PropertyInfo ppointpeshwari   = new PropertyInfo();
            final PropertyInfo pcouponpeshawari   = new PropertyInfo();


            puid.setName("UserId");
            pid.setName("ArrVariatonIds");
            pqty.setName("ArrQtys");
            DeliveryAddressId.setName("DeliveryAddressId");
            DeliveryDate.setName("DeliveryDate");
            DeliverySlotId.setName("DeliverySlotId");
            PaymentMode.setName("PaymentMode");
            ppointpeshwari.setName("Point");
            pcouponpeshawari.setName("Coupon");


            puid.setValue(user_id);
            pid.setValue(arrProductId);
            pqty.setValue(arrQty);
            DeliveryAddressId.setValue(selected_deliveryaddress_Id);
            // The date sent is selecteddate_value from the intent, not the space-stripped
            // selected_dat shown on screen.
            DeliveryDate.setValue(selecteddate_value);
            DeliverySlotId.setValue(selected_slot_id);
            PaymentMode.setValue(seleted_payment_mode);
            // pointss and couponss hold whatever the fragments last reported, or null if they
            // never reported.
            ppointpeshwari.setValue(pointss);
            pcouponpeshawari.setValue(couponss);


            Request.addProperty(puid);
            Request.addProperty(pid);
            Request.addProperty(pqty);
            Request.addProperty(DeliveryAddressId);
            Request.addProperty(DeliveryDate);
            Request.addProperty(DeliverySlotId);
            Request.addProperty(PaymentMode);
            Request.addProperty(ppointpeshwari);
            Request.addProperty(pcouponpeshawari);

            final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            // With dotNet set, ksoap2 serialises the properties in the form that .NET ASMX
            // services expect.
            soapEnvelope.dotNet=true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transport = new HttpTransportSE( URL );
            try
            {
                // Any failure in the call, the cast or the JSON parsing lands in the catch below
                // and leaves order_numbr null, which onPostExecute reports as "Please try again".
                transport.call(SOAP_ACTION, soapEnvelope);
                cartdata   = (SoapPrimitive)soapEnvelope.getResponse();


                JSONObject jsonResponse2 = new JSONObject(cartdata.toString());

                // The Result field of the JSON response becomes the order number passed on to
                // ShowPlacedOrder.
                order_numbr = jsonResponse2.getString("Result");

                StringBuffer responseString = new StringBuffer();

                JSONObject cartObject = new JSONObject();
                cartObject.put("Data",CartProducts.toString());

                finalJarray.put(cartObject);

                // Log output is split into 4000-character chunks
                if(finalJarray.toString().length() > 4000){


                    // A 9500-character string, for example, logs three chunks starting at 0, 4000
                    // and 8000, the last one running to the end of the string.
                    for(int i = 0; i< finalJarray.toString().length() ; i=i+4000){

                        if(i+4000 < finalJarray.toString().length()){
                            Log.e("rescounter" + i, finalJarray.toString().substring(i, i+4000));
                        }else{
                            Log.e("rescounter" + i, finalJarray.toString().substring(i, finalJarray.toString().length()));
                        }
                    }

                }else{

                    Log.e("resinfo", finalJarray.toString());

                }




            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            super.onPostExecute(data);

            mProgressDialog1.dismiss();

            // Mirrors the check in doInBackground: a total under the minimum means no request was
            // made, so no order number is expected.
            if (totalsum  < Double.valueOf(MinimumCheckOutAmt)) {

                Toast.makeText(getApplicationContext(), "Minimum Amount Should Be 250", Toast.LENGTH_LONG).show();

            }
            else if (order_numbr == null) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
            else if (totalsum > Double.valueOf(MinimumCheckOutAmt) && totalsum < Double.valueOf(FreeDeliveryAmt) )
            {
                Intent in = new Intent(ContinueCheckout.this,ShowPlacedOrder.class  );
                in.putExtra("order_numbr",order_numbr);
                in.putExtra("user_id",user_id);
                in.putExtra("selected_slot_id",selected_slot_id);
                in.putExtra("selected_deliveryaddress_Id",selected_deliveryaddress_Id);
                in.putExtra("selected_datee",selected_dat);
                in.putExtra("selected_time_slott",selected_slct_time);
                in.putExtra("payment_mode",seleted_payment_mode);

                // Deletes every row of productscount once an order number is known; finish then
                // removes this screen, so going back from ShowPlacedOrder does not return here.
                database_ob.execSQL("delete from " + "productscount");

                startActivity(in);
                finish();
            }
            else
            {
                Intent in = new Intent(ContinueCheckout.this,ShowPlacedOrder.class  );
                in.putExtra("order_numbr",order_numbr);
                in.putExtra("user_id",user_id);
                in.putExtra("selected_slot_id",selected_slot_id);
                in.putExtra("selected_deliveryaddress_Id",selected_deliveryaddress_Id);
                in.putExtra("selected_datee",selected_dat);
                in.putExtra("selected_time_slott",selected_slct_time);
                in.putExtra("payment_mode",seleted_payment_mode);

                database_ob.execSQL("delete from " + "productscount");

                startActivity( in );
                finish();
            }

        }
    }


    /**
     * Adapter over the cart list; each row shows title, unit, quantity, price and image, with plus
     * and minus controls backed by the counts array.
     */
    public class checkoutorderAdapter extends BaseAdapter {
        Context context;
        List<cartproducts> rowItems;
        int[] counts;

        public checkoutorderAdapter(Context context, List<cartproducts> items) {
            this.context = context;
            this.rowItems = items;
            // One counter per row, all starting at zero rather than at the row's quantity; the
            // array is sized once, so the list must not grow after construction.
            counts = new int[rowItems.size()];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewHolder holder;


            // Rows are recycled: a row is inflated and its holder stored as the tag only when
            // convertView is null, otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.checkoutadapter, null);
                holder = new ViewHolder();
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
            }
            else
            {

                holder = (ViewHolder) convertView.getTag();

            }

            final cartproducts rowItem = (cartproducts) getItem(position);
            notifyDataSetChanged();



            holder.txtTitle.setText(rowItem.getTitle());
            holder.unit.setText(rowItem.getunit());
            holder.quantity.setText(rowItem.getquantity());
            // The price is shown followed by an asterisk, and the plus and minus handlers read
            // this text back with the asterisk included.
            holder.pricee.setText(String.valueOf(rowItem.getprice()) + "*"  );


            // Loads the image named by getimgname, resized to 100 by 100, showing noimage while
            // loading and noimage_new on error.
            Picasso.with(context)
                    .load(rowItem.getimgname())
                    .placeholder(R.drawable.noimage)
                    .error(R.drawable.noimage_new)
                    .resize(100, 100)
                    .into(holder.imageView);

            holder.plus_imgv.setTag(Integer.valueOf(position));

            holder.minus_imgv.setTag(Integer.valueOf(position));

            holder.counter_txtvieww.setText(String.valueOf(rowItem.getquantity()));
            String pqty1= String.valueOf(rowItem.getquantity());

            holder.plus_imgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the final parameter captured when the row was bound, so the
                    // listener acts on the row last bound to this view.
                    cartproducts rowItem = (cartproducts) getItem(position);
                    String pqty2= String.valueOf(rowItem.getquantity());

                    openHelper_ob = new DBController(context);

                    String productname =holder.txtTitle.getText().toString();
                    String productid=holder.productid.getText().toString();
                    String unit = holder.unit.getText().toString();
                    String cartimage = holder.imgName.getText().toString();
                    String price_cart = holder.pricee.getText().toString();

                    Log.e("productid is <<<<<",productid);
                    Log.e("unit is <<<<<",unit);

                    // Increments this row's counter, and the values built below carry it as the
                    // new quantity.
                    counts[position]++;
                    ContentValues values = new ContentValues();
                    values.put("productid", productid);
                    values.put("productname", productname);
                    values.put("unit", unit);
                    values.put("productimage",cartimage);
                    values.put("product_price_cart",price_cart);
                    values.put("quantity", counts[position]);

                }
            });

            holder.minus_imgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String productname =holder.txtTitle.getText().toString();
                    String productid=holder.productid.getText().toString();
                    String unit = holder.unit.getText().toString();
                    String price_cart = holder.pricee.getText().toString();


                    // The counter is decremented first and put back to zero if it went negative,
                    // so it never stays below zero; for example, 0 becomes -1 and is reset to 0
                    // without updating the label.
                    counts[position]--;
                    if (counts[position]>=0)
                    {

                        holder.counter_txtvieww.setText(String.valueOf(counts[position]));
                        ContentValues values = new ContentValues();
                        values.put("productid", productid);
                        values.put("productname", productname);
                        values.put("unit", unit);
                        values.put("quantity", counts[position]);
                        values.put("product_price_cart", price_cart);
                    } else {
                        counts[position] = 0;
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
            // Returns the first index at which indexOf finds the item, which is the position
            // itself unless an equal item appears earlier in rowItems.
            return rowItems.indexOf(getItem(position));
        }


        /**
         * Holds a row's views so findViewById runs only when the row is first inflated.
         */
        private class ViewHolder {
            ImageView imageView;
            NumberPicker np;
            TextView txtTitle,productid,product_count_txtv;
            TextView quantity,price,txtoutletname,unit,pricee,counter_txtvieww;
            TextView imgName;
            ImageView minus_imgv;
            ImageView plus_imgv;

        }
    }

    /**
     * Fetches the user's wallet entries and sums Points times PointRate over them into
     * totaldiscount_point.
     */
    public class peshawaripoints extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ContinueCheckout.this);
            mProgressDialog.show();
            mProgressDialog.setMessage("Applying Dalriria Points......");
            // Cancelable, unlike the other two dialogs, so the user can dismiss it while the
            // request runs.
            mProgressDialog.setCancelable(true);
        }
        @Override
        protected String doInBackground(String... params) {

            SoapObject Request = new SoapObject( NAMESPACE_points, METHOD_NAME_points );

            final PropertyInfo pUserId    = new PropertyInfo();

            pUserId.setName("UserId");

            pUserId.setValue(user_id);


            Request.addProperty(pUserId);


            final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            soapEnvelope.dotNet=true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transport = new HttpTransportSE( URL_points );

            try
            {
                transport.call(SOAP_ACTION_points, soapEnvelope);
                resultJson_points   = (SoapPrimitive)soapEnvelope.getResponse();


                JSONObject jsonResponse = new JSONObject(resultJson_points.toString());
                jsonArray_points = jsonResponse.getJSONArray("WalletList");



                for (int i = 0; i <jsonArray_points.length(); i++)
                {
                    jsonObject_points = jsonArray_points.getJSONObject(i);


                    Points = jsonObject_points.getString("Points");
                    PointRate = jsonObject_points.getString("PointRate");

                    // Points and PointRate must parse as integers; for example, 10 points at rate
                    // 2 gives "20", which is added to totaldiscount_point. A parse failure falls
                    // into the general catch and ends the loop.
                    totall   = String.valueOf(Integer.valueOf(Points) * Integer.valueOf(PointRate)   );


                    // The sum is a field that is not reset at the start, so each run adds to
                    // whatever earlier runs produced.
                    totaldiscount_point += Integer.valueOf(totall);


                    Log.e("Points ", Points);
                    Log.e("PointRate ", PointRate);
                    Log.e("totaldiscount_point ", totaldiscount_point.toString());


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch(Exception e){ }

            return null;
        }


        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);



            // Only closes the dialog; the computed discount stays in the fields.
            mProgressDialog.dismiss();





        }

    }

    /**
     * Loads the delivery settings once from onCreate and sets the delivery charge and payable
     * amount labels from totalsum.
     */
    public class deliverycharges extends AsyncTask<String, String, String> {

        JSONArray jsonArray;
        String status;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ContinueCheckout.this);
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading......");
            // Not cancelable, so the screen stays blocked until the settings call returns or
            // fails.
            mProgressDialog.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... params) {

            SoapObject Request = new SoapObject( NAMESPACE1, METHOD_NAME1 );

            final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            soapEnvelope.dotNet=true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transport = new HttpTransportSE( URL1 );

            try
            {
                transport.call(SOAP_ACTION1, soapEnvelope);
                resultJson   = (SoapPrimitive)soapEnvelope.getResponse();


                JSONObject jsonResponse = new JSONObject(resultJson.toString());
                jsonArray = jsonResponse.getJSONArray("Settings");



                // When several settings entries come back, each one overwrites the three strings,
                // so the last entry wins.
                for (int i = 0; i <jsonArray.length(); i++) {
                    jsonObject_charges = jsonArray.getJSONObject(i);


                    DeliveryCharge = jsonObject_charges.getString("DeliveryCharge");
                    MinimumCheckOutAmt = jsonObject_charges.getString("MinimumCheckOutAmt");
                    FreeDeliveryAmt = jsonObject_charges.getString("FreeDeliveryAmt");


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch(Exception e){ }

            return null;
        }


        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);



            mProgressDialog.dismiss();

            // no settings received (network or parse failure): no total can be worked out
            if (MinimumCheckOutAmt == null) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            // With MinimumCheckOutAmt 250, FreeDeliveryAmt 500 and DeliveryCharge 30: a total of
            // 300 shows charge 30 and payable 330.0, a total of 600 shows 0.0 and 600.0, and a
            // total of 200 shows only the toast and leaves both labels unchanged.
            if (totalsum  < Double.valueOf(MinimumCheckOutAmt)) {

                Toast.makeText(getApplicationContext(), "Minimum Amount Should Be 250", Toast.LENGTH_LONG).show();

            }
            else if (totalsum > Double.valueOf(MinimumCheckOutAmt) && totalsum < Double.valueOf(FreeDeliveryAmt) )
            {



                // The sum passes through a string and back to a Double before it is added to
                // total_charge_amount_new.
                total_charge_amount  = String.valueOf(totalsum + Double.valueOf(DeliveryCharge));
                total_charge_amount_new   += Double.valueOf(total_charge_amount);

                net_amount_txt.setText(String.valueOf(total_charge_amount_new));
                delivery_charge_txt.setText(DeliveryCharge);
            }
            else
            {

                delivery_charge_txt.setText("0.0");
                net_amount_txt.setText(String.valueOf(totalsum));
            }



        }

    }

    @Override
    public void someEvent(String s) {
        // Called by fragment2 through its listener; the latest coupon string replaces the previous
        // one and is sent as Coupon with the next order.
        couponss = s;
        Log.e("couponss are ",couponss);
        Log.e("Txt from Fragment 2<<<",s);
    }

    @Override
    public void someEvent1(String s1) {
        // Called by fragment1; the latest points string replaces the previous one and is sent as
        // Point with the next order.
        pointss = s1;
        Log.e("pointss are ",pointss);
        Log.e("Txt from Fragment 1<<<",s1);
    }


    /**
     * Builds and shows a plain dialog whose OK listener does nothing; the button still closes the
     * dialog through AlertDialog's default handling.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key opens DeliveryAddress with user_id as
        // deliveryid instead of finishing this screen.
        Intent i= new Intent( ContinueCheckout.this,DeliveryAddress.class);
        i.putExtra("deliveryid",user_id);
        startActivity( i );

    }



}
