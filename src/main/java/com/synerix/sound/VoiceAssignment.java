package com.synerix.sound;

import java.util.Random;

/**
 * A <code>VoiceAssignment </code> assigns instruments and pitch ranges
 * to the five voices.
 * 
 */
public class VoiceAssignment {
	
	private Voice bass;
	
	private Voice medium;
	
	private Voice sopran;
	
	private Voice high;
	
	private Voice veryHigh;
	
		public VoiceAssignment(long seed, double x, double y){
		
		int[] bV = {34,42,47,70}; // 42 = Cello
		bass = new Voice(seed, x, y, bV, 24, 36, "Bass");
		
		int[] mV = {3,6,11,13,16};// 3 = Honky Tonk Piano 6 = harpsichord
		medium = new Voice(seed, x, y, mV,48, 58, "Medium");
		
		int[] sV = {19,56,60,68,71,75};     // 19 = Church organ 56 = Trumpet 60 = French Horn
		sopran = new Voice(seed, x, y, sV,60, 72, "Sopran");
		
		int[] hV = {40,46,73,123};    // 40 = Violin 46 = orchestra harp 73 = Flute
		high = new Voice(seed, x, y, hV,72, 90, "High");
		
		// Very High uses the same instruments as High but a higher range; its different name still
		// gives it different functions.
		veryHigh = new Voice(seed, x, y, hV, 84, 96, "Very High");
	}
	
	
	/**
	 * Each Voice draws three functions from rG in turn, so the order of construction here decides
	 * which random values each voice gets.
	 */
	public VoiceAssignment(Random rG){
		
		int[] bV = {34,42,47,70}; // 42 = Cello
		bass = new Voice(rG, bV, 24, 36, "Bass");
		
		int[] mV = {3,6,11,13,16};// 3 = Honky Tonk Piano 6 = harpsichord
		medium = new Voice(rG, mV,48, 58, "Medium");
		
		int[] sV = {19,56,60,68,71,75};     // 19 = Church organ 56 = Trumpet 60 = French Horn
		sopran = new Voice(rG, sV,60, 72, "Sopran");
		
		int[] hV = {40,46,73,123};    // 40 = Violin 46 = orchestra harp 73 = Flute
		high = new Voice(rG, hV,72, 90, "High");
		
		veryHigh = new Voice(rG, hV, 84, 96, "Very High");
	}
	
	
	/**
	 * A method to return a 5 element array of the voices,
	 * starting with veryHigh and ending with bass
	 * 
	 * @return
	 */
	public Voice[] getVoices(){
		// Index order is also the MIDI channel order used by SonicEventGenerator: veryHigh is
		// channel 0 and bass is channel 4.
		Voice[] result = {veryHigh,high,sopran,medium,bass};
		
		return result;
	}

}
