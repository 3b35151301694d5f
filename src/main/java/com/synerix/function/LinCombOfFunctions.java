package com.synerix.function;

// a linear combination of functions
public class LinCombOfFunctions extends AnyFunction {

  AnyFunction[] theFunctions; 
  double[] theWeights = null;    
  
  public LinCombOfFunctions(AnyFunction[] inputFunctions, double[] initialWeights) {
    theWeights   = initialWeights;
    theFunctions = inputFunctions;
  }
  
  // replaces the weights; the functions stay the same
  public void setWeights(double[] theWeightsIn) {
     theWeights = theWeightsIn;
  }
  
  // weighted sum of functions
  public double eval(double d) {
     // Without weights the combination evaluates to 0.
     if(theWeights == null) 
        return 0;
     double result = 0;
     // Weights beyond the number of functions are ignored, and functions without a weight add
     // nothing. The sum is not folded back into [0,1].
     for(int i=0; i<theWeights.length; i++) {
       if( i < theFunctions.length) 
         result += theWeights[i]*theFunctions[i].eval(d); 
     }
     return result; 
  }
  

}
