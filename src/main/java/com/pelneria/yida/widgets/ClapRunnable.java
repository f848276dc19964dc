/*
 * Stops the recorder, then calls its listener's onClap; VoiceRecorder posts this when a loud
 * sample arrives.
 */
package com.pelneria.yida.widgets;

class ClapRunnable implements Runnable {
    final VoiceRecorder recorder;

    ClapRunnable(VoiceRecorder voiceRecorder) {
        this.recorder = voiceRecorder;
    }

    public void run() {
        this.recorder.stop();
        this.recorder.listener.onClap();
    }
}
