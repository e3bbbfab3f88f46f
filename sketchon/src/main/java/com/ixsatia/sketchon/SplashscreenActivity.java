package com.ixsatia.sketchon;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Opened by MainActivity on top of the canvas; it shows the app's name for a moment and then
 * closes itself.
 */
public class SplashscreenActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	private TimerTask t;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.splashscreen);
		initializeLogic();
	}
	
	private void initializeLogic() {
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		};
		_timer.schedule(t, 1500);
	}
}
