package com.synerix.sound;

import com.synerix.function.AnyFunction;
import com.synerix.function.FourFunctionsFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.swing.JOptionPane;

/**
 * A <code>SonicEventGenerator</code> generates a  midi <code>Sequence, </code> which 
 * can be sound by a <code>Sequencer.</code>
 * <br>
 * You can produce a sequence for an arbitrary string, and also for
 *  coordinates <b>(x,y)</b> in the unit square.
 * <br>
 * A sequence is produced by generating the notes from five <code>Voice</code>
 * chosen in a random order.
 * 
 * (the seed for the random generator is computed from the hashcode of the argument)
 * 
 */
public class SonicEventGenerator {
	
	private Random random; // for generating the sequences
	
	public SonicEventGenerator(){
		 
		random = new Random();
	}
	
	
	public SonicEventGenerator(Random randomNumberGenerator){
		random = randomNumberGenerator;
	}	
	
	 
	
	/////////////////////////////// controlling the user interface
	 
	private String choice = "Default";
	private String prefix = "";
	
	// if NOT null then the generated files are stored in this directory
	private String saveDirectoryPath = null;
	
	private int stretchFactor = 1;
	private int singleVoice = -1;
	
	////////////////////////////////////////////////////////////////////////////	
	
	
	// translate number to String for the filename
	// make it a 2-digit string
	private String n2str(int number){
		
		// Adding 100 then removing the first digit pads to two digits: 7 gives "107" and then
		// "07". This holds only for 0 to 99.
		String str = 100+number + "";
		
		return str.substring(1);		
		
	}
	
	
	//////////////////////////////////////////////////////////////////////// 	
	
	/**
	 * This is the central method that returns a sequence for an arbitrary string
     * 
	 * @param seedText arbitrary String, for example, a file name
	 * 
     * @return a sequence
     * 
     * 
     * 
	 */
 
	public Sequence getSequence(String seedText){
		boolean visualize = false;
		
		BufferedImage[] img = ShowImages.getImages();
		if(img != null){
			visualize = true;
			
		}
		
		if(seedText == null){
			seedText = "default"; 				
		}
		
		// The suffix makes the seed differ from the plain text's hash; showComposition applies the
		// same suffix so both build identical voices.
		seedText += "h";
		
		// set up the voices and their seed
		
		random.setSeed(seedText.hashCode());
		
		VoiceAssignment va = new VoiceAssignment(random);
		
		Voice[] voices = va.getVoices();
		
		
		
		int[] lastNote = new int[voices.length];		
		int[] lastInstrument = new int[voices.length];		
		
		for(int i = 0; i<voices.length;i++){
			
			lastInstrument[i] = 0;
			lastNote[i] = 0;
			
			
		}
		

		// a special function for computing the delay
		// between notes
		AnyFunction delay = 
				new com.synerix.function.NiceFunction(random);	
		
		Sequence sequence =  null; // the return value
		
		// try to create this sequence
		try{

			// Tick resolution is 600 per quarter note, so a delay of 5 to 15 ticks places notes a
			// small fraction of a beat apart.
			sequence = new Sequence(Sequence.PPQ, 600, 1);

			int duration = 120;
			
			int q = 0; // q = the time where the next note is played
			// it is updated via q=q+delay
			
			
			for (int k = 0; k <= duration; k++) {
				
				// The voice index also serves as the MIDI channel, so each of the five voices gets
				// its own channel (0 to 4) and its own program.
				int i = random.nextInt(voices.length);
				Voice v = voices[i];
				Track track = sequence.getTracks()[0];
				
				double t = k / ((double) duration);
				
				
				// When singleVoice is set, the other voices play nothing, but time still advances
				// for every step so the timing matches the full version.
				if(singleVoice == -1 || i == singleVoice){
				int newNote = v.getPitch(t);
				
				
				int velocity = v.getVelocity(t);
				int newInstrument = v.getInstrument(t);
				
				// A repeated pitch adds no event, so the previous note keeps sounding instead of
				// being retriggered.
				if(newNote != lastNote[i]){
					
					
					// The program change is added at the same tick as the new note and before it,
					// so the note starts with the new instrument.
					if(newInstrument != lastInstrument[i]){
						
						// Change instrument 
						lastInstrument[i] = newInstrument;
						ShortMessage smsgIns = new ShortMessage();
						smsgIns.setMessage(ShortMessage.PROGRAM_CHANGE,
								i, newInstrument, 0);
						MidiEvent evIns = new MidiEvent(smsgIns, q);
						track.add(evIns);
					}
					
					// Turn off the last note
					ShortMessage smsgOff = new ShortMessage();
					// On the first change lastNote is 0, so an off message for note 0 is sent that
					// matches no earlier note on.
					smsgOff.setMessage(ShortMessage.NOTE_OFF | i,
							lastNote[i], 0);
					MidiEvent evOff = new MidiEvent(smsgOff, q);
					track.add(evOff);
					
					// play the new note!
					ShortMessage smsgOn = new ShortMessage();
					smsgOn.setMessage(ShortMessage.NOTE_ON, i, newNote,
							velocity);
					MidiEvent evOn = new MidiEvent(smsgOn, q);
					track.add(evOn);
					lastNote[i] = newNote;
					
					if(visualize){
						// graphics2D: t is a fraction of 1
						
						int t1 = (int) (t*img[i].getWidth());
						Graphics2D g = img[i].createGraphics();
						g.setColor(Color.YELLOW);
						g.drawLine(t1, 0, t1, 100);
						
					}
									
				}
				} // singleVoice
				
				// The delay function is expected to return a value in 0 to 1, giving 5 to 15 ticks
				// times stretchFactor; for example eval 0.5 with stretchFactor 2 gives 2*(5+5)=20.
				int myDelay = stretchFactor*(5 + (int) (10 * delay.eval(t)));
				
				q += myDelay;
			}
			
            for (int i = 0; i<voices.length; i++) {
     			Track track = sequence.getTracks()[0];

     			// Turn off the last note
     			ShortMessage smsgOff = new ShortMessage();
     			smsgOff.setMessage(ShortMessage.NOTE_OFF | i, lastNote[i],
     					0);
     			// The final note offs come 20 ticks after the last step so the last notes are
     			// still heard.
     			MidiEvent evOff = new MidiEvent(smsgOff, q + 20);
     			track.add(evOff);
     			
     			
     			
     			// Turn off all sound on the channel
     			smsgOff = new ShortMessage();
     			// Controller 120 is All Sound Off; putting it at q+1000 lengthens the sequence so
     			// release tails finish before playback stops.
     			smsgOff.setMessage(ShortMessage.CONTROL_CHANGE | i, 120,
     					0);  
     			
     			evOff = new MidiEvent(smsgOff, q + 1000);
     			track.add(evOff);
            }			
			
			
			return sequence;
		} catch (InvalidMidiDataException ex) {
			Util.println("Error: " + ex);
			ex.printStackTrace();
		}
       
		return null;
		
	}
	
	/////////////////////////////////////////////////////////////////////////////
	
		
	/**
	 * This is the method that produces the sequence for coordinates (x,y) in the PLANE
     * 
	 * @param x
	 * @param y
     * 
     * @return a sequence
	 */
 
	public Sequence getSequence(double x, double y){
			
		
		// The position method ignores the instance Random for its voices and delay and takes them
		// from Config.seed and (x, y), so one position always gives the same voices; only the
		// choice of voice per step uses random.
		long seed = Config.seed;
		
		// set up the voices from the seed and the position
		
		VoiceAssignment va = new VoiceAssignment(seed, x, y);
		
		Voice[] voices = va.getVoices();
		
		boolean visualize = false;
		
		BufferedImage[] img = ShowImages.getImages();
		if(img != null){
			visualize = true;
			
		}
		int[] lastNote = new int[voices.length];		
		int[] lastInstrument = new int[voices.length];		
		
		for(int i = 0; i<voices.length;i++){
			
			lastInstrument[i] = 0;
			lastNote[i] = 0;
			
			
		}
		

		// a special function for computing the delay
		// between notes
		AnyFunction delay = 
				FourFunctionsFactory.getFunctionAtPoint(seed, x, y);	
		
		Sequence sequence =  null; // the return value
		
		// try to create this sequence
		try{

			sequence = new Sequence(Sequence.PPQ, 600, 1);

			// Twice as many steps as the text version, so an event at a mouse position lasts about
			// twice as long.
			int duration = 240;
			
			int q = 0; // q = the time where the next note is played
			// it is updated via q=q+delay
			
			
			for (int k = 0; k <= duration; k++) {
				
				int i = random.nextInt(voices.length);
				Voice v = voices[i];
				Track track = sequence.getTracks()[0];
				
				double t = k / ((double) duration);
				
				if(singleVoice == -1 || i == singleVoice){
					
				int newNote = v.getPitch(t);
				
				
				int velocity = v.getVelocity(t);
				int newInstrument = v.getInstrument(t);
			
				
				
				if(newNote != lastNote[i]){
					
					
					if(newInstrument != lastInstrument[i]){
						
						// Change instrument 
						lastInstrument[i] = newInstrument;
						ShortMessage smsgIns = new ShortMessage();
						smsgIns.setMessage(ShortMessage.PROGRAM_CHANGE,
								i, newInstrument, 0);
						MidiEvent evIns = new MidiEvent(smsgIns, q);
						track.add(evIns);
					}
					
					// Turn off the last note
					ShortMessage smsgOff = new ShortMessage();
					smsgOff.setMessage(ShortMessage.NOTE_OFF | i,
							lastNote[i], 0);
					MidiEvent evOff = new MidiEvent(smsgOff, q);
					track.add(evOff);
					
					// play the new note!
					ShortMessage smsgOn = new ShortMessage();
					smsgOn.setMessage(ShortMessage.NOTE_ON, i, newNote,
							velocity);
					MidiEvent evOn = new MidiEvent(smsgOn, q);
					track.add(evOn);
					lastNote[i] = newNote;
					
					if(visualize){
						// graphics2D: t is a fraction of 1
						
						int t1 = (int) (t*img[i].getWidth());
						Graphics2D g = img[i].createGraphics();
						g.setColor(Color.YELLOW);
						g.drawLine(t1, 0, t1, 100);
						
					}
					
				
					
				}
				
				} // singleVoice == -1 || i == singleVoice
				
				// Floating-point arithmetic before the cast, so fractional delays are truncated
				// only once.
				int myDelay = (int) (stretchFactor*(5.0 + 10.0*delay.eval(t)));
				q += myDelay;
			}
			
            for (int i = 0; i<voices.length; i++) {
     			Track track = sequence.getTracks()[0];

     			// Turn off the last note
     			ShortMessage smsgOff = new ShortMessage();
     			smsgOff.setMessage(ShortMessage.NOTE_OFF | i, lastNote[i],
     					0);
     			MidiEvent evOff = new MidiEvent(smsgOff, q + 20);
     			track.add(evOff);
     			
                
     			
     			smsgOff = new ShortMessage();
     			smsgOff.setMessage(ShortMessage.CONTROL_CHANGE | i, 120,
     					0);
     			evOff = new MidiEvent(smsgOff, q + 1000);
     			track.add(evOff);
            }			
			
			
			return sequence;
		} catch (InvalidMidiDataException ex) {
			Util.println("Error: " + ex);
			ex.printStackTrace();
		}
       
		return null;
		
	}
	
	/////////////////////////////////////////////////////////////////////////////
    
	/**
	 * A quick way to get from a String to a sequence and 
	 * playing it.
	 * 
	 * 
	 * @param seedText
	 */
	public void playSequence(String seedText){
		
		playSequence(getSequence(seedText));
		
	}
	
	
	/////////////////////////////////////////////////////////////////////////////
	
	

	
	
	/**
	 * Play the sequence
	 * 
	 * 
	 * @param sequence
	 */
    public void playSequence(Sequence sequence){
    	
		ShowImages mainFrame = ShowImages.getMainFrame(); 
		
		
		// play
		Sequencer s = null;
		try {

			s = MidiSystem.getSequencer();

			s.setSequence(sequence);
			s.open();
			s.start();


			while (s.isRunning()) {
				Thread.sleep(1);
				if(mainFrame != null){

					BufferedImage[] img = ShowImages.getImages();
					for(int i=0; i<img.length;i++){
						
						int w = img[i].getWidth();
						int h = img[i].getHeight();

						// Progress is measured against the length minus 1000 microseconds, so the
						// bar reaches the right edge just before the sequence ends.
						int t = (int) (w * ((double)s.getMicrosecondPosition()/(s.getMicrosecondLength()-1000)));
						if(t<0)t=0;
						
						Graphics2D g = img[i].createGraphics();

						
						g.setColor(Color.MAGENTA);
						
						
					    
						g.drawLine(0, 0, t, 0);
						g.drawLine(0, h-1, t, h-1);
						
					}
					
					mainFrame.repaint();
				}
				
			}
			// Waits a second after the sequencer stops so the last notes can sound before the
			// device is closed.
			Thread.sleep(1000);
		} catch (Exception ex) {
			Util.println("The following Exception happened: " + ex.toString());
			ex.printStackTrace();
			
		} finally {
			// closed also when playing fails, so the sequencer does not play on
			if(s != null) s.close();
		}
	} 
	 
	
	
	//////////////////// methods for the user interface
	
	
	
	//------- method showComposition
	/**
	 * Open an JFrame, that shows the 5 voices and the 
	 * creates an image of an arbitrary String for the filename.
	 * 
	 * The String is only used for creating a seed in the randomness
	 * 
	 * @param seedText
	 */
	public void showComposition(String seedText){
		if(seedText == null){
			seedText = "default";
			
		}
		// Builds the same seed as getSequence(seedText), so the voices shown match the voices that
		// are played.
		Random r = new Random((seedText + "h").hashCode());
		
		VoiceAssignment va = new VoiceAssignment(r);		
		Voice[] voices = va.getVoices();
		
		
		ShowImages.show(voices, seedText);
		
		/////////////////////////////// create the sequence corresponding to the composition
		getSequence(seedText);
		
		ShowImages.getMainFrame().repaint();
		
		
	}
	
	
	
	//-------- method demo!
	public void demo(){
		
		// outer while loop for switching between mode changes
		while(true){

			initParameters();

			// generate samples until mode button is used
			try{
				int counter = 0;
				String input = "";
				boolean goOn = true;
				boolean askForInput = false;
				if(choice.equals("Dialog")){
					askForInput = true;
					goOn = false;
				}

				// In Dialog mode the loop asks for a new string each time; a cancelled dialog
				// returns null and ends the inner loop.
				while(goOn ||
						(askForInput && (input = JOptionPane.showInputDialog("String")) != null)){

					// Outside Dialog mode input stays "", so this exit happens only when input is
					// null.
					if( input == null){
						System.exit(0);
					}

					String name = "humpf";

					// SloMo and OneVoice break out at once so initParameters can apply the new
					// setting and show the dialog again.
					if(choice.equals("SloMo")){break;}
					if(choice.equals("OneVoice")){break;}

					if(choice.equals("Random")){
						// random stuff
						name = "@" + System.currentTimeMillis(); // use the time instead
						goOn = false;
					}
					else if(choice.equals("Auto")){
						name = prefix + n2str(counter);

						// Auto mode makes names prefix00 to prefix99 and stops after the
						// hundredth.
						if(++counter == 100){
							goOn = false;
						}
					}
					else if(choice.equals("Default")){
						name = "default";
						goOn = false;
					}
					else if(choice.equals("Dialog")){
						name = input;


					}
					else{
						System.out.println("Option " + choice + " not implemented!");
						System.exit(1);

					}

					System.out.println( "Playing Event: "+name);

					File outputFile = null;

					if(saveDirectoryPath != null){
						// saveDirectoryPath from chooseDirectory already ends with a separator, so
						// the name is simply appended.
						outputFile = new File(saveDirectoryPath+name+".mid");
					}
					Sequence sequence = getSequence(name);

					showComposition(name);

					if(saveDirectoryPath != null){
						// write MIDI file to disk
						try{

							MidiSystem.write(sequence, 1, outputFile);

							Util.println("Writing to: "+outputFile.getCanonicalPath());

						}catch(IOException x1){ 
							System.out.println("Problems writing "+outputFile);
						}

						// write image to disk

						try {
							BufferedImage img = ShowImages.getAsImage();


							String fileName = saveDirectoryPath+name+".png";

							File outfile = new File(fileName);
							ImageIO.write(img, "png", outfile);


						} catch (Exception x) {
							x.printStackTrace();
						}

					}
					// Auto mode only writes files and shows images; it doesn't play the sequences.
					if(!choice.equals("Auto")){
						playSequence(sequence);
					}

				}
			}catch(Exception ex){
				ex.printStackTrace();
				return;


			}

		}

	}
	
	
	
	private void initParameters(){
		String title = "Choose a mode";

		if(stretchFactor > 1){
			title += " (SloMo x"+stretchFactor+")";

		}

		if(singleVoice > -1){
			title += " (Voice="+singleVoice+")";

		}



		Object[] options = {"Default","Auto","Dialog","Random","SloMo","OneVoice"};

		int result = JOptionPane.showOptionDialog(null,
				title,
				title,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[0]);

		if(result == JOptionPane.CLOSED_OPTION){

			System.exit(0);
		}

		choice = options[result].toString();

		System.out.println("Choice: "+choice);

		if(choice.equals("Auto")){
			prefix =
					JOptionPane.showInputDialog(
							"Please enter a prefix.\nThe program will generate 100 sound samples.");

			if(prefix == null){

				System.out.println("Exit Program");
				System.exit(1);

			}
		}

		if(choice.equals("Auto") || choice.equals("xxxDialog") ){

			Util.println("Enter a folder to store files (cancel = no store)");

			saveDirectoryPath = Util.chooseDirectory();

		}

		if(choice.equals("SloMo")){

			// Each SloMo choice doubles the stretch: 1, 2, 4, ... 32, then 64 goes back to 1.
			stretchFactor = stretchFactor * 2;
			if(stretchFactor > 40){
				stretchFactor = 1;
			}
		}

		if(choice.equals("OneVoice")){

			// Each OneVoice choice moves through voices 0 to 4, then back to -1 (all voices).
			singleVoice = singleVoice + 1;
			if(singleVoice > 4){
				singleVoice = -1;
			}
		}


	} // end initParameters
	
	
	public static void main(String[] args) {
		(new SonicEventGenerator()).demo();
	}

}
