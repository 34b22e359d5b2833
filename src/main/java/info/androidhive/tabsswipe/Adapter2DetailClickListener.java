/*
 * Handles a click on a row of the second products adapter, whose rows use
 * ProductsAdapter2.MyViewHolder. It takes the product's name, id, unit, image name, price and
 * displayed quantity from the holder's text views. Then it saves the product through insertrecent
 * with a quantity of one and opens Productcomplte_description, passing those six values as extras.
 */
package info.androidhive.tabsswipe;

import com.dalriria.Productcomplte_description;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.database.DBController;
import info.androidhive.tabsswipe.Productlistfragment.ProductsAdapter2.MyViewHolder;

class Adapter2DetailClickListener implements View.OnClickListener{

    final Productlistfragment.ProductsAdapter2 adapter;
    /**
     * Values are pulled from this holder's views at click time, not copied when the listener is
     * constructed.
     */
    final MyViewHolder holder;

    Adapter2DetailClickListener(Productlistfragment.ProductsAdapter2 adapter, MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Each click puts a new DBController into the fragment's openHelper_ob field.
        adapter.fragment.openHelper_ob=new DBController(adapter.activity);
        String productname 	= holder.txtTitle.getText().toString();
        String productid = holder.productid.getText().toString();
        String unit = holder.unit.getText().toString();
        String cartimage 	= holder.imgName.getText().toString();
        String price_cart 	= holder.pricee.getText().toString();
        String quantyy = holder.quantity.getText().toString();

        ContentValues values=new ContentValues();
        values.put("productid", productid);
        values.put("productname", productname);
        values.put("unit", unit);
        values.put("productimage", cartimage);
        values.put("product_price_cart", price_cart);
        // The quantity column gets the literal "1" no matter what the row's quantity view shows;
        // that shown value travels only in the quantyy extra.
        values.put("quantity", "1");

        DBController controller = new DBController(adapter.activity);
        controller.insertrecent(values,productid);
        // The activity is launched only after insertrecent has run, using the fragment's host
        // activity as the intent's context.
        Intent in = new Intent(adapter.fragment.getActivity(), Productcomplte_description.class);
        in.putExtra("prodt_namee",productname);
        in.putExtra("prodt_image",cartimage);
        in.putExtra("prodt_unit",unit);
        in.putExtra("prodt_price",price_cart);
        in.putExtra("prodt_idd",productid);
        in.putExtra("quantyy",quantyy);

        adapter.fragment.startActivity(in);

    }
}
