package com.brabelio.coolpictureeditor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one private SharedPreferences file. Every setter uses commit, which writes synchronously
 * before returning.
 */
public class Preferences {
	
	String MASTER_NAME = "photoeditor_master";
	String _removeAdds = "isAddRemove";
	SharedPreferences photoeditorPref;
	
	// A Preference to count number of times the appLaunched
	
	String CountNumber = "countnumber"; 
	
	
	 String RATE_THIS_APP_PREF = "rateThisAppPref";
	 String RATE_THIS_APP_COUNT = "rateThisAppCount";
	
	
	
	public Preferences(Context context) { 
		photoeditorPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);
	}	
	void setadEnable(boolean bt){
	
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		prefEditor.putBoolean(_removeAdds, bt);
		prefEditor.commit();
	}
	
	boolean getaddEnable(){
		// Reads true when the key has never been written.
		return photoeditorPref.getBoolean(_removeAdds, true);
	}
	
	/**
	 * Get the counts of open
	 * @return count number
	 */
	public int getAppCount()
	{
		return photoeditorPref.getInt(CountNumber, 0);
	}
	
	/**
	 * Increments the Count Number
	 */
	public void setAppCount()
	{
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		// Adds one to the stored value, starting from 0 when the key is absent.
		prefEditor.putInt(CountNumber,getAppCount()+1);
		prefEditor.commit();
	}
	
	/**
	 * This method sets the status of the rate app pref
	 * @param val - set the boolean value for rate preference
	 */
	void setRateThisAppPref(boolean val)
	{
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		prefEditor.putBoolean(RATE_THIS_APP_PREF, val);
		prefEditor.commit();
		
	}
	/**
	 * This method returns the status of the rate app pref
	 * @return TRUE once the user has answered the rate dialog,
	 * FALSE otherwise
	 */
	boolean getRateThisAppPref()
	{
		return photoeditorPref.getBoolean(RATE_THIS_APP_PREF, false);
	}
	
	/**
	 * This method sets RateApp Count
	 * @param count - sets the particular value in the count pref
	 */
	void setRateAppCount(int count)
	{
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		prefEditor.putInt(RATE_THIS_APP_COUNT, count);
		prefEditor.commit();
	}
	/**
	 * @return rating app count value saved in the preferences
	 */
	int getRateThisAppCount()
	{
		// Returns 0 until the first launch is recorded.
		return photoeditorPref.getInt(RATE_THIS_APP_COUNT, 0);
	}
}
