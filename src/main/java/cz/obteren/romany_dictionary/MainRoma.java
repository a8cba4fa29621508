/*
 * Runs the dictionary's main screen: each edit of the search field lowercases the text into query
 * and calls search. search asks RomanyDatabaseHelper and UserDictionaryHelper for matches in the
 * current language pair and shows the joined lines in the list, one row per line. Queries of two
 * or three characters go through a background SearchTask; the others are searched at once on the
 * UI thread. Language pair, fulltext mode, result count and browser choices live in shared
 * preferences: loadPreferences and reloadPreferences read them into the fields that search and the
 * title use, and savePreferences writes swaps and toggles back. onResume refreshes and opens the
 * database, and the options menu starts settings, the user word editor and web pages.
 */
package cz.obteren.romany_dictionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import cz.obteren.library_studio.EnglishToLibraryActivity;
import cz.obteren.library_studio.InfoDialogs;
import cz.obteren.library_studio.WebViewMy;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Main Class of Romany Dictionary
 */

public class MainRoma extends AppCompatActivity implements TextWatcher
{

    /**
     * Shows an error text when a background search returns null; the rows themselves go to
     * listView.
     */
    private TextView resultsText;

    /**
     * Lines of the last search, split on newline and handed to the list adapter; each search that
     * produces text replaces them.
     */
    public String[] results;

    /**
     * Set in loadPreferences when the installed versionCode is higher than the one saved under
     * _nVersionCode; nothing here sets it back to false, and onResume passes it to
     * refreshDatabase.
     */
    private boolean versionChanged=false;
    private final boolean enabled=true;
    private boolean hasBrowsed=false;


    /**
     * When true, openWebSearch shows the search page in WebViewMy; otherwise it hands the address
     * to ACTION_VIEW.
     */
    private boolean useBrowser;
    private Boolean fulltextFlag=false;
    /**
     * Lowercased text of the search field, set in onTextChanged and read by both search paths,
     * including the background task, at the moment they run.
     */
    private String query = "";
    private List<String> items = new ArrayList<String>();
    private LinearLayout adLayout;
    private ListView listView;
    private String lastValue=null;
    private AdView adView=null;
    EditText searchInput;
    private byte[] buffer=null;
    private File cacheFile=null;
    private View.OnClickListener clearListener;

    private ImageButton fulltextButton;
    /**
     * Maximum result count passed to both helpers; loaded from list_kolik_vypsat and kept at its
     * previous value if that string does not parse as an integer.
     */
    private int kolikVypisovatResultu=10;

    private int myPreference=0;
    /**
     * versionCode of the installed package, read in onCreate and written back as _nVersionCode by
     * savePreferences.
     */
    private int nVersionAktualni=0;
    
    /**
     * Whether searches match full text; passed to both helpers, toggled by the fulltext button and
     * reflected in the button icon and the title suffix.
     */
    private boolean fulltextMode=false;
    /**
     * Most recent background search, kept so that a newer query or onDestroy can cancel it.
     */
    private SearchTask searchTask;
    
    /**
     * Read from preferences: when true a tapped row opens a web search, otherwise a toast repeats
     * the row.
     */
    boolean startBrowserIfClick=false;
    /**
     * Replaced in onResume by a helper built with this activity as its context.
     */
    private RomanyDatabaseHelper database = new RomanyDatabaseHelper(null);

    /**
     * Handles taps on list rows using the item's toString, which is the whole line, including the
     * tab and the translation.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {

            Object o= listView.getItemAtPosition(position);

            if(startBrowserIfClick)
            {
                openWebSearch(o.toString());

            }
            else
            {
                // Shows the row text prefixed with v.
                Toast.makeText(MainRoma.this, "v"+o.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };


	/**
	 * Codes of the language searched from and the language searched into. They are static, so
	 * every instance shares them, and loadPreferences overwrites both from list_jazyk_prvni and
	 * list_jazyk_druhy.
	 */
	private static String firstLang="cz";
    private static String secondLang="rom";


    public MainRoma()
    {
        // Built here because the listener needs a reference to this activity.
        clearListener=new ClearTextClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_psc);


        // Fills in defaults from advanced_preferences only for keys not yet stored, so the user's
        // choices are kept.
        PreferenceManager.setDefaultValues(this, R.xml.advanced_preferences, false);

        fulltextButton=(ImageButton)this.findViewById(R.id.imageBtnFulltext);
        resultsText=(TextView)this.findViewById(R.id.textVysledky);
        searchInput=(EditText) this.findViewById(R.id.editTextVstup);
        searchInput.addTextChangedListener(this);
        ImageButton clearButton = (ImageButton)this.findViewById(R.id.imageButtonClear);
        clearButton.setOnClickListener(clearListener);

        // Read preferences
        loadPreferences();

        listView=(ListView)this.findViewById(R.id.listViewMesta);


        // Before any typing the list shows a fixed phrase set picked from the language pair:
        // English if either side is en, else Russian if either side is rus, else Czech. For
        // example, cz and rom give the Czech phrases.
        if(firstLang.equals("en") || secondLang.equals("en"))
        {
            listView.setAdapter(new LanguageRowAdapter(this, englishRomanyPhrases));

        }
        else
        {
            if(firstLang.equals("rus") || secondLang.equals("rus"))
            {
                listView.setAdapter(new LanguageRowAdapter(this, russianRomanyPhrases));
            }
            else
            {
                listView.setAdapter(new LanguageRowAdapter(this, csRomanyPhrases));
            }
        }




        listView.setOnItemClickListener(itemClickListener);



        // versionCode is read only after loadPreferences has run above, so the version comparison
        // made there sees nVersionAktualni as 0; the call from onResume compares the real value.
        try
        {
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            nVersionAktualni = pinfo.versionCode;
            Log.d(String.valueOf(nVersionAktualni),"versionCode");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }



        adLayout=(LinearLayout) this.findViewById(R.id.idReklamaLayout);


    }
    /**
     * Runs a search on every change of the field, using the whole current text lowercased.
     */
    public void onTextChanged(CharSequence s, int start, int before,
                              int count)
    {

        query=s.toString().toLowerCase(new Locale("cs_CZ"));

        search();
    }

    /**
     * An empty query does nothing and leaves the previous rows in place. Lengths 2 and 3 go to a
     * background task; length 1 and lengths of 4 or more query both helpers directly on the UI
     * thread. For example, "ab" starts SearchTask, while "a" or "abcd" is searched synchronously.
     * Dictionary lines come before user entries in the joined text.
     */
    public void search()
    {

        if (query.length() == 0)
        {
            return;
        }


        if(query.length()>1 && query.length()<4)
        {


            startSearchTask();
        }
        else
        {
            // A task still running for an earlier query would replace these results later.
            if (searchTask != null) searchTask.cancel(true);
        	String zdroj=RomanyDatabaseHelper.searchDictionary(query, kolikVypisovatResultu, fulltextMode, firstLang, secondLang);

             String zdroj2=UserDictionaryHelper.searchUserEntries(query, kolikVypisovatResultu, fulltextMode, firstLang, secondLang);

             zdroj=zdroj+zdroj2;

            if(zdroj!=null)
            {
                results=zdroj.split("\n");
                // Replacing the adapter discards the phrase list or the earlier results.
                listView.setAdapter(new LanguageRowAdapter(this, results));
            }


        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {
    }

    public void afterTextChanged(Editable s)
    {
    }
    /**
     * Runs the same two-helper lookup off the UI thread and shows the result in the list. It is
     * executed with no parameters and reads query, result count, mode and languages from the
     * activity when doInBackground runs.
     */
    private class SearchTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            return doSearch(params);
        }
        @Override
        protected void onPostExecute(String result)
        {
            // Not reached for a task cancelled before it finishes, because AsyncTask calls
            // onCancelled instead, so a superseded query cannot overwrite newer rows.
            showResults(result);
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }
        protected String doSearch(String... params)
        {

        	String sRomanyResult=RomanyDatabaseHelper.searchDictionary(query, kolikVypisovatResultu, fulltextMode, firstLang, secondLang);

            String sUserResult=UserDictionaryHelper.searchUserEntries(query, kolikVypisovatResultu, fulltextMode, firstLang, secondLang);

            // Concatenation keeps the dictionary lines before the user entries, as the synchronous
            // path does.
            return (sRomanyResult+sUserResult);


        }

        protected void showResults(String result)
        {

            super.onPostExecute(result);

            if(result!=null)
            {
                results=result.split("\n");
                listView.setAdapter(new LanguageRowAdapter(MainRoma.this, results));
            }
            else
            {
                resultsText.setText("Err: hledani NULL");

            }
        }
    }

    /**
     * Handles the swap-language and fulltext buttons. Both persist the change, refresh the title
     * and rerun the current query, so the list matches the new setting.
     */
    public void myClickHandler(View v)
    {
    	
    	switch (v.getId())
    	{
            case R.id.imageButtonChangeLang:
    		
            // PRVNI a DRUHY JAZYK PREHODIT JEJICH ID
    		
    		String temp=firstLang;
    		
    		// Swapping, for example, cz/rom gives rom/cz, so the same query now searches Romany
    		// words.
    		firstLang=secondLang;
    		secondLang= temp;

            // Saving here keeps the stored pair in step, so that loadPreferences in a later
            // onResume does not undo the swap.
            this.savePreferences();
            updateTitle();
            this.search();

    		break;


    	case R.id.imageBtnFulltext:
    		
    		// PRENASTAVENI FULLTEXT NA TRUE/FALSE
    		fulltextMode=!fulltextMode;
    		
    		
    		this.updateFulltextIcon();
    		
    		this.savePreferences();
    		this.updateTitle();
    		this.search();
    		
    		
    		
    		
    		break;
    	
    	}
    	
    }
    /**
     * Picks the selected or unselected icon from fulltextMode; called after every change or reload
     * of that flag.
     */
    public void updateFulltextIcon()
    {
    	if(fulltextMode)
		{
			fulltextButton.setImageResource(R.drawable.ic_tab_fulltext_selected);
		}
		else
		{
			fulltextButton.setImageResource(R.drawable.ic_tab_fulltext_unselected);
		}
    }

    @Override
    protected void onResume()
    {

        super.onResume();

        // Rereads preferences on each return to the screen, now with nVersionAktualni already set,
        // so versionChanged can become true here.
        loadPreferences();

        updateFulltextIcon();

        updateTitle();
        
        
        Log.i("onResume", "onResume()");
        


        try
        {
        	// Runs on every resume: refreshDatabase is given versionChanged, then the static
        	// openDatabase is called and the helper instance is closed.
        	database = new RomanyDatabaseHelper(this);
        	UserDictionaryHelper userDatabase=new UserDictionaryHelper(this);

            try
            {
                database.refreshDatabase(this.versionChanged); // VYTVOR DB PRI STARTU APLIKACE

            } catch (IOException ioe) {
                // An Error is not an Exception, so it passes the outer catch unchanged and
                // propagates out of onResume instead of being wrapped.
                throw new Error("Unable to create database");
               }

          RomanyDatabaseHelper.openDatabase();

          database.close();




        }
        catch (Exception e)
        {
            // Any other failure while preparing the databases is rethrown unchecked rather than
            // letting the screen continue.
            throw new RuntimeException(e);
        }



    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // Menu.FIRST is 1, so the added items get ids 4 Settings, 7 Edit User Database, 6 IPA
        // Phonology, 5 DictOnline and 3 Software, while About and License use 1 and 2 directly;
        // onOptionsItemSelected switches on these ids.
        int base = Menu.FIRST;

        menu.add(0, base + 3, 0, "Settings").setShortcut('4', 'n');
        menu.add(0, base + 6, 0, "Edit User Database").setShortcut('7', 'p');
        menu.add(0, base + 5, 0, "IPA Phonology").setShortcut('6', 'i');
        menu.add(0, base + 4, 0, "DictOnline").setShortcut('5', 'd');
        menu.add(0, base + 2, 0, "Software").setShortcut('3', 's');

        menu.add(0, 1, 0, "About").setShortcut('1', 'a');
        menu.add(0, 2, 0, "License").setShortcut('2', 'h');

        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Ids not handled below go to the superclass, and its answer is returned.
        boolean handled = true;
        switch (item.getItemId())
        {

            case 1:

                InfoDialogs.showAbout(this);

                break;
            // LICENCE
            case 2:
                InfoDialogs.showLicense(this);



                break;
            // The Software item opens the developer's store listing through ACTION_VIEW; a failure
            // such as no app able to handle the link is shown in a toast.
            case 3:

                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example.Developer"));
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            // The Settings item uses request code 1, so onActivityResult reloads preferences when
            // PreferencesLib closes.
            case 4:

                startActivityForResult(new Intent().setClass(this, PreferencesLib.class), 1);

                break;
            // OPEN WEB DICTIONARY
            case 5:
                // The DictOnline item opens EnglishToLibraryActivity with a fixed string under the
                // key extra.
                try
                {
                    Intent newAct = new Intent(this,EnglishToLibraryActivity.class);
                    Bundle b=new Bundle();
                    b.putString("key", "hello");
                    newAct.putExtras(b);
                    startActivity(newAct);

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // IPA CESKY GUIDE
            case 6:
                // The IPA item passes a bundled asset page to WebViewMy under the same key extra
                // that is used for web addresses.
                try
                {
                    Intent newAct = new Intent(this,WebViewMy.class);
                    Bundle b=new Bundle();
                    b.putString("key", "file:///android_asset/Czech.htm");
                    newAct.putExtras(b);
                    startActivity(newAct);

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            // OPEN USER DATABASE EDITOR
            case 7:
                try
                {
                    Intent newAct = new Intent(this,VlozitSlovicka.class);
                    startActivity(newAct);

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);

        }

        return handled;
    }


    /**
     * Builds a web search from a list row: it trims the row, turns tabs into spaces and keeps the
     * text before the first comma. For example, the row on, tab, "=> óv, jóv, voun " becomes "on
     * => óv", which is encoded as on+%3D%3E+%C3%B3v.
     */
    public void openWebSearch(String row)
    {



        try
        {
            String dotaz=row.trim();
            String dotaz2=dotaz.replace("\t", " ");

            int index_Carka=dotaz2.indexOf(",");

            if(index_Carka!=-1)
            {
                // JINAK pokud neni CARKA tak -1, tu nemuzu nahradit 0-1= -1
                dotaz2=dotaz2.substring(0, index_Carka);
            }

            // The viewer and ACTION_VIEW get the same address, with the term URL-encoded.
            String adresaHledat="https://google.cz/search?q=" + URLEncoder.encode(dotaz2, "UTF-8");

            if(useBrowser)
            {
                Intent newAct = new Intent(this,WebViewMy.class);
                Bundle b=new Bundle();
                b.putString("key", adresaHledat);
                newAct.putExtras(b);
                startActivity(newAct);
            }
            else
            {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                Uri dataUri = Uri.parse(adresaHledat);

                intent.setData(dataUri);
                startActivity(intent);
            }

            // Set only after the activity start did not throw.
            hasBrowsed=true;



        }
        catch(Exception ex)
        {
            // Failures, including having no app for the address, are only logged.
            ex.printStackTrace();
        }



    }



    /**
     * Fills the fields from the default shared preferences; keys not yet stored give the defaults
     * shown, for example cz and rom for the pair and 10 results.
     */
    public void loadPreferences()
    {

        try
        {

            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);


            this.startBrowserIfClick = shared.getBoolean("checkbox_preference_start_browser_if_click", false);
            this.fulltextMode = shared.getBoolean("checkbox_preference_fulltext", false);
            this.useBrowser = shared.getBoolean("checkbox_preference_browser", false);

            this.firstLang = shared.getString("list_jazyk_prvni", "cz");
            this.secondLang = shared.getString("list_jazyk_druhy", "rom");

            String kolikVypsat=shared.getString("list_kolik_vypsat", "10");

            try
            {
                this.kolikVypisovatResultu=Integer.parseInt(kolikVypsat);

            } catch (Exception ex)
            {
                ex.printStackTrace();
            }


            myPreference=shared.getInt("my_preference", 0);



            // Compares against the version saved by savePreferences; a missing key counts as 0, so
            // any positive versionCode marks a first run as changed.
            int nVersionOld=shared.getInt("_nVersionCode", 0);
            Log.w("MainRoma", String.valueOf(nVersionOld)+" oldVers");

            if(nVersionAktualni>nVersionOld)
            {
                versionChanged=true;
            }


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.e("loadPreferences", ex.getMessage());


        }
    }

    /**
     * Stores the current version and the settings this screen changes itself, the language pair
     * and the fulltext flag; commit writes synchronously, so a following read sees the new values.
     */
    public void savePreferences()
    {

        try
        {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = shared.edit();
            // Once this is stored, a later launch with the same versionCode no longer sets
            // versionChanged.
            editor.putInt("_nVersionCode", nVersionAktualni);
            editor.putString("list_jazyk_prvni", firstLang);
            editor.putString("list_jazyk_druhy", secondLang);
            editor.putBoolean("checkbox_preference_fulltext", this.fulltextMode);



            editor.commit();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, used for the Settings screen, triggers a reload.
        switch (requestCode)
        {
            case 1:
                // RELOAD PREFERENCES AFTER EXIT PREFERENCE TO MAIN ACTIIVTY
                reloadPreferences();
                break;

            default:

        }

    }
    /**
     * Reads the options PreferencesLib can change, applies them at once to the title and icon, and
     * toasts the active fulltext flag and result count. Unlike loadPreferences it leaves version
     * and my_preference alone, falls back to 5 results and does not rerun the search.
     */
    private void reloadPreferences()
    {
        // Read preferences



        try
        {


            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);

            fulltextMode=shared.getBoolean("checkbox_preference_fulltext", false);
            this.startBrowserIfClick = shared.getBoolean("checkbox_preference_start_browser_if_click", false);
            this.useBrowser = shared.getBoolean("checkbox_preference_browser", false);

            this.firstLang=shared.getString("list_jazyk_prvni", "cz");
            this.secondLang=shared.getString("list_jazyk_druhy", "rom");

            this.updateTitle();
            this.updateFulltextIcon();

            String kolikVypsat=shared.getString("list_kolik_vypsat", "5");

            try
            {
                this.kolikVypisovatResultu=Integer.parseInt(kolikVypsat);

            } catch (Exception ex)
            {
                ex.printStackTrace();
            }

            Toast.makeText(this, "FULLTEXT: "+fulltextMode + " Kolik vyhledat: " + kolikVypisovatResultu, Toast.LENGTH_SHORT).show();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



    }
    /**
     * The title names the search-from language and appends FULLTEXT in fulltext mode. For example,
     * rom with fulltext gives "Search In Romany Words FULLTEXT", and an unknown code keeps the
     * default text.
     */
    public void updateTitle()
    {

        String nazev="Romany Dicitonary";

        if(firstLang.equals("cz"))
        {
            nazev="Hledá Česká Slova";
        }
        else if(firstLang.equals("rom"))
        {
            nazev="Search In Romany Words";
        }
        else if(firstLang.equals("en"))
        {
            nazev="Search In English Words";
        }
        else if(firstLang.equals("rus"))
        {
            nazev="Search In Russian Words";
        }

        if(fulltextMode)
        {
            nazev=nazev + " FULLTEXT";
        }

        this.setTitle(nazev);

    }

	/**
	 * At most one background search is kept: an unfinished earlier task is cancelled with
	 * interruption before the new one starts, and execute runs the new task without parameters.
	 */
	private void startSearchTask() 
	{

	    if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) 
	    {
	        searchTask.cancel(true);
	    }
	    searchTask = (SearchTask) new SearchTask().execute();
	}
    @Override
    protected void onDestroy()
    {
        super.onDestroy();


    	// Persists the pair, fulltext flag and version, then cancels a running search so that it
    	// never reaches onPostExecute.
    	this.savePreferences();

        if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) 
        {
            searchTask.cancel(true);
            searchTask = null;
        }

    }







	/**
	 * Starting rows for Czech pairs: each entry holds the source word, a tab and "=> " followed by
	 * the Romany forms, which is the layout that openWebSearch splits.
	 */
	final String[] csRomanyPhrases=new String[]
        		{
        		"já\t=> me ",
				"ty\t=> tu ",
				"on\t=> óv, jóv, voun ",
				"ona\t=> oj, joj, vouj ",
				"my\t=> amen ",
				"vy\t=> tumen ",
				"oni, ony\t=> jon, on ",
				"1 jeden\t=> jekh ",
				"2 dva\t=> duj ",
				"3 tři\t=> trin ",
				"4 čtyři\t=> štar",
				"5 pět\t=> pandž",
				"6 šest\t=> šov",
				"7 sedm\t=> efta",
				"8 osm\t=> ochto",
				"9 devět\t=> eňa",
				"10 deset\t=> deš"
				
				};
        
	/**
	 * English starting rows in the same tab and => layout, used when either language is en.
	 */
	private final String[] englishRomanyPhrases = new String[]
		        		{
		"I\t=> me ",
		"you\t=> tu ",
		"he\t=> óv, jóv, voun ",
		"she\t=> oj, joj, vouj ",
		"we\t=> amen ",
		"you\t=> tumen ",
		"they\t=> jon, on ",
		"1 one\t=> jekh ",
		"2 two\t=> duj ",
		"3 three\t=> trin ",
		"4 four\t=> štar",
		"5 five\t=> pandž",
		"6 six\t=> šov",
		"7 seven\t=> efta",
		"8 eight\t=> ochto",
		"9 nine\t=> eňa",
		"10 ten\t=> deš"
				
				};

        /**
         * Russian starting rows with the Romany forms in Cyrillic; the number rows hold only the
         * digit before the tab.
         */
        private final String[] russianRomanyPhrases = new String[]
                {
                        "я\t=> ме ",
                        "ты\t=> ту ",
                        "он\t=> ов, йов, воун ",
                        "она\t=> ой, йой, воуй ",
                        "мы\t=> амен ",
                        "вы\t=> тумен ",
                        "они\t=> йон, он ",
                        "1\t=> йекх ",
                        "2\t=> дуй ",
                        "3 \t=> трин ",
                        "4 \t=> штар",
                        "5 \t=> пандж",
                        "6 \t=> шов",
                        "7 \t=> ефта",
                        "8 \t=> охто",
                        "9 \t=> енья",
                        "10 \t=> деш"

                };


}
