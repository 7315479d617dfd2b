/*
 * Two static flags shared by every screen of the process; they start as true and false whenever
 * the class loads.
 */
package com.brabelio.coolpictureeditor;

/**
 * Flags shared by the screens. adshow is cleared when the app is left; check is set by a button
 * that opens another screen of this app, so that onPause keeps adshow.
 */
public class AdshowVariables {
	public static boolean adshow = true;
	public static boolean check = false;
}
