// Stand-in for the speech-recognition core module: forwards session callbacks to a Handler as status Messages.
package cn.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;
import android.os.Message;

import cn.baidu.aip.asrwakeup3.core.recog.IStatus;

public class MessageStatusRecogListener implements IRecogListener, IStatus {

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrReady() {
        send(STATUS_READY, 0, "ready, start speaking");
    }

    @Override
    public void onAsrEnd() {
        send(STATUS_RECOGNITION, 0, "recognizing");
    }

    @Override
    public void onAsrFinalResult(String text) {
        send(STATUS_FINISHED, 0, text == null ? "" : text);
    }

    @Override
    public void onAsrFinishError(int errorCode, String errorMessage) {
        send(STATUS_NONE, errorCode, errorMessage);
    }

    @Override
    public void onAsrExit() {
        send(STATUS_NONE, 0, "cancelled");
    }

    private void send(int what, int arg1, String text) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what, arg1, 0, text);
        handler.sendMessage(msg);
    }
}
