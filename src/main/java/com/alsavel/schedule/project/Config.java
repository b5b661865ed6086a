/*
 * Global ad-network switches that the activities read to decide which ads to load and which
 * fallbacks to use.
 */
package com.alsavel.schedule.project;

public class Config {

    public static boolean ADMOB_ENABLED = true;

    public static boolean FACEBOOK_AD_ENABLED = false;

    public static boolean STARTAPP_AD_ENABLED = false;

}
