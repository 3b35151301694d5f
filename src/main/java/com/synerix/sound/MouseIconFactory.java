/*
 * Builds cursor images of a ring around a given center, in coordinates scaled to [0,1) on each
 * axis. A pixel gets c1 when its squared distance from the center lies strictly between 0.02 and
 * 0.2, and c2 otherwise. getImage wraps those pixels in an RGB image.
 */
package com.synerix.sound;

import java.awt.Color;
import java.awt.image.BufferedImage;

// Creates ring-shaped images for the mouse cursor.
public class MouseIconFactory {
  
  Color c1=Color.BLACK, c2=Color.WHITE, c3=Color.CYAN, c4=Color.RED, c5=Color.BLUE;
  

  public void setColors(Color c1In, Color c2In) {
     c1 = c1In;
     c2 = c2In; 
  }
  
  // creates image for mouse cursor ---------------------------
 
  private int[] computePixel(double x0, double y0, int width, int height) {
    int[] pix = new int[width*height]; 
    int pos=0; 
    for(int b=0; b<height; b++) {
      double y = (double)b/(double)height;
      for(int a=0; a<width; a++) {
         double x = (double)a/(double)width;
         // Squared distance, so the ring covers radii of about 0.141 to 0.447; at center 0.5,
         // x=0.6 and y=0.5 give r=0.01, inside the hole.
         double r = ( (x-x0)*(x-x0))+((y-y0)*(y-y0));
         Color c;
         if ( (r>0.02) && (r<0.2) ) {
             c = c1; 
         } else {
            c = c2;
         }
         pix[pos++] =  c.getRGB();         
      }
     }
    return pix;
   }

  // create a BufferedImage with the ring centered at x,y  
  public BufferedImage getImage(double x, double y, int width, int height) {
      int[] pix = computePixel( x, y, width, height);
      BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      // Scan width equals width, matching the row-by-row order in which computePixel fills pos.
      result.setRGB(0,0,width,height,pix,0,width); 
      return result; 
  }
}
