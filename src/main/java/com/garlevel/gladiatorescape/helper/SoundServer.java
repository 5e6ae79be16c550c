/*
 * Singleton that keeps a table of clips indexed by the SOUND_ constants and plays one at a time
 * through a single MMAPI Player. init fills the table, replaces the "both" suffix with amr or mid,
 * and preloads cached clips. playSound filters each request by the mute flag, a 900 ms window and
 * the priority of the current clip, then playRun closes any current player and starts a new one.
 * playerUpdate keeps isPlaying in step with player events, and soundSwitchToggle stops playback on
 * mute.
 */
package com.garlevel.gladiatorescape.helper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class SoundServer implements Runnable, PlayerListener {
	private Vector soundsList = new Vector();

	/**
	 * These indices match the order in which init adds the clips.
	 */
	public final static int SOUND_BGMUSIC = 0;

	public final static int SOUND_GAME_WON = 1;
	public final static int SOUND_GAME_LOSE = 2;

	public final static int SOUND_COLLIDE_OBJECTS = 3;
	public final static int SOUND_COIN_COLLECTTION =4;
	public final static int SOUND_HERO_JUMP_END =5;

	/**
	 * Index of the clip last started; new requests are compared against its priority.
	 */
	private int currentIndex;

	private boolean soundOff = false;
	private Player player = null;
	private boolean isPlaying = false;

	public void soundSwitchToggle() {
		setSoundOff(!isSoundOff());
		if (isSoundOff()) {

			stopMedia();
		}
	}

	public void run() {

	}

	private static SoundServer instance;

	/**
	 * Start time of the last clip; getInstance sets it to -1, so the first request always passes
	 * the 900 ms check.
	 */
	private static long timeTaken;

	private boolean init;

	private SoundServer() {
		init = false;
		instance = this;

	}

	private void checkAmrSupproted() {
		boolean amrSupported = false;
		String[] conetents = Manager.getSupportedContentTypes(null);
		if (conetents != null && conetents.length > 0) {
			for (int i = 0; i < conetents.length; i++) {
				// Any content type containing "amr", in any case, counts as support.
				if (conetents[i].toLowerCase().indexOf("amr") != -1) {
					amrSupported = true;
				}
			}
		}

		for (int i = 0; i < soundsList.size(); i++) {
			SoundFile file = (SoundFile) (soundsList.elementAt(i));
			if (file.getName().endsWith("both")) {
				String name = file.getName();
				// Drops the four letters "both" and appends the chosen extension, so "x.both"
				// becomes "x.amr" or "x.mid".
				name = name.substring(0, name.length() - 4);
				if (amrSupported) {
					name = name + "amr";
				} else {
					name = name + "mid";
				}
				System.out.println("name: " + name);
				file.setName(name);
			}

		}

	}

	/**
	 * Must run before any setter or play call, since those index soundsList directly; each call
	 * appends another six entries.
	 */
	public void init() {
		try {

			soundsList.addElement(new SoundFile("ingame2.mid", false));

			soundsList.addElement(new SoundFile("win.mid", false));

			soundsList.addElement(new SoundFile("lose.mid", false));
			
			
			
			soundsList.addElement(new SoundFile("GiantZombieDie.wav", false));
			soundsList.addElement(new SoundFile("star.wav", false));			
			soundsList.addElement(new SoundFile("JumpLand.wav", false));

			
			
			
			// Win (5) outranks lose (4), which outranks music (1); every other clip keeps the
			// default priority of 1.
			setSoundLoop(SOUND_BGMUSIC, true);
			setSoundPriority(SOUND_BGMUSIC, 1);
			setSoundPriority(SOUND_GAME_WON, 5);
			setSoundPriority(SOUND_GAME_LOSE, 4);
		
			// Names are resolved before loading so that cached clips read the chosen file; any
			// exception ends init silently.
			checkAmrSupproted();
			for (int i = 0; i < soundsList.size(); i++) {
				SoundFile file = ((SoundFile) (soundsList.elementAt(i)));
				file.load();
			}

		} catch (Exception e) {
		}

	}

	public void setSoundLoop(int index, boolean isInLoop) {
		((SoundFile) (soundsList.elementAt(index))).setIsInLoop(isInLoop);
	}

	public void setSoundPriority(int index, int priority) {
		((SoundFile) (soundsList.elementAt(index))).setPriority(priority);

	}

	public int getSoundPriority(int index) {
		return ((SoundFile) (soundsList.elementAt(index))).getPriority();

	}

	public void setSoundEnable(int index, boolean soundEnable) {
		((SoundFile) (soundsList.elementAt(index))).setSoundEnable(soundEnable);
		;

	}

	class SoundFile {
		String name;
		int priority = 1;

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * When true, load reads the resource into data and playRun plays from memory; every clip
		 * added in init passes false, so each one streams.
		 */
		private boolean cache = false;
		private boolean soundEnable = true;
		private byte[] data;

		private boolean isInLoop = false;

		public SoundFile(String name, boolean cache) {
			this.name = name;
			this.cache = cache;

		}

		public SoundFile(String name, boolean cache, boolean soundEnable) {
			this.name = name;
			this.cache = cache;
			this.soundEnable = soundEnable;

		}

		/**
		 * @return the isInLoop
		 */
		public boolean isInLoop() {
			return isInLoop;
		}

		/**
		 * @param isInLoop
		 *            the isInLoop to set
		 */
		public void setIsInLoop(boolean isInLoop) {
			this.isInLoop = isInLoop;
		}

		public void load() throws Exception {
			if (cache) {
				if (soundEnable) {

					// The path is absolute from the jar root; available() sizes the buffer that
					// one read fills.
					java.io.InputStream is = "".getClass().getResourceAsStream("/" + name);
					data = new byte[is.available()];
					is.read(data);
					is.close();
				}
			}
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		public int getPriority() {
			return priority;
		}

		public void setSoundEnable(boolean soundEnable) {
			this.soundEnable = soundEnable;
		}

		public boolean isSoundEnable() {
			return this.soundEnable;
		}

		public byte[] getData() {
			return data;
		}

		public String getName() {
			return name;
		}

		public boolean isCache() {
			return cache;
		}
	}

	public static synchronized SoundServer getInstance() {
		if (instance == null) {
			instance = new SoundServer();
			timeTaken = -1;
		}
		return instance;
	}

	public boolean isSoundOff() {
		return soundOff;
	}

	public void setSoundOff(boolean soundOff) {
		this.soundOff = soundOff;
	}

	/**
	 * Only acts on a player that is not already closed; isPlaying is cleared even if stop or close
	 * throws.
	 */
	public void stopMedia() {
		if (player != null && player.getState() != Player.CLOSED) {

			try {
				player.stop();
				player.close();
			} catch (Exception e) {
			} finally {
				isPlaying = false;
			}
		}

	}

	public void playSound(int index) {
		// Within 900 ms of the last start, a lower-priority request is dropped even if playback
		// has ended; for example, lose (4) asked for 500 ms after win (5) is ignored.
		if (System.currentTimeMillis() - timeTaken < 900) {
			if (getSoundPriority(currentIndex) > getSoundPriority(index)) {				
				System.out.println("returned");
				return;
			}
			
		}
		if (isSoundOff()) {
			return;
		}

		// While a clip plays, equal priority also loses: playing music (1) blocks another music
		// request, but win (5) interrupts it.
		if (isPlaying && getSoundPriority(currentIndex) >= getSoundPriority(index)) {



			return;
		}

		timeTaken = System.currentTimeMillis();
		currentIndex = index;
		playRun();
		if (!init) {

			init = true;
		}
	}

	public void playerUpdate(Player player, String event, Object eventData) {
		
		// The listener runs on its own events, and isPlaying follows the player's state instead of
		// the calls made here; a late stop from a player already replaced is ignored.
		if (event == PlayerListener.STARTED) {
			isPlaying = true;
		}

		if (player == this.player && (event == PlayerListener.STOPPED || (event == PlayerListener.END_OF_MEDIA) || (event == PlayerListener.ERROR))) {
			isPlaying = false;
		}
		

	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void playRun() {
		// Guards playback requested before init has filled the table.
		if (soundsList.size() == 0) {
			return;
		}
		SoundFile file = ((SoundFile) (soundsList.elementAt(currentIndex)));

		if (file.isSoundEnable()) {

			InputStream is = null;
			try {

				// The previous player is closed first, so only one player exists at a time.
				stopMedia();
				if (file.isCache()) {
					is = new ByteArrayInputStream(file.getData());
				} else {
					is = getClass().getResourceAsStream("/" + file.getName());
				}

				// The MIME type comes from the name's ending: wav, amr, otherwise MIDI.
				if (file.getName().endsWith("wav")) {
					player = Manager.createPlayer(is, "audio/x-wav");
				} else if (file.getName().endsWith("amr")) {
					player = Manager.createPlayer(is, "audio/amr");
				} else {
					player = Manager.createPlayer(is, "audio/x-midi");
				}
				player.addPlayerListener(this);

				if (file.isInLoop) {
					// A loop count of -1 repeats until stopped; init sets this only for background
					// music.
					player.setLoopCount(-1);
				}
				player.realize();
				player.start();

			}

			catch (Exception e) {

				// A failed creation or start releases the player's resources; failures while
				// releasing are ignored.
				try {
					player.deallocate();
				} catch (Exception e2) {
				}

			}

			catch (Error e) {
				try {
					player.deallocate();
				} catch (Exception e2) {
				}
				// An Error such as running out of memory also requests garbage collection after
				// releasing the player.
				System.gc();
			} finally {
				try {
					// The stream is closed whatever happened above, and a failure while closing is
					// ignored.
					is.close();
				} catch (Exception e2) {
				}
			}

		}
	}
}
