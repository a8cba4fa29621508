/*
 * Screen for adding words to the user dictionary. onCreate binds the three inputs and the info
 * text and gives the add and delete buttons listeners built with this activity. onResume builds a
 * UserDictionaryHelper, checks its database, opens the main database and closes the helper.
 * fetchTranslation performs a blocking HTTP lookup of one term, and FetchTask runs that lookup off
 * the UI thread.
 */
package cz.obteren.romany_dictionary;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Locale;

public class VlozitSlovicka extends Activity
{
	
	private Button addButton;
	EditText yourWordInput;
	static String yourWordValue;
	
	EditText romanyWordInput;
	static String romanyWordValue;
	
	EditText descriptionInput;
	static String descriptionValue;
	
	
	TextView infoText;
	
	Locale locale;
	private UserDictionaryHelper database;
	private Button deleteButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pridat_slovicka);
	
	
	yourWordInput=(EditText)this.findViewById(R.id.editTextYourWord);
	romanyWordInput=(EditText)this.findViewById(R.id.editTextRomanyWord);
	descriptionInput=(EditText)this.findViewById(R.id.editTextDescriptionIPA);
	
	infoText=(TextView)this.findViewById(R.id.textViewInfo);
	
	locale=getResources().getConfiguration().locale;
	
	addButton=(Button)this.findViewById(R.id.buttonAddWordsToDatabase);
	addButton.setOnClickListener(new AddWordClickListener(this));
	
	
	deleteButton=(Button)this.findViewById(R.id.buttonDeleteRowsOpenActivity);
	deleteButton.setOnClickListener(new OpenDeleteRowsClickListener(this));
	
	}
	
	
	
	
	
	
	/**
	 * Blocking GET to the online lookup with the term URL-encoded, so it must run off the UI
	 * thread, as FetchTask does. Connecting waits up to 3 s and each read up to 1 s.
	 */
	public static String fetchTranslation(String value) 
	{
		String result = "";

		try
		{
		    value = URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// If encoding fails, the raw term is sent.
			e.printStackTrace();
		}

		try 
		{
			
			String urlString="http://dictionary.example/er/romany.php?s="+value;
		    URL url = new URL(urlString);

		    URLConnection connection = url.openConnection();
		    connection.setConnectTimeout(3000);
		    connection.setReadTimeout(1000);
		    connection.connect();
		    InputStream is = new BufferedInputStream(connection.getInputStream());
		    ByteArrayOutputStream body = new ByteArrayOutputStream();
		    byte[] bytes = new byte[1024];
		    int count;
		    // The body is read in chunks of up to 1024 bytes and decoded as UTF-8 once it is whole.
		    while ((count = is.read(bytes)) != -1) {
		        body.write(bytes, 0, count);
		        bytes = new byte[1024];
		    }
		    is.close();

		    result = body.toString("UTF-8");
		    return result;
		} 
		catch (Exception e) 
		{

			e.printStackTrace();

			// On failure, the exception message (or the exception, if it has none) is returned in
			// place of the response text.
			return (e.getMessage() == null) ? e.toString() : e.getMessage();

		}

		
		
		
	}
	public class FetchTask extends AsyncTask<String, String, String> {

		

		@Override
		protected String doInBackground(String... params) 
		{
			return fetchAll(params); 
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			handleResult(result);
		}
		


		/**
		 * Fetches each term in order but returns only the last response, stopping early once the
		 * task is cancelled; with no parameters it returns an empty string.
		 */
		protected String fetchAll(String... params) {
			String result = "";

			for (String param : params) 
			{
				result = fetchTranslation(param);

				if (isCancelled()) break;
			}

			return result;
		}

		protected void handleResult(String result) 
		{
		}

	}
	@Override
	protected void onResume()
	{
		super.onResume();
		database=new UserDictionaryHelper(this);
		
		
		 try
	        {
	          // checkUserDatabase(true) may throw IOException, which becomes an Error and leaves
	          // onResume.
	          database.checkUserDatabase(true);
		       } catch (IOException ioe) {
		         throw new Error("Unable to create database");
		       }

		        RomanyDatabaseHelper.openDatabase();
		        database.close();
	}
}
