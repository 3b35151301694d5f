package com.synerix.function;

// a linear function, and a helper-constructor that computes linear interpolation
// between any two points, given as (x1,y1,x2,y2)  
//
// With LinearFunction(valueAt0, valueAt1) the value at 0 is b, and the value
// at 1 is a+b.
//
// y = ax + b 
//
public class LinearFunction extends AnyFunction {

  double a,b;  // y = ax + b 
  boolean isZeroOneFunction = false;
  boolean isOneZeroFunction = false;
  
  public LinearFunction(double valueAt0, double valueAt1) {
    b = valueAt0;
    a = valueAt1 - b; 
  }

  public LinearFunction(double x1, double y1, double x2, double y2) {
    // When x1 == x2 the slope is infinite, or NaN for 0/0; clamping keeps b finite.
    a = (y2-y1)/(x2-x1); 
    // clamp infinite or huge slopes
    if( (a == Double.NEGATIVE_INFINITY) || (a < -999999990) )
          a = -999999990; 
    if( (Double.isNaN(a)) || (a > 999999990) )
          a = 999999990; 
    b= y2- a*x2;
  }
  
  public double eval(double d) {
     double result = a*d+b;
     // After clamping, the value is already in [0,1], so normalizeResult returns it unchanged.
     if(result < 0) result = 0;
     if(result > 1) result = 1;
     return normalizeResult(result);  //  already in range here.
     
  }


}
