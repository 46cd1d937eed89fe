// Stand-in for RxPaparazzo (not served by Maven), written from this app's callers: it hands the pick
// to the device's own camera or gallery app through an intent and keeps the result as a file in
// the cache folder; it does not crop.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

/** A picked image, copied into a file of the app. */
public class FileData {
    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
