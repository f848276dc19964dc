/*
 * Takes one loudness sample; VoiceRecorder reposts this task to keep sampling.
 */
package com.pelneria.yida.widgets;

class SampleRunnable implements Runnable {
    final VoiceRecorder recorder;

    SampleRunnable(VoiceRecorder voiceRecorder) {
        this.recorder = voiceRecorder;
    }

    public void run() {
        this.recorder.sample();
    }
}
