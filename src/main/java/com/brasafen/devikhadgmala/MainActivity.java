/*
 * Shows the activity_main layout on creation and keeps no other state or behaviour.
 */
package com.brasafen.devikhadgmala;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	}

}
