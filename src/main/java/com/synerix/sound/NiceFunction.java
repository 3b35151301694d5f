package com.synerix.sound;

import java.util.Random;

// a stub for com.synerix.function.NiceFunction 
public class NiceFunction extends com.synerix.function.NiceFunction {
  
  // creates a nice function like the base class
  public NiceFunction(Random g) {
    // All parameters are drawn from g during construction, so equal seeds give equal functions.
    super(g); // constructor of base class, initialises automatically
  }
  
}
