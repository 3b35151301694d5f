/*
 * Checks the function classes by their outputs: how LinearFunction is drawn, how normalizeResult
 * folds values, the step that a two-point line with equal x makes, NiceFunction's range and seed
 * repeatability, and the bilinear blend from FourFunctionsFactory.
 */
package com.synerix.function;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.jupiter.api.Test;

class AnyFunctionTest {

  static final int RED = Color.RED.getRGB(), BLACK = Color.BLACK.getRGB();

  @Test
  void drawsTheFunctionWithTheYAxisUpInsideABlackFrame() {
    // y = x on a 150x100 image: at x=75 the value 0.5 sits on row 99-50 = 49
    BufferedImage img = new LinearFunction(0, 1).getImage(Color.RED, false, 150, 100);
    assertEquals(RED, img.getRGB(75, 49));
    assertEquals(RED, img.getRGB(140, 7));   // larger values lie higher up
    assertNotEquals(RED, img.getRGB(75, 50));
    // Row 99 at x=75 lies well below the curve there, so these black edge pixels can only come
    // from a frame.
    assertEquals(BLACK, img.getRGB(0, 0));
    assertEquals(BLACK, img.getRGB(149, 50));
    assertEquals(BLACK, img.getRGB(75, 99));
  }

  @Test
  void normalizeResultFoldsValuesBackIntoTheUnitInterval() {
    AnyFunction f = new LinearFunction(0, 0);
    // Expected values follow a mirror at 0 and at 1, a fold of period 2: 1.3 becomes 2 - 1.3 =
    // 0.7, -2.5 mirrors to 2.5 and folds to 0.5, and 12.25 lies 0.25 past the even number 12.
    assertEquals(0.7, f.normalizeResult(1.3), 1e-9);
    assertEquals(0.5, f.normalizeResult(-2.5), 1e-9);
    assertEquals(0.25, f.normalizeResult(12.25), 1e-9);
    assertEquals(0.4, f.normalizeResult(0.4), 0);
  }

  @Test
  void linearFunctionThroughTwoPointsWithEqualXIsAStep() {
    LinearFunction up = new LinearFunction(0.5, 0, 0.5, 1);
    assertEquals(0, up.eval(0.4));
    assertEquals(1, up.eval(0.6));
    LinearFunction down = new LinearFunction(0.5, 1, 0.5, 0);
    assertEquals(1, down.eval(0.4));
    assertEquals(0, down.eval(0.6));
    // With equal y as well, the step still rises from 0 to 1, as in the upward case.
    LinearFunction same = new LinearFunction(0.5, 0.3, 0.5, 0.3);
    assertEquals(0, same.eval(0.4));
    assertEquals(1, same.eval(0.6));
  }

  @Test
  void niceFunctionStaysInRangeAndFollowsItsSeed() {
    for (long seed = 0; seed < 50; seed++) {
      NiceFunction f = new NiceFunction(new Random(seed));
      NiceFunction g = new NiceFunction(new Random(seed));
      for (double t = 0; t <= 1; t += 0.01) {
        double v = f.eval(t);
        assertTrue(v >= 0 && v <= 1, "seed " + seed + " t " + t + ": " + v);
        // Exact equality: the same seed must give identical values, not merely close ones.
        assertEquals(v, g.eval(t));
      }
    }
  }

  @Test
  void fourFunctionsBlendTheirCornersBilinearly() {
    long seed = 42;
    NiceFunction atX = new NiceFunction(new Random(seed * 17 + 7));
    NiceFunction atY = new NiceFunction(new Random(seed));
    for (double t = 0; t <= 1; t += 0.1) {
      assertEquals(0.1 * t, FourFunctionsFactory.getFunctionAtPoint(seed, 0, 0).eval(t), 1e-12);
      // The weights are the bilinear products for (0.3, 0.6): 0.7*0.4 = 0.28 for corner (0,0) with
      // 0.1t, 0.3*0.4 = 0.12 for x=1 seeded seed*17+7, 0.7*0.6 = 0.42 for y=1 seeded seed, and
      // 0.3*0.6 = 0.18 for (1,1) with 1-0.1t.
      double blend = 0.28 * 0.1 * t + 0.12 * atX.eval(t) + 0.42 * atY.eval(t) + 0.18 * (1 - 0.1 * t);
      assertEquals(blend, FourFunctionsFactory.getFunctionAtPoint(seed, 0.3, 0.6).eval(t), 1e-12);
    }
  }
}
