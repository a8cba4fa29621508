/*
 * Lists the user's dictionary entries for deletion. onCreate inflates the layout and wires the
 * delete button, and each onResume reloads the entries into the list, so returning to the screen
 * shows current data.
 */
package cz.obteren.romany_dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

public class DeleteRows extends Activity {

	/**
	 * Replaced by each loadRows call, and static, so it outlives this activity instance.
	 */
	static List<String> selectedRows = null;
    
	private ListView listView;
	private Button deleteButton;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.delete_items);
    	this.listView = (ListView)findViewById(R.id.listViewDeleteSelectedItems);
    	this.deleteButton = (Button)findViewById(R.id.buttonDeleteSelectedRows);
    	this.deleteButton.setOnClickListener(new DeleteRowsClickListener(this));
    }
    
    @Override
	protected void onResume() {
    	super.onResume();
    	loadRows();
    }
    
    final void loadRows() {
    	// On failure the error is printed and the list keeps whatever adapter it had before.
    	try {
    		DeleteRows.selectedRows = UserDictionaryHelper.getUserEntries();
    		this.listView.setAdapter(new DeleteRowsAdapter(this,DeleteRows.selectedRows.toArray(new String[DeleteRows.selectedRows.size()])));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
   
}
