/*
 * Lazy singleton that copies local files and downloads URLs to files with Okio streams. Downloads
 * run synchronously on the application's shared OkHttp client, so callers such as
 * DownloadIntentService must use a worker thread.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.A2zApplication;

import android.content.Context;

import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * This class is responsible for downloading files from a remote source to a file system in the phone's storage.
 */

public class FileDownloader {
    private static FileDownloader instance;

    private final Context context;


    public static FileDownloader getInstance(Context context){
        if(instance==null){
            instance = new FileDownloader(context);
        }

        return instance;
    }

    private FileDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Overwrites the target, and both streams are closed even when the copy throws.
     */
    public void copyFile(File from, File to) throws IOException {

        try (Source source = Okio.source(from)) {
            try (okio.BufferedSink sink = Okio.buffer(Okio.sink(to))) {
                sink.writeAll(source);
            }
        }
    }

    /**
     * Returns true only after a successful response body has been fully written; an unsuccessful
     * status returns false without writing, and an IOException is logged and returns false.
     */
    public boolean downloadFile(String url, File file){
        // create a request
        final Request request = new Request.Builder()
                .url(url)
                .build();

        try {

            // await response
            try (Response response  = A2zApplication.getInstance().getHttpClient().newCall(request).execute()) {

            // OkHttp counts only status codes 200 to 299 as successful.
            if(response.isSuccessful()){

                // write the download to file
                try (okio.BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(response.body().source());
                }
                return true;
            }
            }

        } catch (IOException e) {
            // something went wrong
            timber.log.Timber.e(e);
        }
        return false;
    }
}
