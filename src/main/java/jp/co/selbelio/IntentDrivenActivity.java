/*
 * Saves the data URI of a VIEW intent in a static field, then starts the Unity player activity.
 */
package jp.co.selbelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentDrivenActivity extends Activity
{
	public static IntentDrivenActivity activity = null;
	public static String url;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activity = this;

		// Reset on each creation, so a launch without VIEW data leaves an empty string rather than
		// an earlier URL.
		url = "";
		Intent intent = getIntent();
		
		if(Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null){
			url = intent.getData().toString();
		}

		startActivity(new Intent(getApplication(), com.unity3d.player.UnityPlayerNativeActivity.class));
	}
}
