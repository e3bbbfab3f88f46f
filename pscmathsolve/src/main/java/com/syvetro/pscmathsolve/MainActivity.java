/*
 * Shows a list of chapter cards parsed from an inline JSON array and opens the matching solution
 * screen when a row is tapped. onCreate calls initialize first, to bind views and set the
 * row-click handler, and then initializeLogic, which loads the banner ad, parses the chapters into
 * lmap and attaches the adapter. The click handler chooses a target by row position, so it depends
 * on the JSON order. Both the toolbar's up button and the system back key go through
 * onBackPressed, which shows a styled quit dialog. The one toolbar action opens the app's store
 * page, and the rest are styling, touch-animation and small view or display helpers.
 */
package com.syvetro.pscmathsolve;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MainActivity extends AppCompatActivity  {
	
	/**
	 * Chapter rows, each a map with "title" and "sub" string values; it is replaced in
	 * initializeLogic and read by the adapter's getView.
	 */
	private ArrayList<HashMap<String, Object>> lmap = new ArrayList<>();
	private Intent rate = new Intent();
	/**
	 * Reused for every image chapter; each tap calls setClass and putExtra again, so the "img"
	 * extra is simply overwritten.
	 */
	private Intent next = new Intent();
	/**
	 * Reused for the web-page chapters in the same way, overwriting the "txt" extra each time.
	 */
	private Intent web = new Intent();

	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	
	private ListView listview1;
	private AdView adview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// The navigation click below calls onBackPressed, so the up arrow opens the quit dialog
		// instead of leaving directly.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		listview1 = findViewById(R.id.listview1);
		adview1 = findViewById(R.id.adview1);
		
		// Each chapter row opens its solution, either as an image or as a web page
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, final int _position, long _id) {
				// Positions 0 to 13 match the 14 entries parsed into lmap, in order. Positions 6
				// and 10 start WebActivity with a "txt" extra, and every other position starts
				// ViewActivity with an "img" extra. The checks are separate ifs, but the positions
				// never overlap, so at most one activity starts, and a position outside 0 to 13
				// starts none.
				if (_position == 0) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/1.jpg");
					startActivity(next);
				}
				if (_position == 1) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/2.jpg");
					startActivity(next);
				}
				if (_position == 2) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/3.jpg");
					startActivity(next);
				}
				if (_position == 3) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/4.jpg");
					startActivity(next);
				}
				if (_position == 4) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/5.jpg");
					startActivity(next);
				}
				if (_position == 5) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/6.jpg");
					startActivity(next);
				}
				if (_position == 6) {
					web.setClass(getApplicationContext(), WebActivity.class);
					web.putExtra("txt", "https://pages.example/m/5/7.html");
					startActivity(web);
				}
				if (_position == 7) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/8.jpg");
					startActivity(next);
				}
				if (_position == 8) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/9.jpg");
					startActivity(next);
				}
				if (_position == 9) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/10.jpg");
					startActivity(next);
				}
				if (_position == 10) {
					web.setClass(getApplicationContext(), WebActivity.class);
					web.putExtra("txt", "https://pages.example/m/5/11.html");
					startActivity(web);
				}
				if (_position == 11) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/12.jpg");
					startActivity(next);
				}
				if (_position == 12) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/13.jpg");
					startActivity(next);
				}
				if (_position == 13) {
					next.setClass(getApplicationContext(), ViewActivity.class);
					next.putExtra("img", "https://pages.example/hadis/psc/14.jpg");
					startActivity(next);
				}
			}
		});
	}
	
	private void initializeLogic() {
		setTitle("৫ম শ্রেণীর গণিত সমাধান");
		adview1.loadAd(new AdRequest.Builder().build());
		// Gson turns the JSON array into a list of HashMaps. Each object holds "sub" (topics,
		// split by \n) and "title", and their order sets which row opens which solution above.
		// Adding or reordering an entry means updating the position checks in the click handler as
		// well.
		lmap = new Gson().fromJson("[{\"sub\":\"১.১ গুণ করার প্রক্রিয়া \n১.২ খালিঘর পূরণ >>অনুশীলনী ১\",\"title\":\"অধ্যায়-১ - গুণ\"},{\"sub\":\"২.১ ভাগ করার প্রক্রিয়া \n২.২ ভাগ সম্পর্কিত সমস্যা >>অনুশীলনী ২\",\"title\":\"অধ্যায়-২ - ভাগ\"},{\"sub\":\"৩.১ বন্ধনীর ব্যবহার \n৩.২ চার প্রক্রিয়া সম্পর্কিত সমস্যাবলি \n৩.৩ ঐকিক নিয়ম >>অনুশীলনী ৩\",\"title\":\"অধ্যায়-৩ - চার প্রক্রিয়া সম্পর্কিত সমস্যাবলি\"},{\"sub\":\"৪.১ গাণিতিক প্রতীক \n৪.২ খোলা বাক্য \n৪.৩ অক্ষর প্রতীক ব্যবহার করে সমস্যা সমাধান >>অনুশীলনী ৪\",\"title\":\"অধ্যায়-৪ - গাণিতিক প্রতীক\"},{\"sub\":\"৫.১ গুণিতক \n৫.২ লঘিষ্ঠ সাধারণ গুণিতক (লসাগু) \n৫.৩ লসাগু এর ব্যবহার \n৫.৪ গুণনীয়ক \n৫.৫ গরিষ্ঠ সাধারণ গুণনীয়ক (গসাগু) \n৫.৬ গসাগু এর ব্যবহার \n৫.৭ মৌলিক উৎপাদকে প্রকাশ >>অনুশীলনী ৫\",\"title\":\"অধ্যায়-৫ - গূণীতক এবং গুণনীয়ক\"},{\"sub\":\"৬.১ প্রকৃত ভগ্নাংশ \n৬.২ অপ্রকৃত ও মিশ্র ভগ্নাংশ >> অনুশীলনী ৬ (ক) \n৬.৩ ভগ্নাংশকে পূর্ণ সংখ্যা দ্বারা গুণ \n৬.৪ ভগ্নাংশকে পূর্ণ সংখ্যা দ্বারা ভাগ \n৬.৫ ভগ্নাংশের সাহায্যে গুণ \n৬.৬ ভগ্নাংশের ভাগ >\n>অনুশীলনী ৬ (খ)\",\"title\":\"অধ্যায়-৬ - ভগ্নাংশ\"},{\"sub\":\"৭.১ দশমিক সংখ্যা \n৭.২ পূর্ণ সংখ্যা দ্বারা গুণ \n৭.৩ ১০ এবং ১০০ দ্বারা গুণ \n৭.৪ পূর্ণ সংখ্যা দ্বারা ভাগ \n৭.৫ ২ অঙ্কের সংখ্যা দ্বারা ভাগ \n৭.৬ ১০ এবং ১০০ দ্বারা ভাগ >> অনুশীলনী ৭ (ক) \n৭.৭ দশমিক সংখ্যা দিয়ে গুণ \n৭.৭ দশমিক সংখ্যা দিয়ে ভাগ >> অনুশীলনী ৭ (খ)\",\"title\":\"অধ্যায়-৭ - দশমিক ভগ্নাংশ\"},{\"sub\":\"৮.১ গড় \n৮.২ গিড় নির্ণয়ের অন্য উপায় >>অনুশীলনী ৮\",\"title\":\"অধ্যায়-৮ - গড়\"},{\"sub\":\"৯.১ রাশির তুলনা \n৯.২ সরল মুনাফা \n৯.৩ লাভ ও ক্ষতি >> অনুশীলনী ৯\",\"title\":\"অধ্যায়-৯ - শতকরা\"},{\"sub\":\"১০.১ আয়ত এবং বর্গ \n১০.২ সামন্তরিক ও ট্রাপিজিয়াম \n১০.৩ রম্বস \n১০.৪ চতুর্ভুজের কর্ণ \n১০.৫ বৃত্ত >>অনুশীলনী ১০\",\"title\":\"অধ্যায়-১০ - জ্যামিতি\"},{\"sub\":\"১১.১ দৈর্ঘ্য ১১.২ ওজন ১১.৩ আয়তন >>অনুশীলনী ১১ (ক) ১১.৪ আয়তনের ক্ষেত্রফল ১১.৫ সমন্তরিকের ক্ষেত্রফল ১১.৬ ত্রিভুজের ক্ষেত্রফল >>অনুশীলনী ১১ (খ)\",\"title\":\"অধ্যায়-১১ - পরিমাপ\"},{\"sub\":\"১২.১ ক্যালেন্ডার ১২.২ অধিবর্ষ, দশক, যুগ এবং শতাব্দী ১২.৩ সময়ের রূপান্তর ১২.৪ ২৪ ঘন্টা সময়সূচি >> অনুশীলনী ১২\",\"title\":\"অধ্যায়-১২ - সময়\"},{\"sub\":\"১৩.১ উপাত্ত বিন্যস্তকরণ ১৩.২ সারণি এবং লেখচিত্রের ব্যবহার ১৩.৩ জনসংখ্যা >>অনুশীলনী ১৩\",\"title\":\"অধ্যায়-১৩ - উপাত্ত বিন্যস্তকরণ\"},{\"sub\":\"১৪.১ ক্যালকুলেটরের ব্যবহার ১৪.২ কম্পিউটার >>অনুশীলনী ১৪\",\"title\":\"অধ্যায়-১৪ - ক্যালকুলেটর ও কম্পিউটার\"}]", new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		listview1.setAdapter(new Listview1Adapter(lmap));
		// A null divider removes the separator lines between rows, so each card sits with no line
		// between them.
		listview1.setDivider(null);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// The item has id 0 and the title "Share". onOptionsItemSelected switches on the title
		// text, so renaming it here also means changing the matching case there.
		_menu.add(0, 0, 0, "Share").setIcon(R.drawable.ic_star_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		switch (_item.getTitle().toString()) {
			case "Copy":
				showMessage("Copied");
				break;
			case "Share":
				showMessage("Rate Us Please");
				// ACTION_VIEW with a web URI lets the system choose a handler, such as the store
				// app or a browser. startActivity throws ActivityNotFoundException if nothing can
				// handle it.
				rate.setAction(Intent.ACTION_VIEW);
				rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.syvetro.pscmathsolve"));
				startActivity(rate);
				return true;
		}
		// Titles that match no case, including the home/up item, go to the default handling.
		return super.onOptionsItemSelected(_item);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
		View inflate = getLayoutInflater().inflate(R.layout.exit, null);
		// A transparent window background lets the rounded drawable set on bg below show without
		// the dialog's default frame.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setView(inflate);
		
		final TextView t1 = inflate.findViewById(R.id.t1);
		final TextView t2 = inflate.findViewById(R.id.t2);
		final TextView b1 = inflate.findViewById(R.id.b1);
		final TextView b2 = inflate.findViewById(R.id.b2);
		final LinearLayout bg = inflate.findViewById(R.id.bg);
		t1.setText("Wanna Quit ?");
		t2.setText("আপনি কি এপ থেকে বের হয়ে যেতে চান?");
		b1.setText("No, Stay");
		b2.setText("Yes, Quit");
		
		// Corner radius 15 is in pixels, since GradientDrawable takes pixels, and a stroke width
		// of 0 draws no border.
		_rippleRoundStroke(bg, "#FFFFFF", "#000000", 15, 0, "#000000");
		_rippleRoundStroke(b1, "#F5F5F5", "#E0E0E0", 15, 0, "#000000");
		_rippleRoundStroke(b2, "#6C63FF", "#40FFFFFF", 15, 0, "#000000");
		
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finishAffinity closes this activity and the activities below it in the task that
				// share its affinity.
				finishAffinity();
			}
		});
		
		// If it is cancelable, the back key or a touch outside dismisses the dialog, just as "No,
		// Stay" does.
		dialog.setCancelable(true);
		dialog.show();
	}
	/**
	 * Animates one float property of _view, for example "scaleX", from its current value to
	 * _value1 over _value2 milliseconds. Because only one value is given, ObjectAnimator reads the
	 * start value from the view when the animation starts. The property name must match a setter
	 * on the view, such as setScaleX, or nothing moves.
	 */
	public void _Animator(final View _view, final String _property, final double _value1, final double _value2) {
		ObjectAnimator anim = new ObjectAnimator();
		anim.setTarget(_view);
		anim.setPropertyName(_property);
		anim.setFloatValues((float)(_value1));
		anim.setDuration((long)(_value2));
		anim.start();
	}
	
	
	/**
	 * Adds a press effect. ACTION_DOWN shrinks the view to 0.9 scale with elevation 5 over 70 ms,
	 * and ACTION_UP grows it to 1.1 with elevation 40 over 100 ms. Other actions, including
	 * ACTION_CANCEL, leave the current values as they are.
	 */
	public void _ClickAnimation(final View _view) {
		_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, android.view.MotionEvent event) {
				switch (event.getAction()) {
					case android.view.MotionEvent.ACTION_DOWN:
					_Animator(_view, "elevation", 5, 70);
					_Animator(_view, "scaleX", 0.9, 70);
					_Animator(_view, "scaleY", 0.9, 70);
					break;
					case android.view.MotionEvent.ACTION_UP:
					_Animator(_view, "elevation", 40, 100);
					_Animator(_view, "scaleX", 1.1, 100);
					_Animator(_view, "scaleY", 1.1, 100);
					break;
					default: break;
				}
				// Returning false leaves the event unconsumed, so the view's own click and press
				// handling still runs after the animation starts.
				return false;
			}
		});
		
	}
	
	
	/**
	 * Sets a rounded background in the _focus color with a ripple in the _pressed color. Colors go
	 * through Color.parseColor, so a malformed string throws IllegalArgumentException. _round is
	 * the corner radius and _stroke the border width, both in pixels.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable();
		gradient.setColor(Color.parseColor(_focus));
		gradient.setCornerRadius((float)_round);
		// Stripping any "#" and then adding one accepts both "000000" and "#000000" as the stroke
		// color.
		gradient.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		// A single empty state set applies the ripple color in every state. With a null mask the
		// ripple is clipped to gradient, so it follows the rounded corners.
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ (Color.parseColor(_pressed))}), gradient, null);
		_view.setBackground(ripple);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen, so they exclude any window
		// offset such as the status bar in non-fullscreen layouts.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Unchecked rows can stay in the array with a false value, so valueAt filters them out and
		// only checked positions are returned, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent pixels to pixels with the current density. For example, 16
		// dp at density 2.0 gives 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Adapter over the chapter list. Each row inflates the cust layout and shows the row's title
	 * and topic text.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row position is the id, which the click handler receives as _id but does not
			// use.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row (_v not null) is reused, and only a new row is inflated. Inflating
			// with a null parent means the root's layout params from the XML are not applied.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.cust, null);
			}
			
			final androidx.cardview.widget.CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			// The text comes from the activity's lmap list, which is the same list passed in as
			// _data in initializeLogic. Each entry must have both keys, or toString throws
			// NullPointerException.
			textview1.setText(lmap.get(_position).get("title").toString());
			textview2.setText(lmap.get(_position).get("sub").toString());
			
			return _view;
		}
	}
}
