/*
 * Runs a finger-painting editor on one screen. initialize looks up the layout's views and wires
 * their listeners, and initializeLogic, which runs after the storage permission step, puts a
 * DrawingView into linear1 and builds mPaint, the one Paint that brush presets, switches, seek
 * bars, shape buttons and color swatches all change in place. The DrawingView keeps committed
 * strokes in its own bitmap and draws the live stroke with that same paint. Saving renders
 * linear1, with its background and strokes, into a PNG named by a label that a Timer keeps set to
 * the current time, and picked images come back through onActivityResult as linear1's background.
 */
package com.ixsatia.sketchon;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every listener below is an anonymous inner class that reads and writes the editor's state
 * through this activity's fields and the shared mPaint.
 */
public class MainActivity extends AppCompatActivity {
	
	/**
	 * Request codes that route onActivityResult; they must stay distinct.
	 */
	public final int REQ_CD_PATH = 101;
	/**
	 * Request code for the piv picker; onActivityResult sends its result to the branch that writes
	 * a resized copy of the picked image.
	 */
	public final int REQ_CD_PIV = 102;
	
	/**
	 * The one Timer of this activity: initializeLogic schedules the clock task on it and onDestroy
	 * cancels it. A cancelled Timer refuses new tasks with IllegalStateException, so nothing may
	 * schedule on it after onDestroy.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Shown while the menu is slid open; tapping it hides it again and plays the closing slide.
	 */
	private FloatingActionButton _fab;
	/**
	 * Outer container whose background is one of two drawables chosen in the background panel. Its
	 * empty click listener stops taps from reaching the views below it.
	 */
	private LinearLayout linear69;
	/**
	 * Tool panel moved on translationY by menuSlide; initializeLogic gives it a white card
	 * background through _CardView.
	 */
	private LinearLayout menu;
	/**
	 * The canvas. It holds the DrawingView, takes a picked image or plain white as background, is
	 * resized by _canvas, and is the view that every save method renders to a PNG.
	 */
	private LinearLayout linear1;
	/**
	 * Panel whose visibility imageview6 toggles through paintClearHidden and paintClearShown.
	 */
	private LinearLayout paint_clear;
	private LinearLayout linear85;
	private ScrollView vscroll2;
	private ImageView imageview3;
	private LinearLayout linear86;
	private LinearLayout linear10;
	private TextView textview15;
	private LinearLayout linear46;
	/**
	 * Panel with the two background choices, linear88 and linear94, for linear69; hidden at start
	 * and after each choice.
	 */
	private LinearLayout background;
	/**
	 * Canvas size panel holding edittext1 and edittext2; imageview7 opens it and imageview12
	 * closes it.
	 */
	private LinearLayout canvas_size;
	private TextView textview19;
	private HorizontalScrollView hscroll3;
	/**
	 * Custom brush panel; button1 shows it and imageview17 hides it.
	 */
	private LinearLayout custom_brush;
	private TextView textview5;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear71;
	private LinearLayout linear97;
	private ImageView imageview6;
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview7;
	private ImageView imageview16;
	private TextView textview24;
	private HorizontalScrollView hscroll4;
	private LinearLayout linear87;
	private LinearLayout linear88;
	private LinearLayout linear94;
	private LinearLayout linear92;
	private LinearLayout linear95;
	private LinearLayout linear72;
	private LinearLayout linear73;
	private LinearLayout linear75;
	private TextView textview16;
	/**
	 * Width field of the canvas size panel. _EditTextLimit caps it at 4 characters and keeps
	 * textview22 counting them.
	 */
	private EditText edittext1;
	/**
	 * Shows "count / 4" for edittext1.
	 */
	private TextView textview22;
	private TextView textview17;
	/**
	 * Height field, paired with textview23 in the same way as edittext1.
	 */
	private EditText edittext2;
	private TextView textview23;
	private ImageView imageview10;
	private ImageView imageview12;
	private LinearLayout linear76;
	private ImageView imageview14;
	private LinearLayout linear82;
	/**
	 * brush1 to brush21 are the preset buttons. Each handler gives its own button the yellow
	 * highlight and clears the other twenty.
	 */
	private ImageView brush1;
	private ImageView brush2;
	private ImageView brush3;
	private ImageView brush4;
	private ImageView brush5;
	private ImageView brush6;
	private ImageView brush7;
	private ImageView brush8;
	private ImageView brush9;
	private ImageView brush10;
	private ImageView brush11;
	private ImageView brush12;
	private ImageView brush13;
	private ImageView brush14;
	private ImageView brush15;
	private ImageView brush16;
	private ImageView brush18;
	private ImageView brush17;
	private ImageView brush19;
	private ImageView brush20;
	private ImageView brush21;
	/**
	 * Opens custom_brush.
	 */
	private Button button1;
	private ImageView imageview17;
	private TextView textview21;
	private LinearLayout linear83;
	private TextView textview18;
	private LinearLayout linear80;
	private TextView textview20;
	private LinearLayout linear81;
	private TextView textview3;
	private LinearLayout linear9;
	private TextView textview4;
	private LinearLayout linear7;
	/**
	 * anti_alias and dither are switches whose listeners copy their state into mPaint;
	 * initializeLogic and every brush preset turn both on.
	 */
	private Switch anti_alias;
	private Switch dither;
	/**
	 * stroke and fill choose mPaint's style; whichever was tapped last carries the highlight.
	 */
	private ImageView stroke;
	private ImageView fill;
	/**
	 * round, miter and brevel choose mPaint's stroke join.
	 */
	private ImageView round;
	private ImageView miter;
	private ImageView brevel;
	/**
	 * round_cap, square_cap and butt_cap choose mPaint's stroke cap.
	 */
	private ImageView round_cap;
	private ImageView square_cap;
	private ImageView butt_cap;
	/**
	 * Shows paint_size's current progress; its listener rewrites it on every change.
	 */
	private TextView textview1;
	/**
	 * Progress is the stroke width in pixels. Brush presets move it with setProgress, so the width
	 * and textview1 follow whenever the value changes.
	 */
	private SeekBar paint_size;
	/**
	 * Shows the alpha value: swatches write "255" here and set_alpha's listener overwrites it on
	 * every change.
	 */
	private TextView textview2;
	/**
	 * Progress is the paint alpha; swatch taps push it to its maximum.
	 */
	private SeekBar set_alpha;
	private LinearLayout linear5;
	private LinearLayout linear15;
	/**
	 * Twenty-one palette swatches, red through white, each wired in initialize to set mPaint's
	 * color.
	 */
	private LinearLayout red;
	private LinearLayout pink;
	private LinearLayout purple_;
	private LinearLayout deep_purple;
	private LinearLayout indigo;
	private LinearLayout blue;
	private LinearLayout light_blue;
	private LinearLayout cyan_;
	private LinearLayout teal_;
	private LinearLayout green_;
	private LinearLayout light_green;
	private LinearLayout lime_;
	private LinearLayout yellow;
	private LinearLayout amber_;
	private LinearLayout orange;
	private LinearLayout deep_orange;
	private LinearLayout brown_;
	private LinearLayout gray_;
	private LinearLayout blue_gray;
	private LinearLayout black;
	private LinearLayout white;
	private LinearLayout red__chosen;
	private LinearLayout pink_chosen;
	private LinearLayout purple__chosen;
	private LinearLayout deeppurple_chosen;
	private LinearLayout indigo_chosen;
	private LinearLayout blue_chosen;
	private LinearLayout lightblue__chosen;
	private LinearLayout cyan_chosen;
	private LinearLayout teal_chosen;
	private LinearLayout green_chosen;
	private LinearLayout lightgreen_chosen;
	private LinearLayout lime_chosen;
	private LinearLayout yellow_chosen;
	private LinearLayout amber_chosen;
	private LinearLayout orange_chosen;
	private LinearLayout deeporange_chosen;
	private LinearLayout brown_chosen;
	private LinearLayout gray__chosen;
	private LinearLayout bluegray_chosen;
	private LinearLayout black_chosen;
	private LinearLayout white_chosen;
	private LinearLayout linear96;
	/**
	 * Label that the Timer task keeps set to a timestamp file name; both save paths read its text
	 * at the moment Save is pressed.
	 */
	private TextView image_nam;
	private ImageView imageview33;
	private TextView textview25;
	
	/**
	 * Builders are made in initialize and reconfigured each time their handler runs, then turned
	 * into a fresh dialog with create.
	 */
	private AlertDialog.Builder dialog;
	/**
	 * Configured once in initialize for image types with multi-select.
	 */
	private Intent path = new Intent(Intent.ACTION_GET_CONTENT);
	/**
	 * Builder behind the exit prompt in onBackPressed.
	 */
	private AlertDialog.Builder del;
	private AlertDialog.Builder txtintro;
	/**
	 * Second picker intent, set up in initialize exactly like path; the two differ only in the
	 * request code their results return under.
	 */
	private Intent piv = new Intent(Intent.ACTION_GET_CONTENT);
	private AlertDialog.Builder lice;
	private AlertDialog.Builder ka;
	/**
	 * Builder for the save prompt opened by imageview2.
	 */
	private AlertDialog.Builder Save;
	/**
	 * Builder for the fill prompt opened by imageview1.
	 */
	private AlertDialog.Builder img;
	
	/**
	 * Stroke width in pixels: 12 at start, then whatever paint_size reports. _makeLayoutPaintable
	 * copies it into mPaint once, and the seek bar listener copies it on every change after that.
	 */
	private double size = 0;
	private double size2 = 0;
	/**
	 * Holds the white swatch's value.
	 */
	private String col = "";
	/**
	 * Shared paint used for the live stroke and for every stroke committed to the bitmap.
	 */
	private Paint mPaint;
	/**
	 * The one DrawingView, created and added to linear1 by _makeLayoutPaintable.
	 */
	DrawingView dv;
	private String blacks = "";
	private String reds = "";
	private String yellows = "";
	/**
	 * Name typed into the _edtDial or _save_and_exit prompt, used as the file name.
	 */
	private String pointer = "";
	/**
	 * Last progress reported by set_alpha, the alpha written into mPaint.
	 */
	private double alpha = 0;
	/**
	 * Together with paintClearShown, the two-flag state behind paint_clear's visibility;
	 * initializeLogic starts it as hidden.
	 */
	private boolean paintClearHidden = false;
	private boolean paintClearShown = false;
	private String pinks = "";
	private String purple = "";
	private String deepPurple = "";
	private String Indigo = "";
	private String Blue = "";
	private String LightBlue = "";
	private String cyan = "";
	private String teal = "";
	private String green = "";
	private String lightGreen = "";
	private String lime = "";
	private String amber = "";
	private String Orange = "";
	private String deepOrange = "";
	private String brown = "";
	private String gray = "";
	private String blueGray = "";
	private String transparent = "";
	private String canvastitle = "";
	private String canvasok = "";
	private String cwidth = "";
	private String cheight = "";
	private String canvastoast = "";
	private double canvaswidth = 0;
	private double canvasheight = 0;
	/**
	 * Display width in pixels, stored by initializeLogic.
	 */
	private double widthpx = 0;
	/**
	 * Display height less 150 px, stored by initializeLogic.
	 */
	private double heightpx = 0;
	private String canvascancel = "";
	private double tv = 0;
	private boolean bl_on = false;
	private boolean bl_off = false;
	private double h = 0;
	private double w = 0;
	private double canvash = 0;
	private double canvasw = 0;
	private double hout = 0;
	private double wout = 0;
	/**
	 * Folder prefix for the resized copy that the REQ_CD_PIV branch writes.
	 */
	private String canvas_path = "";
	/**
	 * Armed by initializeLogic and cleared by the first imageview6 tap, which is the only tap to
	 * show the hint.
	 */
	private boolean touchHintPending = false;
	private boolean touchHintShown = false;
	private double svd = 0;
	private boolean vtmundo = false;
	/**
	 * File name read from image_nam when a save starts.
	 */
	private String image_name = "";
	/**
	 * Folder under public Pictures that both Save buttons write to; _saveView creates it when
	 * missing.
	 */
	private String folder_path = "";
	/**
	 * Full file path of the most recent _saveView call, used for the file and the success message.
	 */
	private String output_path = "";
	private ArrayList<String> string = new ArrayList<>();
	/**
	 * One animator shared by the opening tap on imageview3 and the closing tap on _fab; each tap
	 * sets its own target, property and values before starting.
	 */
	private ObjectAnimator menuSlide = new ObjectAnimator();
	/**
	 * Explicit intent to SplashscreenActivity, started by initializeLogic.
	 */
	private Intent splash = new Intent();
	/**
	 * Clock task created by initializeLogic and scheduled on _timer.
	 */
	private TimerTask t;
	/**
	 * Replaced with a fresh Calendar on every tick, so its time is the current time.
	 */
	private Calendar c = Calendar.getInstance();
	
	/**
	 * Builds the screen in two stages: view lookups and listeners always run here, while the
	 * painting set-up runs here or after the permission answer.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		// The request goes out if either permission is missing, and initializeLogic then runs from
		// onRequestPermissionsResult. Until it has run, mPaint is null, and any listener that
		// writes to mPaint would throw a NullPointerException.
		if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
		 || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
			// Asks for both permissions together, even when only one is missing; the answer
			// arrives in onRequestPermissionsResult under code 1000.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			// Both permissions are already granted, so the painting set-up runs at once with no
			// request.
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// Runs initializeLogic for request 1000 whatever the grant results hold, so the screen
		// gets set up whether or not storage access was granted.
		if (_requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Must run after setContentView so the lookups find the views. The listeners wired here run
	 * only once initializeLogic has created mPaint.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		
		linear69 = findViewById(R.id.linear69);
		menu = findViewById(R.id.menu);
		linear1 = findViewById(R.id.linear1);
		paint_clear = findViewById(R.id.paint_clear);
		linear85 = findViewById(R.id.linear85);
		vscroll2 = findViewById(R.id.vscroll2);
		imageview3 = findViewById(R.id.imageview3);
		linear86 = findViewById(R.id.linear86);
		linear10 = findViewById(R.id.linear10);
		textview15 = findViewById(R.id.textview15);
		linear46 = findViewById(R.id.linear46);
		background = findViewById(R.id.background);
		canvas_size = findViewById(R.id.canvas_size);
		textview19 = findViewById(R.id.textview19);
		hscroll3 = findViewById(R.id.hscroll3);
		custom_brush = findViewById(R.id.custom_brush);
		textview5 = findViewById(R.id.textview5);
		hscroll1 = findViewById(R.id.hscroll1);
		linear71 = findViewById(R.id.linear71);
		linear97 = findViewById(R.id.linear97);
		imageview6 = findViewById(R.id.imageview6);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		imageview7 = findViewById(R.id.imageview7);
		imageview16 = findViewById(R.id.imageview16);
		textview24 = findViewById(R.id.textview24);
		hscroll4 = findViewById(R.id.hscroll4);
		linear87 = findViewById(R.id.linear87);
		linear88 = findViewById(R.id.linear88);
		linear94 = findViewById(R.id.linear94);
		linear92 = findViewById(R.id.linear92);
		linear95 = findViewById(R.id.linear95);
		linear72 = findViewById(R.id.linear72);
		linear73 = findViewById(R.id.linear73);
		linear75 = findViewById(R.id.linear75);
		textview16 = findViewById(R.id.textview16);
		edittext1 = findViewById(R.id.edittext1);
		textview22 = findViewById(R.id.textview22);
		textview17 = findViewById(R.id.textview17);
		edittext2 = findViewById(R.id.edittext2);
		textview23 = findViewById(R.id.textview23);
		imageview10 = findViewById(R.id.imageview10);
		imageview12 = findViewById(R.id.imageview12);
		linear76 = findViewById(R.id.linear76);
		imageview14 = findViewById(R.id.imageview14);
		linear82 = findViewById(R.id.linear82);
		brush1 = findViewById(R.id.brush1);
		brush2 = findViewById(R.id.brush2);
		brush3 = findViewById(R.id.brush3);
		brush4 = findViewById(R.id.brush4);
		brush5 = findViewById(R.id.brush5);
		brush6 = findViewById(R.id.brush6);
		brush7 = findViewById(R.id.brush7);
		brush8 = findViewById(R.id.brush8);
		brush9 = findViewById(R.id.brush9);
		brush10 = findViewById(R.id.brush10);
		brush11 = findViewById(R.id.brush11);
		brush12 = findViewById(R.id.brush12);
		brush13 = findViewById(R.id.brush13);
		brush14 = findViewById(R.id.brush14);
		brush15 = findViewById(R.id.brush15);
		brush16 = findViewById(R.id.brush16);
		brush18 = findViewById(R.id.brush18);
		brush17 = findViewById(R.id.brush17);
		brush19 = findViewById(R.id.brush19);
		brush20 = findViewById(R.id.brush20);
		brush21 = findViewById(R.id.brush21);
		button1 = findViewById(R.id.button1);
		imageview17 = findViewById(R.id.imageview17);
		textview21 = findViewById(R.id.textview21);
		linear83 = findViewById(R.id.linear83);
		textview18 = findViewById(R.id.textview18);
		linear80 = findViewById(R.id.linear80);
		textview20 = findViewById(R.id.textview20);
		linear81 = findViewById(R.id.linear81);
		textview3 = findViewById(R.id.textview3);
		linear9 = findViewById(R.id.linear9);
		textview4 = findViewById(R.id.textview4);
		linear7 = findViewById(R.id.linear7);
		anti_alias = findViewById(R.id.anti_alias);
		dither = findViewById(R.id.dither);
		stroke = findViewById(R.id.stroke);
		fill = findViewById(R.id.fill);
		round = findViewById(R.id.round);
		miter = findViewById(R.id.miter);
		brevel = findViewById(R.id.brevel);
		round_cap = findViewById(R.id.round_cap);
		square_cap = findViewById(R.id.square_cap);
		butt_cap = findViewById(R.id.butt_cap);
		textview1 = findViewById(R.id.textview1);
		paint_size = findViewById(R.id.paint_size);
		textview2 = findViewById(R.id.textview2);
		set_alpha = findViewById(R.id.set_alpha);
		linear5 = findViewById(R.id.linear5);
		linear15 = findViewById(R.id.linear15);
		red = findViewById(R.id.red);
		pink = findViewById(R.id.pink);
		purple_ = findViewById(R.id.purple_);
		deep_purple = findViewById(R.id.deep_purple);
		indigo = findViewById(R.id.indigo);
		blue = findViewById(R.id.blue);
		light_blue = findViewById(R.id.light_blue);
		cyan_ = findViewById(R.id.cyan_);
		teal_ = findViewById(R.id.teal_);
		green_ = findViewById(R.id.green_);
		light_green = findViewById(R.id.light_green);
		lime_ = findViewById(R.id.lime_);
		yellow = findViewById(R.id.yellow);
		amber_ = findViewById(R.id.amber_);
		orange = findViewById(R.id.orange);
		deep_orange = findViewById(R.id.deep_orange);
		brown_ = findViewById(R.id.brown_);
		gray_ = findViewById(R.id.gray_);
		blue_gray = findViewById(R.id.blue_gray);
		black = findViewById(R.id.black);
		white = findViewById(R.id.white);
		red__chosen = findViewById(R.id.red__chosen);
		pink_chosen = findViewById(R.id.pink_chosen);
		purple__chosen = findViewById(R.id.purple__chosen);
		deeppurple_chosen = findViewById(R.id.deeppurple_chosen);
		indigo_chosen = findViewById(R.id.indigo_chosen);
		blue_chosen = findViewById(R.id.blue_chosen);
		lightblue__chosen = findViewById(R.id.lightblue__chosen);
		cyan_chosen = findViewById(R.id.cyan_chosen);
		teal_chosen = findViewById(R.id.teal_chosen);
		green_chosen = findViewById(R.id.green_chosen);
		lightgreen_chosen = findViewById(R.id.lightgreen_chosen);
		lime_chosen = findViewById(R.id.lime_chosen);
		yellow_chosen = findViewById(R.id.yellow_chosen);
		amber_chosen = findViewById(R.id.amber_chosen);
		orange_chosen = findViewById(R.id.orange_chosen);
		deeporange_chosen = findViewById(R.id.deeporange_chosen);
		brown_chosen = findViewById(R.id.brown_chosen);
		gray__chosen = findViewById(R.id.gray__chosen);
		bluegray_chosen = findViewById(R.id.bluegray_chosen);
		black_chosen = findViewById(R.id.black_chosen);
		white_chosen = findViewById(R.id.white_chosen);
		linear96 = findViewById(R.id.linear96);
		image_nam = findViewById(R.id.image_nam);
		imageview33 = findViewById(R.id.imageview33);
		textview25 = findViewById(R.id.textview25);
		// One builder per prompt, created with this activity as context and reused on every show.
		dialog = new AlertDialog.Builder(this);
		path.setType("image/*");
		// EXTRA_ALLOW_MULTIPLE lets the picker hand back several images as ClipData, which is why
		// onActivityResult checks getClipData before getData.
		path.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		del = new AlertDialog.Builder(this);
		txtintro = new AlertDialog.Builder(this);
		piv.setType("image/*");
		piv.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		lice = new AlertDialog.Builder(this);
		ka = new AlertDialog.Builder(this);
		Save = new AlertDialog.Builder(this);
		img = new AlertDialog.Builder(this);
		
		// Setting a listener makes the view clickable, so taps stop here instead of reaching the
		// views underneath.
		linear69.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		menu.setOnClickListener(new View.OnClickListener() {
			// Empty listener on menu, with the same effect as the one on linear69: taps on the
			// panel stop there.
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Opens the tool menu: shows _fab, which closes it again, and slides menu with the shared
		// animator.
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_fab.setVisibility(View.VISIBLE);
				// Target and property are set on every tap because _fab's listener starts the same
				// animator with other values.
				menuSlide.setTarget(menu);
				menuSlide.setPropertyName("translationY");
				// Slides the menu on translationY from 0 dp minus the display width to 1500 px
				// minus the display width, accelerating. On a 1080 px wide display that is -1080
				// to 420. The second value is raw pixels, not dp.
				menuSlide.setFloatValues(SketchwareUtil.getDip(getApplicationContext(), 0) - SketchwareUtil.getDisplayWidthPixels(getApplicationContext()), 1500 - SketchwareUtil.getDisplayWidthPixels(getApplicationContext()));
				// AccelerateInterpolator starts slowly and speeds up toward the end value.
				menuSlide.setInterpolator(new AccelerateInterpolator());
				menuSlide.start();
			}
		});
		
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Two-flag toggle for paint_clear: paintClearHidden means the next tap shows it, and
				// paintClearShown means the next tap hides it. When both are false, taps do nothing,
				// so exactly one must be true.
				if (paintClearHidden) {
					paint_clear.setVisibility(View.VISIBLE);
					paintClearHidden = false;
					paintClearShown = true;
				}
				else {
					if (paintClearShown) {
						paint_clear.setVisibility(View.GONE);
						paintClearHidden = true;
						paintClearShown = false;
					}
				}
				// One-shot hint; touchHintPending is cleared after the first toast, so it never shows
				// again.
				if (touchHintPending) {
					SketchwareUtil.showMessage(getApplicationContext(), "Touch again");
					touchHintPending = false;
					touchHintShown = true;
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Title and both buttons are set again on every tap; the builder keeps only the
				// latest values, and each new dialog uses them.
				img.setTitle("Fill");
				img.setPositiveButton("Image ", new DialogInterface.OnClickListener() {
					// "Image " opens the path picker; its result sets linear1's background in
					// onActivityResult.
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// The picked image comes back in onActivityResult under REQ_CD_PATH.
						startActivityForResult(path, REQ_CD_PATH);
					}
				});
				img.setNegativeButton("Default", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Drops any picked background image before painting plain white.
						linear1.setBackgroundResource(0);
						linear1.setBackgroundColor(Color.WHITE);
					}
				});
				// create builds a new dialog from the builder on every tap, so earlier dialogs are
				// not reused.
				img.create().show();
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Prompt with two buttons: Save renders linear1 to a PNG and Cancel only closes
				// the prompt.
				Save.setTitle("Image is ready");
				Save.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Folder under public Pictures, which _saveView creates if it is missing.
						folder_path = FileUtil.getPublicDir(Environment.DIRECTORY_PICTURES).concat("/Brightfold/SketchOn/Ptojects/");
						// The timestamp name that the timer keeps current.
						image_name = image_nam.getText().toString();
						// Saves linear1, including its background and the drawing view with its
						// strokes.
						_saveView(linear1, folder_path, folder_path.concat(image_name));
					}
				});
				Save.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					// Empty handler; an AlertDialog closes itself after one of its buttons'
					// handlers returns.
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				Save.create().show();
			}
		});
		
		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the canvas size panel; imageview12 hides it again.
				canvas_size.setVisibility(View.VISIBLE);
			}
		});
		
		imageview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the background panel; picking either of its two entries hides it.
				background.setVisibility(View.VISIBLE);
			}
		});
		
		linear88.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Exclusive choice between two backgrounds for linear69; picking one also hides
				// the panel.
				linear94.setBackgroundColor(Color.TRANSPARENT);
				// 0xFFFFD600 is the highlight color that marks the selected entry in every button
				// group and palette on this screen.
				linear88.setBackgroundColor(0xFFFFD600);
				background.setVisibility(View.GONE);
				// The drawable replaces whatever background linear69 had, including the other
				// choice.
				linear69.setBackgroundResource(R.drawable.ppeepp_2);
			}
		});
		
		linear94.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear94.setBackgroundColor(0xFFFFD600);
				linear88.setBackgroundColor(Color.TRANSPARENT);
				background.setVisibility(View.GONE);
				linear69.setBackgroundResource(R.drawable.ppeepp_1);
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The fields take digits only. An empty field can't be parsed, and a side of 0 px
				// would leave the drawing view no bitmap, so both must hold at least 1.
				if (edittext1.getText().toString().matches("0*") || edittext2.getText().toString().matches("0*")) {
					// Shows a toast and returns before _canvas, so the canvas keeps its current
					// size.
					SketchwareUtil.showMessage(getApplicationContext(), "Type a width and a height of at least 1");
					return;
				}
				// Both fields now hold 1 to 4 digits, so parseDouble succeeds and each side is 1
				// to 9999 px; for example 800 and 600 make linear1 800 by 600 px.
				_canvas(Double.parseDouble(edittext1.getText().toString()), Double.parseDouble(edittext2.getText().toString()));
			}
		});
		
		imageview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Clears the fields and hides the panel; the current canvas size is kept.
				edittext1.setText("");
				edittext2.setText("");
				// Hiding the panel does not change linear1; only imageview10 and imageview14
				// resize it.
				canvas_size.setVisibility(View.GONE);
			}
		});
		
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Sizes the canvas to the full display and writes the same numbers back into the
				// fields.
				_canvas(SketchwareUtil.getDisplayWidthPixels(getApplicationContext()), SketchwareUtil.getDisplayHeightPixels(getApplicationContext()));
				edittext1.setText(String.valueOf(SketchwareUtil.getDisplayWidthPixels(getApplicationContext())));
				edittext2.setText(String.valueOf(SketchwareUtil.getDisplayHeightPixels(getApplicationContext())));
			}
		});
		
		// Brush preset. It highlights this brush and clears every other one, because only one may
		// appear selected; a new brush needs its reset line added to every handler. Width and
		// alpha reach mPaint through the SeekBar listeners, which setProgress calls only when the
		// value actually changes. The paint color is left as it is.
		brush1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(0xFFFFD600);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 12 px width at full opacity.
				paint_size.setProgress(12);
				// getMax keeps the preset fully opaque whatever maximum the layout gives the bar.
				set_alpha.setProgress(set_alpha.getMax());
				// If the user had turned a switch off, this turns it back on and its listener
				// restores the flag in mPaint. If it is already on, no listener runs and mPaint
				// keeps the flag it has.
				anti_alias.setChecked(true);
				dither.setChecked(true);
				// Style, join and cap are written to mPaint directly. The highlights on the
				// stroke, fill, join and cap buttons keep whatever they showed before the preset.
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		// Same pattern as brush1; presets differ only in width, alpha, join and cap.
		brush2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(0xFFFFD600);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 5 px at full opacity.
				paint_size.setProgress(5);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(0xFFFFD600);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 10 px at alpha 250 of 255, which is almost fully opaque.
				paint_size.setProgress(10);
				set_alpha.setProgress(250);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(0xFFFFD600);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 25 px at alpha 245.
				paint_size.setProgress(25);
				set_alpha.setProgress(245);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(0xFFFFD600);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 17 px at alpha 170, about two thirds opaque.
				paint_size.setProgress(17);
				set_alpha.setProgress(170);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				// A miter join and square cap give hard corners, and the ends extend half the
				// width past the end point; at 17 px that is 8.5 px.
				mPaint.setStrokeJoin(Paint.Join.MITER);
				mPaint.setStrokeCap(Paint.Cap.SQUARE);
			}
		});
		
		brush6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(0xFFFFD600);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 75 px at alpha 170, with the same square ends as brush5.
				paint_size.setProgress(75);
				set_alpha.setProgress(170);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.MITER);
				mPaint.setStrokeCap(Paint.Cap.SQUARE);
			}
		});
		
		brush7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(0xFFFFD600);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 7 px at full opacity.
				paint_size.setProgress(7);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(0xFFFFD600);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 8 px at alpha 240.
				paint_size.setProgress(8);
				set_alpha.setProgress(240);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(0xFFFFD600);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 4 px at full opacity.
				paint_size.setProgress(4);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(0xFFFFD600);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 6 px at full opacity.
				paint_size.setProgress(6);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(0xFFFFD600);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 5 px at full opacity, the same values as brush2.
				paint_size.setProgress(5);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(0xFFFFD600);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 2 px, the thinnest of the presets; the widest, brush6 and brush18, are 75 px.
				paint_size.setProgress(2);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(0xFFFFD600);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 6 px at full opacity, the same values as brush10 and brush17.
				paint_size.setProgress(6);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(0xFFFFD600);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 8 px at full opacity.
				paint_size.setProgress(8);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(0xFFFFD600);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 10 px at alpha 200, about 78 % opaque.
				paint_size.setProgress(10);
				set_alpha.setProgress(200);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(0xFFFFD600);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 5 px at alpha 200.
				paint_size.setProgress(5);
				set_alpha.setProgress(200);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		// brush18's handler is set before brush17's. The order has no effect because each handler
		// stands on its own.
		brush18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(0xFFFFD600);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 75 px at alpha 230, with round ends.
				paint_size.setProgress(75);
				set_alpha.setProgress(230);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(0xFFFFD600);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 6 px at full opacity.
				paint_size.setProgress(6);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(0xFFFFD600);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				// 50 px at full opacity.
				paint_size.setProgress(50);
				set_alpha.setProgress(set_alpha.getMax());
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(0xFFFFD600);
				brush21.setBackgroundColor(Color.TRANSPARENT);
				paint_size.setProgress(6);
				// 6 px at alpha 180.
				set_alpha.setProgress(180);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		brush21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brush1.setBackgroundColor(Color.TRANSPARENT);
				brush2.setBackgroundColor(Color.TRANSPARENT);
				brush3.setBackgroundColor(Color.TRANSPARENT);
				brush4.setBackgroundColor(Color.TRANSPARENT);
				brush5.setBackgroundColor(Color.TRANSPARENT);
				brush6.setBackgroundColor(Color.TRANSPARENT);
				brush7.setBackgroundColor(Color.TRANSPARENT);
				brush8.setBackgroundColor(Color.TRANSPARENT);
				brush9.setBackgroundColor(Color.TRANSPARENT);
				brush10.setBackgroundColor(Color.TRANSPARENT);
				brush11.setBackgroundColor(Color.TRANSPARENT);
				brush12.setBackgroundColor(Color.TRANSPARENT);
				brush13.setBackgroundColor(Color.TRANSPARENT);
				brush14.setBackgroundColor(Color.TRANSPARENT);
				brush15.setBackgroundColor(Color.TRANSPARENT);
				brush16.setBackgroundColor(Color.TRANSPARENT);
				brush17.setBackgroundColor(Color.TRANSPARENT);
				brush18.setBackgroundColor(Color.TRANSPARENT);
				brush19.setBackgroundColor(Color.TRANSPARENT);
				brush20.setBackgroundColor(Color.TRANSPARENT);
				brush21.setBackgroundColor(0xFFFFD600);
				paint_size.setProgress(3);
				// 3 px at alpha 190.
				set_alpha.setProgress(190);
				anti_alias.setChecked(true);
				dither.setChecked(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the custom brush panel; imageview17 hides it.
				custom_brush.setVisibility(View.VISIBLE);
			}
		});
		
		imageview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				custom_brush.setVisibility(View.GONE);
			}
		});
		
		// Same reason: it consumes the tap.
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		anti_alias.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				// Applied to mPaint at once, so it affects the live stroke and later commits but
				// not strokes already committed.
				if (_isChecked) {
					mPaint.setAntiAlias(true);
				}
				else {
					if (!_isChecked) {
						mPaint.setAntiAlias(false);
					}
				}
			}
		});
		
		dither.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				// Same rule as anti-alias: it applies only to the live stroke and future commits.
				if (_isChecked) {
					mPaint.setDither(true);
				}
				else {
					if (!_isChecked) {
						mPaint.setDither(false);
					}
				}
			}
		});
		
		stroke.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Style affects the live stroke and strokes committed afterwards; the highlight is
				// exclusive between stroke and fill.
				mPaint.setStyle(Paint.Style.STROKE);
				fill.setBackgroundColor(Color.TRANSPARENT);
				stroke.setBackgroundColor(0xFFFFD600);
			}
		});
		
		fill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// FILL paints the area enclosed by the stroke path, closing it implicitly from its
				// end back to its start.
				mPaint.setStyle(Paint.Style.FILL);
				// A stroke drawn as a nearly straight line encloses almost no area, so with FILL
				// it leaves little or nothing visible.
				fill.setBackgroundColor(0xFFFFD600);
				stroke.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		round.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// One of three join buttons; exactly one keeps the highlight.
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				round.setBackgroundColor(0xFFFFD600);
				miter.setBackgroundColor(Color.TRANSPARENT);
				brevel.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		miter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// MITER extends the outer edges of a corner to a point; past the paint's miter
				// limit a sharp corner is drawn as a bevel instead.
				mPaint.setStrokeJoin(Paint.Join.MITER);
				round.setBackgroundColor(Color.TRANSPARENT);
				miter.setBackgroundColor(0xFFFFD600);
				brevel.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		brevel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// BEVEL cuts each corner flat across its outer edge.
				mPaint.setStrokeJoin(Paint.Join.BEVEL);
				round.setBackgroundColor(Color.TRANSPARENT);
				miter.setBackgroundColor(Color.TRANSPARENT);
				brevel.setBackgroundColor(0xFFFFD600);
			}
		});
		
		round_cap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The cap shapes stroke ends: butt stops at the end point, while square and round
				// extend half the width beyond it.
				mPaint.setStrokeCap(Paint.Cap.ROUND);
				round_cap.setBackgroundColor(0xFFFFD600);
				square_cap.setBackgroundColor(Color.TRANSPARENT);
				butt_cap.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		square_cap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mPaint.setStrokeCap(Paint.Cap.SQUARE);
				round_cap.setBackgroundColor(Color.TRANSPARENT);
				square_cap.setBackgroundColor(0xFFFFD600);
				butt_cap.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		butt_cap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mPaint.setStrokeCap(Paint.Cap.BUTT);
				round_cap.setBackgroundColor(Color.TRANSPARENT);
				square_cap.setBackgroundColor(Color.TRANSPARENT);
				butt_cap.setBackgroundColor(0xFFFFD600);
			}
		});
		
		paint_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _seekBar, int _progressValue, boolean _fromUser) {
				// The label is set from the same value, so it always matches the bar.
				textview1.setText(String.valueOf(_progressValue));
				size = _progressValue;
				// Every progress change goes straight to mPaint, including changes made by
				// setProgress in the brush handlers. The width is truncated to int.
				mPaint.setStrokeWidth((int)size);
			}
			
			// The tracking callbacks are empty; every change, whether a drag or a setProgress
			// call, is handled in onProgressChanged.
			@Override
			public void onStartTrackingTouch(SeekBar _seekBar) {
				
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar _seekBar) {
				
			}
		});
		
		set_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _seekBar, int _progressValue, boolean _fromUser) {
				// The label follows the bar and overwrites the "255" a swatch wrote, but only when
				// the value actually changes.
				textview2.setText(String.valueOf(_progressValue));
				alpha = _progressValue;
				// setAlpha changes only alpha and keeps RGB. The next swatch tap resets alpha to
				// opaque through setColor.
				mPaint.setAlpha((int)alpha);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar _seekBar) {
				
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar _seekBar) {
				
			}
		});
		
		// Same reason: it consumes taps on the palette panel.
		linear5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Palette swatch. It stores the hex value, applies it, and highlights only this swatch;
		// every swatch handler must clear all the others. setColor also replaces alpha, so the
		// alpha bar is reset to full to match. The label is written as "255" directly and matches
		// the bar only when the bar's maximum is 255; the listener rewrites it whenever progress
		// actually changes.
		red.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				reds = "#f44336";
				// Color.parseColor accepts #RRGGBB or #AARRGGBB. A six-digit value gets alpha FF,
				// so the color is opaque.
				mPaint.setColor(Color.parseColor(reds));
				textview2.setText("255");
				// If the bar is already at its maximum, setProgress calls no listener, and mPaint
				// keeps the full alpha that setColor just gave it.
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(0xFFFFD600);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		pink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				pinks = "#e91e63";
				mPaint.setColor(Color.parseColor(pinks));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(0xFFFFD600);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		purple_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				purple = "#9c27b0";
				mPaint.setColor(Color.parseColor(purple));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(0xFFFFD600);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		deep_purple.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				deepPurple = "#673ab7";
				mPaint.setColor(Color.parseColor(deepPurple));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(0xFFFFD600);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		indigo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Eight-digit form with alpha ff, which gives the same opacity as the six-digit
				// swatches.
				Indigo = "#ff3f51b5";
				mPaint.setColor(Color.parseColor(Indigo));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(0xFFFFD600);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		blue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Blue = "#2196f3";
				mPaint.setColor(Color.parseColor(Blue));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(0xFFFFD600);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		light_blue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LightBlue = "#03a9f4";
				mPaint.setColor(Color.parseColor(LightBlue));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(0xFFFFD600);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		cyan_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				cyan = "#00bcd4";
				mPaint.setColor(Color.parseColor(cyan));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(0xFFFFD600);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		teal_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				teal = "#009688";
				mPaint.setColor(Color.parseColor(teal));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(0xFFFFD600);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		green_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				green = "#4caf50";
				mPaint.setColor(Color.parseColor(green));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(0xFFFFD600);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		light_green.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				lightGreen = "#8bc34a";
				mPaint.setColor(Color.parseColor(lightGreen));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(0xFFFFD600);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		lime_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				lime = "#cddc39";
				mPaint.setColor(Color.parseColor(lime));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(0xFFFFD600);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		yellow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				yellows = "#ffeb3b";
				mPaint.setColor(Color.parseColor(yellows));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(0xFFFFD600);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		amber_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				amber = "#ffc107";
				mPaint.setColor(Color.parseColor(amber));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(0xFFFFD600);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		orange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Orange = "#ff9800";
				mPaint.setColor(Color.parseColor(Orange));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(0xFFFFD600);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		deep_orange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				deepOrange = "#ff5722";
				mPaint.setColor(Color.parseColor(deepOrange));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(0xFFFFD600);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		brown_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				brown = "#795548";
				mPaint.setColor(Color.parseColor(brown));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(0xFFFFD600);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		gray_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				gray = "#9e9e9e";
				mPaint.setColor(Color.parseColor(gray));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(0xFFFFD600);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		blue_gray.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				blueGray = "#607d8b";
				mPaint.setColor(Color.parseColor(blueGray));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(0xFFFFD600);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		black.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opaque black, the same color mPaint starts with in _makeLayoutPaintable.
				blacks = "#000000";
				mPaint.setColor(Color.parseColor(blacks));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(0xFFFFD600);
				white.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		white.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// White stores its value in col.
				col = "#ffffff";
				mPaint.setColor(Color.parseColor(col));
				textview2.setText("255");
				set_alpha.setProgress(set_alpha.getMax());
				red.setBackgroundColor(Color.TRANSPARENT);
				pink.setBackgroundColor(Color.TRANSPARENT);
				purple_.setBackgroundColor(Color.TRANSPARENT);
				deep_purple.setBackgroundColor(Color.TRANSPARENT);
				indigo.setBackgroundColor(Color.TRANSPARENT);
				blue.setBackgroundColor(Color.TRANSPARENT);
				light_blue.setBackgroundColor(Color.TRANSPARENT);
				cyan_.setBackgroundColor(Color.TRANSPARENT);
				teal_.setBackgroundColor(Color.TRANSPARENT);
				green_.setBackgroundColor(Color.TRANSPARENT);
				light_green.setBackgroundColor(Color.TRANSPARENT);
				lime_.setBackgroundColor(Color.TRANSPARENT);
				yellow.setBackgroundColor(Color.TRANSPARENT);
				amber_.setBackgroundColor(Color.TRANSPARENT);
				orange.setBackgroundColor(Color.TRANSPARENT);
				deep_orange.setBackgroundColor(Color.TRANSPARENT);
				brown_.setBackgroundColor(Color.TRANSPARENT);
				gray_.setBackgroundColor(Color.TRANSPARENT);
				blue_gray.setBackgroundColor(Color.TRANSPARENT);
				black.setBackgroundColor(Color.TRANSPARENT);
				white.setBackgroundColor(0xFFFFD600);
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// With _fab hidden, imageview3 is again the only way to open the menu.
				_fab.setVisibility(View.GONE);
				menuSlide.setTarget(menu);
				menuSlide.setPropertyName("translationY");
				// Reverse slide. The start is 500 dp converted for the display density, minus the
				// display width; at density 2.75 on a 1080 px wide display it runs from 295 to
				// -1080. Both taps share menuSlide, so these values replace the ones used by the
				// opening slide.
				menuSlide.setFloatValues(SketchwareUtil.getDip(getApplicationContext(), 500) - SketchwareUtil.getDisplayWidthPixels(getApplicationContext()), 0 - SketchwareUtil.getDisplayWidthPixels(getApplicationContext()));
				menuSlide.setInterpolator(new AccelerateInterpolator());
				menuSlide.start();
			}
		});
	}
	
	/**
	 * Runs once permissions are settled. Order matters here: size must be set before
	 * _makeLayoutPaintable copies it into the stroke width, and the switch setChecked calls must
	 * come after it because their listeners write to mPaint.
	 */
	private void initializeLogic() {
		// Opens the splash activity on top of this one every time this method runs.
		splash.setClass(getApplicationContext(), SplashscreenActivity.class);
		startActivity(splash);
		// The light status bar flag exists from API 23. With a white status bar it keeps the icons
		// dark so they stay visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(Color.WHITE);
		}
		// 12 px default stroke width, read by _makeLayoutPaintable on the next line.
		size = 12;
		_makeLayoutPaintable();
		// Starting with paintClearHidden true and paintClearShown false makes the first tap on
		// imageview6 show paint_clear.
		paintClearHidden = true;
		paintClearShown = false;
		// White, square-cornered card with 15 px elevation for the tool panel; linear5 gets the
		// same look.
		_CardView("#ffffff", 0, 15, menu);
		_CardView("#ffffff", 0, 15, linear5);
		// Gives the canvas an elevation of 6 px, so it casts a shadow over what lies behind it.
		linear1.setElevation(6);
		widthpx = SketchwareUtil.getDisplayWidthPixels(getApplicationContext());
		// Display height minus 150 px, kept as a whole number; for example 2340 becomes 2190.
		heightpx = SketchwareUtil.getDisplayHeightPixels(getApplicationContext()) - 150;
		// Panels start hidden; their open buttons show them.
		canvas_size.setVisibility(View.GONE);
		// Arms the one-time "Touch again" toast for the first imageview6 tap.
		touchHintPending = true;
		touchHintShown = false;
		// setChecked calls the listener only when the state actually changes. Both listeners write
		// to mPaint, which exists by now.
		anti_alias.setChecked(true);
		dither.setChecked(true);
		custom_brush.setVisibility(View.GONE);
		// Caps both size fields at 4 characters, so the largest canvas side that can be typed is
		// 9999 px.
		_EditTextLimit(edittext1, 4, textview22);
		_EditTextLimit(edittext2, 4, textview23);
		background.setVisibility(View.GONE);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Refresh the time so each save gets a current timestamp name
						c = Calendar.getInstance();
						// The name is a 12-hour time with an AM/PM marker, then day, month and
						// two-digit year, all separated by dots, plus ".png". It has one-second
						// resolution, so two saves within the same second target the same file and
						// the later one overwrites the earlier.
						image_nam.setText(new SimpleDateFormat("hh.mm.ss.a.dd.MM.yy").format(c.getTime()).concat(".png"));
					}
				});
			}
		};
		// Fires after 1 ms and then every 1 ms, and each tick posts a label update to the UI
		// thread. The task runs on the Timer's own thread, which is why it goes through
		// runOnUiThread.
		_timer.scheduleAtFixedRate(t, 1, 1);
	}
	
	/**
	 * Routes picker results by request code: REQ_CD_PATH sets linear1's background from the first
	 * image, and REQ_CD_PIV writes a resized copy of it.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_PATH:
			// A cancelled pick brings another result code and leaves linear1's background as it
			// was.
			if (_resultCode == Activity.RESULT_OK) {
				// Multi-select results arrive as ClipData, while a single pick arrives through
				// getData. Only the first path is used below.
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							// Each entry is a file path, or null for content that could not be
							// copied; see FileUtil.convertUriToFilePath.
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						// A single pick gives exactly one entry, taken from getData.
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				// get(0) throws IndexOutOfBoundsException when _data was null and the list stayed
				// empty.
				_setBackgroundLinear(linear1, _filePath.get(0));
			}
			break;
			case REQ_CD_PIV:
			// Collects paths the same way as the REQ_CD_PATH branch.
			if (_resultCode == Activity.RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				// Writes a copy of the first picked image, scaled to the display width with its
				// aspect ratio kept, as "hornotempimg.jpg" under canvas_path.
				FileUtil.resizeBitmapFileRetainRatio(_filePath.get(0), canvas_path.concat("/hornotempimg.jpg"), SketchwareUtil.getDisplayWidthPixels(getApplicationContext()));
			}
			break;
			// Other request codes are ignored.
			default:
			break;
		}
	}
	
	/**
	 * Back no longer closes the screen directly; it opens a prompt whose Discard button is the
	 * only one that finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		// The builder is reused on every press, and each setter replaces the previous button of
		// the same kind.
		del.setTitle("Are you sure do want to exit?");
		// The builder holds no negative button, so the prompt offers Discard and Save. Builders
		// are cancelable by default, so back or a tap outside also dismisses it.
		del.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				// Leaves without saving.
				finish();
			}
		});
		del.setNeutralButton("Save", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				// Saves but leaves the activity open; the dialog closes after any button.
				folder_path = FileUtil.getPublicDir(Environment.DIRECTORY_PICTURES).concat("/Brightfold/SketchOn/Ptojects/");
				image_name = image_nam.getText().toString();
				_saveView(linear1, folder_path, folder_path.concat(image_name));
			}
		});
		del.create().show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the label's timer, whose thread would otherwise keep running and hold this screen.
		_timer.cancel();
	}
	
	/**
	 * Adds the drawing view to linear1 and creates the shared mPaint: opaque black, stroke style,
	 * round join and cap, width taken from size. It must run only once, because a second call
	 * would stack another DrawingView and replace mPaint.
	 */
	public void _makeLayoutPaintable() {
		// With no onMeasure override, the view takes all the space linear1 offers under the
		// default layout params addView gives it, so it follows the sizes set by _canvas.
		dv = new DrawingView(this);
		linear1.addView(dv);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Truncated to whole pixels; for example 12.7 becomes 12.
		mPaint.setStrokeWidth((int)size);
	}
	
	
	/**
	 * Finger-painting view. Finished strokes are burned into mBitmap through mCanvas, and the
	 * stroke under the finger lives in mPath and is redrawn every frame. It reads the activity's
	 * shared mPaint at draw and touch time, so mPaint must be non-null by then.
	 */
	public class DrawingView extends View {
		
		public int width;
		public int height;
		/**
		 * Holds every committed stroke. It is created in onSizeChanged, so onDraw and touch_up
		 * depend on a layout pass having given the view a size first.
		 */
		private Bitmap mBitmap;
		/**
		 * Draws into mBitmap; touch_up commits strokes through it.
		 */
		private Canvas mCanvas;
		/**
		 * The stroke under the finger, rebuilt from scratch on every ACTION_DOWN.
		 */
		private Path mPath;
		private Paint mBitmapPaint;
		Context context;
		/**
		 * Paint and path for the blue cursor ring that follows the finger while it moves.
		 */
		private Paint circlePaint;
		private Path circlePath;
		
		public DrawingView(Context c) {
			super(c);
			context = c;
			mPath = new Path();
			// Dither flag used only when copying the committed bitmap to the screen; it does not
			// affect how strokes are painted.
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);
			circlePaint = new Paint();
			circlePath = new Path();
			circlePaint.setAntiAlias(true);
			circlePaint.setColor(Color.BLUE);
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setStrokeJoin(Paint.Join.MITER);
			// Cursor paint is kept separate from mPaint, so brush, color and alpha changes never
			// alter the ring.
			circlePaint.setStrokeWidth(4f);
		}
		
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Every size change allocates a new blank bitmap and canvas, and nothing is copied
			// over from the old bitmap. Strokes committed before a resize are therefore gone
			// afterwards. Bitmap.createBitmap throws IllegalArgumentException when w or h is 0, so
			// the view must never be laid out at zero size.
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			// mCanvas draws straight into the new bitmap, so what touch_up commits is what onDraw
			// copies to the screen.
			mCanvas = new Canvas(mBitmap);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Draw order matters: the committed bitmap first, then the live stroke on top of it,
			// then the cursor ring, so the ring is never covered by paint. The live stroke uses
			// mPaint as it is right now. Changing color or width in mid-stroke therefore restyles
			// the whole unfinished stroke, while committed strokes keep the paint they had at
			// touch_up.
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			canvas.drawPath(mPath, mPaint);
			canvas.drawPath(circlePath, circlePaint);
		}
		
		/**
		 * Last accepted touch point, set by touch_start and moved by touch_move only when the
		 * tolerance is passed.
		 */
		private float mX, mY;
		/**
		 * Minimum movement in pixels, on either axis, before a move extends the path.
		 */
		private static final float TOUCH_TOLERANCE = 4;
		
		/**
		 * Runs on ACTION_DOWN and anchors the new stroke at the touch point.
		 */
		private void touch_start(float x, float y) {
			// Each touch starts a fresh path, so anything left in mPath from an interrupted
			// gesture is dropped here.
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}
		
		private void touch_move(float x, float y) {
			// Absolute distances, so direction does not matter: a move of (-5, 0) passes the 4 px
			// tolerance.
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			// Moves under 4 px on both axes are ignored and mX/mY stay where they are, so small
			// jitters add up until one axis reaches the tolerance.
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				// Curves to the midpoint between the last point and the new point, using the last
				// point as the control point; this smooths the corners of the stroke. Example:
				// last (10,10), new (20,14) gives dx 10, so quadTo(10,10, 15,12), and (20,14)
				// becomes the new last point.
				mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
				mX = x;
				mY = y;
				// Reset first, so only one ring exists at a time.
				circlePath.reset();
				// A 30 px ring centred on the last accepted point acts as a cursor. It exists only
				// while moving and is cleared in touch_up.
				circlePath.addCircle(mX, mY, 30, Path.Direction.CW);
			}
		}
		
		/**
		 * Runs on ACTION_UP: finishes the path, removes the ring and commits the stroke to the
		 * bitmap.
		 */
		private void touch_up() {
			// Closes the gap from the last midpoint to the last accepted point. Without it every
			// stroke would end half a segment short of the finger.
			mPath.lineTo(mX, mY);
			circlePath.reset();
			// Commits the stroke into the bitmap with mPaint's current settings. After this line,
			// later paint changes no longer affect the stroke.
			mCanvas.drawPath(mPath, mPaint);
			// Must be reset after committing, otherwise the next onDraw would paint the same
			// stroke a second time on top of the bitmap.
			mPath.reset();
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Coordinates are relative to this view, matching the bitmap that onDraw draws at (0,
			// 0).
			float x = event.getX();
			float y = event.getY();
			
			// getAction() keeps the pointer-index bits, so secondary-finger actions match none of
			// these cases and are ignored. Only the first finger draws.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				touch_start(x, y);
				// invalidate schedules onDraw, which repaints the bitmap, the live stroke and the
				// ring.
				invalidate();
				break;
				case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				invalidate();
				break;
				case MotionEvent.ACTION_UP:
				touch_up();
				invalidate();
				break;
			}
			// Returns true for every event, including those no case handles, so the view keeps
			// receiving the rest of the gesture. ACTION_CANCEL matches no case; a cancelled stroke
			// stays uncommitted until the next ACTION_DOWN resets the path.
			return true;
		}
	}
	
	/**
	 * Gives a view a colored background with rounded corners and elevation. The radius is
	 * truncated to int pixels, 0 gives square corners, and any existing background is replaced.
	 */
	public void _CardView(final String _ccolor, final double _cradius, final double _elevation, final View _view) {
		// A fresh drawable on every call, so no two views share one background object.
		GradientDrawable s = new GradientDrawable();
		// parseColor throws IllegalArgumentException for a string that is not a valid color.
		s.setColor(Color.parseColor(_ccolor));
		s.setCornerRadius((int)_cradius);
		_view.setBackground(s);
		
		try {
			// setElevation exists from API 21. Exceptions are swallowed, so a failure leaves the
			// colored background in place.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{_view.setElevation((int)_elevation);}} catch(Exception e) {}
	}
	
	
	/**
	 * Example for the decode: a 4000 by 3000 image halves once to 2000 by 1500, both still at
	 * least 1024; halving again would give 1000 wide, so the sample stays 2 and the result is 2000
	 * by 1500.
	 */
	public void _setBackgroundLinear(final View _image, final String _filePath) {
		// Passes 1024 by 1024 as the requested bounds to the decode helper; BitmapDrawable then
		// stretches the result to the view's bounds.
		_image.setBackground(new BitmapDrawable(getResources(), FileUtil.decodeSampleBitmapFromPath(_filePath, 1024, 1024)));
	}
	
	
	/**
	 * Renders a view to a PNG at its current pixel size. The parent folder must already exist,
	 * because unlike _saveView this creates none.
	 */
	public void _SaveLinear(final View _view, final String _filepath) {
		// createBitmap throws when the view has not been laid out yet and its width or height is
		// 0.
		Bitmap bitmap = Bitmap.createBitmap(
				_view.getWidth(),
				_view.getHeight(),
				Bitmap.Config.ARGB_8888);
		
		// Create a Canvas object for drawing
		Canvas canvas = new Canvas(bitmap);
		
		// Draw the background of the LinearLayout
		Drawable background = _view.getBackground();
		if (background != null) {
			// The background is drawn with its current bounds; _view.draw then paints the
			// background again together with the children.
			background.draw(canvas);
		} else {
			// Drawing TRANSPARENT in the default mode changes nothing, so the bitmap stays fully
			// transparent where the view draws nothing.
			canvas.drawColor(Color.TRANSPARENT); // Default background
		}
		
		// Draw the LinearLayout's content onto the Canvas
		_view.draw(canvas);
		
		// Save the bitmap as a PNG file
		File imageFile = new File(_filepath);
		if (imageFile == null) {
			showMessage("Error creating media file, check storage permissions");
			return;
		}
		
		try {
			// FileOutputStream replaces any existing file of the same name.
			FileOutputStream fos = new FileOutputStream(imageFile);
			// Quality 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();			} catch (FileNotFoundException e) {
		// A missing folder shows up here as FileNotFoundException, reported as "File not found".
		showMessage("File not found");	            } catch (IOException e) {
			showMessage("Error accessing file");
		}
	}
	
	
	/**
	 * Puts a single EditText on the given builder and shows the dialog. Save renders linear1 to a
	 * PNG named by the typed text under Pictures/Brightfold/SketchOn/Projects/; _title, _msg and
	 * _hint fill in the dialog.
	 */
	public void _edtDial(final String _title, final String _msg, final String _hint, final AlertDialog.Builder _dia, final TextView _textview) {
		LinearLayout linearLayout = new LinearLayout(MainActivity.this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		final EditText editText = new EditText(MainActivity.this);
		editText.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(editText);
		// setView replaces any view the builder held from an earlier call.
		_dia.setView(linearLayout);
		editText.setHint(_hint);
		_dia.setTitle(_title);
		_dia.setMessage(_msg);
		_dia.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				// pointer is the name typed by the time Save is pressed.
				pointer = editText.getText().toString();
				// Target is Pictures/.../Projects/ plus pointer.
				_SaveLinear(linear1, FileUtil.getPublicDir(Environment.DIRECTORY_PICTURES).concat("/Brightfold/SketchOn/Projects/".concat(pointer)));
			}
		});
		_dia.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		_dia.create().show();
	}
	
	
	/**
	 * Same dialog as _edtDial, but Save writes under the external storage root's Pointer folder
	 * and then closes the activity.
	 */
	public void _save_and_exit(final String _title, final String _msg, final String _hint, final AlertDialog.Builder _dia, final TextView _textview) {
		LinearLayout linearLayout = new LinearLayout(MainActivity.this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		final EditText editText = new EditText(MainActivity.this);
		editText.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(editText);
		_dia.setView(linearLayout);
		editText.setHint(_hint);
		_dia.setTitle(_title);
		_dia.setMessage(_msg);
		_dia.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				pointer = editText.getText().toString();
				// _SaveLinear makes no folders, so the Pointer folder must already exist for the
				// write to succeed.
				_SaveLinear(linear1, FileUtil.getExternalStorageDir().concat("/Pointer/".concat(pointer)));
				// finish runs after the save attempt whether or not it succeeded, since
				// _SaveLinear only shows a toast on failure.
				finish();
			}
		});
		_dia.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		_dia.create().show();
	}
	
	
	/**
	 * Resizes the canvas layout, truncating to int pixels (for example 1080.9 becomes 1080). If
	 * the drawing view's own size changes as a result, it reallocates its bitmap and the drawn
	 * strokes are lost.
	 */
	public void _canvas(final double _width, final double _height) {
		// Values are written into linear1's existing LayoutParams and take effect on the layout
		// pass that requestLayout schedules.
		linear1.getLayoutParams().height = (int)_height;
		linear1.getLayoutParams().width = (int)_width;
		linear1.requestLayout();
	}
	
	
	/**
	 * Replaces the background with a rounded shape that has no fill color.
	 */
	public void _setCornerRadius(final View _view, final double _radius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius((float)_radius);
		_view.setBackground(gd);
	}
	
	
	/**
	 * Shows a "typed / limit" counter for a field and caps its length. For example, "12" with a
	 * limit of 4 shows "2 / 4".
	 */
	public void _EditTextLimit(final TextView _edittext, final double _limit, final TextView _output_tv) {
		// Sets the counter once before any typing so it is correct from the start.
		_output_tv.setText(String.valueOf(_edittext.getText().toString().length())
		.concat(" / ".concat(String.valueOf((long)(_limit)))));
		// The counter updates on every text change, whether typed or set from code, such as
		// imageview12 clearing the fields or imageview14 writing the display size.
		_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				_output_tv.setText(String.valueOf(_edittext.getText().toString().length())
				.concat(" / ".concat(String.valueOf((long)(_limit)))));
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		// LengthFilter blocks input past the limit, and pasted text is cut off at the limit.
		_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int)_limit)});
	}
	
	
	/**
	 * Same rendering as _SaveLinear, but it creates the folder first and reports the path on
	 * success.
	 */
	public void _saveView(final View _view, final String _folder_path, final String _output_path) {
		// Kept in a field and read again below for the file and the message.
		output_path = _output_path;
		// Creates the folder, with any missing parents, only when it does not exist yet.
		if(FileUtil.isExistFile(_folder_path)){
			
		}else{
			FileUtil.makeDir(_folder_path);
		}
		// Create a bitmap for the LinearLayout
		Bitmap bitmap = Bitmap.createBitmap(
				_view.getWidth(),
				_view.getHeight(),
				Bitmap.Config.ARGB_8888);
		
		// Create a Canvas object for drawing
		Canvas canvas = new Canvas(bitmap);
		
		// Draw the background of the LinearLayout
		Drawable background = _view.getBackground();
		if (background != null) {
			background.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT); // Default background
		}
		
		// Draw the LinearLayout's content onto the Canvas
		_view.draw(canvas);
		
		// Save the bitmap as a PNG file
		File imageFile = new File(output_path);
		if (imageFile == null) {
			showMessage("Error creating media file, check storage permissions: ");
			return;
		}
		
		try {
			// Replaces any existing file of the same name, such as one saved earlier in the same
			// second.
			FileOutputStream fos = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			// The message shows the full file path.
			showMessage("Image Saved in "+output_path.concat(" folder"));
		} catch (FileNotFoundException e) {
			// The exception message names the path that failed.
			showMessage("File not found: " + e.getMessage());	            } catch (IOException e) {
			showMessage("Error accessing file: " + e.getMessage());
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not depend on this activity staying
		// alive.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same as getLocationX, for the vertical coordinate.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive at both ends: getRandom(3,7) calls nextInt(5) and adds 3, giving 3 to 7. If
		// _max is below _min the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Converts a ListView's checked positions into doubles; with rows 1 and 4 checked the result
	 * is [1.0, 4.0].
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Returns null when the list has no choice mode set.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The array can hold unchecked positions as false, so only true entries are copied.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		// Positions come out in ascending order, because SparseBooleanArray keeps its keys sorted.
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels; 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Pixels for the current orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Pixels for the current orientation, like getDisplayWidthPixels.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
