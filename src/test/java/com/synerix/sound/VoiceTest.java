/*
 * Checks how a Voice picks instruments, the functions that random voices expose, instrument naming
 * and the mouse ring image.
 */
package com.synerix.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

class VoiceTest {

	@Test
	void instrumentsStayInTheVoicesOwnList(){
		int[] list = {40,46,73,123};
		for(long seed = 0; seed < 20; seed++){
			Voice v = new Voice(new Random(seed), list, 72, 90, "High");
			for(int k = 0; k <= 100; k++){
				// k/100.0 sweeps 0 to 1 in steps of 0.01, giving 101 points per seed.
				int instrument = v.getInstrument(k / 100.0);
				assertTrue(Arrays.stream(list).anyMatch(i -> i == instrument), "instrument " + instrument);
			}
		}
	}

	@Test
	void randomVoicesHandOutTheirFunctions(){
		for(Voice v : new VoiceAssignment(new Random(3)).getVoices()){
			assertArrayEquals(v.getPitchVelocityInstrumentFunctions(), v.getFunctions());
			assertNotNull(v.getFunctions()[0]);
		}
	}

	@Test
	void instrumentZeroHasItsName(){
		assertFalse(Util.getInstrumentName(0).startsWith("(unknown"), Util.getInstrumentName(0));
		assertEquals("(unknown:-1)", Util.getInstrumentName(-1));
	}

	@Test
	void theMouseIconIsARingAroundThePosition(){
		BufferedImage img = new MouseIconFactory().getImage(0.25, 0.75, 40, 40);
		int ring = Color.BLACK.getRGB(), background = Color.WHITE.getRGB();
		// At (0.25, 0.75) on a 40x40 image the centre is pixel (10,30). The centre is white, the
		// pixels 12 to the right and 12 up are ring, and so is the left edge 10 away, while the
		// corners stay white.
		assertEquals(background, img.getRGB(10, 30));
		assertEquals(ring, img.getRGB(22, 30));
		assertEquals(ring, img.getRGB(10, 18));
		assertEquals(ring, img.getRGB(0, 30));
		assertEquals(background, img.getRGB(39, 0));
		assertEquals(background, img.getRGB(0, 0));
	}
}
