package com.ValviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValviTecTest {

	// the port that the team addresses in stubs/web/TeamList.txt name
	static final String HOST = "http://127.0.0.1:8377/";
	/**
	 * Port 1 is never bound by the test server, so downloads from this address fail and the app
	 * can only use what it has already saved.
	 */
	static final String NOBODY = "http://127.0.0.1:1/";

	// stubs/web/sharks also holds "eva Holt" first, whom the A-Z rows leave out
	static final List<String> SHARKS = Arrays.asList(
			"-Ann Lee   [1 9 17]", "-Ben Cole   [2 12 17 9]", "-Zoe Park   [9]");

	/**
	 * Some tests stop the server part way through so that the app's cache and failure paths run
	 * while the web is down.
	 */
	private HttpServer server;

	/** Serves stubs/web as it is, like the static web server that the README names. */
	@Before
	public void serveStubs() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8377), 0);
		server.createContext("/", exchange -> {
			// The request path is joined to stubs/web, relative to the working directory. For
			// example, /dolphins/MainMenu.txt maps to stubs/web/dolphins/MainMenu.txt.
			File file = new File("stubs/web" + exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			// A missing file or a directory gets a 404 with length -1, which means no body. A file
			// that exists gets a 200 with its exact byte length.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServing() {
		server.stop(0);
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns null when the file is absent, so a test can tell a file that was never written from
	 * one that is empty.
	 */
	private static String privateFile(String name) throws IOException {
		File file = new File(app().getFilesDir(), name);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}

	/** Points the app at an address through its own setting, then launches it. */
	private static ValviTec launch(String address) throws IOException {
		// The address file is overwritten before the activity is built, so the activity reads the
		// new address during setup. The trailing newline matches the form the app itself saves.
		Files.write(new File(app().getFilesDir(), "WebAddress.txt").toPath(),
				(address + "\n").getBytes(StandardCharsets.UTF_8));
		return relaunch();
	}

	private static ValviTec relaunch() {
		// setup() runs create, start and resume. Each call makes a new instance that shares the
		// same files directory, which is how the tests check that data survives a restart.
		return Robolectric.buildActivity(ValviTec.class).setup().get();
	}

	private static List<String> rows(ValviTec a) {
		ListAdapter adapter = a.getListAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing a null convertView makes the adapter build a new row view for each position.
			TextView row = (TextView) adapter.getView(i, null, a.getListView()).findViewById(R.id.toptext);
			out.add(row.getText().toString());
		}
		return out;
	}

	private static String header(ValviTec a) {
		return ((TextView) a.findViewById(R.id.headertextid)).getText().toString();
	}

	private static void click(ValviTec a, int buttonId) {
		a.findViewById(buttonId).performClick();
		// Idles the looper so that work queued by the click finishes before the test asserts
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickRow(ValviTec a, int position) {
		shadowOf(a.getListView()).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static EditText input() {
		// Assumes the latest dialog's custom view is the EditText itself.
		return (EditText) shadowOf(dialog()).getView();
	}

	/** Types into the latest dialog's EditText, through its input filters as a keyboard does, and presses Ok. */
	private static void answer(String text) {
		// Editing through the Editable, rather than calling setText, applies the EditText's
		// InputFilters.
		input().getText().clear();
		input().getText().append(text);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	private static void press(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// job 1 with no data: nothing saved and the web unreachable
	@Test
	public void startsEmptyWithoutDataOrWeb() throws IOException {
		// With no saved files and no reachable web, the header has no team suffix and the list is
		// empty.
		ValviTec a = launch(NOBODY);
		assertEquals("All Swimmer Names", header(a));
		assertEquals(0, a.getListAdapter().getCount());
	}

	// jobs 1 and 2: the first start downloads the team, a restart reads the cache alone
	@Test
	public void startsFromWebThenFromCache() throws IOException {
		ValviTec a = launch(HOST);
		assertEquals("All Swimmer Names - Sharks", header(a));
		assertEquals(SHARKS, rows(a));
		// The sections A, B and Z match the first letters of Ann, Ben and Zoe.
		assertEquals(Arrays.asList("A", "B", "Z"), Arrays.asList(((ValviTec.SwimmerAdapter) a.getListAdapter()).getSections()));
		assertTrue(privateFile("MainMenu.txt0").contains("Zoe Park"));

		// With the server stopped, the second launch can only show the team from the saved
		// MainMenu.txt0.
		server.stop(0);
		ValviTec again = relaunch();
		assertEquals("All Swimmer Names - Sharks", header(again));
		assertEquals(SHARKS, rows(again));
	}

	// jobs 3 and 4
	@Test
	public void eventsAndTheirSwimmers() throws IOException {
		ValviTec a = launch(HOST);
		click(a, R.id.eventsButton);
		assertEquals("All Event Names - Sharks", header(a));
		assertEquals(Arrays.asList("01 Girls 8&U 25 Free", "02 Boys 8&U 25 Free", "09 Girls 9-10 50 Free",
				"12 Boys 9-10 50 Free", "17 Mixed 11-12 100 Individual Medley"), rows(a));

		// Row 2 is event 09. The header shows it without the leading zero, as "Event 9", and lists
		// only swimmers entered in event 9.
		clickRow(a, 2);
		assertEquals("All Swimmers for Event 9 Girls 9-10 50 Free", header(a));
		assertEquals(Arrays.asList("-Ann Lee [1 9 17]", "-Ben Cole [2 12 17 9]", "-Zoe Park [9]"), rows(a));
	}

	// jobs 5 and 6: a swimmer's events, and check-in kept over a restart
	@Test
	public void swimmerEventsAndCheckIn() throws IOException {
		ValviTec a = launch(HOST);
		clickRow(a, 0);
		assertEquals("All Events for Ann Lee", header(a));
		assertEquals(Arrays.asList("01 Girls 8&U 25 Free (25.31)", "09 Girls 9-10 50 Free (1:05.20)",
				"17 Mixed 11-12 100 Individual Medley (48.10)", ""), rows(a));
		Button atnd = (Button) a.findViewById(R.id.checkInValueButton);
		assertTrue(atnd.isShown());
		// Red text goes with a swimmer who is not checked in. A checked-in swimmer's row loses the
		// leading "-", as the rows read after relaunch show.
		assertEquals(Color.RED, atnd.getCurrentTextColor());

		click(a, R.id.checkInValueButton);
		assertEquals(Color.BLACK, atnd.getCurrentTextColor());
		assertTrue(privateFile("CheckIn.txt0").contains("Ann Lee\nYes\n"));
		assertEquals("Ann Lee   [1 9 17]", rows(relaunch()).get(0));

		click(a, R.id.checkInValueButton);
		assertEquals(Color.RED, atnd.getCurrentTextColor());
		assertEquals("-Ann Lee   [1 9 17]", rows(relaunch()).get(0));
	}

	// job 7: fewer numbers than slots leave the other slots as they were
	@Test
	public void editsSwimmersEvents() throws IOException {
		ValviTec a = launch(HOST);
		clickRow(a, 1);
		click(a, R.id.setButton);
		assertEquals("2 12 17 9", input().getText().toString());
		// Giving two numbers for four slots replaces only the first two, so "2 12 17 9" becomes "1
		// 12 17 9". Row 0 then shows event 01 with that swimmer's time.
		answer("1 12");
		assertEquals("01 Girls 8&U 25 Free (22.90)", rows(a).get(0));

		assertEquals("-Ben Cole   [1 12 17 9]", rows(relaunch()).get(1));
	}

	// job 8: each form of a best time, saved over a restart
	@Test
	public void entersBestTimes() throws IOException {
		ValviTec a = launch(HOST);
		clickRow(a, 0);
		// Each pair is the typed value and the expected display. "1:5.3" becomes "1:05.03" because
		// each part is padded to two digits. "7" becomes "0.07", and an empty entry clears the
		// time.
		String[][] entries = { { "1:5.3", "1:05.03" }, { "54.5", "54.05" }, { "7", "0.07" }, { "", "" } };
		for (String[] entry : entries) {
			clickRow(a, 1);
			answer(entry[0]);
			assertEquals("09 Girls 9-10 50 Free (" + entry[1] + ")", rows(a).get(1));
		}
		clickRow(a, 2);
		answer("1:02.5");
		ValviTec again = relaunch();
		clickRow(again, 0);
		assertEquals("17 Mixed 11-12 100 Individual Medley (1:02.05)", rows(again).get(2));
	}

	// job 9: the address gets http:// and a trailing /, is saved, and the next download uses it
	@Test
	public void setsWebAddress() throws IOException {
		ValviTec a = launch(NOBODY);
		click(a, R.id.setButton);
		assertEquals(NOBODY, input().getText().toString());
		answer("127.0.0.1:8377");
		assertEquals(HOST + "\n", privateFile("WebAddress.txt"));

		click(a, R.id.updateButtonWeb);
		// After the update, the list shows team names instead of swimmers.
		assertEquals(Arrays.asList("Sharks", "Dolphins"), rows(a));
	}

	// job 10: Yes downloads a team, No loads the cache, and a failed download says so
	@Test
	public void updatesTeamsFromWeb() throws IOException {
		ValviTec a = launch(HOST);
		click(a, R.id.updateButtonWeb);
		assertEquals("All Team Names - Sharks", header(a));
		assertEquals(Arrays.asList("Sharks", "Dolphins"), rows(a));

		clickRow(a, 1);
		// The positive button downloads the team in row 1, Dolphins. This switches the list and
		// writes the files that end in 1.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("All Swimmer Names - Dolphins", header(a));
		assertEquals(Arrays.asList("-Dan Ortiz   [3 14]", "-Mia Chen   [3]"), rows(a));
		assertTrue(privateFile("MainMenu.txt1").contains("Mia Chen"));
		assertTrue(privateFile("EventList.txt1").contains("14 Girls 9-10 100 Free"));
		// Every downloaded swimmer starts as not checked in.
		assertEquals("Dan Ortiz\nNo\nMia Chen\nNo\n", privateFile("CheckIn.txt1"));

		// With the server down, the negative button loads team 0 from the cache and shows a toast.
		// The positive button on team 1 shows a "Read failed" dialog.
		server.stop(0);
		click(a, R.id.updateButtonWeb);
		clickRow(a, 0);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Your data has been updated from a local file.", ShadowToast.getTextOfLatestToast());
		click(a, R.id.swimmersButton);
		assertEquals(SHARKS, rows(a));

		click(a, R.id.updateButtonWeb);
		clickRow(a, 1);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Read failed", shadowOf(dialog()).getTitle().toString());
	}

	// job 11
	@Test
	public void menuOpensTimerAndNotice() throws IOException {
		ValviTec a = launch(NOBODY);
		shadowOf(a).clickMenuItem(R.id.mytimerid);
		// The timer menu item starts SwimTimer and passes "main screen" as the ARRIVING_FROM
		// extra.
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(SwimTimer.class.getName(), started.getComponent().getClassName());
		assertEquals("main screen", started.getStringExtra("ARRIVING_FROM"));

		shadowOf(a).clickMenuItem(R.id.addtimeid);
		assertEquals("Add Swim Time to be added soon.", ShadowToast.getTextOfLatestToast());
	}

	// job 13
	@Test
	public void importsFromExternalStorage() throws IOException {
		// Copies the Dolphins files to the root of external storage, where the SD readers are
		// expected to find them.
		File sd = Environment.getExternalStorageDirectory();
		sd.mkdirs();
		Files.copy(new File("stubs/web/dolphins/MainMenu.txt").toPath(), new File(sd, "MainMenu.txt").toPath());
		Files.copy(new File("stubs/web/dolphins/EventList.txt").toPath(), new File(sd, "EventList.txt").toPath());
		ValviTec a = launch(NOBODY);
		assertTrue(a.readInSwimmerListFromSDFile());
		assertTrue(a.readInEventsFromSDFile());
		click(a, R.id.swimmersButton);
		assertEquals(Arrays.asList("-Dan Ortiz   [3 14]", "-Mia Chen   [3]"), rows(a));
		click(a, R.id.eventsButton);
		assertEquals(Arrays.asList("03 Boys 11-12 50 Back", "14 Girls 9-10 100 Free"), rows(a));
	}

	// job 14
	@Test
	public void keepsTeamIndex() throws IOException {
		ValviTec a = launch(NOBODY);
		// teamIndex is set directly. It is then changed to 5 after the write, so the assertion
		// shows that the read restores 1.
		a.teamIndex = 1;
		assertTrue(a.writeTeamIndexToPrivateFile());
		a.teamIndex = 5;
		assertTrue(a.readInTeamIndexFromPrivateFile());
		assertEquals(1, a.teamIndex);

		// With TeamIndex.txt deleted, the read returns false and teamIndex goes back to 0.
		new File(app().getFilesDir(), "TeamIndex.txt").delete();
		assertFalse(a.readInTeamIndexFromPrivateFile());
		assertEquals(0, a.teamIndex);
	}
}
