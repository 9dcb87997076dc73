/*
 * Shows the screen laid out in R.layout.about once created and does nothing else.
 */
package com.brasafen.devikhadgmala;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

	}

}
