/*
 * Robolectric tests that drive MainActivity as a user would. start grants storage and sets up the
 * activity; the tap, touch, stroke and press helpers then fire clicks, window touches, canvas
 * gestures and dialog buttons, and each but stroke ends with idle so that the activity's real-time
 * timers tick and their posted work runs. Assertions read pixels from views rendered into bitmaps,
 * button highlight colours, labels, toasts, started intents and files written under the public
 * Pictures folder. The @After hook reads the activity's private label timer by reflection and
 * cancels it, so its ticks don't reach later tests.
 */
package com.ixsatia.sketchon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The order matters: assertArrayEquals compares it element by element with the array the
	 * activity requests.
	 */
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * The background colour a highlighted button carries; every other button in its group must
	 * read 0.
	 */
	private static final int CHOSEN = 0xFFFFD600;
	/**
	 * All 21 brush preset buttons, checked as one group so a highlight left behind on any of them
	 * fails the test.
	 */
	private static final int[] BRUSHES = {R.id.brush1, R.id.brush2, R.id.brush3, R.id.brush4, R.id.brush5, R.id.brush6, R.id.brush7,
			R.id.brush8, R.id.brush9, R.id.brush10, R.id.brush11, R.id.brush12, R.id.brush13, R.id.brush14, R.id.brush15,
			R.id.brush16, R.id.brush17, R.id.brush18, R.id.brush19, R.id.brush20, R.id.brush21};
	private static final int[] SWATCHES = {R.id.red, R.id.pink, R.id.purple_, R.id.deep_purple, R.id.indigo, R.id.blue,
			R.id.light_blue, R.id.cyan_, R.id.teal_, R.id.green_, R.id.light_green, R.id.lime_, R.id.yellow, R.id.amber_,
			R.id.orange, R.id.deep_orange, R.id.brown_, R.id.gray_, R.id.blue_gray, R.id.black, R.id.white};

	/**
	 * Kept so that a test can drive the lifecycle past setup, as the back test does with destroy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/** Starts the app as a phone does, with the storage permissions granted as a user taps Allow. */
	private void start() throws Exception {
		// Granting before the build lets setup find storage allowed, so the canvas is added at
		// once; without it, the canvas waits for onRequestPermissionsResult, as the
		// refused-storage test shows.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private Timer labelTimer() throws Exception {
		// The field is looked up by its name, so renaming _timer in MainActivity makes this throw
		// NoSuchFieldException in every test.
		Field timer = MainActivity.class.getDeclaredField("_timer");
		timer.setAccessible(true);
		return (Timer) timer.get(activity);
	}

	/** The label's timer ticks every millisecond until the screen is destroyed: stop it, so that tests to come don't run its ticks. */
	@After
	public void stopTheLabelTimer() throws Exception {
		// The activity is null when a test failed before any activity was built.
		if (activity != null) {
			labelTimer().cancel();
		}
	}

	/** Lets the app's timers, which run in real time, tick; then runs what they posted. */
	private void idle() throws Exception {
		// java.util.Timer threads run on wall-clock time, not Robolectric's clock, so a short real
		// sleep lets them fire and post; idleFor then advances the main looper 500 ms and runs
		// what was posted or fell due.
		Thread.sleep(5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private <T extends View> T find(int id) {
		return activity.findViewById(id);
	}

	private void tap(int id) throws Exception {
		// performClick calls the listener directly, whatever lies on top of the view; touch is
		// used where that matters.
		find(id).performClick();
		idle();
	}

	/** A finger's tap on the middle of the view where it shows, given to the window as a phone does. */
	private void touch(int id) throws Exception {
		View view = find(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The middle of the view in window coordinates: a 80 by 60 view at (100, 40) gives (140,
		// 70).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		View window = activity.getWindow().getDecorView();
		// Sent to the decor view, so the window's own hit testing picks the view that gets the
		// finger.
		window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	private void press(int button) throws Exception {
		// Acts on whichever AlertDialog was shown last, so a test must open the dialog just before
		// pressing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private void assertOnlyHighlighted(int chosen, int... group) {
		for (int id : group) {
			Drawable background = find(id).getBackground();
			// A background that isn't a ColorDrawable, including none, counts as 0, the value an
			// unchosen button must have.
			assertEquals(id == chosen ? CHOSEN : 0, background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0);
		}
	}

	/** A finger put down on the first point of the canvas, moved through the others and lifted. */
	private void stroke(float... points) {
		long time = SystemClock.uptimeMillis();
		// Index of the last x; the count of values must be even and at least 2. For (100,200,
		// 150,200, 200,200) last is 4, one move goes to (150,200) and the up to (200,200); with
		// two values no move is sent and the up lands on the first point.
		int last = points.length - 2;
		// These go straight to the DrawingView in its own coordinates, not through the window.
		activity.dv.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
		for (int p = 2; p <= last; p += 2) {
			activity.dv.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, points[p], points[p + 1], 0));
		}
		activity.dv.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
	}

	private Bitmap draw(View view) {
		// A new ARGB_8888 bitmap starts fully transparent, so any pixel the view leaves unpainted
		// reads 0.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private int pixel(int x, int y) {
		return draw(activity.dv).getPixel(x, y);
	}

	private static byte[] png(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private File picture(int width, int height, int color) throws Exception {
		// A real file in the cache folder, so that a file Uri to it can be decoded by the
		// activity.
		File file = File.createTempFile("picked", ".png", activity.getCacheDir());
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png(width, height, color));
		}
		return file;
	}

	private File projects() {
		// The folder that saving writes to; the save and back tests list its files.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Brightfold/SketchOn/Ptojects");
	}

	/** The README's start command: the first screen, written to target/screen.png. */
	@Test
	public void startSetsUpTheCanvas() throws Exception {
		start();
		assertTrue(((LinearLayout) find(R.id.linear1)).getChildAt(0) instanceof MainActivity.DrawingView);
		// The label holds the time as two-digit groups joined by dots with an AM/PM mark, ending
		// in .png.
		assertTrue(text(R.id.image_nam).matches("\\d\\d\\.\\d\\d\\.\\d\\d\\.[AaPp][Mm]\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.png"));
		// The path is relative to the working directory, so the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** When the user refuses storage, the canvas is set up all the same. */
	@Test
	public void refusedStorageStillSetsUpTheCanvas() throws Exception {
		// Set up without granting, so the activity asks for storage instead of adding the canvas.
		activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1000, request.requestCode);
		assertArrayEquals(STORAGE, request.requestedPermissions);
		// No canvas yet: it waits for the answer to the request.
		assertEquals(0, ((LinearLayout) find(R.id.linear1)).getChildCount());
		// Both answers are denials, yet the canvas is still added.
		activity.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		idle();
		assertTrue(((LinearLayout) find(R.id.linear1)).getChildAt(0) instanceof MainActivity.DrawingView);
	}

	/** The splash screen opens on top at start and closes itself. */
	@Test
	public void splashScreenClosesItself() throws Exception {
		start();
		// Pops the intent that setup started, which is the splash screen's.
		Intent splash = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashscreenActivity.class.getName(), splash.getComponent().getClassName());
		SplashscreenActivity screen = Robolectric.buildActivity(SplashscreenActivity.class, splash).setup().get();
		assertFalse(screen.isFinishing());
		// Longer than the 1500 ms the splash screen schedules before finishing; idle then runs the
		// finish it posts.
		Thread.sleep(1700);
		idle();
		assertTrue(screen.isFinishing());
	}

	/** A stroke is drawn in opaque black 12 px wide, and is committed at touch up with the paint of then. */
	@Test
	public void strokeIsDrawnAndCommittedAtTouchUp() throws Exception {
		start();
		stroke(100, 200, 150, 200, 200, 200);
		assertEquals(Color.BLACK, pixel(150, 200));
		// At 12 px wide the stroke reaches 6 px from its centre line at y 200, so y 205 is painted
		// and y 208 is not.
		assertEquals(Color.BLACK, pixel(150, 205));
		assertEquals(0, pixel(150, 208));
		// imageview6 opens the brush panel; red is chosen after the stroke, and the stroke still
		// reads black.
		tap(R.id.imageview6);
		tap(R.id.red);
		assertEquals(Color.BLACK, pixel(150, 200));
	}

	/** A preset sets width, alpha, join and cap, and is the only one highlighted. */
	@Test
	public void brushPresetSetsThePaintAndIsHighlightedAlone() throws Exception {
		start();
		tap(R.id.imageview6);
		// brush1 is chosen first so that its highlight must be cleared when brush5 is chosen.
		tap(R.id.brush1);
		tap(R.id.brush5);
		assertOnlyHighlighted(R.id.brush5, BRUSHES);
		// textview1 shows the width and textview2 the alpha.
		assertEquals("17", text(R.id.textview1));
		assertEquals("170", text(R.id.textview2));
		stroke(100, 300, 150, 300, 200, 300);
		assertEquals(170, Color.alpha(pixel(150, 300)));
		// x 206 lies past the end at x 200, so the preset's cap reaches beyond the end, within the
		// half width of 8.5.
		assertEquals(170, Color.alpha(pixel(206, 300)));
		// 10 px from the centre line is beyond the half width of 8.5.
		assertEquals(0, pixel(150, 310));
	}

	/** The custom brush panel's bars, switches, style, join and cap each reach the paint. */
	@Test
	public void customBrushPanelSetsEachPaintOption() throws Exception {
		start();
		tap(R.id.imageview6);
		tap(R.id.button1);
		assertEquals(View.VISIBLE, find(R.id.custom_brush).getVisibility());
		((SeekBar) find(R.id.paint_size)).setProgress(30);
		((SeekBar) find(R.id.set_alpha)).setProgress(100);
		// setProgress fires the bars' listeners, which update the labels at once.
		assertEquals("30", text(R.id.textview1));
		assertEquals("100", text(R.id.textview2));
		tap(R.id.miter);
		assertOnlyHighlighted(R.id.miter, R.id.round, R.id.miter, R.id.brevel);
		tap(R.id.butt_cap);
		assertOnlyHighlighted(R.id.butt_cap, R.id.round_cap, R.id.square_cap, R.id.butt_cap);
		stroke(100, 300, 150, 300, 200, 300);
		// Width 30 gives a half width of 15, so y 313 lies inside, at the bar's alpha of 100.
		assertEquals(100, Color.alpha(pixel(150, 313)));
		// With the butt cap the stroke stops at its end, x 200, so x 203 stays clear.
		assertEquals(0, pixel(203, 300));

		// After anti_alias, each pixel around the diagonal stroke must have alpha 0 or 100, which
		// holds only when edges are not blended; the region starts at x 290, clear of the first
		// stroke.
		tap(R.id.anti_alias);
		stroke(300, 300, 340, 330, 380, 360, 420, 390);
		Bitmap drawn = draw(activity.dv);
		for (int x = 290; x < 430; x++) {
			for (int y = 280; y < 410; y++) {
				int alpha = Color.alpha(drawn.getPixel(x, y));
				assertTrue(alpha == 0 || alpha == 100);
			}
		}

		// With fill style the V-shaped path is filled, so at y 520, where its sides are at x 110
		// and x 190, x 150 is painted though it lies far from both lines.
		tap(R.id.fill);
		assertOnlyHighlighted(R.id.fill, R.id.stroke, R.id.fill);
		((SeekBar) find(R.id.paint_size)).setProgress(1);
		stroke(100, 500, 150, 600, 200, 500);
		assertEquals(100, Color.alpha(pixel(150, 520)));
		tap(R.id.imageview17);
		assertEquals(View.GONE, find(R.id.custom_brush).getVisibility());
	}

	/** A swatch sets its colour at full alpha and is the only one highlighted. */
	@Test
	public void swatchSetsItsColourOpaqueAndIsHighlightedAlone() throws Exception {
		start();
		tap(R.id.imageview6);
		((SeekBar) find(R.id.set_alpha)).setProgress(60);
		tap(R.id.red);
		tap(R.id.blue);
		assertOnlyHighlighted(R.id.blue, SWATCHES);
		assertEquals("255", text(R.id.textview2));
		stroke(100, 300, 150, 300, 200, 300);
		// The stroke's centre reads the swatch colour exactly, at full alpha.
		assertEquals(0xFF2196F3, pixel(150, 300));
	}

	/** The canvas takes the typed size or the display's; each field keeps 4 characters and counts them. */
	@Test
	public void canvasSizePanelResizesTheCanvas() throws Exception {
		start();
		tap(R.id.imageview7);
		assertEquals(View.VISIBLE, find(R.id.canvas_size).getVisibility());
		EditText width = find(R.id.edittext1);
		EditText height = find(R.id.edittext2);
		// The counter reads the field's length over its limit of 4.
		assertEquals("0 / 4", text(R.id.textview22));
		width.setText("30000");
		// The length limit cuts "30000" to its first 4 characters.
		assertEquals("3000", width.getText().toString());
		assertEquals("4 / 4", text(R.id.textview22));
		width.setText("300");
		height.setText("200");
		assertEquals("3 / 4", text(R.id.textview23));
		// imageview10 applies the typed size to the canvas holder and to the DrawingView in it.
		tap(R.id.imageview10);
		assertEquals(300, find(R.id.linear1).getWidth());
		assertEquals(200, find(R.id.linear1).getHeight());
		assertEquals(200, activity.dv.getHeight());
		// An empty width and then a width of 0 are each refused; the toast checked below is from
		// the second, and the size stays 300 by 200.
		width.setText("");
		tap(R.id.imageview10);
		width.setText("0");
		tap(R.id.imageview10);
		assertEquals("Type a width and a height of at least 1", ShadowToast.getTextOfLatestToast());
		assertEquals(300, find(R.id.linear1).getWidth());
		assertEquals(200, activity.dv.getHeight());
		tap(R.id.imageview14);
		// imageview14 fills both fields with the display's pixel size, 1080 by 2340 here, and
		// applies it.
		assertEquals("1080", width.getText().toString());
		assertEquals("2340", height.getText().toString());
		assertEquals(2340, find(R.id.linear1).getLayoutParams().height);
		// imageview12 empties both fields and closes the panel.
		tap(R.id.imageview12);
		assertEquals("", width.getText().toString());
		assertEquals("", height.getText().toString());
		assertEquals(View.GONE, find(R.id.canvas_size).getVisibility());
	}

	/** Each background choice goes behind the work area and closes the panel. */
	@Test
	public void backgroundPanelSetsTheWorkAreaBackground() throws Exception {
		start();
		tap(R.id.imageview16);
		assertEquals(View.VISIBLE, find(R.id.background).getVisibility());
		tap(R.id.linear88);
		// The chosen colour is drawn behind the work area, read at a point (5, 200) inside
		// linear69.
		assertEquals(0xFFFFE0B2, draw(find(R.id.linear69)).getPixel(5, 200));
		// The two background choices form their own group, with only the chosen one highlighted.
		assertOnlyHighlighted(R.id.linear88, R.id.linear88, R.id.linear94);
		assertEquals(View.GONE, find(R.id.background).getVisibility());
		tap(R.id.imageview16);
		tap(R.id.linear94);
		assertEquals(0xFFCFD8DC, draw(find(R.id.linear69)).getPixel(5, 200));
		assertOnlyHighlighted(R.id.linear94, R.id.linear88, R.id.linear94);
	}

	/** "Image " puts a picked picture, subsampled, behind the canvas; "Default" makes it white. */
	@Test
	public void fillDialogSetsAPickedPictureOrPlainWhite() throws Exception {
		start();
		LinearLayout canvas = find(R.id.linear1);
		tap(R.id.imageview1);
		assertEquals("Fill", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The positive button of the Fill dialog starts an image picker for a result.
		press(AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(activity.REQ_CD_PATH, picker.requestCode);
		assertEquals("image/*", picker.intent.getType());
		// A 2100 by 2100 picture comes back 1050 wide, so it is decoded at half size in each
		// direction.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(2100, 2100, Color.GREEN))));
		Bitmap background = ((BitmapDrawable) canvas.getBackground()).getBitmap();
		assertEquals(1050, background.getWidth());
		assertEquals(Color.GREEN, background.getPixel(5, 5));

		// A content Uri whose stream is registered with the content resolver, so the picker result
		// can be read without a file.
		Uri content = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(png(50, 40, Color.RED)));
		Intent picked = new Intent();
		// This result carries the picture in ClipData rather than in its data Uri, and both forms
		// must work.
		picked.setClipData(ClipData.newRawUri("", content));
		activity.onActivityResult(activity.REQ_CD_PATH, Activity.RESULT_OK, picked);
		assertEquals(Color.RED, ((BitmapDrawable) canvas.getBackground()).getBitmap().getPixel(5, 5));

		tap(R.id.imageview1);
		// The negative button resets the canvas to a plain white ColorDrawable.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.WHITE, ((ColorDrawable) canvas.getBackground()).getColor());
	}

	/** "Save" writes the canvas, background and strokes, as a PNG named by the label. */
	@Test
	public void saveWritesTheCanvasAsAPngNamedByTheLabel() throws Exception {
		start();
		stroke(100, 300, 150, 300, 200, 300);
		tap(R.id.imageview2);
		assertEquals("Image is ready", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		File[] saved = projects().listFiles();
		// Exactly one file is expected, so the folder must hold none before this test.
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d\\d\\.\\d\\d\\.\\d\\d\\.[AaPp][Mm]\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.png"));
		assertEquals("Image Saved in " + projects() + "/" + saved[0].getName() + " folder", ShadowToast.getTextOfLatestToast());
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		// The PNG has the canvas holder's width, so the image is taken at the canvas's laid-out
		// size.
		assertEquals(find(R.id.linear1).getWidth(), png.getWidth());
		assertEquals(Color.BLACK, png.getPixel(150, 300));
		// A point far from the stroke shows the white background is written into the PNG as well.
		assertEquals(Color.WHITE, png.getPixel(150, 600));
	}

	/** Back asks first; "Save" saves and stays, "Discard" closes the screen, whose label timer then stops. */
	@Test
	public void backOffersSaveOrDiscard() throws Exception {
		start();
		activity.onBackPressed();
		// The neutral button saves and the screen stays open.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(1, projects().listFiles().length);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// The positive button discards and finishes the screen.
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		controller.destroy();
		Timer timer = labelTimer();
		// Scheduling on a cancelled Timer throws IllegalStateException, which proves destroy
		// cancelled the label timer; the second cancel in the @After hook has no effect.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 1));
	}

	/** The menu button slides the menu in and shows the action button, which slides it away. */
	@Test
	public void menuSlidesInAndTheActionButtonSlidesItAway() throws Exception {
		start();
		View menu = find(R.id.menu);
		View fab = find(R.id._fab);
		assertEquals(View.GONE, fab.getVisibility());
		tap(R.id.imageview3);
		assertEquals(View.VISIBLE, fab.getVisibility());
		// Slid in, the menu sits 420 px down (1500 minus 1080).
		assertEquals(1500 - 1080, menu.getTranslationY(), 0.5);
		tap(R.id._fab);
		assertEquals(View.GONE, fab.getVisibility());
		// Slid away, it sits 1080 px above its laid-out place.
		assertEquals(-1080, menu.getTranslationY(), 0.5);
	}

	/**
	 * In the slid-in menu, a finger on the brushes button shows and hides its panel, with a hint
	 * on the first tap only; with the panel open, a finger reaches each of the menu's other tools.
	 */
	@Test
	public void brushesButtonTogglesItsPanelAndHintsOnce() throws Exception {
		start();
		tap(R.id.imageview3);
		// Touch is used, not tap, so the window decides which view gets the finger with the menu
		// slid in.
		touch(R.id.imageview6);
		assertEquals(View.VISIBLE, find(R.id.paint_clear).getVisibility());
		assertEquals("Touch again", ShadowToast.getTextOfLatestToast());
		touch(R.id.imageview6);
		assertEquals(View.GONE, find(R.id.paint_clear).getVisibility());
		touch(R.id.imageview6);
		assertEquals(View.VISIBLE, find(R.id.paint_clear).getVisibility());
		// Three touches show a single toast, so the hint comes on the first touch only.
		assertEquals(1, ShadowToast.shownToastCount());
		touch(R.id.imageview1);
		assertEquals("Fill", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		touch(R.id.imageview2);
		assertEquals("Image is ready", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		touch(R.id.imageview7);
		assertEquals(View.VISIBLE, find(R.id.canvas_size).getVisibility());
		// imageview12 closes the size panel before the background button is touched.
		tap(R.id.imageview12);
		touch(R.id.imageview16);
		assertEquals(View.VISIBLE, find(R.id.background).getVisibility());
	}

	/** A picked picture is copied as hornotempimg.jpg, scaled to the display width. */
	@Test
	public void pickedPictureIsCopiedAtTheDisplayWidth() throws Exception {
		start();
		// A 200 by 100 picture returned for REQ_CD_PIV is copied scaled to the display width.
		activity.onActivityResult(activity.REQ_CD_PIV, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(200, 100, Color.BLUE))));
		// The copy is written at the root path and deleted in finally, so a later run doesn't read
		// an old copy.
		File copy = new File("/hornotempimg.jpg");
		try {
			Bitmap scaled = BitmapFactory.decodeFile(copy.getPath());
			assertEquals(1080, scaled.getWidth());
			// The 2:1 shape is kept: 1080 wide gives 540 high.
			assertEquals(540, scaled.getHeight());
		} finally {
			copy.delete();
		}
	}
}
