// Stand-in for the speech-recognition core module: the callbacks of one recognition session.
package cn.baidu.aip.asrwakeup3.core.recog.listener;

public interface IRecogListener {

    /** Listening started. */
    void onAsrReady();

    /** Listening stopped; the result follows. */
    void onAsrEnd();

    /** The recognized text (empty when nothing was recognized). */
    void onAsrFinalResult(String text);

    /** The session ended with an error. */
    void onAsrFinishError(int errorCode, String errorMessage);

    /** The session was cancelled. */
    void onAsrExit();
}
