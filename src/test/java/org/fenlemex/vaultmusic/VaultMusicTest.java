/*
 * Drives the music player app under Robolectric. Each test launches the manifest's launcher
 * activity, clicks its buttons or list rows, and advances the main looper clock. It then checks
 * the static MainActivity.mplayer, the latest toast and the song label. Every track is registered
 * as one second long, so idling 1500 ms lets a playing track end. A new object in mplayer after
 * that shows the timer moved on to another track.
 */
package org.fenlemex.vaultmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VaultMusicTest {
	/**
	 * Kept so tests can pause, resume or destroy the launched activity, as when the player screen
	 * is left or closed.
	 */
	private ActivityController<? extends MainActivity> controller;
	private MainActivity player;

	/** Starts the app as Android does: the manifest's launcher activity. */
	@Before
	public void launch() throws Exception {
		// Robolectric plays no sound: it is told that each track lasts one second.
		for (Field track : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://org.fenlemex.vaultmusic/" + track.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		// SongStr is static, so it is reset here to keep one test's last song out of the next
		// test's label.
		MainActivity.SongStr = "Nothing";
		Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.fenlemex.vaultmusic");
		// The class is read from the launch intent, so the test follows the manifest, provided
		// that class extends MainActivity.
		controller = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(MainActivity.class), start).setup();
		player = controller.get();
		holdingNoTrackYet();
	}

	/** As on a device, pausing or stopping the player that onCreate made, before it holds a track, fails. */
	private void holdingNoTrackYet() {
		// ASSERT makes any call that the player's current state forbids throw, so the test fails
		// instead of the call only being logged.
		shadowOf(MainActivity.mplayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
	}

	private void click(int id) {
		player.findViewById(id).performClick();
	}

	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The shared player plays R.raw.trackN, and Songs[N-1] is announced and shown on the player screen. */
	private void assertPlaying(String announced) {
		String entry = player.getResources().getResourceEntryName(shadowOf(MainActivity.mplayer).getSourceResId());
		// The entry name has the form trackN, so for example track3 gives index 2 and Songs[2].
		String name = player.Songs[Integer.parseInt(entry.substring("track".length())) - 1];
		assertEquals(name + announced, ShadowToast.getTextOfLatestToast());
		assertEquals(name, ((TextView) player.findViewById(R.id.songView)).getText().toString());
		assertTrue(MainActivity.mplayer.isPlaying());
	}

	@Test
	public void startShowsThePlayerScreen() {
		for (int id : new int[] {R.id.playButton, R.id.pauseButton, R.id.nextButton, R.id.moreButton}) {
			assertTrue(player.findViewById(id) instanceof ImageButton);
		}
		assertEquals("Nothing", ((TextView) player.findViewById(R.id.songView)).getText().toString());
	}

	@Test
	public void playLoadsATrackOnceThenResumesItUntilItEnds() {
		click(R.id.playButton);
		assertPlaying(" playing");
		MediaPlayer loaded = MainActivity.mplayer;
		click(R.id.pauseButton);
		click(R.id.playButton);
		// A second Play resumes the loaded player rather than loading a new one.
		assertSame(loaded, MainActivity.mplayer);
		assertTrue(loaded.isPlaying());
		idle(1500);
		// After 1500 ms the one-second track has ended, so a new player is in the shared field.
		assertNotSame(loaded, MainActivity.mplayer);
	}

	@Test
	public void pauseHoldsTheTrackWhileTheTimerTicks() {
		// Pause comes before any Play, so it must leave the unloaded player alone or ASSERT fails
		// the test.
		click(R.id.pauseButton);
		click(R.id.playButton);
		MediaPlayer loaded = MainActivity.mplayer;
		click(R.id.pauseButton);
		assertFalse(loaded.isPlaying());
		// 5000 ms is five track lengths, yet the paused track stays in place.
		idle(5000);
		assertSame(loaded, MainActivity.mplayer);
	}

	@Test
	public void nextLoadsAndPlaysAnotherTrack() {
		MediaPlayer before = MainActivity.mplayer;
		click(R.id.nextButton);
		assertNotSame(before, MainActivity.mplayer);
		assertPlaying(" playing");
	}

	@Test
	public void timerMovesOnWhenATrackEndsOnlyOncePlayWasPressed() {
		click(R.id.nextButton);
		MediaPlayer ended = MainActivity.mplayer;
		idle(1500);
		// Next alone does not start the timer, so the ended track is not replaced.
		assertSame(ended, MainActivity.mplayer);
		click(R.id.playButton);
		MediaPlayer first = MainActivity.mplayer;
		idle(1500);
		assertNotSame(first, MainActivity.mplayer);
		assertPlaying(" playing");
		click(R.id.pauseButton);
		click(R.id.nextButton);
		MediaPlayer next = MainActivity.mplayer;
		idle(1500);
		// After Pause and Next the timer still advances, because Play was pressed earlier.
		assertNotSame(next, MainActivity.mplayer);
	}

	@Test
	public void moreStartsTheDeclaredSongList() {
		// With this on, starting an activity that the manifest does not declare throws.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.id.moreButton);
		assertEquals(SongListActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void songListShowsTheTwentyFourSongsInTrackOrder() {
		ListView list = Robolectric.buildActivity(SongListActivity.class).setup().get().getListView();
		assertEquals(24, list.getCount());
		for (int p = 0; p < 24; p++) {
			TextView row = list.getAdapter().getView(p, null, list).findViewById(R.id.label);
			assertEquals(player.Songs[p], row.getText().toString());
		}
	}

	@Test
	public void pickingARowPlaysItsTrackThroughThePlayerScreen() {
		click(R.id.playButton);
		// The player screen is paused, as when the song list is in front.
		controller.pause();
		ListView list = Robolectric.buildActivity(SongListActivity.class).setup().get().getListView();
		// Position 2 is the third row, so it loads R.raw.track3.
		shadowOf(list).performItemClick(2);
		assertEquals(R.raw.track3, shadowOf(MainActivity.mplayer).getSourceResId());
		controller.resume();
		// The selected toast and label are checked once the player screen has resumed.
		assertPlaying(" selected");
		click(R.id.pauseButton);
		assertFalse(MainActivity.mplayer.isPlaying());
		controller.pause();
		shadowOf(list).performItemClick(2);
		MediaPlayer picked = MainActivity.mplayer;
		controller.resume();
		idle(1500);
		// A row picked while the player is paused still lets the timer move on when the track
		// ends.
		assertNotSame(picked, MainActivity.mplayer);
	}

	@Test
	public void closingThePlayerScreenStopsThePlayerAndTheTimer() {
		click(R.id.playButton);
		MediaPlayer closed = MainActivity.mplayer;
		controller.destroy();
		// END is the state a released player is in.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(closed).getState());
		idle(1500);
		// No new player appears after destroy, so the timer has stopped.
		assertSame(closed, MainActivity.mplayer);
		// Closed again, before Play was ever pressed.
		ActivityController<MainActivity> unplayed = Robolectric.buildActivity(MainActivity.class).setup();
		// The rule applies to the new activity's player, so destroying it before any Play must not
		// touch it in a forbidden state.
		holdingNoTrackYet();
		unplayed.destroy();
	}
}
