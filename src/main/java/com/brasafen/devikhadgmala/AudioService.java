/*
 * Started service that begins playback of the shared Audio.player and reacts to phone calls and
 * headset unplugging. A phone state listener pauses the player on ringing or off-hook and resumes
 * it on idle only if the call caused the pause; a headset receiver stops playback and the service
 * when a headset is removed. The receiver is registered in onCreate and the listener in each
 * onStartCommand, and onDestroy removes both and releases and nulls the player. The public static
 * PLAY, LOOP and isPlaying fields are state that Audio also reads and writes.
 */
package com.brasafen.devikhadgmala;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class AudioService  extends Service  implements MediaPlayer.OnSeekCompleteListener {

		private TelephonyManager telephonyManager;

	    private PhoneStateListener phoneStateListener;

	    /**
	     * Set only when a call paused audio that was playing, so idle resumes just what the call
	     * interrupted.
	     */
	    private boolean isPausedInCall = false;
	    
	    /**
	     * Starts at 1 so nothing is stopped until an unplug is seen; the receiver sets 0 on unplug
	     * and 1 on plug.
	     */
	    private int headsetSwitch = 1;
	  
	    public static boolean isPlaying = false;
	    /**
	     * 1 after onStartCommand starts the player, 0 after a stop, pause or track end; Audio's
	     * buttons and progress thread branch on it.
	     */
	    public static int PLAY = 0;
		public static String START_PAUSE = "START_PAUSE";
		
		Intent bufferIntent;
	    Intent seekIntent;
	    Audio audio;
	    public static int LOOP = 0;
	    

	    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {

	        // Remembers the last state so a repeated broadcast changes nothing. The plug broadcast
	        // is sticky, so registering with no headset delivers state 0 while this is already
	        // false, leaving headsetSwitch at 1; a later unplug (state 0 after state 1) sets 0 and
	        // stops playback.
	        private boolean headsetConnected = false;

	        @Override
	        public void onReceive(Context context, Intent intent) {
	            // Get Extra from the HEADSET_PLUG Intent.
	            if (intent.hasExtra("state")) { // true it's from headset plugin
	                if (headsetConnected && intent.getIntExtra("state", 0) == 0) {
	                    headsetConnected = false;
	                    headsetSwitch = 0;
	                } else if (!headsetConnected
	                        && intent.getIntExtra("state", 0) == 1) {
	                    headsetConnected = true;
	                    headsetSwitch = 1;
	                }
	            }
	            // The switch runs on every broadcast, so while headsetSwitch stays 0 any further
	            // broadcast calls headsetDisconnected again.
	            switch (headsetSwitch) {
	            // Headset Disconnected
	            case (0):
	                headsetDisconnected();
	                break;
	         
	            default:
	                break;
	            }
	        }

		   

	    };
	    
	    @Override
	    public void onCreate() {
	        super.onCreate();
	        // Register the headsetReceiver here.
	        registerReceiver(headsetReceiver, new IntentFilter(
	                Intent.ACTION_HEADSET_PLUG));
	        



	    }

	    @Override
	    public int onStartCommand(Intent intent, int flags, int startId) {
	  
	        // A new listener is built and registered on every start command, so an earlier one
	        // is unregistered first.
	        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	        if (phoneStateListener != null)
	            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

	        phoneStateListener = new PhoneStateListener() {
	            @Override
	            public void onCallStateChanged(int state, String incomingNumber) {
	                switch (state) {
	                case TelephonyManager.CALL_STATE_OFFHOOK:
	                case TelephonyManager.CALL_STATE_RINGING:
	                	if (Audio.player != null && Audio.player.isPlaying()) {
	                    pauseMedia();
	                    isPausedInCall = true;
	                	}

	                    break;
	                case TelephonyManager.CALL_STATE_IDLE:
	                	if ((Audio.player != null) && (isPausedInCall)) {
	                    isPausedInCall = false;
	                    playMedia();
	                	}
	                    break;
	                }
	            }
	        };
	        // Register the listener wit the telephony manager
	        telephonyManager.listen(phoneStateListener,
	                PhoneStateListener.LISTEN_CALL_STATE);

	        
	       	        
	        
	        // Starting only when not already playing avoids a restart; PLAY 1 lets Audio's
	        // progress loop run.
	        if (!Audio.player.isPlaying()) {
	        	Audio.player.start();
	            isPlaying = true;
	            PLAY = 1;
	        }
	        

	        // not restarted if killed; the app starts and stops the service explicitly
	        return START_NOT_STICKY;
	    }


	    @Override
	    public IBinder onBind(Intent intent) {
	        return null;
	    }

	   private void headsetDisconnected() {
	        stopMedia();
	        // stopSelf leads to onDestroy, which releases and nulls the shared player.
	        stopSelf();
	    }
	        
	    public void onStop() {
	        
            if (Audio.player.isPlaying()) {
                if (Audio.player != null) {
                	Audio.player.stop();
                	Audio.player.release();
                	PLAY = 0;
                }
                stopSelf();
            }
           
	    }

	    public void onPause() {
            if (Audio.player != null && Audio.player.isPlaying())
            	Audio.player.stop();
	    }

	    protected void onResume() {
            if (Audio.player.isPlaying()) 
            	Audio.player.start();
	    }

	    @Override
	    public void onDestroy() {
	    	 
	        if (Audio.player != null) {            
	            // isPlaying gates only the stop call; release and nulling happen either way so
	            // Audio rebuilds the player.
	            if(isPlaying){
	            	Audio.player.stop();
	            	PLAY = 0;
	            }
	            Audio.player.release();
	            Audio.player=null;
	        }
	        if (phoneStateListener != null) {
	            telephonyManager.listen(phoneStateListener,
	                    PhoneStateListener.LISTEN_NONE);
	        }
	        // Matches the registration in onCreate.
	        unregisterReceiver(headsetReceiver);
	    }
	    
	    public void playMedia() {
	    	
	        // The isPlaying guards make playMedia and pauseMedia do nothing when the player is
	        // already in the wanted state.
	        if (!Audio.player.isPlaying())
	        	 Audio.player.start();
	    }
	    

	    

		public void pauseMedia() {
	     
	        if (Audio.player.isPlaying()) 
	        	 Audio.player.pause();
	    }

	    public void stopMedia() {
	        
	        if (Audio.player.isPlaying()){
	        	Audio.player.stop();
	        	// PLAY 0 also ends Audio's progress loop.
	        	PLAY = 0;
	        }
	    }

	    
	    
	    public void onSeekComplete(MediaPlayer mp) {
	        
	    }
		
}
