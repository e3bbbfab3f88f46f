/*
 * Robolectric tests that run the chapter-list app on the JVM. MainActivity is built through
 * start(), and the tests click its rows, menu item and toolbar, then check the intents it starts,
 * the toasts it shows and its exit dialog. Intents started from MainActivity are used to build
 * ViewActivity and WebActivity, which lets the tests check what those screens load. The picture
 * test serves a PNG from a local HttpServer and polls until ViewActivity's background thread has
 * posted the decoded bitmap. Each test builds its own activities, so none depends on another, and
 * only the first test writes a file, target/screen.png.
 */
package com.syvetro.pscmathsolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Shared set-up: setupActivity takes MainActivity through create, start, resume and visible,
	 * so the list, toolbar and ad view exist before any assertion.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Runs the work still queued on the main looper, such as layout, so the list's rows exist
		// as children before a test reads them.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** The README's start command: the first screen, written to target/screen.png. */
	@Test
	public void startShowsToolbarAdAndTheFourteenChapters() throws Exception {
		MainActivity activity = start();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		assertEquals("৫ম শ্রেণীর গণিত সমাধান", toolbar.getTitle().toString());
		assertNotNull(toolbar.getNavigationIcon());
		// Item id 0 is the one onCreateOptionsMenu adds; a non-null icon shows the menu was built
		// with its drawable.
		assertNotNull(toolbar.getMenu().findItem(0).getIcon());
		assertTrue(activity.findViewById(R.id.adview1) instanceof AdView);
		ListView list = activity.findViewById(R.id.listview1);
		// 14 matches the number of entries in the JSON list that initializeLogic parses, and the
		// number of positions the click listener handles.
		assertEquals(14, list.getAdapter().getCount());
		// getChildAt(0) depends on the list having been laid out, which start() made sure of by
		// idling the looper.
		View first = list.getChildAt(0);
		assertEquals("অধ্যায়-১ - গুণ", ((TextView) first.findViewById(R.id.textview1)).getText().toString());
		assertTrue(((TextView) first.findViewById(R.id.textview2)).getText().toString().startsWith("১.১ গুণ করার প্রক্রিয়া"));
		// Row 13 may be off screen, so it is built directly: with a null convertView, getView
		// inflates a fresh row and fills it from position 13.
		View last = list.getAdapter().getView(13, null, list);
		assertEquals("অধ্যায়-১৪ - ক্যালকুলেটর ও কম্পিউটার", ((TextView) last.findViewById(R.id.textview1)).getText().toString());

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's measured size; createBitmap throws if either side is
		// 0, so this relies on the layout pass from start().
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws FileNotFoundException when the target folder does not exist, so
		// the test needs a target directory in its working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Rows 6 and 10 open the web page, every other row its picture, each with its own address. */
	@Test
	public void eachRowOpensItsScreenWithItsAddress() {
		MainActivity activity = start();
		ListView list = activity.findViewById(R.id.listview1);
		for (int row = 0; row < 14; row++) {
			// A null view is enough because the listener reads only the position; each click
			// queues one started intent.
			list.performItemClick(null, row, row);
			// getNextStartedActivity removes the oldest recorded intent, so every loop pass reads
			// the intent from its own click.
			Intent started = shadowOf(activity).getNextStartedActivity();
			// Rows 6 and 10 are the two positions that MainActivity sends to WebActivity with a
			// "txt" extra.
			boolean web = row == 6 || row == 10;
			assertEquals((web ? WebActivity.class : ViewActivity.class).getName(), started.getComponent().getClassName());
			// Expected addresses use row + 1, so row 0 expects 1.jpg and row 6 expects 7.html.
			assertEquals(web ? "https://pages.example/m/5/" + (row + 1) + ".html" : "https://pages.example/hadis/psc/" + (row + 1) + ".jpg",
					started.getStringExtra(web ? "txt" : "img"));
		}
	}

	/** The picture served at the "img" address shows; here it is served on this machine. */
	@Test
	public void viewActivityShowsThePictureAtItsAddress() throws Exception {
		// A 40 by 30 picture filled with one color lets the test check both the size and a pixel
		// after decoding.
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the decoded pixel can be compared exactly with Color.RED.
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		byte[] body = png.toByteArray();
		// Port 0 asks the system for any free port; the chosen one is read back below through
		// getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers only at /1.jpg, with a 200 status and a Content-Length equal to the body size.
		server.createContext("/1.jpg", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			ImageView image = openPicture("http://127.0.0.1:" + server.getAddress().getPort() + "/1.jpg");
			// Polls up to 250 times at 20 ms, about 5 seconds in total. Each idle runs the
			// runOnUiThread task once the download thread has posted it.
			for (int wait = 0; wait < 250 && image.getDrawable() == null; wait++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			// The cast holds because setImageBitmap wraps the bitmap in a BitmapDrawable.
			Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
			assertEquals(40, shown.getWidth());
			assertEquals(Color.RED, shown.getPixel(10, 10));
		} finally {
			// Stops at once, with no grace period, in both the pass and the fail case.
			server.stop(0);
		}
	}

	/** An address that does not answer leaves the screen open and empty. */
	@Test
	public void viewActivityStaysOpenWhenTheAddressDoesNotAnswer() throws Exception {
		int closedPort;
		// Binds a free loopback port and closes it straight away, so connecting to it afterwards
		// finds nothing listening.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		ImageView image = openPicture("http://127.0.0.1:" + closedPort + "/1.jpg");
		// A fixed wait is used because nothing is expected to arrive; it gives the failed
		// connection time to end on the background thread.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		// No drawable means the swallowed exception left the image view untouched.
		assertNull(image.getDrawable());
		// The activity is not finishing, so a failed download does not close the screen.
		assertFalse(((Activity) image.getContext()).isFinishing());
	}

	private ImageView openPicture(String address) {
		// Explicit intent to ViewActivity carrying only the "img" extra, the same key MainActivity
		// puts.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class).putExtra("img", address);
		// setup runs onCreate, which starts the download thread, then the method returns the image
		// view that the thread fills.
		return Robolectric.buildActivity(ViewActivity.class, intent).setup().get().findViewById(R.id.imageview1);
	}

	/** Row 6 opens WebActivity, which loads its "txt" address in the WebView. */
	@Test
	public void webActivityLoadsTheRowsPage() {
		MainActivity activity = start();
		((ListView) activity.findViewById(R.id.listview1)).performItemClick(null, 6, 6);
		// Intent recorded by the row 6 click, reused below to build WebActivity as the system
		// would.
		Intent started = shadowOf(activity).getNextStartedActivity();
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
		// The WebView shadow records the address passed to loadUrl, so the test can check it
		// without loading a page.
		assertEquals("https://pages.example/m/5/7.html", shadowOf((WebView) web.findViewById(R.id.webview1)).getLastLoadedUrl());
	}

	/** The star item asks for a rating and opens the store listing. */
	@Test
	public void starItemOpensTheStoreListing() {
		MainActivity activity = start();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		// Dispatches item 0 to onOptionsItemSelected, which returns true only from its "Share"
		// case.
		assertTrue(toolbar.getMenu().performIdentifierAction(0, 0));
		// The toast is shown before the store intent is started, and ShadowToast keeps the latest
		// text.
		assertEquals("Rate Us Please", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The data URI is the app's store listing, opened with ACTION_VIEW.
		assertEquals("https://play.google.com/store/apps/details?id=com.syvetro.pscmathsolve", started.getDataString());
	}

	/** The up arrow and back both open the exit dialog; "No, Stay" closes it, "Yes, Quit" the app. */
	@Test
	public void exitDialogStaysOrQuits() {
		MainActivity activity = start();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		// The navigation button is an ImageButton child of the toolbar; clicking it runs
		// onBackPressed through the listener that initialize sets.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		// ShadowDialog keeps the most recently shown dialog, the one onBackPressed just built.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Wanna Quit ?", ((TextView) dialog.findViewById(R.id.t1)).getText().toString());
		// bg gets a RippleDrawable background from _rippleRoundStroke.
		assertTrue(dialog.findViewById(R.id.bg).getBackground() instanceof RippleDrawable);
		TextView stay = dialog.findViewById(R.id.b1);
		assertEquals("No, Stay", stay.getText().toString());
		// b1's listener only dismisses the dialog, so the activity must stay active.
		stay.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// Back builds a brand new dialog each time, so the latest dialog is read again.
		activity.onBackPressed();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView quit = dialog.findViewById(R.id.b2);
		assertEquals("Yes, Quit", quit.getText().toString());
		quit.performClick();
		// finishAffinity marks this activity as finishing, along with any others in its task.
		assertTrue(activity.isFinishing());
	}
}
