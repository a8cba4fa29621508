/*
 * Shows the settings from advanced_preferences and, while the screen is visible, listens for
 * changes. Choosing a new first language resets the second one to rom, and a pair of identical
 * languages is reported in a toast. The listener is registered in onResume and removed in onPause,
 * which also drops any pending resetRunnable from handler.
 */
package cz.obteren.romany_dictionary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

public class PreferencesLib extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	
	CheckBoxPreference fulltextPreference;
	Handler handler=new Handler();
	
	 /**
	  * Cached in onResume and updated on each change; changes are compared against this value.
	  */
	 private String firstLanguage="";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.advanced_preferences);
		
		
		 fulltextPreference = (CheckBoxPreference)getPreferenceManager().findPreference("checkbox_preference_fulltext");
		
	}

	/**
	 * Only radio_first is handled, with a toast when it becomes checked.
	 */
	public void onRadioButtonClicked(View view)
    {
        // Is the button now checked?
        boolean checked = ( (RadioButton) view ).isChecked();
         
        // Check which radio button was clicked
        switch(view.getId())
        {
            case R.id.radio_first:
                if (checked)
                   Toast.makeText(this, "first", Toast.LENGTH_SHORT).show();
                break;
        }   
    }
	@Override
	protected void onResume()
	{
		super.onResume();
		
		
		
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		shared.registerOnSharedPreferenceChangeListener(this);
		this.firstLanguage=shared.getString("list_jazyk_prvni", "cz");
		
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		shared.unregisterOnSharedPreferenceChangeListener(this);
		handler.removeCallbacks(resetRunnable);
	}
	/**
	 * Called for every changed key. When the first language differs from the cached one, the cache
	 * is updated and the second language is reset to rom; that commit calls this listener again,
	 * but the cache now matches, so it does not loop. Choosing rom as the first language therefore
	 * makes both rom and shows the warning.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		
		try
		{
			
			String first_lang_old=this.firstLanguage;
			
			String first_lang_new=sharedPreferences.getString("list_jazyk_prvni", "cz");
			
			if(!first_lang_old.equals(first_lang_new))
			{
				this.firstLanguage=first_lang_new;
				sharedPreferences.edit().putString("list_jazyk_druhy","rom").commit();
			}
			
			if(sharedPreferences.getString("list_jazyk_prvni", "cz").equals(sharedPreferences.getString("list_jazyk_druhy", "rom")))
			{
				Toast.makeText(this, "Jazyky nesmi byt stejne. Select diferent languages!", Toast.LENGTH_SHORT).show();
			}
			
		}
		catch(Exception ex)
		{
			Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
	}
	
	/**
	 * When run, it ticks the fulltext checkbox; onPause removes any pending run from handler.
	 */
	private final Runnable resetRunnable=new Runnable()
	{
		
		@Override
		public void run()
		{
			fulltextPreference.setChecked(true);
			
		}
	};
}
