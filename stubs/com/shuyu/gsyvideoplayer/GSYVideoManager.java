// Stand-in for the video player library: knows the players that were started, to release them all.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    private GSYVideoManager() {
    }

    /** Called by a player when it starts. */
    public static synchronized void register(StandardGSYVideoPlayer player) {
        for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
            if (ref.get() == player) {
                return;
            }
        }
        PLAYERS.add(new WeakReference<>(player));
    }

    /** Called by a player when it is released. */
    public static synchronized void unregister(StandardGSYVideoPlayer player) {
        Iterator<WeakReference<StandardGSYVideoPlayer>> it = PLAYERS.iterator();
        while (it.hasNext()) {
            StandardGSYVideoPlayer p = it.next().get();
            if (p == null || p == player) {
                it.remove();
            }
        }
    }

    /** Stops and releases every started player. */
    public static void releaseAllVideos() {
        List<StandardGSYVideoPlayer> players = new ArrayList<>();
        synchronized (GSYVideoManager.class) {
            for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
                StandardGSYVideoPlayer p = ref.get();
                if (p != null) {
                    players.add(p);
                }
            }
            PLAYERS.clear();
        }
        for (StandardGSYVideoPlayer player : players) {
            player.release();
        }
    }
}
