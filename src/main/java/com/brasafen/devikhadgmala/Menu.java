/*
 * Dashboard screen whose four buttons, found in the dashboard layout, each start one activity:
 * Significance, Audio, MainActivity or About. The menu does not finish itself, so Back from any of
 * them returns here.
 */
package com.brasafen.devikhadgmala;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Menu extends Activity {

Button  sig, aud, lyr, abt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dashboard_layout);
	
		 
	sig = findViewById(R.id.bSignificance);
	abt = findViewById(R.id.about);
	aud = findViewById(R.id.bAudio);
	lyr = findViewById(R.id.bLyrics);
	
	sig.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Menu.this, Significance.class));
		}
	});	
		
	aud.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Audio takes over a still-playing player when reopened, since its player field is
			// static.
			startActivity(new Intent(Menu.this, Audio.class));
		}
	});
		
	lyr.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Menu.this, MainActivity.class));
		}
	});
		
	abt.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Menu.this, About.class));
		}
	});
	}
	
}
