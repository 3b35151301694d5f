/*
 * Static settings: a mode read through getMode, a public seed, and a tray mode count.
 */
package com.synerix.sound;

public class Config {
  static int theMode = 0;        
  
  public static long seed = 77;  
  public static int numberOfModesInTray = 3;
  
  public static int getMode() {
     return theMode;
  }
  
  
}
