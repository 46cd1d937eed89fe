// Stand-in for RxPaparazzo (not served by Maven), written from this app's callers: it hands the pick
// to the device's own camera or gallery app through an intent and keeps the result as a file in
// the cache folder; it does not crop.
package com.miguelbcr.ui.rx_paparazzo2.entities;

/** Crop settings a caller asks for; this stand-in does not crop, so they change nothing. */
public class Options {
    public void setAspectRatio(float x, float y) {
    }

    public void setFreeStyleCropEnabled(boolean enabled) {
    }
}
