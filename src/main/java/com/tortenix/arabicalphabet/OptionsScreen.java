/*
 * Shows a choice screen whose learn button opens AllAlphabet and whose test button opens
 * TestAlphabet. Each button finishes this screen after starting the other, so Back does not return
 * to it.
 */
package com.tortenix.arabicalphabet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class OptionsScreen extends Activity {
	



	/**
	 * Finds the two buttons in the layout, so that layout must contain learn_btn and test_btn.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options_screen);
		Button learn = (Button) findViewById(R.id.learn_btn);
		Button test = (Button) findViewById(R.id.test_btn);

		learn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(OptionsScreen.this,AllAlphabet.class);
			   OptionsScreen.this.startActivity(mainIntent);
			   OptionsScreen.this.finish();
			}
		});
		test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(OptionsScreen.this, TestAlphabet.class);
				   OptionsScreen.this.startActivity(mainIntent);
				   OptionsScreen.this.finish();
			}
		});
		
		
		
		
	}


	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.options_screen, menu);
		// Returning true makes the inflated options_screen menu visible.
		return true;
	}

}
