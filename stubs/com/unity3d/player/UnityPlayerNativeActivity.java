// Stand-in for Unity's player activity: Unity's engine is not part of this project, so this
// plain activity only lets IntentDrivenActivity start "the player" under Robolectric.
package com.unity3d.player;

/**
 * Empty body: unlike Unity's activity, it runs no engine.
 */
public class UnityPlayerNativeActivity extends android.app.Activity
{
}
