package com.brabelio.coolpictureeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

public class Splass_screenActivity extends Activity {
	Thread splashTread;
	ProgressDialog pd;
	int flag=0;
	boolean _sound;
	boolean no;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// removes the Title Bar on Activity
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Calling splash_scr.xml
		setContentView(R.layout.splash_scr);
		
		 final Splass_screenActivity sPlashScreen = this;
		
      // The thread to wait for splash screen events
		splashTread = new Thread() {
		@Override
		public void run() {
		try {
		// Wait given period of time
		int ellapsed = 0;
		// Waits in one-second steps. With _splashTime 2500, elapsed goes 1000, 2000, 3000, so the
		// splash lasts about three seconds.
		while (_active && (ellapsed < _splashTime)) {
		sleep(1000);
		// Once _active is false, elapsed stops advancing and the loop exits on the next wake.
		if (_active)
		ellapsed += 1000;
		}
		} catch (InterruptedException ex) {
			// The finally block still runs after this return, so the splash closes either way, and
			// _active decides whether the menu opens.
			return;
		} finally {
		finish();
		if (_active) {
		Intent intent = new Intent(sPlashScreen,MenuActivity.class);
		intent.putExtra("activity", "start");
		startActivity(intent);
		}// end of if
		}
		}// end of run()
		};// end of Thread
		splashTread.start();
		
		
	}// end of onCreate()

	
	
	// boolean flag to decide whether the splash goes on to the menu
	protected volatile boolean _active = true;
	// time for which splash screen shall appear
	protected int _splashTime = 2500;
	
	public static Integer[] id1=new Integer[50];
	public static Integer[] id2=new Integer[50];
	public static Integer current=0;
	public static int position=0;
	// The back button closes the splash without opening the menu
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			
			// Cleared before finish so the waiting thread skips opening the menu.
			_active = false;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
