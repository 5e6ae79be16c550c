/*
 * Plays one of three fixed game sounds on a single background thread through the MIDP media API.
 * init must run first to register the files, resolve "both" extensions and load any cached data.
 * playSound applies priority rules, records the index in currentIndex and wakes the thread,
 * starting it on the first accepted call. The thread holds syncObject except while waiting, stops
 * the old player, builds a new one from cached bytes or a resource stream with a MIME type chosen
 * by extension, and starts it. playerUpdate feeds isPlaying back from player events for the
 * priority checks.
 */
package com.garlevel.knighttestgame.helper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class SoundServer implements Runnable, PlayerListener {

    /**
     * Guards the sound index hand-off between playSound() and the player thread, and the sound
     * switch.
     */
    public static Object syncObject = new Object();
    /**
     * Indexed by the SOUND_ constants in the order init adds them; the setters and getters index
     * it directly and throw if init has not run.
     */
    private Vector soundsList = new Vector();
    public final static int SOUND_BGMUSIC = 0, SOUND_GAME_WON = 1,
            SOUND_GAME_LOSE = 2;

    private int currentIndex;
    private boolean soundOff = false;

    private Player player = null;
    /**
     * playSound reads this to keep a playing sound of higher or equal priority from being
     * replaced.
     */
    private boolean isPlaying = false;
    private static SoundServer instance;
    /**
     * Time in milliseconds of the last accepted request, read by playSound's 900 ms window.
     */
    private static long timeTaken;
    
    private boolean init = false;

    private SoundServer() {
        instance = this;

    }

    /**
     * The flip and the stop happen together under syncObject; turning sound back on starts nothing
     * until the next playSound.
     */
    public void soundSwitchToggle() {

        synchronized (syncObject) {
            setSoundOff(!isSoundOff());
            if (isSoundOff()) {
                stopMedia();
            }
        }
    }

    public void run() {
        InputStream is;
        
        // The lock is held for the thread's whole life and released only inside wait(), so
        // playSound and soundSwitchToggle get in only while this thread waits.
        synchronized (syncObject) {
            
            for(;;)
            {

                if (soundsList.size() != 0) {
                    SoundFile sound = (SoundFile) soundsList
                            .elementAt(currentIndex);

                    // A disabled sound or the mute switch skips straight to waiting and leaves any
                    // earlier player as it was.
                    if (sound.isSoundEnable() && !isSoundOff()) {
                        is = null;
                        try {
                            // The old player is stopped and closed before the field is replaced by
                            // the new one.
                            stopMedia();
                            if (sound.isCache()) {
                                is = new ByteArrayInputStream(sound.getData());
                            } else {
                                is = getClass().getResourceAsStream("/"
                                        + sound.getName());
                            }
    
                            // The ending picks the MIME type: "wav" and "amr" map to their own
                            // types, and anything else, including "mid", is played as MIDI.
                            if (sound.getName().endsWith("wav")) {
                                player = Manager.createPlayer(is, "audio/x-wav");
                            } else if (sound.getName().endsWith("amr")) {
                                player = Manager.createPlayer(is, "audio/amr");
                            } else {
                                player = Manager.createPlayer(is, "audio/x-midi");
                            }
                            player.addPlayerListener(this);
                            // A loop count of -1 repeats until stopped; init sets looping only for
                            // the background music.
                            if(sound.isInLoop()){
                                player.setLoopCount(-1);
                            }
                            
                            player.realize();
                            player.start();
                        } catch (Exception e) {
                            try {
                                player.deallocate();
                            } catch (Exception e3) {

                            }
                        } catch (Error e) {
                            try {
                                player.deallocate();
                            } catch (Exception e1) {

                            }
                            System.gc();
                        } finally {
                            try {
                                is.close();
    
                            } catch (Exception e) {
    
                            }
    
                        }
                    }

                }
               
                // sleep until playSound() asks for the next sound
                try {
                    
                    // Releases syncObject until playSound notifies; an interrupted wake-up is
                    // swallowed and replays the same currentIndex.
                    syncObject.wait();
                    
                } catch (Exception e2) {

                }
            }
        }

    }

    /**
     * Asks the media manager for every supported content type and treats the device as AMR-capable
     * if any contains "amr" in any letter case.
     */
    private void checkAmrSupproted() {
        boolean amrSupported = false;
        String[] conetents = javax.microedition.media.Manager
                .getSupportedContentTypes(null);
        if (conetents != null && conetents.length > 0) {
            for (int i = 0; i < conetents.length; i++) {
                if (conetents[i].toLowerCase().indexOf("amr") != -1) {
                    amrSupported = true;
                }
            }
        }

        // names ending in "both" get the amr or mid extension depending on device support
        for (int i = 0; i < soundsList.size(); i++) {
            SoundFile sound = (SoundFile) soundsList.elementAt(i);
            if (sound.getName().endsWith("both")) {
                String soundName = sound.getName();
                // Drops the four letters "both", so "shot.both" becomes "shot." and then
                // "shot.amr" or "shot.mid".
                soundName = soundName.substring(0, soundName.length() - 4);

                if (amrSupported) {
                    soundName = soundName + "amr";

                } else {
                    soundName = soundName + "mid";

                }
                sound.setName(soundName);

            }
        }

    }

    /**
     * Adds the files in the order SOUND_BGMUSIC, SOUND_GAME_WON, SOUND_GAME_LOSE, so it must run
     * once before any indexed call; a second call appends duplicates after index 2. An exception
     * stops the rest of the loading and is swallowed.
     */
    public void init() {
        try {
            soundsList.addElement(new SoundFile("bgsound.wav" , false)); 
            soundsList.addElement(new SoundFile("win.mid", false));
            soundsList.addElement(new SoundFile("lose.mid" , false));

            setSoundLoop(SOUND_BGMUSIC, true);
            
            // Higher numbers win: a playing win (5) or lose (4) sound cannot be cut off by the
            // background music (1).
            setSoundPriority(SOUND_BGMUSIC, 1);
            setSoundPriority(SOUND_GAME_WON, 5);
            setSoundPriority(SOUND_GAME_LOSE, 4);
           
            checkAmrSupproted();
            
            // All three files are added with cache false, so load reads nothing here and each
            // sound streams from its resource at play time.
            for (int i = 0; i < soundsList.size(); i++) {
                ((SoundFile) soundsList.elementAt(i)).load();
            }
        } catch (Exception e) {

        }
    }

    public void setSoundLoop(final int index , final boolean option){
        SoundFile sound = (SoundFile) soundsList.elementAt(index);
        sound.setIsInLoop(option);
    }
    public void setSoundPriority(final int index , final int p){
        SoundFile sound = (SoundFile) soundsList.elementAt(index);
        sound.setPriority(p);
    }
    public int getSoundPriority(final int index){
        SoundFile sound = (SoundFile) soundsList.elementAt(index);
        return sound.getPriority();
    }

    public void setSoundEnable(final int index , final boolean enable){
        SoundFile sound = (SoundFile) soundsList.elementAt(index);
        sound.setSoundEnable(enable);
    }
    
    class SoundFile {

        String name;
        int priority = 1;
        private boolean cache = false;
        private boolean soundEnable = true;
        private byte[] data;
        private boolean isInLoop = false;

        public void setName(String name) {
            this.name = name;

        }

        public SoundFile(String name, boolean cache) {
            this.name = name;
            this.cache = cache;

        }

        public SoundFile(String name, boolean cache, boolean enable) {
            this.name = name;
            this.cache = cache;
            this.soundEnable = enable;

        }

        public boolean isInLoop() {
            return isInLoop;
        }

        public void setIsInLoop(boolean isInLoop) {
            this.isInLoop = isInLoop;
        }

        public void load() throws Exception {

            // Only cached, enabled sounds are read into memory, into an array sized from
            // available() and filled by one read call.
            if (cache && soundEnable) {
                InputStream is = "".getClass().getResourceAsStream(
                        "/" + name);
                data = new byte[is.available()];
                is.read(data);
                is.close();

            }

        }

        public void setPriority(final int priority) {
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
            return this.data;
        }

        public String getName() {
            return this.name;
        }

        public boolean isCache() {
            return this.cache;
        }

    }

    public void stopMedia() {
        // A closed player is left alone, so one that failed to realize is still closed; any state
        // change here marks nothing as playing.
        if (player != null
                && player.getState() != javax.microedition.media.Player.CLOSED) {
            try {
                player.stop();
                player.close();
            } catch (Exception e) {

            } finally {
                isPlaying = false;
            }
        }
    }

    public void playSound(final int index) {
        
        // Checked before taking the lock: within 900 ms of the last accepted request, a
        // lower-priority one is dropped, so music asked for 500 ms after a win sound (5 > 1) is
        // ignored.
        if(((System.currentTimeMillis() - timeTaken) < 900) && (getSoundPriority(currentIndex) > (getSoundPriority(index)))){
            return;
        }
       
        synchronized (syncObject) {
            
            if(isSoundOff()){
                return;
                
            }
            
            // While something plays, only a strictly higher priority replaces it; the same sound
            // or an equal priority is dropped.
            if(isPlaying && (getSoundPriority(currentIndex) >= (getSoundPriority(index)))){
                return;
            }
            
            
            // Time and index are set before notifyAll, so the woken thread reads the new index
            // once this block releases the lock.
            timeTaken = System.currentTimeMillis();
            currentIndex = index;
            
            syncObject.notifyAll();
            if(!init){
                init = true;
                // Starts the player thread on the first accepted request, handing it the instance
                // the constructor stored.
                new Thread(instance).start();
            }
            
           
            
        }
    }

    /**
     * Tracks playing state from player events so playSound() can apply priority; a late stop
     * from a player already replaced is ignored.
     */
    public void playerUpdate(Player player, String event, Object eventData) {
        if (event == javax.microedition.media.PlayerListener.STARTED) {
            isPlaying = true;
        }
        // STARTED is accepted from any player, but the stop events count only when they come from
        // the current player.
        if (player == this.player && (event == javax.microedition.media.PlayerListener.STOPPED
                || event == javax.microedition.media.PlayerListener.END_OF_MEDIA
                || event == javax.microedition.media.PlayerListener.ERROR)) {
            isPlaying = false;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public static synchronized SoundServer getInstance() {
        if (instance == null) {
            instance = new SoundServer();
            // -1 makes the first request's elapsed time exceed 900 ms, so the early priority check
            // cannot drop it.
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

}
