/*
 * Opens the app and prints what happens instead of asserting. The link property chooses a launcher
 * intent or a browsable link, and the manifest resolves it. The resolved activity is then built,
 * and the class that opened, IntentDrivenActivity's static url and the activity it started are
 * printed.
 */
package jp.co.selbelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app as Android's launcher does, or with -Dlink=URI as a browser opens a link:
 * mvn -q test -Dtest=OpenApp [-Dlink=shingekil001://stage/3]
 */
@RunWith(RobolectricTestRunner.class)
public class OpenApp
{
	@Test
	public void open() throws Exception {
		String link = System.getProperty("link");
		Intent intent = link == null
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("jp.talmevan.shingekil001")
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		// Launcher filters normally lack CATEGORY_DEFAULT, so launcher starts use flag 0; links
		// use MATCH_DEFAULT_ONLY, as a browser's startActivity does.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, link == null ? 0 : PackageManager.MATCH_DEFAULT_ONLY);
		if (info == null) {
			System.out.println("nothing opens " + (link == null ? intent.toUri(0) : link));
			return;
		}
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		// asSubclass throws ClassCastException if the manifest names a class that is not an
		// Activity.
		Activity opened = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
				.create().get();
		System.out.println("opened: " + opened.getClass().getName());
		System.out.println("url: " + IntentDrivenActivity.url);
		// Throws a NullPointerException if the opened activity started nothing.
		System.out.println("started: " + shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
	}
}
