/*
 * Installs a prebuilt dictionary database from the app assets into the app's database directory,
 * and searches it. refreshDatabase decides when to copy: a missing file is copied, and with
 * forceUpdate an existing file is replaced when its version table is absent or holds another
 * version. searchDictionary is static and works through the shared static database field, which
 * openDatabase opens from databasePath. The constructor sets databasePath from its context, so a
 * helper should be built before searching. Each hit becomes one line of HTML-styled text in which
 * the searched text is wrapped in bold tags.
 */
package cz.obteren.romany_dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Trida prace s databazi slovniku
 */
public class RomanyDatabaseHelper extends SQLiteOpenHelper
{
    private static String sourceUrl = "http://data.dictionary.example/romstina_pokus.txt";
    /**
     * Must be the directory SQLiteOpenHelper uses for this package: databaseExists and
     * copyDatabaseFromAssets build the path from it, while getReadableDatabase resolves
     * databaseName on its own. A helper built with a context takes it from that context.
     */
    private static String databasePath = "/data/data/cz.obteren.romany_dictionary/databases/";
    private static String databaseName = "cz_romany";
    private static SQLiteDatabase database = null;
    private final Context context;



    /**
     * SQLiteOpenHelper gets version 1, so onUpgrade runs only if a later build passes a higher
     * number. The static databasePath is overwritten here, so every later static call uses the
     * directory of the last non-null context.
     */
    public RomanyDatabaseHelper(Context context)
    {
    	super(context, databaseName, null, 1);
        this.context = context;
        if (context != null)
            databasePath = context.getFilesDir().getParentFile().getPath() + "/databases/";
    }	

	/**
	 * Without forceUpdate an existing database is left as it is. A RuntimeException while reading
	 * the version table, for example from an empty cursor, is only printed and the old file stays.
	 * I/O failures while copying are rethrown as an Error.
	 */
	public void refreshDatabase(boolean forceUpdate) throws IOException
	{
		if (databaseExists())
		{
            try
            { if (forceUpdate) {
                // A database without the version table is treated as outdated and replaced in the
                // else branch.
                if (tableExists(getReadableDatabase(), "verze_tabulky")) {
                    // The version string is read from column 1 of the row whose _id is "cislo".
                    Cursor cursor = getReadableDatabase().rawQuery("select * from verze_tabulky where _id = ?",
                            new String[]{"cislo"});
                	cursor.moveToFirst();
                	// Any value other than "103" triggers the replacement. A null value throws
                	// NullPointerException, which the RuntimeException catch swallows, so the file
                	// is kept.
                	if (!cursor.getString(1).equals("103"))  /* CISLO VERZE DATABAZE  */
                    {
                            // deleteDatabase removes the database file and its journal files. The
                            // asset copy then writes a new file at databasePath + databaseName.
                            context.deleteDatabase(databaseName);
                            copyDatabaseFromAssets();
                            Log.i("DataBaseHelper", "prepsani databaze ok");
                    }
                }
                else
                {
                    context.deleteDatabase(databaseName);
                    copyDatabaseFromAssets();
                    Log.i("DataBaseHelper", "prepsani databaze ok");
                }
                }
            }
            catch (RuntimeException tabula_not_exists)
            {
                tabula_not_exists.printStackTrace();
            }
            catch (IOException e)
            {
                throw new Error("Error copying database");
            }
        }
        else
        {
            // Opening the helper first creates the databases directory and an empty file, so the
            // FileOutputStream in copyDatabaseFromAssets has somewhere to write. The copy then
            // overwrites that file.
            getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            }catch (IOException e){
                throw new Error("Error copying database");
            }
        }
	}	
	
	/**
	 * Counts the sqlite_master entries of type table with the given name. A null name, a null
	 * database or a closed database gives false without running a query.
	 */
	boolean tableExists(SQLiteDatabase db, String tableName)
	{	
		if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {
                        "table", tableName
                });
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
	}

    /**
     * Kontrola existuje databaze nebo ne
     *
     */

    private boolean databaseExists()
    {
        // A read-only open throws SQLiteException when the file is absent or unreadable, and that
        // gives false. A successful open is closed at once; only its success is reported.
        SQLiteDatabase db = null;
        try{
            db = SQLiteDatabase.openDatabase(databasePath+databaseName, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
            //database does't exist yet.
        }
        if(db != null){
            db.close();
        }
        return db != null;
    }


    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * The database full path is databasePath + databaseName
     * */
    private void copyDatabaseFromAssets() throws IOException
    {
        // The asset must be named like the database, because databaseName serves as both the asset
        // path and the target file name.
        InputStream externalDbStream = context.getAssets().open(databaseName);
        String outFileName = databasePath + databaseName;

        // Open the empty db as the output stream
        OutputStream localDbStream = new FileOutputStream(outFileName);

        // The copy runs in 1 KB chunks until read reports the end of the stream. A 2500-byte asset
        // is written as 1024, 1024 and 452 bytes.
        byte buffer[] = new byte[1024];
        int b;
        while ((b = externalDbStream.read(buffer))  >  0)
        {
            localDbStream.write(buffer, 0, b);
        }
        localDbStream.flush();
        localDbStream.close();
        externalDbStream.close();
        Log.i("DataBaseHelper", "copyDatabase() OK");
        // Toast needs a thread with a Looper, so this copy is expected to run on such a thread.
        Toast.makeText(this.context, "Copy Data OK", Toast.LENGTH_LONG).show();
    }

    // Open the database,
    public static boolean openDatabase() {
        // Each call puts a new read-only connection into the shared static field. A failure
        // surfaces as SQLiteException and never as a false return.
        database = SQLiteDatabase.openDatabase(databasePath+databaseName, null, SQLiteDatabase.OPEN_READONLY);
        return true;
    }

    /**
     * Closes the static connection used by the searches, as well as the helper's own connection
     * opened by getReadableDatabase.
     */
    public synchronized void close()
    {
        if(database != null)
            database.close();

        super.close();
    }    

    /**
     * Creates no tables, because the schema and rows come from the copied asset file.
     */
    public void onCreate(SQLiteDatabase db)
    {
        Log.w(RomanyDatabaseHelper.class.getName(),
            "onCreate database ");
       

    }

    /**
     * Only shows a toast, logs, and calls onCreate, which creates nothing, so the existing file
     * and its data remain.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Toast.makeText(context, "onUpgrade", Toast.LENGTH_LONG).show();
        Log.w(RomanyDatabaseHelper.class.getName(),
            "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        onCreate(db);
    }

    /**
     * Hledame slovo ve slovniku
     */

    public static String searchDictionary(String toSearch, int limit, boolean fulltext, String sourceLanguage, String destinationLanguage) {
        // Prefix search by default: "kam" becomes the pattern "kam%" on the lower-case column of
        // the source language. That column is mala_cz unless sourceLanguage is rom, en or rus.
        // Because LIKE is used, any % or _ in toSearch acts as a wildcard.
        String nothingFound = "";
        String results = "";
        Cursor cursor = null;
        try {
            String sqlQuery1 = "\"mala_cz\" like ?";
            String pattern = toSearch + "%";
            if (sourceLanguage.equals("rom")) {
                sqlQuery1 = "\"mala_rom\" like ?";

            } else if (sourceLanguage.equals("en")) {
                sqlQuery1 = "\"anglicky\" like ?";

            } else if (sourceLanguage.equals("rus")) {
                sqlQuery1 = "\"rus\" like ?";

            }

            // With fulltext the pattern becomes "%kam%", so toSearch may appear anywhere in the
            // column. The column choice is the same as above.
            if (fulltext)
            {
                sqlQuery1 = "\"mala_cz\" like ?";
                pattern = "%" + toSearch + "%";

                if (sourceLanguage.equals("rom")) {
                    sqlQuery1 = "\"mala_rom\" like ?";

                } else if (sourceLanguage.equals("en")) {
                    sqlQuery1 = "\"anglicky\" like ?";

                } else if (sourceLanguage.equals("rus")) {
                    sqlQuery1 = "\"rus\" like ?";

                }
            }

            // openDatabase throws rather than returning false. A missing file therefore lands in
            // the SQLException catch, and the method returns an empty string.
            if (!openDatabase())
            {
                return " Problem openDataBase()";
            }

            // Output picks these columns by index: 0 mala_cz, 1 mala_rom, 2 cesky, 3 romsky, 4
            // ipa, 5 anglicky, 6 rus, 7 rus_romsky.
            cursor = database.query(false, "cz_rom", new String[]{"mala_cz", "mala_rom", "cesky","romsky","ipa","anglicky", "rus", "rus_romsky"},
                    sqlQuery1, new String[]{pattern}, null, null, null, null);


            if (cursor == null) {
                database.close();
                return nothingFound;
            } else if (cursor.moveToFirst()) {
                int counter = 1;
                String tmpResult = null;
                // Cz-rom pairs in either direction show cesky => romsky. En-rom pairs show
                // anglicky => romsky, with ipa in italics. Every other pair falls through to the
                // rus columns. tmpResult is built alongside results and is the text that the
                // bolding step scans.
                if ((sourceLanguage.equals("cz") && destinationLanguage.equals("rom"))
                        || (sourceLanguage.equals("rom") && destinationLanguage.equals("cz")) ){
                    results = cursor.getString(2) + " =>  " + cursor.getString(3) + "\n";
                    tmpResult = cursor.getString(0) + " =>  " + cursor.getString(1) + "\n";
                } else if ((sourceLanguage.equals("en") && destinationLanguage.equals("rom"))
                        || (sourceLanguage.equals("rom") && destinationLanguage.equals("en"))) {
                    results = cursor.getString(5) + " =>  " + cursor.getString(3) + " <i>(" + cursor.getString(4) + ")</i>\n";
                    tmpResult = cursor.getString(5) + " =>  " + cursor.getString(1) + " <i>(" + cursor.getString(4) + ")</i>\n";
                } else {
                    results = cursor.getString(6) + " =>  " + cursor.getString(7) + " <i>(" + cursor.getString(4) + ")</i>\n";
                    tmpResult = cursor.getString(6) + " =>  " + cursor.getString(7) + " <i>(" + cursor.getString(4) + ")</i>\n";
                }


                while (cursor.moveToNext()) { // moveToNext() returns false
                    // when there are no more rows
                    ++counter;
                    if ((sourceLanguage.equals("cz") && destinationLanguage.equals("rom"))
                            || (sourceLanguage.equals("rom") && destinationLanguage.equals("cz")) )  {
                        results += cursor.getString(2) + " =>  " + cursor.getString(3) + "\n";
                        tmpResult += cursor.getString(0) + " =>  " + cursor.getString(1) + "\n";
                    } else if ((sourceLanguage.equals("en") && destinationLanguage.equals("rom"))
                            || (sourceLanguage.equals("rom") && destinationLanguage.equals("en"))) {
                        results += cursor.getString(5) + " =>  " + cursor.getString(3) + " <i>(" + cursor.getString(4) + ")</i>\n";
                        tmpResult += cursor.getString(5) + " =>  " + cursor.getString(1) + " <i>(" + cursor.getString(4) + ")</i>\n";
                    }else {
                        results += cursor.getString(6) + " =>  " + cursor.getString(7) + " <i>(" + cursor.getString(4) + ")</i>\n";
                        tmpResult += cursor.getString(6) + " =>  " + cursor.getString(7) + " <i>(" + cursor.getString(4) + ")</i>\n";
                    }
                    if (counter > limit) {
                        break;
                    }
                }

                // Make the resulting string bold
                List<Integer> indexList = new ArrayList<Integer>();
                int nextIndex = 0;
                // Collects the start of each non-overlapping occurrence of toSearch in tmpResult.
                // Searching "ab" in "ab => xab" finds 0, then 7, then -1, which is below nextIndex
                // 9 and ends the loop.
                for (int lastIndex = 0; lastIndex != -1; lastIndex = nextIndex) {
                    int found = tmpResult.indexOf(toSearch, lastIndex);
                    // Any -1 is below nextIndex (0 at first, later the end of the last match), so
                    // this break is what ends the loop. Overlapping matches are skipped.
                    if (found < nextIndex)
                    {
                        break;
                    }
                    if (found != -1) {
                        indexList.add(found);
                    }
                    nextIndex = found + toSearch.length();
                }

                int index = 0;
                String temporary = "";
                // Each recorded start wraps toSearch.length() characters of results in bold tags.
                // The text between matches is copied unchanged, and whatever follows the last
                // match is appended after the loop.
                for (Integer matchIndex : indexList) {
                    if (matchIndex == 0) {
                        temporary += "<b>" + results.substring(0, toSearch.length()) + "</b>";
                        index = toSearch.length();
                    }else{
                        temporary += results.substring(index, matchIndex) + "<b>" + results.substring(matchIndex, matchIndex + toSearch.length()) + "</b>";
                        index = matchIndex + toSearch.length();
                    }
                }
                temporary += results.substring(index);
                // The replacement runs after the tags are inserted, so every | in the returned
                // text becomes an apostrophe.
                results = temporary.replace('|', '\'');

                cursor.close();
                database.close();
                return results;
            } else {
                cursor.close();
                database.close();
                return nothingFound;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The finally block also runs after the early returns above, so it closes the cursor
            // and the connection once more on those paths.
            if (cursor != null)
                cursor.close();

            if (database != null)
                database.close();

        }

        if (database != null)
            database.close();
        // Reached only after a caught exception, so a failure and a search with no hits both
        // return the empty string.
        return nothingFound;
    }

}
