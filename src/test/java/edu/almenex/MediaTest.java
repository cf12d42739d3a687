/*
 * Tests MediaPlayer and its views with a short WAV written into a temporary folder. Volume,
 * balance, mute and cycle count are read back, playback over two cycles reaches the end, and stop,
 * pause and play each reach their status. A PhMediaView becomes a physics body whose mass follows
 * its fit size, and it falls. status reads the wrapped JavaFX player's status through Fx.get for
 * the waitUntil checks.
 */
package edu.almenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import de.dyn4jfx.PhScene;

import edu.Fx;
import edu.Window;
import edu.World;

import javafx.scene.media.MediaPlayer.Status;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MediaTest {

	/** Writes a mono 16-bit PCM WAV of a tone, a fifth of a second long, and returns its path. */
	static String wav(Path dir) throws IOException {
		// 8000 samples a second for a fifth of a second gives 1600 samples of 2 bytes each after
		// the 44-byte header.
		int rate = 8000, samples = rate / 5;
		ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size is the file length less 8, that is 36 plus the data bytes. The format
		// chunk has length 16, PCM format 1, one channel, a byte rate of 2 · rate and a block
		// align of 2 for 16-bit mono.
		wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
			.putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
			.put("data".getBytes()).putInt(2 * samples);
		// An amplitude of 8000 stays inside the 16-bit range.
		for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(i * 0.3)));
		Path file = dir.resolve("tone.wav");
		Files.write(file, wav.array());
		return file.toString();
	}

	static Status status(MediaPlayer player) {
		return Fx.get(player.mediaPlayer::getStatus);
	}

	@Test
	void mediaPlayerPlaysAWavToItsEndInAMediaView(@TempDir Path dir) throws IOException {
		Window window = new Window(0, 0, 200, 200);
		MediaPlayer player = new MediaPlayer(wav(dir));
		window.add(new MediaView(player));
		player.setVolume(0.5);
		player.setBalance(-1);
		player.setMute(true);
		player.setCycleCount(2);
		assertEquals(0.5, player.getVolume());
		assertEquals(-1, player.getBalance());
		assertTrue(player.isMute());
		AtomicBoolean ended = new AtomicBoolean();
		// The end handler is set on the wrapped JavaFX player directly.
		player.mediaPlayer.setOnEndOfMedia(() -> ended.set(true));

		player.play();
		Fx.waitUntil("the end of the media", 10_000, ended::get);
		// the end comes after the repeat that the second cycle needs
		assertTrue(Fx.get(player.mediaPlayer::getCurrentCount) >= 1);

		player.setCycleCount(MediaPlayer.INDEFINITE);
		assertEquals(MediaPlayer.INDEFINITE, player.getCycleCount());
		player.stop();
		Fx.waitUntil("stopped", 5000, () -> status(player) == Status.STOPPED);
		// a stopped player pauses too, where no end of media can overtake the pause
		player.pause();
		Fx.waitUntil("paused", 5000, () -> status(player) == Status.PAUSED);
		player.play();
		Fx.waitUntil("playing", 5000, () -> status(player) == Status.PLAYING);
		player.stop();
		Fx.waitUntil("stopped again", 5000, () -> status(player) == Status.STOPPED);
	}

	@Test
	void phMediaViewIsABodyOfTheShownSize(@TempDir Path dir) throws IOException {
		World world = new World(0, 0, 300, 300);
		PhMediaView view = new PhMediaView(new MediaPlayer(wav(dir)));
		world.add(view);
		// Adding the view to the world puts its body into the PhScene's physics world.
		assertTrue(Fx.get(() -> ((PhScene) view.mediaView.getScene()).physics.containsBody(((de.dyn4jfx.media.PhMediaView) view.mediaView).physics)));
		view.setPreserveRatio(false);
		view.setFitWidth(64);
		view.setFitHeight(32);
		// Unpreserved 64 × 32 px is 2 × 1 m at 32 px per metre, so the mass is 64 · 32 / 1024 = 2.
		assertEquals(64 * 32 / 1024.0, view.getMass().getMass(), 1e-9);

		world.startPhysics();
		Fx.waitUntil("the view to fall", 5000, () -> view.getY() > 50);
	}
}
