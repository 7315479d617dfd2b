/*
 * Main menu screen: it counts its own creations in shared preferences, wires five buttons to the
 * editor, the help screen, a link page and two text shares, and on Back either closes or offers a
 * rating dialog. onCreate bumps the rate counter and resets two static ad flags. onPause and the
 * Back key clear adshow unless a button first set check to mark a move to another screen of this
 * app. Either feedback answer in the dialog is stored so the prompt is not offered again, while
 * 'Later' only closes the screen.
 */
package com.brabelio.coolpictureeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;
import com.newinteristicial.akki.newinteristisialads.CallInterstitial;
import com.newinteristicial.akki.newinteristisialads.StartvideoDownloading;

public class MenuActivity extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener {

	Button _creatpostorBtn,_moreappBtn,_whatsappBtn,_appshareBtn,_helpBtn;
	Button whatsappBtn;
	 private PlusOneButton mPlusOneSmallButton;
	// The URL to +1.
	   private static final String URL = "https://play.google.com/store/apps/details?id=" +
	           "com.brabelio.coolpictureeditor";
	   private static final int PLUS_ONE_REQUEST_CODE = 1;
	   private PlusClient mPlusClient;
	   /**
	    * Assigned in onCreate; onKeyDown and the dialog handlers read it, so they depend on
	    * onCreate having run first.
	    */
	   Preferences preferences;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		
		//Ad integration
		new CallInterstitial(MenuActivity.this, "portrate", "appamplify");
		
		//start Video Download
		new StartvideoDownloading(MenuActivity.this, "appamplify");
		
         // The rate counter rises on each creation of this activity, not on each app launch; on a
         // fresh install the stored default of 0 becomes 1.
         preferences = new Preferences(getApplicationContext());
         preferences.setRateAppCount(preferences.getRateThisAppCount()+1);
		
		
		_creatpostorBtn=(Button)findViewById(R.id.postorcreateBtn);
		_moreappBtn=(Button)findViewById(R.id.moreappBtn);
		_whatsappBtn=(Button)findViewById(R.id.whatsappBtn);
		_appshareBtn=(Button)findViewById(R.id.appsharebtn);
		_helpBtn=(Button)findViewById(R.id.helpbtn);
		whatsappBtn=(Button)findViewById(R.id.whatsappBtn);
		// Reset on every creation: adshow starts true and check false, so the next onPause clears
		// adshow unless the create or help button sets check first.
		AdshowVariables.adshow=true;
		AdshowVariables.check=false;
		
		 
		 mPlusOneSmallButton = (PlusOneButton) findViewById(R.id.plus_one_small_button);
		 
		 
		 whatsappBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// When the com.whatsapp package is present, the text is shared only to it;
					// otherwise a toast is shown and its store page is opened instead.
					if(whatsappInstalledOrNot())
					{
						Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
						whatsappIntent.setType("text/plain");
						final String whatsappMessage = "I created awesome postors in a simple manner."+
								"Using this app"+
								"Here's the link: https://play.google.com/store/apps/details?id=com.brabelio.coolpictureeditor";
						// setPackage limits the chooser to that single app rather than every
						// ACTION_SEND handler.
						whatsappIntent.setPackage("com.whatsapp");
						if(whatsappIntent != null)
						{
							whatsappIntent.putExtra(Intent.EXTRA_TEXT, whatsappMessage);
							startActivity(Intent.createChooser(whatsappIntent, "Share with"));
						}
					}
					else
					{

						Toast.makeText(MenuActivity.this, "Whatsapp Application is not installed", Toast.LENGTH_LONG).show();
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en")));
					}
				}
			});
				
			
			//onclick event for button
			_creatpostorBtn.setOnClickListener(new View.OnClickListener() {
												
												@Override
												public void onClick(View arg0) {
													
													// onPause runs only after this handler returns, so
													// setting check after startActivity still keeps
													// adshow true when leaving for the editor.
													flurryBtnAppCount("CreatepostorBtn_clicked");
													startActivity(new Intent(MenuActivity.this,MainActivity.class));
													AdshowVariables.check = true;
																							
												}
											});
			_moreappBtn.setOnClickListener(new View.OnClickListener() {
												
												@Override
												public void onClick(View arg0) {
													flurryBtnAppCount("MoreappBtn_clicked");
													startActivity(new Intent(Intent.ACTION_VIEW,
															Uri.parse("http://www.apps.example/webmoreapp/apps/latestApps.php?packagename=com.common.app")));
												}
											});
			//on click event for share button
			_appshareBtn.setOnClickListener(new View.OnClickListener() {
												
												@Override
												public void onClick(View arg0) {
													
											// check is not set here, so switching to the share
											// target clears adshow in onPause.
											flurryBtnAppCount("appshareBtn_clicked");
											
											Intent sharingIntent = new Intent(Intent.ACTION_SEND);
											String shareBody ="I created awesome postors in a simple manner."+
													"Using this app"+
										     "Here's the link: https://play.google.com/store/apps/details?id=com.brabelio.coolpictureeditor";
											sharingIntent.setType("text/plain");
											sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
											startActivity(Intent.createChooser(sharingIntent, "dd"));
											
														
												}
											});
			_helpBtn.setOnClickListener( new View.OnClickListener() {
												
												
												@Override
												public void onClick(View v) 
												{
													flurryBtnAppCount("helpBtn_clicked");	
													AdshowVariables.check = true;
													startActivity(new Intent(MenuActivity.this,Help_screenActivity.class));
														
												}
						});
			
			
			
	}
   
	/**
	 * getApplicationInfo throws NameNotFoundException when the package is absent, which leaves
	 * result false; no other outcome is checked.
	 */
	private boolean whatsappInstalledOrNot()
	{
		boolean result = false;
		try {
		       getPackageManager().getApplicationInfo( "com.whatsapp", 0 );
		       result = true;
		   }
		   catch ( PackageManager.NameNotFoundException e ) {
		   }
		return result;
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}
	public void flurryBtnAppCount(String btnName)
	{
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. If the rating was never answered and the counter is a multiple of
		// 3, the dialog is shown; otherwise the activity finishes. For example, counts 1 and 2
		// close at once, 3 shows the dialog, and after 'Later' it returns at 6.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			AdshowVariables.adshow=false;
			
			// Show rating dialog box every third launch
			//---- for rate this app-----
			
			if(preferences.getRateThisAppPref()==false && preferences.getRateThisAppCount()%3==0)
			{
				rateDialogBox();
			
			}
			else
			{
				finish();
			}
			
			// Returning true stops the default Back handling from also finishing the activity
			// while the dialog is open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//----------------------------------------------ALERT BOX FOR RATE THIS APP-----------------------------------------

	public void rateDialogBox()
	{
		
		 // Only 'Later' calls finish. The other two buttons, or cancelling with Back, leave the
		 // menu open, either behind the started activity or as it was.
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 // set title
		 alertDialogBuilder.setTitle("How many stars for me?");

				// set dialog message
				alertDialogBuilder
					.setMessage("Please Rate the Game !!")
					.setCancelable(true)
					.setPositiveButton("Later", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int id) {
								// The answer pref is left unchanged, so the prompt returns at the
								// next multiple of 3.
								dialog.cancel();
								finish();
						}
					})
					.setNegativeButton("Need Improvement",new DialogInterface.OnClickListener() {
							
						public void onClick(DialogInterface dialog,int id) {
							
							dialog.cancel();
							// Storing true before opening the mail chooser means the Back check
							// never offers the dialog again.
							preferences.setRateThisAppPref(true);
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.setType("plain/text");
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@mail.example"});
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Funky Poster Creator :");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Insert your feedback");
							startActivity(Intent.createChooser(emailIntent, "Send mail..."));
									}
					})
										
					.setNeutralButton("Love It", new DialogInterface.OnClickListener() {
								
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// Records the answer like 'Need Improvement', then opens the store
							// listing through the market: scheme; the menu is not finished.
							preferences.setRateThisAppPref(true);
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brabelio.coolpictureeditor")));
							
						}
					});
					
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					
				
					// show it
					alertDialog.show();
					
		}

	@Override
	public void onConnected() {
	}

	

	@Override
	public void onDisconnected() {
		
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		
	}
	
	@Override
	protected void onPause()
	{
		// Leaving by any other path (home, share, more apps, rating targets) clears adshow. After
		// the create or help button, check stays true until the next onCreate, so later pauses
		// keep adshow.
		if(!AdshowVariables.check)
		{
			 AdshowVariables.adshow=false;
		}
		super.onPause();
		
	}

	
	
	
}
