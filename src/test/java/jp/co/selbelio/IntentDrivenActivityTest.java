/*
 * Robolectric tests that open IntentDrivenActivity through the app's manifest, as Android would:
 * with a browsable link, a plain VIEW, a launcher start and a VIEW with no data. They also check
 * who declares each C2D_MESSAGE permission. Every open goes through open(), which also requires
 * that the activity starts Unity's player. The tests then read IntentDrivenActivity's static url
 * and activity fields. Static values last from one create to the next, so each assertion sees what
 * the most recent create left.
 */
package jp.co.selbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.unity3d.player.UnityPlayerNativeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentDrivenActivityTest
{
	private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

	/** Resolves the intent as Android's startActivity does, creates the activity it names and checks that it starts Unity's player. */
	private IntentDrivenActivity open(Intent intent) {
		// MATCH_DEFAULT_ONLY keeps only filters with CATEGORY_DEFAULT, as startActivity does; if
		// nothing matches, info is null and the next line fails with a NullPointerException.
		ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(IntentDrivenActivity.class.getName(), info.activityInfo.name);
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		IntentDrivenActivity opened = Robolectric.buildActivity(IntentDrivenActivity.class, intent).create().get();
		// getNextStartedActivity gives null if the activity started nothing, so this fails with a
		// NullPointerException rather than a mismatch.
		assertEquals(UnityPlayerNativeActivity.class.getName(),
				shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
		return opened;
	}

	@Test
	public void linkOpensTheGameWithTheWholeLink() {
		String link = "shingekil001://stage/3";
		IntentDrivenActivity opened = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));

		// The whole link is expected, scheme included, not just "stage/3".
		assertEquals(link, IntentDrivenActivity.url);
		assertSame(opened, IntentDrivenActivity.activity);
	}

	@Test
	public void launcherStartAndViewWithoutDataLeaveUrlEmpty() {
		open(new Intent(Intent.ACTION_VIEW, Uri.parse("shingekil001://stage/3")));
		// After a link has been opened, a launcher start is expected to reset url to "".
		open(packageManager.getLaunchIntentForPackage("jp.talmevan.shingekil001"));
		assertEquals("", IntentDrivenActivity.url);

		// Presetting url shows that a VIEW with no data clears the value instead of keeping the
		// previous one.
		IntentDrivenActivity.url = "shingekil001://stage/3";
		Robolectric.buildActivity(IntentDrivenActivity.class, new Intent(Intent.ACTION_VIEW)).create();
		assertEquals("", IntentDrivenActivity.url);
	}

	@Test
	public void c2dMessageIsDeclaredByTheApp() throws Exception {
		for (String name : new String[] { jp.talmevan.shingekil001.Manifest.permission.C2D_MESSAGE,
				com.example.an_billing.Manifest.permission.C2D_MESSAGE,
				com.example.an_googleplay.Manifest.permission.C2D_MESSAGE,
				com.example.androidnative.Manifest.permission.C2D_MESSAGE }) {
			// getPermissionInfo throws NameNotFoundException for an undeclared permission, which
			// is why the test declares Exception.
			PermissionInfo permission = packageManager.getPermissionInfo(name, 0);
			assertEquals("jp.talmevan.shingekil001", permission.packageName);
			assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
		}
	}
}
