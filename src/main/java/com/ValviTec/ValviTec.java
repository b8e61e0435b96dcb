/*
 * Runs a swim team's list screen. It loads a team list, then one team's swimmers and events,
 * either from copies kept in app-private files or by downloading text files from a base address
 * the user can set. Everything is shown in one ListView whose contents switch according to
 * dataListType. Each download is parsed line by line and written back to private files whose names
 * end in teamIndex, so later starts can read them without the network. Taps, buttons and dialogs
 * change shared fields (swimmerIndex, theEventNumber, teamIndex, myList) and then rebuild the
 * adapter, and SwimmerAdapter reads dataListType and myList while drawing, so both must be set
 * before setListAdapter. Edits to a swimmer's events, best times or check-in flag are saved to
 * private files straight away.
 */
package com.ValviTec;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Scanner;
import java.util.Set;

/**
 * The activity holds the loaded lists, the adapter and the current selection as fields, and each
 * view method replaces myList and the adapter together. The inner classes are not static, so they
 * read and write these fields directly: searchForEventItem, eventItemList, dataListType and
 * firstLetter are all reached from inside them.
 */
public class ValviTec extends ListActivity {

	private SwimmerAdapter arrayAdapter;
	private Button checkInValueButton;

	private TextView headerReference;
	private ListView lv;

	/**
	 * The readers clear and refill these lists in place rather than assigning new list objects.
	 */
	private ArrayList<Swimmer> swimmerList = null;
	private ArrayList<EventItem> eventItemList = null;
	private ArrayList<TeamItem> teamList = null;
	
	// base address of the current team's swimmer and event files
	String textSource = "http://swimteam.example/TeamData/";       	
	 // base address of the team list, editable with the set button
	String textSourceTeamList = "http://swimteam.example/";         
	/**
	 * These filenames are appended to textSource (swimmers, events) or to textSourceTeamList (team
	 * list) to form a download address. The private copies of the swimmer and event files add
	 * teamIndex to the name, so MainMenu.txt with team 2 becomes MainMenu.txt2. The team list copy
	 * keeps its plain name.
	 */
	String textSourceSwimmersFilename = "MainMenu.txt";
	
	String textSourceEventFilename = "EventList.txt";         
	String textSourceTeamListFilename = "TeamList.txt"; 
	
	/**
	 * Each dialog method builds a new builder and stores it here, so this holds the builder of the
	 * most recent dialog.
	 */
	AlertDialog.Builder alertbox = null;

	/**
	 * SwimmerAdapter's constructor writes this field as it scans the first letters of the rows.
	 * setSwimmerNames uses a local variable of the same name instead.
	 */
	String firstLetter;

	private Button setButton;
	
	/**
	 * Row texts of the list now shown. onListItemClick and SwimmerAdapter.getView index it by row
	 * position, so it has to be the array the current adapter was built from.
	 */
	String[] myList;

	/**
	 * Which list is shown: 1 all swimmers, 2 all events, 3 one swimmer's four event slots, 4 the
	 * swimmers entered in one event, 5 teams. Click handling, the set button and row drawing all
	 * branch on this value.
	 */
	int dataListType = 1;
	/**
	 * Index into swimmerList of the swimmer whose events are shown, or -1 when no swimmer is
	 * selected.
	 */
	int swimmerIndex = -1;
	int theEventNumber = -1;    // the one we selected to show
	/**
	 * The best-time slot (1-4) being edited. It is stored so that the dialog's OK handler, which
	 * runs later, knows which bestTime field to write.
	 */
	int swimmerWhichTime = -1;
	/**
	 * The row tapped in the team list. The Yes/No dialog handlers copy it into teamIndex.
	 */
	int selectedTeamIndex = -1;
	/**
	 * Also used as the suffix of the private swimmer, event and check-in filenames, so changing it
	 * switches which team's saved files are read and written.
	 */
	int teamIndex = 0;        // the one we are currently using
   	boolean hasReadInLists = false;
   	int whichSwimmerList = 0;  // 0=all swimmers, 1=A-D, 2-E-H, 3=I-L, 4=M-Q, 5=R-V, 6=W-Z

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Startup sets up the views, loads the data once, then draws the list chosen by
		// dataListType.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main); 

		headerReference = (TextView) findViewById(R.id.headertextid);
		
		checkInValueButton = (Button) findViewById(R.id.checkInValueButton); // check in value
		checkInValueButton.setVisibility(View.INVISIBLE); 
		
		setButton = (Button) findViewById(R.id.setButton);	

		// Fast scroll uses SwimmerAdapter's SectionIndexer to jump to the first row that starts
		// with a letter.
		lv = getListView(); 
		lv.setFastScrollEnabled(true);  
		
		if ( swimmerList == null ) {
			swimmerList = new ArrayList<Swimmer>(100);
		}
		
		if ( eventItemList == null ) {
			eventItemList = new ArrayList<EventItem>(100);
		}
		
		if ( teamList == null ) {
			teamList = new ArrayList<TeamItem>(16);
		}
		
   		if ( hasReadInLists == false ) {
   			// The saved base address has to be read before any team list download, because
   			// readInTeamListFromInternet builds its address from textSourceTeamList. If the file
   			// is missing, the default address stays.
   			readInWebAddressFromPrivateFile();
   			
   			// reads where to look for swimmer and event files
   			
   			if ( readInTeamListFromPrivateFile() == true ) {      //  get teamIndex from here too
   				Log.i("tag","reading teamList from private file  teamIndex="+teamIndex);
   				if ( teamIndex < teamList.size() ) {
   					textSource = teamList.get(teamIndex).getTeamWebAddress();   				
    			}
   			}
   			else {  
   				Log.i("tag","reading teamList from internet file  teamIndex="+teamIndex);
   				// The size guard below leaves textSource unchanged when no team at teamIndex was
   				// loaded.
   				readInTeamListFromInternet();
   				if ( teamIndex < teamList.size() ) {
   					textSource = teamList.get(teamIndex).getTeamWebAddress();   				
    			}
   			}
   			
   			// Read in Swimmers and Events  /////////////////////////////////////////////////
   			if ( readInSwimmersFromPrivateFile() == true && readInEventsFromPrivateFile() == true ) {
				Log.i("tag","reading swimmers from private file  teamIndex="+teamIndex);
			}
		    else {   			
				// The team list is downloaded again here even when it came from a private file
				// above. Swimmers and events are fetched only when that download succeeds and
				// teamIndex is in range.
				if ( readInTeamListFromInternet() == true ) {
					Log.i("tag","reading swimmers from internet file  teamIndex="+teamIndex);
					if ( teamIndex < teamList.size() ) {
	   					textSource = teamList.get(teamIndex).getTeamWebAddress();
	   					readInSwimmersFromInternet();
		   				readInEventsFromInternet();
	    			}
    			}
			}	  ////////////////////////////////////////////////////     		
   			// Resets the letter range to all of A-Z before the first draw.
   			whichSwimmerList = 0;     // all swimmers
			hasReadInLists = true;
		}
		// dataListType still holds its initial value 1 here, so this shows all swimmers.
		updateView();
	}

	/**
	 * Redraws the list named by dataListType and sets the header. The team name is appended only
	 * when teamIndex is a valid index into teamList. Code 3 needs a valid swimmerIndex, and code 4
	 * changes only the header, leaving the current adapter in place.
	 */
	public void updateView() {
		if ( dataListType == 1 ) {        // all swimmers
			theEventNumber = -1;
			setSwimmerNames();
			if ( teamIndex < teamList.size() ) {
				headerReference.setText("All Swimmer Names - "+teamList.get(teamIndex).teamName);
		    }
		    else {
		    	headerReference.setText("All Swimmer Names");
		    }  
			checkInValueButton.setVisibility(View.INVISIBLE);
		}
		else if ( dataListType == 2 ) { // all events
			theEventNumber = -1; 
        	setEventItemNames();
        	if ( teamIndex < teamList.size() ) {
				headerReference.setText("All Event Names - "+teamList.get(teamIndex).teamName);
		    }
		    else {
		    	headerReference.setText("All Event Names");
		    }  
        	checkInValueButton.setVisibility(View.INVISIBLE);
        }
        else if ( dataListType == 3 ) {   // swimmer's events
        	
	    	if ( swimmerIndex >= 0 && swimmerIndex < swimmerList.size() ) {
	    		theEventNumber = -1;
	        	setThisSwimmersEvents(swimmerIndex);
	        	if ( teamIndex < teamList.size() ) {
					headerReference.setText("Swimmer Event Names - "+teamList.get(teamIndex).teamName);
			    }
			    else {
			    	headerReference.setText("Swimmer Event Names");
			    }  
	        	checkInValueButton.setVisibility(View.VISIBLE);
	    	}
        }
    
        else if ( dataListType == 4 ) {  // all swimmers for a given event
        	// Rows for code 4 are not rebuilt here; the adapter set by setAllSwimmersForThisEvent
        	// stays.
        	if ( theEventNumber != -1 ) {
        		headerReference.setText("All Swimmers in Event "+theEventNumber);
        		checkInValueButton.setVisibility(View.INVISIBLE);
        	}
        } 
        
        else if ( dataListType == 5 ) {  // teamList
    		theEventNumber = -1;
        	swimmerIndex = -1;
        	headerReference.setText("All Team Names");
        	checkInValueButton.setVisibility(View.INVISIBLE);
        }
	}

	/**
	 * Maps a row of the all-swimmers view back to swimmerList by comparing the row's text with
	 * each swimmer's getNameAndEventListNumbers, the same string setSwimmerNames put in the row. A
	 * match is found only while myList was built from the swimmers' current event numbers.
	 */
	public int positionOfSwimmerFromListToSwimmerList(int posInList) {
		String name;
		int i, returnSwimmerIndex;

		returnSwimmerIndex = -1;
		// Returns -1 for a row outside myList or when no swimmer's row text equals the row
		// exactly. The first match is used when rows repeat.
		if (posInList < 0 || posInList >= myList.length) return returnSwimmerIndex;

		name = myList[posInList];

		for (i = 0; i < swimmerList.size(); i++) {
			Swimmer swimmer = swimmerList.get(i);
			if (swimmer.getNameAndEventListNumbers().equals(name) )
				return i;
		}
		return returnSwimmerIndex;

	}

	/**
	 * Lets the user change the team list base address. The OK handler normalises the text and
	 * saves it to WebAddress.txt, which readInWebAddressFromPrivateFile loads on the next start.
	 * The lists already loaded are not read again here.
	 */
	public void setUpMyAlertInputAddress() {
		alertbox = new AlertDialog.Builder(this);     // creates dialogbox
		alertbox.setTitle("http address");

		alertbox.setMessage("Enter the http address");      	// Set an EditText view to get user input 
		final EditText input = new EditText(ValviTec.this);
		input.setText(textSourceTeamList);
		alertbox.setView(input);

		alertbox.setPositiveButton("Ok", 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				// A scheme is prepended only when neither scheme text appears anywhere in the
				// value. A trailing slash is added because the team list filename is appended
				// directly to this address.
				if ( value.contains("http://") == false && value.contains("https://") == false ) value = "http://"+value;
				if ( value.endsWith("/") == false) value = value+"/";
				textSourceTeamList = value;
				// Saved with a trailing newline; the reader uses only the first line.
				writeFileToPrivateFile("WebAddress.txt",value+"\n");
			}
		});

		alertbox.setNegativeButton("Cancel", 
				new DialogInterface.OnClickListener() {       
			public void onClick(DialogInterface dialog, int whichButton) {
				// no value is read in at all 
			}
		});      	
		alertbox.show(); // display dialog box

	}
	

	
	/**
	 * Runs only while a swimmer is selected. The dialog starts with the swimmer's current event
	 * numbers separated by spaces, as getSimpleEventListNumbersAsString builds them.
	 */
	public void setUpMyAlertInputSwimmerEvents() {     //  Updating the swimmers events

		if ( swimmerIndex >= 0 ) {
			alertbox = new AlertDialog.Builder(this);     // creates dialogbox
			alertbox.setTitle("Swimmer Events");
			alertbox.setMessage("Enter the events - Ex.  9 17 26");      	// Set an EditText view to get user input 
			final EditText input = new EditText(ValviTec.this);
			String swimmerEventsAsString = swimmerList.get(swimmerIndex).getSimpleEventListNumbersAsString();
			input.setText(swimmerEventsAsString);
			input.setInputType(InputType.TYPE_CLASS_TEXT);    // the numbers are typed with spaces between
			alertbox.setView(input);

			alertbox.setPositiveButton("Ok", 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String value = input.getText().toString();

					// Scanner splits on whitespace, so "9 17 26" gives three tokens. Tokens are
					// stored as typed and are not checked to be numbers.
					Scanner scan = new Scanner(value);
					
					// Each slot starts from its current value, with 0 and None shown as empty. An
					// empty value passed to setEventN is stored as 0, so a slot with no event
					// stays 0.
					String event1 = swimmerList.get(swimmerIndex).getEvent1AsEmpty();
					String event2 = swimmerList.get(swimmerIndex).getEvent2AsEmpty();
					String event3 = swimmerList.get(swimmerIndex).getEvent3AsEmpty();
					String event4 = swimmerList.get(swimmerIndex).getEvent4AsEmpty();
					
					// Up to four tokens fill slots 1-4 in order. Any further tokens are ignored,
					// and a slot with no token keeps the event it had, set above.
					if (scan.hasNext() == true) {
						event1 = scan.next();
					}
					if (scan.hasNext() == true) {
						event2 = scan.next();
					}
					if (scan.hasNext() == true) {
						event3 = scan.next();
					}
					if (scan.hasNext() == true) {
						event4 = scan.next();
					}
					// save the updated events for the swimmer "swimmerIndex"
					swimmerList.get(swimmerIndex).setEvent1(event1);
					swimmerList.get(swimmerIndex).setEvent2(event2);
					swimmerList.get(swimmerIndex).setEvent3(event3);
					swimmerList.get(swimmerIndex).setEvent4(event4);

					// The events are written to the team's private swimmer file first, then the
					// event list is redrawn from the new values.
					saveSwimmersToPrivateFile();
					setThisSwimmersEvents(swimmerIndex);
				}
			});

			alertbox.setNegativeButton("Cancel", 
					new DialogInterface.OnClickListener() {       
				public void onClick(DialogInterface dialog, int whichButton) {
					// no value is read in at all 
				}
			});      	
			alertbox.show(); // display dialog box
		}

	}
	
	////////////////////////////////////////////////
	
	public void setUpMyAlertInputSwimmerTime(int whichTime) { 

		// whichTime is the 1-based slot chosen by tapping a row in the swimmer's event list. A
		// value outside 1-4 opens an empty field, and the OK handler then writes no slot.
		if ( swimmerIndex >= 0 ) {
			alertbox = new AlertDialog.Builder(this);     // creates dialogbox
			alertbox.setTitle("Swimmer Time");
			alertbox.setMessage("Enter the time - Ex.  1:54.96");      	// Set an EditText view to get user input 
			final EditText input = new EditText(ValviTec.this);
			String swimmerTimeAsString = "";
			swimmerWhichTime = whichTime;
			
			if (whichTime == 1 ) {
					swimmerTimeAsString = swimmerList.get(swimmerIndex).bestTime1;
			}
			else if ( whichTime == 2) {
				swimmerTimeAsString = swimmerList.get(swimmerIndex).bestTime2;
			}
			else if ( whichTime == 3) {
				swimmerTimeAsString = swimmerList.get(swimmerIndex).bestTime3;
			}
			else if ( whichTime == 4) {
				swimmerTimeAsString = swimmerList.get(swimmerIndex).bestTime4;
			}
			
			input.setText(swimmerTimeAsString);
			input.setInputType(InputType.TYPE_CLASS_TEXT);
			alertbox.setView(input);

			alertbox.setPositiveButton("Ok", 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String value = input.getText().toString();
					Log.i("tag","value="+value);
					
					// Colons and dots become spaces so Scanner can count the parts; for example
					// "1:54.96" becomes "1 54 96", which has three parts.
					value = value.replace(':',' ');
					value = value.replace('.',' ');
			
					// find how many "things" are in value
					// if there is one thing, it is the 1/100's of a second
					// if there are two things, it is seconds (first thing) and 1/100's of a second (second thing)
					// if there are three things, it is minutes (first thing), seconds (second thing) and 1/100's of a second (third thing)
					// single digit seconds or 1/100's get a leading 0
					
					Scanner scan = new Scanner(value);
					Log.i("tag","value="+value);
					
					// The first pass only counts the parts. A new Scanner is created below for the
					// second pass because a Scanner cannot be rewound.
					int count = 0;
					while(scan.hasNext() ) {
						scan.next();
						count++;
					} 
					
					Log.i("tag","swimmerIndex="+swimmerIndex);
					Log.i("tag","value="+value);
					
					scan = new Scanner(value);
					
					String scanTimeMin = "";
					String scanTimeSecs = "";
					String scanTimeHSecs = "";
					String newTime = "";
					
					// Worked cases: "7" gives 0.07, "5.3" gives 5.03, "1:54.96" stays 1:54.96 and
					// "2:5.3" gives 2:05.03. Any other part count, including an empty field,
					// leaves newTime empty, and that empty string is stored.
					if ( count == 1 ) {
						Log.i("tag","inside count = 1  value="+value);
						if (scan.hasNext() == true) { scanTimeHSecs = scan.next();}
						if ( scanTimeHSecs.length() < 2 ) { scanTimeHSecs = "0"+scanTimeHSecs;}
						newTime = "0."+scanTimeHSecs;
						
					}
					else if ( count == 2 ) {
						Log.i("tag","inside count = 2  value="+value);
						if (scan.hasNext() == true) { scanTimeSecs = scan.next();}
						if (scan.hasNext() == true) { scanTimeHSecs = scan.next();}
						if ( scanTimeHSecs.length() < 2 ) { scanTimeHSecs = "0"+scanTimeHSecs;}
						newTime = scanTimeSecs+"."+scanTimeHSecs;
						
					}
					else if ( count == 3 ) {
						Log.i("tag","inside count = 3  value="+value);
						if (scan.hasNext() == true) { scanTimeMin = scan.next();}
						if (scan.hasNext() == true) { scanTimeSecs = scan.next();}
						if ( scanTimeSecs.length() < 2 ) { scanTimeSecs = "0"+scanTimeSecs;}
						if (scan.hasNext() == true) { scanTimeHSecs = scan.next();}
						if ( scanTimeHSecs.length() < 2 ) { scanTimeHSecs = "0"+scanTimeHSecs;}
						newTime = scanTimeMin+":"+scanTimeSecs+"."+scanTimeHSecs;
					}
					
					Log.i("tag","swimmerWhichTime="+swimmerWhichTime+"   newTime="+newTime);
				
					// Writes the slot recorded when the dialog opened, then saves and redraws so
					// the new time shows in brackets after the event.
					if (swimmerWhichTime == 1) {
						swimmerList.get(swimmerIndex).bestTime1 = newTime;
					}
					else if ( swimmerWhichTime == 2) {
						swimmerList.get(swimmerIndex).bestTime2 = newTime;
					}
					else if ( swimmerWhichTime == 3) {
						swimmerList.get(swimmerIndex).bestTime3 = newTime;
					}
					else if ( swimmerWhichTime == 4) {
						swimmerList.get(swimmerIndex).bestTime4 = newTime;
					}
					saveSwimmersToPrivateFile();
					setThisSwimmersEvents(swimmerIndex);
				}
			});

			alertbox.setNegativeButton("Cancel", 
					new DialogInterface.OnClickListener() {       
				public void onClick(DialogInterface dialog, int whichButton) {
					// no value is read in at all 
				}
			});      	
			alertbox.show(); // display dialog box
		}

	}
	
	/**
	 * Shown after a team row is tapped. Yes downloads the team list, swimmers and events for the
	 * chosen team. No first tries that team's private files and downloads only if either file is
	 * missing or unreadable.
	 */
	public void setUpMyAlertYesOrNo() {
		alertbox = new AlertDialog.Builder(this);     // creates dialogbox
		alertbox.setMessage("Update Team From Web?");
		alertbox.setPositiveButton("Yes", 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) { 

				// teamIndex must change before the reads, because both the download and the
				// private filenames use it.
				teamIndex = selectedTeamIndex;
				boolean readOk = updateAllFromInternet();
				swimmerIndex = -1;
				theEventNumber = -1;
				if ( readOk == true ) Toast.makeText(getApplicationContext(),
						"Your data has been updated from the web.", 
						Toast.LENGTH_SHORT).show();
			}
		});

		alertbox.setNegativeButton("No", 
				new DialogInterface.OnClickListener() 
		{       
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				teamIndex = selectedTeamIndex;

				if ( readInSwimmersFromPrivateFile() == true && readInEventsFromPrivateFile() == true ) {
					setSwimmerNames();
					Toast.makeText(getApplicationContext(),
							"Your data has been updated from a local file.", 
							Toast.LENGTH_SHORT).show();
				}
				else {
					teamIndex = selectedTeamIndex;
					updateAllFromInternet();

					Toast.makeText(getApplicationContext(),
							"Your data does not exist from a local file.", 
							Toast.LENGTH_SHORT).show();
				}

				// Both paths clear the selection, because swimmerIndex and theEventNumber pointed
				// into the previous team's lists.
				swimmerIndex = -1;
				theEventNumber = -1;
				
			}
		});   
		alertbox.show(); // display dialog box
	}

	/**
	 * Handles a row tap. What happens depends on which list is shown, as recorded in dataListType.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
	
		if ( dataListType == 1 ){	// all swimmers
			
			// In the all-swimmers view the clicked row is mapped to its swimmerList index, as the
			// rows leave out names outside the letters shown.
			if ( position >= 0 &&  position < myList.length ) {
				// The index is -1 when no swimmer's text matches. setThisSwimmersEvents then does
				// nothing, and swimmerIndex becomes -1.
				int index = positionOfSwimmerFromListToSwimmerList(position); 
				swimmerIndex = index;
				setThisSwimmersEvents( index ); // the swimmer whose name we clicked on 
				swimmerIndex = index;
			}
		} 
		else if ( dataListType == 2) {
			// The events view has one row per eventItemList entry, in order, so the row position
			// indexes that list directly.
			theEventNumber = eventItemList.get(position).theEventNumber;
			setAllSwimmersForThisEvent();
		} 
		else if ( dataListType == 3) {    // clicking on an event (to update its best time)
			// A swimmer's event list always has four rows, one per slot, so row 0 maps to slot 1
			// and row 3 to slot 4.
			setUpMyAlertInputSwimmerTime(position + 1 );
			
		} 
		else if ( dataListType == 5) {   // teamList	
			Log.i("tag","ready to show alert dialog");
			// show() returns at once. The Yes/No handlers run on a later tap, and by then
			// selectedTeamIndex below has been set.
			setUpMyAlertYesOrNo();
			Log.i("tag","past alert dialog");

			selectedTeamIndex = position;
		}
	}

	/**
	 * The same button edits the selected swimmer's events in the swimmer's event view, and the
	 * team list address in every other view.
	 */
	public void setButtonClick(View v) {
			
		   if ( dataListType == 3 ) {   // update swimmer's events 
			   setUpMyAlertInputSwimmerEvents();
		   }
		   else {
			   setUpMyAlertInputAddress();
		   }
		  
		   
	}

	/**
	 * Always goes back to the full A-Z swimmer list.
	 */
	public void swimmersButtonClick(View v) {
		whichSwimmerList = 0;      // all swimmers
		setSwimmerNames();
		checkInValueButton.setVisibility(View.INVISIBLE);
		
	}
	
	public void eventsButtonClick(View v) {
		setEventItemNames();
		checkInValueButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Toggles the shown swimmer's check-in flag between Yes and No; red text marks a swimmer who
	 * has not checked in. The team's whole check-in file is rewritten after each toggle.
	 */
	public void checkInValueButtonClick(View v) {
		if ( dataListType == 3) {  // swimmer's events
		   
		   if ( swimmerIndex > -1 ) {
			   String swimmerName = swimmerList.get(swimmerIndex).getName();
			   // Any value other than Yes counts as not checked in, so it becomes Yes.
			   if ( swimmerList.get(swimmerIndex).getHasCheckedIn().equals("Yes") ) {
				   // Set by name, so every swimmer with that name changes together.
				   setSwimmersCheckInValue(swimmerName,"No" );
				   checkInValueButton.setText("Atnd");
				   checkInValueButton.setTextColor(Color.RED);
			   }
			   else {
				   setSwimmersCheckInValue(swimmerName,"Yes" );
				   checkInValueButton.setText("Atnd");
				   checkInValueButton.setTextColor(Color.BLACK);
			   }

			   writeAllSwimmersCheckInValueToPrivateFile();
		   }
		}   
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// reading from internet
	
	public boolean updateAllFromInternet() {
		
		// A failed swimmer or event download is reported like a failed team list.
		boolean readOk = readInTeamListFromInternet();
		// An out-of-range teamIndex falls back to the first team; for example, 5 with a new list
		// of three teams becomes 0.
		if ( readOk == true ) {
			
			if ( teamIndex >= teamList.size() ) {
				teamIndex = 0;
			}
			textSource = teamList.get(teamIndex).getTeamWebAddress();			
			Log.i("tag","textSource="+textSource);
			
			// Both downloads always run. The events call is the left operand of &&, so it is not
			// skipped when the swimmer download failed.
			readOk = readInSwimmersFromInternet();	// reading all swimmer files from the internet	
			readOk = readInEventsFromInternet() && readOk;

			whichSwimmerList = 0;      // all swimmers
			setSwimmerNames();
		}
		// One error dialog covers any failed step. The caller's success toast shows only when this
		// method returns true.
		if ( readOk == false ) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Read failed");
			alert.setMessage("Read from web failed");
			alert.setNeutralButton("Close", new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{

				}
			});
			alert.show();
		}
		checkInValueButton.setVisibility(View.INVISIBLE);
		return readOk;
	}
    
	/**
	 * Downloads the team list again and shows it. Picking a row then opens the Yes/No dialog.
	 */
	public void updateWebButtonClick(View v) {

		// first, read in the team list
		// then come up with a scrollable list (of teams)	
		setTeamItemNames();

		checkInValueButton.setVisibility(View.INVISIBLE);
		
	}

	/**
	 * Builds myList from the swimmers whose name starts with a letter in the range chosen by
	 * whichSwimmerList, keeping swimmerList order. The test compares one-character strings by
	 * character code, so "Ann" falls in A-D, but a name starting with a lowercase letter or a
	 * digit falls in no range.
	 */
	public void setSwimmerNames() {
		
		String firstLetter, lastLetter;
		int count, i;
		String tempName;
		
		firstLetter = "A";
		lastLetter = "Z";

		if ( whichSwimmerList == 1 ) {  // A - D
			firstLetter = "A";
			lastLetter = "D";
		}
		else if ( whichSwimmerList == 2 ) {
			firstLetter = "E";
			lastLetter = "H";
		}
		else if ( whichSwimmerList == 3 ) {
			firstLetter = "I";
			lastLetter = "L";
		}
		else if ( whichSwimmerList == 4 ) {
			firstLetter = "M";
			lastLetter = "Q";
		}
		else if ( whichSwimmerList == 5 ) {
			firstLetter = "R";
			lastLetter = "V";
		}
		else if ( whichSwimmerList == 6 ) {
			firstLetter = "W";
			lastLetter = "Z";
		}


		// There are two passes. The first counts the matches so the array can be sized exactly,
		// and the second fills it using the same test.
		count = 0;
		for ( i = 0; i < swimmerList.size(); i++ ) {
			tempName = swimmerList.get(i).getName().substring(0,1);
			if ( tempName.compareTo(firstLetter) >= 0 && tempName.compareTo(lastLetter) <= 0 ) {
				count++;
			}
		}
		
		if (count == 0) Log.i("tag", "count==0");
		
		myList = new String[count];
		
		int pos = 0;
		for ( i = 0; i < swimmerList.size(); i++ ) {
			tempName = swimmerList.get(i).getName().substring(0,1);
			if ( tempName.compareTo(firstLetter) >= 0 && tempName.compareTo(lastLetter) <= 0 ) {
				// Each row holds the name followed by the bracketed event numbers.
				// positionOfSwimmerFromListToSwimmerList relies on this exact string.
				myList[pos] = swimmerList.get(i).getNameAndEventListNumbers();
				pos++;
				Log.i("tag","count="+count);
			}

		}
	

		// dataListType is set before the adapter is created, because SwimmerAdapter.getView reads
		// it when it draws rows.
		dataListType = 1;      // dataListType=1  all swimmer names  
		arrayAdapter = new SwimmerAdapter(this,
				android.R.layout.simple_list_item_single_choice, myList);

		setListAdapter(arrayAdapter);

		if ( teamIndex < teamList.size() ) {
			headerReference.setText("All Swimmer Names - "+teamList.get(teamIndex).teamName);
	    }
	    else {
	    	headerReference.setText("All Swimmer Names");
	    }  
		checkInValueButton.setVisibility(View.INVISIBLE);
		
	}
   
	/**
	 * Shows the four event slots of swimmer i and the check-in button for that swimmer. A negative
	 * i leaves the current view unchanged, and i must be below swimmerList.size().
	 */
	public void setThisSwimmersEvents(int i) {     
		
		Log.i("tag","set this swimmers events swimmer="+i);    // the position in the swimmer list of the swimmer clicked on
		if (i >= 0) {	        	
			myList = swimmerList.get(i).getEventList();   //  source of the events for the swimmer touched on
			
			Log.i("tag","creating new adapter");
			dataListType = 3;      // dataListType=3  all events for a swimmer 
			arrayAdapter = new SwimmerAdapter(this,
					android.R.layout.simple_list_item_single_choice, myList);

			Log.i("tag","done creating new adapter");
			
			Log.i("tag","setting list adapter");
			setListAdapter(arrayAdapter);
			Log.i("tag","done setting list adapter");
			dataListType = 3;
			
			headerReference.setText("All Events for "+swimmerList.get(i).getName());
			checkInValueButton.setVisibility(View.VISIBLE);
			// The label is the same in both cases; only the text colour shows the check-in state.
			if ( swimmerList.get(i).getHasCheckedIn().equals("No") ) {
				checkInValueButton.setTextColor(Color.RED);
				checkInValueButton.setText("Atnd");
			}
			else {
				checkInValueButton.setTextColor(Color.BLACK);	
				checkInValueButton.setText("Atnd");
			}
		}

	}

	/**
	 * Shows one row per event, in eventItemList order, each as EventItem.toString gives it; for
	 * example, event 9 is shown as "09" followed by its description.
	 */
	public void setEventItemNames() {   // list for all events
		
		// convert list of events to myList
		myList = new String[eventItemList.size()];
		
		for ( int i = 0; i < eventItemList.size(); i++ ) {
			myList[i] = eventItemList.get(i).toString();
		}

		dataListType = 2;     // dataListType=2  all events
		arrayAdapter = new SwimmerAdapter(this,
				android.R.layout.simple_list_item_single_choice, myList);

		setListAdapter(arrayAdapter);
		
		headerReference.setText("All Event Names");
		
        if ( teamIndex < teamList.size() ) {
			headerReference.setText("All Event Names - "+teamList.get(teamIndex).teamName);
	    }
	    else {
	    	headerReference.setText("All Event Names");
	    }
        
		checkInValueButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each call downloads the team list before listing it. If the download fails, the rows show
	 * whatever teamList already holds.
	 */
	public void setTeamItemNames() {
		
		readInTeamListFromInternet();
		
		// convert list of teamItems to myList
		myList = new String[teamList.size()];
		
		for ( int i = 0; i < teamList.size(); i++ ) {
			myList[i] = teamList.get(i).getTeamName();
		}

		dataListType = 5;       // dataListType=5 teamList   read in from TeamList.txt
		arrayAdapter = new SwimmerAdapter(this,
				android.R.layout.simple_list_item_single_choice, myList);

		setListAdapter(arrayAdapter);
		
		if ( teamIndex < teamList.size() ) {
			headerReference.setText("All Team Names - "+teamList.get(teamIndex).teamName);
	    }
	    else {
	    	headerReference.setText("All Team Names");
	    }
        
		checkInValueButton.setVisibility(View.INVISIBLE);
	}
	////////////////////////////////////////////

	public void setAllSwimmersForThisEvent() {

		// Lists the swimmers entered in theEventNumber. Nothing happens unless theEventNumber is
		// at least 1.
		String str = "";
		int tempEventNumber;

		if (theEventNumber >= 1) {
			// A swimmer who has the same event in two slots appears twice.
			myList = getAllSwimmmersInThisEvent(theEventNumber);   //  returns swimmers' names in this event

			dataListType = 4;   // dataListType=4, all swimmers for given event
			arrayAdapter = new SwimmerAdapter(
					this,
					android.R.layout.simple_list_item_single_choice,
					myList);

			setListAdapter(arrayAdapter);
			
			// find the event's description here///////////////////////
			tempEventNumber = getEventItemIndex(theEventNumber);
			// When the event is not in eventItemList, the header is left as it was. Long
			// descriptions are cut to their first 21 characters.
			if ( tempEventNumber > -1 ) {
				str = eventItemList.get(tempEventNumber).getEventDescription();
				if ( str.length() > 21 ) {
					str = str.substring(0,21);
				}
				headerReference.setText("All Swimmers for Event "+ theEventNumber + " " + str);
		    }
			checkInValueButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Returns the eventItemList index of the first item with this event number, or -1 if there is
	 * none.
	 */
	public int getEventItemIndex(int inEventNumber) {
		
		int i, tempEventNumber;

		for ( i = 0; i < eventItemList.size(); i++ ) {
			tempEventNumber = eventItemList.get(i).theEventNumber;
			if ( tempEventNumber  == inEventNumber ) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Slots are compared as strings with the number written without leading zeros, so event 9
	 * matches a slot holding "9" but not one holding "09". Empty slots read as None, and slots
	 * holding 0 never match an event number of 1 or more.
	 */
	public String[] getAllSwimmmersInThisEvent(int theEventNumber) {
		
		ArrayList<String> tempList = new ArrayList<String>(); // to hold swimmers' names in this event
       	int i;
		Swimmer swimmer;
		
		for ( i = 0; i < swimmerList.size(); i++ ) {
			swimmer = swimmerList.get(i);

			if ( swimmer.getEvent1().equals(theEventNumber+"") ) {
				tempList.add(swimmer.getName());
			}
			
			if ( swimmer.getEvent2().equals(theEventNumber+"") ) {
				tempList.add(swimmer.getName());
			}
			
			if ( swimmer.getEvent3().equals(theEventNumber+"") ) {
				tempList.add(swimmer.getName());
			}
			
			if ( swimmer.getEvent4().equals(theEventNumber+"") ) {
				tempList.add(swimmer.getName());
			}
			
		}
		
		String[] myList = new String[tempList.size()];  // convert tempList to myList
		
		for(i = 0; i < tempList.size(); i++ ) {
			myList[i] = tempList.get(i);
		}
		return myList;
	}

	/**
	 * Returns the first swimmer whose name equals the argument exactly, or -1. Rows for swimmers
	 * with equal names all map to the first of them.
	 */
	public int getSwimmerIndexByName(String name) {
		int i;

		for (i = 0; i < swimmerList.size(); i++) {
			Swimmer swimmer = swimmerList.get(i);
			String swimmerName = swimmer.getName();
			if ( swimmerName.equals(name) ) return i;

		}
		return -1;
	}
	
	/**
	 * Reads swimmers from MainMenu.txt at the root of external storage, in the same layout as the
	 * downloaded file. That layout is a header, then for each swimmer eleven lines (name, gender,
	 * age, then an event number and best time for each of the four slots) and a blank separator.
	 * Check-in flags are not changed here.
	 */
	public boolean readInSwimmerListFromSDFile() {
		File sdcard = Environment.getExternalStorageDirectory();
		File file = new File(sdcard, "MainMenu.txt");
		String line;

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			
			line = br.readLine();    // read past header line
			
			// The list is cleared only after the file has opened and its header has been read, so
			// a missing file leaves the current list in place.
			swimmerList.clear();
			while ((line = br.readLine()) != null) {  
				String name = line;
				if (name.equals("")) {
					return true;       // blank line ends the list
				}

				Swimmer swimmer = new Swimmer(name);
				swimmerList.add(swimmer);

				line = br.readLine(); 	
				swimmer.setGender(line);

				line = br.readLine(); 	
				swimmer.setAge(line);

				line = br.readLine(); 	
				swimmer.setEvent1(line);

				line = br.readLine(); 	
				swimmer.setBestTime1(line);

				line = br.readLine(); 	
				swimmer.setEvent2(line);

				line = br.readLine(); 	
				swimmer.setBestTime2(line);

				line = br.readLine(); 	
				swimmer.setEvent3(line);

				line = br.readLine(); 	
				swimmer.setBestTime3(line);

				line = br.readLine(); 	
				swimmer.setEvent4(line);

				line = br.readLine(); 	
				swimmer.setBestTime4(line);
				
				line = br.readLine();  // skips blank line between swimmers
			}
		} catch (IOException e) {

			return false;
		}
		return true;
	}

	/**
	 * Downloads the swimmer file from the current textSource, rebuilds swimmerList from it, and
	 * copies every line read into theFile. On success, the copy is saved as the team's private
	 * swimmer file, and every swimmer's check-in flag is reset to No and saved.
	 */
	public boolean readInSwimmersFromInternet() {
		String line;
		BufferedReader in;
		// A local copy, so the filename can be appended without changing the field.
		String textSource = this.textSource;
		textSource = textSource + textSourceSwimmersFilename;  // "MainMenu.txt";

		String theFile = "";


		try {
			URL textUrl = new URL(textSource);

			in = new BufferedReader(new InputStreamReader(textUrl.openStream()));
			line = in.readLine();   // read past header line

			// theFile records each line exactly as read, header included, so the private copy has
			// the same layout as the download.
			theFile = theFile + line + "\n";

			swimmerList.clear();

			while (true) {
				line = in.readLine();        // read in the name the swimmer
				if (line == null) {             // EOF
					break;
				}

				String name = line;
				Log.i("tag","reading "+name+" from internet");
				theFile = theFile + line + "\n";

				// The blank line has already been added to theFile, so the saved copy ends with it
				// too, and the private reader stops at the same place.
				if (name.equals("")) break;   // blank line ends the list    

				Swimmer swimmer = new Swimmer(name);
				swimmerList.add(swimmer);  // begins adding swimmers to swimmerList
				
				line = in.readLine();  // read the gender
				theFile = theFile + line + "\n";
				swimmer.setGender(line);

				line = in.readLine();  // read the age
				theFile = theFile + line + "\n";
				swimmer.setAge(line);

				line = in.readLine();  // read first event number
				theFile = theFile + line + "\n";
				swimmer.setEvent1(line);

				line = in.readLine();  // read first event time   "1:40.13"
				theFile = theFile + line + "\n";
				swimmer.setBestTime1(line);
				
				line = in.readLine();  // next event number
				theFile = theFile + line + "\n";
				swimmer.setEvent2(line);

				line = in.readLine();  // next event time 
				theFile = theFile + line + "\n";
				swimmer.setBestTime2(line);

				line = in.readLine();  // next event number
				theFile = theFile + line + "\n";
				swimmer.setEvent3(line);

				line = in.readLine();  // next event time 
				theFile = theFile + line + "\n";
				swimmer.setBestTime3(line);

				line = in.readLine(); // next event number
				theFile = theFile + line + "\n";
				swimmer.setEvent4(line);

				line = in.readLine(); // next event time 
				theFile = theFile + line + "\n";
				swimmer.setBestTime4(line);

				// This reads the separator after each record. A second blank line, read as the
				// next name, ends the list.
				line = in.readLine();  // empty line "\n"
				theFile = theFile + line + "\n";
				swimmer.setHasCheckedIn("No");	

			}
			in.close();      // done reading from the internet

			// Saved under the swimmer filename plus teamIndex, which is the name
			// readInSwimmersFromPrivateFile opens.
			writeFileToPrivateFile(textSourceSwimmersFilename + teamIndex, theFile);  // saves updated file to the private file
			
			// in case the file didn't exist yet, then create it
			setAllSwimmersCheckInValue("No");    // makes all swimmers not checked in
			writeAllSwimmersCheckInValueToPrivateFile();

		} catch (MalformedURLException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		return true;
	}
			
	/**
	 * Creates or overwrites the named file in app-private storage with theFile. Returns false if
	 * any step throws.
	 */
	public boolean writeFileToPrivateFile(String filename, String theFile) {

		boolean out = true;

		try {

			FileOutputStream fOut = openFileOutput(filename, MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut); 

			osw.write(theFile);
			osw.close();
			fOut.close();

		} catch (Exception e) {
			out = false;
		}
		return out;
	}

	/**
	 * Only the first line is used. A missing file, or an empty or blank first line, keeps the
	 * current textSourceTeamList. Returns true whenever the file could be opened and read.
	 */
	public boolean readInWebAddressFromPrivateFile() {         // reads the team list base address
		boolean out = false;

		InputStream instream;
		String temp;
		try {
			instream = openFileInput("WebAddress.txt");

			if ( instream != null) {

				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader br = new BufferedReader(inputreader);

				temp = br.readLine();    // web address
				if ( temp != null && temp.equals("") == false ) {
					textSourceTeamList = temp;
				}

			}			
			out = true;
		} catch (Exception e) {
			out = false;
		}
		return out;
	}
	
	/**
	 * Reads the current team's private swimmer file, MainMenu.txt plus teamIndex, in the
	 * twelve-line record layout that saveSwimmersToPrivateFile and readInSwimmersFromInternet
	 * write. It then restores check-in flags from CheckIn.txt plus teamIndex. That step's result
	 * does not affect the return value, so without a check-in file every swimmer keeps the
	 * constructor's No.
	 */
	public boolean readInSwimmersFromPrivateFile() {
		boolean out = false;
		String textSourceSwimmersFilenameWithIndex = textSourceSwimmersFilename+teamIndex;
		
		InputStream instream;
		String line;
		try {
			instream = openFileInput(textSourceSwimmersFilenameWithIndex);
			if ( instream != null) {

				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader br = new BufferedReader(inputreader);

				line = br.readLine();    // skip past first line which is the teamName
				
				// The list is cleared only once the file is open. When the file is missing,
				// openFileInput throws, so swimmerList stays as it was and the method returns
				// false.
				swimmerList.clear();
				while (( line = br.readLine()) != null ) {

					String name = line;
					if (name.equals("")) break;   // end of file

					Swimmer swimmer = new Swimmer(name);
					swimmerList.add(swimmer);

					line = br.readLine();  // gender
					swimmer.setGender(line);

					line = br.readLine();  // age 	
					swimmer.setAge(line);

					line = br.readLine();  // eventNumber 1
					swimmer.setEvent1(line);

					line = br.readLine(); // "bestTime1"
					swimmer.setBestTime1(line);

					line = br.readLine();  // "eventNumber 2"	
					swimmer.setEvent2(line);

					line = br.readLine();  //    "bestTime2"
					swimmer.setBestTime2(line);

					line = br.readLine(); // "eventNumber 3"	
					swimmer.setEvent3(line);

					line = br.readLine(); // bestTime3
					swimmer.setBestTime3(line);
					
					line = br.readLine(); // "eventNumber 4"	
					swimmer.setEvent4(line);

					line = br.readLine(); // bestTime4
					swimmer.setBestTime4(line);

					line = br.readLine();  // empty line
				}
			}
			instream.close();
			
			readInHasCheckInFromPrivateFile();
			out = true;
		} 
		catch (Exception e) { 
			out = false;
		}
		return out;
	}

	/**
	 * Reads EventList.txt from the root of external storage: a header, then one event per line,
	 * with the number in the first three characters and the description after them. For example,
	 * "09 Girls 50 free" gives number 9 and description "Girls 50 free".
	 */
	public boolean readInEventsFromSDFile() {
		File sdcard = Environment.getExternalStorageDirectory();
		File file = new File(sdcard, "EventList.txt");
		String line;

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));

			line = br.readLine();    // skip past header
			
			eventItemList.clear();
			while ((line = br.readLine()) != null) {
				line = line.trim();    
				if (line.equals("")) {
					// A blank line, an empty number field or a number that fails to parse ends
					// reading. The method still returns true and keeps the events read so far.
					return true;
				}
				String eventNumberAsString = line.substring(0, 3);    // event number
				eventNumberAsString = eventNumberAsString.trim();

				if (eventNumberAsString.equals("")) {
					return true;
				}

				try {

					int eventNumber = Integer.parseInt(eventNumberAsString);
					String eventDescription = line.substring(3);

					EventItem eventItem = new EventItem(eventDescription, eventNumber, 0, 0);
					eventItemList.add(eventItem);

				} 
				catch (Exception e) {
					return true;
				}


			}
		} catch (IOException e) {

			return false;
		}
		return true;
	}

	/**
	 * Downloads the event list from textSource into eventItemList and saves the lines read, header
	 * included, as EventList.txt plus teamIndex. Reading stops at end of file, a blank line, an
	 * empty number field or a number that fails to parse, and all of these stops still return
	 * true.
	 */
	public boolean readInEventsFromInternet() {
	
		String line, eventNumberAsString, eventDescription;
		BufferedReader in;
		String textSource = this.textSource;
		textSource = textSource + textSourceEventFilename;      //"EventList.txt";

		Log.i("tag","reading events from "+textSource);

		String theFile = "";  // to be written to private file

		try {
			URL textUrl = new URL(textSource);

			in = new BufferedReader(new InputStreamReader(textUrl.openStream()));

			line = in.readLine();  // skip past header line

			theFile = theFile + line + "\n";
		
			eventItemList.clear();

			while ( true ) {

				// get new eventNumber and description
				if ((line = in.readLine()) == null) {

					break;
				}
				line = line.trim();

				if (line.equals("")) {

					break;
				}
				
				// Only lines that reach this point are copied, and they are trimmed first, so the
				// saved copy has no blank line at the end; the private reader stops at end of file
				// instead.
				theFile = theFile + line + "\n";

				eventNumberAsString = line.substring(0, 3);    // event number in the first three characters

				eventNumberAsString = eventNumberAsString.trim();


				if (eventNumberAsString.equals("")) {
					break;
				}
			
				try {
					if (eventNumberAsString.charAt(0) == '0')
					{
						eventNumberAsString = eventNumberAsString.substring(1);    //  gets rid of leading zero if present    
					}
					
					int eventNumber1 = Integer.parseInt(eventNumberAsString);

					eventDescription = line.substring(3);

					EventItem eventItem = new EventItem(eventDescription, eventNumber1, 0, 0);
					eventItemList.add(eventItem);   // adding one events info to the eventItemList
					
				} 
				catch (Exception e) 
				{
					break;
				}
			}
			in.close();              // all of the possible event names have been read

			writeFileToPrivateFile(textSourceEventFilename + teamIndex,theFile);

		} catch (MalformedURLException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * Reads the team's private copy, in the same line layout as readInEventsFromInternet. A
	 * missing file returns false and leaves eventItemList as it was.
	 */
	public boolean readInEventsFromPrivateFile() {    // for the current team
		boolean out = false;

		InputStream instream;
		String line;
		int eventNumber;
		try {
			String textSourceEventFilenameWithIndex = textSourceEventFilename+teamIndex;
			
			instream = openFileInput(textSourceEventFilenameWithIndex);   //   "EventList.txt" + teamIndex
			if ( instream != null) {

				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader br = new BufferedReader(inputreader);

				line = br.readLine();    // skip past header line

				eventItemList.clear();
				while (( line = br.readLine()) != null ) {

					line = line.trim();
					if (line.equals("")) break;   // end of file
					String eventNumberAsString = line.substring(0, 3);    // event number
					eventNumberAsString = eventNumberAsString.trim();

					if (eventNumberAsString.equals("")) {
						break;
					}
					
					try {
						eventNumber = Integer.parseInt(eventNumberAsString);
						
						String eventDescription = line.substring(3);   // description after event number

						EventItem eventItem = new EventItem(eventDescription, eventNumber, 0, 0);
						eventItemList.add(eventItem);
					} catch (Exception e) {
						break;
					}
				}
			}
			instream.close();
			
			out = true;
		} 
		catch (Exception e) {
			out = false;
		}
		return out;
	}
	

	/////////////////////////////////////////////

	public void writeAllSwimmersCheckInValueToPrivateFile() {
		
		// Writes CheckIn.txt plus teamIndex as pairs of lines, a name then Yes or No, one pair per
		// swimmer in list order. readInHasCheckInFromPrivateFile reads this layout back.
		int i;
		String theText = "";
		String swimmerName, swimmerCheckInValue;
		
		for(i=0;i < swimmerList.size(); i++ ) {
			swimmerName = swimmerList.get(i).getName();
			theText = theText + swimmerName+"\n";
			swimmerCheckInValue = swimmerList.get(i).getHasCheckedIn();
			theText = theText + swimmerCheckInValue+"\n";
			
		}
		
		writeFileToPrivateFile("CheckIn.txt"+teamIndex, theText);
	}
	
	/**
	 * Sets the value on every swimmer whose name equals searchName, not just the first.
	 */
	public void setSwimmersCheckInValue(String searchName, String value) {
		int i;
		String swimmerName;
		
		for(i=0;i < swimmerList.size(); i++ ) {
			swimmerName = swimmerList.get(i).getName();
			if (searchName.equals(swimmerName) ) {
				swimmerList.get(i).setHasCheckedIn(value);
			}
		}
	}
	
	/**
	 * Called after a fresh download so that no earlier check-in state carries over.
	 */
	public void setAllSwimmersCheckInValue(String value) {
		int i;
	
		for(i=0;i < swimmerList.size(); i++ ) {
			swimmerList.get(i).setHasCheckedIn(value);
		}

	}
	
	/**
	 * Applies saved check-in values by name, reading two lines per swimmer. A name with no
	 * matching swimmer is skipped, and reading stops at a blank line or a line that reads None.
	 */
	public boolean readInHasCheckInFromPrivateFile() {
		boolean out = false;
		String line;
		InputStream instream;
		
		try {
			instream = openFileInput("CheckIn.txt"+teamIndex);
			if ( instream != null) {
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader br = new BufferedReader(inputreader);

				while (( line = br.readLine()) != null ) {
					line = line.trim();
					if (line.equals("")) break;   // end of file
					if (line.equals("None")) break;
					String swimmerName = line;
					
					line = br.readLine();
					String checkInValue = line;
					setSwimmersCheckInValue(swimmerName,checkInValue);
				}
			}
			instream.close();
			out = true;
		}
		catch (Exception e) {
			out = false;
		}
		return out;
	}
	
	//////////////////////////////////////////////////////////

	public String searchForEventItem(String eventNumberAsString) {

		// Returns the display text of the event with the matching number, or an empty string for
		// an empty slot, 0 or an unknown number. Matching uses the number without leading zeros,
		// so "9" finds event 9 but "09" does not.
		int i;

		if (eventNumberAsString.equals("")) return "";
		if ( eventNumberAsString.equals("0") ) return "";

		try {
			for (i = 0; i < eventItemList.size(); i++) {
				EventItem eventItem = eventItemList.get(i);
				if (eventItem.getEventNumberAsString().equals(eventNumberAsString)) {
					return eventItem.toString();
				}
			}
		} catch (Exception e) {
			return "";
		}
		return "";
	}

	
	///////////////////////////////////////////////////
	
	public boolean readInTeamListFromInternet() {
		
		// Downloads the team list from textSourceTeamList: a header, then six lines per team
		// (name, web address and four more) until end of file or a blank name line. The private
		// copy starts with the current teamIndex on its own line, e.g. "2", followed by the team
		// lines, so readInTeamListFromPrivateFile can restore the chosen team.
		String line;
		BufferedReader in;
		String textSource = textSourceTeamList+textSourceTeamListFilename;
		String teamName, teamWebAddress;
	
		String theFile = teamIndex+"\n";
		
		try {
			URL textUrl = new URL(textSource);
			in = new BufferedReader(new InputStreamReader(textUrl.openStream()));
			line = in.readLine();   // read past header line

			// The list is cleared only after the connection has opened and the header has been
			// read, so a failed connection keeps the earlier list.
			teamList.clear();

			while (true) {
				line = in.readLine();        // read in the team name
				if (line == null) {             // EOF 
					break;
				}
				line = line.trim();
				if (line.equals("")) {
					break;
				}
				
				theFile = theFile + line + "\n";
				
				teamName = line;
				
				line = in.readLine();   // team web address
				line = line.trim();
				
				theFile = theFile + line + "\n";
				
				teamWebAddress = line;
				
				TeamItem teamItem = new TeamItem(teamName,teamWebAddress);
				teamList.add(teamItem);
				
				// the next four lines are kept in the file but not used
				line = in.readLine();
				theFile = theFile + line + "\n";
				
				line = in.readLine();
				theFile = theFile + line + "\n";
				
				line = in.readLine();
				theFile = theFile + line + "\n";
				
				line = in.readLine();
				theFile = theFile + line + "\n";
							
			}
			in.close();             

			// Saved under the plain filename with no teamIndex, because one team list serves all
			// teams.
			writeFileToPrivateFile(textSourceTeamListFilename,theFile);
			
			return true;
			
		} catch (MalformedURLException e) {
			
			return false;
		} 
		catch (IOException e) {
			
			return false;
		}
	}
	
	/**
	 * Reads the private team list written by readInTeamListFromInternet. Its first line sets
	 * teamIndex, falling back to 0 when it is not a number. The remaining lines are read six per
	 * team, as in the download.
	 */
	public boolean readInTeamListFromPrivateFile() {
		boolean out = false;

		InputStream instream;
		String line, teamName, teamWebAddress;
		
		try {

			instream = openFileInput(textSourceTeamListFilename);
			
			if ( instream != null) {

				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader br = new BufferedReader(inputreader);

				line = br.readLine();    // first line is the team index
				line = line.trim();
				
				try {
					
					teamIndex = Integer.parseInt(line);
				}
				catch ( Exception e ) {
					teamIndex = 0;
				}
				teamList.clear();

				while (( line = br.readLine()) != null ) {      // goes until there is no more lines to read

					line = line.trim();
					if (line.equals("")) break;  

					teamName = line;
				
					line = br.readLine();   // team web address
					line = line.trim();
					
					teamWebAddress = line;
		
					TeamItem teamItem = new TeamItem(teamName,teamWebAddress);
					teamList.add(teamItem);
					
					// skip the four unused lines
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
				}
			}
			instream.close();
			
			out = true;
		}
		catch (Exception e) {
			out = false;
		}
		return out;
	}

	///////////////////////////////////////////////////////////////////////////
	
	public boolean writeTeamIndexToPrivateFile() {
		
		// Stores teamIndex alone in TeamIndex.txt, the file readInTeamIndexFromPrivateFile reads.
		return writeFileToPrivateFile("TeamIndex.txt",teamIndex+"\n");

	}
	
	public boolean readInTeamIndexFromPrivateFile() {
		boolean out = false;

		InputStream instream;
		String line;
		// teamIndex is reset to 0 first, so it ends at 0 when the file is missing or its first
		// line is not a number.
		teamIndex = 0;
		try {

			instream = openFileInput("TeamIndex.txt");
			if ( instream != null) {

				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader br = new BufferedReader(inputreader);

				line = br.readLine();    // team index

				line = line.trim();
				try {
					teamIndex = Integer.parseInt(line);   //  should be first line of the input stream
				}
				catch (Exception e ) {               // in case the int read in is corrupt
					teamIndex = 0;
				}
			}
			instream.close();
			out = true;
		} 
		catch (Exception e) {
			out = false;
		}
		return out;
	}
	
	/**
	 * Writes swimmerList to MainMenu.txt plus teamIndex in the record layout the private reader
	 * expects. The header is the team name, or the text Team Name when teamIndex is out of range,
	 * followed by twelve lines per swimmer. Event slots that are empty, 0 or None are written as
	 * 0.
	 */
	public boolean saveSwimmersToPrivateFile() {

		boolean out = false;
		Swimmer swimmer;
		String name, gender, age;
		String event1, bestTime1;
		String event2, bestTime2;
		String event3, bestTime3;
		String event4, bestTime4;
		

		try {

			String theText = "Team Name\n";       // first line is team name
			if ( teamIndex < teamList.size() ) {
				theText = teamList.get(teamIndex).getTeamName()+"\n";
			}
			
			for (int i = 0; i < swimmerList.size(); i++) {
				swimmer = swimmerList.get(i);
				name = swimmer.getName();
				theText = theText + name + "\n";
				gender = swimmer.getGender();
				theText = theText + gender + "\n";
				age = swimmer.getAge();
				theText = theText + age + "\n";   

				event1 = swimmer.getEvent1AsEmpty();

				if (event1.equals("")) {
					event1 = "0";   
				}
				bestTime1 = swimmer.bestTime1;
				
				theText = theText + event1 + "\n";
				theText = theText + bestTime1 + "\n";
				
				Log.i("tag", "bestTime1="+bestTime1);

				event2 = swimmer.getEvent2AsEmpty();

				if (event2.equals("")) {
					event2 = "0";   
				}
				bestTime2 = swimmer.bestTime2;
				theText = theText + event2 + "\n";
				theText = theText + bestTime2 + "\n";
				
				
				event3 = swimmer.getEvent3AsEmpty();

				if (event3.equals("")) {
					event3 = "0";       
				}
				bestTime3 = swimmer.bestTime3;
				
				
				theText = theText + event3 + "\n";
				theText = theText + bestTime3 + "\n";
				
				event4 = swimmer.getEvent4AsEmpty();

				if (event4.equals("")) {
					event4 = "0";       
				}
				bestTime4 = swimmer.bestTime4;
				
				theText = theText + event4 + "\n";
				theText = theText + bestTime4 + "\n";
				
				// The blank separator, which the reader consumes as the end of each record.
				theText = theText + "\n";

				out = true;

			}

		 	writeFileToPrivateFile("MainMenu.txt"+teamIndex,theText);
			out = true;
			
		} 
		catch (Exception e) {
			out = false;
		}
		return out;
	}

	////////////////////////////////////////
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 	 

		MenuInflater inflater = getMenuInflater();    

		inflater.inflate(R.menu.menu, menu);   

		return true; 
	}

	/**
	 * Handles menu items. One starts the SwimTimer activity by its class name with an
	 * ARRIVING_FROM extra; the other only shows a toast. Every selection returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {    
		Intent i;
		
		switch(item.getItemId()) {           

		case R.id.mytimerid:
			
			i = new Intent();
			i.setClassName("com.ValviTec", "com.ValviTec.SwimTimer");  
			i.putExtra("ARRIVING_FROM", "main screen");
		
			startActivity(i);
			
			break;

		case R.id.addtimeid: 

			Toast.makeText(this, "Add Swim Time to be added soon.", Toast.LENGTH_LONG).show();
			break; 

		} 

		return true;			                   
	}

	//////////////////////////////////////////////////////////////////////

	class Swimmer {
		
		/**
		 * One swimmer as read from a swimmer file. Event slots hold trimmed number strings, and a
		 * setter stores a blank value as 0; best times are kept exactly as given.
		 */
		String name;
		String theKey;
		int col;
		String age, gender;
		String event1, bestTime1;
		String event2, bestTime2;
		String event3, bestTime3;
		String event4, bestTime4;
		String hasCheckedIn;  // swimmer has checked in yes or no
		
		public Swimmer( String name ) {
			this.name = name;
			this.theKey = "";
			this.col = 0;
			this.age = "";
			this.gender = "";
			this.event1 = "";
			this.bestTime1 = "";
			this.event2 = "";
			this.bestTime2 = "";
			this.event3 = "";
			this.bestTime3 = "";
			this.event4= "";
			this.bestTime4 = "";
			this.hasCheckedIn = "No";
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTheKey(String key) {
			this.theKey = key;
		}

		public String getTheKey() {
			return theKey;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getAge() {
			return age;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getGender() {
			return gender;
		}

		public String toString() {    // just returns swimmer's name
			return name;
		}

		/**
		 * Returns None only for an empty slot, which occurs only before setEvent1 has been called.
		 * A stored 0 is returned as it is.
		 */
		public String getEvent1() {
			if (event1.equals("")) return "None";
			else return event1;
		}

		/**
		 * Turns each of the three no-event forms (empty, 0, None) into an empty string. This form
		 * is used for editing, saving and the bracketed number lists.
		 */
		public String getEvent1AsEmpty() {
			if (event1.equals("")) return "";
			else if (event1.equals("0")) return "";
			else if ( event1.equals("None")) return "";
			else return event1;
		}

		/**
		 * Looks the slot up in the activity's eventItemList, so the result depends on which events
		 * are loaded at the time of the call.
		 */
		public String getEvent1Description() {
			return searchForEventItem(event1);
		}

		/**
		 * Trims the value and stores a blank as 0; for example, " 17 " becomes 17 and an empty
		 * string becomes 0.
		 */
		public void setEvent1(String event) {
			String s;
			s = event.trim();
			if (s.equals("")) s = "0";
			this.event1 = s;
		}

		public void setBestTime1(String time) {
			this.bestTime1 = time;
		}

		/**
		 * Slots 2 to 4 follow the same rules as slot 1.
		 */
		public String getEvent2() {
			if (event2.equals("")) return "None";
			else return event2;
		}

		public String getEvent2AsEmpty() {
			if (event2.equals("")) return "";
			else if (event2.equals("0")) return "";
			else if ( event2.equals("None")) return "";
			else return event2;
		}

		public String getEvent2Description() {
			return searchForEventItem(event2);
		}

		public void setEvent2(String event) {
			String s;
			s = event.trim();
			if (s.equals("")) s = "0";
			this.event2 = s;
		}

		public void setBestTime2(String time) {
			this.bestTime2 = time;
		}

		public String getEvent3() {
			if (event3.equals("")) return "None";
			else return event3;
		}

		public String getEvent3AsEmpty() {
			if (event3.equals("")) return "";
			else if (event3.equals("0")) return "";
			else if ( event3.equals("None")) return "";
			else return event3;
		}

		public String getEvent3Description() {
			return searchForEventItem(event3);
		}

		public void setEvent3(String event) {
			String s;
			s = event.trim();
			if (s.equals("")) s = "0";
			this.event3 = s;
		}

		public void setBestTime3(String time) {
			this.bestTime3 = time;
		}

		public String getEvent4() {
			if (event4.equals("")) return "None";
			else return event4;
		}

		public String getEvent4AsEmpty() {
			if (event4.equals("")) return "";
			else if (event4.equals("0")) return "";
			else if ( event4.equals("None")) return "";
			else return event4;
		}

		public String getEvent4Description() {
			return searchForEventItem(event4);
		}

		public void setEvent4(String event) {
			String s;
			s = event.trim();
			if (s.equals("")) s = "0";
			this.event4 = s;
		}

		public void setBestTime4(String time) {
			this.bestTime4 = time;
		}
		
		public void setHasCheckedIn(String value) {
			this.hasCheckedIn = value;
		}
		
		public String getHasCheckedIn() {
			return hasCheckedIn;
		}
		
		///////////////////////////////////////////////
	
		public String getSimpleEventListNumbersAsString() {

			// Joins the numbers of the non-empty slots with spaces; slots holding 9, 0, 17 and
			// None give "9 17". An empty slot 1 leaves a leading space, as in " 17", which Scanner
			// skips when the events dialog reads the text back.
			String outString = "";

			if (getEvent1AsEmpty().equals("") == false) {
				outString = outString + getEvent1AsEmpty();
			}

			if (getEvent2AsEmpty().equals("") == false) {
				outString = outString + " " + getEvent2AsEmpty();
			}

			if (getEvent3AsEmpty().equals("") == false) {
				outString = outString + " " + getEvent3AsEmpty();
			}

			if (getEvent4AsEmpty().equals("") == false) {
				outString = outString + " " + getEvent4AsEmpty();
			}

			outString = outString+ "";

			return outString;
		}
		
		/////////////////////////////////////////////

		public String getEventListNumbersAsString() {

			// Gives the same numbers in brackets, e.g. "[9 17]", or "[]" when no slot has an
			// event.
			String outString = "[";

			if (getEvent1AsEmpty().equals("") == false) {
				outString = outString + getEvent1AsEmpty();
			}

			if (getEvent2AsEmpty().equals("") == false) {
				outString = outString + " " + getEvent2AsEmpty();
			}

			if (getEvent3AsEmpty().equals("") == false) {
				outString = outString + " " + getEvent3AsEmpty();
			}

			if (getEvent4AsEmpty().equals("") == false) {
				outString = outString + " " + getEvent4AsEmpty();
			}

			outString = outString+ "]";

			return outString;
		}

		/**
		 * The row text in the all-swimmers list: the name plus the bracketed event numbers, e.g.
		 * "Ann Lee   [9 17]". positionOfSwimmerFromListToSwimmerList matches rows against it.
		 */
		public String getNameAndEventListNumbers() {
			return name + "   " + getEventListNumbersAsString();
		}

		/**
		 * Always returns four rows, one per slot in order, so a row's position maps to its slot. A
		 * slot whose number is not in eventItemList gives an empty row with no time; any other
		 * slot gives the event text followed by its best time in brackets, e.g. "(1:54.96)".
		 */
		public String[] getEventList() {    // description and bestTime of each event, for the swimmer's event list

			String[] myList = new String[4];
			
			if ( getEvent1Description().equals("") ) {
				myList[0] = getEvent1Description();
			}
			else {
				myList[0] = getEvent1Description()+" ("+bestTime1+")";
			}
			
			if ( getEvent2Description().equals("") ) {
				myList[1] = getEvent2Description();
			}
			else {
				myList[1] = getEvent2Description()+" ("+bestTime2+")";
			}
			
			if ( getEvent3Description().equals("") ) {
				myList[2] = getEvent3Description();
			}
			else {
				myList[2] = getEvent3Description()+" ("+bestTime3+")";
			}
			
            if ( getEvent4Description().equals("") ) {
			    myList[3] = getEvent4Description();
			}
			else {
				myList[3] = getEvent4Description()+" ("+bestTime4+")";
			}
			
			return myList;
			
		}

	}
	///////////////////////////////////////////////

	class EventItem {
		
		/**
		 * One line of the event list. Each constructor call in this code passes 0 for ageBegin and
		 * ageEnd, and the constructor sets theEventStatus to 0.
		 */
		String event;
		int theEventNumber, ageBegin, ageEnd, theEventStatus;

		public EventItem(String event, int theEventNumber, int ageBegin, int ageEnd ) {
			this.event = event;
			this.theEventNumber = theEventNumber;
			this.ageBegin = ageBegin;
			this.ageEnd = ageEnd;
			
			this.theEventStatus = 0;
		}

		public String toString() {  // show as e.g.   "01 Girl's backstroke"
			if ( theEventNumber < 10 ) {
				return "0"+theEventNumber+" "+event;
			}
			else {
				return theEventNumber+" "+event;
			}
		}   
    
		/**
		 * Gives the number without a leading zero, so 9 gives "9". searchForEventItem compares
		 * slot text against this string.
		 */
		public String getEventNumberAsString() {
			return theEventNumber+"";
		}
		
		public void setTheEventStatus(int value) {
			theEventStatus = value;
		}
		
		public int getTheEventStatus() {
			return theEventStatus;
		}
		public String getEventDescription() {
			return event;
		}
		
	}

	//////////////////////////////////////////////////////////////////////////
	
	class TeamItem {
		
		/**
		 * One team from the team list: its display name and the base address its swimmer and event
		 * files are downloaded from.
		 */
		String teamName;
		String teamWebAddress;
		
		public TeamItem(String teamName, String teamWebAddress ) {
			this.teamName = teamName;
			this.teamWebAddress = teamWebAddress;
		}

		public String getTeamName() {
			return teamName;
		}
		
		public String getTeamWebAddress() {
			return teamWebAddress;
		}	
		
	}

	///////////////////////////////////////////////////////////////////////////
	
	class SwimmerAdapter extends ArrayAdapter<String> implements SectionIndexer {

		/**
		 * Two tints chosen by row position modulo 2, so the row colours alternate.
		 */
		private int[] colors = new int[] { 0x30FF9966, 0x3066FF99 };  // alternating row colors

		private int finishedColor = 0x30FF66CC;

		String[] items;


		/**
		 * Maps an uppercase first letter to the index of the first row starting with it. sections
		 * holds the same letters, sorted.
		 */
		HashMap<String, Integer> alphaIndexer;
		String[] sections;


		/**
		 * Builds the fast-scroll index from strItems once. Each activity view method creates a new
		 * adapter rather than changing this one's rows.
		 */
		public SwimmerAdapter(Context context, int textViewResourceId,
				String[] strItems) {
			super(context, textViewResourceId, strItems );
			items = strItems;

			setNotifyOnChange(true);  

			
			// ---------------------------------------------------------------------
			
			// Map from a first letter to the first index of an item starting with it     
			alphaIndexer = new HashMap<String, Integer>();

			int size = strItems.length;
			String ch, myStr;

			// for loop that preprocesses the items found in the array (items) 
			// and records the position for each first character
			for (int x = 0; x < size; x++) {
				// gets the string as is from the array and extracts
				// the beginning letter of the string
				myStr = strItems[x];
				firstLetter = "Z";        // null or empty strings go under "Z"
				if ( myStr != null && myStr.length() >= 1 ) {
					// This writes the activity's firstLetter field, because the adapter declares
					// none of its own.
					firstLetter = myStr.substring(0,1);
				}
				Log.i("tag",firstLetter);

				// converts the first character to uppercase
				ch = firstLetter;
				// Uppercasing merges lowercase and uppercase rows into one section; for example,
				// rows "bob" and "Bea" both go under B, at the lower of their row indexes.
				ch = ch.toUpperCase();

				// put the character into the Hash Map and
				// store the index, value pair of its first item
				if ( alphaIndexer.containsKey(ch) == false ) alphaIndexer.put(ch, x);

			}

			// Create a list from the set of keys and sort them
			Set<String> sectionLetters = alphaIndexer.keySet(); 
			ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
			// Sorting is by character code, so sections for digits come before those for letters.
			Collections.sort(sectionList);


			// Convert the list into a string array of the section characters
			sections = new String[sectionList.size()];
			sections = sectionList.toArray(sections);

			Log.i("tag","sections="+ sectionList.toString());


		}  // end constructor

		/**
		 * Draws one row: the text from items, an alternating tint and, in the swimmer views, a
		 * leading "-" for swimmers who have not checked in. It reads the activity's dataListType,
		 * myList and swimmerList at the moment of drawing.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				// A recycled view is reused when the list passes one in; otherwise the row layout
				// is inflated.
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.row, null);
			}
			String str = items[position];
			if (str != null) {
				TextView tt = (TextView) v.findViewById(R.id.toptext);
				if (tt != null) {
					tt.setText("" + str);
					int colorPos = position % colors.length;
					v.setBackgroundColor(colors[colorPos]);
					
					if ( dataListType == 2 ) {
						if ( eventItemList.get(position).getTheEventStatus() == 1 ) {
							eventItemList.get(position).setTheEventStatus(1);
						}
					}
					
					// swimmers who haven't checked in are shown with a leading "-"
					if ( dataListType == 1 ) {
						// Maps the row back to a swimmer by its text, because these rows leave out
						// the swimmers outside the chosen letter range.
						int index = positionOfSwimmerFromListToSwimmerList(position);
						if ( index > -1 && swimmerList.get(index).getHasCheckedIn().equals("No") ) {
						 
							tt.setText("-" + str);
						}
					}
					
					if ( dataListType == 4 ) {       // all swimmers in given event
			
						// Rows in this view hold only names, so the swimmer is found by name and
						// the bracketed event numbers are appended. A swimmer who has not checked
						// in gets "-" before the name, then a space and e.g. "[9 17]".
						int swimmerIndex = getSwimmerIndexByName(str);
						if ( swimmerIndex > -1 ) {
							String checkInValue = swimmerList.get(swimmerIndex).getHasCheckedIn();
							String theEvents = swimmerList.get(swimmerIndex).getEventListNumbersAsString();
							if ( checkInValue.equals("No") ) {
								tt.setText("-" + str + " " + theEvents);
							}
							else {
								tt.setText(str+" "+theEvents);
							}
						}
					}
				}
			}
			return v;
		}

		@Override
		public int getPositionForSection(int section) {   
			// Get the letter for this particular section     
			String letter = sections[section];  
			// The keys in alphaIndexer come from the same loop that built sections, so this lookup
			// finds every section letter. The value is the first row starting with that letter.
			return alphaIndexer.get(letter);
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		/**
		 * Returns the sorted letters shown by the fast-scroll overlay.
		 */
		@Override
		public Object[] getSections() {   
			return sections;
		}	

	}  // end of class SwimmerAdapter

}
