package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class DownloadRecordLoader implements Source2<List<DownloadRecord>> {
    public final Download dbHelper;

    public DownloadRecordLoader(Download dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void subscribe(Emitter<List<DownloadRecord>> emitter) {
        Cursor c = null;
        try {
            // No selection or ordering is given, so every row is loaded in the order the database
            // returns.
            c = Download.getDatabase(dbHelper).query("download_record", new String[]{"id", "url", "save_name", "save_path", "download_size", "total_size", "is_chunked", "extra1", "extra2", "extra3", "extra4", "extra5", "download_flag", "date", "mission_id"}, null, null, null, null, null);
            // Initialise List of Downloads List
            List<DownloadRecord> downloadsList = new ArrayList<>();
            // Move the cursor to First Database Cursor Position
            c.moveToFirst();
            // An empty table skips mapping and emits an empty list.
            if (c.getCount() > 0) {
                // Loop through the cursor containing data of downloads' list
                do {
                    // Add the Download Object data to Downloads' List
                    downloadsList.add(DownloadRecordMapper.INSTANCE.fromCursor(c));
                } while (c.moveToNext());
            }
            // Emits exactly one list and then completes.
            emitter.onNext(downloadsList);
            emitter.onComplete();
        }finally {
            // c stays null if the query throws. Otherwise the cursor is closed even when mapping
            // or emitting fails.
            if (c != null)
            {
                c.close();
            }
        }
    }
}
