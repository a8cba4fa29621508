package com.google.android.gms.ads;

/**
 * Stand-in for the ad view that MainRoma keeps in its adView field. Ad services are not rebuilt
 * here; the field is never loaded, so nothing is shown.
 */
public class AdView
{
}
