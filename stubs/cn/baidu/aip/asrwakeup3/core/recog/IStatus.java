// Stand-in for the speech-recognition core module: the status codes a recognition session reports.
package cn.baidu.aip.asrwakeup3.core.recog;

public interface IStatus {

    /** Idle: nothing running (also sent when a session is cancelled or fails). */
    int STATUS_NONE = 2;
    /** Ready: listening has started. */
    int STATUS_READY = 3;
    /** Listening stopped, the result is being worked out. */
    int STATUS_RECOGNITION = 5;
    /** Finished: Message.obj holds the recognized text. */
    int STATUS_FINISHED = 6;
}
