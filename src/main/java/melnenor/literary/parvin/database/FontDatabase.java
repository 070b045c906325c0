/*
 * Gives access to a SQLite database that ships as an app asset. On first use, the asset file is
 * copied into the app's databases folder and then opened read-write. The constructor sets the
 * static path and name and calls getDatabase right away, so creating the object performs the copy
 * when it is needed. Because path and name are static, every instance shares them and each new
 * instance overwrites them. updateFont writes through the helper's own writable handle, not
 * through the cached database field.
 */
package melnenor.literary.parvin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontDatabase extends SQLiteOpenHelper {
    public static String path = null;
    public static String name = null;
    public final Context context;
    public SQLiteDatabase database;
    private static String fontTable = "font";
    private static String idColumn = "_id";
    private static String typeColumn = "font_type";
    private static String sizeColumn = "font_size";

    public FontDatabase(Context context, String name) {
        // Version 1, with empty onCreate and onUpgrade; the schema and rows come entirely from the
        // copied asset.
        super(context, name, null, 1);
        this.context = context;
        // The databases folder that SQLiteOpenHelper itself uses, as the context gives it.
        this.path = context.getDatabasePath(name).getParent() + "/";
        this.name = name;
        getDatabase();
    }

    /**
     * Treats the file as present only if it opens read-only. An SQLException from a missing or
     * unreadable file is logged and counted as absent.
     */
    private boolean databaseExists() {
        SQLiteDatabase tempDB = null;
        try {
            String databasePath = this.path + this.name;
            tempDB = SQLiteDatabase.openDatabase(databasePath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException sqle) {
            Log.e(getClass().toString(), "Error while checking db");
        }
        if (tempDB != null) {
            tempDB.close();
        }
        return tempDB != null;
    }

    /**
     * The asset must have exactly the same name as the database file, because both paths use name.
     * The copy overwrites any file already at that path.
     */
    private void copyFromAssets() throws IOException {
        InputStream externalDbStream = null;
        OutputStream localDbStream = null;

        externalDbStream = context.getAssets().open(this.name);

        String outFileName = this.path + this.name;

        localDbStream = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        // Copies in 1 KB chunks; read returns -1 at the end of the asset, which ends the loop.
        while ((bytesRead = externalDbStream.read(buffer)) > 0) {
            localDbStream.write(buffer, 0, bytesRead);
        }
        localDbStream.close();
        externalDbStream.close();
    }

    /**
     * Updates the font type and size of the row with the given id.
     */
    public int updateFont(int id, String type, int size) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues args = new ContentValues();
        args.put(typeColumn, type);
        args.put(sizeColumn, size);
        // updating row
        return database.update(fontTable, args, idColumn + " LIKE ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * getReadableDatabase is called first so the helper creates the databases folder before the
     * file is written there; its handle is closed so none stays open on the file the copy
     * overwrites. A failed copy becomes an Error and stops the app.
     */
    public void prepareDatabase() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            this.getReadableDatabase().close();
            try {
                copyFromAssets();
            } catch (IOException e) {
                Log.e(getClass().toString(), "Copying error");
                throw new Error("Error copying database!");
            }
        } else {
            Log.i(getClass().toString(), "Database already exists");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Prepares and opens the file only on the first call, then returns the same cached handle
     * every time after.
     */
    public SQLiteDatabase getDatabase() {
        String databasePath = this.path + this.name;
        if (database == null) {
            prepareDatabase();
            this.database = SQLiteDatabase.openDatabase(databasePath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    /**
     * Closes the cached handle as well as any handle the helper opened itself, such as the
     * writable one used by updateFont.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
