package com.ValviTec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class SwimTimer extends Activity implements Runnable {
	
	private TextView timerTextView = null;
	
	private String theTimeAsString = "";
	
	private Handler handler = new Handler();
	View myView = null;
	Thread myThread = null;
	int threadDelay = 10;
	volatile boolean loop = false;
	long startTime = 0;    // SystemClock.elapsedRealtime() at Start

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer);	
		
		
		Intent i = getIntent();
		Bundle extras = i.getExtras();
		extras.getString("ARRIVING_FROM");
		
		timerTextView = (TextView) findViewById(R.id.timertextviewid);
	}
	
	private void mainProcessing() {	
		// A thread still counting from an earlier Start is interrupted, so only one thread counts.
		if (myThread != null) {
			myThread.interrupt();
		}
	    myThread = new Thread(null, doBackgroundThreadProcessing, "Background");
	    myThread.start();        
	}
	
	private Runnable doBackgroundThreadProcessing = new Runnable() {
	    public void run() {
		
		// Clearing loop from the stop button or onStop, with an interrupt, ends the thread at its
		// current sleep.
		while (loop) {
		
				try {
					Log.i("tag", "inside thread loop");
					Thread.sleep(threadDelay);
					// The total is read from the clock, so time that a sleep overruns is counted too.
					totalms = (int) (SystemClock.elapsedRealtime() - startTime);
									
					// now convert it to mm:ss:th
					int tempms = totalms;
					// Splits the running total into fields. For example, 75430 ms gives 1 minute
					// with 15430 left, then 15 seconds with 430 left, then 43 hundredths, shown as
					// "01:15:43".
					minutes = tempms / (1000 * 60);
					tempms = tempms % (1000 * 60);
					seconds = tempms / 1000;
					tempms = tempms % 1000;
					hundredthSecond = tempms / 10;
					
					// Values under 10 get a leading zero; minutes above 99 print in full. The string
					// is built whole before it is shared, so the screen never shows a part of it.
					String time;
					if (minutes > 9) {
						time = String.valueOf(minutes) + ":";
					} else {
						time = "0" + minutes + ":";
					}
					if (seconds > 9) {
						time = time + seconds + ":";
					} else {
						time = time + "0" + seconds + ":";
					}
					if (hundredthSecond > 9) {
						time = time + hundredthSecond;
					}  else {
						time = time + "0" + hundredthSecond;
					}
					theTimeAsString = time;
					
					
					backgroundThreadProcessing();
				} catch (Exception e) {
					
					Log.i("tag", "exception in thread");
					// Any exception, including an interrupted sleep, ends counting.
					break;
				}
				
		}
	    }
	};

	private void backgroundThreadProcessing() {
		// The handler was created with the activity on the UI thread, so the TextView is updated
		// there and never from the counting thread.
		handler.post(doUpdateGUI);
	}

	private Runnable doUpdateGUI = new Runnable() {
	    public void run() {
	        updateGUI();
	    }
	};

	int seconds, minutes, hundredthSecond, totalms;
	
	private void updateGUI() {
			
	    timerTextView.setText(theTimeAsString);
	}

	public void timerStartButtonClick(View v) {
		
		 Log.i("tag", "starting thread");
		 // Counters are reset before loop is set, so the new thread starts from zero.
		 seconds = 0; minutes = 0; hundredthSecond = 0; totalms = 0;
		 startTime = SystemClock.elapsedRealtime();
		 
		 theTimeAsString = "00:00:00";
		 setTheTimeOnScreen();
		 
		 loop = true;
		 mainProcessing();
	}

	public void timerStopButtonClick(View v) {
		
		
		 myView = null;
		 Log.i("tag", "stopping thread");
		 loop = false;
		 if (myThread != null) {
			myThread.interrupt();
		 }
		 myThread = null;
		 
		 timerTextView.setText(theTimeAsString);
		 
		 Log.i("tag", "stopping thread");
	}
	
	@Override
	public void onStop() {
		
		loop = false;
		if (myThread != null) {
			myThread.interrupt();
		}
		myThread = null;
		
		super.onStop();
	}
	public void finishButtonClick(View v) {

		 // send back to call activity, no arrive data
		 Intent intent = new Intent();
		 setResult(RESULT_OK, intent);
         finish();
			
	}
	  
    protected synchronized void setTheTimeOnScreen() {		
		  timerTextView.setText(theTimeAsString);
	}

	/**
	 * Same counting as the background runnable, but it only builds the string and posts nothing to
	 * the screen.
	 */
	public void run() {
		
		while (loop) {
			
					try {
						Log.i("tag", "inside thread loop");
						Thread.sleep(threadDelay);
						totalms = (int) (SystemClock.elapsedRealtime() - startTime);

						
						// now convert it to mm:ss:th
						int tempms = totalms;
						minutes = tempms / (1000 * 60);
						tempms = tempms % (1000 * 60);
						seconds = tempms / 1000;
						tempms = tempms % 1000;
						hundredthSecond = tempms / 10;
						
						if (minutes > 9) {
							theTimeAsString = String.valueOf(minutes) + ":";
						} else {
							theTimeAsString = "0" + minutes + ":";
						}
						if (seconds > 9) {
							theTimeAsString = theTimeAsString + seconds + ":";
						} else {
							theTimeAsString = theTimeAsString + "0" + seconds + ":";
						}
						if (hundredthSecond > 9) {
							theTimeAsString = theTimeAsString + hundredthSecond;
						}  else {
							theTimeAsString = theTimeAsString + "0" + hundredthSecond;
						}
					} catch (Exception e) {
						
						Log.i("tag", "exception in thread");
						break;
					}
					
			}
	}
	
	
}
