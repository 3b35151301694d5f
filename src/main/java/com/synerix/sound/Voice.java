package com.synerix.sound;

import com.synerix.function.AnyFunction;
import com.synerix.function.FourFunctionsFactory;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * A <code>Voice </code> represents a musical voice with a pitch range,
 * a set of instruments, and functions for pitch, velocity and instrument.
 *
 */
public class Voice {
	private int lowestPitch;
	
	private int highestPitch;
	
	private int[] instruments; // must not be empty
	
	private String name; // for printing
	
	// point to objects that know how to change the pitch, velocity, and instrument!
	private AnyFunction pitchFunction;
	
	private AnyFunction velocityFunction;
	
	private AnyFunction instrumentFunction;
	
	
	public Voice(long seed, double x, double y, // position used to pick the functions
			int[] myInstruments,			
			int lowestPitch, 
			int highestPitch, 
			String name){ 
				
		
		instruments = myInstruments;
		this.highestPitch = highestPitch;
		this.lowestPitch = lowestPitch;
		this.name = name + " ("+lowestPitch+"-"+highestPitch+")";
		
		// modify the factory with different 
		// seeds (must be different for the three functions!!!)				
		seed += this.name.hashCode();
			
		this.pitchFunction = FourFunctionsFactory.getFunctionAtPoint(seed, x, y);
		
		this.velocityFunction = FourFunctionsFactory.getFunctionAtPoint(17-seed, x, y);
		
		this.instrumentFunction = FourFunctionsFactory.getFunctionAtPoint(37*seed-1, x, y);

		
	}	
	
	
	
	public Voice(Random rG, 
			int[] myInstruments,
			int lowestPitch, 
			int highestPitch, 
			String name){
		
		instruments = myInstruments;
		this.highestPitch = highestPitch;
		this.lowestPitch = lowestPitch;
		
		this.pitchFunction = new NiceFunction(rG);
		this.velocityFunction = new NiceFunction(rG);
		this.instrumentFunction = new NiceFunction(rG);
		
		this.name = name + " ("+lowestPitch+"-"+highestPitch+")";
	}
	
	
	/**
	 * A method to return the number of instruments
	 * 
	 * @return
	 */
	public int getNumberOfInstruments(){
		return instruments.length;
	}
	
	/**
	 * Returns the names of the instruments, one per line
	 * 
	 * 
	 * @return
	 */
	public String getInstrumentNames(){
		String str = "";
		
		for(int i = 0; i<instruments.length; i++){
		String str1 = Util.getInstrumentName(instruments[i]);
		if(i != 0){
			// Each new name goes in front, so the list ends up in reverse order of the array.
			str = str1 + "\n" + str;
			
		}
		else{
			str = str1;
		}
		
		}
		
		return str;
		
		
	}
	
	
	/**
	 * Returns the name of the voice
	 * 
	 * @return
	 */
	public String getName(){
		
		return this.name;
		
		
	}
	
	/**
	 * 
	 * The pitch at time t, where t is a fraction of 1 (0 = begin of event,
	 * 1 = end of event)
	 * 
	 * */
	public int getPitch(double t){
		
		
		
		// Assumes eval returns 0 to 1, which maps onto lowestPitch..highestPitch; for example 24 +
		// 12*0.5 = 30.
		return (int) Math.round(lowestPitch + (highestPitch - lowestPitch) * pitchFunction.eval(t));
	}
	
	/**
	 * 
	 * The velocity at time t, where t is a fraction of 1 (0 = begin of event,
	 * 1 = end of event)
	 * 
	 * */
	public int getVelocity(double t){
		
		
		
		// With eval in 0 to 1 this gives 80 to 127, the top of the MIDI velocity range.
		return (int) Math.round(80 + 47 * velocityFunction.eval(t));
	}
	

	/**
	 * 
	 * The instrument at time t, where t is a fraction of 1 (0 = begin of event,
	 * 1 = end of event)
	 * 
	 * */
	public int getInstrument(double t){
		int n = instruments.length;
		
		int i = (int)(n*instrumentFunction.eval(t));
		
		// eval can be 1.0, which would give index n; the modulo wraps that value to 0.
		i = i % n;
		
		return instruments[i];
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	/**
	 * A method that returns the three functions (pitch,velocity,instrument) in this order.
	 * 
	 * 
	 * @return
	 */
	public NiceFunction[] getFunctions(){
		
		try{
			NiceFunction[] result = 
					{(NiceFunction) pitchFunction,
					(NiceFunction) velocityFunction,
					(NiceFunction) instrumentFunction};
							
		return result;
		
		} catch(Throwable t){
			NiceFunction[] result = new NiceFunction[3];
			
			return result;
		}
	}
	

	/**
	 * Updated version for the FourFunctionsFactory;
	 * returns the three functions (pitch,velocity,instrument) in this order.
	 * 
	 * 
	 * @return
	 */
	public AnyFunction[] getPitchVelocityInstrumentFunctions(){
			
		
			AnyFunction[] result = 
					{pitchFunction,
					velocityFunction,
					instrumentFunction};
							
		return result;
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	private static int[] imgBackground(int count, int width, int height){
		
		
		int[] pix = new int[width*height];
		
		int pos = 0;
		for(int y = 0; y<height;y++){
			// Divides the height into count bands, one per instrument, with alternating colours.
			int y1 = (int) ((double) count * y / height);
			for(int x = 0; x< width; x++){
				
				if(x == width-1 || x == 0 || y==0 || y == height-1){pix[pos] = Color.BLACK.getRGB();}
				else if(y1 % 2 == 0){
					pix[pos] = Color.WHITE.getRGB();
				}else{pix[pos] = Color.LIGHT_GRAY.getRGB();}
				pos++;				
			}
		}
		
		return pix;
	}
	
	
	/**
	 * Returns an image that displays the 3 functions pitch, velocity, and instrument.
	 * 
	 * 
	 * 
	 * @param width
	 * @param height
	 * @return
	 */
	public BufferedImage getImage(int width, int height){
		
		int[] pix = imgBackground(instruments.length,width,height);
		
		BufferedImage img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, width, height, pix, 0, width);
		
		// display all three functions
		instrumentFunction.addToImage(img, Color.green);
		velocityFunction.addToImage(img, Color.blue);
		pitchFunction.addToImage(img, Color.red);
		
		return img;
	}
}
