/*
 * Shows the significance layout with no logic of its own; the configuration override only passes
 * the change to the superclass.
 */
package com.brasafen.devikhadgmala;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public class Significance extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.significance);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

}
