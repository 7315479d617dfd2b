/*
 * Covers the launcher splash, the menu's buttons, the help screen, sharing that depends on which
 * packages are installed, and the rate dialog that counts menu launches. It also holds the helpers
 * the other tests import. Each one performs a user action and then idles the main looper so posted
 * listeners run. getNextStartedActivity removes the intent it returns, so each click reads only
 * the screen it started itself. The rate tests count menu creations from the start of each test.
 */
package com.brabelio.coolpictureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash, the menu and the help screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndMenuTest {

	/** Presses and releases the back key, as a user does. */
	static void back(android.app.Activity activity) {
		// Both events are sent because the back action runs when the key is released.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static Splass_screenActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launch intent is passed, so the splash receives what Android would give
		// it.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return (Splass_screenActivity) Robolectric.buildActivity(Splass_screenActivity.class, launcher).setup().get();
	}

	static MenuActivity openMenu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	static Intent click(android.app.Activity activity, int button) {
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void splashOpensTheMenuAfterItsWait() throws Exception {
		Splass_screenActivity splash = launch();
		// splashTread runs the wait on its own thread, so the test joins it for up to ten seconds
		// before looking for the next screen.
		splash.splashTread.join(10000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("start", next.getStringExtra("activity"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashClosesItAndOpensNothing() throws Exception {
		Splass_screenActivity splash = launch();
		back(splash);
		assertTrue(splash.isFinishing());
		splash.splashTread.join(10000);
		// A back press during the wait must stop the thread from opening the menu once it
		// finishes.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void menuButtonsSendTheirIntents() {
		MenuActivity menu = openMenu();
		assertEquals(MainActivity.class.getName(), click(menu, R.id.postorcreateBtn).getComponent().getClassName());
		Intent more = click(menu, R.id.moreappBtn);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// More apps opens a fixed web page, while share wraps a SEND intent whose text carries
		// this app's store id.
		assertEquals("http://www.apps.example/webmoreapp/apps/latestApps.php?packagename=com.common.app", more.getDataString());
		Intent share = click(menu, R.id.appsharebtn);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.brabelio.coolpictureeditor"));

		Intent help = click(menu, R.id.helpbtn);
		assertEquals(Help_screenActivity.class.getName(), help.getComponent().getClassName());
		Help_screenActivity helpScreen = Robolectric.buildActivity(Help_screenActivity.class, help).setup().get();
		ViewGroup pages = (ViewGroup) ((ViewGroup) helpScreen.findViewById(android.R.id.content)).getChildAt(0);
		// Content root, then the scroll, then its single child that holds the pages.
		pages = (ViewGroup) pages.getChildAt(0);
		assertEquals(3, pages.getChildCount());
		for (int i = 0; i < 3; i++)
			assertTrue(((ImageView) pages.getChildAt(i)).getDrawable().getIntrinsicWidth() > 0);
	}

	/** Installs another app in Robolectric's package manager. */
	static void install(String packageName) {
		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = packageName;
		// Registers the package with Robolectric's package manager, so code that looks the package
		// up finds it installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
	}

	@Test
	public void whatsappSharesThroughItOnlyWhenInstalled() {
		MenuActivity menu = openMenu();
		Intent store = click(menu, R.id.whatsappBtn);
		// Without the target package installed, the button shows a toast and opens that package's
		// store page instead.
		assertEquals("Whatsapp Application is not installed", ShadowToast.getTextOfLatestToast());
		assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en", store.getDataString());

		install("com.whatsapp");
		Intent chooser = click(menu, R.id.whatsappBtn);
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Once the package is installed, the SEND intent is limited to it.
		assertEquals("com.whatsapp", sent.getPackage());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.brabelio.coolpictureeditor"));
	}

	static AlertDialog backFromMenu(MenuActivity menu) {
		back(menu);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The newest dialog may be an old, dismissed one, so only a showing dialog counts; null
		// means back finished the menu without asking.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses a dialog's button as a user does; its listener runs from the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateDialogShowsOnBackEveryThirdLaunchUntilAnswered() {
		MenuActivity menu = openMenu();
		assertNull(backFromMenu(menu));
		assertTrue(menu.isFinishing());
		assertNull(backFromMenu(openMenu()));

		menu = openMenu();
		AlertDialog rate = backFromMenu(menu);
		assertFalse(menu.isFinishing());
		// Menu creations one and two finish on back; the third asks. Later still finishes the menu
		// but does not stop later prompts.
		press(rate, DialogInterface.BUTTON_POSITIVE); // Later
		assertTrue(menu.isFinishing());

		openMenu(); openMenu();
		menu = openMenu();
		// The sixth creation asks again; Love It opens this app's store page.
		press(backFromMenu(menu), DialogInterface.BUTTON_NEUTRAL); // Love It
		assertEquals("market://details?id=com.brabelio.coolpictureeditor", shadowOf(menu).getNextStartedActivity().getDataString());

		openMenu(); openMenu();
		menu = openMenu();
		// After Love It the answer is stored, so the ninth creation no longer asks.
		assertNull(backFromMenu(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void needImprovementStoresTheAnswerAndOpensMail() {
		openMenu(); openMenu();
		MenuActivity menu = openMenu();
		// Need improvement opens a chooser around a mail intent whose first recipient is the
		// feedback address.
		press(backFromMenu(menu), DialogInterface.BUTTON_NEGATIVE);
		Intent mail = shadowOf(menu).getNextStartedActivity();
		Intent sent = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		openMenu(); openMenu();
		// This answer is stored too, so the sixth creation does not ask.
		assertNull(backFromMenu(openMenu()));
	}
}
