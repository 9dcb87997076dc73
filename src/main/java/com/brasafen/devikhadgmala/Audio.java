/*
 * Plays one bundled raw track through a MediaPlayer kept in the static player field, which
 * AudioService also starts, pauses, stops and releases. The play button starts AudioService, whose
 * start command starts the player; the stop button and Back stop both the player and the service.
 * The static AudioService.PLAY and LOOP flags carry playing and repeat state between the two
 * classes. Each play press starts a background thread that copies the playback position into the
 * seek bar, while dragging the bar seeks the player. Because the service can null the player,
 * rebuildPlayer must run before any button uses it.
 */
package com.brasafen.devikhadgmala;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

public class Audio extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, Runnable, MediaPlayer.OnSeekCompleteListener {
	static ToggleButton playPauseButton,repButton; 
	Thread t;
	/**
	 * Set true by the stop button and false on play; the progress loop checks it against the
	 * position.
	 */
	static Boolean stop_playing=false;

	
	static MediaPlayer player;
	int i=0,loop;
	static SeekBar seekBar1;
	/**
	 * Last playback position in milliseconds, written by the progress thread.
	 */
	int currentPosition =0;
	Intent audioservice;
	ImageView stop;
	Handler seekHandler = new Handler();
	TelephonyManager telephonyManager;
	PhoneStateListener listener;
	/**
	 * Kept so rebuildPlayer can attach the same listener to a new player.
	 */
	MediaPlayer.OnCompletionListener completion;
	@Override
	public void onBackPressed() {
		if (player != null) {
			try {

				player.stop();
				AudioService.PLAY = 0;
				stopService(new Intent(this, AudioService.class));
				// Nulling the field after release makes rebuildPlayer or onCreate build a fresh
				// player next time.
				player.release();
				player = null;
			} catch (Exception e) {
			}
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio);
		// A recreated screen (on rotation) takes over the player that may still be playing.
		if (player == null)
			player = MediaPlayer.create(getApplicationContext(), R.raw.devi);
		 // At track end, playback restarts when repeat is on; otherwise the play toggle is reset,
		 // the player stopped, the service ended and PLAY cleared so the progress loop exits.
		 player.setOnCompletionListener(completion = new MediaPlayer.OnCompletionListener() {
	 
	            public void onCompletion(MediaPlayer mp) {
		            		if(AudioService.LOOP == 1){		            			
		            			player.start();}
		            		else {
		            			    playPauseButton.setChecked(false);
			            			player.stop();
			            			audioservice = new Intent(Audio.this, AudioService.class);
		            			    stopService(audioservice);
		            			    AudioService.PLAY = 0;
		            		}
	            }
	        });
		
		try {
			
			playPauseButton = findViewById(R.id.playPauseButton);
			repButton = findViewById(R.id.repButton);
			seekBar1 = findViewById(R.id.seekBar1);
			stop=findViewById(R.id.stopButton);
		
			seekBar1.setOnSeekBarChangeListener(this);
			
			playPauseButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					rebuildPlayer();
					if (AudioService.PLAY == 0) {
						 // Starts the service, whose onStartCommand starts the player, then sets
						 // PLAY so the new progress thread enters its loop.
						 if (!player.isPlaying() || playPauseButton.isChecked()) {
		                        audioservice = new Intent(Audio.this, AudioService.class);
	                            startService(audioservice);
								AudioService.PLAY = 1;	
								stop_playing=false;
								// The progress thread reads PLAY and stop_playing, so it starts once they are set.
								checkisPlaying();	
								
		                        }
					} else if (AudioService.PLAY == 1) {
						// Pausing keeps the position, so the next start resumes there; PLAY 0 ends
						// the progress loop.
						player.pause();
						AudioService.PLAY = 0;
					}

				}
			});

		
			stop.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (player != null) {
						 if (player.isPlaying() ) {
				                        audioservice = new Intent(Audio.this, AudioService.class);
			                            // Stopping the service runs its onDestroy, which releases
			                            // and nulls the player for rebuildPlayer to recreate.
			                            stopService(audioservice);
			                            player.stop();    
			                            stop_playing=true;
			                            playPauseButton.setChecked(false);
										AudioService.PLAY = 0;
			                        }
						
						 }
				}
			});
			
			repButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					rebuildPlayer();
					// When repeat is off it is only turned on if the toggle now shows checked,
					// keeping LOOP and the button in agreement.
					if(AudioService.LOOP == 0){
						if (repButton.isChecked()) {
							player.setLooping(true);
							AudioService.LOOP = 1;
						}
												
					}else if (AudioService.LOOP == 1){
						player.setLooping(false);
						AudioService.LOOP = 0;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onClick(View v) {
	}

	// AudioService.onDestroy releases and nulls the shared player, so it must be rebuilt, with
	// its completion listener, before use.
	void rebuildPlayer() {
		if(player == null) {
			player = MediaPlayer.create(getApplicationContext(), R.raw.devi);
			player.setOnCompletionListener(completion);
		}
	}

	public void checkisPlaying() {
		t = new Thread(this);
		t.start();

	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		// Only user drags seek; the progress thread's own setProgress calls arrive with fromTouch
		// false. Max is the duration in milliseconds, so dragging to 30000 seeks to 30 s.
		if (fromTouch) {
			rebuildPlayer();
			player.seekTo(progress);
			seekBar1.setProgress(progress);
		}

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onSeekComplete(MediaPlayer mp) {
	}

	// keeps the seek bar in step with the playback position
	public void run() {
		        if (AudioService.PLAY == 1) {
			         seekBar1.setMax(player.getDuration()); 
			
		// The loop ends once PLAY leaves 1 (pause, stop, Back or track end), or once stop_playing
		// is true and the position has reached the duration.
		while (AudioService.PLAY == 1 && (currentPosition < player.getDuration() ||!stop_playing )){
			try {
				// Any exception, such as from reading a released or nulled player, ends the
				// thread.
				Thread.sleep(1);
				
				currentPosition = player.getCurrentPosition();

			} catch (Exception e) {
				return;
			}
			seekBar1.setProgress(currentPosition);
			
		}
		        }
	}

}
