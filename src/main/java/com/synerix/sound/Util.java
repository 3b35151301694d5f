/*
 * Provides static helpers for the sound package: a program-number-to-instrument-name lookup backed
 * by the default synthesizer's soundbank, print aliases for standard output, and a directory
 * chooser whose result feeds file saving.
 */
package com.synerix.sound;

import java.io.File;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.swing.JFileChooser;

/**
 * A collection of static utility functions, which are
 * needed in one or the other of the Java classes.
 * 
 *
 */
public class Util {

	// method getInstrumentName
	// ==========================================================================
	
	private static Instrument[] instruments = null;

	/**
	 * Loads the instrument list once into the static field; if no synthesizer or soundbank is
	 * available, the field stays null and the load is retried on the next call.
	 */
	static String getInstrumentName(int r) {

		if (instruments == null) {

			try {
				Synthesizer synthesizer = MidiSystem.getSynthesizer();
				synthesizer.open();

				Soundbank sb = synthesizer.getDefaultSoundbank();
				if (sb != null) {

					instruments = sb.getInstruments();

				}
				synthesizer.close();
			} catch (MidiUnavailableException e) {
				// can't get instruments
			}

		}

		// An index outside 0..length-1 or an unloaded list gives a placeholder, e.g. r = -1 yields
		// "(unknown:-1)".
		if (instruments != null && instruments.length > r && r>=0) {
			return instruments[r].getName();
		} else {
			return "(unknown:" + r + ")";
		}
	}
	
	
	/**
	 * Alias for  <code>System.out.println (str);</code>
	 * 
	 * @param str
	 */
	public static void println(String str){
		System.out.println(str);
	}
	
	/**
	 * Alias for  <code>System.out.print (str);</code>
	 * 
	 * @param str
	 */
	public static void print(String str){
		System.out.print(str);
	}
	
	
	public static String chooseDirectory(){
		
		try {
			
			
			JFileChooser fc = new JFileChooser();

			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			fc.setDialogTitle("Choose Cancel for no save.");

			int returnVal = fc.showOpenDialog(null);

			if(returnVal == JFileChooser.APPROVE_OPTION){
				File file = fc.getSelectedFile();

				println("Opening: "+file.getCanonicalPath()+".");

				// The trailing separator lets callers append a file name directly, as in path +
				// name + ".mid".
				return file.getCanonicalPath() + File.separator;
			}else{
				println("Open command cancelled by user.");
			}
			
			
			
			
		} catch (Exception ex) {
			Util.println("Exception: " + ex.toString());
			ex.printStackTrace();

		}
	
		// Null means cancelled or failed, which callers take as "do not save".
		return null;
	}
	

}
