/*
 * Takes a picture of a shopping list from the camera or the gallery. onActivityResult decodes it
 * and shows it. It then compresses it to JPEG at quality 80, encodes it as Base64 without line
 * breaks and commits it under imgurl1 in the shared login preferences. Last it opens the delivery
 * screen for a logged-in user, or registration otherwise.
 */
package com.dalriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Order by photo: a picture of the shopping list from the camera or the gallery is kept
 * Base64-encoded in pref imgurl1, then the delivery screen (or registration first) follows.
 */
public class PhotoOrderActivity extends Activity {
	/**
	 * The same file name as the home screen, so hasLoggedIn and deliveryid are shared with it.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	/**
	 * Request codes tell onActivityResult which source the result came from.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_GALLERY = 2;

	ImageView photo_imgv;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoorder);
		preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		photo_imgv = (ImageView) findViewById(R.id.photo_imgv);
		findViewById(R.id.back_btn_imgv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PhotoOrderActivity.this, FragmentmainslidingActivity.class));
			}
		});
		findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no output location given, the camera app returns only a small thumbnail
				// bitmap, in the "data" extra.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			}
		});
		findViewById(R.id.gallery_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pick.setType("image/*");
				startActivityForResult(pick, REQUEST_GALLERY);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or an empty result does nothing, and the screen stays as it was.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap photo = null;
		try {
			// An unknown request code leaves photo null, which ends in the toast below.
			if (requestCode == REQUEST_CAMERA) {
				photo = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == REQUEST_GALLERY) {
				InputStream in = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
			// A failed read or decode is printed only; photo stays null and the user sees the
			// toast.
			e.printStackTrace();
		}
		if (photo == null) {
			Toast.makeText(getApplicationContext(), "Please choose a picture", Toast.LENGTH_SHORT).show();
			return;
		}
		photo_imgv.setImageBitmap(photo);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
		SharedPreferences.Editor editor = preferences.edit();
		// NO_WRAP keeps the string on one line; commit writes at once, so the next screen can read
		// imgurl1.
		editor.putString("imgurl1", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		editor.commit();

		// A logged-in user goes to delivery with the stored deliveryid (empty if none); anyone
		// else registers first.
		if (preferences.getBoolean("hasLoggedIn", false)) {
			Intent in = new Intent(this, Photoorderdelivery.class);
			in.putExtra("deliveryid", preferences.getString("deliveryid", ""));
			startActivity(in);
		} else {
			startActivity(new Intent(this, Photoorderregistration.class));
		}
	}
}
