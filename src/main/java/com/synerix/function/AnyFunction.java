package com.synerix.function;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/*
 * A function is any class for which we can compute
 * values and which we can draw to the screen.
 *
 * Subclasses compute a value for an argument in [0,1];
 * drawing the function into a BufferedImage is provided here.
 */
public abstract class AnyFunction  {
  
  // compute the value at argument d
  public abstract double eval(double d);
  
  // this is where we get repeated functions back 
  // into the 0 .. 1 range.
  public double normalizeResult(double newResult) {
    // Values are folded back until they lie in [0,1]: negatives are flipped, values above 10 keep
    // only their fraction, and values above 1 are mirrored about 1. For example, 1.3 becomes 0.7,
    // and -2.5 goes 2.5, then -0.5, then 0.5.
    while( (newResult < 0)  || (newResult > 1)) {
       if (newResult < 0) 
          newResult = -newResult;
       if (newResult > 10)
           newResult = newResult -Math.floor(newResult); 
       if (newResult > 1) 
          newResult = 1 - (newResult -1);
    }
    return newResult;
  }
  
  // helper routine: light background with a black border
  private static int[] whitePixel( int width, int height)  {
   // Pixels are stored row by row, so the pixel at (x,y) sits at index y*width+x.
   int[] pix = new int[width*height]; 
   int pos=0; 
    Color myWhite = new Color( 240,240,250);
   for(int y=0; y<height; y++) {
    for(int x=0; x<width; x++) {
       // Only the outermost rows and columns are black, which gives a one pixel frame.
       if( (x != width-1)  && (x != 0 ) && (y != 0) && (y != height-1) )
            pix[pos] = myWhite.getRGB(); 
       else
         pix[pos] = Color.BLACK.getRGB(); 
       pos++;
      }
     }
    return pix;
   }
  
  // add this function to image 'img', in color myColor
  public BufferedImage addToImage(BufferedImage img, Color myColor) {
    return addToImage(img, myColor.getRGB()); 
  }
  
  // add this function to image 'img', in color RGBColour (y axis pointing up)
  public BufferedImage addToImage(BufferedImage img, int RGBColour) {
    int width= img.getWidth(); int height = img.getHeight();
    for(int y=0; y<height; y++) {
      // Image rows count downward, so row y is plotted at height realY; the top row (y=0) matches
      // the largest function value.
      int realY = height - 1 - y;
      for(int x=0; x<width; x++) {
        // t runs over [0,1) and never reaches 1, because x stops at width-1.
        double t = (double)x/(double)width;
        // With height 100 and eval 0.5, fx = round(49.5) = 50.
        int fx = (int)Math.round((height-1) * this.eval(t));
        // Only an exact row match is painted, so steep parts of the curve show up as separate
        // dots.
        if(fx == realY)
           img.setRGB(x, y, RGBColour);    
      }
    }
    return img; 
  }
  
  // default image for this function, using class name as title
  public BufferedImage getImage(Color c) { 
    return getImage( c, true, 150, 100);
  }
  
  // more flexible image for this function 
  public BufferedImage getImage(Color c, boolean haveText, int width, int height) { 
    int[] pix = whitePixel( width, height);   
    BufferedImage img = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB);
    // A scansize of width matches the row-by-row layout built by whitePixel.
    img.setRGB( 0,0,width,height,pix, 0, width);
    img = addToImage(img, c);
    if(haveText) {
       Graphics2D g = img.createGraphics();
       g.setColor(Color.BLACK);        
       // The text baseline is at y=8, so the name sits against the top border.
       g.drawString(this.getClass().getSimpleName(),20,8);
    }
    return img;
  }
  
  // -- this is where we show a bunch of functions 
  public static void main(String[] args) {
    JFrame f = new JFrame();
    f.setSize(1200,800);
    f.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    f.getContentPane().setLayout(new GridLayout(5,6));
    for(int i=0; i<30; i++) {
      // The seeds are spaced 999999 apart so the 30 tiles differ.
      AnyFunction p = new NiceFunction(new Random(System.currentTimeMillis()+999999*i));
      BufferedImage img = p.getImage(java.awt.Color.YELLOW); 
      img = p.addToImage(img, Color.BLUE);
      Graphics2D g = img.createGraphics();
      g.setColor(Color.RED);        
      g.drawString(""+i,30,50);
      f.getContentPane().add( new JLabel(new ImageIcon(img)));
    }
    f.setVisible(true);  
  }
}
