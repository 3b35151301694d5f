/*
 * Checks that SonicEventGenerator builds MIDI sequences repeatably from a text and differently for
 * each mouse position. Sequences are compared as text dumps of their first track. Every NOTE_ON is
 * checked against the pitch range written in the name of the voice for its channel. Position
 * sequences must also end each of channels 0 to 4 with controller 120.
 */
package com.synerix.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;

class SonicEventGeneratorTest {

	// every event of the sequence as tick and bytes
	static String dump(Sequence sequence){
		// One line per event, giving the tick and then the raw message bytes, so two dumps match
		// only when every event and tick match.
		StringBuilder sb = new StringBuilder();
		Track track = sequence.getTracks()[0];
		for(int k = 0; k < track.size(); k++){
			MidiEvent ev = track.get(k);
			sb.append(ev.getTick()).append(Arrays.toString(ev.getMessage().getMessage())).append('\n');
		}
		return sb.toString();
	}

	// notes on channel i lie in the pitch range of voice i, velocities in 80..127
	static void assertNotesFitTheVoices(Sequence sequence){
		Voice[] voices = new VoiceAssignment(new Random()).getVoices();
		Track track = sequence.getTracks()[0];
		int notes = 0;
		for(int k = 0; k < track.size(); k++){
			if(!(track.get(k).getMessage() instanceof ShortMessage)) continue;
			ShortMessage m = (ShortMessage) track.get(k).getMessage();
			if(m.getCommand() != ShortMessage.NOTE_ON) continue;
			// The range is read from the voice name, which must contain a parenthesised low-high
			// pair, and the channel number indexes the voice array directly.
			Matcher range = Pattern.compile("\\((\\d+)-(\\d+)\\)").matcher(voices[m.getChannel()].getName());
			assertTrue(range.find());
			assertTrue(m.getData1() >= Integer.parseInt(range.group(1)) && m.getData1() <= Integer.parseInt(range.group(2)),
					"note " + m.getData1() + " on channel " + m.getChannel());
			// Velocity 0 fails here, so note releases must not be sent as NOTE_ON with velocity
			// zero.
			assertTrue(m.getData2() >= 80 && m.getData2() <= 127, "velocity " + m.getData2());
			notes++;
		}
		assertTrue(notes >= 5);
	}

	@Test
	void aTextAlwaysGivesTheSameEvents(){
		SonicEventGenerator generator = new SonicEventGenerator();
		Sequence sequence = generator.getSequence("default");
		// The same generator is reused, so state left by one call must not change the events
		// produced for a text.
		assertEquals(dump(sequence), dump(generator.getSequence("default")));
		assertNotEquals(dump(sequence), dump(generator.getSequence("other")));
		assertNotesFitTheVoices(sequence);
	}

	@Test
	void aMousePositionGivesItsOwnEventsEndingInAllSoundOff(){
		Sequence here = new SonicEventGenerator(new Random(1)).getSequence(0.2, 0.3);
		// Both generators share seed 1, so any difference comes from the position alone.
		Sequence there = new SonicEventGenerator(new Random(1)).getSequence(0.8, 0.6);
		assertNotEquals(dump(here), dump(there));
		for(Sequence sequence : new Sequence[]{here, there}){
			assertNotesFitTheVoices(sequence);
			Track track = sequence.getTracks()[0];
			for(int channel = 0; channel < 5; channel++){
				ShortMessage last = null;
				long lastTick = -1, beforeLast = -1;
				for(int k = 0; k < track.size(); k++){
					MidiEvent ev = track.get(k);
					if(ev.getMessage() instanceof ShortMessage && ((ShortMessage) ev.getMessage()).getChannel() == channel){
						beforeLast = lastTick;
						lastTick = ev.getTick();
						last = (ShortMessage) ev.getMessage();
					}
				}
				// Controller 120 is the MIDI All Sound Off message; a channel with no events
				// leaves last null and fails here.
				assertEquals(ShortMessage.CONTROL_CHANGE, last.getCommand(), "channel " + channel);
				assertEquals(120, last.getData1());
				// The sound-off must come strictly after the channel's previous event, not on the
				// same tick.
				assertTrue(lastTick > beforeLast);
			}
		}
	}
}
