/*
 * AsyncTask that walks the given URLs on a background thread, publishing progress as a percentage
 * while checking for cancellation, and returns the upload total.
 */
package com.tellanex.tasks;

import android.os.AsyncTask;

import java.net.URL;

class SyncTask extends AsyncTask<URL, Integer, Long> {

    @Override
    protected Long doInBackground(URL... params) {
        int count = params.length;
        long upload = 0;
        for (int i = 0; i < count; i++) {
            // The float cast avoids integer division: with 4 URLs this reports 0, 25, 50 and 75,
            // never 100.
            publishProgress((int) ((i / (float) count) * 100));
            // Escape early if cancel() is called
            if (isCancelled()) break;
        }
        return upload;
    }

    protected void onProgressUpdate(Integer... progress) {
    }

    protected void onPostExecute(Long result) {
    }
}
