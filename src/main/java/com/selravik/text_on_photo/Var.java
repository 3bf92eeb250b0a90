package com.selravik.text_on_photo;

/**
 * Holds preference key strings, among them the AD_COUNT key that MenuClass increments.
 */
public class Var {
	public static String KEY_SCORE = "key_sc"; 
	public static String AD_COUNT = "ad_count";
}
