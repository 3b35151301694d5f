package com.synerix.function;

public class FourFunctionsFactory {
  
  static public double gridSize = 1;
  
  // the seeded four-function average, weighted for point (x,y)
  public static AnyFunction getFunctionAtPoint(long seed, double x, double y) {    
    // Each call builds a new instance, so returned functions never share weights.
    FourFunctions f4 = FourFunctions.getFourFunctionsSpecial(seed);
    f4.setWeightsViaPoint(x, y);
    return f4; 
  }
    
}
