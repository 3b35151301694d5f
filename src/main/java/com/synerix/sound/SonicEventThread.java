package com.synerix.sound;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

/**
 * A  class to make the process to create and player the sonic event
 * a background process (a Thread).
 * 
 */
public class SonicEventThread implements Runnable {
	
	
	/**
	 * This is a method to start the Thread
	 * 
	 * @return the Thread object that was created.
	 * 
	 */
	public static Thread startThread(){
		
		Thread t = new Thread(new SonicEventThread());
		t.start();
		return t;		
	}
	
	
	
	
	
	//////////// inside the Thread
	
	// one object for the whole program
	private static final SonicEventGenerator myEventsGenerator = 
			new SonicEventGenerator();
	
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run(){
		String previousLocation = "none";  
		Sequence sequence = myEventsGenerator.getSequence(previousLocation);
		Sequencer s = null;
		try {

				s = MidiSystem.getSequencer();

	            s.setSequence(sequence);
	            s.open();
	            // Loops forever over the whole sequence; an end point of -1 means the end of the
	            // sequence.
	            s.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
	            s.setLoopStartPoint(0);
	            s.setLoopEndPoint(-1);
	            s.start();

	            
	            while(s.isRunning()){
	            	
	            	
	            	PointerInfo info = MouseInfo.getPointerInfo();
	            	
	            	
	            	int maxHeight = info.getDevice().getDefaultConfiguration().getBounds().height;
	            	int maxWidth = info.getDevice().getDefaultConfiguration().getBounds().width;
	            	
	    			Point location = info.getLocation();
	    			
	    			// Mouse position as a fraction of the screen size, normally 0 to 1, which is
	    			// the range getSequence(x, y) expects.
	    			double theX = location.x / (double) maxWidth;
	    			double theY = location.y / (double) maxHeight;
	    			
	    			String strLocation = "x="+theX+" y="+theY;
	    			
                    // The string compare means a new sequence is built only when the mouse has
                    // moved.
                    if(!strLocation.equals(previousLocation)){
                    	Sequence newSequence = 
                    			myEventsGenerator.getSequence(theX, theY);
                    	
	    				previousLocation = strLocation;
	    				
	    				
	    				// The playback position is kept across setSequence so the music goes on
	    				// from the same point with the new material instead of starting over.
	    				long tNow = s.getMicrosecondPosition();
	    				s.setSequence(newSequence);
	    				s.setMicrosecondPosition(tNow);
	    				
	    				// new icon:
	    				SonicMouse.changeTrayIcon(theX,theY);
	    				
                    }	            	
	            	// Checks the mouse about ten times a second, which also limits how often
	            	// sequences are rebuilt.
	            	Thread.sleep(100);
	            }
				
			} catch (Exception ex) {
				Util.println("The following Exception happened: " + ex.toString());
				ex.printStackTrace();
				} finally {
				// closed also when the loop fails, so the sequencer does not play on
				if(s != null) s.close();
				}
			
			}


}
