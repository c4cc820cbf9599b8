/*
 * Downloads every PDF link listed in an event's database into a private app folder named after
 * that event's id, skipping files that already exist. The intent's "chirpeevent" extra picks the
 * database, DatabaseManager opens it, MenuPdfRepository reads the links and FileDownloader fetches
 * each missing file. Any exception ends the whole pass and is only logged.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.MenuPdfRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.FileDownloader;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Downloads the PDF files linked from an event's database into the event's private folder.
 */
public class DownloadIntentService extends IntentService {


    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    public DownloadIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without the event id extra are ignored.
        if(intent.hasExtra("chirpeevent")){

            try{

                String dbId = intent.getStringExtra("chirpeevent");
                com.squareup.sqlbrite2.BriteDatabase database = DatabaseManager.getInstance(this).openDatabase(dbId);

                List<String> urls = MenuPdfRepository.getInstance().getPdfLinks(database);

                // getDir creates the folder if it does not exist yet.
                File folder = getDir(dbId, MODE_PRIVATE);

                for( int i=0;i<urls.size();i++){

                    String lastPathSegment = Uri.parse(urls.get(i)).getLastPathSegment();

                    File file = new File(folder,lastPathSegment);

                    // A segment such as ".." resolves outside the event folder, so that link is
                    // skipped.
                    if(!isInsideFolder(folder, file)) {
                        continue;
                    }

                    // A file that already exists is never fetched again.
                    if(!file.exists()) {
                        // file does not exists; get the file
                        FileDownloader.getInstance(this).downloadFile(urls.get(i), file);
                    }
                }
            }catch (Exception e){
                timber.log.Timber.e(e);
            }

        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // The separator is appended so that a sibling folder sharing the prefix, e.g. "app_ab"
        // against "app_abc", does not count as inside.
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
