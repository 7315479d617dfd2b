package com.brabelio.coolpictureeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.newinteristicial.akki.newinteristisialads.BannerCall;

import java.io.LineNumberReader;
import java.io.StringReader;

public class MainActivity extends Activity {

	/* button and other component in main layout */
	Button _okBtn,_postersaveButton, _fbshareButton,_txtBtn,_stikerBtn,_backcolorBtn,_txteditBtn,_instagramshareButton,_txtfontBtn,_txtcolorBtn,_txtdoneBtn,_imgshareButton;

	ImageView imgIcon;

	RelativeLayout lay1;
	LinearLayout txt_layout;
	LinearLayout layout_1,layout_2,layout_3;
	TextView t1;
	int _line,_screenWidth,_screenHieght;
	Bitmap finalImage;
	public static final int code = 1001;
	String msg = "";
	Typeface tf;
	int INITIAL_TEXTSIZE;
	int layoutHeight,layoutWidth;
	boolean change = true;
	int TEXTVIEW_WIDTH;
	int size = INITIAL_TEXTSIZE;
	private String savedImagePath;
	public int Bgcolor = Color.WHITE;
	public int Txtcolor = Color.BLACK;
	Integer[] icon = CommandsPreset.StickerIds;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		new BannerCall(this,"portrate","appamplify");
		AdshowVariables.check=false;

		WindowManager mWinMg = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		_screenWidth = mWinMg.getDefaultDisplay().getWidth();
		_screenHieght = mWinMg.getDefaultDisplay().getHeight();

		INITIAL_TEXTSIZE  = scaleX(10);
		TEXTVIEW_WIDTH = scaleX(80);

		layout_1=(LinearLayout)findViewById(R.id.layout1);
		layout_2=(LinearLayout)findViewById(R.id.layout2);
		layout_3=(LinearLayout)findViewById(R.id.layout3);
		layout_2.setVisibility(View.GONE);
		layout_3.setVisibility(View.GONE);

		/* layout of text view */
		lay1 = (RelativeLayout) findViewById(R.id.txtLyt);
		txt_layout = (LinearLayout) findViewById(R.id.txt_layout);

		_txtBtn = (Button)findViewById(R.id.txtBtn);
		_stikerBtn = (Button)findViewById(R.id.stickerBtn);
		_backcolorBtn = (Button)findViewById(R.id.backgroundcolorBtn);
		_okBtn = (Button)findViewById(R.id.okBtn);
		_txteditBtn = (Button)findViewById(R.id.txteditBtn);
		_txtfontBtn = (Button)findViewById(R.id.txtfontBtn);
		_txtcolorBtn = (Button)findViewById(R.id.txtcolorBtn);
		_txtdoneBtn = (Button)findViewById(R.id.txtdoneBtn);

		_fbshareButton = (Button)findViewById(R.id.fbShareBtn);
		_instagramshareButton = (Button)findViewById(R.id.instagramShareBtn);
		_imgshareButton = (Button)findViewById(R.id.posterImgShareBtn);
		_postersaveButton = (Button)findViewById(R.id.saveBtn);

		/*
		 * Image view where i set the image on sticker button click
		 */
		imgIcon = (ImageView) findViewById(R.id.img_icon);


		/* textview */
		t1 = (TextView) findViewById(R.id.txt1);
		lay1.setBackgroundColor(Color.RED);

		tf = Typeface.createFromAsset(getAssets(),"fonts/copperplate_gothic_light.ttf");   // initial font

		/*
		 * Here i set the image over the image view which is set in image view
		 */
		Bitmap bm = BitmapFactory.decodeResource(getResources(),icon[0]);
		// Stickers are drawn as squares a quarter of the screen width wide.
		bm = Bitmap.createScaledBitmap(bm, scaleX(25), scaleX(25), false);
		imgIcon.setImageBitmap(bm);

		String txt = "A Winner never\nQuits\nAnd\nA Quitter\nNever Wins"; 
		t1.setText(txt);
		t1.setTypeface(tf);
		t1.setTextColor(Txtcolor);
		t1.setTextSize(INITIAL_TEXTSIZE);

		if(_screenWidth > 700){
			// Screens wider than 700 pixels get three quarters of the size, for example 72 * 3 / 4
			// = 54.
			t1.setTextSize(((INITIAL_TEXTSIZE*3)/4));
		}

		// msg starts as the default text so that the edit dialog opens with it.
		msg = (String) t1.getText();
		// _line starts as the default text's line count, which textFinal divides by.
		_line = msg.split("\n").length;

		/*
		 * Text button event which is in main screen
		 */
		_txtBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("TxtBtn_clicked");
				// Exactly one of layout_1, layout_2 and layout_3 is visible at a time; every
				// toolbar button keeps that rule.
				layout_1.setVisibility(View.GONE);
				layout_3.setVisibility(View.GONE);
				layout_2.setVisibility(View.VISIBLE);
			}
		});

		/*
		 * Sticker button event ti get the sticker page
		 */
		_stikerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("StickerBtn_clicked");
				startActivityForResult(new Intent(MainActivity.this, IconActivity.class), MainActivity.code);
				// Setting check stops onPause from clearing adshow while the sticker picker is
				// open.
				AdshowVariables.check=true;
			}
		});

		/*
		 * Background color button event which set the background color of the text layout
		 */
		_backcolorBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("BackgroundColorBtn_clicked");
				// Both pickers always open at red, not at the current color.
				ColorPickerDialog d = new ColorPickerDialog(MainActivity.this, Color.RED);
				d.setAlphaSliderVisible(true);
				d.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Bgcolor = d.getColor();
						lay1.setBackgroundColor(Bgcolor);
					}
				});
				d.setButton2("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				d.show();
			}
		});

		/*
		 * Ok Button on main layout of text button
		 */
		_okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("okBtn_clicked");
				layout_1.setVisibility(View.GONE);
				layout_2.setVisibility(View.GONE);
				layout_3.setVisibility(View.VISIBLE);
			}
		});

		/*
		 * Text Edit button event
		 * On clicking the button alert dialog box open which is used to edit the text Message and save it
		 */
		_txteditBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("EditBtn_clicked");

				final EditText input = new EditText(MainActivity.this);
				input.setText(msg);
				AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
				alertbox.setMessage("Enter Text");
				alertbox.setView(input);
				alertbox.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						msg = input.getText().toString();
						// Runs of newlines collapse to one, so msg holds no empty lines;
						// "A\n\n\nB" becomes "A\nB".
						msg = msg.replaceAll("\n\n*", "\n");
						// _line is the EditText's displayed line count, taken after msg is
						// collapsed. It can differ from the number of lines left in msg.
						_line = input.getLineCount();
						textFinal();
					}
				});
				alertbox.show();
			}
		});

		/*
		 * Font button  
		 * from this u can change the font of TextView
		 */
		_txtfontBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("TxtFontBtn_clicked");
				selectFontStyle();
			}
		});

		/*
		 * Font Color btn listener
		 * From this u can change font color
		 */
		_txtcolorBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("TxtColorBtn_clicked");
				ColorPickerDialog d = new ColorPickerDialog(MainActivity.this, Color.RED);
				d.setAlphaSliderVisible(true);
				d.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Txtcolor = d.getColor();
						// Every line is its own TextView carrying its own color, so the lines are
						// rebuilt to apply the new one.
						textFinal();
						dialog.dismiss();
					}
				});
				d.setButton2("Cancel", new Dialog.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				d.show();
			}
		});






		/*
		 * Done button of text layout
		 * 
		 */
		_txtdoneBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				flurryBtnAppCount("doneBtn_clicked");
				layout_3.setVisibility(View.GONE);
				layout_2.setVisibility(View.GONE);
				layout_1.setVisibility(View.VISIBLE);
			}
		});

		/*
		 * Facebook share button in main layout, saves the poster image
		 */
		_fbshareButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				flurryBtnAppCount("fbshareBtn_clicked");
				saveFinalBitmapImage();
			}
		});

		/*
		 * Instagram share button in main layout
		 * where user share this finished picture 
		 */
		_instagramshareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				flurryBtnAppCount("InstagramBtn_clicked");
				boolean installed  =  instagramappInstalledOrNot();

				if (!installed){
					Toast.makeText(MainActivity.this, "Instagram Application is not installed", Toast.LENGTH_LONG).show();

					// Without Instagram the Play Store listing opens instead, and nothing is
					// saved.
					startActivity(new Intent(Intent.ACTION_VIEW, 
							Uri.parse("market://details?id=" + "com.instagram.android"))); 
				}

				else {
					saveFinalBitmapImage();

					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/*");
					shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file:///"+savedImagePath));
					// The package restricts the send intent to Instagram, so no chooser appears.
					shareIntent.setPackage("com.instagram.android");
					startActivity(shareIntent);

					Toast.makeText(MainActivity.this,"Sharing on instagram...",Toast.LENGTH_SHORT).show();
				}
			}
		});

		/* image button share */
		_imgshareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				flurryBtnAppCount("ImgshareBtn_clicked");

				saveFinalBitmapImage();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+savedImagePath));

				startActivity(Intent.createChooser(share, "dd"));
				Toast.makeText(MainActivity.this,"Sharing...",Toast.LENGTH_SHORT).show();

			}
		});		

		_postersaveButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				flurryBtnAppCount("SaveBtn_clicked");
				saveFinalBitmapImage();
				Toast.makeText(MainActivity.this,"Saving...",Toast.LENGTH_SHORT).show();
			}
		}); 
	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(requestCode == MainActivity.code && resultCode == Activity.RESULT_OK){

			// A missing extra falls back to the first sticker; pos indexes icon directly, so it
			// has to lie within StickerIds.
			int pos = data.getIntExtra("redvalue",0);

			Bitmap bm = BitmapFactory.decodeResource(getResources(),icon[pos]);
			bm = Bitmap.createScaledBitmap(bm, scaleX(25), scaleX(25), false);
			imgIcon.setImageBitmap(bm);
			AdshowVariables.check=false;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public class SampleUploadListener extends BaseRequestListener {

		public void onComplete(final String response, final Object state) {
			// onComplete may run off the UI thread, and a Toast must be shown from it.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(MainActivity.this,"Sharing on facebook...",Toast.LENGTH_SHORT).show();
				}

			});
		}
	}


	/*
	 * Text Final
	 * Lays out the message lines inside txt_layout
	 */
	public void textFinal(){
		textFinal2();
		/*
		 * when textFinal2 had to shrink the text (layoutHeight > scaleX(85)),
		 * rebuild it with a size based on the number of lines
		 */
		if(change == false){
			txt_layout.removeAllViews();
			// Resetting the flag means the next call starts with the width-fitted sizes of
			// textFinal1 again.
			change = true;

			txt_layout.removeAllViews();
			layoutHeight=0;

			StringReader sr = new StringReader(msg);
			LineNumberReader lnr = new LineNumberReader(sr);
			TextView tx;
			try {
				/*
				 * Add one TextView per line, shrinking each one
				 * until it fits the TextView width
				 */

				for (int i = 0; i <= lnr.getLineNumber(); i++) {
					tx = new TextView(MainActivity.this);
					tx.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);

					// Size is set from the line count. For example, a width of 720 with _line 5
					// gives 648 / 10 = 64.
					size  = (scaleX(90)/(_line * 2));

					String str = lnr.readLine();
					if (str == null) break;
					tx.setText(str);
					tx.setTextColor(Txtcolor);
					tx.setWidth(TEXTVIEW_WIDTH);
					tx.setTextSize(size);
					tx.setTypeface(tf);

					// Shrink one sp at a time until the line fits TEXTVIEW_WIDTH pixels, stopping
					// at 2 sp even if it still overflows.
					while((tx.getPaint().measureText(str)) > TEXTVIEW_WIDTH ){
						if(size > 2){
							tx.setTextSize(--size);
						}
						else {
							tx.setTextSize(2);
							break;
						}
					}
					txt_layout.addView(tx);
				}

				lnr.getLineNumber();
				lnr.close();
			}

			catch (Exception e) {
			}
			finally {
				sr.close();
			}
		}
	}




	/*
	 * Text final 2
	 * In this text final 1 is called because we want to reset the TextView First At All
	 */
	public void textFinal2(){
		textFinal1();
		/*
		 * when the layoutHeight is > scaleX(85) then we run this loop
		 */
		while(layoutHeight > scaleX(85)){
			txt_layout.removeAllViews();
			layoutHeight=0;
			change = false;

			StringReader sr = new StringReader(msg);
			LineNumberReader lnr = new LineNumberReader(sr);
			TextView tx;

			try {
				/*
				 * Add one TextView per line, reducing the text size
				 * with every line and summing up the layout height
				 */

				for (int i = 0; i <= lnr.getLineNumber(); i++) {
					tx = new TextView(MainActivity.this);
					tx.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);

					String str = lnr.readLine();
					if (str == null) break;
					tx.setText(str);
					tx.setTextColor(Txtcolor);
					tx.setWidth(TEXTVIEW_WIDTH);

					tx.setTypeface(tf);

					if(size > 2)
						tx.setTextSize(--size);
					else
						tx.setTextSize(2);

					// getTextSize reports pixels while setTextSize takes sp, so on dense screens
					// this sum grows faster than the sizes set above.
					layoutHeight += tx.getTextSize();
					txt_layout.addView(tx);
				}
				lnr.getLineNumber();
				lnr.close();
			}
			catch (Exception e) {
			}

			finally {
				sr.close();
			}
		}
	}

	/*
	 * Text final 1
	 * Builds one TextView per line at the initial size, shrunk to fit the width
	 */
	public void textFinal1(){
		txt_layout.removeAllViews();
		layoutHeight=0;

		StringReader sr = new StringReader(msg);
		LineNumberReader lnr = new LineNumberReader(sr);
		TextView tx;

		try {
			for (int i = 0; i <= lnr.getLineNumber(); i++) {
				tx = new TextView(this);
				tx.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);

				String str = lnr.readLine();
				if (str == null) break;
				tx.setText(str);
				tx.setTextColor(Txtcolor);
				tx.setWidth(TEXTVIEW_WIDTH);
				tx.setTextSize(INITIAL_TEXTSIZE);
				tx.setTypeface(tf);

				// Each line restarts at the initial size, so a long line shrinks only itself; size
				// then holds the last line's size for textFinal2.
				size = INITIAL_TEXTSIZE;
				while((tx.getPaint().measureText(str)) > TEXTVIEW_WIDTH ){
					if(size > 2){
						tx.setTextSize(--size);
					}
					else {
						tx.setTextSize(2);
						break;
					}
				}
				layoutHeight+=tx.getTextSize();
				txt_layout.addView(tx);
			}

			lnr.getLineNumber();
			lnr.close();
		}
		catch (Exception e) {
		}

		finally {
			sr.close();
		}
	}


	/*
	 * Selecting the Font Style here
	 */
	private void selectFontStyle() {

		/*
		 * string array used to select the font for the TextView
		 * this function is used to set the listView over the Dialog Box
		 * 
		 */
		final String[] typeFaces = { "fonts/copperplate_gothic_light.ttf",
				"fonts/JungleFeverNF.ttf",
				"fonts/LESSERCO.ttf",
				"fonts/mailrays.ttf",
				"fonts/NeverSayDie.ttf",
				"fonts/PanAmText.ttf",
				"fonts/pirulen.ttf",
				"fonts/SFCartoonistHand-Bold.ttf",
				"fonts/SFCartoonistHand-Bold.ttf"};

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.doubleplayername_dialogbox_screen);
		dialog.setTitle("Font Style");
		ListView textFontList = (ListView) dialog.findViewById(R.id.show_text_fonts_id);
		textFontList.setAdapter(new fontAdapter(this, typeFaces));
		textFontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tf = Typeface.createFromAsset(getAssets(),typeFaces[position]);
				// Rebuilding the lines applies the new typeface and fits them again, since glyph
				// widths change with the font.
				textFinal();
				dialog.dismiss();
			}
		});
		dialog.show();
	}	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			AdshowVariables.check=true;
			exitDialogBox();
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}


	/*
	 * Here we save the bitmap image
	 * and scan it into the media store
	 */
	private void saveFinalBitmapImage() {
		finalImage = finalbitmap();
		// The share buttons read savedImagePath right after this call, so it must be set before
		// they build their intents.
		savedImagePath = SaveToStorageUtil.save(finalImage, this);
		ImageScannerAdapter adapter = new ImageScannerAdapter(this);
		adapter.scanImage(savedImagePath);			
	}


	/*
	 * Here i return the final Bitmap of the text layout
	 */
	private Bitmap finalbitmap() {
		// lay1 must already be laid out, because createBitmap rejects a width or height of zero.
		// ARGB_8888 keeps the alpha picked with the background color slider.
		final Bitmap bitmap = Bitmap.createBitmap(lay1.getWidth(), lay1.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		lay1.draw(canvas);
		return bitmap;
	}

	/**
	 * Converts a percentage of screen width to pixels, truncating. With a width of 720, scaleX(10)
	 * is 72 and scaleX(25) is 180.
	 */
	public int scaleX(int proportion){
		return (_screenWidth*proportion)/100;
	}

	private boolean instagramappInstalledOrNot() {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try{
			pm.getApplicationInfo("com.instagram.android", 0);

			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e){

			app_installed = false;
		}
		return app_installed;
	}



	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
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

	public void flurryBtnAppCount(String s){
	}



	public void exitDialogBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Done !! Why Not Try More");

		// set dialog message
		alertDialogBuilder.setMessage("Click yes to exit!")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				Intent info = new Intent(MainActivity.this, MenuActivity.class);
				info.putExtra("activity","end");
				// CLEAR_TOP removes the activities above an existing MenuActivity, so it comes
				// back to the front instead of being stacked again.
				info.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(info);

				MainActivity.this.finish();
			}
		})
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();


	}

	@Override
	protected void onPause() {
		// adshow is cleared only when the pause is not caused by the sticker picker or the exit
		// dialog, which set check to true first.
		if(AdshowVariables.check == false)
			AdshowVariables.adshow=false;
		super.onPause();
	}
}
