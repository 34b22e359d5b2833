package info.androidhive.tabsswipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalriria.R;

/**
 * Holds the views of one row of the second list; the click handlers read product data straight
 * from these text views.
 */
class MyViewHolder extends RecyclerView.ViewHolder {
    TextView price,txtTitle,product_count_txtv,txtoutletname,unit,productid,quantity,imgName,pricee,counter_txtvieww;
    ImageView imageView,plus_imgv,minus_imgv;
    NumberPicker np;
    public MyViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.qty);
        txtTitle = (TextView)itemView.findViewById(R.id.list_item);
        // The pairing of fields to resource ids is not by name, so each field takes its view from
        // the id given here; keep both in step when editing the row layout.
        quantity = (TextView)itemView.findViewById(R.id.price);
        pricee = (TextView)itemView.findViewById(R.id.productid);
        productid = (TextView)itemView.findViewById(R.id.unit);
        unit = (TextView)itemView.findViewById(R.id.image_nam_txt);
        imgName = (TextView)itemView.findViewById(R.id.rlt_new2);
        minus_imgv=(ImageView)itemView.findViewById(R.id.txt_counter);
        plus_imgv=(ImageView)itemView.findViewById(R.id.drawer_layout);
        // The counter view shows the row's value from the adapter array and is written by both the
        // plus and minus handlers.
        counter_txtvieww=(TextView)itemView.findViewById(R.id.Plus_icon);
    }
}
