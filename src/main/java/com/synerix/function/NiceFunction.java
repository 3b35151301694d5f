package com.synerix.function;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

// produce a cubic function that looks nice  
public class NiceFunction extends AnyFunction {

   private Random rG;
   private boolean xMirror, yMirror; // ?mirror the function over the axis?
   private double defaultOverflow;
   private double[] a = new double[4];  // a[3]*x^3 + a[2]*x^2 + a[1]*x + a[0]
   private final double factor = 1.2;


   // the point where the slope is (close to) zero
   private double middlePoint;

   // debug dump of the parameters
   private String dump() { 
     StringBuffer sb = new StringBuffer("a[3]=").append(a[3]).append(",a[2]=").append(a[2]).append(",a[1]=").append(a[1]).append(",a[0]=").append(a[0])
       .append(",m=").append(middlePoint).append(",dO=").append(defaultOverflow).append(",xM=").append(xMirror).append(",yM=").append(yMirror);
     return sb.toString(); 
   }
   
  // random value between a and b, in either order
  private double randomValueBetween(double a, double b) {
    // The result is the same whichever bound is given first.
    double r = rG.nextDouble();
    if(a < b) return a + (b-a) * r;
    return b + (a-b) * r;
  }

  // construct with random generator
  public NiceFunction(Random g) {
    rG = g;
    this.initParameters();
  }
  
  private void initParameters() { 
    // With a Gaussian draw of 0, middlePoint is 0.495; typical values spread by about 0.165 around
    // that.
    middlePoint = 0.33+0.33*(1+rG.nextGaussian())/2;
    double m = middlePoint;
    
    defaultOverflow = rG.nextDouble();
    a[3] = rG.nextGaussian();
    a[1] = rG.nextGaussian();
    // Setting the derivative 3*a[3]*m^2 + 2*a[2]*m + a[1] to 0 and solving for a[2] gives w.
    double w =  (1./m)*0.5*(-a[1]-3*a[3]*m*m);  // slope vanishes at m for a[2] = w
    a[2] = randomValueBetween(w-0.1, w+0.1); 
    // shift so that the value at 0.5 lies in [0,1)
    double v = a[3]/8+a[2]/4+a[1]/2;  
    // This makes evaluatePol(0.5) fall in [0,1) before factor is applied.
    a[0] = -v + rG.nextDouble();
    xMirror = rG.nextBoolean(); 
    yMirror = rG.nextBoolean();   
  }
  
  // f(x)= a[3]*x^3 + a[2]*x^2 + a[1]*x + a[0]
  // ------------------------------------------
  
  
  // evaluate the polynomial part (without border checks)
  private double evaluatePol(double x) { 
    double result = a[0];
    result+= a[1]*x;
    result+= a[2]*x*x;
    result+= a[3]*x*x*x;
    return result; 
  }
  
  // evaluate, catching default overflow - mirror if out of bounds
  // with parameter a[] defining the function.
  public double eval(double x) {
      
    // Mirroring the argument reflects the curve left to right.
    if(xMirror) 
       x = 1 - x;
    
    double result = evaluatePol(x);
    // Scaling by 1.2 can push values past 1; the loop below handles that.
    result *= factor;
     
    // catch default overflows
    while( (result < 0)  || (result > 1)) {
       if (result < 0) 
          result = -result;
       // defaultOverflow lies in [0,1), so the loop ends after at most two passes.
       if (result > 1) 
          result = defaultOverflow;       
    }      
    
    if(yMirror)
      result = 1-result;   
    
    return result;
  }

  // testcard
  public static void main(String[] args) {
    JFrame f = new JFrame();
    f.setSize(1200,800);
    f.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    f.getContentPane().setLayout(new GridLayout(5,6));
    for(int i=0; i<30; i++) {
      NiceFunction p = new NiceFunction(new Random(System.currentTimeMillis()+999999*i));
      BufferedImage img = p.getImage(java.awt.Color.RED); 
      // The blue curve is then the left-right mirror of the red one in the same tile.
      p.xMirror = !p.xMirror;
      img = p.addToImage(img, Color.BLUE);
      Graphics2D g = img.createGraphics();
      g.setColor(Color.RED);        
      g.drawString(""+i,30,50);
      f.getContentPane().add( new JLabel(new ImageIcon(img)));
      System.out.println( new StringBuffer("i=").append(i).append(";").append(p.dump()) );
    }
    f.setVisible(true);  
  }
  
 
}
