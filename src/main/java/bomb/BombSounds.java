package bomb;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Klasse für einen Sound aus einer WAV-Datei
 */
public class BombSounds {
	// Bleibt null, wenn Datei oder Audiogerät fehlen; dann bleibt der Sound stumm
	private Clip clip;
	
	public BombSounds(File file) {
		try {
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(file));
		} catch (Exception e) {
			// Errors are only printed, and the game goes on without this sound.
			System.out.println("Error: " + e);
			clip = null;
		}
	}
	
	// Spielt den Sound einmal von vorne
	public void play() {
		if (clip != null) {
			clip.stop();
			clip.setFramePosition(0);
			clip.start();
		}
	}
	
	public void stop() {
		if (clip != null) {
			clip.stop();
		}
	}
	
	// Spielt den Sound in Schleife, bis endLoop gerufen wird
	public void loop() {
		if (clip != null) {
			clip.setFramePosition(0);
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		}
	}
	
	public void endLoop() {
		stop();
	}
}
