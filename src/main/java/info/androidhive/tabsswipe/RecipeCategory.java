/*
 * Shows the recipe list and a full-screen popup for one recipe. onCreate starts getrecipe with
 * this activity, and the adapter can be stored and read through setRecipeCatAdapter and
 * getRecipeCatAdapter. In each row, tapping the image stores the recipe id in id_recipe and
 * tapping explore stores it in id_recipee. Both then call initiatePopupWindow, which starts
 * getrecipedetail1 and shows a popup whose close button dismisses it. The package-private fields
 * are reachable by the task classes, which receive this activity.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalriria.R;
import com.models.recipedetailclass;
import com.models.recipemodelclass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapPrimitive;
import android.util.Log;
import android.widget.AdapterView;
import com.dalriria.FragmentmainslidingActivity;
import android.content.Intent;

/**
 * The list of recipes; a recipe's image or explore button opens the popup with its ingredients.
 * The download tasks are getrecipe and getrecipedetail1.
 */
public class RecipeCategory extends Activity {
	ProgressDialog mProgressDialog;
	/**
	 * The unsuffixed constants describe the GetById call and the _recipe ones the GetRecipes call;
	 * both use the same namespace.
	 */
	String SOAP_ACTION = "http://tempuri.org/GetById", SOAP_ACTION_recipe = "http://tempuri.org/GetRecipes";
	String METHOD_NAME = "GetById", METHOD_NAME_recipe = "GetRecipes";
	String NAMESPACE = "http://tempuri.org/", NAMESPACE_recipe = "http://tempuri.org/";
	String URL = "http://shop.example/GetRecipeById.asmx", URL_recipe = "http://shop.example/GetAllRecipes.asmx";
	SoapPrimitive resultJson, resultJson_recipe;
	JSONArray jsonArray;
	JSONObject jsonObject_recipe, jsonObject;
	recipemodelclass recipee_cate;
	String recipe_name, recipe_id, recipe_image, id_recipe, id_recipee, recipe_detail_name, recpe_iddd, Process;
	ArrayList<recipemodelclass> recipelist;
	ArrayList<recipedetailclass> recipee_detail_arraylist;
	recipedetailclass recipee_detail;
	ListView recipe_lsv, recipe_detaill_cat_lsv;
	View layout;
	RecipedetailAdapter recipee_detail_adapter;
	PopupWindow pwindo;
	private RecipeCatAdapter recipeCatAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipecategory);
		recipe_lsv = (ListView) findViewById(R.id.recipe_cat_lsv);
		recipelist = new ArrayList<recipemodelclass>();
		recipee_detail_arraylist = new ArrayList<recipedetailclass>();
		// No adapter is set here, so the list shows nothing until one is given to recipe_lsv.
		new getrecipe(this).execute();
		// Its onItemClick body is empty, so taps on a row do nothing; the image and explore views
		// in each row take the clicks.
		recipe_lsv.setOnItemClickListener(new RecipeItemClickListener(this));
		findViewById(R.id.back_btn_imgv).setOnClickListener(new BackClickListener(this));
	}

	void setRecipeCatAdapter(RecipeCatAdapter recipeCatAdapter) {
		this.recipeCatAdapter = recipeCatAdapter;
	}

	RecipeCatAdapter getRecipeCatAdapter() {
		return recipeCatAdapter;
	}

	/**
	 * Each call inflates a new layout, builds a new PopupWindow and replaces pwindo, so
	 * ClosePopupClickListener dismisses only the most recent one.
	 */
	void initiatePopupWindow() {
		layout = LayoutInflater.from(this).inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));
		// The detail download starts before the window is shown and runs while the window appears.
		new getrecipedetail1(this).execute();
		// MATCH_PARENT in both directions fills the screen, and focusable true lets the popup take
		// key events such as back.
		pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		pwindo.showAtLocation(layout, Gravity.RIGHT, 4, 4);
		layout.findViewById(R.id.btn_close_popup).setOnClickListener(new ClosePopupClickListener(this));
	}

	static class RecipeCatAdapter extends BaseAdapter {
		/**
		 * Written from the tapped view's tag by both row listeners; it is not read in this class.
		 */
		int selectedPosition;
		List<recipemodelclass> recipelist;
		RecipeCategory recipeCategory;
		Context context;

		RecipeCatAdapter(RecipeCategory recipeCategory, Context context, ArrayList<recipemodelclass> recipelist) {
			this.recipeCategory = recipeCategory;
			this.context = context;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.recipe_listview_items, parent, false);
			}
			recipemodelclass recipe = recipelist.get(position);
			((TextView) convertView.findViewById(R.id.recipe_namee)).setText(recipe.getrecipename());
			ImageView image = (ImageView) convertView.findViewById(R.id.recipe_imagee);
			Picasso.with(context).load(recipe.getrecipeimageurl()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new).into(image);
			View explore = convertView.findViewById(R.id.explore_btn);
			// Tags carry the position so the click listeners can read it back from the view; the
			// listeners also capture the same position.
			image.setTag(position);
			explore.setTag(position);
			image.setOnClickListener(new ImageClickListener(this, position));
			explore.setOnClickListener(new ExploreClickListener(this, position));
			return convertView;
		}

		static class ImageClickListener implements View.OnClickListener {
			final RecipeCatAdapter adapter;
			final int position;

			ImageClickListener(RecipeCatAdapter adapter, int position) {
				this.adapter = adapter;
				this.position = position;
			}

			public void onClick(View v) {
				// The Integer cast relies on the tag set in getView.
				this.adapter.selectedPosition = (Integer) v.getTag();
				recipemodelclass recipe = this.adapter.recipelist.get(this.position);
				this.adapter.recipeCategory.id_recipe = recipe.getrecipeid();
				Log.e("id_recipe>>>>>", this.adapter.recipeCategory.id_recipe);
				this.adapter.recipeCategory.initiatePopupWindow();
			}
		}

		static class ExploreClickListener implements View.OnClickListener {
			final RecipeCatAdapter adapter;
			final int position;

			ExploreClickListener(RecipeCatAdapter adapter, int position) {
				this.adapter = adapter;
				this.position = position;
			}

			public void onClick(View v) {
				this.adapter.selectedPosition = (Integer) v.getTag();
				recipemodelclass recipe = this.adapter.recipelist.get(this.position);
				this.adapter.recipeCategory.id_recipee = recipe.getrecipeid();
				this.adapter.recipeCategory.initiatePopupWindow();
			}
		}
	}

	static class RecipeItemClickListener implements AdapterView.OnItemClickListener {
		final RecipeCategory activity;

		RecipeItemClickListener(RecipeCategory activity) {
			this.activity = activity;
		}

		public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
		}
	}

	static class BackClickListener implements View.OnClickListener {
		final RecipeCategory activity;

		BackClickListener(RecipeCategory activity) {
			this.activity = activity;
		}

		public void onClick(View arg0) {
			// Starts the main screen without finishing this activity, so this activity stays on
			// the back stack.
			this.activity.startActivity(new Intent(this.activity, FragmentmainslidingActivity.class));
		}
	}

	static class ClosePopupClickListener implements View.OnClickListener {
		final RecipeCategory activity;

		ClosePopupClickListener(RecipeCategory activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			// pwindo is set in initiatePopupWindow, which runs before the close button gets this
			// listener.
			this.activity.pwindo.dismiss();
		}
	}
}
