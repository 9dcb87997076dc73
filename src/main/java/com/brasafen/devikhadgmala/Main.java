/*
 * Splash screen: shows the main layout, waits 1.5 seconds on a background thread, then starts the
 * activity for the action com.brasafen.devikhadgmala.MENU and finishes itself so Back does not
 * return here. The finally block opens the menu even if the sleep is interrupted.
 */
package com.brasafen.devikhadgmala;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Main extends Activity {
   
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Thread timer = new Thread () {
        	public void run (){
        		try {
        			sleep(1500);
        		}
        		catch(InterruptedException e){
        			e.printStackTrace();
        		}
        		finally {
        			startActivity (new Intent ("com.brasafen.devikhadgmala.MENU"));
        			 finish (); 
        			}
        	}
        	};
        	timer.start();
    }
    
    }
