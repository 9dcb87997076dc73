/*
 * Tests the Audio screen together with AudioService, which share static state: the player, the
 * play/pause button, the seek bar and the PLAY and LOOP flags. Each test resets that state, gives
 * every media source a fake 3000 ms track and opens a fresh screen. Taps go through runServices,
 * which replays the screen's service start and stop requests the way the system would, so the
 * service's part runs too. The tests cover pause and resume, stop, repeat, seeking, track end,
 * leaving, rotation, phone calls, headset unplug and release of the player.
 */
package com.brasafen.devikhadgmala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	/**
	 * Fake track length in ms; the seek bar's maximum and the time of track end both come from it.
	 */
	static final int LENGTH = 3000;
	Audio audio;
	/**
	 * The running service, or null while none runs; only one instance exists at a time, as on a
	 * device.
	 */
	ServiceController<AudioService> service;

	@Before
	public void setUp() {
		// A new activity does not reset these statics, so each test clears them to start with no
		// player, nothing playing and no repeat.
		Audio.player = null;
		Audio.stop_playing = false;
		AudioService.PLAY = 0;
		AudioService.LOOP = 0;
		// MediaInfo takes a duration and a preparation delay; a delay of 0 lets prepare complete
		// at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
		audio = Robolectric.buildActivity(Audio.class).setup().get();
	}

	/** Runs the service starts and stops that the screen asked for, as the system would. */
	private void runServices() {
		Intent started = shadowOf(audio).getNextStartedService();
		if (started != null) {
			if (service == null)
				service = Robolectric.buildService(AudioService.class, started).create();
			// Only the first start creates the service; each later start reuses it and delivers
			// one more start command.
			service.startCommand(0, 1);
		}
		// Stopping a service that is not running does nothing.
		if (shadowOf(audio).getNextStoppedService() != null && service != null) {
			service.destroy();
			// Clearing the controller makes the next start build a fresh service.
			service = null;
		}
	}

	private void tap(int id) {
		audio.findViewById(id).performClick();
		runServices();
	}

	private static void idle(int millis) {
		// Advances the main looper's virtual clock, running posted messages and the fake player's
		// timed events, such as completion at LENGTH.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void playPausesAndResumes() throws Exception {
		tap(R.id.playPauseButton);
		assertTrue(Audio.player.isPlaying());
		assertEquals(1, AudioService.PLAY);
		// Read before pausing, so the test can wait for this same thread to end.
		Thread progress = audio.t;
		idle(1000);
		tap(R.id.playPauseButton);
		assertFalse(Audio.player.isPlaying());
		assertEquals(0, AudioService.PLAY);
		progress.join(1000);
		assertFalse("pause ends the progress thread", progress.isAlive());
		tap(R.id.playPauseButton);
		assertTrue(Audio.player.isPlaying());
		// Pausing after 1000 ms of playback and resuming must leave the position at 1000 or more,
		// not back at 0.
		assertTrue("resumed, not restarted", Audio.player.getCurrentPosition() >= 1000);
	}

	@Test
	public void stopEndsPlaybackAndServiceThenPlayAgain() {
		tap(R.id.playPauseButton);
		tap(R.id.stopButton);
		assertFalse(Audio.playPauseButton.isChecked());
		assertEquals(0, AudioService.PLAY);
		// The null controller shows runServices received a stop request and destroyed the service.
		assertNull("service stopped", service);
		tap(R.id.playPauseButton);
		assertTrue(Audio.player.isPlaying());
	}

	@Test
	public void repeatTogglesLooping() {
		tap(R.id.repButton);
		assertEquals(1, AudioService.LOOP);
		assertTrue(Audio.player.isLooping());
		tap(R.id.repButton);
		assertEquals(0, AudioService.LOOP);
		assertFalse(Audio.player.isLooping());
		// After Stop the service has released the player: repeat must rebuild it.
		tap(R.id.playPauseButton);
		tap(R.id.stopButton);
		tap(R.id.repButton);
		assertEquals(1, AudioService.LOOP);
		assertTrue(Audio.player.isLooping());
	}

	@Test
	public void seekBarSeeksOnDragAndFollowsPlayback() throws Exception {
		tap(R.id.playPauseButton);
		idle(1000);
		// The background thread updates the bar, so this polls in real time for up to 200 × 10 ms
		// = 2 s until it reads 1000.
		for (int i = 0; i < 200 && Audio.seekBar1.getProgress() != 1000; i++)
			Thread.sleep(10);
		assertEquals(LENGTH, Audio.seekBar1.getMax());
		assertEquals(1000, Audio.seekBar1.getProgress());
		// fromUser true seeks the player; the false call below is a playback update and must not
		// move it.
		audio.onProgressChanged(Audio.seekBar1, 2000, true);
		idle(0);
		assertEquals(2000, Audio.player.getCurrentPosition());
		audio.onProgressChanged(Audio.seekBar1, 500, false);
		idle(0);
		assertEquals(2000, Audio.player.getCurrentPosition());
		// Stop has the service release the player; a drag then must not crash.
		tap(R.id.stopButton);
		audio.onProgressChanged(Audio.seekBar1, 1500, true);
		idle(0);
		assertEquals(1500, Audio.player.getCurrentPosition());
	}

	@Test
	public void trackEndResetsOrRepeats() {
		tap(R.id.playPauseButton);
		// Idling to 3100 ms passes the 3000 ms end, so completion fires; runServices then carries
		// out the stop it requested.
		idle(LENGTH + 100);
		runServices();
		assertFalse(Audio.playPauseButton.isChecked());
		assertEquals(0, AudioService.PLAY);
		assertNull("service stopped", service);
		// LOOP is set straight on the service side, with no repeat tap, so the player must still
		// be playing after the track ends.
		AudioService.LOOP = 1;
		tap(R.id.playPauseButton);
		idle(LENGTH + 100);
		assertTrue(Audio.player.isPlaying());
	}

	@Test
	public void backStopsThePlayerAndServiceThenReopenPlays() {
		tap(R.id.playPauseButton);
		MediaPlayer playing = Audio.player;
		audio.onBackPressed();
		runServices();
		assertFalse(playing.isPlaying());
		assertEquals(0, AudioService.PLAY);
		assertNull("service stopped", service);
		// Reopen and leave without playing, then reopen and play.
		audio = Robolectric.buildActivity(Audio.class).setup().get();
		audio.onBackPressed();
		runServices();
		audio = Robolectric.buildActivity(Audio.class).setup().get();
		// Leaving without playing must still give the next screen a prepared player that Play can
		// start at once.
		assertEquals("a playable player", ShadowMediaPlayer.State.PREPARED, shadowOf(Audio.player).getState());
		tap(R.id.playPauseButton);
		assertTrue(Audio.player.isPlaying());
	}

	@Test
	public void rotatedScreenControlsThePlayingTrack() {
		ActivityController<Audio> screen = Robolectric.buildActivity(Audio.class).setup();
		audio = screen.get();
		tap(R.id.playPauseButton);
		MediaPlayer playing = Audio.player;
		// Recreating works like a rotation: the player is static, so the new screen's button must
		// pause the track the old screen started.
		audio = screen.recreate().get();
		tap(R.id.playPauseButton);
		assertFalse(playing.isPlaying());
		assertFalse(Audio.playPauseButton.isChecked());
		assertEquals(0, AudioService.PLAY);
	}

	@Test
	public void callsPauseAndResumeOnlyWhatTheyPaused() {
		tap(R.id.playPauseButton);
		// Taken from the service's context because the service tracks call state; the shadow's
		// setCallState calls its listeners.
		TelephonyManager phone = (TelephonyManager) service.get()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(Audio.player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(Audio.player.isPlaying());
		// A pause by the user before the call means the call's end must not resume playback.
		tap(R.id.playPauseButton);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(Audio.player.isPlaying());
	}

	private void headset(int state) {
		// The headset broadcast's "state" extra is 0 for unplugged and 1 for plugged; idle(0)
		// delivers it.
		audio.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
		idle(0);
	}

	@Test
	public void headsetUnplugAfterPlugStops() {
		tap(R.id.playPauseButton);
		headset(0);
		// An unplug before any plug is ignored, so playback goes on.
		assertTrue("no headset seen yet", Audio.player.isPlaying());
		headset(1);
		headset(0);
		assertFalse(Audio.player.isPlaying());
		assertEquals(0, AudioService.PLAY);
		// The service stopped itself rather than being stopped by the screen.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void serviceEndReleasesPlayerAndNextPlayRebuildsIt() {
		tap(R.id.playPauseButton);
		MediaPlayer released = Audio.player;
		// Destroying the service directly must release the player, moving it to END, and clear
		// Audio.player.
		service.destroy();
		service = null;
		assertNull(Audio.player);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(released).getState());
		tap(R.id.playPauseButton);
		assertNotNull(Audio.player);
		assertTrue(Audio.player.isPlaying());
	}
}
