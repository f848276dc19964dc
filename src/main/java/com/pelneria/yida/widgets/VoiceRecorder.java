/*
 * Detects a sudden loud sound from the microphone. start() begins recording and, one second later,
 * starts a sampleTask loop on the handler that turns the peak amplitude into decibels every
 * sampleInterval ms. The first 30 readings form a baseline. A later reading above three times the
 * baseline average, or above 80 dB, posts clapTask, which calls stop() and then listener.onClap().
 * stop() releases the recorder and returns the recording time in milliseconds.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.pelneria.yida.util.MsgUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoiceRecorder {
    private MediaRecorder recorder;
    private double averageDecibel;
    private List<Double> decibelSamples = new ArrayList();
    private long startTime;
    private long endTime;
    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. So the recorder
     * must be built on a thread that has a Looper, and both tasks run on that thread.
     */
    private final Handler handler = new Handler();
    private Runnable sampleTask = new SampleRunnable(this);
    private Runnable clapTask = new ClapRunnable(this);
    /**
     * Must be set through setListener before a clap can fire, because ClapRunnable calls onClap
     * without a null check.
     */
    ClapListener listener;
    private int amplitudeReference = 1;
    private int sampleInterval = 100;
    private String outputPath = "/dev/null";

    public void start() {
        if (this.recorder == null) {
            this.recorder = new MediaRecorder();
        }
        try {
            // Audio source 1 is the microphone, output format 0 is the default container and
            // encoder 1 is AMR narrowband. Recording is capped at 600000 ms, which is ten minutes.
            this.recorder.setAudioSource(1);
            this.recorder.setOutputFormat(0);
            this.recorder.setAudioEncoder(1);
            this.recorder.setOutputFile(this.outputPath);
            this.recorder.setMaxDuration(600000);
            this.recorder.prepare();
            this.recorder.start();
            this.startTime = System.currentTimeMillis();
            this.decibelSamples.clear();
            this.averageDecibel = 0.0d;
            this.handler.postDelayed(this.sampleTask, 1000);
            MsgUtils.logDebug("ACTION_STARTstartTime" + this.startTime, 2);
        } catch (RuntimeException e) {
            MsgUtils.logDebug("call startAmr(File mRecAudioFile) failed!" + e.getMessage(), 2);
            this.recorder.release();
            this.recorder = null;
        } catch (IOException e2) {
            MsgUtils.logDebug("call startAmr(File mRecAudioFile) failed!" + e2.getMessage(), 2);
            this.recorder.release();
            this.recorder = null;
        }
    }

    public long stop() {
        if (this.recorder == null) {
            return 0;
        }
        this.endTime = System.currentTimeMillis();
        MsgUtils.logDebug("ACTION_ENDendTime" + this.endTime, 2);
        this.recorder.stop();
        this.recorder.reset();
        this.recorder.release();
        this.recorder = null;
        MsgUtils.logDebug("ACTION_LENGTHTime" + (this.endTime - this.startTime), 2);
        return this.endTime - this.startTime;
    }

    void sample() {
        if (this.recorder != null) {
            double log10;
            // getMaxAmplitude returns the peak since the previous call. With reference 1, a peak
            // of 1000 gives 20 × log10(1000) = 60 dB, and a peak of 1 or less gives 0.
            double maxAmplitude = ((double) this.recorder.getMaxAmplitude()) / ((double) this.amplitudeReference);
            if (maxAmplitude > 1.0d) {
                log10 = Math.log10(maxAmplitude) * 20.0d;
            } else {
                log10 = 0.0d;
            }
            MsgUtils.logDebug("分贝值：" + log10, 2);
            // The first 30 samples form the baseline; afterwards a sample far above it triggers the listener
            if (this.decibelSamples.size() < 30) {
                this.decibelSamples.add(Double.valueOf(log10));
                this.averageDecibel = 0.0d;
            } else {
                // The average is computed once, on the first sample after the baseline fills. An
                // average of exactly 0 gets recomputed on every sample.
                if (this.averageDecibel == 0.0d && this.decibelSamples.size() > 0) {
                    double d = 0.0d;
                    for (int i = 0; i < this.decibelSamples.size(); i++) {
                        d += ((Double) this.decibelSamples.get(i)).doubleValue();
                    }
                    this.averageDecibel = d / ((double) this.decibelSamples.size());
                }
                MsgUtils.logDebug("分贝最大值:" + this.averageDecibel, 2);
                // With a 30 dB baseline, a 95 dB reading passes both tests, while an 85 dB reading
                // passes only the 80 dB test.
                if (log10 > this.averageDecibel * 3.0d || log10 > 80.0d) {
                    this.handler.post(this.clapTask);
                }
            }
            // After a clap is posted, clapTask runs before this delayed sample and sets the
            // recorder to null. The rescheduled sample then does nothing, and the loop ends.
            this.handler.postDelayed(this.sampleTask, (long) this.sampleInterval);
        }
    }

    public VoiceRecorder(Context context) {
        this.context = context;
    }

    public void setListener(ClapListener clapListener) {
        this.listener = clapListener;
    }

    public interface ClapListener {
        void onClap();
    }
}
