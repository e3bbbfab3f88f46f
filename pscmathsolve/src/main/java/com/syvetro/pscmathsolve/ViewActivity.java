package com.syvetro.pscmathsolve;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the chapter's solution picture found at the "img" address that MainActivity hands on.
 */
public class ViewActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.view);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
	}
	
	private void initializeLogic() {
		final String _address = getIntent().getStringExtra("img");
		// The picture is fetched off the UI thread; an address that does not answer leaves the
		// screen open and empty.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream _in = new URL(_address).openStream()) {
					final Bitmap _bitmap = BitmapFactory.decodeStream(_in);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imageview1.setImageBitmap(_bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
