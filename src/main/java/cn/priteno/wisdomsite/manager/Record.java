package cn.priteno.wisdomsite.manager;

/**
 * One recorded voice clip: the file path, its length in whole seconds and the play state shown in
 * the clip list.
 */
public class Record {

    private String path;
    private int second;
    private boolean isPlaying;
    private boolean isPlayed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }
}
