package com.synerix.function;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

// a function that allows to quickly average four functions
public class FourFunctions extends LinCombOfFunctions {

  // -- create some reasonable functions for averaging based on 'seed'.
  public static FourFunctions getFourFunctionsSpecial(long seed) {
    AnyFunction f01 = new NiceFunction(new Random(seed)); 
    AnyFunction f10 = new NiceFunction(new Random(seed*17 + 7)); 
    AnyFunction f00 = new LinearFunction(0,.1);
    AnyFunction f11 = new LinearFunction(1,.9);
    
    return new FourFunctions(f00,f01,f10,f11);
  }

  public FourFunctions(AnyFunction f00, AnyFunction f10, 
                       AnyFunction f01, AnyFunction f11) {
      
      // call base class with non-init. weights
      super(makeArray(f00,f01,f10,f11), null); 
   }

  // -- it is more pleasant to have arrays as std. java literals
  private static AnyFunction[] makeArray(AnyFunction a, AnyFunction b,
                                         AnyFunction c, AnyFunction d) {
      AnyFunction[] abcd = { a,b,c,d};
      return abcd;
    }

  // -- sets the four weights for point (a,b) of the unit square,
  // -- giving a bilinear interpolation between the four functions.
  public void setWeightsViaPoint(double a, double b) {
     // The four weights always add up to 1. At (0.5,0.5) each is 0.25; at a corner such as (0,0)
     // only w00 is 1.
     double w00 = (1-a)*(1-b);
     double w01 = a*(1-b);
     double w10 = (1-a)*b;
     double w11 = a*b;
     
     // The weights must follow the array order built by makeArray: f00, f01, f10, f11.
     double[] theFourWeights = { w00,w01,w10,w11};
     super.setWeights(theFourWeights);  
     
  }

  // -- demo application
  public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setSize(1200,800);
        f.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        f.getContentPane().setLayout(new GridLayout(5,6));
        FourFunctions f4 = FourFunctions.getFourFunctionsSpecial(System.currentTimeMillis()); 
      double increment = .3;
      // A step of 0.3 gives 0, 0.3, 0.6 and about 0.9, so 16 tiles; the next step, about 1.2, ends
      // the loop.
      for(double i=0; i<=1; i+=increment) {
        for(double j=0; j<=1; j+=increment) {
          f4.setWeightsViaPoint(i, j);  
          BufferedImage img = f4.getImage(java.awt.Color.YELLOW); 
          img = f4.addToImage(img, Color.BLUE);
          Graphics2D g = img.createGraphics();
          g.setColor(Color.RED);        
          f.getContentPane().add( new JLabel(new ImageIcon(img)));
        }
        f.setVisible(true);  
      }
   }
}
