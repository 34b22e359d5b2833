package com.dalriria;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class Scratch extends ShopTestBase {
	@Test
	public void openAll() throws Exception {
		String[] names = {"AddNewDestinationAddresses","Changepassword","Changepasswordregistration","ContactUs","ContinueCheckout","CouponCode","DalririaPoints","DeliveryAddress","FrequencyAsked","ManageWallet","Managewalletregistration","Mykitchen_products","Mykithens_Subcategory","Payment_Registration","PhotoOrderActivity","Photoorderaddress","Photoorderdelivery","Photoorderregistration","PrivacyPolicy","Productcomplte_description","ProductsInCart","Productslistkitchen","QuickListRegistration","Quicklist","QuicklistAddAddress","Quicklistdelivery","Recentviewitem","RecipeCategory","SearchProducts","ShowPlacedOrder","TermsCondtions","facebookactivity"};
		for (String n : names) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.dalriria." + n);
			Intent in = intent(c).putExtra("deliveryid", "1").putExtra("user_id", "1").putExtra("kich_cat_id", "0").putExtra("kich_subcat_id", "3")
					.putExtra("kich_level", "1").putExtra("searchtext", "apple").putExtra("selected_datee", "Monday").putExtra("selected_deliveryaddress_Id", "1")
					.putExtra("prodt_namee", "Apple").putExtra("prodt_price", "120").putExtra("quantyy", "1kg").putExtra("prodt_idd", "101").putExtra("prodt_unit", "kg");
			try {
				Activity a = start(c, in);
				Thread.sleep(300);
				waitUntil(() -> true);
				System.out.println("OK " + n);
			} catch (Throwable e) {
				Throwable r = e; while (r.getCause() != null) r = r.getCause();
				System.out.println("FAIL " + n + ": " + e + " / root " + r);
			}
		}
	}
}
