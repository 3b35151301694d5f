/*
 * Shows one panel per Voice in a window, with the voice's name, a 300x100 image of it and its
 * instrument names. The images are kept for later lookup. show swaps the static main frame for a
 * new one and disposes the old one. getAsImage paints the current frame into an image.
 */
package com.synerix.sound;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ShowImages extends JFrame {

  private static final long serialVersionUID = -99544897273355336L;
  private static ShowImages mainFrame = null;
  
  public static ShowImages getMainFrame() {
     return mainFrame; 
  }
  
  private BufferedImage[] img;
  
  public static BufferedImage[] getImages() {
     // Stays null until show has built a frame.
     if(mainFrame == null) return null;
     return mainFrame.img;
  }
  
  public ShowImages(Voice[] vv) {
  
    img = new BufferedImage[vv.length];
    this.setSize(600,600);
    this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    // The row count is fixed at five, so with more than five voices GridLayout adds columns.
    this.getContentPane().setLayout( new GridLayout(5,1));
    for(int i=0; i<vv.length; i++) {
      img[i] = vv[i].getImage(300, 100);
      JPanel p1 = new JPanel();
      JTextArea l1 = new JTextArea( vv[i].getName(), 5, 10 );
      l1.setForeground(Color.RED);
      p1.add(l1);
      p1.add( new JLabel( new ImageIcon(img[i])));
      
      String prefix;
      // Voices with fewer than six instruments get a leading newline before their instrument list.
      if(vv[i].getNumberOfInstruments() >= 6) prefix = "";
         else prefix = "\n";
      JTextArea l3 = new JTextArea( new StringBuffer().append(prefix).append(vv[i].getInstrumentNames()).toString(),  5, 10 );
      l3.setForeground(Color.GREEN);
      p1.add( l3 ); 
      getContentPane().add( p1 );
    }   
  }
  
  // changes title and content of image, careful this is not updating, but it's replacing the content
  public static void show(Voice[] vv, String title) {
     // The new frame is set up and shown before the old one is hidden and disposed.
     ShowImages oldFrame = mainFrame; 
     mainFrame = new ShowImages(vv);
     mainFrame.setVisible(true);
     mainFrame.setTitle(title);
     if( oldFrame != null) {
        oldFrame.setVisible(false);
        oldFrame.getContentPane().removeAll();
        oldFrame.dispose();
     }    
  }

  // renders the current main frame into an image
  public static BufferedImage getAsImage() {
     // Needs show to have run first; while mainFrame is null this throws NullPointerException.
     BufferedImage img = new BufferedImage( mainFrame.getWidth(), mainFrame.getHeight(), BufferedImage.TYPE_INT_RGB);
     Graphics g = img.getGraphics();
     mainFrame.paintAll(g);
     g.dispose();
     return img; 
  }
  
}
