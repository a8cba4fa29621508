/*
 * Keeps the user's own word pairs in a SQLite table that onCreate defines, and offers static calls
 * to add, list, delete and search them. The constructor fills the static path and locale, so an
 * instance must exist before any static call. Rows travel as user_lang and roma_lang joined by a
 * tab: getUserEntries produces them and deleteEntries splits them back, matching both columns
 * exactly. Search results are lines of the form word => translation <i>(description)</i>.
 */
package cz.obteren.romany_dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * SQLite users Dictionary
 */
public class UserDictionaryHelper extends SQLiteOpenHelper
{

	private final static String tag = UserDictionaryHelper.class.getName();	
	private static String databasePath = "";
    private static String databaseName = "db_user";
    private static SQLiteDatabase database = null;
    private static Locale locale;
    private static String country;
    private final Context context;


    public UserDictionaryHelper(Context context)
    {
    	// The locale is read once here. addUserEntry uses it for the lower-case columns, so
    	// entries follow the locale of the most recently built helper.
    	super(context, databaseName, null, 1);
        this.context = context;
        databasePath = context.getFilesDir().getParentFile().getPath() + "/databases/";
        locale = context.getResources().getConfiguration().locale;
        country = locale.getCountry();
    }

	
	/**
	 * getReadableDatabase creates the file and runs onCreate on first use, so the existence check
	 * after it normally reports creation.
	 */
	public String checkUserDatabase(boolean forceUpdate) throws IOException
	{
            getReadableDatabase();
                if (databaseExists())
                {
                    return "db_user create";
                }
                else
                {
                    return "db_user not create";
                }


	}	

    /**
     * Kontrola existuje databaze nebo ne
     *
     */

    private boolean databaseExists()
    {
        // An open failure returns false directly from the catch. A successful read-only open is
        // closed at once.
        SQLiteDatabase db = null;
        try{
            db = SQLiteDatabase.openDatabase(databasePath+databaseName, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
            //database does't exist yet.
            return false;
        }
        if(db != null){
            db.close();
        }
        return db != null;
    }


    // Open the database,
    public static boolean openDatabase() {

        // Each call replaces the shared static connection with a new read-only one. A failure
        // throws SQLiteException instead of returning false.
        database = SQLiteDatabase.openDatabase(databasePath+databaseName, null, SQLiteDatabase.OPEN_READONLY);


        return true;
    }

    /**
     * Closes the static connection left by the static calls, as well as the helper's own
     * connection.
     */
    public synchronized void close()
    {
        if(database != null)
            database.close();

        super.close();
    }    

    public void onCreate(SQLiteDatabase db)
    {
        // Lower-case copies of both words are stored next to the originals so that searches can
        // match either form. The if not exists clause lets onUpgrade call this again without
        // touching an existing table.
        db.execSQL(
                "create table if not exists table_user_dict"
                        + "(_id integer primary key autoincrement, "
                        +"user_lang_lower_case VARCHAR(255)  NULL, "
                        +"user_lang VARCHAR(255)  NULL, "
                        +"roma_lang_lower_case VARCHAR(255)  NULL, "
                        +"roma_lang VARCHAR(255)  NULL, "
                        +"description VARCHAR(255)  NULL "
                        +");");

        Log.w(UserDictionaryHelper.class.getName(),
            "onCreate database ");
       

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.w(UserDictionaryHelper.class.getName(),
            "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // Because onCreate uses if not exists, the table and its rows survive an upgrade.
        onCreate(db);
    }

    //add entry
    public static String addUserEntry(String userLang, String romaInTheLang, String description)
    {
        // Returns a status text instead of throwing. insert gives -1 when the write fails, and any
        // exception from opening or inserting also ends as "Not added". For example, ("cat", "x")
        // yields "Added: cat * x OK".
        String result = "";
        ContentValues values = new ContentValues();
        values.put("user_lang_lower_case", userLang.toLowerCase(locale));
        values.put("user_lang", userLang);
        values.put("roma_lang_lower_case", romaInTheLang.toLowerCase(locale));
        values.put("roma_lang", romaInTheLang);
        values.put("description", description);

        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READWRITE);
            long rowId = db.insert("table_user_dict", null, values);
            db.close();
            if (rowId == -1) {
                // data fail
                result = "Not added";
                Log.w(tag, "Nevlozeno");
            } else {
                // vsechno v poradku
                result = "Added: " + userLang + " * " + romaInTheLang + " OK";
            }
        }catch (Exception e) {
                e.printStackTrace();
            result = "Not added";
        }
        return result;

    }

    public static  List<String> getUserEntries()
    {
        final List<String> list = new ArrayList<String>();
        if (!openDatabase())
        {
            list.add(" Problem openDataBase()");
        }

        String[] columns = {"user_lang","roma_lang"};
        // Rows come back in table order with no sort. On an empty table moveToFirst leaves the
        // cursor after the last row, so the loop adds nothing.
        Cursor tmpCursor = database.query("table_user_dict", columns, null,null,null,null,null);
        tmpCursor.moveToFirst();
        while( !tmpCursor.isAfterLast())
        {
            // The tab-joined form is exactly what deleteEntries splits to find the row again.
            list.add(tmpCursor.getString(0) + "\t" + tmpCursor.getString(1));
            tmpCursor.moveToNext();
        }

        tmpCursor.close();
        if (database != null)
            database.close();
        return list;
    }

    public static  String deleteEntries(List<String> rows)
    {
        // An empty list returns before any database is opened.
        if (rows.size() == 0 )
            return "No items for deleting";
        else
        {
            database =  SQLiteDatabase.openDatabase(databasePath+databaseName, null, SQLiteDatabase.OPEN_READWRITE);


            if (database == null)
            {
                return " Problem open database";
            }
            for (String row: rows )
            {
                // A row without a tab splits into one part and is skipped, and parts after the
                // second are ignored. The delete removes every row with that exact pair, so
                // duplicates go together, and "OK" is returned whatever the count.
                String[] columns = row.split("\t");
                if (columns != null
                        && columns.length > 1 )
                {
                    database.delete("table_user_dict", "user_lang = ? and roma_lang = ?", new String[]{columns[0], columns[1]});
                }
            }
            if (database != null)
                database.close();
            return "OK";
        }
    }


    /**
     * Hledani v uzivatelskem slovniku
     */

    public static String searchUserEntries(String toSearch, int limit, boolean fulltext, String sourceLanguage, String destinationLanguage)
    {
            // Both the lower-case and the original column are matched against the same pattern, so
            // the pattern is bound twice. With sourceLanguage rom the roma_lang columns are
            // searched, with any other value the user_lang ones.
            String nothingFound = "";
            String results = "";
          Cursor cursor = null;
        try {
            String pattern = toSearch + "%";
            String sqlQuery1 = "\"user_lang_lower_case\" like ?";

            if (sourceLanguage.equals("rom"))
            {
                sqlQuery1 = "\"roma_lang_lower_case\" like ? or \"roma_lang\" like ?";
            } else {
                sqlQuery1 = "\"user_lang_lower_case\" like ? or \"user_lang\" like ?";
            }

            if (fulltext)
            {
                // Fulltext changes "kam" from "kam%" to "%kam%", so the text may appear anywhere
                // in the column.
                pattern = "%" + toSearch + "%";
                sqlQuery1 = "\"user_lang_lower_case\" like ?";

                if (sourceLanguage.equals("rom"))
                {
                    sqlQuery1 = "\"roma_lang_lower_case\" like ? or \"roma_lang\" like ?";

                } else {
                    sqlQuery1 = "\"user_lang_lower_case\" like ? or \"user_lang\" like ?";
                }
            }

            if (!openDatabase())
            {
                return " Problem openDataBase()";
            }

            cursor = database.query(false,"table_user_dict",new String[]{ "user_lang", "roma_lang", "description"},
                sqlQuery1, new String[]{pattern, pattern}, null, null, null, null);

            if (cursor == null) {

                database.close();
                return nothingFound;

            } else if (cursor.moveToFirst()) {

                    results = cursor.getString(0) + " =>  "
                            + cursor.getString(1) +" <i>("+ cursor.getString(2)+")</i>" +"\n";

                int counter = 1;
                // The counter check runs after each extra row has been appended.
                while (cursor.moveToNext()) { // moveToNext() returns false
                    // when there are no more rows
                    ++counter;
                    results += cursor.getString(0) + " =>  " + cursor.getString(1)+" <i>("+ cursor.getString(2)+")</i>" + "\n";

                    if (counter > limit) {
                        break;
                    }

                }
                String result = "";


                    // A non-empty hit list gets one more newline, so the returned text ends with a
                    // blank line.
                    if (results.length() > 0)
                        result += results + "\n";
                cursor.close();
                database.close();
                return result;
            } else {

                cursor.close();
                database.close();
                return nothingFound;

            }
          }
        catch (SQLException e) {
            e.printStackTrace();
          }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {

          // The finally block also runs after the early returns above, closing the cursor and
          // connection again on those paths.
          if(cursor != null)
              cursor.close();

          if(database != null)
              database.close();

        }
        if (database != null)
            database.close();
        // Reached only after a caught exception, so an error and a search with no hits both give
        // an empty string.
        return "";

    }

}
